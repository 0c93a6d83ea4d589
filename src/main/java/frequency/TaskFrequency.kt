/*
 * Renders a task-frequency picker and an animated selection chip for a TaskFrequency value.
 * TaskFrequencyDialog remembers a sheet state and a coroutine scope, builds a hide-and-dismiss
 * action from them and hands it to FrequencySheetContent. TaskFrequencyContent lays out a header
 * whose close control calls onDismissRequest, then a list of four choices separated by three
 * dividers. Each choice marks itself selected by testing taskFrequency, and routes clicks to
 * onTaskFrequencyChanged through an l2_2 wrapper cached in composer slots. Every function packs
 * per-argument flags into a dirty mask, lets composerImpl.T choose between emitting content and
 * calling W, and then stores a restart handler in restartScope.d.
 */
package frequency

import app.dispatch.x2_2
import app.ui.a9
import app.ui.e4_2
import app.ui.j6
import app.ui.l2_2
import app.ui.o5_2
import app.ui.v3_2
import app.ui.v4_2
import dialog.FrequencySheetContent
import e0.d2_2
import e0.h_2
import e0.s_2
import e0.w1_2
import e1.o_2
import e1.p_2
import e1.u_2
import e1.y2_2
import m7.g0_2
import app.model.DaysPerMonth
import app.model.DaysPerWeek
import app.model.EveryDay
import app.model.EveryWeek
import app.model.FrequencyTransitionOption
import model.TaskFrequency
import s1.r_2
import s2.g_2
import sheet.SheetComposables
import studio.galvelio.melsaro.R
import theme.AppColors
import theme.AppShapes
import theme.AppTypography
import app.theme.ThemeAccess
import app.ui6.ModifierExtensions
import v.g2_2
import v.p1_2
import v.s0_2
import app.di4.l1_2
import app.di4.r1_2
import wf.a0_2
import app.effects.n_2

@JvmField
val lambdaEveryWeek: m1.c_2 = m1.c_2(SheetComposables(8), -1174278370, false)

@JvmField
val lambdaXDaysPerMonth: m1.c_2 = m1.c_2(SheetComposables(9), -1550111841, false)

@JvmField
val lambdaXDaysPerWeek: m1.c_2 = m1.c_2(SheetComposables(10), -1340649944, false)

@JvmField
val lambdaEveryday: m1.c_2 = m1.c_2(SheetComposables(11), -106585657, false)

@JvmField
val lambdaDialog: m1.c_2 = m1.c_2(b1.a_2(16), -1157075667, false)

/**
 * Draws the "every week" choice as a column: a FrequencyOption row, selected when taskFrequency is
 * an EveryWeek, then a p1_2.d block gated by the same flag that hosts OptionDetails.
 * TaskFrequencyContent calls it with precomputed argument flags in changed.
 */
fun EveryWeekOption(
    onTaskFrequencyChanged: (TaskFrequency) -> Unit,
    taskFrequency: TaskFrequency,
    modifier: r_2,
    composer: p_2,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.f0(794306220)
    // In changed and dirty, bits 1-3 (mask 0xe) belong to the callback, bits 4-6 (0x70) to
    // taskFrequency, bits 7-9 to modifier, and bit 0 is set on reruns. A flag is computed here
    // only when the caller left its low bits clear (masks 6, 0x30, 0x180). It is the higher value
    // (4, 32, 256) when h or f returns true, otherwise the lower one (2, 16, 128).
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.h(onTaskFrequencyChanged)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(taskFrequency)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
    }
    // Worked example: flags 2, 16 and 128 give 146, and 146 and 0x93 is still 146, so T gets false
    // together with bit 0. A callback flag of 4 instead gives 148, which masks to 144, so T gets
    // true. When T returns false, the else branch only calls W.
    if (composerImpl.T(dirty and 1, (dirty and 0x93) != 146)) {
        val isOptionSelected = taskFrequency is EveryWeek
        val columnPolicy = e0.u_2.a(h_2.c, s1.c_2.m, composerImpl, 0)
        val columnKey = composerImpl.T
        // Folds the 64-bit key into an Int by xoring its high half into its low half. For example,
        // key 0x1_00000002 becomes 2 xor 1 = 3.
        val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
        val columnLocals = composerImpl.l()
        val columnModifier = s1.a_2.c(composerImpl, modifier)
        val factory = g_2.b
        // h0 opens the column node. Exactly one of k(factory) or r0 runs, depending on S. The five
        // e1.v_2 setters then apply policy, locals, hash and modifier in a fixed order, and the
        // single p(true) after the details block closes the node.
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.r0()
        }
        e1.v_2.H(composerImpl, columnPolicy, g_2.f)
        e1.v_2.H(composerImpl, columnLocals, g_2.e)
        e1.v_2.x(composerImpl, columnHash, g_2.g)
        e1.v_2.D(composerImpl, g_2.h)
        e1.v_2.H(composerImpl, columnModifier, g_2.d)
        val label = n9.b_2.C(composerImpl, R.string.task_frequency_everyweek)
        // callbackChanged holds only when the callback's three flag bits equal exactly 4.
        // Otherwise the handler read through Q is reused, unless it is the o_2.a sentinel. In that
        // case a new l2_2 is built and stored with o0.
        val callbackChanged = (dirty and 0xe) == 4
        var onClick = composerImpl.Q()
        if (callbackChanged || onClick === o_2.a) {
            onClick = l2_2(6, onTaskFrequencyChanged)
            composerImpl.o0(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onOptionClick = onClick as () -> Unit
        FrequencyOption(0, composerImpl, label, ModifierExtensions.clickable(s1.o_2.b, onOptionClick), isOptionSelected)
        // The details block gets the selection flag, the s0_2.d and s0_2.j values, and an
        // OptionDetails lambda over taskFrequency and the callback, registered under a fixed key
        // through m1.d_2.d.
        p1_2.d(
            isOptionSelected, null, s0_2.d(null, 13), s0_2.j(null, 13), null,
            m1.d_2.d(2061460254, OptionDetails(taskFrequency, onTaskFrequencyChanged), composerImpl), composerImpl,
            1600518, 18,
        )
        composerImpl.p(true)
    } else {
        composerImpl.W()
    }
    // t() may return null, and only a non-null scope gets a handler. The handler reruns this
    // function with the same arguments and changed or 1, so bit 0 reaches T on the rerun.
    val restartScope = composerImpl.t()
    if (restartScope != null) {
        restartScope.d = { nextComposer: p_2, _: Int ->
            EveryWeekOption(onTaskFrequencyChanged, taskFrequency, modifier, nextComposer, changed or 1)
        }
    }
}

