/*
 * Serializable navigation destination without parameters, represented by one data object.
 */
package studio.galvelio.melsaro.ui.main.statistics

import navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
data object StatisticsScreenDestination
