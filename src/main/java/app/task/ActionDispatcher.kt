/*
 * Wraps one of eighteen numbered kinds, plus a fallback for any other number, as a plain
 * no-argument call. The constructor fixes a kind and two arguments. invoke casts both arguments to
 * the types that kind expects and runs the matching step. Nothing runs until invoke is called, so
 * the object can be handed off and fired later, and each invoke repeats the step. Most kinds
 * return Unit, while kinds 4, 16 and 17 return the operation's result, an OffsetValue and a new
 * holder.
 */
package app.task

import app.account.ui.Action
import android.content.Context
import android.view.textclassifier.TextClassification
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkDatabase
import box.BoxNode
import box.BoxState
import app.session.LambdaDispatcher
import challenge.ExitChallengeTask
import choices.ChoiceEvent
import conditions.TaskClearCondition
import descriptors.TypeDescriptor
import geometry.OffsetValue
import helpers.Holders
import helpers.Ranges
import keyboard.KeyboardController
import keyboard.KeyboardControllerImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import layout.LocalKeys
import nodes.LayoutInfo
import nodes.NodeUtils
import operations.DatabaseOperation
import app.payment.PayManager
import payment.ItemEvent
import payment.QueryOrderTask
import registry.Definition
import selection.SelectionController
import state.ObservableState
import studio.galvelio.melsaro.ui.main.death.ExitHandler
import text.InputValue
import textfield.Handle
import unit.SizeValue
import app.state2.TorriViaViewModel
import vip.QueryPayResultDialog
import vip.VipScreenState
import vip.VipScreenViewModel
import work.WorkScheduling
import work.WorkScope
import java.util.UUID

/**
 * firstArg and secondArg are untyped, so a kind paired with arguments of other types fails with
 * ClassCastException only when invoke runs, not at construction.
 */
class ActionDispatcher(@JvmField val kind: Int, @JvmField val firstArg: Any?, @JvmField val secondArg: Any?) : () -> Any? {

    /**
     * Fixes kind 15, so invoking launches block on scope.
     */
    constructor(scope: CoroutineScope, block: Function1<Any?, Any?>) : this(15, scope, block)

