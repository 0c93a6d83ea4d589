package app.flow5

import app.payment.AccountStore
import app.remote.model.GetProductResponse

/** The products with the early-bird offer, as the account store keeps them. */
suspend fun AccountStore.getProduct(): GetProductResponse? = getCachedToken()
