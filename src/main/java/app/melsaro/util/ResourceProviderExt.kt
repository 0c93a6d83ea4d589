package app.melsaro.util

import android.content.Context
import app.locale.LocaleHelper

/** The context the provider reads its strings from. */
val ResourceProvider.context: Context
    get() = (this as LocalizedStringProvider).context

fun ResourceProvider.getString2(id: Int): String = getString(id)

fun ResourceProvider.getFormattedString(id: Int, vararg args: Any): String = getString(id, *args)

@JvmName("getFormattedStringOfArray")
fun ResourceProvider.getFormattedString(id: Int, args: Array<out Any>): String = getString(id, *args)

fun ResourceProvider.getStringArray(id: Int): Array<String> =
    LocaleHelper.getContextForLanguage(context).resources.getStringArray(id)
