package stubs

import app.model.VipType
import androidx.compose.ui.text.style.TextDecoration
import app.model.LocalizedText
import app.remote.model.AlipayOrderInfoResponse
import app.remote.model.ChinaGetProductResponse
import app.remote.model.EarlyBirdConfig
import app.remote.model.Product
import app.model.TaskType
import app.remote.model.GetVersionResponse
import app.remote.model.LocalizedTextDTO
import app.remote.model.PresetTaskDTO
import app.remote.model.TorriViaDTO
import app.remote.model.LoginResponse
import app.remote.model.Ok
import app.remote.model.OnGoingTorriViaResponse
import app.remote.model.OrderRequest
import app.remote.model.PullAllDataRequest
import app.remote.model.RefreshTokenRequest
import app.remote.model.RefreshTokenResponse
import app.remote.model.ServiceResult
import app.remote.model.SystemTimeError
import app.remote.model.Token
import app.remote.model.TokenDTO
import app.remote.model.TradeStatus
import app.remote.model.UserDTO
import app.remote.model.WechatLoginRequest
import app.remote.model.WechatOrderResponse
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Instant as KInstant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * STAND-IN for the app's server, for tests and local runs only; it is not the real service.
 * It answers the endpoints the app calls under `/service`, on loopback, with the request and
 * response shapes of the DTOs in app.remote.model. It keeps its state in memory: users, tokens
 * (refused with 401 once expired), what each user pushes (returned on a pull that hasn't seen it), orders, the month's
 * boss challenge and its damage ranking. The WeChat login is a plain stand-in (any auth code
 * becomes a user); payment is not rebuilt (orders stay unpaid unless [markPaid] is called);
 * every activation code is refused.
 *
 * Start: `java -cp <test classpath> stubs.MelsaroServer [port]`, then run the app with
 * `-Dmelsaro.server=http://127.0.0.1:<port>/service` (see README).
 */
class MelsaroServer(port: Int = 0) : AutoCloseable {

    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The address the app's `melsaro.server` setting takes. */
    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/service"

    /** The server's clock offset; tests move it forward to let tokens expire. */
    private val clockOffset = AtomicLong(0)

    fun now(): Long = System.currentTimeMillis() + clockOffset.get()

    fun advanceClock(millis: Long) {
        clockOffset.addAndGet(millis)
    }

    private class Session(val userId: Long, val expiresAt: Long)

    private class Order(val userId: Long, val productId: Int, var paid: Boolean = false)

    private val nextId = AtomicLong(1000)
    private val usersByCode = ConcurrentHashMap<String, Long>()
    private val users = ConcurrentHashMap<Long, UserDTO>()
    private val accessTokens = ConcurrentHashMap<String, Session>()
    private val refreshTokens = ConcurrentHashMap<String, Session>()
    private val orders = ConcurrentHashMap<String, Order>()
    private val installs = ConcurrentHashMap<String, JsonElement>()
    /** The install ids registered so far. */
    val installIds: Set<String> get() = installs.keys

    /** What each user pushed: per user, per list name, the rows by their key. */
    private val synced = ConcurrentHashMap<Long, MutableMap<String, MutableMap<String, JsonElement>>>()
    private val syncTimes = ConcurrentHashMap<Long, Long>()

    init {
        http.createContext("/service/") { exchange ->
            try {
                route(exchange)
            } catch (e: HttpError) {
                send(exchange, e.status, e.message ?: "")
            } catch (e: Exception) {
                send(exchange, 400, e.toString())
            }
        }
    }

    fun start(): MelsaroServer = apply { http.start() }

    override fun close() {
        http.stop(0)
    }

    /**
     * What the payment provider would report: the order is paid and its user becomes VIP. A subscription ends one
     * period (month, season of three months, year) after the payment by this server's clock; Forever has no end (-1).
     */
    fun markPaid(outTradeNo: String) {
        val order = orders.getValue(outTradeNo)
        order.paid = true
        val vipType = PRODUCTS.first { it.first == order.productId }.second
        val months = when (vipType) {
            VipType.SubscriptionByMonth -> 1L
            VipType.SubscriptionBySeason -> 3L
            VipType.SubscriptionByYear -> 12L
            else -> null
        }
        val end = months?.let { Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).plusMonths(it).toInstant().toEpochMilli() }
        users.computeIfPresent(order.userId) { _, user -> user.copy(vipType = vipType, expirationTime = end ?: -1L) }
    }

    /** The latest version the server announces (the build's own, 41 "2.1.0", unless a test sets another). */
    @Volatile var versionCode = 41
    @Volatile var versionName = "2.1.0"
    val versionRequests = java.util.concurrent.atomic.AtomicInteger()
    /** When set, the version answer waits until a test opens it (the app's events have no replay). */
    @Volatile var versionGate: java.util.concurrent.CountDownLatch? = null
    /** The early-bird offer the product list announces: its end (epoch ms) and texts; none unless a test sets one. */
    @Volatile var offerEnd: Long? = null
    @Volatile var offer: EarlyBirdConfig? = null

    private class HttpError(val status: Int, message: String) : Exception(message)

    private fun route(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath.removePrefix("/service")
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = exchange.requestBody.readBytes().decodeToString()
        val segments = path.trim('/').split('/')
        when {
            path == "/auth/wechat/login" -> login(exchange, json.decodeFromString<WechatLoginRequest>(body))
            path == "/auth/refresh" -> refresh(exchange, json.decodeFromString<RefreshTokenRequest>(body))
            path == "/user" && method == "GET" -> reply(exchange, UserDTO.serializer(), users.getValue(userOf(exchange)))
            path == "/user" && method == "DELETE" -> {
                val userId = userOf(exchange)
                users.remove(userId)
                synced.remove(userId)
                dropSessions(userId)
                reply(exchange, Boolean.serializer(), true)
            }
            path == "/user/logout" -> {
                dropSessions(userOf(exchange))
                reply(exchange, Boolean.serializer(), true)
            }
            path == "/sync/push" -> push(exchange, json.parseToJsonElement(body).jsonObject)
            path == "/sync/pull" -> pull(exchange, userOf(exchange), json.decodeFromString<PullAllDataRequest>(body).latestSyncTime)
            path == "/common/system_time_status" -> {
                val client = query.getValue("clientTimeInMillis").toLong()
                // The device clock counts as right within five minutes of the server's.
                val ok = kotlin.math.abs(client - now()) <= 5 * 60 * 1000
                reply(exchange, ServiceResult.serializer(), if (ok) Ok else SystemTimeError)
            }
            segments.take(2) == listOf("common", "version") -> {
                versionRequests.incrementAndGet()
                versionGate?.await(30, java.util.concurrent.TimeUnit.SECONDS)
                reply(exchange, GetVersionResponse.serializer(), GetVersionResponse(versionCode, versionName, segments.getOrElse(2) { "" }))
            }
            path == "/common/text_review" ->
                reply(exchange, Boolean.serializer(), BLOCKED_WORDS.none { body.contains(it, ignoreCase = true) })
            segments.take(2) == listOf("common", "review") ->
                reply(exchange, Boolean.serializer(), BLOCKED_WORDS.none { segments[2].contains(it, ignoreCase = true) })
            path == "/common/install" -> {
                val install = json.parseToJsonElement(body).jsonObject
                installs[install.getValue("id").jsonPrimitive.content] = install
                reply(exchange, Boolean.serializer(), true)
            }
            path == "/activation_code/active" -> {
                userOf(exchange)
                reply(exchange, Boolean.serializer(), false)
            }
            segments.take(3) == listOf("order", "products", "v2") -> {
                // A product the user already holds can't be bought again.
                val vipType = segments[3].toLongOrNull()?.let { users[it]?.vipType }
                reply(exchange, ChinaGetProductResponse.serializer(), ChinaGetProductResponse(PRODUCTS.map { (id, type) ->
                    Product(
                        id = id.toString(), title = text(type.name), price = (id * 12).toString(), vipType = type,
                        priceDescription = null, priceDescriptionDecoration = TextDecoration.None, tag = null,
                        purchaseButtonText = text("Buy"), purchasedButtonText = text("Bought"), buttonEnable = vipType != type,
                    )
                }, offerEnd, offer))
            }
            path == "/order/alipay" -> {
                val outTradeNo = newOrder(exchange, json.decodeFromString<OrderRequest>(body))
                reply(exchange, AlipayOrderInfoResponse.serializer(), AlipayOrderInfoResponse("out_trade_no=$outTradeNo", outTradeNo))
            }
            path == "/order/wechat" -> {
                val outTradeNo = newOrder(exchange, json.decodeFromString<OrderRequest>(body))
                reply(
                    exchange, WechatOrderResponse.serializer(), WechatOrderResponse(
                        appId = "stand-in", partnerId = "stand-in", prepayId = outTradeNo,
                        nonceStr = UUID.randomUUID().toString(), timeStamp = (now() / 1000).toString(),
                        sign = "unsigned", outTradeNo = outTradeNo
                    )
                )
            }
            segments.take(2) == listOf("order", "status") -> {
                val order = orders[segments[2]] ?: throw HttpError(404, "no such order")
                reply(exchange, TradeStatus.serializer(), if (order.paid) TradeStatus.Success else TradeStatus.WaitBuyerPay)
            }
            path == "/torriVia/ongoing" -> {
                val date = Instant.ofEpochMilli(now()).atZone(ZoneId.of(query["zoneId"] ?: "UTC"))
                reply(
                    exchange, OnGoingTorriViaResponse.serializer(),
                    OnGoingTorriViaResponse(date.year * 100L + date.monthValue, date.year, date.monthValue)
                )
            }
            path == "/torriVia/detail" -> {
                val id = query.getValue("challengeId").toLong()
                reply(exchange, TorriViaDTO.serializer(), challenge(id))
            }
            path == "/torriVia/ranking_list" -> {
                val page = query.getValue("page").toInt()
                val pageSize = query.getValue("pageSize").toInt()
                sendJson(exchange, JsonArray(ranking(query.getValue("challengeId").toLong()).drop((page - 1) * pageSize).take(pageSize)))
            }
            path == "/torriVia/ranking" -> {
                val list = ranking(query.getValue("challengeId").toLong())
                val mine = list.indexOfFirst { it.jsonObject["userId"]?.jsonPrimitive?.longOrNull == query["userId"]?.toLong() }
                sendJson(exchange, buildJsonObject {
                    put("challengeId", query.getValue("challengeId").toLong())
                    put("numberOfParticipants", list.size)
                    put("ranking", if (mine < 0) JsonNull else JsonPrimitive(mine + 1))
                    put("refreshTime", KInstant.fromEpochMilliseconds(now()).toString())
                    put("rankingList", JsonArray(list.take(query.getValue("topNumber").toInt())))
                })
            }
            else -> throw HttpError(404, "no endpoint $method $path")
        }
    }

    private fun login(exchange: HttpExchange, request: WechatLoginRequest) {
        // Stand-in for WeChat: each auth code names one user.
        val userId = usersByCode.computeIfAbsent(request.authCode) { nextId.incrementAndGet() }
        val user = users.computeIfAbsent(userId) {
            UserDTO(
                id = userId, alipayUserId = null, wechatUserId = request.authCode, huaweiUserId = null,
                appleUserId = null, wechatUnionId = null, nickname = "user$userId", sex = 0, headimgurl = "",
                scope = "snsapi_userinfo", expirationTime = 0L,
                registrationTime = KInstant.fromEpochMilliseconds(now()), subscriptionStartTime = null, vipType = null,
            )
        }
        val (access, refresh) = issueTokens(userId)
        reply(exchange, LoginResponse.serializer(), LoginResponse(user, Token(userId, access, refresh)))
    }

    private fun refresh(exchange: HttpExchange, request: RefreshTokenRequest) {
        val session = refreshTokens.remove(request.refreshToken)
        if (session == null || session.userId != request.userId || session.expiresAt <= now()) {
            throw HttpError(401, "refresh token refused")
        }
        val (access, refresh) = issueTokens(session.userId)
        reply(exchange, RefreshTokenResponse.serializer(), RefreshTokenResponse(access.content, refresh.content))
    }

    private fun issueTokens(userId: Long): Pair<TokenDTO, TokenDTO> {
        val access = TokenDTO(UUID.randomUUID().toString(), ACCESS_TTL)
        val refresh = TokenDTO(UUID.randomUUID().toString(), REFRESH_TTL)
        accessTokens[access.content] = Session(userId, now() + ACCESS_TTL)
        refreshTokens[refresh.content] = Session(userId, now() + REFRESH_TTL)
        return access to refresh
    }

    private fun dropSessions(userId: Long) {
        accessTokens.values.removeIf { it.userId == userId }
        refreshTokens.values.removeIf { it.userId == userId }
    }

    /** The user of a valid bearer token; else 401 with a bearer challenge. */
    private fun userOf(exchange: HttpExchange): Long {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val session = token?.let { accessTokens[it] }
        if (session == null || session.expiresAt <= now() || !users.containsKey(session.userId)) {
            exchange.responseHeaders.add("WWW-Authenticate", "Bearer")
            throw HttpError(401, "unauthorized")
        }
        return session.userId
    }

    private fun newOrder(exchange: HttpExchange, request: OrderRequest): String {
        val userId = userOf(exchange)
        if (PRODUCTS.none { it.first == request.productId }) throw HttpError(400, "no such product")
        val outTradeNo = "T" + nextId.incrementAndGet()
        orders[outTradeNo] = Order(userId, request.productId)
        return outTradeNo
    }

    /** Stores each pushed row under its key, so a later push of the same row replaces it. */
    private fun push(exchange: HttpExchange, request: JsonObject) {
        val userId = userOf(exchange)
        val store = synced.computeIfAbsent(userId) { ConcurrentHashMap() }
        val ids = mutableMapOf<String, List<JsonElement>>()
        for ((name, value) in request) {
            when (value) {
                is JsonArray -> {
                    val rows = store.computeIfAbsent(name) { ConcurrentHashMap() }
                    ids[name] = value.map { row ->
                        val key = row.jsonObject["id"] ?: row.jsonObject["productId"] ?: JsonPrimitive(row.toString())
                        rows[key.toString()] = row
                        key
                    }
                }
                is JsonObject -> store.computeIfAbsent(name) { ConcurrentHashMap() }[""] = value
                else -> {}
            }
        }
        val syncTime = now()
        syncTimes[userId] = syncTime
        sendJson(exchange, buildJsonObject {
            put("lastSyncTime", syncTime)
            put("tasks", JsonArray(ids["tasks"].orEmpty()))
            put("taskLogs", JsonArray(ids["taskLogs"].orEmpty()))
            put("rewardLogs", JsonArray(ids["rewardLogs"].orEmpty()))
            put("torriViaDamageLogIds", JsonArray(ids["torriViaDamageLogs"].orEmpty()))
            put("torriViaParticipationIds", JsonArray(ids["torriViaParticipations"].orEmpty()))
            put("backpackIds", JsonArray(ids["backpacks"].orEmpty()))
            put("challengesIds", JsonArray(ids["challenges"].orEmpty()))
            put("torriViaBadgeIds", JsonArray(ids["torriViaBadgeList"].orEmpty()))
        })
    }

    /**
     * What the user pushed, under the pull response's names. A client whose sync time [since] is this server's last
     * one has had every push, so it gets none again (else its older copy would overwrite what it changed since); any
     * other time (null: never synced; older: another device pushed since) gets everything, which the client then takes
     * in place of its own (SyncAllDataUseCase: not incremental).
     */
    private fun pull(exchange: HttpExchange, userId: Long, since: Long?) {
        val store = if (since != null && since == syncTimes[userId]) emptyMap() else synced[userId].orEmpty()
        fun rows(name: String) = JsonArray(store[name]?.values?.toList().orEmpty())
        sendJson(exchange, buildJsonObject {
            for (name in LISTS) put(name, rows(name))
            put("latestSyncTime", syncTimes[userId]?.let { JsonPrimitive(it) } ?: JsonNull)
            put("resetTime", JsonNull)
            put("preference", store["preference"]?.get("") ?: JsonNull)
            put("character", store["character"]?.get("") ?: JsonNull)
        })
    }

    /** The boss of month [id] (yyyyMM): its health grows with the month, its texts name the month. */
    private fun challenge(id: Long): TorriViaDTO {
        val year = (id / 100).toInt()
        val month = (id % 100).toInt()
        require(month in 1..12) { "no such challenge" }
        // Each preset task has its own title (also its subtitle) and a task icon of the app.
        fun preset(n: Int) = PresetTaskDTO(id * 10 + n, id * 10 + 2 + n, id * 10 + 2 + n, PRESET_ICONS[n], TaskType.entries[n % TaskType.entries.size], 20)
        fun text(textId: Long, name: String) = LocalizedTextDTO(textId, name, name, name, name, name, name)
        return TorriViaDTO(
            id = id, year = year, month = month, bossImageUrl = "", badgeImageUrl = "", backgroundImageUrl = "",
            health = 10_000L * month, exp = 100 * month, gem = 10 * month,
            presetStr = preset(0), presetInt = preset(1), presetAgi = preset(2), backgroundColor = "#000000",
            nameId = id * 10, badgeNameId = id * 10 + 1,
            localizedTexts = listOf(text(id * 10, "Boss $year-$month"), text(id * 10 + 1, "Badge $year-$month")) +
                (0..2).map { text(id * 10 + 2 + it, "Preset task ${it + 1}") },
        )
    }

    /** Users ranked by the damage they pushed for the challenge, highest first. */
    private fun ranking(challengeId: Long): List<JsonElement> =
        synced.entries.map { (userId, store) ->
            userId to store["torriViaDamageLogs"].orEmpty().values.map { it.jsonObject }
                .filter { it["challengeId"]?.jsonPrimitive?.longOrNull == challengeId }
                .sumOf { it["damage"]?.jsonPrimitive?.longOrNull ?: 0L }
        }.filter { it.second > 0 }.sortedByDescending { it.second }.mapIndexed { index, (userId, damage) ->
            val user = users[userId]
            buildJsonObject {
                put("id", userId)
                put("userId", userId)
                put("nickName", user?.nickname ?: "")
                put("ranking", index + 1L)
                put("totalDamage", damage)
                put("gender", user?.sex ?: 0)
                put("isNickNameValid", true)
                put("userNickName", user?.nickname ?: "")
                // The looks come from the character the user last pushed.
                val character = synced[userId]?.get("character")?.get("")?.jsonObject
                for ((key, characterKey) in LOOKS) put(key, character?.get(characterKey) ?: JsonNull)
            }
        }

    private fun <T> reply(exchange: HttpExchange, serializer: KSerializer<T>, value: T) =
        sendJson(exchange, json.encodeToJsonElement(serializer, value))

    private fun sendJson(exchange: HttpExchange, value: JsonElement) {
        exchange.responseHeaders.add("Content-Type", "application/json")
        send(exchange, 200, value.toString())
    }

    private fun send(exchange: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray()
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    companion object {
        /** The icons of a boss's three preset tasks (drawables of the app). */
        private val PRESET_ICONS = listOf("running", "paint", "badminton")

        const val ACCESS_TTL = 2 * 60 * 60 * 1000L
        const val REFRESH_TTL = 30 * 24 * 60 * 60 * 1000L
        private val BLOCKED_WORDS = listOf("admin", "melsaro")
        private val PRODUCTS = listOf(1 to VipType.SubscriptionByMonth, 2 to VipType.Forever)

        private fun text(value: String) = LocalizedText(value, value, value, value, value, value, value)
        /** Ranking row names, each with the pushed character's name for it. */
        private val LOOKS = listOf(
            "equippedModel", "equippedHeadwear", "equippedUpperwear", "equippedLowerwear", "equippedLeftweapon",
            "equippedRightweapon", "equippedBackjewelry",
        ).map { it to it } + listOf("eyeId" to "equippedEye", "bodyId" to "equippedBody", "hairId" to "equippedHair")
        private val LISTS = listOf(
            "tasks", "taskLogs", "backpacks", "challenges", "rewardLogs", "torriViaDamageLogs",
            "torriViaParticipations", "torriViaBadgeList", "ownedCharacterCustomizationList",
        )

        @JvmStatic
        fun main(args: Array<String>) {
            val server = MelsaroServer(args.firstOrNull()?.toInt() ?: 8080).start()
            println("Melsaro stand-in server: -Dmelsaro.server=${server.baseUrl}")
        }
    }
}