/**
 * Same layout as EveryWeekOption, but selected when taskFrequency is a DaysPerMonth, and
 * OptionDetails takes the callback first, then the frequency and 2. TaskFrequencyContent passes
 * null for modifier.
 */
fun XDaysPerMonthOption(
    onTaskFrequencyChanged: (TaskFrequency) -> Unit,
    taskFrequency: TaskFrequency,
    modifier: r_2?,
    composer: p_2,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.f0(-146513752)
    // Worked example with changed 0: h false gives 2, f false adds 16, and or 0x180 gives 402.
    // Masking 402 with 0x93 leaves 146, so T gets false just as if a modifier flag of 128 had been
    // computed.
    val callbackDirty = if ((changed and 6) == 0) {
        changed or (if (composerImpl.h(onTaskFrequencyChanged)) 4 else 2)
    } else {
        changed
    }
    // The modifier is always treated as defaulted.
    val dirty = (if ((changed and 0x30) == 0) {
        callbackDirty or (if (composerImpl.f(taskFrequency)) 32 else 16)
    } else {
        callbackDirty
    }) or 0x180
    // The emitting branch records s1.o_2.b so that a rerun passes exactly the value that was used.
    // The skipped branch keeps whatever modifier arrived, which may be null.
    val restartModifier: r_2?
    if (composerImpl.T(dirty and 1, (dirty and 0x93) != 146)) {
        val isOptionSelected = taskFrequency is DaysPerMonth
        val columnPolicy = e0.u_2.a(h_2.c, s1.c_2.m, composerImpl, 0)
        val columnKey = composerImpl.T
        val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
        val columnLocals = composerImpl.l()
        val defaultModifier = s1.o_2.b
        val columnModifier = s1.a_2.c(composerImpl, defaultModifier)
        val factory = g_2.b
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.r0()
        }
        e1.v_2.H(composerImpl, columnPolicy, g_2.f)
        e1.v_2.H(composerImpl, columnLocals, g_2.e)
        e1.v_2.x(composerImpl, columnHash, g_2.g)
        e1.v_2.D(composerImpl, g_2.h)
        e1.v_2.H(composerImpl, columnModifier, g_2.d)
        // The label is formatted from task_frequency_x_days_per_month with the single argument
        // "x". XDaysPerWeekOption formats its label the same way.
        val label = n9.b_2.B(R.string.task_frequency_x_days_per_month, arrayOf<Any>("x"), composerImpl)
        val callbackChanged = (dirty and 0xe) == 4
        var onClick = composerImpl.Q()
        if (callbackChanged || onClick === o_2.a) {
            onClick = l2_2(9, onTaskFrequencyChanged)
            composerImpl.o0(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        FrequencyOption(
            0, composerImpl, label, ModifierExtensions.clickable(defaultModifier, onClick as () -> Unit),
            isOptionSelected,
        )
        p1_2.d(
            isOptionSelected, null, s0_2.d(null, 13), s0_2.j(null, 13), null,
            m1.d_2.d(-1294662538, OptionDetails(onTaskFrequencyChanged, taskFrequency, 2), composerImpl),
            composerImpl, 1600518, 18,
        )
        composerImpl.p(true)
        restartModifier = defaultModifier
    } else {
        composerImpl.W()
        restartModifier = modifier
    }
    val restartScope = composerImpl.t()
    if (restartScope != null) {
        restartScope.d = { nextComposer: p_2, _: Int ->
            XDaysPerMonthOption(onTaskFrequencyChanged, taskFrequency, restartModifier, nextComposer, changed or 1)
        }
    }
}

/**
 * Draws the "days per week" choice with the same column, click caching and details block as
 * EveryWeekOption. It is selected when taskFrequency is a DaysPerWeek, and OptionDetails takes the
 * callback, the frequency and 1.
 */
fun XDaysPerWeekOption(
    onTaskFrequencyChanged: (TaskFrequency) -> Unit,
    taskFrequency: TaskFrequency,
    modifier: r_2,
    composer: p_2,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.f0(665357470)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.h(onTaskFrequencyChanged)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(taskFrequency)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
    }
    if (composerImpl.T(dirty and 1, (dirty and 0x93) != 146)) {
        val isOptionSelected = taskFrequency is DaysPerWeek
        val columnPolicy = e0.u_2.a(h_2.c, s1.c_2.m, composerImpl, 0)
        val columnKey = composerImpl.T
        val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
        val columnLocals = composerImpl.l()
        val columnModifier = s1.a_2.c(composerImpl, modifier)
        val factory = g_2.b
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.r0()
        }
        e1.v_2.H(composerImpl, columnPolicy, g_2.f)
        e1.v_2.H(composerImpl, columnLocals, g_2.e)
        e1.v_2.x(composerImpl, columnHash, g_2.g)
        e1.v_2.D(composerImpl, g_2.h)
        e1.v_2.H(composerImpl, columnModifier, g_2.d)
        val label = n9.b_2.B(R.string.task_frequency_x_days_per_week, arrayOf<Any>("x"), composerImpl)
        val callbackChanged = (dirty and 0xe) == 4
        var onClick = composerImpl.Q()
        if (callbackChanged || onClick === o_2.a) {
            onClick = l2_2(7, onTaskFrequencyChanged)
            composerImpl.o0(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onOptionClick = onClick as () -> Unit
        FrequencyOption(0, composerImpl, label, ModifierExtensions.clickable(s1.o_2.b, onOptionClick), isOptionSelected)
        p1_2.d(
            isOptionSelected, null, s0_2.d(null, 13), s0_2.j(null, 13), null,
            m1.d_2.d(212678416, OptionDetails(onTaskFrequencyChanged, taskFrequency, 1), composerImpl), composerImpl,
            1600518, 18,
        )
        composerImpl.p(true)
    } else {
        composerImpl.W()
    }
    val restartScope = composerImpl.t()
    if (restartScope != null) {
        restartScope.d = { nextComposer: p_2, _: Int ->
            XDaysPerWeekOption(onTaskFrequencyChanged, taskFrequency, modifier, nextComposer, changed or 1)
        }
    }
}

/**
 * Builds the picker body: a full-width header row with a close box, then a surfaced column holding
 * the everyday row and three option functions. Each option function receives the same
 * taskFrequency and callback.
 */
fun TaskFrequencyContent(
    taskFrequency: TaskFrequency,
    onTaskFrequencyChanged: (TaskFrequency) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: r_2,
    composer: p_2,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.f0(-52247929)
    // Unlike the option functions, every argument's flag is always recomputed here and ORed over
    // changed. The layout is: frequency in bits 1-3, callback in 4-6, onDismissRequest in 7-9,
    // modifier in 10-12.
    val dirty = changed or (if (composerImpl.f(taskFrequency)) 4 else 2) or
        (if (composerImpl.h(onTaskFrequencyChanged)) 32 else 16) or
        (if (composerImpl.h(onDismissRequest)) 256 else 128) or
        (if (composerImpl.f(modifier)) 2048 else 1024)
    // 0x493 adds bit 10 to the three-argument mask. The all-low pattern is 2 + 16 + 128 + 1024 =
    // 1170, so any flag at its higher value makes T's second argument true.
    if (composerImpl.T(dirty and 1, (dirty and 0x493) != 1170)) {
        val verticalArrangement = h_2.c
        val horizontalAlignment = s1.c_2.m
        val columnPolicy = e0.u_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val columnKey = composerImpl.T
        val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
        val columnLocals = composerImpl.l()
        val columnModifier = s1.a_2.c(composerImpl, modifier)
        val factory = g_2.b
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.r0()
        }
        // The setters are held in locals so that the nested nodes reuse them. Nested nodes apply
        // hash and apply-hash through one x0.l_2.j call instead of separate x and D calls.
        val setMeasurePolicy = g_2.f
        e1.v_2.H(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = g_2.e
        e1.v_2.H(composerImpl, columnLocals, setLocals)
        val setHash = g_2.g
        e1.v_2.x(composerImpl, columnHash, setHash)
        val applyHash = g_2.h
        e1.v_2.D(composerImpl, applyHash)
        val setModifier = g_2.d
        e1.v_2.H(composerImpl, columnModifier, setModifier)

        // Header with the close button.
        val base = s1.o_2.b
        // The header spans the full width (fraction 1.0f) and is 44 high. Its box policy uses
        // s1.c_2.a and false.
        val headerWidth = d2_2.d(base, 1.0f)
        val headerHeight = 44f
        val headerModifier = d2_2.f(headerWidth, headerHeight)
        val headerPolicy = e0.o_2.d(s1.c_2.a, false)
        val headerKey = composerImpl.T
        val headerHash = (headerKey xor (headerKey ushr 32)).toInt()
        val headerLocals = composerImpl.l()
        val headerMaterialized = s1.a_2.c(composerImpl, headerModifier)
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.r0()
        }
        e1.v_2.H(composerImpl, headerPolicy, setMeasurePolicy)
        e1.v_2.H(composerImpl, headerLocals, setLocals)
        x0.l_2.j(headerHash, composerImpl, setHash, composerImpl, applyHash)
        e1.v_2.H(composerImpl, headerMaterialized, setModifier)
        // The close target is made clickable directly with onDismissRequest, sized by d2_2.o from
        // the header height of 44, and placed through s_2.b.f with s1.c_2.f.
        val closeClickable = ModifierExtensions.clickable(d2_2.o(base, headerHeight), onDismissRequest)
        val centerStart = s1.c_2.f
        val closeModifier = s_2.b.f(closeClickable, centerStart)
        val closePolicy = e0.o_2.d(s1.c_2.e, false)
        val closeKey = composerImpl.T
        val closeHash = (closeKey xor (closeKey ushr 32)).toInt()
        val closeLocals = composerImpl.l()
        val closeMaterialized = s1.a_2.c(composerImpl, closeModifier)
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.r0()
        }
        e1.v_2.H(composerImpl, closePolicy, setMeasurePolicy)
        e1.v_2.H(composerImpl, closeLocals, setLocals)
        x0.l_2.j(closeHash, composerImpl, setHash, composerImpl, applyHash)
        e1.v_2.H(composerImpl, closeMaterialized, setModifier)
        // The calendar_arrow_left drawable is drawn with -90.0f applied through w1.f_2.h and
        // tinted with the theme's secondaryText color.
        val arrowPainter = g0_2.w(R.drawable.calendar_arrow_left, 0, composerImpl)
        val arrowModifier = w1.f_2.h(base, -90.0f)
        val colorsLocal = ThemeAccess.LocalColors
        v3_2.a(
            arrowPainter, null, arrowModifier, (composerImpl.j(colorsLocal) as AppColors).secondaryText,
            composerImpl, 56, 0,
        )
        // These two p(true) calls close the close box and then the header row. That leaves the
        // outer column open for the list.
        composerImpl.p(true)
        composerImpl.p(true)

        // Options list.
        val listWidth = d2_2.d(base, 1.0f)
        val listPadding = 16f
        // The list modifier applies, in order: full width, E with 16 padding, G with 16 in its
        // fourth slot, appSurface with default arguments, then C with 12.
        val listModifier = e0.c_2.C(
            ModifierExtensions.appSurface(
                e0.c_2.G(e0.c_2.E(listWidth, listPadding, 0.0f, 2), 0.0f, 0.0f, 0.0f, listPadding, 7),
                null, 0L, null, composerImpl, 7,
            ),
            12,
        )
        val listPolicy = e0.u_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val listKey = composerImpl.T
        val listHash = (listKey xor (listKey ushr 32)).toInt()
        val listLocals = composerImpl.l()
        val listMaterialized = s1.a_2.c(composerImpl, listModifier)
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.r0()
        }
        e1.v_2.H(composerImpl, listPolicy, setMeasurePolicy)
        e1.v_2.H(composerImpl, listLocals, setLocals)
        x0.l_2.j(listHash, composerImpl, setHash, composerImpl, applyHash)
        e1.v_2.H(composerImpl, listMaterialized, setModifier)
        val everydayLabel = n9.b_2.C(composerImpl, R.string.task_frequency_everyday)
        // Here the callback's flag sits in bits 4-6, so a changed callback shows up as (dirty and
        // 0x70) equal to 32.
        val callbackChanged = (dirty and 0x70) == 32
        var onClick = composerImpl.Q()
        if (callbackChanged || onClick === o_2.a) {
            onClick = l2_2(8, onTaskFrequencyChanged)
            composerImpl.o0(onClick)
        }
        // Everyday selection compares taskFrequency to EveryDay with ==, while the other choices
        // test the type with is.
        @Suppress("UNCHECKED_CAST")
        FrequencyOption(
            0, composerImpl, everydayLabel, ModifierExtensions.clickable(base, onClick as () -> Unit),
            taskFrequency == EveryDay,
        )
        val dividerThickness = 0.5f
        val dividerPadding = 8f
        // Each divider is 0.5 thick, uses the outline color and has 8 padding applied through
        // e0.c_2.E. The same call repeats between every pair of choices.
        j6.c(
            e0.c_2.E(base, 0.0f, dividerPadding, 1), dividerThickness,
            (composerImpl.j(colorsLocal) as AppColors).outline, composerImpl, 54, 0,
        )
        // Moves the flags into each option function's layout, which puts the callback first and
        // the frequency second. Worked example: callback flag 32 gives (32 shr 3) and 0xe = 4, and
        // frequency flag 4 gives (4 shl 3) and 0x70 = 32. With 0x180 added for the modifier,
        // optionFlags is 0x1A4, so the child skips all three of its own h and f checks.
        val callbackFlags = (dirty shr 3) and 0xe
        val frequencyFlags = (dirty shl 3) and 0x70
        val optionFlags = callbackFlags or 0x180 or frequencyFlags
        EveryWeekOption(onTaskFrequencyChanged, taskFrequency, base, composerImpl, optionFlags)
        j6.c(
            e0.c_2.E(base, 0.0f, dividerPadding, 1), dividerThickness,
            (composerImpl.j(colorsLocal) as AppColors).outline, composerImpl, 54, 0,
        )
        XDaysPerWeekOption(onTaskFrequencyChanged, taskFrequency, base, composerImpl, optionFlags)
        j6.c(
            e0.c_2.E(base, 0.0f, dividerPadding, 1), dividerThickness,
            (composerImpl.j(colorsLocal) as AppColors).outline, composerImpl, 54, 0,
        )
        // XDaysPerMonthOption gets null and no 0x180 bits, because that function ORs in 0x180
        // itself and always uses s1.o_2.b.
        XDaysPerMonthOption(onTaskFrequencyChanged, taskFrequency, null, composerImpl, callbackFlags or frequencyFlags)
        // One p(true) closes the list column and the next closes the outer column. That balances
        // the four h0 openings in this body.
        composerImpl.p(true)
        composerImpl.p(true)
    } else {
        composerImpl.W()
    }
    val restartScope = composerImpl.t()
    if (restartScope != null) {
        // The restart handler is an e4_2 built from the original arguments and changed.
        restartScope.d = e4_2(taskFrequency, onTaskFrequencyChanged, onDismissRequest, modifier, changed, 8)
    }
}

