/*
 * Gives subclasses two untyped slots, primary and secondary, filled by one of four constructors,
 * and open methods that cast the slots to what a given constructor stored: a Context and a lazily
 * built wrapper cache for wrapMenuItem, an IntArray(2) for range, an e0_2 delegate plus a receiver
 * for setup and cleanup, or a k0_2 and d0_2 pair for isEnabled. Calling a method that does not
 * match the constructor used can fail with ClassCastException.
 */
package app.menu2

import android.content.Context
import android.content.IntentFilter
import android.view.MenuItem
import b.d0_2
import b.k0_2
import j.b0_2
import j.e0_2
import o.s_2
import t.r0_2

/**
 * Base class with two shared state slots whose meaning depends on the constructor used.
 */
abstract class BaseMenuHelper {
    @JvmField
    var secondary: Any? = null

    @JvmField
    var primary: Any? = null

    constructor(context: Context) {
        primary = context
    }

    open fun cleanup() {
        val receiver = primary as b0_2?
        if (receiver != null) {
            try {
                (secondary as e0_2).k.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered
            }
            // Clearing primary makes a second cleanup a no-op and lets setup build a fresh
            // receiver.
            primary = null
        }
    }

    open fun wrapMenuItem(item: MenuItem?): MenuItem? {
        if (item is q4.a_2) {
            // The cache is built on first use, and later calls return the same wrapper for the
            // same item.
            if (secondary == null) {
                secondary = r0_2<q4.a_2, MenuItem>(0)
            }
            @Suppress("UNCHECKED_CAST")
            val wrappers = secondary as r0_2<q4.a_2, MenuItem>
            var wrapper = wrappers.get(item)
            if (wrapper == null) {
                wrapper = s_2(primary as Context?, item)
                wrappers.put(item, wrapper)
            }
            return wrapper
        }
        return item
    }

    open fun range(start: Int, end: Int): IntArray? {
        // For example range(3, 7) returns [3, 7], while range(5, 5) or range(-1, 4) returns null.
        if (start >= 0 && end >= 0 && start != end) {
            // The same array is overwritten on every call, so an earlier result changes too.
            val range = secondary as IntArray
            range[0] = start
            range[1] = end
            return range
        }
        return null
    }

    open fun getText(): String {
        return primary as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    open fun isEnabled(): Boolean {
        return (primary as k0_2).b_4 && (secondary as d0_2).b
    }

    open fun onAttach() {}

    open fun onEvent(event: b.a_2?) {}

    open fun onDetach() {}

    open fun setup() {
        cleanup()
        val filter = createIntentFilter()
        // With no actions nothing is registered.
        if (filter.countActions() == 0) {
            return
        }
        if ((primary as b0_2?) == null) {
            primary = b0_2(this, 0)
        }
        (secondary as e0_2).k.registerReceiver(primary as b0_2, filter)
    }

    constructor(source: n9.b_2) {
        primary = k0_2(this, 1)
        secondary = d0_2(this, source)
    }

    constructor() {
        secondary = IntArray(2)
    }

    constructor(delegate: e0_2) {
        secondary = delegate
    }

    abstract fun createIntentFilter(): IntentFilter

    abstract fun rangeAfter(offset: Int): IntArray?

    abstract fun getMode(): Int

    abstract fun onChange()

    abstract fun onSetup()

    abstract fun rangeBefore(offset: Int): IntArray?
}
