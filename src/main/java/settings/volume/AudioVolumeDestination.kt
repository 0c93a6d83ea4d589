package settings.volume

import kotlinx.serialization.Serializable
import navigation.Destination

/** The route of the sound volume screen; it carries no arguments. */
@Serializable
@Destination
data object AudioVolumeDestination