/**
 * Shows the picker as a bottom sheet. The sheet content is a FrequencySheetContent that receives
 * taskFrequency, the change callback and a remembered hide-and-dismiss action.
 */
fun TaskFrequencyDialog(
    taskFrequency: TaskFrequency,
    onTaskFrequencyChanged: (TaskFrequency) -> Unit,
    onDismissRequest: () -> Unit,
    composer: p_2,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.f0(389972360)
    // Only taskFrequency (bits 1-3) and the callback (bits 4-6) get flags here. onDismissRequest
    // contributes no flag.
    val dirty = changed or (if (composerImpl.f(taskFrequency)) 4 else 2) or
        (if (composerImpl.h(onTaskFrequencyChanged)) 32 else 16)
    if (composerImpl.T(dirty and 1, (dirty and 0x93) != 146)) {
        val sheetState = o5_2.f(6, 2, composerImpl)
        var rememberedScope = composerImpl.Q()
        val empty = o_2.a
        // The coroutine scope comes from e1.v_2.p and is stored only while the slot holds the
        // o_2.a sentinel. After that, the same scope is reused on every pass.
        if (rememberedScope === empty) {
            rememberedScope = e1.v_2.p(composerImpl)
            composerImpl.o0(rememberedScope)
        }
        val coroutineScope = rememberedScope as a0_2
        // Uses or rather than ||, so both h on the scope and f on the sheet state always run
        // before the cached dismiss action is checked.
        val dismissChanged = composerImpl.h(coroutineScope) or composerImpl.f(sheetState)
        var rememberedDismiss = composerImpl.Q()
        if (dismissChanged || rememberedDismiss === empty) {
            // The v4_2 action combines the scope, the sheet state and onDismissRequest. It is
            // rebuilt only when either check returns true or the slot is still empty.
            rememberedDismiss = v4_2(coroutineScope, sheetState, onDismissRequest, 2)
            composerImpl.o0(rememberedDismiss)
        }
        @Suppress("UNCHECKED_CAST")
        val hideAndDismiss = rememberedDismiss as () -> Unit
        // o5_2.a receives onDismissRequest unwrapped, together with the sheet state, the theme's
        // bottomSheet shape and SheetComposables(12). Only the content lambda receives
        // hideAndDismiss.
        o5_2.a(
            onDismissRequest, null, sheetState, 0.0f, false,
            (composerImpl.j(ThemeAccess.LocalShapes) as AppShapes).bottomSheet, 0L, 0L, 0.0f, 0L, null,
            SheetComposables(12), null,
            m1.d_2.d(
                1183552362,
                FrequencySheetContent(taskFrequency, onTaskFrequencyChanged, hideAndDismiss),
                composerImpl,
            ),
            composerImpl, 6, 3078, 5082,
        )
    } else {
        composerImpl.W()
    }
    val restartScope = composerImpl.t()
    if (restartScope != null) {
        restartScope.d = x2_2(taskFrequency, onTaskFrequencyChanged, onDismissRequest, changed, 15)
    }
}

