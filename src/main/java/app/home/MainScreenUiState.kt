/*
 * Immutable snapshot of everything the main screen draws: selected and visible tabs, character
 * stats, backpack pages, today's task progress, whether game content is hidden, and an optional
 * challenge top-bar color.
 */
package app.home

import kotlinx.collections.immutable.ImmutableList
import app.graphics.ColorValues
import app.model.Health
import app.model.Level2
import app.model.TabType
import app.model.TaskProgress
import app.store.BackpackScreenState

data class MainScreenUiState(
    val selectedTab: TabType,
    val tabs: ImmutableList<TabType>,
    val overviewTitle: String,
    val storeScreenUiState: BackpackScreenState,
    val level: Level2,
    val health: Health,
    val gemstone: Long,
    val todayTaskProgress: TaskProgress,
    val shouldHideGameContent: Boolean,
    val challengeTopBarContainerColor: ColorValues?
)
