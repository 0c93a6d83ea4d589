/*
 * Builds a screen that shows a checklist of entries from a view model, with Skip and Next exits.
 * PickScreen collects the view model's list as Compose state and passes it to PickContent. Each
 * checkbox toggle goes straight to the view model. Skip and Next each launch a coroutine that
 * first calls viewModel.finish() and then asks the PickExit for GoBack or OpenSuGraph. PickContent
 * measures the space left for the list and renders only as many PickItem rows as fit there.
 */
package app.melsaro.pick

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.melsaro.pick.LaunchAction
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import app.ui.components.MelsaroButton
import app.ui.components.MelsaroButtonDefaults
import app.ui.components.MelsaroCheckbox
import app.ui.modifier.cardBackground
import app.ui.modifier.screenBackground
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R

@Composable
fun PickScreen(
    module: PickExit,
    viewModel: VelvoVoViewModel = koinViewModel()
) {
    // collectAsState recomposes on each new value of templatesFlow, so the checked marks shown
    // come from the view model, not from local state.
    val templates by viewModel.templatesFlow.collectAsState()
    val scope = rememberCoroutineScope()
    
    PickContent(
        items = templates,
        onCheck = viewModel::onCheckChanged,
        onNext = {
            scope.launch {
                // finish() runs before navigation in the same coroutine, so if it throws,
                // handleLaunchAction is not reached.
                viewModel.finish()
                module.handleLaunchAction(LaunchAction.OpenSuGraph)
            }
        },
        onSkip = {
            scope.launch {
                viewModel.finish()
                module.handleLaunchAction(LaunchAction.GoBack)
            }
        },
        modifier = Modifier
    )
}

@Composable
fun PickContent(
    items: List<PickTaskListItem>,
    onNext: () -> Unit,
    onCheck: (Int, Boolean) -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier.fillMaxSize().screenBackground().systemBarsPadding().padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.pick_some_good_melsaro),
            Modifier.padding(top = 40.dp),
            color = LocalMelsaroColors.current.primaryText,
            textAlign = TextAlign.Center,
            style = LocalMelsaroTypography.current.headline
        )
        // Holds the pixel height reported by onSizeChanged. It starts at 0, so no rows are shown
        // until the list has been measured once.
        var listHeight by remember { mutableIntStateOf(0) }
        val density = LocalDensity.current
        // Number of items that fit into the measured list height
        val visibleCount by remember {
            // Converts pixels to dp and divides by one row slot: the 56dp minimum row height plus
            // the 8dp gap. The result is truncated, so 400dp gives 6.25 and then 6 rows. n rows
            // with n−1 gaps need 64n−8 dp, so 6 rows need 376dp.
            derivedStateOf { with(density) { (listHeight.toDp() / (56.dp + 8.dp)).toInt() } }
        }
        // weight(1f) gives this column the height that the headline and button row leave over, so
        // onSizeChanged reports the available space rather than the height of the content.
        Column(
            Modifier.verticalScroll(rememberScrollState())
                .weight(1f)
                .padding(top = 20.dp)
                .onSizeChanged { listHeight = it.height },
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // take keeps a prefix, so each index here equals the item's position in items and can
            // be passed to onCheck unchanged.
            items.take(visibleCount).forEachIndexed { index, item ->
                PickItem(item, onClick = { b -> onCheck(index, b) })
            }
        }
        Row(
            Modifier.fillMaxWidth().padding(top = 40.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // clickable is applied before padding, so the padded area is part of the Skip touch
            // target.
            Box(
                Modifier.clickable { onSkip() }.padding(horizontal = 16.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(R.string.skip),
                    color = LocalMelsaroColors.current.primaryText,
                    style = LocalMelsaroTypography.current.body
                )
            }
            val buttonColors = MelsaroButtonDefaults.primaryColors()
            // Takes the row width left after the Skip box. The button is enabled unconditionally,
            // so Next can be pressed with nothing checked.
            MelsaroButton(
                onClick = { onNext() },
                modifier = Modifier.weight(1f).height(52.dp),
                colors = buttonColors,
                enabled = true
            ) {
                Text(stringResource(R.string.next))
            }
        }
    }
}

@Composable
fun PickItem(
    entry: PickTaskListItem,
    onClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // heightIn sets the 56dp minimum that PickContent assumes when it counts how many rows fit.
    Row(
        modifier.fillMaxWidth()
            .heightIn(min = 56.dp)
            .cardBackground()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title string also serves as the icon's content description.
        Image(painterResource(entry.icon), stringResource(entry.title), Modifier.size(36.dp))
        Column(
            Modifier.weight(1f).padding(start = 8.dp, end = 4.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight with fill = false lets the title shrink and ellipsize on one line
                    // without stretching to fill the row.
                    Text(
                        stringResource(entry.title),
                        Modifier.weight(1f, fill = false),
                        color = LocalMelsaroColors.current.titleText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalMelsaroTypography.current.body
                    )
                }
            }
            Text(
                stringResource(entry.subTitle),
                color = LocalMelsaroColors.current.secondaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalMelsaroTypography.current.caption
            )
        }
        Box(Modifier.size(36.dp), contentAlignment = Alignment.Center) {
            // Shows entry.checked and forwards each toggle to onClick. The row keeps no checked
            // state of its own, so the mark changes only when the caller supplies a new entry.
            MelsaroCheckbox(entry.checked, onClick, Modifier, false)
        }
    }
}
