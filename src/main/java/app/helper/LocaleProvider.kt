/*
 * Reports the app's current language tag. On Android N and later it reads the first locale of the
 * language-specific context from LocaleHelper; on older versions it uses the JVM default locale.
 */
package app.helper

import android.content.Context
import android.os.Build
import app.locale.LocaleHelper
import java.util.Locale

class LocaleProvider(private val context: Context) {

    fun getLanguageTag(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleHelper.getContextForLanguage(context)
                .resources.configuration.locales[0].toLanguageTag()
        } else {
            Locale.getDefault().toLanguageTag()
        }
    }

    companion object {
        /** A context whose resources follow the app's language. */
        fun getContextForLanguage(context: Context): Context = locale.getContextForLanguage(context)
    }
}
