/*
 * Wraps one stored value and one callback as a no-argument function whose body is picked by kind
 * when it is invoked. Kinds 0, 1, 2, 5, 6 and any higher kind cast the callback to a one-argument
 * function, pass it the value cast to a kind-specific type and return Unit. Kind 3 returns the
 * result of bf.e_2.s, and kind 4 returns a collection built from the value's members. If a kind is
 * paired with a value or callback of another type, the cast fails with ClassCastException when
 * invoke runs, not at construction.
 */
package app.composeui

import bf.w0_2
import e1.r1_2
import app.aldaza.WidgetTask
import app.widget.color.ColorListItem
import settings.ListOption
import app.completetask.CompleteTaskItemUiModel

// No-argument lambdas sharing one class; kind selects the body that runs.
class DeferredActionLambda : () -> Any? {
    val kind: Int
    val value: Any?
    val callback: Any?

    constructor(descriptor: od.m_2, callback: Any?, kind: Int) {
        this.kind = kind
        value = descriptor
        this.callback = callback
    }

    constructor(callback: (Any?) -> Any?, kind: Int, value: Any?) {
        this.kind = kind
        this.callback = callback
        this.value = value
    }

    override fun invoke(): Any? {
        val callback = this.callback
        val value = this.value
        return when (kind) {
            0 -> {
                (callback as (Any?) -> Any?).invoke(value as WidgetOption)
                Unit
            }

            1 -> {
                val onConfirm = callback as (Any?) -> Any?
                val selection = value as e1.d1_2
                val itemSize = SelectorDimensions.itemSize
                // The callback gets the holder's current value, read each time invoke runs rather
                // than when this object was built.
                onConfirm.invoke(selection.value as rf.b_2)
                Unit
            }

            2 -> {
                (callback as (Any?) -> Any?).invoke(value as ColorListItem)
                Unit
            }

            3 -> {
                val attributes = bf.i0_2.c
                val constructor = (value as od.g_2).l()
                val arguments = java.util.Collections.emptyList<Any?>()
                // Passes this lambda itself with 6 into r1_2, so the computation given to ue.j_2
                // keeps a reference back to this object.
                val computation = r1_2(this, 6)
                val storageManager = af.m_2.e
                bf.e_2.s(attributes, constructor, arguments, ue.j_2(storageManager, computation), false)
            }

            4 -> {
                val result = lf.f_2()
                // Calls b_5 on each member with the callback cast to w0_2 and adds every result to
                // the new collection, so an empty member collection adds nothing.
                for (member in (value as od.t_2).g() as Collection<ld.t_2>) {
                    result.add(member.b_5(callback as w0_2))
                }
                result
            }

            5 -> {
                (callback as (Any?) -> Any?).invoke(value as ListOption)
                Unit
            }

            6 -> {
                (callback as (Any?) -> Any?).invoke(value as WidgetTask)
                Unit
            }

            else -> {
                (callback as (Any?) -> Any?).invoke(value as CompleteTaskItemUiModel)
                Unit
            }
        }
    }
}
