/*
 * Saves a rendered bitmap as a PNG into the device's shared image collection through MediaStore.
 * canSaveImage renders the request, hands the bitmap to saveBitmapToGallery, and reports success
 * as a Boolean, turning any exception into false.
 */
package app.media

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import capture.BitmapRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import studio.galvelio.melsaro.R

import java.io.File
import java.io.IOException

import javax.inject.Inject

class ShareImageSaver @Inject constructor(
    private val context: Context,
) {
    /**
     * 비트맵을 갤러리에 저장하고 Uri 반환
     * @return 저장된 이미지의 Uri, 실패 시 null
     */
	private suspend fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Uri? {
		val appName = context.getString(R.string.app_name)
		val contentValues = ContentValues().apply {
			// The millisecond timestamp keeps display names distinct between saves. On Android Q
			// and later the file goes under Pictures/<app name>.
			put(MediaStore.MediaColumns.DISPLAY_NAME, "melsaro_image_${System.currentTimeMillis()}.png")
			put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + appName)
			}
		}
		val imageUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

		imageUri?.let { uri ->
			try {
				withContext(Dispatchers.IO) {
					context.contentResolver.openOutputStream(uri)?.use { outputStream ->
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
					}
				}
			} catch (e: IOException) {
				e.printStackTrace()
				// On a write failure the half-made entry is deleted so no empty image is left, and
				// null is returned.
				context.contentResolver.delete(uri, null, null)
				return null
			}
		}
		// insert itself may return null, which the caller also reads as failure.
		return imageUri
	}

	suspend fun canSaveImage(bitmapRequest: BitmapRequest): Boolean = try {
		withContext(Dispatchers.Default) {
			saveBitmapToGallery(context, context.renderToBitmap(bitmapRequest)) != null
		}
	} catch (e: Exception) {
		false
	}
}
