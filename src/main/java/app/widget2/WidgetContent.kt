/*
 * Supplies the outer containers of the widgets: a styled single-task card, the big and small
 * task-list panels, a task row, a label/value pair, a character launcher and an app-launch tile.
 * Each container adds its background, corners and padding, then hands its state to the content
 * composables in the sibling files. Where a scale factor is taken, it multiplies radius and
 * padding so one layout serves several widget sizes. The file compiles to the JVM class
 * WidgetContent.
 */
@file:JvmName("WidgetContent")

package app.widget2

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import app.model.GameCharacter
import studio.galvelio.melsaro.R
import studio.melsaro.data.model.AppWidgetBackground
import app.aldaza.SingleAldaZaState
import app.aldaza.TaskListBigWidgetState
import app.aldaza.TaskListSmallWidgetState

internal val appIconLambda: @Composable () -> Unit = {
}

val emptyLabelLambda: @Composable () -> Unit = {
}
val openAppButtonLambda: @Composable () -> Unit = {
}

val placeholderLambda: @Composable () -> Unit = {}

@Composable
fun LaunchAppButton(
    character: GameCharacter,
    modifier: GlanceModifier,
) {
    // Any click behavior comes from the caller's modifier; the context is only passed on to
    // CharacterImage.
    val context = LocalContext.current
    Box(modifier = modifier) {
        CharacterImage(character, context)
    }
}

@Composable
fun StyledBackground(
    scale: Float,
    state: SingleAldaZaState,
    modifier: GlanceModifier,
) {
    // As an expression this when must cover every AppWidgetBackground value, so a new style fails
    // to compile until it gets a drawable here.
    val background = when (state.widgetBackground) {
        AppWidgetBackground.Style1 -> R.drawable.widget_background_1
        AppWidgetBackground.Style2 -> R.drawable.widget_background_2
        AppWidgetBackground.Style3 -> R.drawable.widget_background_3
        AppWidgetBackground.Style4 -> R.drawable.widget_background_4
        AppWidgetBackground.Style5 -> R.drawable.widget_background_5
        AppWidgetBackground.Style6 -> R.drawable.widget_background_6
        AppWidgetBackground.Style7 -> R.drawable.widget_background_7
        AppWidgetBackground.Style8 -> R.drawable.widget_background_8
        AppWidgetBackground.Style9 -> R.drawable.widget_background_9
        AppWidgetBackground.Style10 -> R.drawable.widget_background_10
        AppWidgetBackground.Style11 -> R.drawable.widget_background_11
        AppWidgetBackground.Style12 -> R.drawable.widget_background_12
    }
    // At scale 1.5 the corner radius is 30dp and the horizontal padding 24dp; content sits at the
    // start and is centered vertically.
    Box(
        modifier = modifier.cornerRadius(20.dp * scale)
            .background(ImageProvider(background))
            .padding(horizontal = 16.dp * scale),
        contentAlignment = Alignment.CenterStart,
    ) {
        SingleTaskContent(state, scale)
    }
}

@Composable
fun TaskListBox(
    state: TaskListBigWidgetState,
    modifier: GlanceModifier,
) {
    // Unlike the other panels, this one takes no scale, so the 20dp radius and 16dp padding are
    // fixed.
    Row(
        modifier = modifier.cornerRadius(20.dp)
            .background(ImageProvider(R.drawable.task_list_background))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TaskListBigContent(state)
    }
}

@Composable
fun SectionHeader(
    checked: Boolean,
    title: String,
    dailyActionNum: Int,
    modifier: GlanceModifier,
) {
    // The fixed 24dp height keeps every list row the same size, and fillMaxWidth is applied after
    // any caller modifier.
    Row(
        modifier = modifier.fillMaxWidth().height(24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TaskTitleRow(title, dailyActionNum, checked)
    }
}

@Composable
fun LevelBox(
    scale: Float,
    state: TaskListSmallWidgetState,
    modifier: GlanceModifier,
) {
    // At scale 1 the padding is 16dp on the sides and 8dp at the top and bottom.
    Column(
        modifier = modifier.cornerRadius(20.dp * scale)
            .background(ImageProvider(R.drawable.task_list_background))
            .padding(horizontal = 16.dp * scale, vertical = 8.dp * scale),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TaskListSmallContent(scale, state)
    }
}

@Composable
fun LabelRow(
    title: String,
    value: String,
    modifier: GlanceModifier = GlanceModifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title)
        Text(text = value)
    }
}

@Composable
fun AppLaunchEntry(
    modifier: GlanceModifier,
) {
    // A VIEW intent on a custom-scheme URI is used instead of an explicit class, so whichever
    // activity declares a matching intent filter opens.
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("melsaro://main_activity")
    }
    Box(
        modifier = modifier.background(ImageProvider(R.drawable.background_widget))
            .clickable(actionStartActivity(intent)),
        contentAlignment = Alignment.Center,
        content = openAppButtonLambda,
    )
}
