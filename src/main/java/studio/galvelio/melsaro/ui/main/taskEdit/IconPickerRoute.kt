/*
 * Argument-free singleton that kotlinx.serialization can encode; as a data object, its equality
 * and toString are generated.
 */
package studio.galvelio.melsaro.ui.main.taskEdit

import g.a_2

import kotlinx.serialization.Serializable

@Serializable
@a_2
data object IconPickerRoute
