/*
 * Serializable record that pairs an AlipayPayResponse with its sign and sign_type string fields.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
public data class AlipayPayResponseWrapper(
    public val response: AlipayPayResponse,
    public val sign: String,
    public val sign_type: String,
) {
    public companion object
}
