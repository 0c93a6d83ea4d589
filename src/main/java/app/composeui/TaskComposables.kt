/*
 * Compose building blocks for a task screen: an empty-list placeholder, a pressable and selectable
 * task row, a detail card with statistics and edit, pause or resume actions, and small helpers for
 * labels, day strings and a background picture looked up by name. TaskCheckItem drives one shared
 * Animatable scale from two effects: press interactions shrink the row and a change to selected
 * makes it bounce. TaskDetailCard builds its statistic columns from TaskInfoRow and daysOrForever,
 * and its actions from TaskActionButton. Every user action is passed back to the caller as a
 * callback, so none of these composables keeps task state.
 */
package app.composeui

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.feedback.LocalClickFeedback
import app.modifier.cardBackground
import app.modifier.clickable
import app.theme.MelsaroColors
import app.theme.MelsaroTypography
import app.widget.Checkbox
import kotlinx.coroutines.launch
import studio.galvelio.melsaro.R

/**
 * Centres a 120dp illustration above a title and a centred description, with 8dp between them; the
 * caller's modifier only adds to the full-width column.
 */
@Composable
fun EmptyTaskView(modifier: Modifier) {
    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.task_empty),
            contentDescription = stringResource(R.string.empty_task),
            modifier = Modifier.size(120.dp)
        )
        Text(
            text = stringResource(R.string.empty_task_list_title),
            color = MelsaroColors.secondary,
            style = MelsaroTypography.title1
        )
        Text(
            text = stringResource(R.string.empty_task_list_description),
            color = MelsaroColors.secondary,
            textAlign = TextAlign.Center,
            style = MelsaroTypography.content
        )
    }
}


/**
 * Draws a tinted 36dp icon beside its label and handles no clicks itself, so the caller must pass
 * a clickable modifier; the label is also used as the icon's content description.
 */
@Composable
fun TaskActionButton(
    @DrawableRes resourceId: Int,
    actionName: String,
    modifier: Modifier
) {
    Row(
        modifier.padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(resourceId),
            contentDescription = actionName,
            modifier = Modifier.size(36.dp),
            colorFilter = ColorFilter.tint(MelsaroColors.frameFore)
        )
        Text(text = actionName, color = MelsaroColors.frameFore, style = MelsaroTypography.content)
    }
}

/**
 * Draws one task card whose scale reacts to presses and to selection. It fades to half opacity
 * when the item is inactive, can draw a named drawable behind its content, and shows a check
 * control with an optional counter at the end.
 */
@Composable
fun TaskCheckItem(
    item: ListItem, onClick: () -> Unit, onCheckChanged: (Boolean) -> Unit,
    modifier: Modifier, isSelect: Boolean
) {
    val description = item.description
    // Remembered so the same source feeds both the clickable and the collector below; a new
    // instance on each recomposition would restart the LaunchedEffect keyed on it and lose press
    // events.
    val interactionSource = remember { MutableInteractionSource() }
    // Both effects animate this one value, and a new animateTo cancels any animation still running
    // on it, so the latest press, release or selection change always wins.
    val scale = remember { Animatable(1f) }
    val clickFeedback = LocalClickFeedback.current

    // shrinks the item while it is pressed
    LaunchedEffect(interactionSource) {
        // Each interaction is animated in its own child coroutine so that collect keeps receiving
        // events; a Release that arrives mid-shrink cancels the 0.95 animation and heads back to
        // 1.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> launch { scale.animateTo(0.95f) }
                is PressInteraction.Release, is PressInteraction.Cancel -> launch { scale.animateTo(1f) }
            }
        }
    }
    // bounces the item once when it becomes selected
    LaunchedEffect(isSelect) {
        // Only the switch to selected bounces; deselecting only settles a bounce that was cut short.
        if (isSelect) {
            // The two calls run in sequence, 1 to 1.05 and then back to 1; if isSelect flips
            // during the bounce, the effect restarts and this coroutine is cancelled.
            scale.animateTo(1.05f)
            scale.animateTo(1f)
        } else if (scale.value > 1f) {
            // A value below 1 left by a press is not touched here; the release handler restores
            // it.
            scale.animateTo(1f)
        }
    }

    // The order of the modifiers matters. Scale is applied first, so the whole card, background
    // included, shrinks. Click handling comes before alpha, so faded inactive items stay
    // clickable. The boss image is drawn before padding, so it fills the whole card. With
    // indication set to null, the scale animation is the only visual response to a press.
    Row(
        modifier
            .scale(scale.value)
            .clickable(interactionSource = interactionSource, indication = null) {
                clickFeedback.play()
                onClick()
            }
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .cardBackground()
            .alpha(if (item.isActive) 1f else 0.5f)
            .drawBossImage(item.bossImage)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(item.iconRes),
            contentDescription = item.title,
            modifier = Modifier.size(36.dp)
        )
        // Weight 1 gives this column all the width left between the 36dp icon and the 36dp check
        // box.
        Column(Modifier.weight(1f).padding(start = 8.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight with fill set to false lets the title take only the width it needs,
                    // shrinking and ellipsizing only when the repeat label also needs room.
                    Text(
                        item.title,
                        Modifier.weight(1f, fill = false),
                        color = MelsaroColors.frameFore,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MelsaroTypography.subtitle
                    )
                    // Shown only for counts above 1; for example, 3 renders as "x 3".
                    if (item.repeatCount > 1) Text(
                        "x ${item.repeatCount}",
                        color = MelsaroColors.secondary,
                        maxLines = 1,
                        style = MelsaroTypography.caption1
                    )
                }
            }
            // Omitted when the description is null, empty or only whitespace, so single-line items
            // keep a compact height.
            if (!description.isNullOrBlank()) Text(
                description,
                color = MelsaroColors.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MelsaroTypography.caption2
            )
        }
        Box(Modifier.size(36.dp), contentAlignment = Alignment.Center) {
            Checkbox(
                item.needClock,
                onCheckChanged, Modifier, false
            )
            // Box stacks its children, so this number is drawn centred over the check control. It
            // appears only when needClock is false and the count is positive; for example, 2 shows
            // "2".
            if (!item.needClock && (item.totalTimesBeforeFullyComplete > 0)) Text(
                item.totalTimesBeforeFullyComplete.toString(),
                color = MelsaroColors.frameFore,
                maxLines = 1,
                style = MelsaroTypography.caption1
            )
        }
    }
}

