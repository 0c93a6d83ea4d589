/*
 * Immutable state for a single-task widget, combining a task's text, image, status, type and
 * counters with the chosen widget background. The backgroundStyle property maps that background to
 * one accent ColorValue from WidgetColors. The companion supplies a blank default and a filled-in
 * preview built by copying it.
 */
package app.aldaza

import app.model.TaskDifficulty
import app.model.TaskStatus
import app.model.TaskType
import colors.ColorValue
import java.util.UUID
import studio.galvelio.melsaro.R
import studio.melsaro.data.model.AppWidgetBackground
import widget.style.WidgetColors

data class SingleAldaZaState(
  val title: String,
  val description: String?,
  val image: Int?,
  val taskStatus: TaskStatus,
  val widgetBackground: AppWidgetBackground,
  val taskId: UUID,
  val taskType: TaskType,
  val taskDifficulty: TaskDifficulty,
  val checked: Boolean,
  val currentClocksNumber: Int,
  val dailyActionNum: Int,
) {

  // Accent color of the selected widget background, looked up on each access
  val backgroundStyle: ColorValue
    get() = run {
      val textColor = WidgetColors.widgetTextColor
      // The when is exhaustive over AppWidgetBackground and has no else branch, so adding a style
      // to that enum stops compilation until an accent color is mapped here; for example, Style3
      // yields WidgetColors.style3AccentColor.
      val accentColorResId = when (widgetBackground) {
        AppWidgetBackground.Style1 -> {
          WidgetColors.style1AccentColor
        }

        AppWidgetBackground.Style2 -> {
          WidgetColors.style2AccentColor
        }

        AppWidgetBackground.Style3 -> {
          WidgetColors.style3AccentColor
        }

        AppWidgetBackground.Style4 -> {
          WidgetColors.style4AccentColor
        }

        AppWidgetBackground.Style5 -> {
          WidgetColors.style5AccentColor
        }

        AppWidgetBackground.Style6 -> {
          WidgetColors.style6AccentColor
        }

        AppWidgetBackground.Style7 -> {
          WidgetColors.style7AccentColor
        }

        AppWidgetBackground.Style8 -> {
          WidgetColors.style8AccentColor
        }

        AppWidgetBackground.Style9 -> {
          WidgetColors.style9AccentColor
        }

        AppWidgetBackground.Style10 -> {
          WidgetColors.style10AccentColor
        }

        AppWidgetBackground.Style11 -> {
          WidgetColors.style11AccentColor
        }

        AppWidgetBackground.Style12 -> {
          WidgetColors.style12AccentColor
        }
      }
      accentColorResId
    }

  companion object {
    /**
     * Created once when the companion initializes, so its random taskId is fixed for the rest of
     * the process and shared by every use of DEFAULT; title is empty and dailyActionNum starts at
     * 1.
     */
    val DEFAULT =
      SingleAldaZaState(
        title = "",
        description = null,
        image = null,
        taskStatus = TaskStatus.Normal,
        widgetBackground = AppWidgetBackground.Style1,
        taskId = UUID.randomUUID(),
        taskType = TaskType.Strength,
        taskDifficulty = TaskDifficulty.Easy,
        checked = false,
        currentClocksNumber = 0,
        dailyActionNum = 1,
      )

    /**
     * Built from DEFAULT with copy, with sample title, description and drawable image; the other
     * arguments repeat DEFAULT's values except taskId, which gets its own random UUID.
     */
    val PREVIEW = DEFAULT.copy(
      title = "少玩手机",
      description = "屏幕使用时长不能超过3小时！屏幕使用时长不能超过3小时！",
      image = R.drawable.no_phone,
      taskStatus = TaskStatus.Normal,
      widgetBackground = AppWidgetBackground.Style1,
      taskId = UUID.randomUUID(),
      taskType = TaskType.Strength,
      taskDifficulty = TaskDifficulty.Easy,
      checked = false,
      currentClocksNumber = 0,
      dailyActionNum = 1,
    )
  }
}
