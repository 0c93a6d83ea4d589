/*
 * Serializable navigation route with no arguments, declared as a singleton data object.
 */
package studio.galvelio.melsaro.ui.setting

import navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
data object SettingScreenRoute
