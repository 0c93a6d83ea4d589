/*
 * Re-emits each value from an upstream flow as a typed model value, choosing the mapping by the
 * integer kind fixed at construction. Most kinds read one key from a DataStore Preferences
 * snapshot and supply a default when the key is absent. Two kinds build whole settings objects,
 * and the rest convert database entities or task-log lists into model types. The cast in each
 * branch is not checked against the kind, so the caller must pair each kind with a flow of the
 * matching type; a mismatch fails at the cast or later when the elements are used.
 */
package app.flow3

import androidx.datastore.preferences.core.Preferences
import app.data.entity.AppWidgetEntity
import app.data.entity.TorriViaParticipationEntity
import app.model.AppSetting
import app.model.AppWidget
import app.model.TorriViaParticipation
import app.model.FirstDayOfWeek
import app.model.SkinMode
import app.model.TaskLog
import app.prefs.PreferencesKeys
import app.remote.model.PreferenceDTO
import kotlinx.coroutines.flow.FlowCollector

/**
 * Besides the downstream collector, the instance holds only the kind, which is never validated and
 * only selects a branch, so one instance always applies the same mapping to every value.
 */
class PreferencesFlowMapper(
    private val collector: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {
    /**
     * Any kind outside 0..28 takes the else branch and is read as a
     * TorriViaParticipationEntity.
     */
    override suspend fun emit(value: Any?) {
        // Each branch calls collector.emit exactly once per incoming value, so this wrapper never
        // drops, filters or duplicates elements; it only changes their type.
        when (kind) {
            // Emits whether the incoming count is positive
            28 -> { val count = value as Number; collector.emit(count.toInt() > 0) }
            // A null entity is passed through as null rather than being replaced by a default
            // widget.
            27 -> { val any = value as AppWidgetEntity?; collector.emit(any?.let { AppWidget(it.id, it.appWidgetId, it.type, it.extra) }) }
            // This is the list form of kind 27 and applies the same field mapping to each element.
            26 -> mapEntities(value)
            // The raw value is emitted, so an unset key produces null here, whereas kinds 18 and 7
            // default the same key to "00:00".
            25 -> { val preferenceServiceImpl = value as Preferences; collector.emit(preferenceServiceImpl[PreferencesKeys.settlementHourMinuteForDay]) }
            // Kinds 24 and 6 read the same key with the same default, so they emit identical
            // values.
            24 -> { val preferenceServiceImpl = value as Preferences; collector.emit((preferenceServiceImpl[PreferencesKeys.isModified] ?: false)) }
            // The default of true means the animation counts as enabled until the key is
            // explicitly written.
            23 -> { val preferenceServiceImpl = value as Preferences; collector.emit((preferenceServiceImpl[PreferencesKeys.enableSplashAnimation] ?: true)) }
            // A missing key and a code that findByCode cannot match both fall back to
            // FollowSystem, so this kind never emits null, unlike kind 2.
            22 -> { val any = value as Preferences; collector.emit(((any[PreferencesKeys.belriRel])?.let { AppIdentifierProvider.findByCode(it) } ?: FirstDayOfWeek.FollowSystem)) }
            21 -> { val preferenceServiceImpl = value as Preferences; collector.emit(preferenceServiceImpl[PreferencesKeys.earlyBirdBannerActivityId]) }
            // An unset character id is emitted as an empty string rather than null.
            20 -> { val preferenceServiceImpl = value as Preferences; collector.emit((preferenceServiceImpl[PreferencesKeys.characterId] ?: "")) }
            // The value 0L stands in for an unset key, so downstream cannot tell an unset key from
            // a stored zero.
            19 -> { val preferenceServiceImpl = value as Preferences; collector.emit((preferenceServiceImpl[PreferencesKeys.ongoingTorriViaId] ?: 0L)) }
            18 -> {
                val preferences = value as Preferences
                // Unknown or missing skin codes fall back to following the system
                val skinMode = preferences[PreferencesKeys.skinMode]?.let { code ->
                    SkinMode.entries.firstOrNull { it.code == code } ?: SkinMode.FollowSystem
                } ?: SkinMode.FollowSystem
                // Arguments are positional and must follow the AppSetting constructor order.
                // survivalModeEnableTime and globalLastSyncTime stay nullable, while every other
                // field is given a default.
                collector.emit(
                    AppSetting(
                        preferences[PreferencesKeys.hasAgreePrivacyPolicy] ?: false,
                        skinMode,
                        preferences[PreferencesKeys.enableReminder] ?: false,
                        preferences[PreferencesKeys.enableSoundEffect] ?: true,
                        preferences[PreferencesKeys.enableVibrationFeedback] ?: true,
                        preferences[PreferencesKeys.sortType] ?: 0,
                        preferences[PreferencesKeys.enableSurvivalMode] ?: false,
                        preferences[PreferencesKeys.enableSplashAnimation] ?: true,
                        preferences[PreferencesKeys.startTimeOfContinuousSurvival] ?: 0L,
                        preferences[PreferencesKeys.survivalModeEnableTime],
                        preferences[PreferencesKeys.hasSendFirstInstallEvent] ?: false,
                        preferences[PreferencesKeys.displayMode] ?: 0,
                        preferences[PreferencesKeys.globalLastSyncTime],
                        preferences[PreferencesKeys.enableCompactMode] ?: false,
                        preferences[PreferencesKeys.characterId] ?: "",
                        preferences[PreferencesKeys.settlementHourMinuteForDay] ?: "00:00",
                        preferences[PreferencesKeys.enableAutoBackup] ?: false
                    )
                )
            }
            // Unlike kind 18, which defaults this key to false, an unset key emits null here.
            17 -> { val preferenceServiceImpl = value as Preferences; collector.emit(preferenceServiceImpl[PreferencesKeys.enableSurvivalMode]) }
            16 -> { val preferenceServiceImpl = value as Preferences; collector.emit((preferenceServiceImpl[PreferencesKeys.hasShowRateDialog] ?: false)) }
            15 -> { val preferenceServiceImpl = value as Preferences; collector.emit((preferenceServiceImpl[PreferencesKeys.hasSendFirstInstallEvent] ?: false)) }
            14 -> { val preferenceServiceImpl = value as Preferences; collector.emit((preferenceServiceImpl[PreferencesKeys.hasSyncTorriViaDataFromServerOnce] ?: false)) }
            13 -> { val preferenceServiceImpl = value as Preferences; collector.emit((preferenceServiceImpl[PreferencesKeys.hasAgreePrivacyPolicy] ?: false)) }
            12 -> { val preferenceServiceImpl = value as Preferences; collector.emit(preferenceServiceImpl[PreferencesKeys.selectedTabIndex] ?: 0) }
            11 -> { val preferenceServiceImpl = value as Preferences; collector.emit(preferenceServiceImpl[PreferencesKeys.syncUserId]) }
            // When survivalModeEnableTime is set, it wins. Otherwise the start time is used; for
            // example, with only startTimeOfContinuousSurvival set to 1000, this emits 1000. With
            // neither key set, it emits null.
            10 -> { val preferenceServiceImpl = value as Preferences; collector.emit((preferenceServiceImpl[PreferencesKeys.survivalModeEnableTime] ?: preferenceServiceImpl[PreferencesKeys.startTimeOfContinuousSurvival])) }
            9 -> { val preferenceServiceImpl = value as Preferences; collector.emit((preferenceServiceImpl[PreferencesKeys.showRateDialogTimes] ?: 0)) }
            8 -> { val preferenceServiceImpl = value as Preferences; collector.emit(preferenceServiceImpl[PreferencesKeys.queryFailedOutTradeNumber]) }
            7 -> {
                val preferences = value as Preferences
                // Unknown or missing skin codes fall back to following the system
                val skinMode = preferences[PreferencesKeys.skinMode]?.let { code ->
                    SkinMode.entries.firstOrNull { it.code == code } ?: SkinMode.FollowSystem
                } ?: SkinMode.FollowSystem
                // Missing or unmatched codes resolve to FollowSystem, as in kind 22.
                val firstDayOfWeek = preferences[PreferencesKeys.belriRel]?.let { AppIdentifierProvider.findByCode(it) } ?: FirstDayOfWeek.FollowSystem
                // Here `== true` treats an unset boolean as false and `!= false` treats it as
                // true. For example, an unset enableSoundEffect gives null != false, which is
                // true. The DTO also carries themeColor, fontScale, lastSettlementTime and
                // lastBackupTime, which AppSetting does not, and its arguments must follow the
                // constructor order.
                collector.emit(
                    PreferenceDTO(
                        preferences[PreferencesKeys.enableReminder] == true,
                        skinMode,
                        preferences[PreferencesKeys.enableSoundEffect] != false,
                        preferences[PreferencesKeys.enableVibrationFeedback] != false,
                        preferences[PreferencesKeys.sortType] ?: 0,
                        preferences[PreferencesKeys.themeColor] ?: 0,
                        preferences[PreferencesKeys.fontScale] ?: 0,
                        preferences[PreferencesKeys.enableSurvivalMode] == true,
                        preferences[PreferencesKeys.startTimeOfContinuousSurvival] ?: 0L,
                        preferences[PreferencesKeys.lastSettlementTime] ?: 0L,
                        preferences[PreferencesKeys.enableCompactMode] == true,
                        preferences[PreferencesKeys.displayMode] ?: 0,
                        preferences[PreferencesKeys.lastBackupTime],
                        preferences[PreferencesKeys.survivalModeEnableTime],
                        preferences[PreferencesKeys.characterId] ?: "",
                        preferences[PreferencesKeys.settlementHourMinuteForDay] ?: "00:00",
                        preferences[PreferencesKeys.enableSplashAnimation] ?: true,
                        firstDayOfWeek
                    )
                )
            }
            6 -> { val preferenceServiceImpl = value as Preferences; collector.emit((preferenceServiceImpl[PreferencesKeys.isModified] ?: false)) }
            // A time of 0L is emitted when the rate dialog has never been shown.
            5 -> { val preferenceServiceImpl = value as Preferences; collector.emit((preferenceServiceImpl[PreferencesKeys.lastShowRateDialogTime] ?: 0L)) }
            // Kinds 4 and 3 emit null when their timestamp key is unset.
            4 -> { val preferenceServiceImpl = value as Preferences; collector.emit(preferenceServiceImpl[PreferencesKeys.lastSettlementTime]) }
            3 -> { val preferenceServiceImpl = value as Preferences; collector.emit(preferenceServiceImpl[PreferencesKeys.globalLastSyncTime]) }
            // This is the nullable form of kind 22: a missing key or an unmatched code emits null.
            2 -> { val any = value as Preferences; collector.emit(any[PreferencesKeys.belriRel]?.let { AppIdentifierProvider.findByCode(it) }) }
            // An unset install id is emitted as an empty string.
            1 -> { val preferenceServiceImpl = value as Preferences; collector.emit((preferenceServiceImpl[PreferencesKeys.appInstallId] ?: "")) }
            // groupBy keeps the first-seen order of keys and the order within each group. For
            // example, logs for dates A, B, A become {A=[first, third], B=[second]}. An empty list
            // emits an empty map.
            0 -> { val items = value as List<TaskLog>; collector.emit(items.groupBy(TaskLog::completeTaskForDate)) }
            else -> {
                // A null entity emits null. Fields are passed by position, so their order must
                // match the TorriViaParticipation constructor.
                val entity = value as TorriViaParticipationEntity?
                collector.emit(entity?.let {
                    TorriViaParticipation(
                        it.id,
                        it.torriViaId,
                        it.userId,
                        it.isCompleted,
                        it.isRewardClaimed,
                        it.startTime,
                        it.completeTime,
                        it.endTime,
                        it.updateTime,
                        it.note,
                        it.progress,
                        it.target,
                        it.isDeleted
                    )
                })
            }
        }
    }

    /**
     * The generic cast is unchecked, so wrong element types surface only when map reads an
     * element. The output list keeps the input order, and an empty list emits an empty list.
     */
    private suspend fun mapEntities(value: Any?) {
        val entities = value as List<AppWidgetEntity>
        collector.emit(entities.map { entity -> AppWidget(entity.id, entity.appWidgetId, entity.type, entity.extra) })
    }
}
