/*
 * Maps a value to a result by the branch fixed at construction. Branches 0 to 3 cast the value to
 * CharacterMessage and return an adjusted copy, so any other type throws ClassCastException there.
 * The remaining branches return a Boolean test of the value or log it and return Unit.
 */
package app.character

import android.os.Build
import android.util.Log
import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.flow.SharingCommand
import studio.melsaro.data.repository.local.message.CharacterMessage
import kotlin.math.roundToInt

internal class CharacterMessageTransform(
    private val branch: Int,
) {
    suspend operator fun invoke(value: Any?): Any {
        return when (branch) {
            0 -> {
                val source = value as CharacterMessage
                // Keeps only name, gender and last sync time from the source, marked as default,
                // with every other field at its initial value.
                CharacterMessage().copy(
                    name = source.name,
                    gender = source.gender,
                    lastSyncTime = source.lastSyncTime,
                    isDefault = true,
                )
            }
            1 -> {
                // Halves level and stats, refills health and clears experience
                val source = value as CharacterMessage
                // Halved levels round to nearest with halves going up: level 5 gives 2.5, which
                // becomes 3.
                source.copy(
                    level = (source.level / 2.0f).roundToInt(),
                    health = source.maxHealth,
                    experience = 0L,
                    strength = source.strength / 2.0f,
                    agility = source.agility / 2.0f,
                    intelligence = source.intelligence / 2.0f,
                )
            }
            2 -> {
                val source = value as CharacterMessage
                source.copy(
                    health = source.maxHealth,
                )
            }
            3 -> {
                val source = value as CharacterMessage
                source.copy(
                    streak = 0,
                )
            }
            4 -> {
                // True only for the Recomposer's ShutDown state.
                value == Recomposer.State.ShutDown
            }
            5 -> {
                value != null
            }
            6 -> {
                // Logs only when verbose logging is on for the Paging tag; Unit is returned either
                // way.
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Sent $value", null)
                }
                Unit
            }
            else -> {
                // Every value other than SharingCommand.START, null included, gives true.
                value != SharingCommand.START
            }
        }
    }
}
