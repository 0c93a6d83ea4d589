/*
 * Refreshes the locally stored user settings from the server, but only when a stored token set
 * exists and passes isValid.
 */
package app.helper

import app.log.Logger2
import app.network.HttpClientManager
import app.prefs.LocalAuthStore
import app.prefs.isValid
import kotlinx.coroutines.flow.firstOrNull

class UpdateUserInfoUseCase(
    private val httpClientManager: HttpClientManager,
    private val userRepository: LocalAuthStore
) {

    suspend fun updateUserInfo() {
        // Takes just the first emission; an empty flow gives null and ends the update.
        val user = userRepository.tokensFlow.firstOrNull()
        if (user == null) {
            return
        }
        if (!(user.isValid())) {
            Logger2.verbose {
                "用户没有登录, 不需要更新用户信息"
            }
            return
        }
        val userInfo = httpClientManager.getUserInfo()
        Logger2.verbose {
            "从服务端获取的用户信息为: $userInfo"
        }
        // A failed fetch leaves the saved settings untouched.
        if (userInfo == null) {
            return
        }
        Logger2.verbose {
            "更新本地用户的信息"
        }
        userRepository.saveUserSettings(userInfo)
    }
}
