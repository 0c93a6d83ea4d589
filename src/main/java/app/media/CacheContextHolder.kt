/*
 * Injectable holder that exposes the Hilt-provided application Context to cache code.
 */
package app.media

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class CacheContextHolder @Inject constructor(
    @ApplicationContext
    val context: Context
)
