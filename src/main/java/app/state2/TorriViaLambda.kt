/*
 * Builds two pieces of the boss challenge UI: a scaffold body that cross-fades between loading and
 * loaded content, and a modifier that hands presses to handlePress together with the current press
 * feedback colour.
 */
package app.state2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.ui.feedback.LocalPressFeedback
import app.ui.feedback.pressFeedback
import app.ui.loading.LoadingScreenContent
import app.ui.loading.LoadingScreenState

/**
 * Scaffold content that animates between the loading and the loaded state.
 */
internal fun loadingTransitionContent(
    flag: Boolean,
    state: LoadingScreenState,
): @Composable (PaddingValues) -> Unit = { padding ->
    AnimatedContent(
        targetState = flag,
        modifier = Modifier.padding(padding).fillMaxSize(),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "loading transition",
    ) { loading ->
        LoadingScreenContent(loading, state)
    }
}

/**
 * Reacts to presses with the current press feedback colour.
 */
internal fun Modifier.pressFeedbackClickable(flag: Boolean, onEvent: () -> Unit): Modifier = composed {
    // The colour is read inside composed so that each place using this modifier gets the press
    // feedback colour provided at its own position in the composition; the colour, the callback
    // and the flag are then passed on to handlePress.
    val feedbackColor = LocalPressFeedback.current.color
    pressFeedback { handlePress(feedbackColor, onEvent, flag) }
}
