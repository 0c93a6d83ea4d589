/*
 * Renders one row of a lazy list, and kind picks the layout: 0 draws a color swatch with its
 * localized title, 1 draws a task icon with its title, 2 draws a section row, and any other value
 * draws a complete-task row. Every branch first builds the same dirty mask from changed, the scope
 * and the index. It then either builds the row or calls W. Items are read by position and cast to
 * the type their kind expects, so the caller must pair items with the matching kind. Clicks go
 * through a DeferredActionLambda that wraps onSelect and the item; it is stored with o0 and reused
 * from Q on later passes.
 */
package app.widget.color

import app.ui.a9
import app.ui.j6
import android.content.Context
import app.text.o0_2
import e0.d2_2
import e0.w1_2
import e0.y1_2
import e1.p_2
import e1.t1_2
import e1.u_2
import e1.v_2
import e1.z2_2
import app.composeui.DeferredActionLambda
import app.aldaza.SimpleTask
import widget.style.WidgetBackgroundStyles
import m7.g0_2
import s1.i_2
import s1.o_2
import studio.galvelio.melsaro.R
import studio.melsaro.data.model.AppWidgetBackground
import t2.m0_2
import app.account.ui.SectionComposables
import app.account.ui.SectionEntry
import app.account.ui.SectionItem
import app.theme.MelsaroColors
import app.theme.MelsaroTypography
import app.theme.ThemeAccess
import app.effects.n_2
import z1.d0_2
import app.completetask.CompleteTaskComposables
import app.completetask.CompleteTaskItem

