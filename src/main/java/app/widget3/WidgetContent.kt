/*
 * Renders the widget settings screen as one scrolling column. Each widget gets a labeled
 * description row followed by a tappable preview that forwards taps to its click callback.
 */
package app.widget3

import app.model.GameCharacter
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui5.clickableArea
import studio.galvelio.melsaro.R

/**
 * Lays out the single-task and task-list widget previews, plus a level card that only appears when
 * showPinButton is true.
 */
@Composable
fun WidgetContent(
    paddingValues: PaddingValues,
    isPreview: Boolean,
    onSingleTaskClick: () -> Unit,
    onTaskListClick: () -> Unit,
    showPinButton: Boolean,
    onPinClick: () -> Unit,
    widgetInfo: GameCharacter,
) {
    // The outer padding applies the scaffold insets before fillMaxSize and scrolling. The inner 16
    // dp padding sits after verticalScroll, so it scrolls with the content.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        // isPreview swaps the description for the add-widget prompt. The positional third argument
        // is false here and true for the list row below.
        LabeledRow(
            label = stringResource(R.string.single_task_widget),
            value = stringResource(
                if (isPreview) R.string.click_to_add_app_widget else R.string.single_task_widget_preview_description
            ),
            false,
        )

        // Fixed 155 dp height, matching the other previews, and the whole area forwards taps to
        // onSingleTaskClick.
        SingleAldaZaPreview(
            Modifier
                .padding(top = 8.dp)
                .height(155.dp)
                .clickableArea { onSingleTaskClick() },
        )

        LabeledRow(
            label = stringResource(R.string.task_list_widget),
            value = stringResource(
                if (isPreview) R.string.click_to_add_app_widget else R.string.task_list_widget_section_description
            ),
            true,
            modifier = Modifier.padding(top = 16.dp),
        )

        TaskListWidgetPreview(
            Modifier
                .padding(top = 8.dp)
                .height(155.dp)
                .clickableArea { onTaskListClick() },
        )

        // The level card previews the big list widget; a tap pins it.
        if (showPinButton) {
            // The width is fixed at 330 dp, unlike the two previews above, which set only a
            // height.
            LevelCard(
                characterInfo = widgetInfo,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .size(width = 330.dp, height = 155.dp)
                    .clickableArea { onPinClick() },
            )
        }
    }
}
