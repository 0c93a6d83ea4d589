/*
 * Builds the main task screen: a day-tabbed pager of task lists, with a character progress card
 * layered over it that moves with a collapsing-header nested-scroll connection. MainRoute gets a
 * TaskListViewModel, refreshes it once, collects its uiState and one-shot events, and keeps local
 * state for the modal bottom sheet and the character dialog. It passes state and callbacks to
 * TaskPager, which keeps the pager, the tab row and the view model's current page in step and
 * renders one TaskDayPage per page. The header connection's offset is reported back to the view
 * model and also used to shift the card.
 */
package app.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import character.CharacterAvatar
import components.StatsRow
import components.habicatShadow
import components.noRippleClickable
import dialog.CharacterDialog
import dimens.HorizontalPadding
import effects.LocalTaskFeedback
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import app.model.GameCharacter
import app.model.TaskProgress
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R
import tabs.TaskDayTabRow
import theme.LocalHabicatColors
import theme.LocalHabicatShadows
import theme.LocalHabicatShapes
import theme.LocalHabicatTypography

/**
 * In this file it is used once: MainRoute converts it to pixels and passes it to
 * rememberCollapsingHeaderConnection.
 */
val CardWidth = 140.dp

@Composable
fun CharacterProgressCard(
    characters: GameCharacter,
    onCharacterClick: () -> Unit,
    taskProgress: TaskProgress,
    modifier: Modifier = Modifier,
) {
    // The outer paddings come before the shadow and background, so the card is inset from the
    // screen edges; the last horizontal padding insets the content inside the card.
    Row(
        modifier = modifier
            .padding(top = 16.dp)
            .padding(horizontal = HorizontalPadding)
            .habicatShadow(LocalHabicatShapes.current.card, LocalHabicatShadows.current.card)
            .background(LocalHabicatColors.current.cardBackground, LocalHabicatShapes.current.card)
            .height(116.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 2dp and 10dp paddings are applied before fillMaxHeight, so inside the 116dp row the
        // avatar content is 116 - 24 = 92dp tall, and aspectRatio(1f) makes it 92dp wide.
        CharacterAvatar(
            characters = characters,
            modifier = Modifier
                .padding(2.dp)
                .padding(vertical = 10.dp)
                .noRippleClickable(onCharacterClick)
                .fillMaxHeight()
                .aspectRatio(1f),
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val levelState = characters.levelState
            // The experience cap is level / 4 * 8 + 20. With integer levels the division
            // truncates, so the cap rises by 8 every four levels: levels 0–3 give 20, and level 7
            // gives 1 * 8 + 20 = 28.
            StatsRow(
                stringResource(R.string.current_exp),
                levelState.exp,
                levelState.level / 4 * 8 + 20L,
                LocalHabicatColors.current.expBar,
                null,
            )
            StatsRow(
                stringResource(R.string.today_complete_tasks),
                taskProgress.completed,
                taskProgress.total,
                LocalHabicatColors.current.taskBar,
                null,
            )
        }
    }
}

@Composable
fun NoClockPlaceholder(modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(17.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HorizontalDivider(Modifier.weight(1f), 1.dp, LocalHabicatColors.current.divider)
        Text(
            text = stringResource(R.string.no_need_to_clock),
            color = LocalHabicatColors.current.textSecondary,
            style = LocalHabicatTypography.current.caption,
        )
        HorizontalDivider(Modifier.weight(1f), 1.dp, LocalHabicatColors.current.divider)
    }
}

/**
 * Owns the screen-level state: the active bottom sheet, the character dialog flag and the header
 * connection. View model events decide navigation and which sheet is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainRoute(
    navigateToCharacterEditScreen: () -> Unit,
    characters: GameCharacter,
    taskProgress: TaskProgress,
    navigateToTaskEdit: (TaskId?) -> Unit,
    navigateToTaskDetailScreen: (TaskDetailArgument, TaskId?) -> Unit,
    onHomeTaskSizeChange: Float,
    viewModel: TaskListViewModel = koinViewModel(),
) {
    // Keyed on Unit, so refresh runs once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }
    val uiState by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // Null means no sheet is shown; only a ShowBottomSheet event sets it.
    var bottomSheet by remember { mutableStateOf<TaskBottomSheet?>(null) }

    // Copied to a local val because a delegated var can't be smart-cast, and the sheet content
    // needs a non-null value.
    val sheet = bottomSheet
    if (sheet != null) {
        // This state exists only while a sheet is shown; skipPartiallyExpanded makes the sheet
        // open straight to full height.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Animates the sheet out before clearing it
        val hideSheet: () -> Unit = {
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                // invokeOnCompletion also runs if the hide is cancelled, so the sheet is cleared
                // only when it has really left the screen.
                if (!sheetState.isVisible) {
                    bottomSheet = null
                }
            }
        }
        ModalBottomSheet(
            onDismissRequest = { hideSheet() },
            sheetState = sheetState,
            shape = LocalHabicatShapes.current.bottomSheet,
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0) },
        ) {
            // The content gets the same hideSheet as the dismiss request, so closing from inside
            // the sheet animates out in the same way.
            TaskBottomSheetContent(sheet = sheet, onDismiss = hideSheet, scope = scope)
        }
    }

    LaunchedEffect(Unit) {
        // Collected for as long as this is composed; a new ShowBottomSheet replaces whatever sheet
        // is currently shown.
        viewModel.events.collect { event ->
            when (event) {
                is TaskEvent.EditTask -> navigateToTaskEdit(event.taskId)
                is TaskEvent.ShowTaskDetail -> navigateToTaskDetailScreen(event.argument, event.taskId)
                is TaskEvent.ShowBottomSheet -> bottomSheet = event.sheet
            }
        }
    }

    var showCharacterDialog by remember { mutableStateOf(false) }
    if (showCharacterDialog) {
        // The first lambda only closes the dialog, and the second closes it before navigating to
        // character editing. The third switches character and leaves the dialog open.
        CharacterDialog(
            characters,
            { showCharacterDialog = false },
            {
                showCharacterDialog = false
                navigateToCharacterEditScreen()
            },
            { viewModel.onSwitchCharacter() },
        )
    }

    // Read during composition, because onTaskCheck runs outside it and can't read a
    // CompositionLocal itself.
    val feedback = LocalTaskFeedback.current
    // Seeded with the view model's stored offset; the offset is written back below, so the header
    // position is taken from the view model.
    val headerConnection = rememberCollapsingHeaderConnection(
        with(LocalDensity.current) { CardWidth.toPx() },
        viewModel.initialHeaderOffset,
    )
    LaunchedEffect(headerConnection) {
        // snapshotFlow emits only when the offset actually changes, and each change is forwarded
        // to the view model.
        snapshotFlow { headerConnection.offset }.collect { viewModel.onHeaderOffsetChanged(it) }
    }

    TaskPager(
        characters = characters,
        taskProgress = taskProgress,
        taskListViewModelScreenState = uiState,
        modifier = Modifier,
        onPageChanged = viewModel::onPageChanged,
        onCharacterClick = { showCharacterDialog = true },
        onTaskItemClick = viewModel::onTaskItemClick,
        onTaskCheck = { item -> viewModel.onTaskCheck(item, feedback) },
        onDragStop = viewModel::onDragStop,
        onHomeTaskSizeChange = onHomeTaskSizeChange,
        headerConnection = headerConnection,
        onLazyListInitialStateChanged = viewModel::onLazyListInitialStateChanged,
    )
}

/**
 * Stacks a spacer, the day tabs and the pager in a column, and draws the progress card over that
 * column at the header offset.
 */
@Composable
fun TaskPager(
    characters: GameCharacter,
    taskProgress: TaskProgress,
    taskListViewModelScreenState: TaskScreenState,
    modifier: Modifier = Modifier,
    onPageChanged: (Int) -> Unit,
    onCharacterClick: () -> Unit,
    onTaskItemClick: (TaskUiModel.ListItem) -> Unit,
    onTaskCheck: (TaskUiModel.ListItem) -> Unit,
    onDragStop: (ImmutableList<TaskUiModel>) -> Unit,
    onHomeTaskSizeChange: Float = 0f,
    headerConnection: CollapsingHeaderConnection,
    onLazyListInitialStateChanged: (LazyListInitialState, Int) -> Unit,
) {
    // nestedScroll lets headerConnection see the scrolling of the lists inside the pager first;
    // clipToBounds stops the shifted card from drawing outside this box.
    Box(
        modifier = modifier
            .clipToBounds()
            .fillMaxSize()
            .nestedScroll(headerConnection),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 4.dp),
        ) {
            val items = taskListViewModelScreenState.taskDayItems
            // When game content is hidden, neither this spacer nor the card is drawn, so the tabs
            // sit at the top.
            if (!taskListViewModelScreenState.hideGameContent) {
                // Keeps room for the character card above the pager
                Spacer(Modifier.height(headerConnection.headerHeight.value))
            }
            // initialPage is used only when the state is first remembered; the page-count lambda
            // reads the current list size each time.
            val pagerState = rememberPagerState(initialPage = taskListViewModelScreenState.currentPage) {
                taskListViewModelScreenState.taskDayItems.size
            }
            val scope = rememberCoroutineScope()
            // Rebuilt only when the items list changes.
            val titles = remember(items) { items.map { it.title }.toImmutableList() }
            val feedback = LocalTaskFeedback.current
            // The selected tab follows the screen state's currentPage, not pagerState. A tap
            // animates the pager, the change is reported through onPageChanged, and the updated
            // state then moves the tab.
            TaskDayTabRow(
                taskListViewModelScreenState.currentPage,
                { page -> scope.launch { pagerState.animateScrollToPage(page) } },
                Modifier
                    .padding(horizontal = HorizontalPadding)
                    .fillMaxWidth(),
                titles,
            )
            LaunchedEffect(pagerState) {
                // Forwards the initial page and every later change of currentPage, so the view
                // model keeps track of the visible day.
                snapshotFlow { pagerState.currentPage }.collect { onPageChanged(it) }
            }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
            ) { page ->
                TaskDayPage(
                    page = page,
                    uiState = taskListViewModelScreenState,
                    homeTaskSize = onHomeTaskSizeChange,
                    feedback = feedback,
                    onTaskItemClick = onTaskItemClick,
                    onTaskCheck = onTaskCheck,
                    onDragStop = onDragStop,
                    onLazyListInitialStateChanged = onLazyListInitialStateChanged,
                )
            }
        }
        // Placed after the Column so that it is drawn on top of the pager content inside the Box.
        if (!taskListViewModelScreenState.hideGameContent) {
            CharacterProgressCard(
                characters = characters,
                onCharacterClick = onCharacterClick,
                taskProgress = taskProgress,
                modifier = Modifier
                    .offset { IntOffset(0, headerConnection.offset.roundToInt()) }
                    .padding(bottom = 8.dp),
            )
        }
    }
}
