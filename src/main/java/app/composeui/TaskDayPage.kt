/*
 * Draws one day's page of the task tab, the task's bottom sheet content, and the scroll link that
 * collapses the character card. TaskDayPage keeps its own copy of the day's rows while a drag
 * runs. Each drag step asks moveDraggedRow whether the row has passed half of its neighbour; if so
 * it swaps them and takes the neighbour's height off the drag offset. On release the reordered
 * rows go to onDragStop. CollapsingHeaderConnection holds the card offset as snapshot state, and
 * headerHeight is derived from it, so anything reading headerHeight follows the scrolls.
 */
package app.composeui

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.State
import app.model.ItemLoadState
import dimens.HorizontalPadding
import feedback.CoroutineScopeRef
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope

/**
 * One day's page: its tasks, the divider before those with nothing to check in, or the empty view.
 * A long press drags a row; letting go reports the new order.
 */
@Composable
fun TaskDayPage(
    page: Int,
    uiState: TaskScreenState,
    homeTaskSize: Float,
    feedback: CoroutineScopeRef,
    onTaskItemClick: (ListItem) -> Unit,
    onTaskCheck: (ListItem) -> Unit,
    onDragStop: (ImmutableList<TaskUiModel>) -> Unit,
    onLazyListInitialStateChanged: (LazyListInitialState, Int) -> Unit,
) {
    // A page index outside the loaded days draws nothing.
    val day = uiState.taskDayItems.getOrNull(page) ?: return
    // Only a loaded day with no task rows shows the empty view; a day still loading draws the
    // list.
    if (day.loadState == ItemLoadState.Loaded && day.data.none { it is ListItem }) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            EmptyTaskView(Modifier.padding(top = 40.dp))
        }
        return
    }
    // A scroll state saved by the view model comes first, so the page opens where it was last
    // left.
    val listState = uiState.scrollStateMap[page] ?: rememberLazyListState()
    // Keyed on listState so that a swapped-in saved state restarts the collection; every change of
    // scroll position is reported together with the page index.
    LaunchedEffect(listState) {
        snapshotFlow { LazyListInitialState(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) }
            .collect { onLazyListInitialStateChanged(it, page) }
    }
    // The rows as dragged; they follow the page's data again whenever it changes.
    var rows by remember(day.data) { mutableStateOf(day.data.toList()) }
    // The key of the row being dragged, or null when no drag runs; only that row is translated.
    var draggedKey by remember { mutableStateOf<String?>(null) }
    var dragOffset by remember { mutableFloatStateOf(0f) }
    // The gesture callbacks are created once per row key inside pointerInput, so they read the
    // rows through this updated state and not through a stale capture.
    val currentRows by rememberUpdatedState(rows)
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = HorizontalPadding, end = HorizontalPadding, top = 8.dp, bottom = (16f + homeTaskSize).dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Rows are keyed by task id, so a moved row keeps its composition and its running
        // pointerInput while it changes place.
        items(rows, key = { it.key }) { row ->
            when (row) {
                is ListItem -> {
                    val dragging = draggedKey == row.key
                    TaskCheckItem(
                        item = row,
                        onClick = { onTaskItemClick(row) },
                        onCheckChanged = { if (row.isActive) onTaskCheck(row) },
                        modifier = Modifier
                            .graphicsLayer { translationY = if (dragging) dragOffset else 0f }
                            .pointerInput(row.key) {
                                // Dragging starts only after a long press, so plain scrolls and
                                // taps still reach the list and the checkbox.
                                detectDragGesturesAfterLongPress(
                                    onDragStart = {
                                        feedback.onLongPressFeedback()
                                        draggedKey = row.key
                                        dragOffset = 0f
                                    },
                                    onDragEnd = {
                                        draggedKey = null
                                        dragOffset = 0f
                                        onDragStop(currentRows.toImmutableList())
                                    },
                                    onDragCancel = {
                                        draggedKey = null
                                        dragOffset = 0f
                                    },
                                    onDrag = { change, amount ->
                                        change.consume()
                                        dragOffset += amount.y
                                        val moved = moveDraggedRow(listState.layoutInfo.visibleItemsInfo.map { it.key to (it.offset to it.size) }, currentRows, row.key, dragOffset)
                                        if (moved != null) {
                                            // Example: after a 40px drag down past a 60px
                                            // neighbour, the rows swap and the offset becomes 40 -
                                            // 60 = -20, so the row is drawn 20px above its new
                                            // slot, where the finger is.
                                            rows = moved.first
                                            dragOffset -= moved.second
                                        }
                                    },
                                )
                            },
                        isSelect = uiState.selectedItem == row,
                    )
                }
                // The divider has no gesture handling and cannot be dragged.
                TaskUiModel.NoClockDivider -> NoClockPlaceholder(Modifier.padding(vertical = 8.dp))
            }
        }
    }
}

