/*
 * Builds a vertical wheel picker in Compose. NumberPicker turns a range or int array into text
 * rows, can trigger picker feedback when the selected index changes, and passes everything through
 * Picker to PickerLayout. PickerLayout sizes a box to the focused row plus unfocusedCount rows on
 * each side. It pads a LazyColumn with spacers at both ends and overlays a centre slot. One
 * NumberPickerState is shared: its lazyListState drives scrolling, its currentIndex picks the
 * enlarged row, and the layout writes itemCount into it.
 */
package app.di3

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import feedback.LocalPickerFeedback

/** Single picker entry; the entry at the current index is drawn at full scale, the others shrunk. */
@Composable
fun PickerScope.PickerItem(index: Int) {
    val selected = index == state.currentIndex.value
    val scale = animateFloatAsState(if (selected) 1.0f else 0.8f, label = "")
    Box(
        Modifier.graphicsLayer {
            scaleX = scale.value
            scaleY = scale.value
            // Alpha reuses the animated scale, so unselected rows fade toward 0.8 opacity as they
            // shrink, while the selected row stays fully opaque even mid-animation.
            alpha = if (selected) 1f else scale.value
        }
    ) {
        ItemContent(index)
    }
}

/**
 * Forwards every argument unchanged to PickerLayout; the default item wraps each index in
 * PickerItem's scale-and-fade effect.
 */
@Composable
fun Picker(
    modifier: Modifier,
    count: Int,
    state: NumberPickerState,
    itemSize: Dp,
    unfocusedCount: Int,
    userScrollEnabled: Boolean = true,
    focusContent: @Composable () -> Unit,
    item: @Composable PickerScope.(index: Int) -> Unit = { PickerItem(it) },
    content: @Composable (index: Int) -> Unit,
) {
    PickerLayout(
        modifier,
        count,
        state,
        itemSize,
        unfocusedCount,
        userScrollEnabled,
        focusContent,
        item,
        content,
    )
}

/** Thin lines at the top and bottom edge of the available space. */
@Composable
fun PickerDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = (if (isSystemInDarkTheme()) Color.White else Color.Black).copy(alpha = 0.2f),
) {
    // Both lines sit in one box that fills its parent, so inside a PickerSlot of item height they
    // frame the top and bottom of the centre row.
    Box(modifier.fillMaxSize()) {
        Box(
            Modifier.background(color, RectangleShape)
                .height(thickness)
                .fillMaxWidth()
                .align(Alignment.TopCenter)
        )
        Box(
            Modifier.background(color, RectangleShape)
                .height(thickness)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
    }
}

@Composable
fun NumberPicker(
    range: IntRange,
    modifier: Modifier,
    state: NumberPickerState,
    unfocusedCount: Int = 2,
    itemSize: Dp = NumberPickerDefaults.ItemSize,
    colors: NumberPickerColors = NumberPickerDefaults.colors(),
    leading: (@Composable () -> Unit)?,
    trailing: (@Composable () -> Unit)?,
) {
    // Rebuilt only when the range changes; for example, 1..3 becomes [1, 2, 3], and each value is
    // shown with toString while the index argument is ignored.
    val intArray = remember(range) { range.toList().toIntArray() }
    NumberPicker(
        intArray,
        { _, value -> value.toString() },
        modifier,
        state,
        unfocusedCount,
        itemSize,
        colors,
        leading = leading,
        trailing = trailing,
    )
}

@Composable
fun NumberPicker(
    intArray: IntArray,
    textFormat: (Int, Int) -> String,
    modifier: Modifier,
    state: NumberPickerState,
    unfocusedCount: Int = 2,
    itemSize: Dp = NumberPickerDefaults.ItemSize,
    colors: NumberPickerColors = NumberPickerDefaults.colors(),
    feedbackEnabled: Boolean = true,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    if (feedbackEnabled) {
        val feedback = LocalPickerFeedback.current
        // Seeding with initialIndex keeps the first composition silent. The effect reruns on each
        // currentIndex change and fires only on a real change: moving from 3 to 4 fires once, and
        // recomposing while on 4 fires nothing.
        val lastIndex = remember { mutableIntStateOf(state.initialIndex) }
        LaunchedEffect(state.currentIndex.value) {
            val index = state.currentIndex.value
            if (index != lastIndex.intValue) {
                lastIndex.intValue = index
                feedback.performFeedback()
            }
        }
    }
    // Each row's text comes from textFormat with both position and value; for example, index 1 of
    // [5, 10] calls textFormat(1, 10).
    Picker(
        modifier = modifier,
        count = intArray.size,
        state = state,
        itemSize = itemSize,
        unfocusedCount = unfocusedCount,
        focusContent = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // This content replaces the slot's default divider and is overlaid on the centre
                // row, not placed inside the list.
                leading?.invoke()
                trailing?.invoke()
            }
        },
    ) { index ->
        BasicText(text = textFormat(index, intArray[index]))
    }
}

