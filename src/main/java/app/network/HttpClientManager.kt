/*
 * Wraps one Ktor HTTP client that every call to the service uses, with URLs built from `baseUrl`
 * and stored tokens read from `LocalAuthStore`. Each method is one request. Many catch failures
 * and return `false` or `null`, while the detail, ranking, time, pull, push and login calls let
 * the error reach the caller. A successful logout or account deletion closes the client and builds
 * a new one. Later calls then run on a client that holds none of the old session's state. Token
 * refresh is handed to `RefreshTokensContinuation`, and the bearer token helpers read only the
 * first value of `tokensFlow`.
 */
package app.network

import app.log.Logger2
import app.model.AppInstallModel
import app.prefs.AppPreferences
import app.prefs.ChallengeEventBus
import app.prefs.LocalAuthStore
import app.prefs.PrefsMarker
import app.remote.model.AlipayOrderInfoResponse
import app.remote.model.TorriViaDTO
import app.remote.model.TorriViaRankingDTO
import app.remote.model.TorriViaRankingResponse
import app.remote.model.ChinaGetProductResponse
import app.remote.model.ConfirmSystemTimeResponse
import app.remote.model.GetVersionResponse
import app.remote.model.LoginResponse
import app.remote.model.OnGoingTorriViaResponse
import app.remote.model.OrderRequest
import app.remote.model.PullAllDataRequest
import app.remote.model.PullAllDataResponse
import app.remote.model.PushAllDataRequest
import app.remote.model.PushAllDataResponse
import app.remote.model.RefreshTokenRequest
import app.remote.model.TradeStatus
import app.remote.model.UserDTO
import app.remote.model.WechatLoginRequest
import app.remote.model.WechatOrderResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.RefreshTokensParams
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.content.NullBody
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.flow.first
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaZoneId
import kotlinx.serialization.json.Json
import java.util.Locale

