/*
 * Static helpers live on the companion of an abstract UtilityProvider and are exposed to Java
 * through @JvmStatic and @JvmField. The Bundle readers return a value or report a missing key
 * through BundleErrors.keyOrValueNotFound. addScopeValue, removeScopeValue and removeValue share
 * one map layout: a key holds a single value until a second distinct value arrives, and then it
 * holds a t.i0_2 set. selectionFor calls anchorForEdge for both selection ends, and adjustAnchor
 * falls back to a lazily computed snapped anchor. jvmErasureOf and classifierErasure call each
 * other to resolve type parameters. MainScreen and DraggableItem are composables that share no
 * state with the other helpers.
 */
package app.util4

import android.content.BroadcastReceiver
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.ExtractedText
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.glance.appwidget.protobuf.k
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.base.UtilityProvider
import app.bundle.BundleErrors
import app.character.CharacterBackgroundShape
import app.character.CharacterImage
import app.model.GameCharacter
import app.character.IndicatorCallbacks
import app.model.PresetCharacters
import app.character.SelectedIndicator
import app.character3.CharacterConfirmLabel
import app.character3.CharacterScreenState
import app.character3.CharacterViewModel
import app.character3.ConfirmCharacterAction
import app.dialogs.ConfirmDialogState
import app.dialogs.ConfirmationDialog
import app.dialogs.LoadingDialog
import app.dialogs.UpdateDialog
import app.dialogs.UpdateDialogState
import app.home.MainScreenViewModel
import app.navigation.HomeNavGraph
import app.navigation.MainViewModel
import app.navigation.ScreenActions
import app.notice.NoticeHost
import app.notice.NoticeState
import app.platform.LocalPlatformServices
import app.reorder.DraggableItemScope
import app.reorder.PositionCallbacks
import app.reorder.PositionProvider
import app.reorder.ReorderState
import app.theme.MelsaroTheme
import app.theme.LocalMelsaroColors
import app.toast.ToastActions
import app.toast.ToastHost
import app.toast.ToastState
import app.ui.buttons.MelsaroButton
import app.ui.buttons.primaryButtonColors
import app.ui.components.CharacterNameField
import app.ui.components.noRippleClickable
import app.ui.components.screenBackground
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.HomeScreenRoute
import studio.melsaro.auth.ui.account.AccountDestination
import studio.melsaro.data.model.Gender