@Composable
fun PickerSlot(
    modifier: Modifier = Modifier,
    isVertical: Boolean,
    size: Dp,
    content: @Composable () -> Unit = { PickerDivider() },
) {
    // isVertical picks which axis gets the fixed size; the other axis wraps its content.
    Box(
        modifier = if (isVertical) modifier.height(size) else modifier.width(size),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

@Composable
fun PickerLayout(
    modifier: Modifier,
    count: Int,
    state: NumberPickerState,
    itemSize: Dp,
    unfocusedCount: Int,
    userScrollEnabled: Boolean,
    focusContent: @Composable () -> Unit,
    item: @Composable PickerScope.(index: Int) -> Unit,
    content: @Composable (index: Int) -> Unit,
) {
    // Both values become item counts for the list, so negative input fails here with
    // IllegalArgumentException.
    require(count >= 0) { "require count >= 0" }
    require(unfocusedCount >= 0) { "require unfocusedCount >= 0" }
    // The state learns the count only after composition, and again whenever the state or count
    // changes.
    LaunchedEffect(state, count) {
        state.itemCount = count
    }
    val connection = remember(state) { PickerNestedScrollConnection(state) }
    // Refreshed on every recomposition, so density or itemSize changes reach the scroll
    // connection, which is kept per state.
    connection.itemSizePx = with(LocalDensity.current) { itemSize.toPx() }
    // the focused item plus unfocusedCount items above and below it
    val totalSize = remember(unfocusedCount, itemSize) { itemSize * (unfocusedCount * 2 + 1) }
    val scope = remember(state) { PickerScope(state) }
    // The scope persists per state, but the content lambda is rewritten each time so rows always
    // render with the latest one.
    scope.itemContent.value = content
    val scrollModifier = modifier.nestedScroll(connection)
    // With itemSize 48.dp and unfocusedCount 2, the box is 240.dp tall with at least 40.dp width;
    // a zero total leaves the modifier unsized.
    Box(
        modifier = if (totalSize > 0.dp) {
            scrollModifier.height(totalSize).widthIn(min = 40.dp)
        } else {
            scrollModifier
        },
        contentAlignment = Alignment.Center,
    ) {
        LazyColumn(
            modifier = Modifier.matchParentSize(),
            state = state.lazyListState,
            horizontalAlignment = Alignment.CenterHorizontally,
            userScrollEnabled = userScrollEnabled,
        ) {
            // The spacers let the first and last items reach the centre row; with unfocusedCount
            // 2, item i sits at list position i + 2.
            items(unfocusedCount) { Spacer(Modifier.height(itemSize)) }
            items(count) { index ->
                Box(Modifier.height(itemSize), contentAlignment = Alignment.Center) {
                    scope.item(index)
                }
            }
            items(unfocusedCount) { Spacer(Modifier.height(itemSize)) }
        }
        // Drawn after the list, so it sits on top, centred over the middle row.
        PickerSlot(Modifier.align(Alignment.Center), true, itemSize) {
            focusContent()
        }
    }
}

/**
 * The Saver restores the state after recreation; initialIndex only seeds the first creation.
 */
@Composable
fun rememberNumberPickerState(initialIndex: Int = 0): NumberPickerState =
    rememberSaveable(saver = NumberPickerState.Saver) { NumberPickerState(initialIndex) }
