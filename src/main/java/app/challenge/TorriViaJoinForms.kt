package app.challenge

import androidx.room.util.performSuspending
import app.data.entity.TorriViaParticipationEntity
import app.db.query.EntityInsertAdapterSet
import app.db.query.ParticipationJoinUpdate
import app.model.Task
import app.model.TorriVia
import app.prefs.AppPreferences
import app.prefs.ChallengeEventBus
import app.prefs.PreferencesKeys
import app.prefs.TaskDao
import app.prefs.TorriViaLoader
import dao.BossChallengeDao
import dao.BossParticipationDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import kotlinx.datetime.number
import studio.melsaro.data.repository.local.message.CharacterMessage
import java.util.UUID

// The boss-challenge use cases read these members under the names below.

/** The preset task of the challenge's [selectedPresetId], built for challenge [torriViaId] (not saved). */
suspend fun CreatePresetTaskUseCase.createTask(torriViaId: Long, selectedPresetId: Long): Task? =
    createTask(challengeId = torriViaId, characterId = selectedPresetId)

suspend fun HasJoinedTorriViaUseCase.hasJoined(): Boolean = invoke()

suspend fun TorriViaLoader.loadTorriVia(id: Long): TorriVia? = loadTorriVia(bossId = id)

/** A day of challenge [id]'s month (its first), or null without that challenge. */
suspend fun TorriViaLoader.getEndDateById(id: Long): LocalDate? =
    appDataBase.torriViaDao().getChallengeById(id)?.let { LocalDate(it.year, it.month, 1) }

/** A condition of joining that is not met, told by its text. */
fun ChallengeEventBus.emitConditionTip(resId: Int) = emitCount(resId)

/** The settings the join checks read. */
class JoinSettings(val survivalModeEnabled: Boolean)

val AppPreferences.settingsFlow: Flow<JoinSettings> get() = isEnableSurvivalModeFlow.map { JoinSettings(it) }

/** True once the boss challenge has been loaded from the server (RefreshTorriViaUseCase). */
suspend fun AppPreferences.hasSyncedBossData(): Boolean =
    dataStore.data.first()[PreferencesKeys.hasSyncTorriViaDataFromServerOnce] ?: false

val LocalDate.monthValue: Int get() = month.number

/** The month and year of challenge rows, as the join reads them (YearAndMonth.monthNumber). */
val model.ChallengeYearMonth.month: Int get() = monthNumber

suspend fun app.usecase.UpdateIsValidNameUseCase.updateIsValidName(isValidName: Boolean) = updateIsValidName(isValid = isValidName)

/** The character's name, as the join checks it. */
val app.model.GameCharacter.nickName: String get() = name

/**
 * The stored character keeps no time of the last name check (CharacterMessage has no such
 * field); the changed check is marked for the next push.
 */
fun CharacterMessage.copy(modifyNickNameTime: Long): CharacterMessage = copy(isModified = true)

/** The insert of challenge rows (EntityInsertAdapterSet 3, boss_challenge_entity). */
val BossChallengeDao.insertAdapter: EntityInsertAdapterSet get() = EntityInsertAdapterSet(3)

/**
 * Joins challenge [torriVia] with task [taskId], marked for the push: the challenge's row, kept when
 * it was left, is joined again (ParticipationJoinUpdate); a new row only when there is none.
 */
suspend fun BossParticipationDao.insertTorriViaAndTask(torriVia: TorriVia, taskId: UUID) {
    val entity = TorriViaParticipationEntity(
        UUID.randomUUID(), torriVia.id, taskId, true, false, 0L, false, true, null, null, null,
        torriVia.bossImage, torriVia.month, torriVia.year,
    )
    performSuspending(db, false, true) {
        if (ParticipationJoinUpdate(this, taskId, torriVia.bossImage, torriVia.month, torriVia.year, torriVia.id)(it) == 0) EntityInsertAdapterSet(4).insert(it, entity)
    }
}

/** The task [id], again on each change of the task table. */
fun TaskDao.observeTaskById(id: UUID): Flow<Task?> =
    database.invalidationTracker.createFlow("TaskEntity").map { getTaskById(id) }

/** The preset task [CreatePresetTaskUseCase] builds, under the field names it gives them. */
fun Task.copy(
    uuid: UUID,
    title: String,
    subtitle: String,
    imageName: String,
    type: app.model.TaskType,
    dateTime: kotlin.time.Instant,
    span: app.model.TaskClearCondition,
    recordConfig: app.model.TaskRecordConfig,
    characterId: String,
): Task = copy(
    id = uuid, title = title, subTitle = subtitle, icon = imageName, taskType = type, createTime = dateTime,
    taskClearCondition = span, checkInCountEveryDay = recordConfig.counter, characterId = characterId,
)

/** A line at [priority]; a null tag logs untagged. */
fun logging.Logger2.log(priority: Int, message: String, tag: String?) = c(priority, message, tag)

/** A line at [priority] whose text is built only here. */
fun logging.Logger2.logLazy(tag: String?, message: () -> String, priority: Int) = c(priority, message(), tag)

/** The year and month of challenge [id] (kind 4 of the merged Room statements), or null without it. */
class ChallengeYearMonthQuery(private val kind: Int, private val id: Long) : (androidx.sqlite.SQLiteConnection) -> app.model.YearAndMonth? {
    override fun invoke(connection: androidx.sqlite.SQLiteConnection): app.model.YearAndMonth? =
        connection.prepare("SELECT year, month as monthNumber FROM BOSS_CHALLENGE_ENTITY WHERE id = ?").use { statement ->
            statement.bindLong(1, id)
            if (statement.step()) app.model.YearAndMonth(statement.getLong(0).toInt(), statement.getLong(1).toInt()) else null
        }
}
