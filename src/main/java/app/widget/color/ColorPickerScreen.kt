/*
 * Shows the color picker as a sheet. showColorPickerDialog takes the given ColorPickerViewModel or
 * resolves one through Koin, reads its backgrounds, and passes them with a cached select lambda to
 * showColorPickerSheet. The sheet function builds the dirty mask for its four arguments and calls
 * s6_2.a, passing SettingsContent built from onDismiss and ColorPickerSheetBody built from items
 * and onSelect. Both functions finish by storing a restart lambda that holds their original
 * arguments.
 */
package app.widget.color

import app.dispatch.RestartLambda
import app.ui.s6_2
import androidx.lifecycle.ViewModelStoreOwner
import e1.p_2
import e1.u_2
import e1.y1_2
import share.SettingsContent
import h3.ArgsLambda
import app.ui4.ComposeSlot
import org.koin.compose.KoinApplicationKt
import org.koin.core.scope.Scope
import org.koin.viewmodel.CreationExtrasExtKt
import org.koin.viewmodel.GetViewModelKt
import s1.o_2
import s1.r_2
import app.theme.MelsaroColors
import app.theme.ThemeAccess

val contentLambda: m1.c_2 = m1.c_2(ComposeSlot(26), 1993177299, false)

fun showColorPickerSheet(
    changed: Int,
    composer: p_2,
    items: rf.b_2,
    modifier: r_2,
    onDismiss: () -> Unit,
    onSelect: (Any?) -> Unit,
) {
    val composerImpl = composer as u_2
    composerImpl.f0(-809627834)
    var dirty: Int
    // Each argument owns two bits of dirty: items 6, modifier 0x30, onDismiss 0x180, onSelect
    // 0xc00. A slot already set in changed is kept as the caller gave it.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.f(items)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.f(modifier)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.h(onDismiss)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.h(onSelect)) 2048 else 1024
    }
    // 0x493 keeps bit 0 and the lower bit of each slot, and the body is skipped only when the
    // result equals 1170, that is 2 + 16 + 128 + 1024.
    if (composerImpl.T(dirty and 1, (dirty and 0x493) != 1170)) {
        val background = (composerImpl.j(ThemeAccess.LocalColors) as MelsaroColors).sheetBackground
        // ((dirty shr 3) and 0xe) moves the modifier slot down to bits 1 to 3, since modifier is
        // the first argument of s6_2.a. Example: modifier bit 32 becomes 4, and bit 16 becomes 2.
        s6_2.a(
            modifier,
            m1.d_2.d(-731356662, SettingsContent(onDismiss, 8, 0.toByte()), composerImpl),
            null,
            null,
            null,
            0,
            background,
            0L,
            null,
            m1.d_2.d(-947854507, ColorPickerSheetBody(items, onSelect, 0), composerImpl),
            composerImpl,
            ((dirty shr 3) and 0xe) or 0x30000030,
            444
        )
    } else {
        composerImpl.W()
    }
    // Runs after either branch. The restart stores changed as it was received, not dirty.
    val updateScope: y1_2? = composerImpl.t()
    if (updateScope != null) {
        updateScope.d = ColorPickerSheetRestart(items, modifier, onDismiss, onSelect, changed)
    }
}

fun showColorPickerDialog(
    dismiss: () -> Unit,
    viewModel: ColorPickerViewModel?,
    composer: p_2,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.f0(-2011499292)
    // 0x80 is always set, dismiss adds 32 or 16 depending on h(dismiss), and the remaining bits
    // come from changed.
    val dirty = (if (composerImpl.h(dismiss)) 32 else 16) or changed or 0x80
    var resolvedViewModel: ColorPickerViewModel?
    if (composerImpl.T(dirty and 1, (dirty and 0x93) != 146)) {
        composerImpl.Y()
        val flags: Int
        // When changed has bit 0 set and C() is false, the given viewModel is used unchanged, and
        // a null viewModel then makes the !! below throw NullPointerException. Otherwise a view
        // model is resolved through Koin.
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.W()
            // Clears bits 7 to 9 (0x380), which removes the 0x80 set above; the Koin branch does
            // the same.
            flags = dirty and 0x380.inv()
            resolvedViewModel = viewModel
        } else {
            composerImpl.d0(-1614864554)
            // Throws IllegalStateException when no ViewModelStoreOwner is available. Otherwise the
            // view model is resolved from that owner's store with default extras and the current
            // Koin scope.
            val owner: ViewModelStoreOwner = e6.a_2.a(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras: d6.c_2 = CreationExtrasExtKt.defaultExtras(owner)
            val koinScope: Scope = KoinApplicationKt.currentKoinScope(composerImpl, 0)
            val created = GetViewModelKt.resolveViewModel(
                ColorPickerViewModel::class, owner.viewModelStore, null, extras, null, koinScope, null
            )
            composerImpl.p(false)
            resolvedViewModel = created as ColorPickerViewModel
            flags = dirty and 0x380.inv()
        }
        composerImpl.q()
        val items = cd.i0_2.p(resolvedViewModel!!.backgrounds, composerImpl).value as rf.b_2
        val modifier = e0.c_2.I(o_2.b)
        // (flags and 0x70) == 32 is true when the dismiss slot holds 32. The select lambda is
        // rebuilt in that case, when h(resolvedViewModel) is true, or when Q returned e1.o_2.a.
        val invalid = composerImpl.h(resolvedViewModel) or ((flags and 0x70) == 32)
        var onSelect = composerImpl.Q()
        if (invalid || onSelect == e1.o_2.a) {
            onSelect = ArgsLambda(19, resolvedViewModel, dismiss)
            composerImpl.o0(onSelect)
        }
        // (flags shl 3) and 0x380 moves the dismiss slot from bits 4 to 6 up to bits 7 to 9, which
        // is the onDismiss slot in showColorPickerSheet. Example: 32 becomes 256, so the sheet
        // skips h(onDismiss) and keeps 256.
        showColorPickerSheet(
            (flags shl 3) and 0x380, composerImpl, items, modifier, dismiss, onSelect as (Any?) -> Unit
        )
    } else {
        composerImpl.W()
        resolvedViewModel = viewModel
    }
    val updateScope: y1_2? = composerImpl.t()
    if (updateScope != null) {
        updateScope.d = RestartLambda(dismiss, resolvedViewModel, changed, 24)
    }
}