abstract class ComposeUtils : UtilityProvider {
    companion object {
        @JvmField
        var isEnabled = false

        @JvmField
        var isPaused = false

        @JvmStatic
        fun requireStringArray(bundle: Bundle, key: String): Array<String> {
            // A missing key and a key stored with a null value both end in the error path, because
            // getStringArray yields null for both.
            return bundle.getStringArray(key) ?: BundleErrors.keyOrValueNotFound(key)
        }

        @JvmStatic
        fun goAsync(receiver: BroadcastReceiver, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) {
            // The scope is not kept anywhere, so only cancellation coming through the supplied
            // context can stop the launched block.
            val scope = CoroutineScope(SupervisorJob() + context)
            // goAsync must be called synchronously inside onReceive, before this method returns,
            // so the receiver stays alive while the coroutine runs.
            val result = receiver.goAsync()
            scope.launch {
                try {
                    block()
                } finally {
                    result.finish()
                }
            }
        }

        @JvmStatic
        fun isAccountDestination(entry: NavBackStackEntry): Boolean {
            // Only the part of the route before the first slash is compared, so "Name/42" is
            // checked as "Name"; a destination with no route passes null on.
            val route = entry.destination.route?.substringBefore("/")
            if (kotlinx.serialization.json.internal.a_2.D(AccountDestination::class.java, route, false)) {
                // A prefix match alone is not enough: the entry must also decode as
                // AccountDestination, and any exception thrown while decoding counts as no match.
                try {
                    entry.toRoute(AccountDestination::class)
                    return true
                } catch (e: Exception) {
                    return false
                }
            }
            return false
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun isNullValue(bundle: Bundle, key: String): Boolean {
            // This tells a key stored with a null value apart from an absent key; an absent key
            // gives false, even though get would also return null for it.
            return bundle.containsKey(key) && bundle.get(key) == null
        }

        @JvmStatic
        fun isNonPositiveDelta(state: j0.z_2, fallback: Float): Boolean {
            // When state.q() is true, the negated fallback is tested instead of the measured
            // delta. The test is written as not greater than zero, so NaN gives true as well as
            // zero and negative values; fallback 5 with q() true gives -5, which yields true.
            return !((if (state.q()) -fallback else dragDelta(state)) > 0.0f)
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // fraction 0 gives start and fraction 1 gives stop; lerp(10, 20, 0.25) = 0.25*20 +
            // 0.75*10 = 12.5. Fractions outside 0..1 extrapolate.
            return fraction * stop + (1 - fraction) * start
        }

        @JvmStatic
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
            // Math.round on a double rounds halves upward, so lerpInt(0.5, 0, 3) = 0 + round(1.5)
            // = 2.
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        @JvmStatic
        fun removeScopeValue(map: t.h0_2<Any, Any>, key: Any, value: Any): Boolean {
            // If map.g(key) yields null, nothing is removed and false is returned.
            val current = map.g(key) ?: return false
            // A key holding a set loses only this value. The whole key is dropped via map.k when
            // set.g() reports true after the removal.
            if (current is t.i0_2<*>) {
                @Suppress("UNCHECKED_CAST")
                val set = current as t.i0_2<Any>
                val removed = set.l(value)
                if (removed && set.g()) {
                    map.k(key)
                }
                return removed
            }
            // A single stored value is matched with ==, unlike removeValue below, which matches
            // with ===.
            if (current == value) {
                map.k(key)
                return true
            }
            return false
        }

        @JvmStatic
        fun removeValue(map: t.h0_2<Any, Any>, value: Any) {
            val metadata = map.a
            // metadata holds one Long per group of eight slots, and the loop runs through group
            // lastIndex. When the array has fewer than two entries, lastIndex is negative and
            // nothing is scanned.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var groupIndex = 0
                while (true) {
                    var slots = metadata[groupIndex]
                    // Skip groups in which no slot is occupied.
                    if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                        // For a group before the last, groupIndex - lastIndex is negative, its
                        // inverse is non-negative and ushr 31 gives 0, so 8 slots are scanned. For
                        // the last group the difference is 0, its inverse is -1, ushr 31 gives 1,
                        // and 7 slots are scanned.
                        val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // Each byte of the group word belongs to one slot; a byte below 128
                            // (high bit clear) is treated as an occupied slot whose value is
                            // examined.
                            if ((slots and 0xffL) < 128L) {
                                // The slot index in the value array is group * 8 + slot; for
                                // example, group 2, slot 5 gives index 21.
                                val index = (groupIndex shl 3) + slot
                                val current = map.c[index]
                                val remove: Boolean
                                if (current is t.i0_2<*>) {
                                    @Suppress("UNCHECKED_CAST")
                                    val set = current as t.i0_2<Any>
                                    // Every set-valued entry has this value removed, and the entry
                                    // is cleared through map.l(index) when set.g() then reports
                                    // true; single values are cleared only on reference identity.
                                    set.l(value)
                                    remove = set.g()
                                } else {
                                    remove = current === value
                                }
                                if (remove) {
                                    map.l(index)
                                }
                            }
                            // Shifting by one byte brings the next slot's metadata into the low
                            // eight bits for the next iteration.
                            slots = slots shr 8
                        }
                        // A group with fewer than eight slots scanned can only be the last group,
                        // so the scan stops there.
                        if (slotCount != 8) {
                            return
                        }
                    }
                    if (groupIndex == lastIndex) {
                        return
                    }
                    groupIndex++
                }
            }
        }

        @JvmStatic
        fun roundToIntChecked(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // The value is clamped before rounding, so the Long from Math.round never wraps in
            // toInt; 3.0e9 gives Int.MAX_VALUE and -3.0e9 gives Int.MIN_VALUE.
            if (value > 2.147483647E9) {
                return Int.MAX_VALUE
            }
            if (value < -2.147483648E9) {
                return Int.MIN_VALUE
            }
            return Math.round(value).toInt()
        }

        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round(Float) already saturates at the Int limits, so only NaN needs an explicit
            // check.
            return Math.round(value)
        }

        @JvmStatic
        fun roundToLongChecked(value: Double): Long {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round(Double) saturates at the Long limits, so large finite values and
            // infinities clamp instead of throwing.
            return Math.round(value)
        }

        @JvmStatic
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            val text = ExtractedText()
            val content = value.text
            text.text = content
            // The whole text is reported: partialStartOffset -1 marks it as the full content
            // rather than a changed range, and partialEndOffset spans every character.
            text.startOffset = 0
            text.partialEndOffset = content.length
            text.partialStartOffset = -1
            val selection = value.selection
            // min and max are used so that selectionStart never exceeds selectionEnd, even when
            // the selection was made backwards.
            text.selectionStart = selection.min
            text.selectionEnd = selection.max
            // Flag 1 is ExtractedText.FLAG_SINGLE_LINE. It is set only when the text contains no
            // newline, so an empty string also counts as single line.
            text.flags = if (!value.text.contains('\n')) 1 else 0
            return text
        }


        @JvmStatic
        fun resourceFont(resId: Int, weight: h3.t_2): h3.y_2 {
            return h3.y_2(resId, weight, h3.s_2())
        }

        @Composable
        @JvmStatic
        fun MainScreen(
            onPurchaseClick: Function2<*, *, *>,
            navigateToSubscriptionScreen: () -> Unit,
            shareViewModel: MainViewModel,
            login: () -> Unit,
            deleteAccount: () -> Unit,
            exitApp: () -> Unit,
            chooseAppStore: () -> Unit,
            sendEmail: Function3<*, *, *, *>,
            modifier: Modifier = Modifier,
            featureEnabled: Boolean,
            windowSizeClass: d1.b_2,
        ) {
            val context = LocalContext.current
            val platformServices = LocalPlatformServices.current
            val viewModel = koinViewModel<MainScreenViewModel>()
            val appState = shareViewModel.appState.collectAsState()
            val controller = rememberNavController()
            val toastOffset = 20.dp
            val density = LocalDensity.current
            // The toast state is rebuilt only when toastOffset changes; density is captured from
            // the first composition.
            val toastState = remember(toastOffset) { ToastState(density, toastOffset) }
            val noticeState = remember { NoticeState() }
            val scope = rememberCoroutineScope()
            val updateDialog = remember { mutableStateOf<UpdateDialogState?>(null) }
            val confirmDialog = remember { mutableStateOf<ConfirmDialogState?>(null) }
            // Both action holders are remembered on their captured inputs, so the navigation graph
            // built below receives stable instances across recompositions.
            val onBack = remember(controller, exitApp) { ScreenActions(18, controller, exitApp) }
            val showToast = remember(scope, toastState) { ToastActions(2, scope, toastState) }
            // The three collectors each restart when shareViewModel changes. The events collector
            // writes updateDialog and confirmDialog, and the two blocks below show those dialogs.
            LaunchedEffect(shareViewModel) {
                shareViewModel.collectToasts(toastState)
            }
            LaunchedEffect(shareViewModel) {
                shareViewModel.collectNotices(noticeState)
            }
            LaunchedEffect(shareViewModel) {
                shareViewModel.collectEvents(controller, platformServices, chooseAppStore, context, updateDialog, confirmDialog)
            }
            val confirm = confirmDialog.value
            // Dismissing sets the state back to null, which removes the dialog on the next
            // recomposition.
            if (confirm != null) {
                ConfirmationDialog(
                    null,
                    { confirmDialog.value = null },
                    confirm.title,
                    confirm.message,
                    confirm.onConfirm,
                    {},
                    stringResource(confirm.confirmTextRes),
                    confirm.dismissText,
                )
            }
            val update = updateDialog.value
            // As with the confirmation dialog, a non-null state shows the dialog and the dismiss
            // callback clears it.
            if (update != null) {
                UpdateDialog(
                    update.onConfirm,
                    { updateDialog.value = null },
                    null,
                    update.title,
                    update.message,
                    stringResource(update.confirmTextRes),
                    remember(update) { ScreenActions(19, update, updateDialog) },
                    null,
                    update.showSecondary,
                    update.dismissible,
                )
            }
            Box(modifier = Modifier.fillMaxSize().background(LocalMelsaroColors.current.background, RectangleShape)) {
                // Both hosts use the largest zIndex so that toasts and notices draw above every
                // screen in the NavHost, whatever order the children are composed in.
                ToastHost(toastState, Modifier.align(Alignment.TopCenter).zIndex(Float.MAX_VALUE))
                NoticeHost(
                    noticeState,
                    e0.c_2.w(Modifier.zIndex(Float.MAX_VALUE).align(Alignment.BottomCenter)).padding(bottom = 125.dp),
                )
                // The graph builder is rebuilt only when one of these inputs changes, so NavHost
                // does not receive a new builder on every recomposition.
                val graph = remember(
                    shareViewModel, appState, featureEnabled, controller, showToast, viewModel, windowSizeClass,
                    exitApp, login, onBack, onPurchaseClick, navigateToSubscriptionScreen, chooseAppStore, sendEmail,
                    deleteAccount,
                ) {
                    HomeNavGraph(
                        onBack, controller, login, onPurchaseClick, navigateToSubscriptionScreen, windowSizeClass,
                        chooseAppStore, sendEmail, deleteAccount, shareViewModel, featureEnabled, appState, showToast,
                        viewModel, exitApp,
                    )
                }
                NavHost(
                    navController = controller,
                    startDestination = HomeScreenRoute,
                    modifier = modifier,
                    builder = graph,
                )
            }
        }

        @Composable
        @JvmStatic
        fun DraggableItem(
            state: ReorderState,
            key: Any,
            modifier: Modifier,
            enabled: Boolean,
            isDragging: Boolean,
            content: @Composable DraggableItemScope.(Boolean) -> Unit,
        ) {
            // The item's last global position is written by PositionCallbacks on layout, and it is
            // read through the PositionProvider held by the item scope.
            val itemPosition = remember { mutableStateOf(Offset.Zero) }
            Box(modifier = modifier.onGloballyPositioned(remember { PositionCallbacks(itemPosition, 15) })) {
                // A new scope is created only when the reorder state or the item key changes;
                // isDragging is passed to the content on each composition.
                val itemScope = remember(state, key) {
                    DraggableItemScope(state, key, PositionProvider(itemPosition, 21))
                }
                itemScope.content(isDragging)
            }
            // Runs again whenever enabled flips, adding the key to or removing it from the set of
            // keys that can be reordered, so a disabled item is left out.
            LaunchedEffect(state.reorderableKeys, enabled) {
                if (enabled) {
                    state.reorderableKeys.add(key)
                } else {
                    state.reorderableKeys.remove(key)
                }
            }
        }

        @JvmStatic
        fun selectionFor(layout: m2.h_2, adjustment: y0.f_2): y0.t_2 {
            val status = layout.c()
            val info = layout.d as k
            // The crossed status is read once and passed to both ends, so the start and end
            // anchors agree on orientation.
            val crossed = status == y0.g_2.CROSSED
            return y0.t_2(
                anchorForEdge(info, crossed, true, adjustment),
                anchorForEdge(info, crossed, false, adjustment),
                crossed,
            )
        }

        @JvmStatic
        fun createExecutor(isTaskExecutor: Boolean): ExecutorService {
            val factory = l7.c_2(isTaskExecutor)
            // Thread count is the processor count minus one, clamped to the range 2 to 4: one
            // processor gives 2, four processors give 3, and eight give 4.
            return Executors.newFixedThreadPool(
                max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                factory,
            )
        }

        @JvmStatic
        fun adjustAnchor(layout: m2.h_2, info: k, previous: y0.s_2): y0.s_2 {
            val endOffset = info.c
            val startOffset = info.b
            val isStartHandle = layout.b
            // layout.b chooses the handle being moved. The other handle's offset is only used to
            // compute the snapped anchor.
            val currentOffset = if (isStartHandle) startOffset else endOffset
            val textLayout = info.e as d3.l0_2
            val previousOffset = info.d
            // Both lazies use NONE because they are read on this thread only; the line lookup and
            // the snapped anchor are computed at most once, and only on the paths that need them.
            val currentLine = lazy(LazyThreadSafetyMode.NONE, gj.c_2(info, currentOffset, 3))
            val otherOffset = if (isStartHandle) endOffset else startOffset
            val snappedAnchor = lazy(
                LazyThreadSafetyMode.NONE,
                y0.v_2(info, currentOffset, otherOffset, layout, currentLine),
            )
            // When the previous anchor's c field is anything other than 1, the snapped anchor is
            // returned at once.
            if (1L != previous.c) {
                return snappedAnchor.value as y0.s_2
            }
            // An unchanged handle offset keeps the previous anchor exactly.
            if (currentOffset == previousOffset) {
                return previous
            }
            val previousLine = textLayout.b.d(previousOffset)
            // Moving the handle onto a different line than its previous offset also falls back to
            // the snapped anchor.
            if ((currentLine.value as Number).toInt() != previousLine) {
                return snappedAnchor.value as y0.s_2
            }
            val previousAnchorOffset = previous.b
            val wordBoundary = textLayout.i(previousAnchorOffset)
            // Start before end is NOT_CROSSED, start after end is CROSSED, and equal offsets are
            // COLLAPSED.
            val status = if (startOffset < endOffset) {
                y0.g_2.NOT_CROSSED
            } else if (startOffset > endOffset) {
                y0.g_2.CROSSED
            } else {
                y0.g_2.COLLAPSED
            }
            // The xor picks which movement direction counts. For the start handle with handles not
            // crossed, the xor is true and moving to a lower offset matches; for the same handle
            // with handles crossed, moving to a higher offset matches.
            if (previousOffset == -1 || currentOffset != previousOffset &&
                (if ((status == y0.g_2.CROSSED) xor isStartHandle) currentOffset < previousOffset else currentOffset > previousOffset)
            ) {
                // textLayout.i packs two offsets into one Long, one in the high half and one in
                // the low half. If the previous anchor sits on neither, the raw offset is used;
                // otherwise the snapped anchor is used.
                if (previousAnchorOffset != (wordBoundary shr 32).toInt() &&
                    previousAnchorOffset != (0xffffffffL and wordBoundary).toInt()
                ) {
                    return info.b(currentOffset)
                }
                return snappedAnchor.value as y0.s_2
            }
            // Movement in the other direction always uses the raw character offset without
            // snapping.
            return info.b(currentOffset)
        }

        @JvmStatic
        fun addScopeValue(map: t.h0_2<Any, Any>, key: Any, value: Any) {
            val index = map.f(key)
            // A negative result from map.f means the key is absent, and its inverse is the slot to
            // fill; for example, -4 gives slot 3.
            val isNew = index < 0
            val current: Any? = if (isNew) null else map.c[index]
            var newValue: Any = value
            // An existing set gets the value added. A different single value is replaced by a new
            // set holding both. The same instance, compared by identity, is kept unchanged.
            if (current != null) {
                if (current is t.i0_2<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (current as t.i0_2<Any>).a(value)
                    newValue = current
                } else if (current !== value) {
                    val set = t.i0_2<Any>()
                    set.a(current)
                    set.a(value)
                    newValue = set
                } else {
                    newValue = current
                }
            }
            // A new key writes both the key and the value arrays directly at the inverted index.
            if (isNew) {
                val insertIndex = index.inv()
                map.b[insertIndex] = key
                map.c[insertIndex] = newValue
                return
            }
            map.c[index] = newValue
        }

        @JvmStatic
        fun anchorForEdge(info: k, handlesCrossed: Boolean, isStart: Boolean, adjustment: y0.f_2): y0.s_2 {
            val range = adjustment.a(if (isStart) info.b else info.c, info)
            // adjustment.a returns two offsets packed in one Long. The high half is taken when
            // exactly one of handlesCrossed and isStart is true: an uncrossed start takes the high
            // half, and a crossed start takes the low half.
            val offset = if (handlesCrossed xor isStart) {
                range shr 32
            } else {
                0xffffffffL and range
            }
            return info.b(offset.toInt())
        }

        @JvmStatic
        fun heightBreakpoint(sizeClass: Int): Float {
            // Size class 2 maps to 900, size class 1 to 480, and any other value to 0.
            return if (sizeClass == 2) 900f else if (sizeClass == 1) 480f else 0f
        }

        @JvmStatic
        fun withOffset(anchor: y0.s_2, info: k, offset: Int): y0.s_2 {
            val direction = (info.e as d3.l0_2).a(offset)
            // Only the offset and the value derived from it change; the c field of the given
            // anchor is carried over unchanged.
            val selectableId = anchor.c
            return y0.s_2(direction, offset, selectableId)
        }

        @JvmStatic
        fun newScopeMap(): t.h0_2<Any, Any> {
            return t.h0_2()
        }

        @JvmStatic
        fun dragDelta(state: j0.z_2): Float {
            // p() packs two Float bit patterns into one Long: horizontal orientation reads the
            // high 32 bits, and any other orientation reads the low 32 bits.
            if (state.l().e == Orientation.Horizontal) {
                return Float.fromBits((state.p() shr 32).toInt())
            }
            return Float.fromBits((state.p() and 0xffffffffL).toInt())
        }

        // Cube root from a bit-level estimate refined by two Newton steps.
        @JvmStatic
        fun cubeRoot(value: Float): Float {
            val estimate = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            // Each step applies Newton's method to x³ = value, computing x - (x - value/x²)/3; for
            // value 8 and estimate 2, the correction is zero and 2 is kept.
            val refined = estimate - (estimate - value / (estimate * estimate)) * 0.33333334f
            return refined - (refined - value / (refined * refined)) * 0.33333334f
        }

        @JvmStatic
        fun autofillIdOf(view: View): c9.a_2? {
            // View.autofillId exists only from API 26, so older devices always get null.
            if (Build.VERSION.SDK_INT >= 26) {
                val id = view.autofillId
                return c9.a_2(id)
            }
            return null
        }

        @JvmStatic
        fun requireDouble(bundle: Bundle, key: String): Double {
            // No single stored value can equal both sentinels. The key is treated as missing only
            // when the first read gives Double.MIN_VALUE and a second read with Double.MAX_VALUE
            // as default gives Double.MAX_VALUE; a stored Double.MIN_VALUE passes because the
            // second read returns it.
            val value = bundle.getDouble(key, Double.MIN_VALUE)
            if (value == Double.MIN_VALUE && bundle.getDouble(key, Double.MAX_VALUE) == Double.MAX_VALUE) {
                BundleErrors.keyOrValueNotFound(key)
            }
            return value
        }

        @JvmStatic
        fun requireFloat(bundle: Bundle, key: String): Float {
            // Same two-sentinel check as requireDouble; a key holding another type also returns
            // the defaults, so it lands on the error path too.
            val value = bundle.getFloat(key, Float.MIN_VALUE)
            if (value == Float.MIN_VALUE && bundle.getFloat(key, Float.MAX_VALUE) == Float.MAX_VALUE) {
                BundleErrors.keyOrValueNotFound(key)
            }
            return value
        }

        @JvmStatic
        fun requireInt(bundle: Bundle, key: String): Int {
            // A stored Int.MIN_VALUE passes: the second read returns Int.MIN_VALUE, not the
            // Int.MAX_VALUE default.
            val value = bundle.getInt(key, Int.MIN_VALUE)
            if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
                BundleErrors.keyOrValueNotFound(key)
            }
            return value
        }

        @JvmStatic
        fun classifierErasure(classifier: KClassifier): KClass<*> {
            if (classifier is KClass<*>) {
                return classifier
            }
            if (classifier !is KTypeParameter) {
                // Any classifier that is neither a class nor a type parameter has no erasure and
                // throws fd.o1_2.
                throw fd.o1_2("Cannot calculate JVM erasure for type: $classifier")
            }
            val upperBounds = classifier.upperBounds
            // Prefer a bound that is a class rather than an interface or annotation.
            val bound = upperBounds.firstOrNull {
                val descriptor = (it as fd.l1_2).a.t0().f()
                val classDescriptor = descriptor as? ld.e_2
                // A bound passes when its descriptor is a ld.e_2 whose S() is neither 2 nor 5; if
                // none passes, the first bound is taken.
                classDescriptor != null && classDescriptor.S() != 2 && classDescriptor.S() != 5
            } ?: upperBounds.firstOrNull()
            if (bound != null) {
                // A bound that is itself a type parameter is resolved by recursing through
                // jvmErasureOf, and a parameter with no bounds at all erases to Any.
                return jvmErasureOf(bound)
            }
            return Any::class
        }

        @JvmStatic
        fun jvmErasureOf(type: KType): KClass<*> {
            val classifier = type.classifier
                ?: throw fd.o1_2("Cannot calculate JVM erasure for type: $type")
            return classifierErasure(classifier)
        }

        @JvmStatic
        fun requireLong(bundle: Bundle, key: String): Long {
            val value = bundle.getLong(key, Long.MIN_VALUE)
            // Same two-sentinel check as requireInt, using the Long limits.
            if (value == Long.MIN_VALUE && bundle.getLong(key, Long.MAX_VALUE) == Long.MAX_VALUE) {
                BundleErrors.keyOrValueNotFound(key)
            }
            return value
        }

        @JvmStatic
        fun requireBundle(bundle: Bundle, key: String): Bundle {
            return bundle.getBundle(key) ?: BundleErrors.keyOrValueNotFound(key)
        }

        @JvmStatic
        fun requireBundleList(bundle: Bundle, key: String): ArrayList<Bundle> {
            val type = Bundle::class.java
            // API 34 and later use the typed overload that checks the element class; older
            // releases use the deprecated untyped read.
            val list: ArrayList<Bundle>? = if (Build.VERSION.SDK_INT >= 34) {
                bundle.getParcelableArrayList(key, type)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList(key)
            }
            return list ?: BundleErrors.keyOrValueNotFound(key)
        }

        @JvmStatic
        fun requireString(bundle: Bundle, key: String): String {
            // An absent key and a key stored with a null string are reported the same way.
            return bundle.getString(key) ?: BundleErrors.keyOrValueNotFound(key)
        }
    }
}