/**
 * Draws one labelled row: the label text in accent color when selected or secondaryText otherwise,
 * followed by a p1_2.b element gated on isOptionSelected. changed comes first in the parameter
 * list, ahead of composer.
 */
fun FrequencyOption(
    changed: Int,
    composer: p_2,
    label: String,
    modifier: r_2,
    isOptionSelected: Boolean,
) {
    val composerImpl = composer as u_2
    composerImpl.f0(723029745)
    // The layout is: label in bits 1-3, isOptionSelected in 4-6 (via g), modifier in 7-9. Flags
    // are always recomputed here.
    val dirty = changed or (if (composerImpl.f(label)) 4 else 2) or
        (if (composerImpl.g(isOptionSelected)) 32 else 16) or
        (if (composerImpl.f(modifier)) 256 else 128)
    if (composerImpl.T(dirty and 1, (dirty and 0x93) != 146)) {
        // The row fills the width of the incoming modifier, gets 32 through d2_2.h, and uses 4
        // both for padding and for the spacing passed to h_2.g.
        val sizedModifier = d2_2.h(d2_2.d(modifier, 1.0f), 32f, 0.0f, 2)
        val spacing = 4f
        val rowModifier = e0.c_2.E(sizedModifier, 0.0f, spacing, 1)
        val rowPolicy = w1_2.a(h_2.g(spacing), s1.c_2.k, composerImpl, 54)
        val rowKey = composerImpl.T
        val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
        val rowLocals = composerImpl.l()
        val rowMaterialized = s1.a_2.c(composerImpl, rowModifier)
        val factory = g_2.b
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.r0()
        }
        e1.v_2.H(composerImpl, rowPolicy, g_2.f)
        e1.v_2.H(composerImpl, rowLocals, g_2.e)
        e1.v_2.x(composerImpl, rowHash, g_2.g)
        e1.v_2.D(composerImpl, g_2.h)
        e1.v_2.H(composerImpl, rowMaterialized, g_2.d)
        val labelStyle = (composerImpl.j(ThemeAccess.LocalTypography) as AppTypography).body
        val labelColor: Long
        // Each color branch opens its own d0 group with a distinct key, and the shared p(false)
        // closes whichever group was opened.
        if (isOptionSelected) {
            composerImpl.d0(1416856603)
            labelColor = (composerImpl.j(ThemeAccess.LocalColors) as AppColors).accent
        } else {
            composerImpl.d0(1416857632)
            labelColor = (composerImpl.j(ThemeAccess.LocalColors) as AppColors).secondaryText
        }
        composerImpl.p(false)
        // The chosen color goes through g2_2.a, and the a field of the resulting z1.v_2 value
        // becomes the text color. dirty and 0xe forwards the label's flag bits, because the label
        // is a9.b's first argument.
        a9.b(
            label, null, (g2_2.a(labelColor, null, "", composerImpl, 384, 10).value as z1.v_2).a, 0L, 0L, null, null,
            0L, 2, false, 1, 0, null, labelStyle, composerImpl, dirty and 0xe, 24960, 110586,
        )
        // dirty and 0x70 carries isOptionSelected's flag bits into p1_2.b's flag argument,
        // alongside the fixed 0x186c06.
        p1_2.b(
            isOptionSelected, null, s0_2.e(null, 3), s0_2.f(null, 3), null, composerImpl,
            0x186c06 or (dirty and 0x70),
        )
        composerImpl.p(true)
    } else {
        composerImpl.W()
    }
    val restartScope = composerImpl.t()
    if (restartScope != null) {
        restartScope.d = { nextComposer: p_2, _: Int ->
            FrequencyOption(changed or 1, nextComposer, label, modifier, isOptionSelected)
        }
    }
}

