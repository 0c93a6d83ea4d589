package app.media

import java.io.File
import javax.inject.Inject
import logging.Logger2

/**
 * Built by Hilt with the ShareContextHolder; the holder is kept in a private field only.
 */
class ShareImageDirHolder @Inject constructor(
    private val getShareImageCacheDirUseCase: ShareContextHolder,
) {
    /**
     * Clears the share image cache at start: the folder under the app cache is made if missing,
     * then walked bottom-up and deleted, the folder itself last.
     */
    fun ensureShareImageDirExists() {
        val dir = File(getShareImageCacheDirUseCase.context.cacheDir, "melsaro_share_image")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        dir.deleteRecursively()
        Logger2.d("ShareImageDirHolder") { "Cache cleared" }
    }
}
