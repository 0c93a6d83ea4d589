package app.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Gives a context whose resources are those of the language the app shows. */
object LocaleHelper {
    fun getContextForLanguage(context: Context): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.getDefault())
        return context.createConfigurationContext(configuration)
    }
}