// Lazy list item content; kind selects which item type the list holds.
class ColorPickerContent(
    val items: List<*>,
    val onSelect: (Any?) -> Unit,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Receives the item scope, the index as a Number, the composer and the changed flags as a
     * Number, and always returns Unit. Each cast throws ClassCastException if its argument has
     * another type.
     */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        // Any kind outside 0..2 falls to the else branch, so an unexpected kind is handled as
        // complete-task rows.
        when (kind) {
            0 -> {
                val itemScope = scope as g0.d_2
                val position = (index as Number).toInt()
                val composition = composer as p_2
                val changedFlags = (changed as Number).toInt()
                var dirty: Int
                // Bits under mask 6 form the slot for the scope. When neither bit is set,
                // f(itemScope) adds 4 or 2. Example: changed = 0 and f returning false gives dirty
                // = 2.
                if ((changedFlags and 6) == 0) {
                    dirty = (if ((composition as u_2).f(itemScope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                // Bits under 0x30 form the slot for the index: 32 when d(position) returns true,
                // else 16. In the example above, dirty becomes 2 or 16 = 18.
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or if ((composition as u_2).d(position)) 32 else 16
                }
                // Mask 0x93 keeps bits 0, 1, 4 and 7, and hasChanges is false only for the exact
                // pattern 146 (2 + 16 + 128). Example: dirty 18 gives 18 and 0x93 = 18, which is
                // not 146, so hasChanges is true. Bit 7 can only be set if the caller passed it in
                // changed.
                val hasChanges = (dirty and 0x93) != 146
                val forceFlag = dirty and 1
                val composerImpl = composition as u_2
                // The row is built only when T returns true for these two values; otherwise the
                // else branch calls W and does nothing more.
                if (composerImpl.T(forceFlag, hasChanges)) {
                    // Throws IndexOutOfBoundsException if position is outside items, and
                    // ClassCastException if that element is not a ColorListItem.
                    val item = items[position] as ColorListItem
                    composerImpl.d0(680521128)
                    val modifier = o_2.b
                    val fullWidth = d2_2.d(modifier, 1.0f)
                    val select = onSelect
                    // The non-short-circuit or means f is called on both select and item on every
                    // pass, even when the first call returns true.
                    val invalid = composerImpl.f(select) or composerImpl.f(item)
                    var onClick = composerImpl.Q()
                    // The click lambda is rebuilt only when either f call returned true or Q
                    // returned the e1.o_2.a value. Otherwise the object from Q is reused and keeps
                    // the select and item it was first built with.
                    if (invalid || onClick == e1.o_2.a) {
                        // The middle argument is 2 here; kind 1 passes 6 and the else branch
                        // passes 7, each with its own item.
                        onClick = DeferredActionLambda(select, 2, item)
                        composerImpl.o0(onClick)
                    }
                    // Throws ClassCastException if the value taken from Q is not a Function0.
                    val clickable = lk.c_2.t(fullWidth, onClick as () -> Unit)
                    val centerVertically: i_2 = s1.c_2.k
                    val rowPolicy: y1_2 = w1_2.a(e0.h_2.g(8f), centerVertically, composerImpl, 54)
                    val hash = composerImpl.T
                    // Folds the 64-bit value T into an Int by xoring its high half into its low
                    // half. Example: T = 0x1_0000_0005 gives 0x1_0000_0005 xor 0x1 =
                    // 0x1_0000_0004, whose low 32 bits are 4.
                    val compoundKey = (hash xor (hash ushr 32)).toInt()
                    val locals: t1_2 = composerImpl.l()
                    val materialized = s1.a_2.c(composerImpl, clickable)
                    val factory: s2.f_2 = s2.g_2.b
                    // The order from h0 on is fixed: k(factory) runs when S is true, otherwise r0
                    // runs. After that, rowPolicy, locals, compoundKey, the D call and
                    // materialized go to v_2 in the same sequence that kind 1 uses.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    v_2.H(composerImpl, rowPolicy, s2.g_2.f)
                    v_2.H(composerImpl, locals, s2.g_2.e)
                    v_2.x(composerImpl, compoundKey, s2.g_2.g)
                    v_2.D(composerImpl, s2.g_2.h)
                    v_2.H(composerImpl, materialized, s2.g_2.d)
                    // The swatch area is 32f, and its color is the a value of
                    // WidgetBackgroundStyles.preview for this row's background.
                    val swatchModifier = d2_2.o(modifier, 32f)
                    val swatch = WidgetBackgroundStyles.preview(item.item)
                    composerImpl.j(m0_2.b) as Context
                    e0.o_2.a(n_2.e(swatchModifier, swatch.a, d0_2.b), composerImpl, 0)
                    val background = item.item
                    // This when expression over the enum has no else branch and must stay
                    // exhaustive, so adding an AppWidgetBackground constant will not compile until
                    // it is given a title string here.
                    val titleRes = when (background) {
                        AppWidgetBackground.Style1 -> R.string.widget_bg_color_title_1
                        AppWidgetBackground.Style2 -> R.string.widget_bg_color_title_2
                        AppWidgetBackground.Style3 -> R.string.widget_bg_color_title_3
                        AppWidgetBackground.Style4 -> R.string.widget_bg_color_title_4
                        AppWidgetBackground.Style5 -> R.string.widget_bg_color_title_5
                        AppWidgetBackground.Style6 -> R.string.widget_bg_color_title_6
                        AppWidgetBackground.Style7 -> R.string.widget_bg_color_title_7
                        AppWidgetBackground.Style8 -> R.string.widget_bg_color_title_8
                        AppWidgetBackground.Style9 -> R.string.widget_bg_color_title_9
                        AppWidgetBackground.Style10 -> R.string.widget_bg_color_title_10
                        AppWidgetBackground.Style11 -> R.string.widget_bg_color_title_11
                        AppWidgetBackground.Style12 -> R.string.widget_bg_color_title_12
                    }
                    val title = n9.b_2.C(composerImpl, titleRes)
                    val textStyle: o0_2 = (composerImpl.j(ThemeAccess.LocalTypography) as MelsaroTypography).body
                    val colorsLocal: z2_2 = ThemeAccess.LocalColors
                    // The title uses the body style from LocalTypography and textPrimary from
                    // LocalColors; no modifier is passed for it in this branch.
                    a9.b(
                        title, null, (composerImpl.j(colorsLocal) as MelsaroColors).textPrimary, 0L, 0L, null, null,
                        0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 131066
                    )
                    // The divider is drawn between p(true) and p(false), after the swatch and
                    // title. Kind 1 keeps the same order.
                    composerImpl.p(true)
                    j6.c(
                        e0.c_2.G(modifier, 40f, 2f, 0.0f, 0.0f, 12), 0.0f,
                        (composerImpl.j(colorsLocal) as MelsaroColors).divider, composerImpl, 6, 2
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.W()
                }
                return Unit
            }
            // Computes the same dirty mask and follows the same composer call order as kind 0.
            // Only the item type, the d0 key and the row contents differ.
            1 -> {
                val itemScope = scope as g0.d_2
                val position = (index as Number).toInt()
                val composition = composer as p_2
                val changedFlags = (changed as Number).toInt()
                var dirty: Int
                if ((changedFlags and 6) == 0) {
                    dirty = (if ((composition as u_2).f(itemScope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or if ((composition as u_2).d(position)) 32 else 16
                }
                val hasChanges = (dirty and 0x93) != 146
                val forceFlag = dirty and 1
                val composerImpl = composition as u_2
                if (composerImpl.T(forceFlag, hasChanges)) {
                    val task = items[position] as SimpleTask
                    composerImpl.d0(-1033035076)
                    val modifier = o_2.b
                    val fullWidth = d2_2.d(modifier, 1.0f)
                    // 40f sets the row height and is also the first argument of the divider's
                    // e0.c_2.G call, so changing it moves both.
                    val rowHeight = 40f
                    val sized = d2_2.f(fullWidth, rowHeight)
                    val select = onSelect
                    val invalid = composerImpl.f(select) or composerImpl.f(task)
                    var onClick = composerImpl.Q()
                    if (invalid || onClick == e1.o_2.a) {
                        // Passes 6 as the middle argument, where color rows pass 2.
                        onClick = DeferredActionLambda(select, 6, task)
                        composerImpl.o0(onClick)
                    }
                    val clickable = lk.c_2.t(sized, onClick as () -> Unit)
                    val centerVertically: i_2 = s1.c_2.k
                    val rowPolicy: y1_2 = w1_2.a(e0.h_2.g(8f), centerVertically, composerImpl, 54)
                    val hash = composerImpl.T
                    val compoundKey = (hash xor (hash ushr 32)).toInt()
                    val locals: t1_2 = composerImpl.l()
                    val materialized = s1.a_2.c(composerImpl, clickable)
                    val factory: s2.f_2 = s2.g_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    v_2.H(composerImpl, rowPolicy, s2.g_2.f)
                    v_2.H(composerImpl, locals, s2.g_2.e)
                    v_2.x(composerImpl, compoundKey, s2.g_2.g)
                    v_2.D(composerImpl, s2.g_2.h)
                    v_2.H(composerImpl, materialized, s2.g_2.d)
                    // The icon is loaded from task.icon through g0_2.w. task.title is passed to
                    // n_2.b and is also shown as the text that follows.
                    n_2.b(
                        g0_2.w(task.icon, 0, composerImpl), task.title, d2_2.o(modifier, 32f), null, null, 0.0f,
                        null, composerImpl, 392, 120
                    )
                    val title = task.title
                    val textStyle: o0_2 = (composerImpl.j(ThemeAccess.LocalTypography) as MelsaroTypography).body
                    val colorsLocal: z2_2 = ThemeAccess.LocalColors
                    // Unlike kind 0, the title here is given the base modifier, with 48 in place
                    // of 0 among the trailing integers.
                    a9.b(
                        title, modifier, (composerImpl.j(colorsLocal) as MelsaroColors).textPrimary, 0L, 0L, null,
                        null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 48, 0, 131064
                    )
                    composerImpl.p(true)
                    val dividerColor = (composerImpl.j(colorsLocal) as MelsaroColors).divider
                    j6.c(e0.c_2.G(modifier, rowHeight, 0.0f, 0.0f, 0.0f, 14), 0.0f, dividerColor, composerImpl, 6, 2)
                    composerImpl.p(false)
                } else {
                    composerImpl.W()
                }
                return Unit
            }
            // Only SectionItem entries are drawn, through SectionComposables.sectionItemRow.
            // onSelect is passed straight through, and this branch builds no click lambda.
            2 -> {
                val itemScope = scope as g0.d_2
                val position = (index as Number).toInt()
                val composition = composer as p_2
                val changedFlags = (changed as Number).toInt()
                var dirty: Int
                if ((changedFlags and 6) == 0) {
                    dirty = (if ((composition as u_2).f(itemScope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or if ((composition as u_2).d(position)) 32 else 16
                }
                val hasChanges = (dirty and 0x93) != 146
                val forceFlag = dirty and 1
                val composerImpl = composition as u_2
                if (composerImpl.T(forceFlag, hasChanges)) {
                    val entry = items[position] as SectionEntry
                    composerImpl.d0(1615815883)
                    // Each branch makes one d0 call and one p(false) call, so the outer p(false)
                    // follows the same sequence for any entry type. Other SectionEntry subtypes
                    // produce no content.
                    if (entry is SectionItem) {
                        composerImpl.d0(-917706112)
                        SectionComposables.sectionItemRow(entry, onSelect, null, composerImpl, 0)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(1616033471)
                        composerImpl.p(false)
                    }
                    composerImpl.p(false)
                } else {
                    composerImpl.W()
                }
                return Unit
            }
            else -> {
                // Reached for every kind other than 0, 1 and 2, so the list elements must be
                // CompleteTaskItem.
                val itemScope = scope as g0.d_2
                val position = (index as Number).toInt()
                val composition = composer as p_2
                val changedFlags = (changed as Number).toInt()
                var dirty: Int
                if ((changedFlags and 6) == 0) {
                    dirty = (if ((composition as u_2).f(itemScope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or if ((composition as u_2).d(position)) 32 else 16
                }
                val hasChanges = (dirty and 0x93) != 146
                val forceFlag = dirty and 1
                val composerImpl = composition as u_2
                if (composerImpl.T(forceFlag, hasChanges)) {
                    val completeTask = items[position] as CompleteTaskItem
                    composerImpl.d0(1497423118)
                    val select = onSelect
                    val invalid = composerImpl.f(select) or composerImpl.f(completeTask)
                    var onClick = composerImpl.Q()
                    if (invalid || onClick == e1.o_2.a) {
                        // Passes 7 as the middle argument. The lambda becomes a click modifier on
                        // o_2.b, which is handed to completeTaskRow.
                        onClick = DeferredActionLambda(select, 7, completeTask)
                        composerImpl.o0(onClick)
                    }
                    val click = onClick as () -> Unit
                    CompleteTaskComposables.completeTaskRow(completeTask, lk.c_2.t(o_2.b, click), composerImpl, 0)
                    // Only this p(false) follows the d0 above; this branch makes no h0 or v_2
                    // calls.
                    composerImpl.p(false)
                } else {
                    composerImpl.W()
                }
                return Unit
            }
        }
    }
}
