/*
 * Serializable route carrying two independent Boolean flavor flags.
 */
package studio.melsaro.auth.ui.vip

import h.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
data class VipScreenRoute(val isHuaweiFlavor: Boolean, val isGoogleFlavor: Boolean)
