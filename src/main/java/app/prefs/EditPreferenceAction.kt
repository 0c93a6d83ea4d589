package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Edits the preferences: logs the edit, marks the preferences as modified and then runs [block].
 * @property name The name of the edit (for logging).
 * @property block The lambda to execute on the mutable preferences.
 */
class EditPreferenceAction(
    private val name: String,
    private val block: suspend (MutablePreferences) -> Unit
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        yb.b_2.c(6, "editPreference($name)", null)
        // The flag is set before block runs, so block still sees it and may overwrite it.
        prefs[PreferencesKeys.isModified] = true
        block(prefs)
    }
}
