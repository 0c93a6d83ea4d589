/*
 * Builds the task editing screen in Jetpack Compose. TaskEditScreen collects the view model's
 * state, loads the task once and owns the icon and frequency dialog flags, then hands everything
 * to the stateless TaskEditLayout, which lays out the form and turns every edit into a callback.
 * Most sections are built on SectionCard, a card with a header row and an optional body.
 * Expandable sections take their expanded flag from the state and report toggles through
 * callbacks, and their headers clear focus first so an open keyboard closes. The reminder section
 * also tracks the notification permission and whether notifications are enabled, and it asks for
 * the permission before it shows a time input.
 */
package app.ui4

import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import dialog.DialogHost
import frequency.FrequencyPickerDialog
import frequency.frequencyTitle
import app.composeui.daysOrForever
import app.model.ByDaySpan
import app.model.ByTotalDays
import iconpicker.IconPickerDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalTime
import model.TaskClearCondition
import app.model.TaskDifficulty
import app.model.TaskType
import modifiers.clickableArea
import modifiers.clickableHeader
import modifiers.sectionBackground
import studio.galvelio.melsaro.R
import theme.LocalAppColors
import theme.LocalAppShapes
import theme.LocalAppTypography

/**
 * Section titles are held in file-level lambdas, so each one is created once and the same instance
 * is passed to SectionCard on every recomposition.
 */
private val clearConditionTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.clear_condition_title))
}

/**
 * Decoration that draws only the inner field, with no border, label or placeholder around it.
 */
private val textFieldDecoration: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    innerTextField()
}

private val dailyCountTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.daily_count_title))
}

private val taskDifficultyTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.task_difficulty_title))
}

private val taskDescriptionTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.task_description_title))
}

private val optionalTextTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.task_note_title))
}

private val reminderTimeTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.reminder_time_title))
}

private val taskTypeTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.task_type_title))
}

/**
 * Row with a title on the left (two thirds) and a clickable value on the right (one third).
 */
@Composable
fun TitledTextSection(
    title: String,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // IntrinsicSize.Min makes the row as tall as its tallest child, and never less than 86dp. Both
    // fillMaxHeight boxes then share that height, so the clickable value area covers the full
    // height of the row.
    Row(
        modifier
            .fillMaxWidth()
            .heightIn(min = 86.dp)
            .height(IntrinsicSize.Min)
            .padding(start = 24.dp)
    ) {
        Box(
            Modifier.fillMaxHeight().weight(2f).padding(20.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title,
                color = LocalAppColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.bodyLarge
            )
        }
        // Only this value box reacts to taps; the title box beside it takes no input.
        Box(
            Modifier.weight(1f).fillMaxHeight().clickableArea { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = LocalAppColors.current.textPrimary,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.bodyLarge
            )
        }
    }
}

@Composable
fun LabeledSection(
    text: String?,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // With a null label, only the content is drawn in the row.
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        if (text != null) {
            Text(
                text = text,
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.body
            )
        }
        // Icons and text in the content that set no colour of their own pick up the secondary text
        // colour through LocalContentColor.
        CompositionLocalProvider(LocalContentColor provides LocalAppColors.current.textSecondary) {
            content()
        }
    }
}

@Composable
fun DifficultyItem(
    selected: Boolean,
    parentCoordinates: LayoutCoordinates?,
    indicatorOffset: Animatable<Float, AnimationVector1D>,
    onSelect: (TaskDifficulty) -> Unit,
    difficulty: TaskDifficulty,
    scope: CoroutineScope = rememberCoroutineScope()
) {
    // Only the selected item moves the shared indicator. On each placement it measures its own
    // left edge within the parent row and animates the offset to that x. For example, an item
    // placed 120px from the row's start sends the offset to 120f. Nothing happens while
    // parentCoordinates is still null.
    Column(
        Modifier
            .onGloballyPositioned { coordinates ->
                if (selected && parentCoordinates != null) {
                    // A new animateTo on the same Animatable cancels one that is still running, so
                    // repeated placements end at the latest position.
                    scope.launch {
                        indicatorOffset.animateTo(parentCoordinates.localPositionOf(coordinates, Offset.Zero).x)
                    }
                }
            }
            .clickableArea { onSelect(difficulty) }
            .border(1.dp, LocalAppColors.current.border, LocalAppShapes.current.small)
            .sizeIn(minWidth = DifficultyItemMinWidth, minHeight = DifficultyItemMinHeight),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 36dp icon is pinned to the bottom of a fixed 48dp box, so icons of different shapes
        // sit on a common line above the caption.
        Box(Modifier.size(48.dp), contentAlignment = Alignment.BottomCenter) {
            Image(
                painter = painterResource(difficulty.iconRes),
                contentDescription = stringResource(difficulty.nameRes),
                modifier = Modifier.size(36.dp)
            )
        }
        Text(
            text = stringResource(difficulty.nameRes),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.caption
        )
    }
}

