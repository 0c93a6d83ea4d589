package sync2

import android.util.Log
import androidx.datastore.preferences.core.edit
import app.remote.model.PreferenceDTO
import app.model.FirstDayOfWeek
import app.model.SkinMode
import app.network.ClientManagerHolder
import app.network.HttpClientManager
import app.prefs.AppPreferences
import app.prefs.LocalAuthStore
import app.remote.model.PullAllDataRequest
import app.remote.model.PullAllDataResponse
import app.remote.model.PushAllDataRequest
import app.remote.model.PushAllDataResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import logging.Logger2

// SyncAllDataUseCase3 names the pull and push use cases by these names; the Koin definition hands it
// SyncAllDataUseCase and SyncAllDataUseCase2.
typealias PushAllDataUseCase = SyncAllDataUseCase2

/** The push as SyncAllDataUseCase3 and SyncContinuation call it. */
suspend fun SyncAllDataUseCase2.syncAllData() = invoke()

typealias SyncStatus = app.sync.SyncStatus

/** The shared sync lock: one pull and push at a time. */
val syncMutex = kotlinx.coroutines.sync.Mutex()

// The server's sync calls, as the use cases reach them through the holder.
val ClientManagerHolder.service: HttpClientManager get() = httpClientManager

suspend fun HttpClientManager.pull(request: PullAllDataRequest) = syncPull(request)

suspend fun HttpClientManager.pushAllData(request: PushAllDataRequest) = syncPush(request)

// The pull's names for PullAllDataResponse's fields.
val PullAllDataResponse.serverSyncTimeStamp: Long? get() = latestSyncTime
val PullAllDataResponse.resetTimeStamp: Long? get() = resetTime
val PullAllDataResponse.bossDamageLogs get() = torriViaDamageLogs
val PullAllDataResponse.bossParticipationLogs get() = torriViaParticipations
val PullAllDataResponse.bossBadgeLogs get() = torriViaBadgeList
val PullAllDataResponse.inventories get() = ownedCharacterCustomizationList
fun PullAllDataResponse.isEmpty() = hasNoData()

/** The signed-in user (null when signed out), as the pull reads it. */
val LocalAuthStore.currentUser get() = tokensFlow

/** The id this installation registered with the server; empty before it registered. */
suspend fun AppPreferences.getAppInstallId(): String =
    dataStore.data.map { it[AppPreferences.appInstallId] }.first() ?: ""

/** Runs block, logging its name and any failure under the sync's tag; the failure goes on. */
suspend fun <T> AppPreferences.runLogged(name: String, block: suspend AppPreferences.() -> T): T =
    try {
        block()
    } catch (e: Exception) {
        Log.e("SyncAllDataUseCase", "$name failed", e)
        throw e
    }


// Log call forms of the sync use cases, handed on to android.util.Log.
fun Logger2.info(message: String, tag: String) {
    Log.i(tag, message)
}

fun Logger2.error(message: String, tag: String) {
    Log.e(tag, message)
}

fun Logger2.info(priority: Int, txt: String, tag: String) {
    Log.println(priority, tag, txt)
}

fun Logger2.warn(priority: Int, txt: String, tag: String) {
    Log.println(Log.WARN, tag, txt)
}

fun Logger2.c(s: String, n: String) {
    Log.i(n, s)
}

fun Logger2.a(s: String, n: String) {
    Log.e(n, s)
}

/** The push's answer as one indented JSON text, for the log. */
fun PushAllDataResponse.toPrettyString(): String = prettyJson.encodeToString(PushAllDataResponse.serializer(), this)

private val prettyJson = kotlinx.serialization.json.Json { prettyPrint = true }

/**
 * Stores the pulled preferences in one edit; its compiled form is app.prefs.SaveRecordAction. The
 * stored preferences then count as synced: isModified is cleared, a missing latestSyncTime is
 * stored as 0, and a missing start time of continuous survival keeps the stored one.
 */
