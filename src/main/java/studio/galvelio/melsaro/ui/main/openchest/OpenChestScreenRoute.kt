/*
 * Argument-free serializable navigation destination, declared as a single data object instance.
 */
package studio.galvelio.melsaro.ui.main.openchest

import navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
data object OpenChestScreenRoute
