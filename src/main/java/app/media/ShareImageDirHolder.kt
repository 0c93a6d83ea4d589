package app.media

import javax.inject.Inject

/**
 * Built by Hilt with the ShareContextHolder; the holder is kept in a private field only.
 */
class ShareImageDirHolder @Inject constructor(
    private val getShareImageCacheDirUseCase: ShareContextHolder,
)
