package app.tempstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.viewModelScope
import app.helper.ServiceUrlProvider
import app.model.LocalizedText
import app.model.TorriVia
import app.model.TorriViaRanking
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import app.theme.MelsaroColors
import app.theme.MelsaroTypography
import app.ui.ScreenSize
import kotlinx.coroutines.flow.StateFlow
import app.torrivia.flow
import kotlinx.coroutines.launch

// BossScreenViewModel's members under the names the sheet (TorriViaRoute) calls.

val BossScreenViewModel.uiState: StateFlow<BossState?> get() = screenState

/** The list's saved scroll position. */
val BossScreenViewModel.scrollPosition: StateFlow<ScreenSize> get() = bossStateFlow

/** Loads the ongoing challenge and the ranking from the server (BossSyncContinuation mode 0). */
fun BossScreenViewModel.loadTorriVia() {
    viewModelScope.launch { BossSyncContinuation(0, this@loadTorriVia, 0)() }
}

fun BossScreenViewModel.saveScrollPosition(index: Int, offset: Int) {
    bossState.value = ScreenSize(index, offset)
}

/** Picks the preset task at [index]. */
fun BossScreenViewModel.onTaskItemClick(index: Int) {
    viewModelScope.launch { BossSyncContinuation(1, this@onTaskItemClick, index)() }
}

/**
 * Joins the challenge with the picked preset task; the loading indicator shows while it runs.
 * A refused join leaves the state as it was (the reason goes out on the app's event bus).
 */
fun BossScreenViewModel.onJoinClick() {
    val state = screenState.value ?: return
    val task = state.taskSelection.items.getOrNull(state.taskSelection.selectedIndex) ?: return
    viewModelScope.launch {
        tempStateFlow.value = TempState(tempStateFlow.value.selectedIndex, true)
        try {
            joinTorriViaUseCase.joinTorriVia(state.challengeId, task.presetId)
        } finally {
            tempStateFlow.value = TempState(tempStateFlow.value.selectedIndex, false)
        }
    }
}

// The model's fields under the names BossStateLoader reads.
internal val TorriVia.themeColor: String get() = backgroundColor
internal val TorriVia.bossHp: Long get() = bossHealth
internal val TorriVia.bossImagePath: String get() = bossImage
internal val TorriVia.backgroundImagePath: String get() = backgroundImage
internal val TorriVia.bossName: LocalizedText get() = name
internal fun LocalizedText.getText(languageTag: String): String = localize(languageTag)
internal val TorriViaRanking.rank: Long get() = ranking
internal fun ServiceUrlProvider.getImageRequestUrl(path: String): String = buildServiceUrl(path)

// A task item's fields under the names the sheet reads.
val JoinedChallenge.task: TaskItem get() = taskItem
val TaskItem.id: Long get() = presetId
val TaskItem.iconRes: Int get() = image

// The theme under the names the sheet reads.
internal val MelsaroColors.Companion.current: MelsaroColors
    @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current
internal val MelsaroTypography.Companion.current: MelsaroTypography
    @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current
internal val MelsaroColors.textPrimary: Color get() = onViewBackground
internal val MelsaroColors.textSecondary: Color get() = captionGray
internal val MelsaroColors.textTertiary: Color get() = gray
internal val MelsaroColors.textHint: Color get() = gray3
internal val MelsaroColors.divider: Color get() = gray4
internal val MelsaroTypography.body: TextStyle get() = content

/** A use case's flow, read as repository.dataSource.flow by the view model. */
class UseCaseFlow<T>(val flow: kotlinx.coroutines.flow.Flow<T>) {
    val dataSource: UseCaseFlow<T> get() = this
}

internal val app.challenge.GetTorriViaParticipationAndTaskFlowUseCase.repository get() = UseCaseFlow(invoke())

internal val app.torrivia.TorriViaDependencies.repository get() = UseCaseFlow(flow)
