/*
 * Builds a new NavigationFlow on each call from the auth store's tokensFlow, with argument 2.
 */
package app.helper

import app.navigation.NavigationFlow
import app.prefs.LocalAuthStore

class UserFlowSource(
    private val userRepository: LocalAuthStore
) {
    fun getUserFlow(): NavigationFlow {
        return NavigationFlow(
            userRepository.tokensFlow, 2
        )
    }
}
