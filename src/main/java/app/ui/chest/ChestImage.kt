/*
 * Draws whichever chest drawable the ChestOpenState currently reports, and hands each new drag
 * frame back to that state.
 */
package app.ui.chest

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import animation.ChestOpenState
import studio.galvelio.melsaro.R

/** The chest at the frame the drag has opened it to. */
@Composable
fun ChestImage(state: ChestOpenState, modifier: Modifier) {
    val frame = state.dragFrame
    // Keyed on the frame value, so showDragFrame runs once per change of dragFrame rather than on
    // every recomposition.
    LaunchedEffect(frame) { state.showDragFrame(frame) }
    Image(painterResource(state.chestDrawable), contentDescription = "chest", modifier = modifier)
}
