/*
 * Builds the widget settings sheet and the card previews shown in it, plus a navigation check for
 * the widget preview route. WidgetSettingsSheet collects character and flag state from
 * WidgetViewModel, wraps the two widget requests in coroutine launches and hands everything to
 * BottomSheet, which forwards it to WidgetContent inside a Scaffold. The preview cards share
 * checkableRow for their task lines; their task names and counts are fixed samples, and only
 * levelCard shows real character data. isWidgetPreviewDestination stands apart from the UI and
 * tells whether a back-stack entry is the widget preview screen with arguments that decode.
 */
package app.widget3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import avatar.CharacterAvatar
import components.LabelBadge
import components.habicatSurface
import app.model.GameCharacter
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.setting.appwidget.WidgetPreviewScreenDestination
import theme.DefaultHabicatTypography
import theme.LocalDarkTheme
import theme.LocalHabicatColors
import theme.LocalHabicatElevations
import theme.LocalHabicatTypography
import widgetpin.WidgetPinner

/**
 * Stateful entry point: it collects the view model's flows so the sheet recomposes when they
 * change, and needs a WidgetPinner from the caller, which is passed to both widget requests.
 */
@Composable
fun WidgetSettingsSheet(
    modifier: Modifier = Modifier,
    widgetPinner: WidgetPinner,
    dismiss: () -> Unit,
    viewModel: WidgetViewModel = koinViewModel(),
) {
    // The scope is tied to this composition, so a request still running when the sheet leaves
    // composition is cancelled.
    val coroutineScope = rememberCoroutineScope()
    val character by viewModel.characterFlow.collectAsState()
    // isPreview takes its value from isVipFlow; collectAsState without an initial value works only
    // on a StateFlow, so both states start from each flow's current value.
    val isPreview by viewModel.isVipFlow.collectAsState()
    val showPinButton = viewModel.isPinSupported
    // The task-list button maps to smallWidgetRequest and the pin button to bigWidgetRequest; the
    // single-task click goes straight to the view model without a coroutine.
    BottomSheet(
        onDismiss = dismiss,
        onSingleTaskClick = viewModel::onSingleAldaZaClick,
        onTaskListClick = { coroutineScope.launch { viewModel.smallWidgetRequest(widgetPinner) } },
        onPinClick = { coroutineScope.launch { viewModel.bigWidgetRequest(widgetPinner) } },
        showPinButton = showPinButton,
        character = character,
        isPreview = isPreview,
        modifier = modifier,
    )
}

/**
 * Holds no state of its own; user events leave only through the four lambdas, so the same inputs
 * always give the same sheet.
 */
@Composable
fun BottomSheet(
    isPreview: Boolean,
    showPinButton: Boolean,
    onDismiss: () -> Unit,
    onTaskListClick: () -> Unit,
    onPinClick: () -> Unit,
    onSingleTaskClick: () -> Unit,
    character: GameCharacter,
    modifier: Modifier,
) {
    // systemBarsPadding keeps the sheet clear of the status and navigation bars; the Scaffold's
    // inner padding, which carries the top bar's height, is passed on as paddingValues.
    Scaffold(
        modifier = modifier.fillMaxSize().systemBarsPadding(),
        topBar = { SheetTopBar(onClose = onDismiss) },
        containerColor = LocalHabicatColors.current.background,
    ) {
        WidgetContent(
            paddingValues = it,
            isPreview = isPreview,
            onSingleTaskClick = onSingleTaskClick,
            onTaskListClick = onTaskListClick,
            showPinButton = showPinButton,
            onPinClick = onPinClick,
            widgetInfo = character,
        )
    }
}

/**
 * One sample task line. enabled defaults to the current dark-theme flag and picks both the icon
 * pair and the text color: with dark theme on, a checked row shows widget_checked_dark with white
 * text; with it off, an unchecked row shows widget_unchecked_light with black text.
 */
@Composable
fun checkableRow(
    checked: Boolean,
    text: String,
    enabled: Boolean = LocalDarkTheme.current
) {
    @DrawableRes
    val checkedIcon = (if (enabled) R.drawable.widget_checked_dark else R.drawable.widget_checked_light)
    @DrawableRes
    val uncheckedIcon = if (enabled) R.drawable.widget_unchecked_dark else R.drawable.widget_unchecked_light
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(if (checked) checkedIcon else uncheckedIcon),
            contentDescription = if (checked) "checked image" else "unchecked image",
            modifier = Modifier.size(18.dp)
        )
        // maxLines 1 with ellipsis keeps each row one line high, so a long task name is cut with
        // an ellipsis instead of wrapping.
        Text(
            text = text,
            color = if (enabled) Color.White else Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalHabicatTypography.current.body,
        )
    }
}

/**
 * The value text takes all width left after the label and the optional badge, and TextAlign.End
 * pushes it to the right edge, so label and value sit at opposite ends of the row.
 */
@Composable
fun labeledRow(
    label: String,
    value: String,
    showBadge: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = LocalHabicatColors.current.textSecondary,
            style = LocalHabicatTypography.current.subtitle,
        )
        // The badge sits between label and value only when showBadge is true; otherwise the value
        // gets that width too.
        if (showBadge) {
            LabelBadge()
        }
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = LocalHabicatColors.current.textTertiary,
            textAlign = TextAlign.End,
            style = LocalHabicatTypography.current.body,
        )
    }
}

/**
 * Level card with the character avatar and sample tasks.
 */
