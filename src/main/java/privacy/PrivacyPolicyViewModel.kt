/*
 * Records the user's consent by first saving the agreed flag in the repository's preference store
 * and then registering the app.
 */
package privacy

import agreement.PerformWhenUserAgreePrivacy
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import data.PreferenceKeys
import domain.AgreePrivacyPolicyUseCase

class PrivacyPolicyViewModel(
    private val agreePrivacyPolicyUseCase: AgreePrivacyPolicyUseCase,
    private val performWhenUserAgreePrivacy: PerformWhenUserAgreePrivacy,
) : ViewModel() {

    /**
     * Suspends until the preference write completes, so registerApp runs only after the flag is
     * saved; if the write throws, registerApp is not called.
     */
    suspend fun agreePrivacyPolicy() {
        agreePrivacyPolicyUseCase.repository.dataStore.edit { preferences ->
            preferences[PreferenceKeys.PRIVACY_POLICY_AGREED] = true
        }
        performWhenUserAgreePrivacy.registerApp()
    }
}
