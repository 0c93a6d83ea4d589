/*
 * Declares a serializable singleton with no fields, marked with the Destination annotation.
 */
package studio.galvelio.melsaro.ui.main.completeTask

import h.Destination
import kotlinx.serialization.Serializable

@Destination
@Serializable
data object CompleteTaskListScreenDestination