/**
 * Moves the dragged row one place once it has been dragged past half of its neighbour: the new rows
 * and the distance the row's slot moved, or null when it stays. A row moves only among the rows of
 * its own section (it does not cross the divider).
 */
internal fun moveDraggedRow(
    visible: List<Pair<Any, Pair<Int, Int>>>,
    rows: List<TaskUiModel>,
    key: String,
    offset: Float,
): Pair<List<TaskUiModel>, Float>? {
    val from = rows.indexOfFirst { it.key == key }
    // An unknown key or a zero offset never moves anything.
    if (from < 0 || offset == 0f) return null
    // At most one place per call, in the direction of the offset's sign.
    val to = if (offset > 0) from + 1 else from - 1
    // The neighbour must be a task row, so a row stops at the divider and at either end of the
    // list.
    val target = rows.getOrNull(to) as? ListItem ?: return null
    // The neighbour's height comes from the layout info as (offset, size); a neighbour that is not
    // laid out blocks the move.
    val neighbour = visible.firstOrNull { it.first == target.key }?.second ?: return null
    // Example: a 60px neighbour is passed once the absolute offset reaches 30.
    if (kotlin.math.abs(offset) < neighbour.second / 2f) return null
    val moved = rows.toMutableList().apply { add(to, removeAt(from)) }
    // The distance carries the direction's sign, so the caller can subtract it from its drag
    // offset.
    return moved to (if (offset > 0) neighbour.second.toFloat() else -neighbour.second.toFloat())
}

/** The task's bottom sheet: its card, whose buttons close the sheet and then act. */
@Composable
fun TaskBottomSheetContent(sheet: TaskBottomSheet, onDismiss: () -> Unit, scope: CoroutineScope) {
    // Detail, pause and resume each hand onDismiss and the sheet to ChainedInvoker, told apart by
    // the last argument; edit calls onDismiss first and then the sheet's editTask.
    TaskDetailCard(
        task = sheet,
        onDetailClick = { ChainedInvoker(onDismiss, sheet, 0).invoke() },
        pauseTask = { ChainedInvoker(onDismiss, sheet, 1).invoke() },
        resumeTask = { ChainedInvoker(onDismiss, sheet, 2).invoke() },
        editTask = { onDismiss(); sheet.editTask() },
        modifier = Modifier,
    )
}

/**
 * Moves the character card up with the list's scrolls: scrolling up first pushes the card out of
 * view (offset down to -maxOffset), scrolling down brings it back once the list is at its top.
 * headerHeight is the room the card still takes above the pager.
 */
class CollapsingHeaderConnection(
    private val maxOffset: Float,
    initialOffset: Float,
    density: Density,
) : NestedScrollConnection {
    /**
     * Ranges from -maxOffset (card hidden) to 0 (card fully shown); a restored starting value is
     * clamped into that range.
     */
    var offset by mutableFloatStateOf(initialOffset.coerceIn(-maxOffset, 0f))
        private set

    /**
     * Reads offset as snapshot state, so it recomputes on each change; e.g. maxOffset 300px with
     * offset -100 gives 200px, converted to dp.
     */
    val headerHeight: State<Dp> = derivedStateOf { with(density) { (maxOffset + offset).toDp() } }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Before the list scrolls, only upward scrolls (negative y) are taken, so the card
        // collapses before the list moves.
        if (available.y >= 0f) return Offset.Zero
        val old = offset
        offset = (offset + available.y).coerceIn(-maxOffset, 0f)
        // Returns only what was used; e.g. offset -250, maxOffset 300 and available -80 give
        // offset -300 and return -50, leaving -30 for the list.
        return Offset(0f, offset - old)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // A downward scroll reaches the card only as the list's leftover, so the card expands only
        // once the list cannot scroll further up.
        if (available.y <= 0f) return Offset.Zero
        val old = offset
        offset = (offset + available.y).coerceIn(-maxOffset, 0f)
        return Offset(0f, offset - old)
    }
}

@Composable
fun rememberCollapsingHeaderConnection(maxOffset: Float, initialOffset: Float): CollapsingHeaderConnection {
    val density = LocalDensity.current
    // initialOffset is not a key, so changing it does not recreate the connection; a new maxOffset
    // or density does, starting from the current initialOffset.
    return remember(maxOffset, density) { CollapsingHeaderConnection(maxOffset, initialOffset, density) }
}
