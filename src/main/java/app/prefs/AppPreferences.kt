package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.model.FirstDayOfWeek
import app.util3.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock

/**
 * Every getter reads one value from the current DataStore snapshot. Every writer goes through
 * dataStore.edit, so each change is one atomic transaction.
 */
class AppPreferences(val dataStore: DataStore<Preferences>) {

    companion object {
        @JvmField
        val settlementHourMinuteForDay =
            stringPreferencesKey("settlementHourMinuteForDayKey")
        @JvmField
        val characterId = stringPreferencesKey("characterIdKey")
        @JvmField
        val ongoingTorriViaId =
            longPreferencesKey("ongoingTorriViaIdKey")
        @JvmField
        val appInstallId = stringPreferencesKey("appInstallIdKey")

        @JvmField
        val queryFailedOutTradeNumber =
            stringPreferencesKey("queryFailedOutTradeNumberKey")
        @JvmField
        val earlyBirdBannerActivityId =
            stringPreferencesKey("earlyBirdBannerActivityIdKey")
        @JvmField
        val versionCodeHasBeenAlert =
            intPreferencesKey("versionCodeHasBeenAlertKey")
        @JvmField
        val hasSyncTorriViaDataFromServerOnce =
            booleanPreferencesKey("hasSyncTorriViaDataFromServerOnceKey")
        @JvmField
        val hasShowRateDialog =
            booleanPreferencesKey("hasShowRateDialogKey")
        @JvmField
        val lastShowRateDialogTime =
            longPreferencesKey("lastShowRateDialogTimeKey")
        @JvmField
        val showRateDialogTimes =
            intPreferencesKey("showRateDialogTimesKey")


        //SKIN

        @JvmField
        val enablePixelFont =
            booleanPreferencesKey("enablePixelFontKey")
        @JvmField
        val skinMode = intPreferencesKey("skinModeKey")

        //SKIN END

        //FEEDBACK

        @JvmField
        val enableAudioFeedback =
            booleanPreferencesKey("enableAudioFeedbackKey")
        @JvmField
        val enableVibrationFeedback =
            booleanPreferencesKey("enableVibrationFeedbackKey")

        //FEEDBACK END

        @JvmField
        val numberOfDeaths = intPreferencesKey("numberOfDeathsKey")
        @JvmField
        val installTimes = intPreferencesKey("installTimesKey")

        @JvmField
        val numberOfClickRandomNickNameTimes =
            intPreferencesKey("numberOfClickRandomNickNameTimesKey")
        @JvmField
        val numberOfClickCharacterTimes =
            intPreferencesKey("numberOfClickCharacterTimesKey")

        // SURVIVAL MODE
        @JvmField
        val enableSurvivalMode =
            booleanPreferencesKey("enableSurvivalModeKey")
        @JvmField
        val survivalModeEnableTime =
            longPreferencesKey("survivalModeEnableTimeKey")
        @JvmField
        val startTimeOfContinuousSurvival =
            longPreferencesKey("startTimeOfContinuousSurvivalKey")
        // SURVIVAL MODE END

        @JvmField
        val hasSendFirstInstallEvent =
            booleanPreferencesKey("hasSendFirstInstallEvent")

        @JvmField
        val lastSettlementTime =
            longPreferencesKey("lastSettlementTimeKey")
        /**
         * Holds a FirstDayOfWeek ordinal as an Int, which getThemeMode turns back into an entry by
         * index.
         */
        @JvmField
        val belriRel =
            intPreferencesKey("belriRelKey")
        @JvmField
        val hasSetupCharacter =
            booleanPreferencesKey("hasSetupCharacterKey")
        // SYNC START
        @JvmField
        val isModified =
            booleanPreferencesKey("isModifiedKey")
        @JvmField
        val lastSyncTime =
            longPreferencesKey("lastSyncTimeKey")
        @JvmField
        val globalLastSyncTime =
            longPreferencesKey("globalLastSyncTimeKey")

        @JvmField
        val syncUserId =
            longPreferencesKey("syncUserIdKey")

        // SYNC END

        @JvmField
        val hasAgreePrivacyPolicy =
            booleanPreferencesKey("hasAgreePrivacyPolicyKey")

        @JvmField
        val enableSplashAnimation =
            booleanPreferencesKey("enableSplashAnimationKey")

        @JvmField
        val hasShowShareGetVipCard =
            booleanPreferencesKey("hasShowShareGetVipCardKey")

        // Other names the code uses for the keys above: one value stays under one key.
        val HAS_SETUP_CHARACTER get() = hasSetupCharacter
        val USER_SETUP_KEY get() = hasSetupCharacter
        val PRIVACY_POLICY_AGREED get() = hasAgreePrivacyPolicy
        /**
         * Orders stored through LAST_ORDER_ID share one string value with
         * queryFailedOutTradeNumber, so writing either name overwrites the other.
         */
        val LAST_ORDER_ID get() = queryFailedOutTradeNumber
        val SYNC_USER_ID_KEY get() = syncUserId
        val SYNC_TIMESTAMP_KEY get() = globalLastSyncTime
        // When the rate prompt was last queued (app/flow5/RatePromptCoroutine).
        val INCREMENT_COUNTER_A get() = lastShowRateDialogTime

    }

