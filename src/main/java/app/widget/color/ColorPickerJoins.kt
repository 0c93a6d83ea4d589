/*
 * Supplies the background picker for widget configuration. ColorPickerDialog collects the view
 * model's backgrounds and shows them in ColorPickerContent, a generic list that draws backgrounds
 * as colour dots and tasks as icon and title. Clicking a background calls selectBackground, which
 * saves it for this widget through the repository and then closes the picker.
 */
package app.widget.color

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.aldaza.SimpleTask
import app.theme.AppTypography
import app.theme.ThemeAccess
import app.widget.background.toColorProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import melsaro.ui.components.MelsaroTopBar
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R
import studio.melsaro.data.model.AppWidgetBackground

/** One background the picker offers. */
data class ColorListItem(val background: AppWidgetBackground)

/** The list as an immutable list. */
fun ba.a_2.F(list: List<ColorListItem>): ImmutableList<ColorListItem> = list.toImmutableList()

/**
 * The picker's list: a background as a colour dot, a task as its icon and title; a click hands
 * the item on.
 */
@Composable
fun <T> ColorPickerContent(items: List<T>, onSelect: (T) -> Unit, modifier: Modifier = Modifier) {
    /**
     * LocalContext can only be read during composition. It is captured here so each row can
     * resolve its colour provider to a concrete colour.
     */
    val context = LocalContext.current
    LazyColumn(modifier = modifier) {
        // No key is given, so rows are identified by their position in the list.
        items(items) { item ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(16.dp).testTag(
                    when (item) {
                        is ColorListItem -> "background_${item.background.id}"
                        is SimpleTask -> "task_${item.taskId}"
                        else -> "item"
                    }
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Any item that is neither a ColorListItem nor a SimpleTask produces an empty but
                // still clickable row.
                when (item) {
                    is ColorListItem -> androidx.compose.foundation.layout.Box(
                        Modifier.size(36.dp).background(item.background.toColorProvider().getColor(context), CircleShape)
                    )
                    is SimpleTask -> {
                        // The task's drawable is shown at the same 36dp size as the colour dots.
                        Image(painterResource(item.image), contentDescription = null, modifier = Modifier.size(36.dp))
                        // The title uses title2 and sits 12dp to the right of the icon.
                        Text(item.title, style = AppTypography.current.title2, modifier = Modifier.padding(start = 12.dp))
                    }
                }
            }
        }
    }
}

/** Sets the widget's background, then closes the picker. */
fun ColorPickerViewModel.selectBackground(item: ColorListItem, dismiss: () -> Unit) {
    // The completion handler runs once the job ends for any reason, including failure or
    // cancellation, so dismiss is always reached after the update attempt.
    viewModelScope.launch { appWidgetRepository.updateBackground(widgetId, item.background) }
        .invokeOnCompletion { dismiss() }
}

/** The background picker of the widget's configuration. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ColorPickerDialog(dismiss: () -> Unit, viewModel: ColorPickerViewModel = koinViewModel()) {
    // collectAsState on a StateFlow starts from the flow's current value, so the list appears
    // without a separate initial value.
    val items by (viewModel.backgrounds as StateFlow<ImmutableList<ColorListItem>>).collectAsState()
    // The back arrow in the top bar dismisses, and the list is inset by the scaffold's padding so
    // it stays clear of the bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { MelsaroTopBar(onNavigationClick = dismiss, title = stringResource(R.string.pick_color)) },
        containerColor = ThemeAccess.LocalColors.current.viewBackground,
    ) { padding ->
        ColorPickerContent(items, { viewModel.selectBackground(it, dismiss) }, Modifier.fillMaxSize().padding(padding))
    }
}