suspend fun AppPreferences.applyPreference(dto: PreferenceDTO) = dataStore.edit { preferences ->
    preferences[AppPreferences.skinMode] = dto.skinMode.code
    preferences[AppPreferences.enableVibrationFeedback] = dto.enableVibrationFeedback
    preferences[AppPreferences.enableAudioFeedback] = dto.enableAudioFeedback
    preferences[AppPreferences.enablePixelFont] = dto.enablePixelFont
    preferences[AppPreferences.numberOfDeaths] = dto.numberOfDeaths
    preferences[AppPreferences.enableSurvivalMode] = dto.enableSurvivalMode
    preferences[AppPreferences.survivalModeEnableTime] = dto.survivalModeEnableTime
    preferences[AppPreferences.installTimes] = dto.installTimes
    preferences[AppPreferences.numberOfClickRandomNickNameTimes] = dto.numberOfClickRandomNickNameTimes
    preferences[AppPreferences.hasSetupCharacter] = dto.hasSetupCharacter
    preferences[AppPreferences.lastSettlementTime] = dto.lastSettlementTime
    preferences[AppPreferences.numberOfClickCharacterTimes] = dto.numberOfClickCharacterTimesKey
    preferences[AppPreferences.lastSyncTime] = dto.latestSyncTime ?: 0L
    preferences[AppPreferences.isModified] = false
    dto.startTimeOfContinuousSurvival?.let { preferences[AppPreferences.startTimeOfContinuousSurvival] = it }
    preferences[AppPreferences.characterId] = dto.characterId
    preferences[AppPreferences.settlementHourMinuteForDay] = dto.settlementHourMinute
    preferences[AppPreferences.enableSplashAnimation] = dto.enableSplashAnimation
    preferences[AppPreferences.belriRel] = dto.firstDayOfWeek.value
}

/**
 * The preferences as the push sends them: always on a first push (no sync time), otherwise only
 * when a setting changed since (isModified). Unset keys go out as the getters' defaults.
 */
suspend fun AppPreferences.pushPreferenceIfNeeded(lastSyncTime: Long?): PreferenceDTO? {
    if (lastSyncTime != null && !isModified()) return null
    val preferences = dataStore.data.first()
    return PreferenceDTO(
        enablePixelFont = preferences[AppPreferences.enablePixelFont] ?: false,
        skinMode = SkinMode.entries.firstOrNull { it.code == preferences[AppPreferences.skinMode] } ?: SkinMode.FollowSystem,
        enableAudioFeedback = preferences[AppPreferences.enableAudioFeedback] ?: false,
        enableVibrationFeedback = preferences[AppPreferences.enableVibrationFeedback] ?: false,
        numberOfDeaths = preferences[AppPreferences.numberOfDeaths] ?: 0,
        numberOfClickRandomNickNameTimes = preferences[AppPreferences.numberOfClickRandomNickNameTimes] ?: 0,
        numberOfClickCharacterTimesKey = preferences[AppPreferences.numberOfClickCharacterTimes] ?: 0,
        enableSurvivalMode = preferences[AppPreferences.enableSurvivalMode] ?: false,
        survivalModeEnableTime = preferences[AppPreferences.survivalModeEnableTime] ?: 0L,
        lastSettlementTime = preferences[AppPreferences.lastSettlementTime] ?: 0L,
        hasSetupCharacter = preferences[AppPreferences.hasSetupCharacter] ?: false,
        installTimes = preferences[AppPreferences.installTimes] ?: 0,
        latestSyncTime = preferences[AppPreferences.lastSyncTime],
        startTimeOfContinuousSurvival = preferences[AppPreferences.startTimeOfContinuousSurvival],
        characterId = preferences[AppPreferences.characterId] ?: "",
        settlementHourMinute = preferences[AppPreferences.settlementHourMinuteForDay] ?: "00:00",
        enableSplashAnimation = preferences[AppPreferences.enableSplashAnimation] ?: false,
        firstDayOfWeek = FirstDayOfWeek.entries.firstOrNull { it.value == preferences[AppPreferences.belriRel] }
            ?: FirstDayOfWeek.FollowSystem,
    )
}

/** A sync time as local date and time, for the push's log lines. */
fun Long.toDateTime(): String = util.formatTimeStamp(this)
