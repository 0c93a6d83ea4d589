/*
 * A suspend lambda that follows the picker's selected index and reports the value stored at that
 * index.
 */
package app.ui4

import androidx.compose.runtime.snapshotFlow
import app.di3.NumberPickerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Reports each value the picker settles on to [onValueChange].
 */
class IconCollectLambda(
    private val state: NumberPickerState,
    private val onValueChange: (Int) -> Unit,
    private val values: IntArray
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest drops an unfinished callback once a newer index arrives, and every index
        // must lie within values.
        snapshotFlow { state.selectedIndex }.collectLatest { index -> onValueChange(values[index]) }
    }
}
