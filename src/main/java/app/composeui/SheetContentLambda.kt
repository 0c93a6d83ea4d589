/*
 * Holds three captured values and a kind, and when invoked with a slot value, a composer and a
 * changed-flags Int, emits one of six sheet or menu bodies through that composer. Each branch
 * first asks composer.T whether to run and otherwise calls composer.W. Inside a branch, objects
 * handed to children are kept in composer slots that are read with Q and rewritten with o0 only
 * when a composer.f, composer.d or composer.h check reports a change or the slot holds the
 * sentinel e1.o_2.a. Where a branch emits layout nodes, each node is opened with h0 and closed
 * with p(true) in nesting order.
 */
package app.composeui

import app.dispatch.ListContentLambda
import app.dispatch.SelectLambda
import app.ui.ActionLambda
import app.ui.ClickLambda
import app.ui.a9
import app.ui.h4_2
import app.ui.i4_2
import app.ui.j6
import app.model.DayOfWeek
import app.model.TaskFrequency
import app.model.TaskStatus
import app.aldaza.SingleAldaZaState
import app.ui.frequency.FrequencyComponents
import app.ui5.ClickModifiers
import app.ui5.InvokeLambda
import app.ui5.TextLambda
import app.widget.singletask.SingleAldaZaComposeKt
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.setting.survival.SurvivalModeScreenState
import app.theme.MelsaroColors
import app.theme.MelsaroTypography
import app.theme.ThemeAccess