@Composable
fun ClearConditionSection(
    clearCondition: TaskClearCondition,
    onClearConditionChanged: (TaskClearCondition) -> Unit,
    modifier: Modifier,
    expanded: Boolean,
    onExpandChanged: (Boolean) -> Unit
) {
    // Turns the arrow to 180 degrees while expanded and back to 0 when collapsed, and animates
    // between the two.
    val arrowIconRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "arrow icon rotation"
    )
    val focusManager = LocalFocusManager.current
    val clearFocus = { focusManager.clearFocus() }

    // The condition as the task's card names its days: "Forever" for a span of -1.
    val conditionText = daysOrForever(if (clearCondition is ByTotalDays) clearCondition.days else (clearCondition as ByDaySpan).days)
    // Each row sends ByDaySpan(days) when tapped. A row is marked selected when the current
    // condition equals that value. The header click clears focus and asks the caller to flip
    // expanded, because the caller owns that flag.
    SectionCard(
        title = clearConditionTitle,
        headerContent = {
            Text(conditionText)
            Icon(
                painter = painterResource(R.drawable.icon_left_arrow),
                contentDescription = null,
                modifier = Modifier.rotate(arrowIconRotation)
            )
        },
        content = {
            if (expanded) {
                // The spans a task can run for, in days; -1 runs it forever.
                intArrayOf(3, 4, 5, 7, 10, 14, 21, 30, 60, 90, 180, 360, -1).forEach { days ->
                    BackArrowRow(
                        modifier = Modifier.clickable { onClearConditionChanged(ByDaySpan(days)) },
                        title = daysOrForever(days),
                        selected = clearCondition == ByDaySpan(days)
                    )
                }
            }
        },
        modifier = modifier.fillMaxWidth(),
        onClick = {
            clearFocus()
            onExpandChanged(!expanded)
        }
    )
}

@Composable
fun DailyCountSection(
    count: Int,
    onCountChanged: (Int) -> Unit,
    expanded: Boolean,
    onExpandChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val focusManager = LocalFocusManager.current
    val clearFocus = { focusManager.clearFocus() }

    // The count shows in the header only while the section is collapsed. When expanded, it moves
    // into the body between the minus and plus buttons.
    SectionCard(
        title = dailyCountTitle,
        headerContent = {
            if (!expanded) {
                Text(count.toString())
            }
        },
        content = {
            if (expanded) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Each button reports the count it was composed with, minus or plus one. The
                    // new number shows only once the caller feeds it back, so two taps before a
                    // recomposition both send the same value.
                    TextButton(onClick = { onCountChanged(count - 1) }) { Text("-") }
                    Text(count.toString())
                    TextButton(onClick = { onCountChanged(count + 1) }) { Text("+") }
                }
            }
        },
        modifier = modifier,
        onClick = {
            clearFocus()
            onExpandChanged(!expanded)
        }
    )
}

