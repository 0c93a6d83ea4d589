/*
 * Adapts a no-argument block into a one-argument function, and index decides how the argument and
 * the result are handled. Most branches cast the argument only as a type check, run the block and
 * return Unit. Others return the block's value or pass the block and the argument to library
 * helpers.
 */
package app.ui

import android.webkit.WebView
import androidx.room.RoomDatabase
import io.ktor.util.collections.ConcurrentMap
import io.ktor.utils.io.ByteWriteChannelOperationsKt

class ActionWrapper(
    val index: Int,
    val block: () -> Any?,
)  : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                // The nullable cast lets null through, the throwable itself is ignored, and the
                // block runs only for its side effects.
                val throwable = p1 as Throwable?
                block()
            }
            1 -> {
                block()
            }
            2 -> {
                // p1 must be a non-null Float and the block must return a Number, or a cast
                // throws.
                val density = p1 as Float
                return (block()as Number).toFloat()
            }
            3 -> {
                val sqLiteConnection = p1 as w6.a_2
                return RoomDatabase.a(block, sqLiteConnection)
            }
            4 -> {
                return ConcurrentMap.c(p1, block)
            }
            5 -> {
                val throwable = p1 as Throwable?
                return ByteWriteChannelOperationsKt.a(block, throwable )
            }
            6 -> {
                val throwable = p1 as Throwable?
                block()
            }
            // Like the else branch, this returns the block's own result instead of Unit.
            7 -> {
                return block()
            }
            8 -> {
                val throwable = p1 as Throwable?
                block()
            }
            9 -> {
                val throwable = p1 as Throwable?
                block()
            }
            10 -> {
                val throwable = p1 as Throwable?
                block()
            }
            11 -> {
                val throwable = p1 as Throwable?
                block()
            }
            12 -> {
                // A null or non-WebView argument throws before the block runs.
                val webView = p1 as WebView
                block()
            }
            13 -> {
                val webView = p1 as WebView
                block()
            }
            14 -> {
                val throwable = p1 as Throwable?
                block()
            }
            else -> {
                return block()
            }
        }
        return Unit
    }
}
