/*
 * Lays out the big task-list widget as siblings inside the caller's Row. On the left is a column
 * with a clickable character image that starts MainActivity, and under it label rows for level and
 * pending-task count. After a 10dp gap comes either an empty-state box or a lazy list that fills
 * the rest. List rows come from TaskItem with kind 0, and ItemKeyLambda supplies their ids from
 * the same task list.
 */
package app.widget2

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import studio.galvelio.melsaro.MainActivity
import studio.galvelio.melsaro.R
import app.aldaza.TaskListBigWidgetState

@Composable
internal fun TaskListBigContent(state: TaskListBigWidgetState) {
    Column(
        modifier = GlanceModifier.wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TaskListBigCharacter(state)
    }
    Spacer(GlanceModifier.width(10.dp))
    // Zero tasks takes the box branch; otherwise each index from 0 to size-1 becomes one lazy
    // item.
    if (state.tasks.isEmpty()) {
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
            content = emptyLabelLambda,
        )
    } else {
        LazyColumn(
            modifier = GlanceModifier.fillMaxSize().padding(vertical = 12.dp),
        ) {
            // Ids come from each task's id hash rather than its position, so a row keeps its
            // identity when the list is reordered.
            items(count = state.tasks.size, itemId = ItemKeyLambda(0, state.tasks)) { index ->
                TaskItem(0, state.tasks, index)
            }
        }
    }
}

@Composable
internal fun TaskListBigCharacter(state: TaskListBigWidgetState) {
    val scope = LocalContext.current
    val intent = Intent(scope, MainActivity::class.java)
    LaunchAppButton(
        character = state.character,
        modifier = GlanceModifier.size(96.dp).clickable(actionStartActivity(intent)),
    )
    // Stats sit 10dp below the character; the Row lays the two label rows and the 16dp spacer
    // between them out horizontally.
    Row(
        modifier = GlanceModifier.padding(top = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TaskListBigStats(state)
    }
}

@Composable
internal fun TaskListBigStats(state: TaskListBigWidgetState) {
    val scope = LocalContext.current
    LabelRow(
        title = scope.getString(R.string.widget_level_title),
        value = state.character.level.value.toString()
    )
    Spacer(GlanceModifier.width(16.dp))
    LabelRow(
        title = scope.getString(R.string.widget_to_be_complete_title),
        value = state.tasks.size.toString()
    )
}
