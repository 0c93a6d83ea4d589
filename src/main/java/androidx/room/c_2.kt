/*
 * Dispatches on a to three bodies that share the mutable holder b. They resolve columns, test
 * whether a Bundle lacks a key, or collect each traversed node's PrefetchState into a list kept in
 * the holder.
 */
package androidx.room

import android.os.Bundle
import i0.PrefetchState
import i0.PrefetchStateNode
import app.util.CollectionUtils
import kotlin.jvm.internal.Ref
import s2.TraversalAction
import s2.TraversalNode
import vc.UnaryFunction

/** Runs one of several lambda bodies, selected by [a], over the shared holder [b]. */
class c_2(@JvmField val b: Ref.ObjectRef<Any?>, @JvmField val a: Int) : UnaryFunction {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    val k = a
    val ref = b
    when (k) {
      0 -> return AmbiguousColumnResolver.c(ref, p1 as List<Any?>)
      // Returns true when the holder is null or the bundle lacks the key.
      1 -> { val key = p1 as String; val bundle = ref.element; return bundle == null || !(bundle as Bundle).containsKey(key) }
      else -> {
        val node = p1 as TraversalNode
        val state = (node as PrefetchStateNode).prefetchState
        var list = ref.element as MutableList<PrefetchState>?
        if (list != null) list.add(state) else list = CollectionUtils.newMutableList(arrayOf(state))
        // The list is created only on the first visited node, so the holder stays null when no
        // node is visited.
        ref.element = list
        // Skipping the subtree means nodes nested under a collected node are never visited by this
        // traversal.
        return TraversalAction.SkipSubtreeAndContinueTraversal
      }
    }
  }
}
