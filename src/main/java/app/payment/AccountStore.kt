package app.payment

import app.remote.model.GetProductResponse

/** Where the VIP screen reads the products (CachedTokenRepository keeps them five minutes). */
interface AccountStore {
    suspend fun getCachedToken(): GetProductResponse?
}
