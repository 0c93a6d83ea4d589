/*
 * Three composables take a composer and a changed bit mask, build a dirty mask from f or h calls
 * on their arguments, and pass a bit test to T. When T returns true they emit content; otherwise
 * they call W(). CharacterPickerDialog and ConfirmBottomSheet wrap their content in lambdas from
 * m1.d_2.d and hand them to library containers. ConfirmSheetContent lays out its own nested
 * column, row and box. Each function ends by giving the object returned from t(), when non-null, a
 * value that holds its arguments and the caller's original changed mask.
 */
package app.util3

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import app.model.CharacterList
import app.model.TaskIdAndNotificationInfo
import app.ui5.clickable
import app.ui.components.ColorDefaults
import app.ui.components.FilledButton
import app.theme.MelsaroLocals
import app.melsaro.util.DateUtils
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.utils.TaskReminderNotificationReceiver
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.security.Key
import java.time.DateTimeException
import java.time.Instant
import java.util.Arrays
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/*
 * The composables of AppUtils in compiled form (Composer and changed flags passed by hand, obfuscated
 * ComposerImpl members). They wait for the Composer the tree's compiled-form code is written against;
 * their callers, Java screens in compiled form, are out of the build too. They go back into AppUtils.kt
 * when they compile.
 */
object AppUtils {
    /**
     * Each parameter gets a two-bit choice in dirty: 4/2, 32/16, 256/128 and 2048/1024, in
     * parameter order. The content is one a1.l_2.d call, with onDismissRequest first and a lambda
     * that holds all four arguments.
     */
    fun CharacterPickerDialog(
        characters: CharacterList,
        onDismissRequest: () -> Unit,
        onEditCharacterClick: () -> Unit,
        onCharacterClick: () -> Unit,
        composer: e1.p_2,
        changed: Int
    ) {
        val composerImpl = composer as e1.u_2
        composerImpl.f0(669130938)
        // A slot is filled from f or h only when changed leaves it clear. For characters that is
        // bits 1–2 (mask 6), so a caller that already set those bits skips the f call.
        var dirty = if (changed and 6 == 0) {
            (if (composerImpl.f(characters)) 4 else 2) or changed
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composerImpl.h(onDismissRequest)) 32 else 16
        }
        if (changed and 0x180 == 0) {
            dirty = dirty or if (composerImpl.h(onEditCharacterClick)) 256 else 128
        }
        if (changed and 0xc00 == 0) {
            dirty = dirty or if (composerImpl.h(onCharacterClick)) 2048 else 1024
        }
        // 0x493 is bit 0 plus the lower bit of each slot: 1 + 2 + 16 + 128 + 1024. The test is
        // false only when bit 0 is clear and every slot holds its lower choice, that is when the
        // masked value equals 1170. Example: f(characters) returns true with changed clear in that
        // slot, so the slot holds 4 with bit 1 clear, the masked value differs from 1170, and the
        // dialog is drawn.
        if (composerImpl.T(dirty and 1, dirty and 0x493 != 1170)) {
            // e4_2 receives onCharacterClick before onEditCharacterClick, the reverse of this
            // function's parameter order, plus 11. The flag (dirty shr 3 and 0xe) or 0xc00 moves
            // onDismissRequest's slot from bits 4–6 down to bits 1–3.
            a1.l_2.d(
                onDismissRequest, null, null,
                m1.d_2.d(
                    -1091255872,
                    a1.e4_2(onDismissRequest, characters, onCharacterClick, onEditCharacterClick, 11),
                    composerImpl
                ),
                composerImpl,
                (dirty shr 3 and 0xe) or 0xc00, 6
            )
        } else {
            // Runs instead of drawing when T returns false; nothing inside the dialog is emitted
            // on this path.
            composerImpl.W()
        }
        // t() may return null. When it does not, its d gets a b1.u_2 built from the four
        // arguments, the caller's changed rather than dirty, and 7.
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = b1.u_2(characters, onDismissRequest, onEditCharacterClick, onCharacterClick, changed, 7)
        }
    }

    /**
     * Picks the modifier to use, then calls a1.o5_2.a with a sheet state from a1.o5_2.f, a
     * hide-and-dismiss callback and content built from nk.b_2.
     */
    fun ConfirmBottomSheet(
        modifier: s1.r_2?,
        onDismiss: () -> Unit,
        title: String,
        content: String,
        onConfirm: (() -> Unit)?,
        onCancel: () -> Unit,
        confirmTitle: String,
        cancelTitle: String?,
        composer: e1.p_2,
        changed: Int
    ) {
        val composerImpl = composer as e1.u_2
        composerImpl.f0(32906546)
        // The 6 sets bits 1–2 of the modifier's slot without any comparison. onDismiss (bits 4–6)
        // and onCancel (bits 16–18) get no f or h call, so those bits come only from changed. The
        // other slots take f or h results: title 256/128, content 2048/1024, onConfirm 16384/8192,
        // confirmTitle 1048576/524288, cancelTitle 8388608/4194304.
        val dirty = changed or 6 or
                (if (composerImpl.f(title)) 256 else 128) or
                (if (composerImpl.f(content)) 2048 else 1024) or
                (if (composerImpl.h(onConfirm)) 16384 else 8192) or
                (if (composerImpl.f(confirmTitle)) 1048576 else 524288) or
                (if (composerImpl.f(cancelTitle)) 8388608 else 4194304)
        // The test below masks with 0x492493 and compares with 0x492492, the lower bits of eight
        // slots. Bit 1 is always set by the 6 above, so T receives false only when bit 0 is clear,
        // changed carries bits 4 and 16, and all five compared arguments took their lower choice.
        val usedModifier: s1.r_2?
        if (composerImpl.T(dirty and 1, dirty and 0x492493 != 4793490)) {
            composerImpl.Y()
            // The passed modifier is kept only when bit 0 of changed is set and C() returns false.
            // In every other case s1.o_2.b replaces it, whatever the caller passed.
            if (changed and 1 != 0 && !composerImpl.C()) {
                composerImpl.W()
                usedModifier = modifier
            } else {
                usedModifier = s1.o_2.b
            }
            composerImpl.q()
            val sheetState = a1.o5_2.f(6, 2, composerImpl)
            // Only when Q() returns e1.o_2.a is a new value made by e1.v_2.p and handed to o0. The
            // cast below assumes that any other value from Q() has the coroutine scope type.
            var rememberedScope = composerImpl.Q()
            val empty = e1.o_2.a
            if (rememberedScope === empty) {
                rememberedScope = e1.v_2.p(composerImpl)
                composerImpl.o0(rememberedScope)
            }
            val coroutineScope = rememberedScope as wf.a0_2
            // The non-short-circuit or calls both h and f on every pass. The a1.v4_2 callback,
            // which captures coroutineScope, sheetState and onDismiss, is rebuilt when either call
            // returns true or when Q() gives e1.o_2.a.
            val inputsChanged = composerImpl.h(coroutineScope) or composerImpl.f(sheetState)
            var rememberedDismiss = composerImpl.Q()
            if (inputsChanged || rememberedDismiss === empty) {
                rememberedDismiss = a1.v4_2(coroutineScope, sheetState, onDismiss, 4)
                composerImpl.o0(rememberedDismiss)
            }
            @Suppress("UNCHECKED_CAST")
            val hideAndDismiss = rememberedDismiss as () -> Unit
            val properties = a1.p5_2(2)
            val sheetShape = tk.a_2(4, 0)
            val dragHandle = nk.a_2(0)
            val sheetContent = m1.d_2.d(
                1107568916,
                nk.b_2(title, content, onConfirm, hideAndDismiss, onCancel, confirmTitle, cancelTitle),
                composerImpl
            )
            // hideAndDismiss goes here as the first argument and also into the content lambda, so
            // both get the same object. The trailing 48, 3462 and 984 are fixed and not taken from
            // dirty.
            a1.o5_2.a(
                hideAndDismiss, usedModifier, sheetState, 0.0f, false, sheetShape, 0L, 0L, 0.0f, 0L, null,
                dragHandle, properties, sheetContent, composerImpl, 48, 3462, 984
            )
        } else {
            // When T returns false the caller's modifier stays as usedModifier, so the value
            // stored in d below is the original.
            composerImpl.W()
            usedModifier = modifier
        }
        val scope = composerImpl.t()
        if (scope != null) {
            // a1.n0_2 receives usedModifier rather than the modifier argument, so a modifier
            // replaced by s1.o_2.b above is the one stored.
            scope.d = a1.n0_2(
                usedModifier, onDismiss, title, content, onConfirm, onCancel, confirmTitle, cancelTitle, changed, 1
            )
        }
    }

    /**
     * Builds a column holding title text, a line drawn by a1.j6.c, and body text. Below them is a
     * row with a FilledButton for onConfirm and, only when cancelTitle is non-null, a clickable
     * box with the cancel text.
     */
    fun ConfirmSheetContent(
        title: String,
        content: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        confirmTitle: String,
        cancelTitle: String?,
        composer: e1.p_2,
        changed: Int
    ) {
        val composerImpl = composer as e1.u_2
        composerImpl.f0(1628769123)
        // Every slot here takes its f or h result without first testing changed. confirmTitle and
        // cancelTitle fill bits 16–17 and 19–20, so bits 13–15 come only from changed.
        val dirty = changed or
                (if (composerImpl.f(title)) 4 else 2) or
                (if (composerImpl.f(content)) 32 else 16) or
                (if (composerImpl.h(onConfirm)) 256 else 128) or
                (if (composerImpl.h(onCancel)) 2048 else 1024) or
                (if (composerImpl.f(confirmTitle)) 131072 else 65536) or
                (if (composerImpl.f(cancelTitle)) 1048576 else 524288)
        // 0x92492 holds the lower bit of the seven slots from bit 1 to bit 19. T gets false only
        // when bit 0 is clear, changed supplies bit 13, and all six compared arguments took their
        // lower choice.
        if (composerImpl.T(dirty and 1, dirty and 0x92493 != 599186)) {
            val modifierCompanion = s1.o_2.b
            val backgroundModifier =
                y.n_2.d(e0.d2_2.d(modifierCompanion, 1.0f), MelsaroLocals.colors(composerImpl).background)
            // 24 goes to E and again as the second of G's four values. 16 is G's fourth value and
            // also the column spacing passed to e0.h_2.g.
            val horizontalPadding = 24f
            val paddedModifier = e0.c_2.E(backgroundModifier, horizontalPadding, 0.0f, 2)
            val bottomPadding = 16f
            val columnModifier =
                e0.c_2.w(e0.c_2.G(paddedModifier, 0.0f, horizontalPadding, 0.0f, bottomPadding, 5))
            val columnPolicy = e0.u_2.a(e0.h_2.g(bottomPadding), s1.c_2.m, composerImpl, 6)
            val keyHash = composerImpl.T
            // Folds the Long from T into an Int by xoring its upper and lower 32 bits; for example
            // 0x00000001_00000002 gives 3.
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composerImpl.l()
            val materializedColumn = s1.a_2.c(composerImpl, columnModifier)
            val nodeConstructor = s2.g_2.b
            // The column, row and box each open the same way. First h0, then k(nodeConstructor)
            // when S is true or r0() otherwise, then setter calls in this order: measure policy,
            // local map, key hash, the applyKeyHash step, modifier.
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.r0()
            }
            val setMeasurePolicy = s2.g_2.f
            e1.v_2.H(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocalMap = s2.g_2.e
            e1.v_2.H(composerImpl, localMap, setLocalMap)
            val setKeyHash = s2.g_2.g
            e1.v_2.x(composerImpl, compositeKeyHash, setKeyHash)
            val applyKeyHash = s2.g_2.h
            e1.v_2.D(composerImpl, applyKeyHash)
            val setModifier = s2.g_2.d
            e1.v_2.H(composerImpl, materializedColumn, setModifier)
            val titleStyle = MelsaroLocals.typography(composerImpl).title
            // dirty and 0xe passes title's slot bits 1–3 on to a1.a9.b; the content call below
            // shifts its own slot into the same place.
            a1.a9.b(
                title, null, MelsaroLocals.colors(composerImpl).onBackground, 0L, 0L, null, null, 0L, 0, false,
                0, 0, null, titleStyle, composerImpl, dirty and 0xe, 0, 131066
            )
            // The line between title and body takes the secondary color through z1.v_2.c with
            // 0.2f, with fixed flags 48 and 1.
            a1.j6.c(null, 1, z1.v_2.c(MelsaroLocals.colors(composerImpl).secondary, 0.2f), composerImpl, 48, 1)
            val bodyStyle = MelsaroLocals.typography(composerImpl).body
            // dirty shr 3 and 0xe moves content's slot from bits 4–6 to bits 1–3.
            a1.a9.b(
                content, null, MelsaroLocals.colors(composerImpl).onBackground, 0L, 0L, null, null, 0L, 0, false,
                0, 0, null, bodyStyle, composerImpl, dirty shr 3 and 0xe, 0, 131066
            )
            val buttonsModifier = e0.d2_2.d(modifierCompanion, 1.0f)
            // The row gets its own policy, with spacing 8f, s1.c_2.n and flags 54, but reuses the
            // column's node constructor and setter values.
            val buttonsPolicy = e0.u_2.a(e0.h_2.g(8f), s1.c_2.n, composerImpl, 54)
            val buttonsKeyHash = composerImpl.T
            val buttonsCompositeKeyHash = (buttonsKeyHash xor (buttonsKeyHash ushr 32)).toInt()
            val buttonsLocalMap = composerImpl.l()
            val materializedButtons = s1.a_2.c(composerImpl, buttonsModifier)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.r0()
            }
            e1.v_2.H(composerImpl, buttonsPolicy, setMeasurePolicy)
            e1.v_2.H(composerImpl, buttonsLocalMap, setLocalMap)
            // x0.l_2.j receives the key hash, setKeyHash and applyKeyHash, which the column passes
            // through two separate e1.v_2 calls.
            x0.l_2.j(buttonsCompositeKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
            e1.v_2.H(composerImpl, materializedButtons, setModifier)
            val buttonColors = ColorDefaults.buttonColors(composerImpl)
            // (dirty shr 6 and 0xe) moves onConfirm's slot from bits 7–9 to bits 1–3, then is ORed
            // with the fixed 0x30030.
            FilledButton(
                onConfirm, e0.d2_2.f(modifierCompanion, 44f), false, buttonColors, false,
                m1.d_2.d(321116012, lk.x_2(confirmTitle, 1), composerImpl), composerImpl,
                0x30030 or (dirty shr 6 and 0xe), 20
            )
            // Both branches call d0 with keys one apart and end with p(false). A null cancelTitle
            // adds nothing after the confirm button.
            if (cancelTitle == null) {
                composerImpl.d0(280049673)
                composerImpl.p(false)
            } else {
                composerImpl.d0(280049674)
                val cancelModifier = e0.d2_2.d(modifierCompanion, 1.0f)
                // 0x1c00 covers onCancel's slot, bits 10–12. The check is true only when the slot
                // reads exactly 2048, the h result with bits 10 and 12 clear.
                val onCancelChanged = dirty and 0x1c00 == 2048
                var rememberedCancel = composerImpl.Q()
                if (onCancelChanged || rememberedCancel === e1.o_2.a) {
                    // clickable receives this lk.l_2 wrapper around onCancel. It is rebuilt only
                    // when the check above holds or Q() gives e1.o_2.a.
                    rememberedCancel = lk.l_2(14, onCancel)
                    composerImpl.o0(rememberedCancel)
                }
                @Suppress("UNCHECKED_CAST")
                val clickableModifier = clickable(cancelModifier, rememberedCancel as () -> Unit)
                val boxPolicy = e0.o_2.d(s1.c_2.e, false)
                val boxKeyHash = composerImpl.T
                val boxCompositeKeyHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
                val boxLocalMap = composerImpl.l()
                val materializedBox = s1.a_2.c(composerImpl, clickableModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.r0()
                }
                e1.v_2.H(composerImpl, boxPolicy, setMeasurePolicy)
                e1.v_2.H(composerImpl, boxLocalMap, setLocalMap)
                x0.l_2.j(boxCompositeKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
                e1.v_2.H(composerImpl, materializedBox, setModifier)
                val cancelStyle = MelsaroLocals.typography(composerImpl).label
                a1.a9.b(
                    cancelTitle, null, MelsaroLocals.colors(composerImpl).secondary, 0L, 0L, null, null, 0L, 0,
                    false, 0, 0, null, cancelStyle, composerImpl, 0, 0, 131066
                )
                // p(true) pairs with the box's h0, and p(false) ends the branch opened by d0.
                composerImpl.p(true)
                composerImpl.p(false)
            }
            // One p(true) for the row, then one for the column, innermost first, matching the two
            // outer h0 calls.
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            composerImpl.W()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            // ei.f_2 receives the caller's changed rather than dirty, as in the two functions
            // above.
            scope.d = ei.f_2(title, content, onConfirm, onCancel, confirmTitle, cancelTitle, changed)
        }
    }
}
