package app.melsaro.util

import android.content.Context
import app.locale.LocaleHelper

/** Reads the app's string resources, so view models and use cases don't hold a Context. */
interface ResourceProvider {
    /** The context the strings are read from. */
    val context: Context

    fun getString(id: Int): String

    fun getString(id: Int, vararg args: Any): String

    fun getString2(id: Int): String = getString(id)

    fun getFormattedString(id: Int, vararg args: Any): String = getString(id, *args)

    fun getStringArray(id: Int): Array<String> =
        LocaleHelper.getContextForLanguage(context).resources.getStringArray(id)
}