@Composable
fun TaskDifficultySection(
    taskDifficulty: TaskDifficulty,
    onDifficultyChanged: (TaskDifficulty) -> Unit,
    modifier: Modifier,
    expanded: Boolean,
    onExpandChanged: (Boolean) -> Unit
) {
    val arrowIconRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "arrow icon rotation"
    )
    val focusManager = LocalFocusManager.current
    val clearFocus = { focusManager.clearFocus() }

    SectionCard(
        title = taskDifficultyTitle,
        headerContent = {
            Text(stringResource(taskDifficulty.nameRes))
            Icon(
                painter = painterResource(R.drawable.icon_left_arrow),
                contentDescription = null,
                modifier = Modifier.rotate(arrowIconRotation)
            )
        },
        content = {
            if (expanded) {
                // Both values are remembered inside the expanded branch. They are dropped when the
                // section collapses and start again from 0f and null on the next expand.
                val indicatorOffset = remember { Animatable(0f) }
                // Holds the row's layout coordinates once the row is placed. Until then items
                // receive null, and the selected one cannot compute its offset.
                var rowCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
                Row(
                    Modifier.fillMaxWidth().onGloballyPositioned { rowCoordinates = it },
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // One item per TaskDifficulty entry, in declaration order, and all of them
                    // share the same indicator offset.
                    TaskDifficulty.entries.forEach { difficulty ->
                        DifficultyItem(
                            selected = difficulty == taskDifficulty,
                            parentCoordinates = rowCoordinates,
                            indicatorOffset = indicatorOffset,
                            onSelect = onDifficultyChanged,
                            difficulty = difficulty
                        )
                    }
                }
            }
        },
        modifier = modifier.fillMaxWidth(),
        onClick = {
            clearFocus()
            onExpandChanged(!expanded)
        }
    )
}

@Composable
fun TaskEditScreen(
    dialogHost: DialogHost,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TaskEditViewModel
) {
    // uiState2 drives the whole form. Icons are collected separately because only the icon dialog
    // uses them.
    val uiState by viewModel.uiState2.collectAsState()
    val scope = rememberCoroutineScope()
    val icons by viewModel.icons.collectAsState()

    // Keyed on Unit, so the task loads once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadTask()
    }

    // Dialog visibility lives here in plain remember state rather than in the view model. Each
    // dialog's dismiss callback sets its own flag back to false.
    var showIconDialog by remember { mutableStateOf(false) }
    var showFrequencyDialog by remember { mutableStateOf(false) }

    if (showIconDialog) {
        IconPickerDialog(
            uiState.icon,
            icons,
            viewModel::onIconClick,
            { showIconDialog = false },
            dialogHost
        )
    }
    if (showFrequencyDialog) {
        FrequencyPickerDialog(
            uiState.frequency,
            viewModel::onTaskFrequencyChanged,
            { showFrequencyDialog = false }
        )
    }

    // Most edits go straight to view model handlers. Only the dialog openers and the save path are
    // wrapped here.
    TaskEditLayout(
        onBack = navigateUp,
        onSave = {
            scope.launch {
                viewModel.saveTask()
                navigateUp()
            }
        },
        onFrequencyClick = { showFrequencyDialog = true },
        onIconClick = { showIconDialog = true },
        onTaskTypeChanged = viewModel::onTaskTypeChanged,
        onTaskDifficultyChanged = viewModel::onTaskDifficultyChanged,
        onClearConditionChanged = viewModel::onClearTaskConditionChanged,
        onTaskTitleChanged = viewModel::onTaskTitleChanged,
        onTaskDescriptionChanged = viewModel::onTaskDescriptionChanged,
        onTaskDescriptionRandom = viewModel::onTaskDescriptionRandom,
        onFocusStateChanged = viewModel::onFocusStateChanged,
        onClearConditionExpandChanged = viewModel::onClearTaskConditionExpandStateChanged,
        onDifficultyExpandChanged = viewModel::onTaskDifficultyExpandStateChanged,
        onDailyCountChanged = viewModel::onDailyCountChanged,
        onDailyCountExpandChanged = viewModel::onDailyCountExpandChanged,
        onReminderExpandChanged = viewModel::onTaskReminderExpandChanged,
        onReminderTimeChanged = viewModel::onTaskReminderTimeChanged,
        modifier = modifier,
        uiState = uiState,
        onPostNotificationPermissionGranted = viewModel::onPostNotificationPermissionGranted
    )
}