/**
 * Draws a bordered chip whose border color moves between accent and outline, and whose text color
 * moves between accent and secondaryText. Both follow a transition driven by isOptionSelected. The
 * label text comes from frequencyTransitionOption.labelRes.
 */
fun AnimatedFrequencyChip(
    isOptionSelected: Boolean,
    frequencyTransitionOption: FrequencyTransitionOption,
    modifier: r_2,
    composer: p_2,
    changed: Int,
) {
    val colorToVector = v.e_2.g
    val composerImpl = composer as u_2
    composerImpl.f0(1499776480)
    // frequencyTransitionOption is flagged through its ordinal with d. A different option of the
    // same enum therefore changes bits 4-6, the same way a different value would.
    val dirty = changed or (if (composerImpl.g(isOptionSelected)) 4 else 2) or
        (if (composerImpl.d(frequencyTransitionOption.ordinal)) 32 else 16) or
        (if (composerImpl.f(modifier)) 256 else 128)
    if (composerImpl.T(dirty and 1, (dirty and 0x93) != 146)) {
        // The transition is labelled "select transition". Its flag argument forwards
        // isOptionSelected's bits and adds 0x30.
        val transition = r1_2.f(isOptionSelected, "select transition", composerImpl, (dirty and 0xe) or 0x30)
        val currentState = transition.d
        val transitionState = transition.a

        // Border color animation.
        val borderCurrentSelected = currentState.value as Boolean
        composerImpl.d0(-2032119401)
        val borderCurrentColor: Long
        if (borderCurrentSelected) {
            composerImpl.d0(1343376541)
            borderCurrentColor = (composerImpl.j(ThemeAccess.LocalColors) as AppColors).accent
        } else {
            composerImpl.d0(1343377564)
            borderCurrentColor = (composerImpl.j(ThemeAccess.LocalColors) as AppColors).outline
        }
        composerImpl.p(false)
        composerImpl.p(false)
        // The converter is rebuilt only when f reports a change for the color space of the current
        // border color, or when its slot is empty. It pairs v.e_2.g with a v.g_2 built for that
        // space.
        val borderColorSpace = z1.v_2.g(borderCurrentColor)
        val borderSpaceChanged = composerImpl.f(borderColorSpace)
        var rememberedBorderConverter = composerImpl.Q()
        val empty = o_2.a
        if (borderSpaceChanged || rememberedBorderConverter === empty) {
            val vectorToColor = v.g_2(borderColorSpace, 3)
            rememberedBorderConverter = w.t1_2(colorToVector, vectorToColor)
            composerImpl.o0(rememberedBorderConverter)
        }
        val borderConverter = rememberedBorderConverter as w.t1_2
        var borderInitialState: Any?
        if (!transition.g()) {
            composerImpl.d0(1666573488)
            val transitionChanged = composerImpl.f(transition)
            borderInitialState = composerImpl.Q()
            if (transitionChanged || borderInitialState === empty) {
                // Reads the current state without recording the read in the snapshot.
                val snapshot = q1.p_2.e()
                val readObserver = snapshot?.e()
                val previousSnapshot = q1.p_2.h(snapshot)
                try {
                    borderInitialState = transitionState.n0()
                } finally {
                    q1.p_2.l(snapshot, previousSnapshot, readObserver)
                }
                composerImpl.o0(borderInitialState)
            }
            composerImpl.p(false)
        } else {
            composerImpl.d0(1666827533)
            composerImpl.p(false)
            borderInitialState = transitionState.n0()
        }
        val borderInitialSelected = borderInitialState as Boolean
        composerImpl.d0(-2032119401)
        val borderInitialColor: Long
        if (borderInitialSelected) {
            composerImpl.d0(1343376541)
            borderInitialColor = (composerImpl.j(ThemeAccess.LocalColors) as AppColors).accent
        } else {
            composerImpl.d0(1343377564)
            borderInitialColor = (composerImpl.j(ThemeAccess.LocalColors) as AppColors).outline
        }
        composerImpl.p(false)
        composerImpl.p(false)
        val borderInitial = z1.v_2(borderInitialColor)
        val borderTargetChanged = composerImpl.f(transition)
        var rememberedBorderTarget = composerImpl.Q()
        if (borderTargetChanged || rememberedBorderTarget === empty) {
            // TransitionDerived indices 0 and 1 feed the border's target state and segment, and
            // indices 2 and 3 do the same for the text. Each derived value is remembered per
            // transition.
            rememberedBorderTarget = e1.v_2.s(TransitionDerived(transition, 0))
            composerImpl.o0(rememberedBorderTarget)
        }
        val borderTargetSelected = (rememberedBorderTarget as y2_2).value as Boolean
        composerImpl.d0(-2032119401)
        val borderTargetColor: Long
        if (borderTargetSelected) {
            composerImpl.d0(1343376541)
            borderTargetColor = (composerImpl.j(ThemeAccess.LocalColors) as AppColors).accent
        } else {
            composerImpl.d0(1343377564)
            borderTargetColor = (composerImpl.j(ThemeAccess.LocalColors) as AppColors).outline
        }
        composerImpl.p(false)
        composerImpl.p(false)
        val borderTarget = z1.v_2(borderTargetColor)
        val borderSegmentChanged = composerImpl.f(transition)
        var rememberedBorderSegment = composerImpl.Q()
        if (borderSegmentChanged || rememberedBorderSegment === empty) {
            rememberedBorderSegment = e1.v_2.s(TransitionDerived(transition, 1))
            composerImpl.o0(rememberedBorderSegment)
        }
        val borderSegment = (rememberedBorderSegment as y2_2).value as l1_2
        composerImpl.d0(-781456724)
        // The border and text animations use identical specs from w.d_2.o(0.0f, 0.0f, null, 7).
        val borderSpec = w.d_2.o(0.0f, 0.0f, null, 7)
        composerImpl.p(false)
        val borderAnimation = r1_2.d(
            transition, borderInitial, borderTarget, borderSpec, borderConverter, composerImpl, 196608,
        )

        // Text color animation.
        val textCurrentSelected = currentState.value as Boolean
        composerImpl.d0(1421382902)
        val textCurrentColor: Long
        if (textCurrentSelected) {
            composerImpl.d0(149369916)
            textCurrentColor = (composerImpl.j(ThemeAccess.LocalColors) as AppColors).accent
        } else {
            composerImpl.d0(149370945)
            textCurrentColor = (composerImpl.j(ThemeAccess.LocalColors) as AppColors).secondaryText
        }
        composerImpl.p(false)
        composerImpl.p(false)
        val textColorSpace = z1.v_2.g(textCurrentColor)
        val textSpaceChanged = composerImpl.f(textColorSpace)
        var rememberedTextConverter = composerImpl.Q()
        if (textSpaceChanged || rememberedTextConverter === empty) {
            val vectorToColor = v.g_2(textColorSpace, 3)
            rememberedTextConverter = w.t1_2(colorToVector, vectorToColor)
            composerImpl.o0(rememberedTextConverter)
        }
        val textConverter = rememberedTextConverter as w.t1_2
        var textInitialState: Any?
        if (!transition.g()) {
            composerImpl.d0(1666573488)
            val transitionChanged = composerImpl.f(transition)
            textInitialState = composerImpl.Q()
            if (transitionChanged || textInitialState === empty) {
                // Reads the current state without recording the read in the snapshot.
                val snapshot = q1.p_2.e()
                val readObserver = snapshot?.e()
                val previousSnapshot = q1.p_2.h(snapshot)
                try {
                    textInitialState = transitionState.n0()
                } finally {
                    q1.p_2.l(snapshot, previousSnapshot, readObserver)
                }
                composerImpl.o0(textInitialState)
            }
            composerImpl.p(false)
        } else {
            composerImpl.d0(1666827533)
            composerImpl.p(false)
            textInitialState = transitionState.n0()
        }
        val textInitialSelected = textInitialState as Boolean
        composerImpl.d0(1421382902)
        val textInitialColor: Long
        if (textInitialSelected) {
            composerImpl.d0(149369916)
            textInitialColor = (composerImpl.j(ThemeAccess.LocalColors) as AppColors).accent
        } else {
            composerImpl.d0(149370945)
            textInitialColor = (composerImpl.j(ThemeAccess.LocalColors) as AppColors).secondaryText
        }
        composerImpl.p(false)
        composerImpl.p(false)
        val textInitial = z1.v_2(textInitialColor)
        val textTargetChanged = composerImpl.f(transition)
        var rememberedTextTarget = composerImpl.Q()
        if (textTargetChanged || rememberedTextTarget === empty) {
            rememberedTextTarget = e1.v_2.s(TransitionDerived(transition, 2))
            composerImpl.o0(rememberedTextTarget)
        }
        val textTargetSelected = (rememberedTextTarget as y2_2).value as Boolean
        composerImpl.d0(1421382902)
        val textTargetColor: Long
        if (textTargetSelected) {
            composerImpl.d0(149369916)
            textTargetColor = (composerImpl.j(ThemeAccess.LocalColors) as AppColors).accent
        } else {
            composerImpl.d0(149370945)
            textTargetColor = (composerImpl.j(ThemeAccess.LocalColors) as AppColors).secondaryText
        }
        composerImpl.p(false)
        composerImpl.p(false)
        val textTarget = z1.v_2(textTargetColor)
        val textSegmentChanged = composerImpl.f(transition)
        var rememberedTextSegment = composerImpl.Q()
        if (textSegmentChanged || rememberedTextSegment === empty) {
            rememberedTextSegment = e1.v_2.s(TransitionDerived(transition, 3))
            composerImpl.o0(rememberedTextSegment)
        }
        val textSegment = (rememberedTextSegment as y2_2).value as l1_2
        composerImpl.d0(-781456724)
        val textSpec = w.d_2.o(0.0f, 0.0f, null, 7)
        composerImpl.p(false)
        val textAnimation = r1_2.d(
            transition, textInitial, textTarget, textSpec, textConverter, composerImpl, 196608,
        )

        // The chip size comes from d2_2.r with 70 and 39 on the caller's modifier. A border of
        // width 1 is added in the animated border color, using the theme's chip shape.
        val chipModifier = n_2.f(
            d2_2.r(modifier, 70f, 39f, 0.0f, 0.0f, 12), 1f, (borderAnimation.j.value as z1.v_2).a,
            (composerImpl.j(ThemeAccess.LocalShapes) as AppShapes).chip,
        )
        // The label sits inside a box aligned by s1.c_2.e, drawn in the animated text color with
        // the theme's label typography.
        val boxPolicy = e0.o_2.d(s1.c_2.e, false)
        val boxKey = composerImpl.T
        val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
        val boxLocals = composerImpl.l()
        val boxMaterialized = s1.a_2.c(composerImpl, chipModifier)
        val factory = g_2.b
        composerImpl.h0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.r0()
        }
        e1.v_2.H(composerImpl, boxPolicy, g_2.f)
        e1.v_2.H(composerImpl, boxLocals, g_2.e)
        e1.v_2.x(composerImpl, boxHash, g_2.g)
        e1.v_2.D(composerImpl, g_2.h)
        e1.v_2.H(composerImpl, boxMaterialized, g_2.d)
        a9.b(
            n9.b_2.C(composerImpl, frequencyTransitionOption.labelRes), null, (textAnimation.j.value as z1.v_2).a,
            0L, 0L, null, null, 0L, 0, false, 0, 0, null,
            (composerImpl.j(ThemeAccess.LocalTypography) as AppTypography).label, composerImpl, 0, 0, 131066,
        )
        composerImpl.p(true)
    } else {
        composerImpl.W()
    }
    val restartScope = composerImpl.t()
    if (restartScope != null) {
        // The restart handler is an io.ktor.util.i_2 built from the original arguments and
        // changed.
        restartScope.d = io.ktor.util.i_2(isOptionSelected, frequencyTransitionOption, modifier, changed, 4)
    }
}
