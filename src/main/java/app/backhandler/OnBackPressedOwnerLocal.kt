/*
 * Finds an OnBackPressedDispatcherOwner by trying the composition local, then view tags up the
 * tree, then the ContextWrapper chain; returns null if none matches.
 */
package app.backhandler

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import melsaro.ui.components.i0_2
import e1.f0_2
import studio.galvelio.melsaro.R

/**
 * The default factory yields null, which sends resolveOwner on to the fallbacks.
 */
val LocalOnBackPressedOwner: f0_2<OnBackPressedDispatcherOwner?> =
    f0_2 { null }

@Composable
fun resolveOwner(): OnBackPressedDispatcherOwner? {
    // 1) 首选从 CompositionLocal 读取
    val direct = LocalOnBackPressedOwner.current
    val owner: OnBackPressedDispatcherOwner? = direct ?: run {
        // 2) 沿视图树向上查找
        val view: View = LocalView.current

        tailrec fun findOwner(v: View?): OnBackPressedDispatcherOwner? {
            if (v == null) return null
            val candidate = v.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner)
            if (candidate is OnBackPressedDispatcherOwner) return candidate
            // A parent that is not a View ends the search with null on the next call.
            val parent = i0_2.v(v) as? View
            return findOwner(parent)
        }

        findOwner(view)
    } ?: run {
        // 3) 从上下文兜底
        var cur: Context? = LocalContext.current
        while (cur is ContextWrapper) {
            // return@run exits only this lambda and makes cur the owner; it does not return from
            // resolveOwner.
            if (cur is OnBackPressedDispatcherOwner) return@run cur
            cur = cur.baseContext
        }
        null
    }
    return owner
}
