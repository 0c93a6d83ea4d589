/*
 * Runs one of 30 branches chosen by caseId, using three captured values and the call's two
 * arguments. Cases 0 and 11 read p1 as a Float: case 0 updates a shared FloatRef, and case 11
 * hands a new i6.r_2 to wf.c0_2.A. Every other case reads p1 as a composer and calls a UI function
 * with the captures. Cases 14, 24 and 26 and the else branch also read p2 as an Int flags value;
 * they run their body only when composerImpl.T returns true and otherwise call W. Every path
 * returns Unit, so callers get no value back.
 */
package app.dispatch

import app.dispatch.n3_2
import app.dispatch.p3_2
import app.ui.j6
import backpack.ItemDetail
import backpack.OpenChestResult
import app.composeui2.ButtonTextContent
import animation.ChestOpenState
import colorpicker.ColorPickerState
import common.SectionCard
import app.ui5.StatusViews
import components.HeatBar
import app.taskdetail.ContentLambda
import app.ui6.DatePickerDialogState
import datepicker.DatePickerSingletons
import frequency.TaskFrequencyDialog
import studio.melsaro.ui.Item
import inventory.drawBackpackCard
import kotlinx.coroutines.CoroutineScope
import app.model.BackpackModel
import app.model.HeatModel
import model.StatisticsType
import model.TaskFrequency
import pick.PickItem
import app.melsaro.pick.PickTaskListItem
import settings.ArrowItem
import settings.ArrowItemWithProTag
import settings.ClickSettingItem
import settings.SectionItem
import settings.SettingContent
import settings.SettingsActionItem
import settings.SettingsRowItem
import settings.Switch
import settings.SwitchSettingItem
import settings.TextItem
import app.flow4.SkinModeScreen
import app.flow4.SkinModeViewModel
import statistics.LabeledValue
import statistics.StatisticsList
import statistics.StatisticsSection
import statistics.StatisticsTypeSelector
import studio.galvelio.melsaro.ui.main.death.DeathScreen
import studio.galvelio.melsaro.ui.main.death.DeathViewModel
import app.ui4.SequentialAction
import taskedit.TaskEditContent
import taskedit.TaskEditState
import taskedit.TaskNameSection
import taskedit.TextEntryField
import settings.volume.AudioVolumeViewModel
import settings.volume.VolumeSettingsScreen
import widget.LabelRow

/**
 * Holds three untyped captures and a caseId that is fixed at construction. invoke casts the
 * captures to the types its branch needs, so a capture of the wrong type fails with
 * ClassCastException when invoke is called, not when the object is built.
 */