/**
 * Lays out a header with a detail link, three statistic columns, a divider and an action row.
 * Which of pause or resume is offered depends on task.isPaused.
 */
@Composable
fun TaskDetailCard(
    task: TaskMenu,
    onDetailClick: () -> Unit,
    pauseTask: () -> Unit,
    resumeTask: () -> Unit,
    editTask: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(task.iconRes),
                contentDescription = task.title,
                modifier = Modifier.size(36.dp)
            )
            Text(
                task.title,
                Modifier.padding(start = 8.dp).weight(1f),
                color = MelsaroColors.frameFore,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MelsaroTypography.subtitle
            )
            Box(
                Modifier.height(36.dp).clickable(callback = onDetailClick),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(R.string.check_task_detail),
                    color = MelsaroColors.primary, style = MelsaroTypography.subtitle
                )
            }
        }
        // The three equal-weight columns are aligned start, centre and end, so their values read
        // as left, middle and right across the card.
        Row(
            Modifier.fillMaxWidth().heightIn(min = 52.dp).padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            TaskInfoRow(
                stringResource(R.string.task_time_since_created),
                stringResource(R.string.task_experienced_days_format, task.lastDays),
                Modifier.weight(1f).wrapContentHeight(),
                horizontalAlignment = Alignment.Start
            )
            TaskInfoRow(
                stringResource(R.string.task_has_been_clock_for_days),
                pluralStringResource(R.plurals.how_many_times_format, task.clockDays, task.clockDays),
                Modifier.weight(1f).wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            )
            // -1 becomes the "forever" text; any other count becomes a pluralised day string.
            val leftDays = daysOrForever(task.leftDaysBeforeCompletion)
            TaskInfoRow(
                stringResource(R.string.time_before_task_complete),
                leftDays,
                Modifier.weight(1f).wrapContentHeight(),
                horizontalAlignment = Alignment.End
            )
        }
        HorizontalDivider(Modifier.fillMaxWidth(), thickness = 1.dp, color = MelsaroColors.divider)
        Row(
            horizontalArrangement = Arrangement.spacedBy(40.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TaskActionButton(
                R.drawable.edit,
                stringResource(R.string.edit_task),
                Modifier.clickable(callback = { editTask() })
            )
            // Only one of the two buttons is ever shown: resume while the task is paused, pause
            // otherwise.
            if (task.isPaused) TaskActionButton(
                R.drawable.icon_continue,
                stringResource(R.string.resume_task),
                Modifier.clickable(callback = { resumeTask() })
            ) else
                TaskActionButton(
                    R.drawable.pause,
                    stringResource(R.string.pause_task),
                    Modifier.clickable(callback = { pauseTask() })
                )
        }
    }
}

/**
 * Treats -1 as the forever case and formats every other value, zero and negatives included,
 * through the plural resource; for example, 5 selects the plural form for 5 and inserts 5. It is
 * composable because it reads string resources.
 */
@Composable
fun daysOrForever(days: Int): String = if (days == -1) {
    stringResource(R.string.task_clear_condition_forever)
} else {
    pluralStringResource(
        R.plurals.time_format_for_days,
        days,
        days
    )
}

/**
 * Stacks a one-line, ellipsized title above a content line that has no line limit; content is
 * vertically centred unless the caller gives another arrangement.
 */
@Composable
fun TaskInfoRow(
    title: String,
    content: String,
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    horizontalAlignment: Alignment.Horizontal
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        Text(
            title,
            color = MelsaroColors.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MelsaroTypography.content
        )
        Text(
            content,
            color = MelsaroColors.frameFore, style = MelsaroTypography.title1
        )
    }
}

/**
 * Uses composed so the modifier can read LocalContext and remember values. It returns the receiver
 * unchanged when the name is null or empty, or when getIdentifier finds no drawable of that name
 * and returns 0.
 */
fun Modifier.drawBossImage(bossImage: String?): Modifier = composed {
    if (bossImage.isNullOrEmpty()) return@composed this
    val context = LocalContext.current
    // The name-to-id lookup is cached per bossImage so that it does not repeat on every
    // recomposition.
    val resId = remember(bossImage) {
        context.resources.getIdentifier(bossImage, "drawable", context.packageName)
    }
    if (resId == 0) return@composed this
    val painter = painterResource(resId)
    // The painter is drawn at the full size of the element and behind whatever the element draws
    // afterwards.
    drawBehind { with(painter) { draw(size) } }
}

/**
 * Builds an OffsetFlingBehavior from the limit, the fling velocity, the current density and a
 * spline-based decay. The remember is keyed only on offsetLimit and flingVelocity, so the same
 * instance is returned until one of those two changes.
 */
@Composable
fun rememberTaskStyle(offsetLimit: Int, flingVelocity: Float = 0f): OffsetFlingBehavior {
    val density = LocalDensity.current
    val decay = rememberSplineBasedDecay<Float>()
    return remember(offsetLimit, flingVelocity) {
        OffsetFlingBehavior(offsetLimit, density, flingVelocity, decay)
    }
}
