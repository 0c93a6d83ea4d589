package capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.geometry.Rect
import kotlin.math.roundToInt

/** What to save: the picture of the part [bounds] (in [view]'s coordinates) of [view], drawn when the request is made (on the main thread). */
class BitmapRequest(view: View, bounds: Rect) {
    val bitmap: Bitmap = Bitmap.createBitmap(bounds.width.roundToInt(), bounds.height.roundToInt(), Bitmap.Config.ARGB_8888).also {
        val canvas = Canvas(it)
        canvas.translate(-bounds.left, -bounds.top)
        view.draw(canvas)
    }
}
