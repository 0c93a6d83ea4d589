/*
 * Serializable version reply with a numeric code, display name and update notes.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class GetVersionResponse(
    val versionCode: Int,
    val versionName: String,
    val updateContent: String
)
