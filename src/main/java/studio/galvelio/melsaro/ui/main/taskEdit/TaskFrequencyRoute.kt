/*
 * Serializable navigation route that takes no arguments; as a data object, it is a single shared
 * instance.
 */
package studio.galvelio.melsaro.ui.main.taskEdit

import navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
data object TaskFrequencyRoute
