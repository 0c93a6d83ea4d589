/*
 * Returns one product response, reusing it while it is at most five minutes old and otherwise
 * fetching it again from HttpClientManager and storing it with the fetch time.
 */
package app.payment

import app.remote.model.GetProductResponse
import app.network.HttpClientManager
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes
import kotlin.time.ExperimentalTime

/**
 * 缓存商品数据, 5 分钟内重复请求直接返回缓存
 */
class CachedTokenRepository(
    private val httpClientManager: HttpClientManager
) : AccountStore {

    private var cachedToken: GetProductResponse? = null
    private var lastFetchTime: Long = 0L

    @OptIn(ExperimentalTime::class)
    override suspend fun getCachedToken(): GetProductResponse? {
        val now: Long = Clock.System.now().toEpochMilliseconds()
        // 首先判断缓存是否有效
        if (cachedToken != null && (now - lastFetchTime <= 5.minutes.inWholeMilliseconds)) {
            return cachedToken
        }

        // 缓存无效，从网络获取
        lastFetchTime = now
        cachedToken = httpClientManager.getChinaProducts()
            ?.let { token -> GetProductResponse(token) }

        return cachedToken
    }
}
