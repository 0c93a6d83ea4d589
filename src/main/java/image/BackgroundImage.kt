package image

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import coil3.compose.rememberAsyncImagePainter

/** Draws the image at [url] behind the content, filling the node; a null url leaves the modifier as it is. */
fun Modifier.backgroundImage(url: String?): Modifier = composed {
    if (url == null) return@composed this
    val painter = rememberAsyncImagePainter(url)
    drawBehind { with(painter) { draw(size) } }
}