@Composable
fun TaskEditLayout(
    onBack: () -> Unit,
    onSave: () -> Unit,
    onFrequencyClick: () -> Unit,
    onIconClick: () -> Unit,
    onTaskTypeChanged: (TaskType) -> Unit,
    onTaskDifficultyChanged: (TaskDifficulty) -> Unit,
    onClearConditionChanged: (TaskClearCondition) -> Unit,
    onTaskTitleChanged: (TextFieldValue) -> Unit,
    onTaskDescriptionChanged: (TextFieldValue) -> Unit,
    onTaskDescriptionRandom: () -> Unit,
    onFocusStateChanged: (FocusState) -> Unit,
    onClearConditionExpandChanged: (Boolean) -> Unit,
    onDifficultyExpandChanged: (Boolean) -> Unit,
    onDailyCountChanged: (Int) -> Unit,
    onDailyCountExpandChanged: (Boolean) -> Unit,
    onReminderExpandChanged: (Boolean, Boolean) -> Unit,
    onReminderTimeChanged: (LocalTime) -> Unit,
    modifier: Modifier,
    uiState: TaskEditUiState,
    onPostNotificationPermissionGranted: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val clearFocus = { focusManager.clearFocus() }

    // imePadding keeps the form above the on-screen keyboard. The body column reports focus
    // changes among its fields through onFocusStateChanged.
    Scaffold(
        modifier = modifier.imePadding(),
        topBar = {
            Row(
                Modifier.fillMaxWidth().padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Focus is cleared before leaving, so a focused text field lets go and the
                // keyboard closes.
                IconButton(onClick = {
                    clearFocus()
                    onBack()
                }) {
                    Icon(
                        painter = painterResource(R.drawable.icon_left_arrow),
                        contentDescription = stringResource(R.string.left_arrow_content_description)
                    )
                }
                // Shows the title being edited, so the bar updates with each keystroke in the
                // field below.
                Text(uiState.title.text)
            }
        },
        containerColor = LocalAppColors.current.background
    ) { innerPadding ->
        Column(
            Modifier
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .onFocusChanged(onFocusStateChanged),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            OutlinedTextField(
                value = uiState.title,
                onValueChange = onTaskTitleChanged,
                modifier = Modifier.fillMaxWidth()
            )
            // The order of the calls here is the on-screen order of the sections, from top to
            // bottom.
            TaskDescriptionSection(uiState.descriptionField, onTaskDescriptionChanged, onTaskDescriptionRandom)
            TaskTypeSelector(uiState.taskType, onTaskTypeChanged)
            TitledTextSection(
                stringResource(R.string.task_frequency_title),
                frequencyTitle(uiState.frequency),
                onFrequencyClick,
                Modifier
            )
            // The icon is shown as its toString() value, and tapping it opens the icon dialog
            // through onIconClick.
            TitledTextSection(
                stringResource(R.string.task_icon_title),
                uiState.icon.toString(),
                onIconClick,
                Modifier
            )
            // Each expandable section reads its expanded flag from uiState, so opening or closing
            // one is a state update in the view model.
            DailyCountSection(
                uiState.dailyCount,
                onDailyCountChanged,
                uiState.isDailyCountExpanded,
                onDailyCountExpandChanged
            )
            TaskDifficultySection(
                uiState.difficulty,
                onTaskDifficultyChanged,
                Modifier,
                uiState.isDifficultyExpanded,
                onDifficultyExpandChanged
            )
            ClearConditionSection(
                uiState.clearCondition,
                onClearConditionChanged,
                Modifier,
                uiState.isClearConditionExpanded,
                onClearConditionExpandChanged
            )
            // isReminderEnabled decides whether changes in the time input are reported as the
            // reminder time.
            ReminderTimeSection(
                uiState.reminderTime,
                onReminderTimeChanged,
                uiState.isReminderExpanded,
                onReminderExpandChanged,
                uiState.isReminderEnabled,
                onPostNotificationPermissionGranted
            )
            // Clears focus before saving, so the keyboard closes before the screen navigates away.
            TextButton(onClick = {
                clearFocus()
                onSave()
            }) {
                Text(stringResource(R.string.save))
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReminderTimeSection(
    time: LocalTime?,
    onLocalTimeChanged: (LocalTime) -> Unit,
    expanded: Boolean,
    onExpandChanged: (Boolean, Boolean) -> Unit,
    enabled: Boolean,
    onPostNotificationPermissionGranted: () -> Unit
) {
    val isInspectionMode = LocalInspectionMode.current
    val focusManager = LocalFocusManager.current
    val clearFocus = { focusManager.clearFocus() }
    val context = LocalContext.current

    // In previews there is no real permission state, so everything counts as granted.
    var permissionGranted by remember {
        if (isInspectionMode) {
            mutableStateOf(true)
        } else {
            // Below API 33 notifications need no runtime permission, so the flag is true there
            // without asking.
            mutableStateOf(
                Build.VERSION.SDK_INT < 33 ||
                    ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") ==
                    PackageManager.PERMISSION_GRANTED
            )
        }
    }
    // Tracks the app-level notification switch separately, because the permission alone does not
    // mean notifications are turned on.
    var notificationsEnabled by remember {
        if (isInspectionMode) {
            mutableStateOf(true)
        } else {
            mutableStateOf(NotificationManagerCompat.from(context).areNotificationsEnabled())
        }
    }
    // Skipped in previews, where both flags are fixed at true.
    if (!isInspectionMode) {
        // Keyed on both flags, so the enabled state is read again whenever the permission flag
        // changes. Granting the permission can change whether notifications are enabled, and this
        // effect picks that up. A result that changes no flag reads it in the launcher below.
        LaunchedEffect(permissionGranted, notificationsEnabled) {
            notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    // The callback stores the result and reads the enabled state again straight away. It calls
    // onPostNotificationPermissionGranted only when the permission was granted.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        permissionGranted = granted
        notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (granted) {
            onPostNotificationPermissionGranted()
        }
    }

    // The header shows the time only while collapsed and only when a time is set. The header click
    // passes the new expanded state together with the current permission flag.
    SectionCard(
        title = reminderTimeTitle,
        headerContent = {
            if (!expanded && time != null) {
                Text(time.toString())
            }
        },
        content = {
            if (expanded) {
                // The time input appears only when both the permission and notifications are on.
                // Otherwise the body offers a button that asks for the permission.
                if (permissionGranted && notificationsEnabled) {
                    // The picker starts from the current time, or from 00:00 when no time is set,
                    // and uses 24-hour input.
                    val timePickerState = rememberTimePickerState(
                        initialHour = time?.hour ?: 0,
                        initialMinute = time?.minute ?: 0,
                        is24Hour = true
                    )
                    // Runs on first composition and again on each hour or minute change, but
                    // reports only while enabled. With no time set and enabled true, the first run
                    // reports 00:00 at once.
                    LaunchedEffect(timePickerState.hour, timePickerState.minute) {
                        if (enabled) {
                            onLocalTimeChanged(LocalTime(timePickerState.hour, timePickerState.minute))
                        }
                    }
                    TimeInput(timePickerState)
                } else {
                    // Asks for POST_NOTIFICATIONS, and the result comes back through the
                    // launcher's callback above.
                    TextButton(onClick = {
                        permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                    }) {
                        Text(stringResource(R.string.allow_notifications))
                    }
                }
            }
        },
        modifier = Modifier,
        onClick = {
            clearFocus()
            onExpandChanged(!expanded, permissionGranted)
        }
    )
}

/**
 * Card with a header row (title, optional header content) and optional content below it.
 * The header row is clickable when [onClick] is given.
 */
@Composable
fun SectionCard(
    title: @Composable () -> Unit,
    headerContent: (@Composable () -> Unit)?,
    content: (@Composable () -> Unit)?,
    modifier: Modifier,
    onClick: (() -> Unit)? = null
) {
    // The whole card gets the section background and 12dp padding, and the body sits under the
    // header row at full card width.
    Column(
        modifier
            .sectionBackground()
            .fillMaxWidth()
            .padding(12.dp)
    ) {
        // When onClick is null, the plain Modifier is chained instead, so the header row takes no
        // taps.
        Row(
            Modifier
                .fillMaxWidth()
                .then(onClick?.let { Modifier.clickableHeader { it() } } ?: Modifier),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                // Title lambdas that call Text without styling pick up the section title colour
                // and body text style from these locals.
                CompositionLocalProvider(
                    LocalContentColor provides LocalAppColors.current.sectionTitle,
                    LocalTextStyle provides LocalAppTypography.current.body
                ) {
                    title()
                }
            }
            // The weighted spacer fills the free width, which pushes the header content to the
            // right edge.
            Spacer(Modifier.weight(1f))
            headerContent?.invoke()
        }
        content?.invoke()
    }
}

@Composable
fun TaskDescriptionSection(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onRandomClick: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    SectionCard(
        title = taskDescriptionTitle,
        headerContent = null,
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The field takes the width the button leaves free, and the random button keeps
                // its own size.
                OutlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier.weight(1f)
                )
                // Clears focus before asking for a random description, so the field being edited
                // lets go and the keyboard closes first.
                IconButton(onClick = {
                    focusManager.clearFocus()
                    onRandomClick()
                }) {
                    Icon(
                        painter = painterResource(R.drawable.icon_random),
                        contentDescription = null
                    )
                }
            }
        },
        modifier = Modifier
    )
}

@Composable
fun OptionalTextSection(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    expanded: Boolean,
    onExpandChanged: (Boolean) -> Unit
) {
    // The switch reports its new state through onExpandChanged. The note field is composed only
    // while expanded, and turning it off hides the field without touching the value the caller
    // holds.
    SectionCard(
        title = optionalTextTitle,
        headerContent = null,
        content = {
            Column {
                Switch(checked = expanded, onCheckedChange = onExpandChanged)
                if (expanded) {
                    OutlinedTextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        },
        modifier = Modifier
    )
}

@Composable
fun TaskTypeLabel(
    selected: Boolean,
    type: TaskType,
    modifier: Modifier
) {
    // The selected label fades to the primary text colour and the others to the secondary colour.
    val textColor by animateColorAsState(
        targetValue = if (selected) LocalAppColors.current.textPrimary else LocalAppColors.current.textSecondary,
        label = "text color"
    )
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(type.iconRes),
            contentDescription = stringResource(type.nameRes),
            modifier = Modifier.size(24.dp)
        )
        Text(
            text = stringResource(type.nameRes),
            color = textColor,
            style = LocalAppTypography.current.bodyLarge
        )
    }
}

@Composable
fun TaskTypeSelector(
    selectedTaskType: TaskType,
    onTypeChanged: (TaskType) -> Unit,
    modifier: Modifier = Modifier
) {
    SectionCard(
        title = taskTypeTitle,
        headerContent = null,
        content = {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // One label per TaskType entry. Tapping a label reports its type even when that
                // type is already selected.
                TaskType.entries.forEach { type ->
                    TaskTypeLabel(
                        selected = type == selectedTaskType,
                        type = type,
                        modifier = Modifier.clickable { onTypeChanged(type) }
                    )
                }
            }
        },
        modifier = modifier
    )
}

