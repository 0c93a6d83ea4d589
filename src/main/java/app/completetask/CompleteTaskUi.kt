/*
 * Renders the completed-task history as a scrolling list and recognizes this screen's navigation
 * entry. CompleteTaskListScreen reads the view model's state flow and hands the latest
 * CompleteTaskListScreenState to CompleteTaskListContent. That function lays out a top bar and one
 * CompleteTaskItem for each row model. Tapping a row sends that row's model to the navigate
 * callback, and the back control calls dismiss. isCompleteTaskListScreen lets navigation code
 * check whether a back-stack entry is this screen.
 */
package app.completetask

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import component.itemBackground
import image.backgroundImage
import navigation.NavBlock
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.main.completeTask.CompleteTaskListScreenDestination
import theme.LocalHabicatColors
import theme.LocalHabicatTypography
import app.ui6.ScreenContent

/**
 * Draws one row: an icon on the left, then a column with the title, date and arrow on one line and
 * an optional subtitle below. The caller's modifier comes first in the chain, so a clickable
 * passed in covers the whole padded row and its background.
 */
@Composable
fun CompleteTaskItem(completeTaskItemUiModel: CompleteTaskItemUiModel, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .itemBackground()
            .backgroundImage(url = completeTaskItemUiModel.bossImage)
            .padding(vertical = 12.dp)
            .padding(start = 16.dp, end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title doubles as the icon's content description, and image must be a drawable
        // resource id, since painterResource resolves it.
        Image(painter = painterResource(id = completeTaskItemUiModel.image), contentDescription = completeTaskItemUiModel.title, modifier = Modifier.size(36.dp))

        // weight(1f) gives the text column all the width left after the 36dp icon and the 12dp
        // spacing.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The title takes weight(1f), so the date and arrow keep their natural width and
                // only the title gives up space. With maxLines 1 and no overflow set, a long title
                // is clipped rather than ellipsized.
                Text(
                    text = completeTaskItemUiModel.title,
                    modifier = Modifier.weight(1f),
                    color = LocalHabicatColors.current.textSecondary,
                    maxLines = 1,
                    style = LocalHabicatTypography.current.bodyBold,
                )
                Text(
                    text = completeTaskItemUiModel.dateStr,
                    color = LocalHabicatColors.current.textLabel,
                    style = LocalHabicatTypography.current.captionMedium,
                )
                Icon(painter = painterResource(id = R.drawable.right_20), contentDescription = "right arrow", modifier = Modifier.size(16.dp), tint = LocalHabicatColors.current.textLabel)
            }
            // A null subtitle drops the second line entirely. A long subtitle is cut to one line
            // with an ellipsis.
            if (completeTaskItemUiModel.subtitle != null) {
                Text(
                    text = completeTaskItemUiModel.subtitle,
                    color = LocalHabicatColors.current.textLabel,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalHabicatTypography.current.footnoteSemiBold,
                )
            }
        }
    }
}


/**
 * Binds the view model to the stateless content. The view model defaults to the instance Koin
 * provides, and a caller may pass another.
 */
@Composable
fun CompleteTaskListScreen(
    dismiss: () -> Unit,
    navigate: NavBlock,
    modifier: Modifier = Modifier,
    viewModel: CompleteTaskViewModel = koinViewModel(),
) {
    // collectAsState starts from the StateFlow's current value, so the first frame shows the empty
    // initial list until the use case emits. Each later emission recomposes the screen.
    val data = viewModel.state.collectAsState().value
    // remember keyed on navigate keeps one click lambda across recompositions and rebuilds it only
    // when a different navigate block arrives. The clicked row's model is passed to navigate
    // unchanged.
    CompleteTaskListContent(
        data = data,
        onClickBack = dismiss,
        onEvent = remember(navigate) { { event: CompleteTaskItemUiModel -> navigate(event) } },
        modifier = modifier,
    )
}

/**
 * Stateless layout: it only draws data and reports back taps and row taps through its callbacks.
 */
@Composable
fun CompleteTaskListContent(
    data: CompleteTaskListScreenState,
    onClickBack: () -> Unit,
    onEvent: (CompleteTaskItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Scaffold's content padding reserves room for the top bar. The LazyColumn applies that
    // padding before adding its own 16dp side and top padding and 32dp bottom padding.
    // navigationBarsPadding keeps the whole screen above the system navigation bar.
    Scaffold(
        modifier = modifier.navigationBarsPadding().fillMaxSize(),
        topBar = {
            ScreenContent(title = stringResource(id = R.string.complete_task_destroy_task_history_title),
                onClickBack = onClickBack
            )
        },
        containerColor = LocalHabicatColors.current.bgPrimary,
        content = { padding ->
            LazyColumn(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 32.dp)
            ) {
                // Each row model becomes its own lazy item, in list order. An empty list leaves
                // only the top bar and the background color.
                data.data.forEach {
                    // The click handler captures this row's model, so tapping the third row
                    // reports the third model.
                    item { CompleteTaskItem(completeTaskItemUiModel = it, modifier = Modifier.clickable { onEvent(it) }) }
                }
            }
        }
    )
}

/**
 * True only when the entry's base route equals the qualified name of
 * CompleteTaskListScreenDestination and its arguments also decode into that type. For example, a
 * route of that name followed by "/x" passes the name check, but a decoding failure still yields
 * false.
 */
fun NavBackStackEntry.isCompleteTaskListScreen(): Boolean {
    // Routes may carry arguments after the first '/', only the base name is compared.
    val route = destination.route?.substringBefore("/")
    if (route == CompleteTaskListScreenDestination::class.qualifiedName) {
        // Any exception from toRoute is caught and turned into false, so a matching name with
        // arguments that can't be decoded is not treated as this screen.
        return try {
            toRoute<CompleteTaskListScreenDestination>()
            true
        } catch (e: Exception) {
            false
        }
    }
    return false
}
