/*
 * Argument-free serializable route, declared as a data object so equality and toString are
 * generated.
 */
package studio.melsaro.auth.ui.account

import h.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
internal data object AccountDestination
