/*
 * Looks up each string, plain or formatted with arguments, through the context that
 * LocaleHelper.getContextForLanguage derives from the given one on every call.
 */
package app.melsaro.util

import android.content.Context
import app.locale.LocaleHelper

class LocalizedStringProvider(override val context: Context) : ResourceProvider {
    override fun getString(id: Int): String {
        return LocaleHelper.getContextForLanguage(context).getString(id)
    }

    override fun getString(id: Int, vararg args: Any): String {
        return LocaleHelper.getContextForLanguage(context).getString(id, *args)
    }
}
