/*
 * Draws one entry of the reorderable list when called with a box scope, a selected flag, a
 * composer and change bits. A PartEntry becomes a PartRow with press and release callbacks, plus
 * drag handlers on its modifier unless it is fixed; a PartPlaceholder becomes a PartSlot; any
 * other item throws. Each callback is read back with Q and is rebuilt and stored with o0 only when
 * an input changed or the stored value is e1.o_2.a, so unchanged inputs reuse the same callback
 * object.
 */
package app.composeui

import e1.d1_2

/**
 * Holds the item and its handlers; reorderState supplies activePart for highlighting, and
 * dragOffset is handed to the drag-stop callback.
 */
class ReorderableItemContent(
    val item: CharacterPart,
    val onPress: Function1<*, *>,
    val onRelease: Function1<*, *>,
    val dragState: ml.i_2,
    val onDragStopped: Function1<*, *>,
    val reorderState: PageRepository,
    val dragOffset: d1_2<Any?>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val boxScope = p1 as mh.l_2
        val selected = p2 as Boolean
        val composer = p3 as e1.p_2
        val changed = p4 as Int
        // Change flags for the scope and the selected argument
        var dirty = changed
        // When the bits in 6 are clear, the scope's entry is computed here: 4 if f(boxScope)
        // returns true, else 2; the 0x30 group does the same for selected with 32 or 16.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as e1.u_2).f(boxScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as e1.u_2).g(selected)) 32 else 16)
        }
        val composerImpl = composer as e1.u_2
        // Example: changed 128 with both checks false gives dirty 146, and (146 and 0x93) == 146,
        // so T gets false; if f returns true, dirty is 148, masking gives 144, and T gets true.
        // When T returns false the body is skipped and W is called.
        if (composerImpl.T(dirty and 1, (dirty and 0x93) != 146)) {
            val item = this.item
            var modifier: s1.r_2 = s1.o_2.b
            if (item is PartEntry) {
                composerImpl.d0(1863517537)
                // The press callback is rebuilt when onPress or the item changes; the release
                // callback follows the same rule with onRelease.
                val pressChanged = composerImpl.f(onPress) or composerImpl.f(item)
                var pressAction = composerImpl.Q()
                if (pressChanged || pressAction === e1.o_2.a) {
                    pressAction = PartAction(onPress, 0, item)
                    composerImpl.o0(pressAction)
                }
                val pressCallback = pressAction as Function0<*>
                val releaseChanged = composerImpl.f(onRelease) or composerImpl.f(item)
                var releaseAction = composerImpl.Q()
                if (releaseChanged || releaseAction === e1.o_2.a) {
                    releaseAction = b1.d0_2(3, onRelease, item)
                    composerImpl.o0(releaseAction)
                }
                val releaseCallback = releaseAction as Function1<*, *>
                // Fixed entries get no drag handle
                if (item.isFixed) {
                    composerImpl.d0(198679497)
                } else {
                    composerImpl.d0(198680661)
                    val dragStateChanged = composerImpl.h(dragState)
                    var dragStartAction = composerImpl.Q()
                    if (dragStateChanged || dragStartAction === e1.o_2.a) {
                        dragStartAction = e1.f_2(dragState, 2)
                        composerImpl.o0(dragStartAction)
                    }
                    val onDragStarted = dragStartAction as Function1<*, *>
                    val dragStopChanged = composerImpl.f(onDragStopped)
                    var dragStopAction = composerImpl.Q()
                    if (dragStopChanged || dragStopAction === e1.o_2.a) {
                        // The stop callback carries dragOffset rather than the item, so only a
                        // change to onDragStopped rebuilds it.
                        dragStopAction = PartAction(onDragStopped, 1, dragOffset)
                        composerImpl.o0(dragStopAction)
                    }
                    val dragStopCallback = dragStopAction as Function0<*>
                    // Only non-fixed entries get this combined modifier; fixed ones keep the plain
                    // s1.o_2.b.
                    modifier = s1.a_2.a(modifier, mh.k(boxScope, onDragStarted, dragStopCallback))
                }
                // Each d0 call is closed by one p(false) on the same path; keep them paired when
                // adding branches.
                composerImpl.p(false)
                // The row is highlighted when the caller marks it selected or when it is the
                // repository's active part.
                PartRow(
                    item,
                    pressCallback,
                    releaseCallback,
                    e0.c_2.E(modifier, 16f, 0.0f, 2),
                    selected || reorderState.activePart == item,
                    composerImpl,
                    0,
                )
                composerImpl.p(false)
            } else {
                if (item !is PartPlaceholder) {
                    // An item that is neither a PartEntry nor a PartPlaceholder throws an error
                    // built from composerImpl.
                    throw a0.i_2.n(composerImpl, 198658847, false)
                }
                composerImpl.d0(1864914831)
                PartSlot(e0.c_2.E(modifier, 16f, 0.0f, 2), composerImpl, 6)
                composerImpl.p(false)
            }
        } else {
            composerImpl.W()
        }
        return Unit
    }
}