    /**
     * Any kind outside 0 to 17 takes the last branch.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            AppHelpers.launchClassification(firstArg as Context, secondArg as TextClassification)
            Unit
        }
        1 -> {
            (firstArg as Function1<Any?, Unit>).invoke(secondArg as ItemEvent)
            Unit
        }
        2 -> {
            (firstArg as Function1<Any?, Unit>).invoke(secondArg as ChoiceEvent)
            Unit
        }
        3 -> {
            val scope = firstArg as WorkScope
            val uuid = secondArg as UUID
            scope.database.runInTransaction(androidx.room.f_2(9, scope, uuid))
            // Scheduling starts only after runInTransaction has returned.
            WorkScheduling.schedule(scope.configuration, scope.database, scope.schedulers)
            Unit
        }
        // Returns whatever the operation yields for the given database, unlike the Unit of the
        // neighbouring kinds.
        4 -> (firstArg as DatabaseOperation).invoke(secondArg as WorkDatabase)
        5 -> {
            val state = firstArg as ObservableState
            val block = secondArg as Function2<Any?, Any?, Unit>
            // Nothing is called while the state holds null.
            val v = state.value as TaskClearCondition?
            if (v != null) {
                block.invoke(v.gender, v.info.layout)
            }
            Unit
        }
        6 -> {
            (firstArg as Function1<Any?, Unit>).invoke(((secondArg as ObservableState).value as InputValue).content.text)
            Unit
        }
        7 -> {
            (firstArg as Function1<Any?, Unit>).invoke(secondArg as Action)
            Unit
        }
        8 -> {
            (firstArg as SendChannel<Any?>).trySend(secondArg)
            Unit
        }
        9 -> {
            val bossState = firstArg as TorriViaViewModel
            val callback = secondArg as () -> Any?
            val handler = ExitHandler(5, callback)
            // The task runs in the view model's viewModelScope, so it is cancelled when that scope
            // is cancelled.
            bossState.viewModelScope.launch(block = ExitChallengeTask(2, bossState, handler, null))
            Unit
        }
        10 -> {
            val procedure = firstArg as () -> Any?
            val dialog = secondArg as QueryPayResultDialog
            // procedure runs before the dialog's onQuery.
            procedure.invoke()
            dialog.onQuery.invoke()
            Unit
        }
        11 -> {
            val block = firstArg as Function2<Any?, Any?, Unit>
            val state = secondArg as VipScreenState
            // Product id and pay method are read from the state at invoke time.
            block.invoke(state.selectedProductId, state.payMethod)
            Unit
        }
        12 -> {
            val vm = firstArg as VipScreenViewModel
            val orderId = secondArg as String
            val payManager = vm.payManager as PayManager
            // The order query runs on the pay manager's own scope rather than the view model's.
            payManager.scope.launch(block = QueryOrderTask(10, payManager, orderId, null))
            Unit
        }
        13 -> {
            val state = firstArg as BoxState
            val info = secondArg as LayoutInfo
            // Replaces state.value with a fresh measurement of the owner node's bounds in the
            // current layout direction.
            state.value = state.measurePolicy.measure(info.owner.node.bounds(), info.layoutDirection, info)
            Unit
        }
        14 -> {
            val holder = firstArg as Ref.ObjectRef<Any?>
            // The result goes into the shared reference, so whoever holds that reference can read
            // it after invoke.
            holder.element = NodeUtils.findFirst(secondArg as BoxNode, LocalKeys.layoutKey)
            Unit
        }
        15 -> {
            val scope = firstArg as CoroutineScope
            val suspended = secondArg as Function1<Any?, Any?>
            // UNDISPATCHED runs the coroutine on the calling thread until its first suspension.
            scope.launch(start = CoroutineStart.UNDISPATCHED, block = LambdaDispatcher(suspended, null))
            Unit
        }
        16 -> {
            val controller = firstArg as SelectionController
            // The upper 32 bits of this packed size, read as an Int, set the tolerance used below.
            val size = ((secondArg as ObservableState).value as SizeValue).packed
            val start = controller.dragStart()
            // NaN bits in both halves: no position
            var position = 9205357640488583168L
            // A missing drag start, empty or null text, no dragging handle, no field state, no
            // layout or null content each leave the no-position value.
            if (start != null) {
                val startPacked = start.packed
                val content = controller.text()
                if (content != null && content.text.length != 0) {
                    val handle = controller.draggingHandle.value as Handle?
                    if (handle != null) {
                        // the upper half of the packed range is its start, the lower half its end
                        val offset = when (handle) {
                            // With a range of (3 shl 32) or 7, Cursor and SelectionStart pick
                            // offset 3 and SelectionEnd picks 7.
                            Handle.Cursor, Handle.SelectionStart -> controller.selection().range shr 32
                            Handle.SelectionEnd -> controller.selection().range and 0xffffffffL
                        }.toInt()
                        val fieldState = controller.state
                        if (fieldState != null) {
                            val layout = fieldState.layout()
                            if (layout != null) {
                                val current = controller.state
                                if (current != null) {
                                    val text = current.value.content
                                    if (text != null) {
                                        // The offset is mapped into transformed text and clamped
                                        // to [0, length], so 12 in a 10-character text becomes 10.
                                        val index = Ranges.clampInt(controller.mapping.originalToTransformed(offset), 0, text.text.length)
                                        // Only the upper half of the layout position is kept, read
                                        // back as float bits to give x.
                                        val x = Float.fromBits((layout.toLayoutPosition(startPacked) shr 32).toInt())
                                        val result = layout.result
                                        val paragraphs = result.paragraphs
                                        val line = paragraphs.lineForOffset(index)
                                        val left = result.lineLeft(line)
                                        val right = result.lineRight(line)
                                        // min and max keep the clamp valid when a line's left edge
                                        // exceeds its right.
                                        val clamped = Ranges.clampFloat(x, Math.min(left, right), Math.max(left, right))
                                        // no position once x lies farther from the line than half the given width
                                        if (SizeValue.same(size, 0L) || !(Math.abs(x - clamped) > (size shr 32).toInt() / 2)) {
                                            val top = paragraphs.lineTop(line)
                                            // With top 40 and bottom 60, centerY is 50.
                                            val centerY = (paragraphs.lineBottom(line) - top) / 2 + top
                                            // Packs the raw float bits of clamped x into the upper
                                            // 32 bits and centerY into the lower 32.
                                            position = (clamped.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            OffsetValue(position)
        }
        17 -> {
            val registry = firstArg as Definition
            val descriptor = secondArg as TypeDescriptor
            // Returns the new holder built from the registry and descriptor pair.
            Holders.createHolder(Pair(registry, descriptor))
        }
        else -> {
            // A null controller skips the hide, but the callback runs either way, after any hide.
            val controller = firstArg as KeyboardController?
            val callback = secondArg as () -> Any?
            if (controller != null) {
                (controller as KeyboardControllerImpl).hide()
            }
            callback.invoke()
            Unit
        }
    }
}
