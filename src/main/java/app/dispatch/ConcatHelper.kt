package app.dispatch

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import lambdas.ByteReaderHelper

// Steps of generated toString bodies.
object ConcatHelper {
    @JvmStatic
    fun closeWithLong(builder: StringBuilder, value: Long, end: Char): String = ByteReaderHelper.close(builder, value, end)

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Boolean, end: Char): String = ByteReaderHelper.close(builder, value, end)

    /** Stores an int setting in an edit block (the compiled form's boxing step). */
    @JvmStatic
    fun putInt(value: Int, preferences: MutablePreferences, key: Preferences.Key<Int>) {
        preferences[key] = value
    }
}
