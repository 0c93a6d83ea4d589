/*
 * Declares a serializable singleton with no arguments, marked with the Destination annotation.
 */
package studio.galvelio.melsaro.ui.main.achievement

import navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
data object AchievementScreenDestination
