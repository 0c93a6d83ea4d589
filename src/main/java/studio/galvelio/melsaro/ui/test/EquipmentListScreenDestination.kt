/*
 * Serializable data object used as an argument-free navigation destination.
 */
package studio.galvelio.melsaro.ui.test

import h.a_2

import kotlinx.serialization.Serializable

@Serializable
@a_2()
data object EquipmentListScreenDestination
