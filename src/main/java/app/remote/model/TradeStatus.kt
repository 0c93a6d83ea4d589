package app.remote.model

import kotlinx.serialization.Serializable

/**
 * State of a trade as the server reports it for an order. Success and Finished mean paid; the
 * others keep the app asking.
 */
@Serializable
enum class TradeStatus {
    WaitBuyerPay, Closed, Success, Finished
}
