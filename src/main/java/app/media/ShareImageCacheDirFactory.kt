/*
 * Injectable holder of a Context and a ShareContextHolder; it declares no methods.
 */
package app.media

import android.content.Context

import javax.inject.Inject

class ShareImageCacheDirFactory @Inject constructor(
    private val context: Context,
    private val getShareImageCacheDirUseCase: ShareContextHolder,
)
