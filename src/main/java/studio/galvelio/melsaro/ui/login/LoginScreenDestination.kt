/*
 * Declares a serializable singleton with no arguments, marked with the Destination annotation.
 */
package studio.galvelio.melsaro.ui.login

import navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
data object LoginScreenDestination
