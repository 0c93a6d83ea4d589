package app.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.TaskDifficulty
import app.model.TaskType
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import app.theme.ThemeAccess
import studio.galvelio.melsaro.R
import theme.AppColors
import theme.AppShapes
import theme.AppTypography

// What the task editor's screen reads under names its version gives them.

/** A difficulty's cell is at least 68 x 76 dp (DimensionConstants). */
val DifficultyItemMinWidth: Dp = DimensionConstants.primarySize.dp

val DifficultyItemMinHeight: Dp = DimensionConstants.secondarySize.dp

/** A task type shows as its attribute: icon and name. */
val TaskType.iconRes: Int
    get() = when (this) {
        TaskType.Strength -> R.drawable.strength
        TaskType.Intelligence -> R.drawable.intelligence
        TaskType.Agility -> R.drawable.agility
    }

val TaskType.nameRes: Int
    get() = when (this) {
        TaskType.Strength -> R.string.attribute_strength
        TaskType.Intelligence -> R.string.attribute_intelligence
        TaskType.Agility -> R.string.attribute_agility
    }

/** One to three paws, from easy to hard. */
val TaskDifficulty.iconRes: Int
    get() = when (this) {
        TaskDifficulty.Easy -> R.drawable.catpaw_1
        TaskDifficulty.Medium -> R.drawable.catpaw_2
        TaskDifficulty.Hard -> R.drawable.catpaw_3
    }

val TaskDifficulty.nameRes: Int
    get() = when (this) {
        TaskDifficulty.Easy -> R.string.task_difficulty_easy
        TaskDifficulty.Medium -> R.string.task_difficulty_medium
        TaskDifficulty.Hard -> R.string.task_difficulty_hard
    }

val AppTypography.bodyLarge: TextStyle
    @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.title3

val AppShapes.small: Shape
    @Composable @ReadOnlyComposable get() = ThemeAccess.localShapes.current.small

val AppColors.border: Color
    @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.gray4

val AppColors.sectionTitle: Color
    @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.captionGray

val AppColors.textInput: Color
    @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.onViewBackground

/** Opens the task editor's graph: the task [taskId] to edit, or a new task when null (the home screen's new-task control). */
fun androidx.navigation.NavController.navigateToTaskEditNavGraph(taskId: java.util.UUID?) =
    navigate(studio.galvelio.melsaro.ui.main.taskEdit.TaskEditGraphRoute(taskId?.toString()))
