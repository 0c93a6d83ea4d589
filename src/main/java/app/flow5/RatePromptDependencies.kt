/*
 * Groups the event bus, preferences store, coroutine scope and string provider that
 * RatePromptCoroutine reads.
 */
package app.flow5

import app.melsaro.util.ResourceProvider
import app.prefs.ChallengeEventBus
import app.prefs.PreferencesKeys2
import kotlinx.coroutines.CoroutineScope

class RatePromptDependencies(
    val appEventRepository: ChallengeEventBus,
    val appSettingRepository: PreferencesKeys2,
    val coroutineScope: CoroutineScope,
    val resourceProvider: ResourceProvider,
)
