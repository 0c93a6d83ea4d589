package app.remote.model

/**
 * The product list the VIP screen and the early-bird banner read, as fetched from the server.
 */
class GetProductResponse(private val response: ChinaGetProductResponse) {
    val products: List<Product> get() = response.products
    val countDownTime: Long? get() = response.countDownTime
    val config: EarlyBirdConfig? get() = response.earlyBirdConfig

    /** The early-bird offer: ends at countDownTime, shown with the config's banner texts. */
    val endTime: Long? get() = response.countDownTime
    val banner: EarlyBirdConfig? get() = response.earlyBirdConfig
}
