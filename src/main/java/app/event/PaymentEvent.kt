package app.event

/** What a purchase reports to the VIP screen through PaymentManager.paymentEvents. */
sealed interface PaymentEvent {
    /** An order is being placed. */
    data object Started : PaymentEvent

    /** The payment app reported the payment done; the order's status is still to be asked. */
    data object Succeeded : PaymentEvent

    /** No order, or the payment app reported a failure; message is shown when not null. */
    data class Failed(val message: String?) : PaymentEvent

    /** The server is being asked for the order's status. */
    data object Querying : PaymentEvent

    /** The server confirmed the payment and the user's profile was reloaded. */
    data object Finished : PaymentEvent

    /** The server did not confirm the order; its number is kept so the user can ask again. */
    data class QueryResultFailed(val orderId: String) : PaymentEvent
}
