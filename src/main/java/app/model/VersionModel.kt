/*
 * Serializable app version info: numeric code, display name and update description text.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class VersionModel(
    val versionCode: Int,
    val versionName: String,
    val updateContent: String,
)
