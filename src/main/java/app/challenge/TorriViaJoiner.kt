/*
 * Decides whether the user may join a monthly challenge and, if so, records the participation.
 * canJoinTorriVia runs a fixed chain of checks, stops at the first failure and returns false,
 * emitting a tip or message for some failures and only logging or returning silently for others.
 * joinTorriVia repeats those checks, refuses a second participation, refreshes the nickname state,
 * and builds and saves a task from the chosen preset. It then links the challenge and the task in
 * one transaction.
 */
package app.challenge

import android.util.Log

import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

import character.GetCharacterFlowUseCase
import app.usecase.UpdateIsValidNameUseCase
import character.UpdateModifyNickNameTimeUseCase
import local.CharacterLocalDataSource
import logging.Logger
import model.ChallengeYearMonth
import app.prefs.AppPreferences
import app.prefs.TorriViaLoader
import app.prefs.TorriViaParticipationRepository
import app.prefs.ChallengeEventBus
import app.session.TaskCreator
import app.helper.ClockValidityChecker
import app.helper.LocalDateProvider
import app.helper.PresetNameUniquenessChecker
import app.helper.UserFlowSource
import app.melsaro.util.DateUtils
import app.melsaro.util.LocalizedStringProvider
import app.melsaro.util.ResourceProvider

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import studio.galvelio.melsaro.R

class TorriViaJoiner(
    private val getPresetTaskByIdUseCase: CreatePresetTaskUseCase,
    private val saveTaskUseCase: TaskCreator,
    private val isVipFlowUseCase: UserFlowSource,
    private val appSettingRepository: AppPreferences,
    private val appEventRepository: ChallengeEventBus,
    private val hasJoinedTorriViaUseCase: HasJoinedTorriViaUseCase,
    private val torriViaRepository: TorriViaLoader,
    private val resourceProvider: ResourceProvider,
    private val getTodayLocalDateFlowUseCase: LocalDateProvider,
    private val torriViaParticipationRepository: TorriViaParticipationRepository,
    private val checkSystemTimeValidUseCase: ClockValidityChecker,
    private val checkTextValidUseCase: PresetNameUniquenessChecker,
    private val getCharacterFlowUseCase: GetCharacterFlowUseCase,
    private val updateIsValidNameUseCase: UpdateIsValidNameUseCase,
    private val updateModifyNickNameTimeUseCase: UpdateModifyNickNameTimeUseCase,
) {

    suspend fun canJoinTorriVia(id: Long): Boolean {
        // If the first value from the VIP or survival flow is null, this returns false before any
        // tip is emitted, so the user is told nothing.
        val isVip = isVipFlowUseCase.getUserFlow().first() ?: return false
        val isSurvivalMode =
            appSettingRepository.settingsFlow.map { it.survivalModeEnabled }.first() ?: return false
        // The VIP check comes before survival mode, so a user who fails both sees only the VIP
        // condition tip.
        if (!isVip) {
            appEventRepository.emitConditionTip(R.string.join_boss_challenge_condition)
            return false
        }
        if (!isSurvivalMode) {
            appEventRepository.emitConditionTip(R.string.join_boss_challenge_condition_need_enable_survival_mode)
            return false
        }
        if (!checkSystemTimeValidUseCase.checkClockValidity()) return false
        val todayDate = getTodayLocalDateFlowUseCase.timeRepository.todayFlow.first() ?: return false
        // Read-only query of the challenge's year and month
        val challenge = performSuspending(
            torriViaRepository.database.torriViaDao().db,
            true,
            false,
            ChallengeYearMonthQuery(4, id),
        ) as ChallengeYearMonth?
        if (challenge == null) {
            Logger.log(Log.ERROR, "没有查询到活动时间", null)
            return false
        }
        val year = challenge.year
        val month = challenge.month
        val date = todayDate.date
        // Both year and month must match today's: a challenge set for month 6 fails for a today in
        // month 5, even within the same year.
        if (date.year != year || date.monthValue != month) {
            val formatB =
                DateUtils.formatYearMonth(date.year, date.monthValue)
            val formatA =
                DateUtils.formatYearMonth(year, month)
            // The message gets today's year-month first and the challenge's second; the cast
            // requires the provider to be a LocalizedStringProvider.
            val message =
                (resourceProvider as LocalizedStringProvider).getFormattedString(
                    R.string.boss_challenge_cannot_join_due_to_year_and_month_not_fit,
                    formatB,
                    formatA
                )
            appEventRepository.emitMessage(message)
            return false
        }
        // This check comes last, so a challenge from another month reports the mismatch even
        // before any sync has happened.
        if (!appSettingRepository.hasSyncedBossData()) {
            Logger.log(Log.ERROR, "还没有进行一次BOSS数据同步操作, 不能加入挑战中", null)
            return false
        }
        return true
    }

    suspend fun joinTorriVia(id: Long, selectedPresetId: Long): Boolean {
        // The full eligibility check runs again here, so a caller only needs to call join.
        if (!canJoinTorriVia(id = id)) return false
        // Only one participation is allowed at a time; a second join is logged at debug level and
        // rejected.
        if (hasJoinedTorriViaUseCase.hasJoined()) {
            Logger.logLazy(null, { "Already joined a boss challenge" }, Log.DEBUG)
            return false
        }
        val torriVia = torriViaRepository.loadTorriVia(id = id)
        if (torriVia == null) {
            Logger.log(Log.ERROR, "无法在数据库中查询到BOSS挑战的信息", null)
            return false
        }
        val nickName = getCharacterFlowUseCase.characterRepository.characterFlow.map { it?.nickName }.first()
        // A missing character or nickname is stored as an invalid name without being checked.
        val isValidName = if (nickName == null) {
            false
        } else {
            checkTextValidUseCase.ensurePresetNameUnique(nickName)
        }
        updateIsValidNameUseCase.updateIsValidName(isValidName = isValidName)
        // The name flag and modify time are written before the task is built, so they stay updated
        // even if the preset lookup below returns null.
        CharacterLocalDataSource.update(updateModifyNickNameTimeUseCase.characterRepository.localDataSource) {
            it.copy(modifyNickNameTime = System.currentTimeMillis())
        }
        val presetTask = getPresetTaskByIdUseCase.createTask(
            torriViaId = id,
            selectedPresetId = selectedPresetId
        ) ?: return false
        val taskId = saveTaskUseCase.createTask(task = presetTask)
        val participationDao = torriViaParticipationRepository.database.torriViaParticipationDao()
        // The participation row links the challenge to the id of the task saved above.
        performInTransactionSuspending(participationDao.db) {
            participationDao.insertTorriViaAndTask(torriVia, taskId)
        }
        return true
    }
}
