package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
     * of the state has emitted. The boss, store and overview contents come from their parts.
     */
    @Composable
    @JvmStatic
    fun HomeScreen(
        navigateToCharacterEditScreen: () -> Unit,
        navigateToTaskEdit: (UUID?) -> Unit,
        navigateToTaskDetailScreen: (TaskDetailArgument, UUID?) -> Unit,
        modifier: Modifier = Modifier,
        viewModel: MainScreenViewModel = koinViewModel(),
        bossBanner: @Composable BoxScope.() -> Unit = {},
        bossContent: @Composable () -> Unit = {},
        storeContent: @Composable (BackpackScreenState) -> Unit = {},
        overviewContent: @Composable () -> Unit = {},
    ) {
        val state = viewModel.uiState.collectAsState().value ?: return
        Column(modifier.fillMaxSize()) {
            HomeHeader(state, bossBanner)
            Box(Modifier.weight(1f)) {
                when (state.selectedTab) {
                    TabType.Task -> MainRoute(
                        navigateToCharacterEditScreen = navigateToCharacterEditScreen,
                        characters = state.storeScreenUiState.characterProfile,
                        taskProgress = state.todayTaskProgress,
                        navigateToTaskEdit = navigateToTaskEdit,
                        navigateToTaskDetailScreen = navigateToTaskDetailScreen,
                        onHomeTaskSizeChange = 0f,
                    )
                    TabType.Boss -> bossContent()
                    TabType.Store -> storeContent(state.storeScreenUiState)
                    TabType.Overview -> overviewContent()
                }
            }
            val selectedIndex = state.tabs.indexOf(state.selectedTab).coerceAtLeast(0)
            PrimaryTabRow(selectedTabIndex = selectedIndex) {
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
     * character's level, health and gemstones.
     */
    @Composable
    @JvmStatic
    fun HomeHeader(state: MainScreenUiState, bossBanner: @Composable BoxScope.() -> Unit, modifier: Modifier = Modifier) {
        val colors = LocalMelsaroColors.current
        val typography = LocalMelsaroTypography.current
        if (state.shouldHideGameContent || state.selectedTab == TabType.Overview) {
            Text(
                stringResource(R.string.hello_adventurer, state.overviewTitle),
                modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                color = colors.onViewBackground,
                style = typography.title2,
            )
        } else if (state.selectedTab == TabType.Boss) {
            Box(
                modifier.fillMaxWidth().background(state.challengeTopBarContainerColor ?: colors.onViewBackground),
                content = bossBanner,
            )
        } else {
            Row(
                modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                HeaderStat(R.drawable.level, R.string.level, state.level.value.toString())
                HeaderStat(R.drawable.health, R.string.health_name, "${state.health.current}/${state.health.total}")
                HeaderStat(R.drawable.gemstone, R.string.gemstone, state.gemstone.toString())
            }
        }
    }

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
        TabType.Task -> R.string.home_tab_task
        TabType.Boss -> R.string.home_tab_boss
        TabType.Store -> R.string.home_tab_store
        TabType.Overview -> R.string.home_tab_overview
    }
