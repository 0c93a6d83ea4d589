/*
 * Drives WeChat sign-in, sign-out and account deletion, turning each outcome into an auth event on
 * a shared flow and often a user message on the challenge event bus. requestAuth stores a random
 * state and sends a WeChat auth request. codeResp2 then receives WeChat's answer, and only when
 * its state equals the stored one does login exchange the code for a user and tokens and write
 * them to the local auth store. runAuthFlow logs out on the server and clears tokens, and
 * deleteAccount clears tokens and stored times once the server confirms.
 */
package app.payment

import app.melsaro.util.ResourceProvider
import app.model.User
import app.prefs.AppPreferences
import app.prefs.ChallengeEventBus
import app.prefs.LocalAuthStore
import app.prefs.toUserMessage
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import studio.galvelio.melsaro.R
import yb.b_2
import java.net.URLDecoder
import wechat.WechatApiImpl
import java.security.SecureRandom

class WechatLoginManager(
    private val coroutineScope: CoroutineScope,
    private val appEventRepository: ChallengeEventBus,
    private val resourceProvider: ResourceProvider,
    private val wechatApi: WechatApi,
    private val wechatAuthApi: WechatAuthApi,
    private val userRepository: LocalAuthStore,
    private val appSettingRepository: AppPreferences
) : WechatLoginHandler {
    /**
     * No replay, so an event emitted while nothing collects is lost rather than delivered later.
     */
    private val _eventFlow = MutableSharedFlow<result.AuthEvent>()
    val eventFlow = _eventFlow.asSharedFlow()

    /**
     * State of the latest requestAuth; it stays set until an answer with the same state arrives.
     */
    var authState: String? = null
    var authCallback: AuthCallback? = null

    /**
     * Emits in a new coroutine on the shared scope, so callers return without waiting for
     * collectors; the returned Job lets them wait if they need to.
     */
    fun launchEvent(result: result.AuthEvent): Job {
        return coroutineScope.launch { _eventFlow.emit(result) }
    }

    suspend fun deleteAccount(token: String) {
        try {
            val res = wechatAuthApi.deleteAccount(token)
            // Only a true result clears local data; a false result and a thrown error both end in
            // the same failure message and event.
            if (res) {
                appSettingRepository.updateSurvivalModeEnableTime(null)
                appSettingRepository.updateGlobalLastSyncTime(null)
                userRepository.clearTokens()
                appEventRepository.emitMessage(resourceProvider.getString2(R.string.delete_account_success))
                launchEvent(result.AccountDeleted)
            } else {
                appEventRepository.emitMessage(resourceProvider.getString2(R.string.delete_account_failed))
                launchEvent(result.Failed(error = resourceProvider.getString2(R.string.delete_account_failed)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            appEventRepository.emitMessage(resourceProvider.getString2(R.string.delete_account_failed))
            launchEvent(result.Failed(error = resourceProvider.getString2(R.string.delete_account_failed)))
        }
    }

    suspend fun login(token: String) {
        try {
            // The token here is the WeChat auth code passed on by codeResp2.
            val res = wechatAuthApi.wechatLogin(token)
            // 2. 更新数据库
            val user = res.user
            val tokenInfo = res.token
            // The server's expirationTime is stored as expiredTime.
            val newUser = User(
                id = user.id,
                vipType = user.vipType,
                subscriptionTime = user.subscriptionStartTime,
                expiredTime = user.expirationTime,
                username = user.nickname,
                refreshToken = tokenInfo.refresh.token,
                accessToken = tokenInfo.access.token,
                scope = user.scope
            )
            b_2.d { "user ${newUser.id} logged in" }
            // One DataStore update replaces the whole stored user, so the new tokens overwrite the
            // old ones rather than merging with them.
            userRepository.userDataSource.dataStore.updateData { newUser.toUserMessage() }

            // 3. 更新 UI 状态
            appEventRepository.emitMessage(resourceProvider.getString2(R.string.login_success))
            launchEvent(result.LoggedIn)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, network or storage, ends in the same Failure event, and unlike
            // deleteAccount no message goes to the event bus.
            b_2.a(2, e.message ?: "", "WechatLoginManager")
            launchEvent(result.Failure(resourceProvider.getString2(R.string.login_failed)))
        }
    }

    /**
     * LoggingOut goes out first; if logout throws, the tokens stay and LoggedOut is never emitted.
     */
    override suspend fun runAuthFlow() {
        launchEvent(result.LoggingOut)
        wechatAuthApi.logout()
        userRepository.clearTokens()
        launchEvent(result.LoggedOut)
    }

    fun requestAuth(callback: AuthCallback) {
        authCallback = callback
        // WeChat echoes the state back in its auth response
        authState = "wechat" + "$" + SecureRandom().nextLong() + "$" + callback
        // This cast needs wechatApi to be a WechatApiImpl; any other implementation throws
        // ClassCastException here.
        val api = wechatApi as WechatApiImpl
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = URLDecoder.decode(authState!!, Charsets.UTF_8.name())
        api.wxApi.sendReq(req)
    }

    /** The scope sign-in work runs on, so it outlives the WeChat callback activity. */
    val scope: CoroutineScope get() = coroutineScope

    /**
     * WeChat's answer to [requestAuth]: the code signs in when the answer carries the state of
     * the latest request; a missing code or another state fails.
     */
    suspend fun codeResp2(code: String?, state: String?) {
        if (code == null || state != authState) {
            launchEvent(result.Failure(resourceProvider.getString2(R.string.login_failed)))
            return
        }
        // Cleared before login, so a repeated answer carrying the same state fails instead of
        // signing in twice.
        authState = null
        login(code)
    }
}
