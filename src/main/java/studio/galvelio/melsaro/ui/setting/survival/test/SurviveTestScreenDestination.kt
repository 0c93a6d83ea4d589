/*
 * Serializable data object used as an argument-free navigation destination.
 */
package studio.galvelio.melsaro.ui.setting.survival.test

import h.a_2

import kotlinx.serialization.Serializable

@Serializable
@a_2()
data object SurviveTestScreenDestination
