/*
 * Gives other packages a top-level name for the locale helper's context call.
 */
package locale

import android.content.Context
import app.locale.LocaleHelper

/**
 * Passes the context to LocaleHelper and returns whatever context it builds.
 */
fun getContextForLanguage(context: Context): Context = LocaleHelper.getContextForLanguage(context)
