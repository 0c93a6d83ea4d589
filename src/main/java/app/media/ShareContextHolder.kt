/*
 * Injectable holder that exposes the Hilt-provided application Context for sharing code.
 */
package app.media

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class ShareContextHolder @Inject constructor(
    @ApplicationContext
    val context: Context,
)
