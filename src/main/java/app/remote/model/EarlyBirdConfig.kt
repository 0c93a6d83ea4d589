/*
 * Serializable banner and VIP-screen texts, all nullable; only activityId has a default (null).
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class EarlyBirdConfig(
    val vipScreenBottomDescription: String?,
    val bannerTitle: String?,
    val bannerSubTitle: String?,
    val activityId: String? = null,
)
