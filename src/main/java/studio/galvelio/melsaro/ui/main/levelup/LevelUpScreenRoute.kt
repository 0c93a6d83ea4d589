/*
 * Serializable navigation route carrying the level change and the three attribute values as
 * floats.
 */
package studio.galvelio.melsaro.ui.main.levelup

import navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
data class LevelUpScreenRoute(
    val fromLevel: Int,
    val toLevel: Int,
    val strength: Float,
    val intelligence: Float,
    val agility: Float,
)