@Composable
fun levelCard(
    modifier: Modifier,
    character: GameCharacter,
) {
    // habicatSurface comes before padding, so the 16dp horizontal inset lies inside the rounded
    // card background, not around it.
    Box(
        modifier = modifier
            .habicatSurface(
                RoundedCornerShape(20.dp),
                LocalHabicatColors.current.card,
                LocalHabicatElevations.current.card,
            )
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // IntrinsicSize.Min sizes this column to its children's minimum intrinsic width, so
            // the level row below fills only that width instead of the whole card.
            Column(
                modifier = Modifier.width(IntrinsicSize.Min),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CharacterAvatar(character, Modifier.size(96.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The level shown is the real character's level.value; the count beside it is
                    // the fixed sample "4".
                    labeledText(stringResource(R.string.level), character.level.value.toString())
                    Spacer(Modifier.width(4.dp))
                    labeledText(stringResource(R.string.to_be_completed_format), "4")
                }
            }
            // Takes the width left after the avatar column and the 12dp gap; the four rows are
            // samples, with only the first ticked.
            Column(modifier = Modifier.weight(1f)) {
                checkableRow(true, stringResource(R.string.task_template_name_1))
                checkableRow(false, stringResource(R.string.task_template_name_6))
                checkableRow(false, stringResource(R.string.task_template_name_3))
                checkableRow(false, stringResource(R.string.task_template_name_5))
            }
        }
    }
}

/**
 * Task list widget preview with sample tasks.
 */
@Composable
fun progressSection(modifier: Modifier) {
    // Same card surface and inset as levelCard, but the content is a header with a count above the
    // same four sample rows.
    Box(
        modifier = modifier
            .habicatSurface(
                RoundedCornerShape(20.dp),
                LocalHabicatColors.current.card,
                LocalHabicatElevations.current.card,
            )
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.to_be_completed),
                    color = LocalHabicatColors.current.textPrimary,
                    style = DefaultHabicatTypography.subtitle,
                )
                // The weighted spacer absorbs all free width, pushing the count to the right edge
                // of the header.
                Spacer(Modifier.weight(1f))
                // A fixed sample number, not derived from any task data; copy keeps the subtitle
                // style but sets it to 24sp.
                Text(
                    text = "13",
                    color = LocalHabicatColors.current.textPrimary,
                    style = DefaultHabicatTypography.subtitle.copy(fontSize = 24.sp),
                )
            }
            Column {
                checkableRow(true, stringResource(R.string.task_template_name_1))
                checkableRow(false, stringResource(R.string.task_template_name_6))
                checkableRow(false, stringResource(R.string.task_template_name_3))
                checkableRow(false, stringResource(R.string.task_template_name_5))
            }
        }
    }
}

/**
 * Single task widget preview.
 */
@Composable
fun singleTaskPreview(modifier: Modifier) {
    // aspectRatio(1f) runs before the surface, so the colored background is square with its height
    // equal to the width the caller allows; padding comes last, so the content sits 16dp inside
    // it.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .habicatSurface(
                RoundedCornerShape(20.dp),
                Color(0xFFCEE8F4),
                LocalHabicatElevations.current.card,
            )
            .padding(16.dp)
    ) {
        Column {
            Image(
                painter = painterResource(R.drawable.moon),
                contentDescription = "moon",
                modifier = Modifier.size(48.dp)
            )

            // The title is limited to one line and the description below to two; their colors are
            // fixed values rather than theme colors, so they stay the same in dark theme.
            Text(
                text = stringResource(R.string.single_task_widget_preview_title),
                modifier = Modifier.padding(top = 12.dp),
                color = Color(0xFF4E538A),
                maxLines = 1,
                style = LocalHabicatTypography.current.title,
            )

            Text(
                text = stringResource(R.string.single_task_widget_preview_description),
                modifier = Modifier.padding(top = 6.dp),
                color = Color(0xFF4E538A),
                maxLines = 2,
                style = LocalHabicatTypography.current.body,
            )
        }
    }
}

/**
 * Label and value sit side by side with no gap, the label in caption style and the value in
 * headline style, both taken from DefaultHabicatTypography rather than the local typography.
 */
@Composable
fun labeledText(
    label: String,
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = LocalHabicatColors.current.textPrimary,
            style = DefaultHabicatTypography.caption,
        )
        Text(
            text = text,
            color = LocalHabicatColors.current.textPrimary,
            style = DefaultHabicatTypography.headline,
        )
    }
}

/**
 * True only when the entry's route names WidgetPreviewScreenDestination and its arguments decode
 * into that type; any other route, a null route or a failed decode gives false.
 */
fun NavBackStackEntry.isWidgetPreviewDestination(): Boolean {
    // substringBefore("/") drops path arguments, e.g. "pkg.WidgetPreviewScreenDestination/7"
    // becomes "pkg.WidgetPreviewScreenDestination"; a route with no slash is kept whole, and a
    // null route stays null.
    val currentRoute: String? = destination.route?.substringBefore("/")
    // A null route compares unequal here, since qualifiedName is non-null for this named class.
    if (currentRoute == WidgetPreviewScreenDestination::class.qualifiedName) {
        // toRoute is called only to check that the arguments decode; its result is discarded, and
        // any Exception it throws becomes false.
        return try {
            toRoute<WidgetPreviewScreenDestination>()
            true
        } catch (_: Exception) {
            false
        }
    }
    return false
}