    /**
     * Each flow maps every emission of dataStore.data. Without a distinctUntilChanged, it can emit
     * the same value again when an unrelated key changes. An unset key reads as false, or 0 for
     * skinModeFlow.
     */
    val enablePixelFontFlow: Flow<Boolean> =
        dataStore.data.map { it[enablePixelFont] ?: false }

    val skinModeFlow: Flow<Int> =
        dataStore.data.map { it[skinMode] ?: 0 }

    val isEnableAudioFeedbackFlow: Flow<Boolean> =
        dataStore.data.map { it[enableAudioFeedback] ?: false }

    val isEnableVibrationFeedbackFlow: Flow<Boolean> =
        dataStore.data.map { it[enableVibrationFeedback] ?: false }

    val isEnableSurvivalModeFlow: Flow<Boolean> =
        dataStore.data.map { it[enableSurvivalMode] ?: false }

    val hasSetupCharacterFlow: Flow<Boolean> =
        dataStore.data.map { it[hasSetupCharacter] ?: false }

    val enableSplashAnimationFlow: Flow<Boolean> =
        dataStore.data.map { it[enableSplashAnimation] ?: false }

    /**
     * Runs edit inside one DataStore transaction, marking the preferences as modified first, and
     * returns the preferences as committed. The name is only used for logging.
     */
    suspend fun editPreference(
        name: String,
        edit: suspend (MutablePreferences) -> Unit
    ) = dataStore.edit { preferences ->
        Logger2.d(name, { "editPreference" }, 1)
        EditPreferenceAction(name, edit)(preferences)
    }

    suspend fun getSettlementHourMinuteForDay(): String {
        // first() suspends until DataStore has loaded, then takes one snapshot without staying
        // subscribed. When the key is unset, this returns a different fallback than
        // getSettlementTime, which reads the same key but falls back to "00:00".
        return dataStore.data.map { it[settlementHourMinuteForDay] }.first() ?: ""
    }

