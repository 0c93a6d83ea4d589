/*
 * Serializable navigation destination with no arguments, declared as a single data object
 * instance.
 */
package studio.galvelio.melsaro.ui.privacy

import navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
data object PrivacyScreenDestination
