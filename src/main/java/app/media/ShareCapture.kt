package app.media

import android.content.Context
import android.graphics.Bitmap
import capture.BitmapRequest

/** The picture the request drew. */
@Suppress("UnusedReceiverParameter")
internal fun Context.renderToBitmap(request: BitmapRequest): Bitmap = request.bitmap
