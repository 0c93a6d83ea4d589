/*
 * Serializable singleton with no properties, tagged with the Destination annotation.
 */
package studio.galvelio.melsaro.ui.setting.belriRel

import kotlinx.serialization.Serializable
import navigation.Destination

@Serializable
@Destination
data object BelriRelDestination
