/*
 * Refreshes bearer tokens for the Ktor Auth plugin: it loads the stored session, posts it as JSON
 * to the refresh endpoint with the plugin's client, and turns the reply into BearerTokens. Those
 * tokens are saved through the user repository, and the result of the save is returned.
 */
package app.network

import app.logging.Logger2
import app.remote.model.RefreshTokenRequest
import app.remote.model.RefreshTokenResponse
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.RefreshTokensParams
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

// Requests new bearer tokens from the server and stores them
class RefreshTokensContinuation(
    val httpClientManager: HttpClientManager
) : suspend (RefreshTokensParams) -> BearerTokens? {

    override suspend operator fun invoke(params: RefreshTokensParams): BearerTokens? {
        Logger2.d("HttpClientManager", { "开始刷新Token" }, 1)
        // With no stored session, no request is sent and null tells the plugin that no tokens were
        // obtained.
        val userSession: RefreshTokenRequest = httpClientManager.loadUserSession() ?: return null

        val client = params.client
        // Result unused; the address below is a constant
        httpClientManager.getBaseUrl()
        val url = ServerAddress.or("https://www.service.example/service") + "/auth/refresh"

        val refreshRequest = HttpRequestBuilder().apply {
            this.method = HttpMethod.Post
            this.url(url)
            contentType(ContentType.Application.Json)
            setBody(userSession)
            // Marks the call as a refresh request, so the Auth plugin does not add tokens to it or
            // start another refresh from it.
            with(params) { markAsRefreshTokenRequest() }
        }

        // The request runs outside the try, so a network failure reaches the caller instead of
        // turning into null.
        val response = client.post(refreshRequest)
        return try {
            Logger2.d("HttpClientManager", { "开始刷新Token" }, 1)
            val serverResponse: RefreshTokenResponse = response.body()
            val bearerTokens = BearerTokens(
                accessToken = serverResponse.accessToken,
                refreshToken = serverResponse.refreshToken
            )
            Logger2.d("HttpClientManager", { "服务器响应成功，保存新令牌" }, 1)
            // 保存新令牌
            httpClientManager.userRepository.saveTokens(bearerTokens) as BearerTokens?
        } catch (e: Exception) {
            // When parsing or saving fails, the body is read as text for the error log and null is
            // returned.
            val text: String = response.body()
            Logger2.e(2, "error : $text", "HttpClientManager")
            e.printStackTrace()
            null
        }
    }
}
