/*
 * Serializable data holding a from and to level and three float stat values: strength,
 * intelligence and agility.
 */
package studio.melsaro.data.model

import navigation.Destination
import kotlinx.serialization.Serializable

@Destination
@Serializable
data class LeveUpScreenState(
    val fromLevel: Int,
    val toLevel: Int,
    val strength: Float,
    val intelligence: Float,
    val agility: Float,
) {
    companion object
}
