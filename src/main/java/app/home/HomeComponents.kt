/*
 * Builds the home screen from MainScreenViewModel's UI state. HomeScreen collects the state, hands
 * it to HomeHeader, composes the selected tab's content and draws the tab row, whose clicks go
 * back to the view model's changeTab. HomeHeader picks one of three layouts from the
 * hidden-content flag and the selected tab. It takes the entries and the boss banner as slots, so
 * HomeScreen can wire the navigation into them. The private helpers draw links, stats and the
 * new-task button in the theme's LocalMelsaroColors and LocalMelsaroTypography, and titleRes
 * labels each tab.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.composeui.MainRoute
import app.composeui.TaskDetailArgument
import app.model.TabType
import app.store.BackpackScreenState
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import java.util.UUID
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R

object HomeComponents {
    /**
     * The home screen: the header for the selected tab, the tab's content and the row of the visible
     * tabs (task and overview only while game content is hidden). Nothing shows until every source
     * of the state has emitted. The boss, store and overview contents are passed in as slots. The
     * navigations are those the main graph hands it (NavigationActions kinds, in its order): the
     * header's entries (settings, badges, chest), the task tab's new task, the boss banner's rules;
     * the boss and overview contents get the ranking and the overview's links.
     */
    @Composable
    @JvmStatic
    fun HomeScreen(
        navigateToCharacterEditScreen: () -> Unit,
        navigateToBadgeListScreen: () -> Unit,
        navigateToSettingScreen: () -> Unit,
        navigateToTaskEdit: (UUID?) -> Unit,
        navigateToTaskDetailScreen: (TaskDetailArgument, UUID?) -> Unit,
        navigateToCompleteTaskListScreen: () -> Unit,
        navigateToOpenChestScreen: () -> Unit,
        navigateToStatisticsScreen: () -> Unit,
        navigateToAchievementScreen: () -> Unit,
        navigateToTorriViaRankingBoard: (Long, Long) -> Unit,
        navigateToTorriViaExplain: () -> Unit,
        modifier: Modifier = Modifier,
        viewModel: MainScreenViewModel = koinViewModel(),
        bossBanner: @Composable BoxScope.() -> Unit = {},
        bossContent: @Composable (navigateToTorriViaRankingBoard: (Long, Long) -> Unit) -> Unit = {},
        storeContent: @Composable (BackpackScreenState) -> Unit = {},
        overviewContent: @Composable (navigateToCompleteTaskListScreen: () -> Unit, navigateToBadgeListScreen: () -> Unit, navigateToStatisticsScreen: () -> Unit, navigateToAchievementScreen: () -> Unit) -> Unit = { _, _, _, _ -> },
    ) {
        // The elvis return leaves this pass empty while the state is null; the next non-null
        // emission recomposes and lays the screen out.
        val state = viewModel.uiState.collectAsState().value ?: return
        Column(modifier.fillMaxSize()) {
            // The banner slot adds the rules entry after the caller's banner, so it draws on top;
            // align works because HomeHeader runs the lambda inside its BoxScope.
            HomeHeader(
                state,
                bossBanner = {
                    bossBanner()
                    BossRulesEntry(navigateToTorriViaExplain, Modifier.align(Alignment.CenterEnd))
                },
                entries = { HeaderEntries(state.shouldHideGameContent, navigateToSettingScreen, navigateToBadgeListScreen, navigateToOpenChestScreen) },
            )
            // weight(1f) gives the tab content all the height left after the header and the tab
            // row, which keeps the tab row pinned at the bottom.
            Box(Modifier.weight(1f)) {
                // Only the selected tab's content is composed, so switching tabs drops the
                // previous tab's composition and any state it remembered.
                when (state.selectedTab) {
                    TabType.Task -> {
                        // The task tab reads the character profile from the store part of the UI
                        // state and today's progress from the same state object.
                        MainRoute(
                            navigateToCharacterEditScreen = navigateToCharacterEditScreen,
                            characters = state.storeScreenUiState.characterProfile,
                            taskProgress = state.todayTaskProgress,
                            navigateToTaskEdit = navigateToTaskEdit,
                            navigateToTaskDetailScreen = navigateToTaskDetailScreen,
                            onHomeTaskSizeChange = 0f,
                        )
                        // The button is declared after MainRoute in the same Box, so it draws
                        // above the task list at the bottom end; passing null instead of a task id
                        // asks for a new task.
                        NewTaskButton({ navigateToTaskEdit(null) }, Modifier.align(Alignment.BottomEnd))
                    }
                    TabType.Boss -> bossContent(navigateToTorriViaRankingBoard)
                    // The store slot receives the same storeScreenUiState whose characterProfile
                    // feeds the task tab.
                    TabType.Store -> storeContent(state.storeScreenUiState)
                    TabType.Overview -> overviewContent(navigateToCompleteTaskListScreen, navigateToBadgeListScreen, navigateToStatisticsScreen, navigateToAchievementScreen)
                }
            }
            // indexOf gives -1 when the selected tab is not among the visible tabs;
            // coerceAtLeast(0) then highlights the first tab, so the row never receives -1.
            val selectedIndex = state.tabs.indexOf(state.selectedTab).coerceAtLeast(0)
            PrimaryTabRow(selectedTabIndex = selectedIndex) {
                // The row has one Tab per visible tab, in state.tabs order. A click only asks the
                // view model to switch, and the highlight moves once the new state arrives.
                state.tabs.forEach { tab ->
                    Tab(
                        selected = tab == state.selectedTab,
                        onClick = { viewModel.changeTab(tab) },
                        text = { Text(stringResource(tab.titleRes)) },
                    )
                }
            }
        }
    }

    /**
     * The header: the greeting with the character's name on the overview tab and whenever game
     * content is hidden, the banner in the current challenge's colour on the boss tab, else the
     * character's level, health and gemstones; [entries] follow the greeting or the stats, on the
     * next line when the row has no room.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    @JvmStatic
    fun HomeHeader(state: MainScreenUiState, bossBanner: @Composable BoxScope.() -> Unit, modifier: Modifier = Modifier, entries: @Composable () -> Unit = {}) {
        val colors = LocalMelsaroColors.current
        val typography = LocalMelsaroTypography.current
        // Hidden game content takes precedence over the selected tab, so with it set even the boss
        // tab shows the greeting and never the banner.
        if (state.shouldHideGameContent || state.selectedTab == TabType.Overview) {
            // With SpaceBetween, the greeting sits at the start and the entries at the end while
            // both fit on one line.
            FlowRow(
                modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The greeting is the hello_adventurer format string with state.overviewTitle
                // filled in.
                Text(
                    stringResource(R.string.hello_adventurer, state.overviewTitle),
                    color = colors.onViewBackground,
                    style = typography.title2,
                )
                entries()
            }
        } else if (state.selectedTab == TabType.Boss) {
            // The banner box adds no padding of its own, so the slot sets its own layout. Without
            // a challenge colour, the background falls back to the theme's onViewBackground.
            Box(
                modifier.fillMaxWidth().background(state.challengeTopBarContainerColor ?: colors.onViewBackground),
                content = bossBanner,
            )
        } else {
            FlowRow(
                modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Level shows its value field; health shows current over total, for example
                    // 7/10; gemstones show the plain count.
                    HeaderStat(R.drawable.level, R.string.level, state.level.value.toString())
                    HeaderStat(R.drawable.health, R.string.health_name, "${state.health.current}/${state.health.total}")
                    HeaderStat(R.drawable.gemstone, R.string.gemstone, state.gemstone.toString())
                }
                entries()
            }
        }
    }

    /** The header's ways out: the chest and the badge list (game content), the settings. */
    @Composable
    private fun HeaderEntries(hideGameContent: Boolean, onSettings: () -> Unit, onBadges: () -> Unit, onChest: () -> Unit) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Hiding game content removes the chest and the badges link; the settings link is
            // shown in every case.
            if (!hideGameContent) {
                // The chest is a 28dp image with the Button role; its content description names it
                // for accessibility.
                Image(
                    painterResource(R.drawable.magic_chest),
                    stringResource(R.string.magic_chest_name),
                    Modifier.size(28.dp).clickable(role = Role.Button, onClick = onChest),
                )
                HeaderLink(stringResource(R.string.boss_challenge_badge_wall), onBadges)
            }
            HeaderLink(stringResource(R.string.setting), onSettings)
        }
    }

    /**
     * A text link in the accent colour. Because clickable comes before padding, the 4dp around the
     * text also takes taps.
     */
    @Composable
    private fun HeaderLink(text: String, onClick: () -> Unit) {
        Text(
            text,
            Modifier.clickable(role = Role.Button, onClick = onClick).padding(4.dp),
            color = LocalMelsaroColors.current.accent,
            style = LocalMelsaroTypography.current.content,
        )
    }

    /** The boss banner's entry to the challenge's rules (and leaving it). */
    @Composable
    private fun BossRulesEntry(onClick: () -> Unit, modifier: Modifier) {
        // Drawn in white regardless of theme, over the banner's colour; with clickable before
        // padding, the whole padded area is tappable.
        Text(
            stringResource(R.string.boss_challenge_tips_title),
            modifier.clickable(role = Role.Button, onClick = onClick).padding(horizontal = 20.dp, vertical = 12.dp),
            color = Color.White,
            style = LocalMelsaroTypography.current.content2,
        )
    }

    /** The task tab's new-task control: a round accent button with a plus. */
    @Composable
    private fun NewTaskButton(onClick: () -> Unit, modifier: Modifier) {
        val colors = LocalMelsaroColors.current
        val description = stringResource(R.string.empty_task_list_description)
        // Modifier order matters here. The 20dp padding stays outside, then size, clip and
        // background make the 56dp accent circle, and clickable after clip keeps the ripple round.
        // The semantics block gives screen readers the empty-task-list text as a description.
        Box(
            modifier.padding(20.dp).size(56.dp).clip(CircleShape).background(colors.accent)
                .clickable(role = Role.Button, onClick = onClick).semantics { contentDescription = description },
            contentAlignment = Alignment.Center,
        ) {
            Text("+", color = colors.onAccent, style = LocalMelsaroTypography.current.title2)
        }
    }

    /**
     * One header stat: a 20dp icon whose label string doubles as its content description, followed
     * by the value text.
     */
    @Composable
    private fun HeaderStat(icon: Int, name: Int, value: String) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(icon), stringResource(name), Modifier.size(20.dp))
            Text(value, color = LocalMelsaroColors.current.onViewBackground, style = LocalMelsaroTypography.current.content)
        }
    }
}

/** The tab's label. */
val TabType.titleRes: Int
    get() = when (this) {
        // This when is an expression without else, so it must cover every TabType; a new tab type
        // will not compile until it gets a label here.
        TabType.Task -> R.string.home_tab_task
        TabType.Boss -> R.string.home_tab_boss
        TabType.Store -> R.string.home_tab_store
        TabType.Overview -> R.string.home_tab_overview
    }