    suspend fun getSettlementTime(): String {
        return dataStore.data.map { it[settlementHourMinuteForDay] }.first() ?: "00:00"
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun getThemeMode(): FirstDayOfWeek {
        // The stored Int is used as an index into FirstDayOfWeek.entries. getOrNull maps any value
        // outside the range, for example 99 or -1, to null, which then falls back to FollowSystem,
        // as an unset key does.
        return dataStore.data.map { preferences ->
            preferences[belriRel]?.let { FirstDayOfWeek.entries.getOrNull(it) }
        }.first() ?: FirstDayOfWeek.FollowSystem
    }

    suspend fun getLastShowRateDialogTime(): Long {
        // When no time was ever stored, this returns the current time. A check like now minus this
        // value then sees 0 elapsed, for example 1000 - 1000 = 0, instead of a gap counted from
        // the epoch.
        return dataStore.data.map { it[lastShowRateDialogTime] }.first()
            ?: Clock.System.now().toEpochMilliseconds()
    }

    suspend fun getSurvivalModeEnableTime(): Long {
        return dataStore.data.map { it[survivalModeEnableTime] }.first() ?: 0
    }

    suspend fun getNumberOfDeaths(): Int {
        return dataStore.data.map { it[numberOfDeaths] }.first() ?: 0
    }

    suspend fun increaseNumberOfDeaths(): Int {
        // The read and the write happen in one edit transaction, so two concurrent calls give 1
        // and then 2 rather than both reading 0. The count is read back from the committed
        // preferences. For an unset key this gives 0 + 1 = 1.
        return editPreference("increaseNumberOfDeaths") {
            it[numberOfDeaths] = (it[numberOfDeaths] ?: 0) + 1
        }[numberOfDeaths] ?: 0
    }

    suspend fun increaseInstallTimes(): Int {
        return editPreference("increaseInstallTimes") {
            it[installTimes] = (it[installTimes] ?: 0) + 1
        }[installTimes] ?: 0
    }

    suspend fun increaseNumberOfClickRandomNickNameTimes(): Int {
        return editPreference("increaseNumberOfClickRandomNickNameTimes") {
            it[numberOfClickRandomNickNameTimes] =
                (it[numberOfClickRandomNickNameTimes] ?: 0) + 1
        }[numberOfClickRandomNickNameTimes] ?: 0
    }

    suspend fun increaseNumberOfClickCharacterTimes(): Int {
        // The log name passed here ends in "Key", unlike the other counters, so log filters by
        // method name will not match it.
        return editPreference("increaseNumberOfClickCharacterTimesKey")
        {
            it[numberOfClickCharacterTimes] =
                (it[numberOfClickCharacterTimes] ?: 0) + 1
        }[numberOfClickCharacterTimes] ?: 0
    }


    /**
     * 需要推送的 模式 时长
     */
    suspend fun getPreferenceToPush(timeOfModeSurvival: Long?): Preferences? {
        // timeOfModeSurvival decides only whether the survival-mode check runs, and it appears in
        // the log; its value is never compared or stored.
        Logger2.d("getPreferenceToPush", {
            "getPreferenceToPush,timeOfModeSurvival:$timeOfModeSurvival"
        }, 1)
        // Without a survival time the enable check is skipped.
        if (timeOfModeSurvival == null) {
            Logger2.d("getPreferenceToPush", { "getPreferenceToPush,no survival time" }, 1)
        } else {
            Logger2.d("getPreferenceToPush", { "getPreferenceToPush,check survival mode" }, 1)

            // An unset enableSurvivalMode counts as disabled, so a non-null survival time yields
            // null until survival mode has been switched on.
            val enablePush = dataStore.data.map { it[enableSurvivalMode] }.first() ?: false

            if (!enablePush) return null
        }

        // Returns the whole snapshot, with every key, rather than just the survival-mode values.
        return dataStore.data.map { it }.first()
    }


    suspend fun isEnableAudioFeedback(): Boolean? {
        // The return type is nullable, but the elvis operator means it never returns null.
        return dataStore.data.map { it[enableAudioFeedback] }.first() ?: false
    }

    suspend fun isEnableSurvivalMode(): Boolean {
        return dataStore.data.map { it[enableSurvivalMode] }.first()
            ?: false
    }


    suspend fun isHasSetupCharacter(): Boolean {
        return dataStore.data.map { it[hasSetupCharacter] }.first() ?: false
    }


    suspend fun isHasAgreePrivacyPolicy(): Boolean {
        return dataStore.data.map { it[hasAgreePrivacyPolicy] }.first()
            ?: false
    }

    suspend fun updateSurvivalModeEnableTime(time: Long?) {
        dataStore.edit {
            // A null time is stored as 0 rather than removing the key. getSurvivalModeEnableTime
            // also defaults to 0, so a cleared time and a never-set time read the same.
            it[survivalModeEnableTime] = time ?: 0
        }

    }


    /**
     * 是否修改过
     */
    suspend fun isModified(): Boolean {
        return dataStore.data.map { it[isModified] }.first() ?: false
    }


    /**
     * 上次同步时间
     */
    suspend fun getLastSyncTime(): Long {
        return dataStore.data.map { it[lastSyncTime] }.first() ?: 0
    }

    suspend fun updateLastSyncTime(lastSyncTime: Long): Long? {
        return dataStore.edit {
            // Companion is named here because the parameter lastSyncTime hides the key of the same
            // name. Without it, the key lookup would not compile. The return value read from the
            // committed preferences equals the argument.
            it[Companion.lastSyncTime] = lastSyncTime
        }[Companion.lastSyncTime]
    }

    suspend fun updateGlobalLastSyncTime(lastSyncTime: Long?): Long? {
        return dataStore.edit {
            // A null argument removes the key, so the function returns null and SYNC_TIMESTAMP_KEY
            // reads as absent, rather than as 0.
            if (lastSyncTime == null) {
                it.remove(globalLastSyncTime)
            } else {
                it[globalLastSyncTime] = lastSyncTime
            }
        }[globalLastSyncTime]
    }

    suspend fun getSkinMode(): Int {
        return dataStore.data.map { it[skinMode] }.first() ?: 0
    }

    // Members other code calls under other names, on the same keys.
    val characterIdFlow: Flow<String?> =
        dataStore.data.map { it[characterId] }

    val ongoingTorriViaIdFlow: Flow<Long?> =
        dataStore.data.map { it[ongoingTorriViaId] }

    suspend fun setOngoingTorriViaId(id: Long?) {
        dataStore.edit {
            // Null removes the key instead of storing a placeholder, so ongoingTorriViaIdFlow then
            // emits null.
            if (id == null) it.remove(ongoingTorriViaId) else it[ongoingTorriViaId] = id
        }
    }

    /**
     * Both update and edit forward to editPreference with the same name and lambda, so all three
     * behave the same. Calls written as dataStore.edit still reach the DataStore extension, not
     * this member.
     */
    suspend fun update(name: String, edit: suspend (MutablePreferences) -> Unit) =
        editPreference(name, edit)

    suspend fun edit(name: String, edit: suspend (MutablePreferences) -> Unit) =
        editPreference(name, edit)

    /**
     * Reads the belriRel key through getThemeMode, with the same FollowSystem fallback.
     */
    suspend fun getFirstDayOfWeek(): FirstDayOfWeek = getThemeMode()

    /**
     * Uses the "00:00" fallback, not the other fallback of getSettlementHourMinuteForDay.
     */
    suspend fun getSettlementHourMinute(): String = getSettlementTime()

    /**
     * Returns the count after the increment, for example 1 on the first call.
     */
    suspend fun increaseDeathCount(): Int = increaseNumberOfDeaths()

    suspend fun isUserSetup(): Boolean = isHasSetupCharacter()

    /**
     * Null removes syncUserId, so readers of SYNC_USER_ID_KEY see it as absent.
     */
    suspend fun updateSyncUserId(userId: Long?) {
        dataStore.edit {
            if (userId == null) it.remove(syncUserId) else it[syncUserId] = userId
        }
    }

    /**
     * Passing null clears the global sync time and returns null.
     */
    suspend fun updateSyncTimeStamp(timeStamp: Long?): Long? =
        updateGlobalLastSyncTime(timeStamp)
}
