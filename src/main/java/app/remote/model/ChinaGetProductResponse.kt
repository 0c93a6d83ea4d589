/*
 * Decodes a product list with optional countdown and early-bird settings, which are null when the
 * input leaves them out.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ChinaGetProductResponse(
    val products: List<Product>,
    val countDownTime: Long? = null,
    val earlyBirdConfig: EarlyBirdConfig? = null,
)