@Composable
fun TextEntryField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier
) {
    val focusManager = LocalFocusManager.current
    // Remembered, so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }
    // Single-line field with a decimal keyboard. The keyboard's Done action clears focus, which
    // closes the keyboard, and the cursor uses the primary text colour.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.focusRequester(focusRequester),
        textStyle = LocalAppTypography.current.bodyLarge.copy(color = LocalAppColors.current.textInput),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        singleLine = true,
        cursorBrush = SolidColor(LocalAppColors.current.textPrimary),
        decorationBox = textFieldDecoration
    )
}

/**
 * Title followed by a left arrow that fades in while [selected] is true.
 */
@Composable
fun BackArrowRow(
    modifier: Modifier,
    title: String,
    selected: Boolean
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        val style = LocalAppTypography.current.body
        // The title colour animates between the primary colour when selected and the secondary
        // colour when not.
        val textColor by animateColorAsState(
            if (selected) LocalAppColors.current.textPrimary else LocalAppColors.current.textSecondary
        )
        Text(
            text = title,
            color = textColor,
            style = style
        )
        // The arrow is always laid out and only faded, so selecting a row does not shift its
        // width.
        val arrowAlpha by animateFloatAsState(if (selected) 1f else 0f)
        Icon(
            painter = painterResource(R.drawable.icon_left_arrow),
            contentDescription = stringResource(R.string.left_arrow_content_description),
            modifier = Modifier.alpha(arrowAlpha),
            tint = LocalAppColors.current.textPrimary
        )
    }
}