class SwitchLambda2(
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val caseId: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Only cases 14, 24 and 26 and the else branch read p2; every other case ignores it. Cases
     * whose block has no explicit return fall through to the final return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            // Case 0 keeps a running total in floatRef.element, which it shares with whoever
            // created this object. Each call applies only the part of p1 beyond that total, then
            // moves the total by the amount consumed.
            0 -> {
                val floatRef = capture1 as kotlin.jvm.internal.Ref.FloatRef
                val flingSpec = capture2 as p3_2?
                val frequency = capture3 as n3_2?
                val floatValue = (p1 as Float?)!!
                // delta starts from the gap between the new value and the stored total, passed
                // through flingSpec.d and then flingSpec.h. For example, a stored 4f and a p1 of
                // 10f start from 6f.
                val delta = flingSpec!!.h(flingSpec!!.d((floatValue - floatRef.element)))
                val delegate = frequency!!.a
                // The result of delegate.c on delegate.k, delta and 1 is mapped back with g and
                // then d. The stored total therefore grows by that returned amount, not by the raw
                // gap.
                val consumed = flingSpec!!.d(flingSpec!!.g(delegate.c(delegate.k, delta, 1)))
                // Because the total advances only by consumed, any part of the gap left unconsumed
                // is measured again on the next call.
                floatRef.element += consumed
            }
            1 -> {
                // This case, like most of the plain ones below, casts p1 to the composer type and
                // forwards the three captures in order. It passes the result of e1.v_2.K as the
                // last argument.
                val onClick = capture1 as Function0<*>?
                val backpack = capture2 as BackpackModel?
                val modifier = capture3 as s1.r_2?
                val composer = p1 as e1.p_2?
                ItemDetail(onClick, backpack, modifier, composer, e1.v_2.K(1))
            }
            2 -> {
                val onClick = capture1 as Function0<*>?
                val modifier = capture2 as s1.r_2?
                val chestState = capture3 as ChestOpenState?
                val composer = p1 as e1.p_2?
                OpenChestResult(onClick, modifier, chestState, composer, e1.v_2.K(1))
            }
            3 -> {
                val item = capture1 as PickTaskListItem?
                val onSelect = capture2 as Function1<*, *>?
                val modifier = capture3 as s1.r_2?
                val composer = p1 as e1.p_2?
                PickItem(item, onSelect, modifier, composer, e1.v_2.K(1))
            }
            4 -> {
                val modifier = capture1 as s1.r_2?
                val heat = capture2 as HeatModel?
                val shape = capture3 as z1.r0_2?
                val composer = p1 as e1.p_2?
                HeatBar(modifier, heat, shape, composer, e1.v_2.K(1))
            }
            5 -> {
                val state = capture1 as ColorPickerState?
                val date = capture2 as kotlinx.datetime.LocalDate?
                val modifier = capture3 as s1.r_2?
                val composer = p1 as e1.p_2?
                StatisticsSection(state, date, modifier, composer, e1.v_2.K(1))
            }
            6 -> {
                val type = capture1 as StatisticsType?
                val onTypeChange = capture2 as Function1<*, *>?
                val state = capture3 as ColorPickerState?
                val composer = p1 as e1.p_2?
                StatisticsTypeSelector(type, onTypeChange, state, composer, e1.v_2.K(385))
            }
            7 -> {
                val label = capture1 as String?
                val value = capture2 as String?
                val modifier = capture3 as s1.r_2?
                val composer = p1 as e1.p_2?
                LabeledValue(label, value, modifier, composer, e1.v_2.K(1))
            }
            8 -> {
                val modifier = capture1 as s1.r_2?
                val firstState = capture2 as ColorPickerState?
                val secondState = capture3 as ColorPickerState?
                val composer = p1 as e1.p_2?
                StatisticsList(modifier, firstState, secondState, composer, e1.v_2.K(1))
            }
            9 -> {
                val onClick = capture1 as Function0<*>?
                val item = capture2 as Item?
                val modifier = capture3 as s1.r_2?
                val composer = p1 as e1.p_2?
                drawBackpackCard(onClick, item, modifier, composer, e1.v_2.K(1))
            }
            10 -> {
                val request = capture1 as h6.j_2?
                val painter = capture2 as p1.c_2?
                val content = capture3 as m1.c_2?
                val composer = p1 as e1.p_2?
                e9.a_2.e(request, painter, content, composer, e1.v_2.K(385))
            }
            11 -> {
                // Case 11 needs a non-null Float in p1. The two nulls and the trailing 3 passed to
                // wf.c0_2.A are fixed; only the float, widgetState and request change from call to
                // call.
                val scope = capture1 as CoroutineScope?
                val widgetState = capture2 as w.x0_2?
                val request = capture3 as h6.j_2?
                val floatValue = (p1 as Float?)!!
                wf.c0_2.A(scope, null, null, i6.r_2(floatValue, widgetState, request, null), 3)
            }
            12 -> {
                val value = capture1 as i3.y_2?
                val onValueChange = capture2 as Function1<*, *>?
                val modifier = capture3 as s1.r_2?
                val composer = p1 as e1.p_2?
                TextEntryField(value, onValueChange, modifier, composer, e1.v_2.K(1))
            }
            13 -> {
                val value = capture1 as i3.y_2?
                val onValueChange = capture2 as Function1<*, *>?
                val onDone = capture3 as Function0<*>?
                val composer = p1 as e1.p_2?
                TaskNameSection(value, onValueChange, onDone, composer, e1.v_2.K(3073))
            }
            14 -> {
                val state = capture1 as TaskEditState?
                val onConfirm = capture2 as Function0<*>?
                val onDismiss = capture3 as Function0<*>?
                val composer = p1 as e1.p_2?
                val changed = p2 as Int
                // shouldRun is false only when the low two bits of changed equal 2, and force is
                // the low bit. For example, changed = 2 gives false and 0, changed = 3 gives true
                // and 1, and changed = 6 gives false and 0.
                val shouldRun = (changed and 3) != 2
                val force = changed and 1
                // This cast throws if the composer is not an e1.u_2. It also throws on a null
                // composer, because the target type is non-null.
                val composerImpl = composer as e1.u_2
                // Skips the body when the changed flags show nothing new.
                if (composerImpl.T(force, shouldRun)) {
                    // Each content lambda goes through m1.d_2.d with its own fixed integer key and
                    // composerImpl before SectionCard receives it.
                    val contentHeader = m1.d_2.d(-1755457869, TaskEditContent(state, 1), composerImpl)
                    val contentBody = m1.d_2.d(-442969291, ContentLambda(onConfirm, onDismiss, 1), composerImpl)
                    SectionCard(contentHeader, s1.o_2.b, contentBody, null, null, composerImpl, 438, 24)
                } else {
                    composerImpl.W()
                }
                return Unit
            }
            15 -> {
                val taskFrequency = capture1 as TaskFrequency?
                val onChange = capture2 as Function1<*, *>?
                val onDismiss = capture3 as Function0<*>?
                val composer = p1 as e1.p_2?
                TaskFrequencyDialog(taskFrequency, onChange, onDismiss, composer, e1.v_2.K(385))
            }
            16 -> {
                val label = capture1 as String?
                val value = capture2 as String?
                val parser = capture3 as m5.n_2?
                val composer = p1 as e1.p_2?
                LabelRow(label, value, parser, composer, e1.v_2.K(1))
            }
            17 -> {
                // views is cast to a non-null type, so a null capture1 throws before drawHint is
                // called on it.
                val views = capture1 as StatusViews
                val text = capture2 as String?
                val modifier = capture3 as s1.r_2?
                val composer = p1 as e1.p_2?
                views.drawHint(text, modifier, composer, e1.v_2.K(385))
            }
            18 -> {
                val modifier = capture1 as s1.r_2?
                val target = capture2 as y0.o0_2?
                val content = capture3 as m1.c_2?
                val composer = p1 as e1.p_2?
                n0.m0_2.g(modifier, target, content, composer, e1.v_2.K(385))
            }
            19 -> {
                val item = capture1 as ArrowItemWithProTag?
                val onClick = capture2 as Function0<*>?
                val modifier = capture3 as s1.r_2?
                val composer = p1 as e1.p_2?
                SettingsRowItem(item, onClick, modifier, composer, e1.v_2.K(1))
            }
            20 -> {
                val item = capture1 as ArrowItem?
                val onClick = capture2 as Function0<*>?
                val modifier = capture3 as s1.r_2?
                val composer = p1 as e1.p_2?
                SettingsActionItem(item, onClick, modifier, composer, e1.v_2.K(1))
            }
            21 -> {
                val item = capture1 as Switch?
                val onCheckedChange = capture2 as Function1<*, *>?
                val modifier = capture3 as s1.r_2?
                val composer = p1 as e1.p_2?
                SwitchSettingItem(item, onCheckedChange, modifier, composer, e1.v_2.K(1))
            }
            22 -> {
                val item = capture1 as TextItem?
                val onClick = capture2 as Function0<*>?
                val modifier = capture3 as s1.r_2?
                val composer = p1 as e1.p_2?
                ClickSettingItem(item, onClick, modifier, composer, e1.v_2.K(1))
            }
            23 -> {
                val item = capture1 as SectionItem?
                val onChange = capture2 as Function1<*, *>?
                val content = capture3 as Function2<*, *, *>?
                val composer = p1 as e1.p_2?
                SettingContent(item, onChange, content, composer, e1.v_2.K(49))
            }
            24 -> {
                val onConfirm = capture1 as Function0<*>?
                val onDismiss = capture2 as Function0<*>?
                val label = capture3 as String?
                val composer = p1 as e1.p_2?
                val changed = p2 as Int
                // Same flags rule as in case 14.
                val shouldRun = (changed and 3) != 2
                val force = changed and 1
                val composerImpl = composer as e1.u_2
                if (composerImpl.T(force, shouldRun)) {
                    // or is the non-short-circuit Boolean operator, so composerImpl.f runs for
                    // both onConfirm and onDismiss on every pass, even when the first call already
                    // returns true.
                    val inputsChanged = composerImpl.f(onConfirm) or composerImpl.f(onDismiss)
                    var action = composerImpl.Q()
                    // Rebuilds the remembered click action when an input changed or nothing is stored yet.
                    if (inputsChanged || action === e1.o_2.a) {
                        // The stored action pairs the current onConfirm and onDismiss, so when
                        // either input reports a change, the pair is replaced.
                        action = SequentialAction(onConfirm, onDismiss, 6)
                        composerImpl.o0(action)
                    }
                    // The label reaches the button only through ButtonTextContent, which is
                    // wrapped by m1.d_2.d with a fixed key.
                    j6.g(action as Function0<*>?, null, false, null, null, null,
                            m1.d_2.d(891998030, ButtonTextContent(label, 0), composerImpl), composerImpl,
                            805306368, 510)
                } else {
                    composerImpl.W()
                }
                return Unit
            }
            25 -> {
                val onBack = capture1 as Function0<*>?
                val modifier = capture2 as s1.r_2?
                val viewModel = capture3 as AudioVolumeViewModel?
                val composer = p1 as e1.p_2?
                VolumeSettingsScreen(onBack, modifier, viewModel, composer, e1.v_2.K(1))
            }
            26 -> {
                val modifier = capture1 as s1.r_2?
                val state = capture2 as e1.d1_2?
                val content = capture3 as m1.c_2
                val composer = p1 as e1.p_2?
                val changed = p2 as Int
                val shouldRun = (changed and 3) != 2
                val force = changed and 1
                val composerImpl = composer as e1.u_2
                if (composerImpl.T(force, shouldRun)) {
                    var onLayout = composerImpl.Q()
                    // No input check comes before this, unlike in case 24 and the else branch.
                    // Once a lambda is stored, a later change to state alone does not replace it.
                    if (onLayout === e1.o_2.a) {
                        onLayout = StateUpdateLambda(state, 12)
                        composerImpl.o0(onLayout)
                    }
                    // The stored lambda is combined with modifier through q2.h0_2.o. s1.a_2.c
                    // receives that result below, not modifier itself.
                    val layoutModifier = q2.h0_2.o(modifier, onLayout as Function1<*, *>?)
                    val measurePolicy = e0.o_2.d(s1.c_2.a, true)
                    val compoundKey = composerImpl.T
                    // Folds the 64-bit key into an Int by xor-ing its high half into its low half.
                    // For example, a key of 0x1_0000_0002 becomes 0x1_0000_0003, whose low 32 bits
                    // give 3.
                    val keyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
                    val locals = composerImpl.l()
                    val materialized = s1.a_2.c(composerImpl, layoutModifier)
                    val factory = s2.g_2.b
                    // Emits the layout node and applies its policy, locals, key and modifier.
                    composerImpl.h0()
                    // composerImpl.S chooses whether k(factory) or r0() runs; exactly one of them
                    // does. The property calls below follow on both paths.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.v_2.H(composerImpl, measurePolicy, s2.g_2.f)
                    e1.v_2.H(composerImpl, locals, s2.g_2.e)
                    e1.v_2.x(composerImpl, keyHash, s2.g_2.g)
                    e1.v_2.D(composerImpl, s2.g_2.h)
                    e1.v_2.H(composerImpl, materialized, s2.g_2.d)
                    // content runs with 0 as its second argument only after all five property
                    // calls, and p(true) follows it on the same pass.
                    content.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.W()
                }
                return Unit
            }
            27 -> {
                val onBack = capture1 as Function0<*>?
                val modifier = capture2 as s1.r_2?
                val viewModel = capture3 as SkinModeViewModel?
                val composer = p1 as e1.p_2?
                SkinModeScreen(onBack, modifier, viewModel, composer, e1.v_2.K(1))
            }
            28 -> {
                val modifier = capture1 as s1.r_2?
                val onBack = capture2 as Function0<*>?
                val viewModel = capture3 as DeathViewModel?
                val composer = p1 as e1.p_2?
                DeathScreen(modifier, onBack, viewModel, composer, e1.v_2.K(1))
            }
            else -> {
                // Any caseId not matched above reaches this branch, including 29 and negative
                // values.
                val source = capture1 as a1.d3_2?
                val dialogState = capture2 as DatePickerDialogState?
                val visible = capture3 as e1.d1_2?
                val composer = p1 as e1.p_2?
                val changed = p2 as Int
                val shouldRun = (changed and 3) != 2
                val force = changed and 1
                val composerImpl = composer as e1.u_2
                if (composerImpl.T(force, shouldRun)) {
                    // This is the same non-short-circuit or as in case 24, so f runs on both
                    // source and dialogState on every pass. visible is not checked, so a change to
                    // it alone keeps the stored DialogLambda.
                    val inputsChanged = composerImpl.f(source) or composerImpl.f(dialogState)
                    var action = composerImpl.Q()
                    if (inputsChanged || action === e1.o_2.a) {
                        action = DialogLambda(source, dialogState, visible, 19)
                        composerImpl.o0(action)
                    }
                    // Unlike case 24, the button content here is the shared
                    // DatePickerSingletons.previewEmpty, so no label is built for each call.
                    j6.g(action as Function0<*>?, null, false, null, null, null, DatePickerSingletons.previewEmpty,
                            composerImpl, 805306368, 510)
                } else {
                    composerImpl.W()
                }
                return Unit
            }
        }
        // Every case without its own return reaches this line, so they give the same Unit result
        // as the cases that return early.
        return Unit
    }

    /**
     * The extra Int is ignored and only caseId is forwarded, so both constructors build equal
     * objects from the same captures.
     */
    constructor(capture1: Any?, capture2: Any?, capture3: Any?, unused: Int, caseId: Int) : this(capture1, capture2, capture3, caseId)
}