/** Handles the initialization and use of the [HttpClient] in the app */
class HttpClientManager(
    val json: Json,
    val userRepository: LocalAuthStore,
    val appEventRepository: ChallengeEventBus,
    private val appSettingRepository: AppPreferences,
    private val buildPropertiesRepository: PrefsMarker,
) {
    /**
     * Read again on every access, so each request builds its URL from the current value at the
     * moment of the call.
     */
    val baseUrl: String
        get() = ServerAddress.or("https://www.server.example/service")

    /**
     * Declared `var` because `logout` and `deleteAccount` replace it. Methods read this field at
     * call time, so any request started after a swap uses the new client.
     */
    private var httpClient = createHttpClient()

    /** Creates the Ktor HTTPClient with appropriate configurations. */
    private fun createHttpClient(): HttpClient =
        HttpClient(CIO, ClientConfigBlock(this))

    /**
     * Takes only the first value of `tokensFlow`. It yields null when no tokens are stored or the
     * refresh token is missing. Otherwise it pairs the stored id with the refresh token.
     */
    suspend fun loadUserSession() =
        userRepository.tokensFlow.first()?.let {
            if (it.refreshToken != null)
                RefreshTokenRequest(it.id, it.refreshToken!!)
            else null
        }

    /**
     * Both tokens must be present. If either is null the result is null rather than a partial
     * `BearerTokens`.
     */
    private suspend fun loadBearerTokens() =
        userRepository.tokensFlow.first()?.let {
            // Logs only whether each token exists, never the token text.
            Logger2.d("HttpClientManager") {
                "Loading tokens - hasAccessToken: ${it.accessToken != null}, hasRefreshToken: ${it.refreshToken != null}"
            }
            if(it.accessToken != null && it.refreshToken != null)
                BearerTokens(accessToken = it.accessToken!!, refreshToken = it.refreshToken!!)
            else null
        }

    /**
     * Any exception, whether from the network or from parsing, becomes `false`. The caller cannot
     * tell a failed request from a code the server turned down.
     */
    suspend fun activateCode(activeCode: String): Boolean {
        val url = "$baseUrl/activation_code/active"
        return try {
            httpClient.post(url) {
                parameter("activeCode", activeCode)
            }
                .body<Boolean>()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.e { e.message ?: "" }
            false
        }
    }


    /**
     * Sends the auth code as a JSON body on the DELETE. A `true` answer rebuilds the client;
     * `false` or an error leaves the current client in place.
     */
    suspend fun deleteAccount(authCode: String) =
        try {
            httpClient.delete("$baseUrl/user") {
                contentType(ContentType.Application.Json)
                setBody(WechatLoginRequest(authCode))
            }.body<Boolean>().also {
                if (it) {
                    // Closes the old client before the field points to a new one, so its resources
                    // are released and not left behind.
                    httpClient.close()
                    httpClient = createHttpClient()
                }
            }
        } catch (e: Exception) {
            Logger2.e("HttpClientManager") {
                e.message ?: ""
            }
            false
        }

    /**
     * 创建订单类api请求的方法
     * 通过httpClient的post方法实现异步发送API
     *
     * @param productId
     * @return AlipayOrderInfoResponse AlipayOrderInfoResponse实例
     */
    suspend fun createAlipayOrder(
        achievementsId: Int,
        productId: String,
        installChannelName: String
    ):
        AlipayOrderInfoResponse? =
        try {
            //1.去构造请求的body
            val orderRequest = OrderRequest(productId, achievementsId, installChannel = installChannelName)
            //2.发出请求
            httpClient.post("$baseUrl/order/alipay") {
                contentType(ContentType.Application.Json)
                setBody(orderRequest)
            }
                // 在POST请求中传递orderRequest
                .body<AlipayOrderInfoResponse>()
        } catch (e: Exception) {
            // Any error is logged and becomes `null`, so callers treat a null order as failure.
            Logger2.e("HttpClientManager") {
                "pay方法中的 ${e.message}"
            }
            null
        }

    /**
     * Same request shape as `createAlipayOrder`, with only the path and response type changed.
     * Failures also give `null`.
     */
    suspend fun createWechatOrder(
        achievementsId: Int,
        productId: String,
        installChannelName: String
    ): WechatOrderResponse? =
        try {
            //1.去构造请求的body
            val orderRequest = OrderRequest(productId, achievementsId, installChannel = installChannelName)
            //2.发出请求
            httpClient.post("$baseUrl/order/wechat") {
                contentType(ContentType.Application.Json)
                setBody(orderRequest)
            }
                // 在POST请求中传递orderRequest
                .body<WechatOrderResponse>()
        } catch (e: Exception) {
            Logger2.e("HttpClientManager") {
                "pay方法中的 ${e.message}"
            }
            null
        }

    /**
     * No try/catch here, so network and parsing errors pass to the caller.
     */
    suspend fun getTorriViaDetail(
        id: Long
    ): TorriViaDTO? =
        httpClient.get("$baseUrl/torriVia/detail") {
            parameter("challengeId", id)
        }.body<TorriViaDTO?>()

    /**
     * The challenge id, page and page size go in the query string. Errors are not caught.
     */
    suspend fun getTorriViaRanking(
        page: Int,
        pageSize: Int,
        id: Long
    ): List<TorriViaRankingDTO> =
        httpClient.get("$baseUrl/torriVia/ranking_list?") {
            parameter("challengeId", id)
            parameter("page", page)
            parameter("pageSize", pageSize)
        }.body<List<TorriViaRankingDTO>>()

    /**
     * The user id comes from the first stored tokens. When no one is signed in, the `userId`
     * parameter is left out and only the challenge id and top count are sent.
     */
    suspend fun getTorriViaTopRanking(
        id:Long,
        top:Int
    ):TorriViaRankingResponse {
        val userId = userRepository.tokensFlow.first()?.id
        return httpClient.get("$baseUrl/torriVia/ranking?"){
            parameter("challengeId",id)
            if(userId != null){
                parameter("userId",userId)
            }
            parameter("topNumber",top)
        }.body<TorriViaRankingResponse>()
    }

    /**
     * Sends the device clock in epoch milliseconds so the server can compare it with its own time.
     * Errors propagate.
     */
    suspend fun getSystemTimeStatus(): ConfirmSystemTimeResponse =
        httpClient.get("$baseUrl/common/system_time_status") {
            parameter("clientTimeInMillis", System.currentTimeMillis())
        }.body<ConfirmSystemTimeResponse>()

    /**
     * The default locale's language tag becomes a path segment, for example `zh-CN`. Any failure
     * gives `null`.
     */
    suspend fun getLatestVersion(): GetVersionResponse? =
        try {
            val localLanguage = Locale.getDefault().toLanguageTag()
            httpClient.get("$baseUrl/common/version/$localLanguage").body<GetVersionResponse>()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }


    /**
     * The system zone id, for example `Asia/Shanghai`, is put into the query string as it is.
     * Failures are printed and then rethrown.
     */
    suspend fun getOngoingTorriVia(): OnGoingTorriViaResponse =
        try {
            val zoneId = TimeZone.currentSystemDefault().toJavaZoneId().id
            httpClient.get("$baseUrl/torriVia/ongoing?zoneId=$zoneId")
                .body<OnGoingTorriViaResponse>()
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

    /**
     * The flow is read outside the try, so a failure there reaches the caller. If no tokens are
     * stored, `userId` is null and the path segment reads `null`.
     */
    suspend fun getChinaProducts(): ChinaGetProductResponse? {
        val userId = userRepository.tokensFlow.first()?.id
        return try {
            val localLanguage = Locale.getDefault().toLanguageTag()
            httpClient.get("$baseUrl/order/products/v2/${userId}/${localLanguage}").body<ChinaGetProductResponse>()
        } catch (e: Exception) {
            Logger2.e("HttpClientManager") { e.message ?: "" }
            null
        }
    }

    /**
     * The trade number is placed in the path. A lookup that fails gives `null` rather than a
     * status.
     */
    suspend fun getTradeStatus(productOutTradeNo: String): TradeStatus? =
        try {
            val url = "$baseUrl/order/status/$productOutTradeNo"
            httpClient.get(url).body<TradeStatus>()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    suspend fun getUserInfo(): UserDTO? =
        try {
            httpClient.get("$baseUrl/user").body<UserDTO>()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /**
     * Blank input, which includes empty, passes as `true` with no request sent. A request that
     * fails counts as not passing.
     */
    suspend fun checkTextReview(input:String):Boolean =
        if(input.isEmpty() || input.isBlank())true
        else
            try {
                httpClient.post("$baseUrl/common/text_review") {
                    contentType(ContentType.Text.Plain)
                    setBody(input)
                }.body<Boolean>()
        } catch (e:Exception){
                false
        }

    /**
     * The key and the numeric type both go in the path. Any error reads as `false`.
     */
    suspend fun checkReviewStatus(reviewKey: String,reviewType:Int):Boolean=
        try{
            httpClient.get("$baseUrl/common/review/$reviewKey/$reviewType").body<Boolean>()
        } catch (e:Exception){
            e.printStackTrace()
            false
        }

    /**
     * Follows the same pattern as `deleteAccount`: the client is swapped only when the server
     * confirms with `true`.
     */
    suspend fun logout(): Boolean =
        try {
            httpClient.post("$baseUrl/user/logout").body<Boolean>().also {
                if (it) {
                    httpClient.close()
                    httpClient = createHttpClient()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    /**
     * Errors from the post itself propagate directly. Only parse failures reach the catch below,
     * where they are logged and rethrown.
     */
    suspend fun syncPull(request: PullAllDataRequest?): PullAllDataResponse =
        httpClient.post("$baseUrl/sync/pull") {
            contentType(ContentType.Application.Json)
            // A null request still sends a JSON post, with `NullBody` as the body. `bodyType`
            // records the request type that the empty body stands in for.
            if (request == null) {
                body = NullBody
                bodyType = typeInfo<PullAllDataRequest>()
            } else {
                setBody(request)
            }
        }.run {
            try {
                this.body<PullAllDataResponse>()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.e("HttpClientManager") {
                    e.message ?: ""
                }
                throw e
            }
        }

    /**
     * Built like `syncPull`, except that parse failures are also checked against the response
     * status.
     */
    @Throws(ApiException::class)
    suspend fun syncPush(request: PushAllDataRequest?): PushAllDataResponse =
        httpClient.post("$baseUrl/sync/push") {
            contentType(ContentType.Application.Json)
            if (request == null) {
                body = NullBody
                bodyType = typeInfo<PushAllDataRequest>()
            } else {
                setBody(request)
            }
        }.run {
            try {
                this.body<PushAllDataResponse>()
            } catch (e: Exception) {
                Logger2.e("HttpClientManager") {
                    e.message ?: ""
                }

                // When the status value equals 20001, the parse failure becomes
                // `ApiException.ApiError`. Every other failure is rethrown unchanged.
                if (this.status.value == 20001) {
                    throw ApiException.ApiError
                }
                throw e
            }
        }

    /**
     * Sends the build's SDK info wrapped in an `AppInstallModel`.
     */
    suspend fun registerInstall(): String? {
        val installBody = AppInstallModel(deviceInfo = buildPropertiesRepository.sdkInfo)
        return try {
            httpClient.post("$baseUrl/common/install") {
                contentType(ContentType.Application.Json)
                setBody(installBody)
            }.body<Boolean>().let {
                Logger2.d("HttpClientManager") {
                    "registerInstall: $it"
                }
                // Returns the id held by `installBody` only when the server answers `true`. A
                // `false` answer or any exception gives `null`.
                if (it) {
                    installBody.id
                } else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The auth code goes in a JSON body. A failure is printed, logged and rethrown, so the caller
     * must handle it.
     */
    suspend fun loginWithWechat(authCode: String): LoginResponse =
        try {
            httpClient.get("$baseUrl/auth/wechat/login") {
                contentType(ContentType.Application.Json)
                setBody(WechatLoginRequest(authCode))
            }.body<LoginResponse>()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.e("HttpClientManager") {
                e.message ?: ""
            }
            throw e
        }

    /**
     * The refresh of [ClientConfigBlock]: [RefreshTokensContinuation] posts the stored session and
     * saves the tokens the server answers. That answer carries no profile, so no user comes back.
     */
    suspend fun requestRefreshTokens(refreshTokenUrl: String, params: RefreshTokensParams): UserDTO? {
        Logger2.d("HttpClientManager") { "refresh at $refreshTokenUrl" }
        // The continuation does the refresh work with this manager. This method then always
        // returns `null`, whatever the refresh did.
        RefreshTokensContinuation(this)(params)
        return null
    }
}
