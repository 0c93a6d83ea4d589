/*
 * Resets the player's data by moving to a freshly generated character id and rebuilding state
 * around it. resetData runs the whole sequence. It captures the old id from the preferences and
 * writes a random UUID to both the preferences and the stored character. It then seeds backpack
 * items and gender colors for the new id, logs challenge participation, cancels reminders for the
 * old character's tasks, and finally emits a success event. The other two public methods are steps
 * that resetData reuses, and each can also be called on its own.
 */
package app.usecase

import app.challenge.AppSettingSource
import app.melsaro.util.TaskReminder
import app.helper.CharacterCustomizer
import app.helper.LoadBackpackItemsUseCase
import app.log.Logger2
import app.prefs.AppPreferences
import app.prefs.TorriViaParticipationRepository
import app.prefs.ChallengeEventBus
import app.prefs.CharacterRepository
import app.prefs.TaskDao
import app.reminder.TaskReminderImpl
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import studio.galvelio.melsaro.R
import java.util.UUID

class CreateCharacterUseCase @Inject constructor(
    private val characterRepository: CharacterRepository,
    private val initialBackpackUseCase: LoadBackpackItemsUseCase,
    private val appSettingRepository: AppPreferences,
    private val torriViaParticipationRepository: TorriViaParticipationRepository,
    private val getOngoingTorriViaIdFlowUseCase: AppSettingSource,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
    private val taskRepository: TaskDao,
    private val taskReminder: TaskReminder,
    private val appEventRepository: ChallengeEventBus,
    private val initialOwnedCharacterCustomizationUseCase: CharacterCustomizer
) {

    /**
     * Takes one snapshot of the character's tasks with first() rather than collecting
     * continuously, and cancels the reminder of each task. A null list does nothing.
     */
    suspend fun loadAndScheduleReminders(characterId: String) {
        val result = taskRepository.observeTasksByCharacter(characterId).first()
        if (result != null) {
            for (item in result) {
                (taskReminder as TaskReminderImpl).cancelReminder(item)
            }
        }
    }

    // Logs whether the character is registered in the ongoing boss challenge
    suspend fun createNewCharacter() {
        // If there is no ongoing challenge id, the method returns before any lookup or logging.
        val challengeId = getOngoingTorriViaIdFlowUseCase
            .appSettingRepository
            .ongoingTorriViaIdFlow
            .first() ?: return
        // Asks the participation DAO which character id is tied to this challenge. A null result
        // ends the method without logging.
        val characterId = torriViaParticipationRepository
            .database
            .torriViaParticipationDao()
            .getCharacterId(challengeId) ?: return
        val hasTorriViaParticipantEntry = torriViaParticipationRepository
            .hasParticipantEntry(challengeId, characterId)
        Logger2.d(TAG) {
            "hasTorriViaParticipantEntry: $hasTorriViaParticipantEntry"
        }
    }

    suspend fun resetData() {
        Logger2.d(TAG) {
            "Reset data use case"
        }
        // This must be read before the preference edit below, or it would already return the new
        // id. A null id becomes an empty string, so the reminder step always gets a non-null
        // argument.
        val existingCharacterId = getCharacterIdFlowUseCase
            .appSettingRepository
            .characterIdFlow
            .first() ?: ""
        val newId = UUID.randomUUID().toString()
        Logger2.d(TAG) {
            "existingCharacterId: $existingCharacterId, newId: $newId"
        }
        // Store the new character id in the app settings
        appSettingRepository.edit("resetDataWhenCreateNewCharacter") { preferences ->
            preferences.characterId = newId
        }
        // Rewrites only the id of the stored character and keeps its other fields.
        characterRepository.characterMessageDataSource.updateData { character ->
            character.copy(id = newId)
        }
        initialBackpackUseCase.loadBackpackItems(newId)
        initialOwnedCharacterCustomizationUseCase.applyGenderColors(newId)
        createNewCharacter()
        // Handle the reminders of the previous character's tasks
        loadAndScheduleReminders(existingCharacterId)
        // The event carries a string resource id, not the text itself.
        appEventRepository.emitCount(R.string.reset_data_success)
    }

    companion object {
        private const val TAG = "NewCharacterUseCase"
    }
}
