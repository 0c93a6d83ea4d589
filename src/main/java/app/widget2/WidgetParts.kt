package app.widget2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import app.aldaza.AldaZaListItem
import app.aldaza.SingleAldaZaState
import app.aldaza.TaskListBigWidgetState
import app.model.GameCharacter
import app.model.PresetCharacters
import studio.galvelio.melsaro.R
import widget.style.FontStyles
import widget.style.WidgetColors
import widgetaction.taskClickAction

/** The character the big list shows; before one is loaded, the preset one of the preview. */
internal val TaskListBigWidgetState.character: GameCharacter
    get() = gameCharacter ?: PresetCharacters.presetMale

/** The row's difficulty, which the click hands on. */
internal val AldaZaListItem.category get() = taskDifficulty

/** The check-ins a day the task asks for. */
internal val AldaZaListItem.targetNum get() = dailyActionNum

/** The row's task type, which the click hands on. */
internal val AldaZaListItem.dateKey get() = taskType

/** The character as its body, eyes and hair drawables, one over the other. */
@Composable
internal fun CharacterImage(character: GameCharacter, context: Context) {
    val modifier = GlanceModifier.fillMaxSize()
    Image(ImageProvider(character.body.imageModelRes), character.name, modifier)
    Image(ImageProvider(character.eye.imageModelRes), null, modifier)
    Image(ImageProvider(character.hair.imageModelRes), null, modifier)
}

/** A task row's check mark: checked or not. */
@Composable
internal fun TaskCheckIcon(dailyActionNum: Int, checked: Boolean) {
    Image(
        provider = ImageProvider(if (checked) R.drawable.widget_checked_light else R.drawable.widget_unchecked_light),
        contentDescription = if (checked) "checked" else null,
        modifier = GlanceModifier.size(16.dp),
    )
}

/** The two lines shown when no task is left today, scaled with the widget. */
@Composable
internal fun EmptyTasksHint(scale: Float) {
    val context = LocalContext.current
    val style = FontStyles.body.copy(color = WidgetColors.textSecondary, fontSize = 13.sp * scale)
    Column(horizontalAlignment = Alignment.End) {
        Text(context.getString(R.string.empty_un_completed_task_description_line_1), style = style)
        Text(context.getString(R.string.empty_un_completed_task_description_line_2), style = style)
    }
}

/**
 * The single task: its icon, title and description, and a corner mark that is the check when it
 * is done, else the count of today's check-ins ("x2") once there is one. A tap checks it in; the
 * preview of a widget not yet bound to a task is no task, and a tap on it does nothing.
 */
@Composable
internal fun SingleTaskContent(state: SingleAldaZaState, scale: Float) {
    Row(
        modifier = if (state.taskId == SingleAldaZaState.PREVIEW.taskId) GlanceModifier.fillMaxSize() else GlanceModifier.fillMaxSize().clickable(
            taskClickAction(state.taskId, state.taskDifficulty, state.checked, state.dailyActionNum, state.currentClocksNumber, state.taskType)
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = GlanceModifier.padding((4 * scale).dp), contentAlignment = Alignment.TopEnd) {
            Image(ImageProvider(state.image ?: R.drawable.running), state.title, GlanceModifier.size((48 * scale).dp))
            if (state.checked) {
                Image(ImageProvider(R.drawable.appwidget_checked), "checked", GlanceModifier.width((18 * scale).dp))
            } else if (state.currentClocksNumber > 0) {
                Text("x" + state.currentClocksNumber, style = FontStyles.bold10.copy(color = state.backgroundStyle))
            }
        }
        Spacer(GlanceModifier.width((8 * scale).dp))
        Column {
            Text(state.title, style = FontStyles.taskTitle.copy(color = WidgetColors.widgetTextColor, fontSize = 15.sp * scale), maxLines = 1)
            state.description?.let {
                Text(it, style = FontStyles.body.copy(color = state.backgroundStyle, fontSize = 12.sp * scale), maxLines = 2)
            }
        }
    }
}
