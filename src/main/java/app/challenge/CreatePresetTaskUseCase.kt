/*
 * Builds a new Task from a preset character entry for a challenge and returns it without storing
 * it. It returns null as soon as any input is missing. It reads the default character id, the
 * preset, today's date and the challenge end date in that order. The task's span runs from today
 * to the last day of the end date's month, and the preset's title and subtitle are localized for
 * the current language tag.
 */
package app.challenge

import app.datetime.minus
import app.datetime.plus
import kotlin.time.Clock
import app.model.ByDaySpan
import app.model.Task
import app.model.TaskDefaults
import app.model.TaskRecordConfig
import app.prefs.TorriViaLoader
import app.prefs.CharacterRepository2
import kotlinx.coroutines.flow.first
import kotlinx.datetime.LocalDate
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.daysUntil
import java.util.UUID
import app.helper.LocaleProvider
import app.helper.LocalDateProvider
import app.usecase.GetCharacterIdFlowUseCase

class CreatePresetTaskUseCase(
    private val presetTaskRepository: CharacterRepository2,
    private val torriViaRepository: TorriViaLoader,
    private val getTodayLocalDateFlowUseCase: LocalDateProvider,
    private val getLanguageTagUseCase: LocaleProvider,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
) {

    suspend fun createTask(challengeId: Long, characterId: Long): Task? {
        // 默认 characterId
        val defaultCharacterId = getCharacterIdFlowUseCase.getCharacterIdFlow().first() ?: return null

        val presetTask = presetTaskRepository.getCharacterDetail(characterId) ?: return null

        val today = getTodayLocalDateFlowUseCase.getTodayLocalDateFlow().first() ?: return null

        val endDate = torriViaRepository.getEndDateById(challengeId) ?: return null

        // 结束月份的最后一天
        val endRecordDate = endDate.let {
            // First of the end month, plus one month, minus one day: an end date of 10 March gives
            // 31 March.
            LocalDate(it.year, it.monthNumber, 1).plus(1, DateTimeUnit.MONTH).minus(1, DateTimeUnit.DAY)
        }
        // Days from today to that last day, e.g. today 20 March and last day 31 March gives 11;
        // negative if the month has already passed.
        val byDaySpan = ByDaySpan(today.daysUntil(endRecordDate))

        val languageTag = getLanguageTagUseCase.getLanguageTag()
        val taskUUID = UUID.randomUUID()
        val task = TaskDefaults.DEFAULT.copy(
            uuid = taskUUID,
            title = presetTask.title.localize(languageTag),
            subtitle = presetTask.subTitle.localize(languageTag),
            imageName = presetTask.iconName,
            type = presetTask.taskType,
            dateTime = Clock.System.now(),
            span = byDaySpan,
            recordConfig = TaskRecordConfig(
                counter = presetTask.totalCheckInCount,
            ),
            characterId = defaultCharacterId,
        )


        return task
    }

}