// Composable content lambdas sharing one class; kind selects the body that runs.
class SheetContentLambda(
    val receiver: Any?,
    val callback: Function<*>,
    val extra: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Stores frequency as receiver, onDismiss as callback and onChange as extra under kind 2,
     * which is the order branch 2 reads them back in.
     */
    constructor(frequency: TaskFrequency, onChange: (Any?) -> Any?, onDismiss: () -> Any?) :
        this(frequency, onDismiss, onChange, 2)

    /**
     * onPickColor goes into receiver and onPickMelsaro into callback. Branch 3 reads them in that
     * order, so swapping them would swap the two row actions.
     */
    constructor(onPickMelsaro: () -> Any?, onPickColor: () -> Any?, widget: SingleAldaZaState) :
        this(onPickColor, onPickMelsaro, widget, 3)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Base modifier that most branches extend into their modifier chains.
        val modifier = s1.o_2.b
        // Sentinel compared by identity with composer.Q results; a match means the slot has to be
        // filled through composer.o0 before use.
        val empty = e1.o_2.a
        when (kind) {
            0 -> {
                val item = receiver as HabitItem
                val onDismiss = callback as () -> Any?
                val scope = extra as wf.a0_2
                val composer = p2 as e1.u_2
                val changed = p3 as Int
                // The second argument is false exactly when the 0x11 bits of changed equal 16. For
                // example, changed 16 masks to 16 and gives false, while changed 17 masks to 17
                // and gives true.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // hostState has no change keys, so whatever rk.c_2 the slot already holds is
                    // reused and shared by ia.a_2.c and the confirm action below.
                    var remembered = composer.Q()
                    if (remembered === empty) {
                        remembered = rk.c_2()
                        composer.o0(remembered)
                    }
                    val hostState = remembered as rk.c_2
                    val boxModifier = y.n_2.e(
                        modifier,
                        (composer.j(ThemeAccess.localColors) as MelsaroColors).sheetBackground,
                        z1.d0_2.b
                    )
                    val boxPolicy = e0.o_2.d(s1.c_2.a, false)
                    val boxHash = composer.T
                    // Combines composer.T with itself shifted right by 32 and narrows the result
                    // to Int; e1.v_2.x writes this value into the node opened below.
                    val boxKeyHash = (boxHash xor (boxHash ushr 32)).toInt()
                    val boxLocals = composer.l()
                    val boxMaterialized = s1.a_2.c(composer, boxModifier)
                    val nodeFactory = s2.g_2.b
                    // Opens the box node: when composer.S is set, k creates it through
                    // nodeFactory, otherwise r0 is called. The matching composer.p(true) comes
                    // after HabitActionSheet.
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    // These setters run after the open call and before ia.a_2.c and
                    // HabitActionSheet, which are emitted inside this box.
                    e1.v_2.H(composer, boxPolicy, s2.g_2.f)
                    e1.v_2.H(composer, boxLocals, s2.g_2.e)
                    e1.v_2.x(composer, boxKeyHash, s2.g_2.g)
                    e1.v_2.D(composer, s2.g_2.h)
                    e1.v_2.H(composer, boxMaterialized, s2.g_2.d)
                    ia.a_2.c(
                        hostState,
                        e0.c_2.G(e0.c_2.w(e0.s_2.b.f(modifier, s1.c_2.h)), 0f, 0f, 0f, 75f, 7),
                        composer,
                        8
                    )
                    val sheetModifier = e0.c_2.w(modifier)
                    // Each of the three actions has its own slot and is rebuilt when onDismiss or
                    // item changes; they differ only in the 0, 1 or 2 passed to HabitActionLambda.
                    val primaryChanged = composer.f(onDismiss) or composer.f(item)
                    var primaryRemembered = composer.Q()
                    if (primaryChanged || primaryRemembered === empty) {
                        primaryRemembered = HabitActionLambda(onDismiss, item, 0)
                        composer.o0(primaryRemembered)
                    }
                    val primaryAction = primaryRemembered as () -> Any?
                    val secondaryChanged = composer.f(onDismiss) or composer.f(item)
                    var secondaryRemembered = composer.Q()
                    if (secondaryChanged || secondaryRemembered === empty) {
                        secondaryRemembered = HabitActionLambda(onDismiss, item, 1)
                        composer.o0(secondaryRemembered)
                    }
                    val secondaryAction = secondaryRemembered as () -> Any?
                    val tertiaryChanged = composer.f(onDismiss) or composer.f(item)
                    var tertiaryRemembered = composer.Q()
                    if (tertiaryChanged || tertiaryRemembered === empty) {
                        tertiaryRemembered = HabitActionLambda(onDismiss, item, 2)
                        composer.o0(tertiaryRemembered)
                    }
                    val tertiaryAction = tertiaryRemembered as () -> Any?
                    val confirmChanged =
                        composer.f(item) or composer.f(onDismiss) or composer.h(scope) or composer.h(hostState)
                    // The confirm action also depends on scope and hostState, checked with
                    // composer.h, so a new scope or host state also rebuilds its ClickLambda.
                    var confirmRemembered = composer.Q()
                    if (confirmChanged || confirmRemembered === empty) {
                        confirmRemembered = ClickLambda(item, onDismiss, scope, hostState)
                        composer.o0(confirmRemembered)
                    }
                    TaskComposables.HabitActionSheet(
                        item,
                        primaryAction,
                        secondaryAction,
                        tertiaryAction,
                        confirmRemembered as () -> Any?,
                        sheetModifier,
                        composer,
                        0
                    )
                    // Closes the box node; it pairs with the single h0 in this branch.
                    composer.p(true)
                } else {
                    // Taken when composer.T returns false; no child of this branch is emitted.
                    composer.W()
                }
            }

            1 -> {
                val frequency = receiver as TaskFrequency
                val onChange = callback as (Any?) -> Any?
                val selectedDays = extra as e1.d1_2
                val composer = p2 as e1.u_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // Emits one DayOption per DayOfWeek entry, in entry order. Selection is read
                    // from the Set in selectedDays.value on every invocation, so a new set changes
                    // which chips show as selected.
                    for (day in DayOfWeek.entries) {
                        val selected = (selectedDays.value as Set<*>).contains(day)
                        // The click slot is keyed on frequency, day.ordinal through composer.d,
                        // and onChange, so each day keeps its own ClickLambda that carries the day
                        // and the selectedDays holder.
                        val dayChanged =
                            composer.f(frequency) or composer.d(day.ordinal) or composer.f(onChange)
                        var click = composer.Q()
                        if (dayChanged || click === empty) {
                            val lambda = ClickLambda(frequency, day, onChange, selectedDays, 7)
                            composer.o0(lambda)
                            click = lambda
                        }
                        FrequencyComponents.DayOption(
                            selected,
                            day,
                            ClickModifiers.clickableChip(modifier, click as () -> Any?),
                            composer,
                            0
                        )
                    }
                } else {
                    composer.W()
                }
            }

            2 -> {
                val frequency = receiver as TaskFrequency
                // Reads extra as onChange and callback as onDismiss, matching where the secondary
                // constructor stored them.
                val onChange = extra as (Any?) -> Any?
                val onDismiss = callback as () -> Any?
                val composer = p2 as e1.u_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val sheetModifier = e0.c_2.w(modifier)
                    val dismissChanged = composer.f(onDismiss)
                    var dismiss = composer.Q()
                    if (dismissChanged || dismiss === empty) {
                        // Only onDismiss is wrapped, in ActionLambda with 28, and rebuilt when it
                        // changes; onChange goes straight to FrequencySheetContent.
                        dismiss = ActionLambda(28, onDismiss)
                        composer.o0(dismiss)
                    }
                    FrequencyComponents.FrequencySheetContent(
                        frequency,
                        onChange,
                        dismiss as () -> Any?,
                        sheetModifier,
                        composer,
                        0
                    )
                } else {
                    composer.W()
                }
            }

            3 -> {
                val onPickMelsaro = callback as () -> Any?
                val onPickColor = receiver as () -> Any?
                val widget = extra as SingleAldaZaState
                val padding = p1 as e0.q1_2
                val composer = p2 as e1.u_2
                var changed = p3 as Int
                // When the 6 bits of changed are clear, the state of padding is folded in:
                // composer.f(padding) returning true adds 4, otherwise 2 is added. For example,
                // changed 1 becomes 5 or 3.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(padding)) 4 else 2
                }
                // With padding folded in, the 0x13 bits are compared with 18. For example, changed
                // 18 or 22 masks to 18 and gives false, while changed 20 masks to 16 and gives
                // true.
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // Padding from p1 is applied before the y.n_2.s wrapper built with the result
                    // of y.n_2.o, and e0.d2_2.c is appended last.
                    val scrollModifier =
                        y.n_2.s(e0.c_2.B(modifier, padding), y.n_2.o(0, 0, 1, composer), 14)
                    val fillMaxSize = e0.d2_2.c
                    val columnModifier = scrollModifier.f(fillMaxSize)
                    val centerHorizontally = s1.c_2.n
                    val columnPolicy = e0.u_2.a(e0.h_2.c, centerHorizontally, composer, 48)
                    val columnHash = composer.T
                    val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                    val columnLocals = composer.l()
                    val columnMaterialized = s1.a_2.c(composer, columnModifier)
                    val nodeFactory = s2.g_2.b
                    // Opens the column node; the header, the preview, both rows and every divider
                    // below are emitted inside it until the final composer.p(true).
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    // Setter references are kept here so the nested header, preview and row nodes
                    // reuse them. Each node applies them in the same order: measure policy,
                    // locals, key hash through x0.l_2.j, then modifier.
                    val setMeasurePolicy = s2.g_2.f
                    e1.v_2.H(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = s2.g_2.e
                    e1.v_2.H(composer, columnLocals, setLocals)
                    val setKeyHash = s2.g_2.g
                    e1.v_2.x(composer, columnKeyHash, setKeyHash)
                    val applyKeyHash = s2.g_2.h
                    e1.v_2.D(composer, applyKeyHash)
                    val setModifier = s2.g_2.d
                    e1.v_2.H(composer, columnMaterialized, setModifier)

                    // Widget preview header
                    val headerModifier = e0.d2_2.f(e0.d2_2.d(modifier, 1f), 250f)
                    val center = s1.c_2.e
                    val headerPolicy = e0.o_2.d(center, false)
                    val headerHash = composer.T
                    val headerKeyHash = (headerHash xor (headerHash ushr 32)).toInt()
                    val headerLocals = composer.l()
                    val headerMaterialized = s1.a_2.c(composer, headerModifier)
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    e1.v_2.H(composer, headerPolicy, setMeasurePolicy)
                    e1.v_2.H(composer, headerLocals, setLocals)
                    x0.l_2.j(headerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    e1.v_2.H(composer, headerMaterialized, setModifier)
                    // The preview node is opened inside the still-open header node, so it nests
                    // within the header box.
                    val previewModifier = e0.d2_2.o(e0.c_2.G(modifier, 0f, 30f, 0f, 0f, 13), 155f)
                    val previewPolicy = e0.o_2.d(s1.c_2.a, false)
                    val previewHash = composer.T
                    val previewKeyHash = (previewHash xor (previewHash ushr 32)).toInt()
                    val previewLocals = composer.l()
                    val previewMaterialized = s1.a_2.c(composer, previewModifier)
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    e1.v_2.H(composer, previewPolicy, setMeasurePolicy)
                    e1.v_2.H(composer, previewLocals, setLocals)
                    x0.l_2.j(previewKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    e1.v_2.H(composer, previewMaterialized, setModifier)
                    // A Complete status shows CompletePreview and any other status shows
                    // TaskPreview with the widget state. Each path opens its own group with d0 and
                    // closes it with p(false), so the slot layout differs by status.
                    if (widget.status == TaskStatus.Complete) {
                        composer.d0(-1937733383)
                        SingleAldaZaComposeKt.CompletePreview(fillMaxSize, composer, 6)
                        composer.p(false)
                    } else {
                        composer.d0(-1937601044)
                        SingleAldaZaComposeKt.TaskPreview(widget, fillMaxSize, composer, 48)
                        composer.p(false)
                    }
                    // Closes the preview node and then the header node, in that order, leaving the
                    // column open for the rows.
                    composer.p(true)
                    composer.p(true)

                    val colorsLocal = ThemeAccess.localColors
                    // Divider with the theme's divider color between the header and the first row;
                    // it gets a null modifier.
                    j6.c(null, 0f, (composer.j(colorsLocal) as MelsaroColors).divider, composer, 0, 3)

                    // "Pick melsaro" row
                    val melsaroRowSize = e0.d2_2.d(modifier, 1f)
                    // Both rows use this height value.
                    val rowHeight = 52f
                    val melsaroRowModifier = e0.d2_2.f(melsaroRowSize, rowHeight)
                    // onPickMelsaro is wrapped in InvokeLambda with 11, and the color row's
                    // onPickColor in InvokeLambda with 12; each wrapper is rebuilt only when its
                    // own callback changes.
                    val melsaroChanged = composer.f(onPickMelsaro)
                    var melsaroClick = composer.Q()
                    if (melsaroChanged || melsaroClick === empty) {
                        melsaroClick = InvokeLambda(11, onPickMelsaro)
                        composer.o0(melsaroClick)
                    }
                    val melsaroClickable =
                        ClickModifiers.clickableRow(melsaroRowModifier, melsaroClick as () -> Any?)
                    val melsaroPolicy = e0.o_2.d(center, false)
                    val melsaroHash = composer.T
                    val melsaroKeyHash = (melsaroHash xor (melsaroHash ushr 32)).toInt()
                    val melsaroLocals = composer.l()
                    val melsaroMaterialized = s1.a_2.c(composer, melsaroClickable)
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    e1.v_2.H(composer, melsaroPolicy, setMeasurePolicy)
                    e1.v_2.H(composer, melsaroLocals, setLocals)
                    x0.l_2.j(melsaroKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    e1.v_2.H(composer, melsaroMaterialized, setModifier)
                    // The row label comes from the string resource and is drawn with the
                    // typography label style and the primaryText color; the trailing Ints go to
                    // a9.b as given.
                    val melsaroText = n9.b_2.C(composer, R.string.pick_melsaro)
                    val typographyLocal = ThemeAccess.localTypography
                    val melsaroStyle = (composer.j(typographyLocal) as MelsaroTypography).label
                    a9.b(
                        melsaroText, null, (composer.j(colorsLocal) as MelsaroColors).primaryText, 0L, 0L,
                        null, null, 0L, 0, false, 0, 0, null, melsaroStyle, composer, 0,
                        0, 131066
                    )
                    // Closes the melsaro row node before its divider, so the divider becomes a
                    // sibling of the row inside the column, not a child of it.
                    composer.p(true)
                    val melsaroDividerColor = (composer.j(colorsLocal) as MelsaroColors).divider
                    val dividerInset = 16f
                    // This divider is inset by 16 through e0.c_2.E, unlike the one under the
                    // header.
                    j6.c(e0.c_2.E(modifier, dividerInset, 0f, 2), 0f, melsaroDividerColor, composer, 6, 2)

                    // "Pick color" row
                    val colorRowModifier = e0.d2_2.f(e0.d2_2.d(modifier, 1f), rowHeight)
                    val colorChanged = composer.f(onPickColor)
                    var colorClick = composer.Q()
                    if (colorChanged || colorClick === empty) {
                        colorClick = InvokeLambda(12, onPickColor)
                        composer.o0(colorClick)
                    }
                    val colorClickable = ClickModifiers.clickableRow(colorRowModifier, colorClick as () -> Any?)
                    val colorPolicy = e0.o_2.d(center, false)
                    val colorHash = composer.T
                    val colorKeyHash = (colorHash xor (colorHash ushr 32)).toInt()
                    val colorLocals = composer.l()
                    val colorMaterialized = s1.a_2.c(composer, colorClickable)
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    e1.v_2.H(composer, colorPolicy, setMeasurePolicy)
                    e1.v_2.H(composer, colorLocals, setLocals)
                    x0.l_2.j(colorKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    e1.v_2.H(composer, colorMaterialized, setModifier)
                    val colorText = n9.b_2.C(composer, R.string.pick_color)
                    val colorStyle = (composer.j(typographyLocal) as MelsaroTypography).label
                    a9.b(
                        colorText, null, (composer.j(colorsLocal) as MelsaroColors).primaryText, 0L, 0L,
                        null, null, 0L, 0, false, 0, 0, null, colorStyle, composer, 0,
                        0, 131066
                    )
                    composer.p(true)
                    val colorDividerColor = (composer.j(colorsLocal) as MelsaroColors).divider
                    j6.c(e0.c_2.E(modifier, dividerInset, 0f, 2), 0f, colorDividerColor, composer, 6, 2)
                    // Closes the column; the five h0 opens in this branch pair with the five
                    // p(true) closes, and removing or reordering any of them breaks that nesting.
                    composer.p(true)
                } else {
                    composer.W()
                }
            }

            4 -> {
                val items = receiver as rf.b_2
                val onItemClick = callback as (Any?, Any?) -> Any?
                val onItemSelected = extra as (Any?) -> Any?
                val padding = p1 as e0.q1_2
                val composer = p2 as e1.u_2
                var changed = p3 as Int
                // Folds padding into changed the same way as branch 3, before the skip check.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(padding)) 4 else 2
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // The grid starts from e0.d2_2.c rather than the shared base modifier and then
                    // takes the padding from p1. A spacing of 16 is used for all four content
                    // paddings and for the arrangement.
                    val gridModifier = e0.c_2.B(e0.d2_2.c, padding)
                    val spacing = 16f
                    val contentPadding = e0.s1_2(spacing, spacing, spacing, spacing)
                    val arrangement = e0.h_2.g(spacing)
                    // ListContentLambda with 24 captures items and both callbacks, and is rebuilt
                    // when any of the three changes.
                    val contentChanged = composer.f(items) or composer.f(onItemClick) or composer.f(onItemSelected)
                    var content = composer.Q()
                    if (contentChanged || content === empty) {
                        content = ListContentLambda(items, onItemClick, onItemSelected, 24)
                        composer.o0(content)
                    }
                    w8.b_2.d(
                        gridModifier, null, contentPadding, arrangement, null, null, false, null,
                        content as (Any?) -> Any?, composer, 24960, 490
                    )
                } else {
                    composer.W()
                }
            }

            else -> {
                val state = receiver as SurvivalModeScreenState
                val onSelect = callback as (Any?) -> Any?
                val expanded = extra as e1.d1_2
                val composer = p2 as e1.u_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // Emits one menu item per entry of settlementTimeList, in list order.
                    state.settlementTimeList.forEachIndexed { index, label ->
                        val menuPadding = h4_2.a
                        val colorsLocal = ThemeAccess.localColors
                        val textColor = (composer.j(colorsLocal) as MelsaroColors).menuText
                        val unspecified = z1.v_2.g
                        // Default item colors are cached on the scheme in a0. The first invocation
                        // with a given scheme builds the i4_2 set from six scheme lookups, and
                        // later invocations reuse it.
                        val scheme = composer.j(a1.h0_2.a) as a1.g0_2
                        var defaults = scheme.a0
                        if (defaults == null) {
                            defaults = i4_2(
                                a1.h0_2.c(scheme, c1.l_2.g), a1.h0_2.c(scheme, c1.l_2.h),
                                a1.h0_2.c(scheme, c1.l_2.i), z1.v_2.c(a1.h0_2.c(scheme, c1.l_2.a), c1.l_2.b),
                                z1.v_2.c(a1.h0_2.c(scheme, c1.l_2.c), c1.l_2.d),
                                z1.v_2.c(a1.h0_2.c(scheme, c1.l_2.e), c1.l_2.f)
                            )
                            scheme.a0 = defaults
                        }
                        // Each of the six colors keeps its own value unless that value equals 16L,
                        // in which case the cached default at the same position is used. textColor
                        // comes from menuText and the other five start from z1.v_2.g; for example,
                        // a menuText of 16L makes itemText equal defaults.a.
                        val itemText = if (textColor != 16L) textColor else defaults.a
                        val leadingIcon = if (unspecified != 16L) unspecified else defaults.b
                        val trailingIcon = if (unspecified != 16L) unspecified else defaults.c
                        val disabledText = if (unspecified != 16L) unspecified else defaults.d
                        val disabledLeadingIcon = if (unspecified != 16L) unspecified else defaults.e
                        val disabledTrailingIcon = if (unspecified != 16L) unspecified else defaults.f
                        val menuColors = i4_2(
                            itemText, leadingIcon, trailingIcon,
                            disabledText, disabledLeadingIcon, disabledTrailingIcon
                        )
                        val itemModifier = e0.d2_2.p(modifier, 150f, 44f)
                        val textContent = m1.d_2.d(225535664, TextLambda(label, 4), composer)
                        // The click slot is rebuilt when onSelect or label changes, and its
                        // SelectLambda also carries the expanded holder.
                        val clickChanged = composer.f(onSelect) or composer.f(label)
                        var click = composer.Q()
                        if (clickChanged || click === empty) {
                            click = SelectLambda(onSelect, label, expanded, 18)
                            composer.o0(click)
                        }
                        a1.r_2.b(textContent, click as () -> Any?, itemModifier, false, menuColors, null, composer, 100663686)
                        // A divider follows every label but the last: with three labels, indices 0
                        // and 1 get one and index 2 does not. Both paths open a d0 group, so the
                        // p(false) after them has a group to close.
                        if (index < state.settlementTimeList.lastIndex) {
                            composer.d0(-2025443433)
                            j6.c(null, 0f, (composer.j(colorsLocal) as MelsaroColors).divider, composer, 0, 3)
                        } else {
                            composer.d0(-2032907582)
                        }
                        composer.p(false)
                    }
                } else {
                    composer.W()
                }
            }
        }
    }
}
