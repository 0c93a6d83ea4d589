/*
 * Configures a Ktor HttpClient when invoked with its HttpClientConfig. It makes non-2xx responses
 * throw, then hooks a validator that logs each failure and, for 4xx statuses, clears tokens, emits
 * app events or refreshes user info through the repositories held by httpClientManager. It also
 * installs a socket timeout, JSON negotiation with the manager's Json, deflate decoding, full
 * logging into Logger2, and bearer auth whose tokens are loaded from and refreshed into the same
 * user repository.
 */
package app.network

import app.model.LoginEvent
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.HttpStatusCode
import io.ktor.http.encodedPath
import io.ktor.serialization.kotlinx.json.json
import java.nio.channels.UnresolvedAddressException
import log.LogLevel
import log.Logger2
import studio.galvelio.melsaro.R

class ClientConfigBlock(
  private val httpClientManager: HttpClientManager
) : Function1<Any?, Unit> {

  override fun invoke(clientConfig: Any?) {
    // Any argument that is not an HttpClientConfig leaves nothing configured.
    when (clientConfig) {
      is HttpClientConfig<*> -> {
        // With expectSuccess set, Ktor throws for every non-2xx response, and that exception is
        // what routes those responses into the handler below; without it, the status branches
        // would never run.
        clientConfig.expectSuccess = true
        clientConfig.HttpResponseValidator {
          // Ktor passes the exception and its request here; the handler only reacts, and the
          // exception still reaches the caller afterwards.
          handleResponseExceptionWithRequest { cause, request ->
            Logger2.log(
              LogLevel.INFO,
              "url: ${request.url}, path: ${request.url.encodedPath}, cause $cause",
              "HttpClientManager"
            )
            //unknown host, 一般是网络错误
            if (cause is UnresolvedAddressException) {
              Logger2.log(
                LogLevel.INFO,
                "UnresolvedAddressException",
                "HttpClientManager"
              )
            } else if (cause is ClientRequestException) {
              // ClientRequestException covers 4xx responses, so 5xx and other failures get only
              // the first log line.
              val clientRequestException = cause
              val clientResponse = clientRequestException.response
              Logger2.log(
                LogLevel.ERROR,
                "ClientRequestException: ${clientResponse.status}"
              )
              val userRepository = httpClientManager.userRepository
              val appEventRepository = httpClientManager.appEventRepository
              when (clientResponse.status) {
                HttpStatusCode.Unauthorized -> {
                  // A 401 from the refresh endpoint means the refresh token itself was refused:
                  // show the expired message, drop stored tokens, then request login. A 401 from
                  // either order endpoint only requests login and keeps the tokens, and a 401 from
                  // any other path does nothing here.
                  if (request.url.encodedPath.endsWith("/auth/refresh")) {
                    appEventRepository.emitCount(R.string.login_state_expired)
                    userRepository.clearTokens()
                    appEventRepository.emitEvent(LoginEvent)
                  } else if (request.url.encodedPath.endsWith("/order/wechat")) {
                    appEventRepository.emitEvent(LoginEvent)
                  } else if (request.url.encodedPath.endsWith("/order/alipay")) {
                    appEventRepository.emitEvent(LoginEvent)
                  }

                }

                HttpStatusCode.BadRequest -> {
                  val body = clientResponse.body<String>()
                  Logger2.log(
                    LogLevel.INFO,
                    "message: $body",
                    "HttpClientManager"
                  )
                }

                HttpStatusCode.TooManyRequests -> {
                  Logger2.log(
                    LogLevel.INFO,
                    "too many request",
                    "HttpClientManager"
                  )
                  // Only requests to the product list show a message to the user; the other paths
                  // are just logged.
                  if (request.url.encodedPath.contains("/order/products")) {
                    appEventRepository.emitCount(R.string.request_too_many_times)
                  }
                }

                else -> {
                  // 440: the user is not a vip, refresh the user info
                  if (clientResponse.status.value == 440) {
                    Logger2.log(
                      LogLevel.DEBUG,
                      "client is not vip, update user info"
                    )
                    // A 440 triggers a fresh user-info fetch: a non-null result is saved as the
                    // user settings, while null clears the tokens.
                    val userDto = httpClientManager.getUserInfo()

                    if (userDto != null) {
                      userRepository.saveUserSettings(userDto)
                    } else {
                      userRepository.clearTokens()
                    }
                  }
                }
              }
            }
          }
        }
        clientConfig.install(HttpTimeout) {
          // 20000 ms means 20 seconds of socket inactivity fails the request; no connect or
          // request timeout is set.
          socketTimeoutMillis = 20000
        }
        //序列化
        clientConfig.install(ContentNegotiation) {
          json(httpClientManager.json)
        }
        //解压
        clientConfig.install(ContentEncoding) {
          // Registers only deflate, advertised at quality 1.0 in Accept-Encoding.
          deflate(1.0F)
        }
        //日志相关的
        clientConfig.install(Logging) {
          logger = ClientLogger()
          // Returning true for every header makes the logger mask each header value, so tokens are
          // not written out even at level ALL.
          sanitizeHeader { header -> true }
          level = io.ktor.client.plugins.logging.LogLevel.ALL
        }
        clientConfig.install(Auth) {
          bearer {
            // With no stored access token, this yields null and no Authorization header is added;
            // a missing refresh token becomes an empty string.
            loadTokens {
              val userRepository = httpClientManager.userRepository
              userRepository.accessToken?.let { accessToken ->
                BearerTokens(accessToken, userRepository.refreshToken ?: "")
              }
            }

            // Every request sends the stored token up front: Ktor refreshes only after a 401 to a
            // request that carried a token, so a token sent only after a challenge never refreshed.
            sendWithoutRequest { request ->
              return@sendWithoutRequest request.url.encodedPath.isNotEmpty()
            }

            refreshTokens {
              // A refresh runs only on a 401; returning null at any exit tells Ktor that no new
              // tokens exist, so the original 401 stands.
              if (response.status == HttpStatusCode.Unauthorized) {
                val userRepository = this@ClientConfigBlock.httpClientManager.userRepository
                val refreshToken = userRepository.refreshToken
                if (refreshToken == null) {
                  return@refreshTokens null
                }
                val refreshTokenUrl = "/auth/refresh"
                val userDTO =
                  httpClientManager.requestRefreshTokens(refreshTokenUrl, this)
                if (userDTO != null) {
                  userRepository.saveUserSettings(userDTO)
                }
                // Tokens are read back from the repository, not from the response, so the pair
                // returned is whatever the repository holds after the save, and Ktor retries the
                // failed request with it.
                val accessToken = userRepository.accessToken ?: return@refreshTokens null
                val refreshTokenInfo = BearerTokens(
                  accessToken,
                  userRepository.refreshToken ?: ""
                )
                return@refreshTokens refreshTokenInfo
              } else {
                return@refreshTokens null
              }
            }
          }
        }
      }
    }
  }
}
