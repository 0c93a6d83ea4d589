/*
 * Internal serializable singleton whose type is the death screen's navigation route.
 */
package studio.galvelio.melsaro.ui.main.death

import h.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
internal data object DeathScreenDestination
