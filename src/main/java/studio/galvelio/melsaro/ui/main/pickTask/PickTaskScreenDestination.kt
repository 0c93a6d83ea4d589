/*
 * Serializable, argument-free navigation destination declared as a singleton data object.
 */
package studio.galvelio.melsaro.ui.main.pickTask

import navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
data object PickTaskScreenDestination
