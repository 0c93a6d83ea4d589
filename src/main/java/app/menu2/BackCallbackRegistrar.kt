/*
 * Registers and removes a BaseMenuHelper's back callback on whichever dispatcher was given,
 * preferring navigationDispatcher when both are set; removeCallback makes the same choice, so it
 * targets what addCallback registered.
 */
package app.menu2

import b.d0_2
import b.e0_2
import b.f0_2
import b.j0_2
import b.k0_2
import m6.c_2

class BackCallbackRegistrar(
    @JvmField val navigationDispatcher: c_2?,
    @JvmField val backPressedDispatcher: j0_2?,
) {

    init {
        // Failing here when both are null lets every later call assume that one dispatcher exists.
        require(navigationDispatcher != null || backPressedDispatcher != null) {
            "At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null."
        }
    }

    fun addCallback(menuHelper: BaseMenuHelper) {
        if (navigationDispatcher != null) {
            c_2.a(navigationDispatcher, menuHelper.secondary as d0_2)
            return
        }

        // Only reached when navigationDispatcher is null, so the init check ensures this passes.
        val onBackPressedDispatcher = checkNotNull(backPressedDispatcher) { "Unreachable" }
        val onBackPressedCallback: e0_2 = menuHelper.primary as k0_2

        val handle = f0_2(null, onBackPressedCallback)
        val callback = d0_2(onBackPressedCallback, handle)
        onBackPressedCallback.a.add(callback)
        c_2.a(onBackPressedDispatcher.b, callback)
    }

    fun removeCallback(menuHelper: BaseMenuHelper) {
        if (navigationDispatcher != null) {
            (menuHelper.secondary as d0_2).b()
            return
        }

        checkNotNull(backPressedDispatcher) { "Unreachable" }
        (menuHelper.primary as k0_2).e()
    }
}
