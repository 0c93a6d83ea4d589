/*
 * Shows a full-screen level-up summary built only from a LeveUpScreenState and a dismiss callback,
 * so LevelUpScreen holds no state of its own. LevelUpDialog is the entry point that wires it to
 * LevelUpViewModel: it collects the view model's state flow and passes it down. The screen stacks
 * a title, an animation, the old and new level, three stat buffs and an OK button that ends the
 * dialog.
 */
package app.levelup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.DefaultMelsaroTypography
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import app.ui.animation.LevelUpAnimation
import app.ui.button.AppButton
import app.ui.button.AppButtonDefaults
import app.ui.components.StatBuffItem
import app.ui.modifier.screenBackground
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R
import studio.melsaro.data.model.LeveUpScreenState

@Composable
fun LevelUpScreen(state: LeveUpScreenState, dismiss: () -> Unit) {
    // Read once from the composition local, then reused for the text colours, the arrow tint and
    // the divider colour.
    val colors = LocalMelsaroColors.current

    // Main content of the screen
    Column(
        modifier = Modifier
            .clipToBounds()
            .fillMaxSize()
            .screenBackground()
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title
        Box(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(0.18f),
            contentAlignment = Alignment.Center,
        ) {
            // Unlike the level numbers below, the title takes its style from
            // LocalMelsaroTypography, so it follows the local theme.
            Text(
                text = stringResource(R.string.level_up_title),
                color = colors.onViewBackground,
                style = LocalMelsaroTypography.current.largeTitle,
            )
        }

        // Weight 1 gives this column all the height left under the title box; for example, 800 dp
        // of height after system bar padding leaves 144 dp for the title and 656 dp here.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Drawn in a fixed 160 dp square; the trailing lambda is empty.
            LevelUpAnimation(9, 100, Modifier.size(160.dp), null) { }

            // Level before and after, with an arrow between them
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.level),
                    contentDescription = stringResource(R.string.level),
                    modifier = Modifier.size(36.dp),
                )
                // Uses DefaultMelsaroTypography rather than LocalMelsaroTypography, so this text
                // ignores the local theme typography and stays at 22 sp.
                Text(
                    "Lv. ${state.fromLevel}",
                    color = colors.onViewBackground,
                    style = DefaultMelsaroTypography.largeTitle.copy(fontSize = 22.sp),
                )
                // Reuses the same content description as the level image before it.
                Icon(
                    painter = painterResource(R.drawable.icon_level_change_arrow),
                    contentDescription = stringResource(R.string.level),
                    tint = colors.onViewBackground,
                )
                Text(
                    "Lv. ${state.toLevel}",
                    color = colors.onViewBackground,
                    style = DefaultMelsaroTypography.largeTitle.copy(fontSize = 22.sp),
                )
            }

            // Inset 40 dp on each side and 24 dp above and below, so it is narrower than the
            // screen.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 40.dp, vertical = 24.dp),
                thickness = 1.dp,
                color = colors.onViewBackground,
            )

            // Three items of 80 dp with two 12 dp gaps make this row 264 dp wide. The last
            // argument of each item is true only when its stat is strictly above zero, so a stat
            // of 0 or less passes false.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Strength buff
                StatBuffItem(
                    Modifier.width(80.dp),
                    stringResource(R.string.strength_buff_float, state.strength),
                    R.drawable.strength_light,
                    state.strength > 0f,
                )

                // Intelligence buff
                StatBuffItem(
                    Modifier.width(80.dp),
                    stringResource(R.string.intelligence_buff_float, state.intelligence),
                    R.drawable.intelligence_light,
                    state.intelligence > 0f,
                )

                // Agility buff
                StatBuffItem(
                    Modifier.width(80.dp),
                    stringResource(R.string.agility_buff_float, state.agility),
                    R.drawable.agility_light,
                    state.agility > 0f,
                )
            }

            // Takes the space left inside the weighted column, pushing the button to its bottom
            // edge.
            Spacer(Modifier.weight(1f))

            // The button is always enabled, 52 dp tall, and spans the width minus 20 dp on each
            // side; a click calls the dismiss passed to LevelUpScreen directly.
            AppButton(
                onClick = dismiss,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 20.dp)
                    .fillMaxWidth()
                    .height(52.dp),
                colors = AppButtonDefaults.colors(),
                enabled = true,
            ) {
                // Uses the platform's own OK string rather than an app resource.
                Text(stringResource(android.R.string.ok))
            }
        }
    }
}

/**
 * Gets its view model from Koin unless one is passed in, so a caller only has to supply what
 * happens on dismiss.
 */
@Composable
fun LevelUpDialog(
    dismiss: () -> Unit,
    viewModel: LevelUpViewModel = koinViewModel()
) {
    // Each new value emitted by the view model's state flow recomposes the screen.
    val state by viewModel.levelUpState.collectAsState()

    // The rate dialog check runs before the caller's dismiss, so it happens while the view model
    // is still in use.
    LevelUpScreen(state = state, dismiss = { viewModel.showRateDialogIfDue(); dismiss() })
}
