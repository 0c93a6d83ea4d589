/*
 * Top-level helpers with no common thread, used from UI, file, coroutine, reflection and layout
 * code. A path is split by measuring its root with getRootLength and cutting the rest on the
 * platform separator. BackHandlerEffect registers one back callback per call site with whichever
 * dispatcher the composition provides and keeps its handler and enabled flag current. Several
 * helpers read and write Longs packed as two 32-bit halves: x, width or radius-x in the high half
 * and y, height or radius-y in the low half. The coroutine context helpers give one Element the
 * get, fold, minusKey and plus behaviour of a whole context.
 */
@file:JvmName("AppUtilsKt")

package app.util2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import app.anim.PropertyTarget
import app.bytes.ByteSequence
import app.theme.MelsaroColorPalettes
import app.menu2.BackCallbackRegistrar
import app.dispatch3.BackCallbackInfo
import app.dispatch3.BackEventCallback
import app.dragdrop.DropTargetNode
import app.effect.EnabledStateEffect
import app.geometry.RoundRectValue
import app.item.Equipable
import app.model.Back
import app.model.Bottom
import app.model.Difficulty
import app.model.Head
import app.model.LeftHand
import app.model.RightHand
import app.model.Top
import app.node.requireLayoutNode
import app.reflect.MemberSignatureKey
import app.reflect.jvm.FieldRef
import app.reflect.jvm.MethodRef
import app.metadata.MemberSignature
import app.result.ParcelableResult
import app.theme.LocalMelsaroColors
import app.tooltip.TooltipApi26Impl
import app.tooltip.TooltipHandler
import app.ui.navigation.WebViewViewModel
import app.ui5.BackButton
import app.ui5.MelsaroTopAppBar
import app.widget.ActionModifier
import app.widget.WidgetAction
import app.widget.WidgetModifier
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.rememberWebViewNavigator
import com.multiplatform.webview.web.rememberWebViewState
import files.walk.PathParts
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import studio.galvelio.melsaro.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import org.koin.compose.viewmodel.koinViewModel

var initialized: Boolean = false
var sharedHolder: SharedHolder? = null

/**
 * For example, with '/' as separator, "/a/b" gives root "/" and segments a and b, while "a/b/"
 * gives root "" and segments a, b and an empty one; repeated separators also produce empty
 * segments.
 */
fun splitPath(p: File): PathParts {
    val ps = p.path
    val rootLen = getRootLength(ps)
    val root = ps.substring(0, rootLen)
    val pathPart = ps.substring(rootLen)
    // Splitting an empty string would yield one empty segment, so a path that is only a root maps
    // to an empty list.
    val segments = if (pathPart.isEmpty()) emptyList()
                   else pathPart.split(File.separatorChar).map { File(it) }
    return PathParts(File(root), segments)
}

@Composable
fun BackHandlerEffect(enabled: Boolean = true, onBack: () -> Unit) {
    val navigationEventDispatcherOwner = LocalNavigationEventDispatcherOwner.current
    val onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // The navigation-event owner wins when both are present. The owner object only goes into
    // BackCallbackInfo, and composition throws when neither local is provided.
    val owner: Any = navigationEventDispatcherOwner ?: onBackPressedDispatcherOwner
        ?: throw IllegalArgumentException(
            "No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two."
        )
    // Remembered without keys, so the registrar keeps the dispatchers seen on first composition;
    // either dispatcher may be null.
    val registrar = remember {
        BackCallbackRegistrar(
            navigationEventDispatcherOwner?.navigationEventDispatcher,
            onBackPressedDispatcherOwner?.onBackPressedDispatcher
        )
    }
    val compositeKey = currentCompositeKeyHashCode
    // Keying on the composite key hash gives each call site its own callback, rebuilt only when
    // the registrar or position changes.
    val callback = remember(registrar, compositeKey) {
        BackEventCallback(BackCallbackInfo(owner, compositeKey)).apply { onBackCancelled = { } }
    }
    // Runs after every successful recomposition, so the newest onBack lambda is used without
    // re-registering the callback.
    SideEffect { callback.onBack = onBack }
    EnabledStateEffect(enabled, callback, null) { callback.isEnabled = enabled }
    // The callback is added on entry and removed on leave or when either key changes, so a
    // replaced callback never stays registered.
    DisposableEffect(registrar, callback) {
        registrar.addCallback(callback)
        onDispose { registrar.removeCallback(callback) }
    }
}

fun createRoundRect(
    topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float,
    cornerRadius: Long
): RoundRectValue {
    // The corner radius packs x in the high and y in the low 32 bits; the same radius is used for all four corners.
    val r = Float.fromBits((cornerRadius ushr 32).toInt())
    val g = Float.fromBits((cornerRadius and 0xFFFFFFFFL).toInt())
    // The low half is masked so that sign extension from a negative y cannot overwrite the x bits;
    // radius keeps the input's x/y layout.
    val radius = (r.toRawBits().toLong() shl 32) or (g.toRawBits().toLong() and 0xFFFFFFFFL)
    // The four Floats are the edges, followed by one packed radius per corner.
    return RoundRectValue(topLeft, topRight, bottomRight, bottomLeft, radius, radius, radius, radius)
}

@Composable
fun ViewModelScreen(exit: () -> Unit, habitatViewModel: WebViewViewModel = koinViewModel()) {
    // The view model comes from Koin unless a caller passes one.
    WebPageScreen(exit, habitatViewModel.title, habitatViewModel.url, Modifier)
}

@Composable
fun WebPageScreen(
    onDone: () -> Unit,
    title: String,
    url: String,
    modifier: Modifier
) {
    val state = rememberWebViewState(url)
    val navigator = rememberWebViewNavigator()
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalMelsaroColors.current.background)
            .systemBarsPadding()
    ) {
        MelsaroTopAppBar(
            title = { Text(text = title) },
            navigationIcon = { BackButton(onClick = onDone) }
        )
        // Back presses are not captured, so the WebView's history is not walked on back; leaving
        // goes through onDone from the top bar's back button.
        WebView(
            state = state,
            modifier = Modifier.background(MelsaroColorPalettes.defaultColors.background).fillMaxSize(),
            captureBackPresses = false,
            navigator = navigator
        )
    }
}

/**
 * Does nothing when the path is missing or is a plain file. Subdirectories are cleared by
 * recursing on their absolute path, and every delete result is ignored.
 */
fun String.deleteRecursively() {
    val target = File(this)
    if (!target.exists() || !target.isDirectory) return
    target.listFiles()?.forEach { child ->
        if (child.isDirectory) child.absolutePath.deleteRecursively()
        else child.delete()
    }
    // Fails silently if a child could not be removed, because File.delete only removes empty
    // directories.
    target.delete()
}

/**
 * A single element answers get only for its own key.
 */
fun getElementOrNull(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? =
    if (element.key == key) element else null

fun getParcelableCompat(bundle: Bundle, key: String): ParcelableResult? =
    if (Build.VERSION.SDK_INT >= 34) {
        bundle.getParcelable(key, ParcelableResult::class.java)
    } else {
        @Suppress("DEPRECATION")
        bundle.getParcelable<Parcelable>(key) as? ParcelableResult
    }

/**
 * Clears the half-open range [fromIndex, toIndex) and does nothing when fromIndex >= toIndex;
 * indices outside the array throw.
 */
fun fillWithNull(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    var i = fromIndex
    while (i < toIndex) { array[i] = null; i++ }
}

fun <R> foldContextElement(
    element: CoroutineContext.Element,
    initial: R,
    operation: (R, CoroutineContext.Element) -> R
): R = operation(initial, element)

/**
 * Removing the element's own key leaves an empty context; any other key returns the element
 * unchanged.
 */
fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
    if (element.key == key) EmptyCoroutineContext else element

/**
 * Each element of context is added onto element in turn, so an entry of context with the same key
 * replaces element.
 */
fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
    if (context === EmptyCoroutineContext) element
    else context.fold<CoroutineContext>(element) { acc, el -> acc + el }

/**
 * Methods join name and descriptor directly ("foo" + "(I)V" gives "foo(I)V"), while fields put '#'
 * between them ("bar#I").
 */
fun toSignature(self: MemberSignatureKey): MemberSignature = when (self) {
    is MethodRef -> MemberSignature(self.name + self.desc)
    is FieldRef  -> MemberSignature(self.name + "#" + self.desc)
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Reads arr[offset] through arr[offset + length - 1]; the capacity guesses two brackets plus three
 * chars per element.
 */
fun collectionToString(arr: Array<out Any?>, offset: Int, length: Int, self: Collection<*>): String {
    val sb = StringBuilder(2 + 3 * length)
    sb.append("[")
    for (i in 0 until length) {
        if (i > 0) sb.append(", ")
        val elem = arr[offset + i]
        // Printing the collection itself through toString would recurse without end, so a
        // placeholder is used, as in "[a, (this Collection)]".
        if (elem === self) sb.append("(this Collection)") else sb.append(elem)
    }
    sb.append("]")
    return sb.toString()
}

fun isUniformCorners(rr: RoundRectValue): Boolean {
    // Raw bits are compared, so 0f and -0f radii differ; (4f, 4f) on every corner gives true and
    // (4f, 2f) gives false.
    val r = rr.topLeftRadius
    // Uniform when x equals y and all four corners share the same packed radius.
    val high = (r ushr 32).toInt()
    val low  = (r and 0xFFFFFFFFL).toInt()
    return high == low && r == rr.topRightRadius && r == rr.bottomRightRadius && r == rr.bottomLeftRadius
}

fun WidgetModifier.withAction(action: WidgetAction): WidgetModifier =
    then(ActionModifier(action))

/**
 * Returns false while the node or its outer coordinator's tail is detached.
 */
fun containsPosition(target: DropTargetNode, position: Long): Boolean {
    if (target.node.isAttached) {
        val coordinator = requireLayoutNode(target).nodes.outerCoordinator
        if (coordinator.tail.isAttached) {
            // Positions and sizes are packed as x/width in the high and y/height in the low 32 bits.
            val rootPosition = coordinator.localToRoot(0L)
            val left = Float.fromBits((rootPosition shr 32).toInt())
            val top = Float.fromBits((rootPosition and 0xFFFFFFFFL).toInt())
            val size = target.size
            // Width and height are read as Int halves and added to Float edges; all four edges are
            // inclusive, so with left 10 and width 100, x = 110 still hits.
            val bottom = (size and 0xFFFFFFFFL).toInt() + top
            val x = Float.fromBits((position shr 32).toInt())
            if (left <= x && x <= (size shr 32).toInt() + left) {
                val y = Float.fromBits((position and 0xFFFFFFFFL).toInt())
                if (top <= y && y <= bottom) {
                    return true
                }
            }
        }
    }
    return false
}

fun charsEqualIgnoreCase(a: Char, b: Char, ignoreCase: Boolean): Boolean {
    if (a == b) return true
    if (!ignoreCase) return false
    val u1 = a.uppercaseChar()
    val u2 = b.uppercaseChar()
    // Also compares the lowercase forms of the uppercased chars, which catches letters whose
    // uppercase forms differ while their lowercase forms match.
    return u1 == u2 || u1.lowercaseChar() == u2.lowercaseChar()
}

fun String.encodeUtf8(): ByteSequence {
    val byteSequence = ByteSequence(toByteArray(Charsets.UTF_8))
    // Keeps the source text so it need not be decoded again.
    byteSequence.utf8 = this
    return byteSequence
}

/**
 * Only the six listed slot types map to a string resource; any other Equipable throws.
 */
fun Equipable.getShortNameRes(): Int = when (this) {
    is Head     -> R.string.equipment_headwear_short
    is Top      -> R.string.equipment_top_short
    is Bottom   -> R.string.equipment_bottom_short
    is LeftHand -> R.string.equipment_left_hand_short
    is RightHand-> R.string.equipment_right_hand_short
    is Back     -> R.string.equipment_back_short
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Each slot type maps to the Difficulty entry of the same name, with Head mapped to Headwear;
 * other types throw.
 */
fun Equipable.toEquipmentSlot(): Difficulty = when (this) {
    is Head -> Difficulty.Headwear
    is Top  -> Difficulty.Top
    is Bottom -> Difficulty.Bottom
    is LeftHand -> Difficulty.LeftHand
    is RightHand -> Difficulty.RightHand
    is Back -> Difficulty.Back
    else -> throw NoWhenBranchMatchedException()
}

/**
 * The range 2..36 covers the digits 0-9 plus the letters a-z.
 */
fun checkRadix(radix: Int) { if (radix !in 2..36) throw IllegalArgumentException("radix $radix was not in valid range ${2..36}") }

/**
 * Character.isWhitespace excludes no-break spaces such as U+00A0, but isSpaceChar includes them,
 * so the union catches both.
 */
fun Char.isWhitespaceOrSpace() = Character.isWhitespace(this) || Character.isSpaceChar(this)

fun setTooltipTextCompat(view: View, tooltipText: CharSequence?) {
    // From API 26 the platform tooltip is used and no handler state is touched.
    if (Build.VERSION.SDK_INT >= 26) {
        TooltipApi26Impl.setTooltipText(view, tooltipText)
        return
    }
    // A pending tooltip for this view is cancelled before its text changes.
    val pending = TooltipHandler.pendingHandler
    if (pending != null && pending.anchor === view) {
        TooltipHandler.setPendingHandler(null)
    }
    // TextUtils.isEmpty treats both null and "" as empty, and either one removes the tooltip and
    // its long-click and hover listeners.
    if (TextUtils.isEmpty(tooltipText)) {
        val active = TooltipHandler.activeHandler
        if (active != null && active.anchor === view) {
            active.hide()
        }
        view.setOnLongClickListener(null)
        view.isLongClickable = false
        view.setOnHoverListener(null)
        return
    }
    // A new handler is built for the view and text; the instance is not kept here.
    TooltipHandler(view, tooltipText)
}

fun getRootLength(path: String): Int {
    val sep = File.separatorChar
    val i0 = path.indexOf(sep)
    return when {
        // Absolute path, or a network path of the form \\server\share\
        i0 == 0 -> {
            // For "\\server\share\dir" with '\' as separator, i1 is 8 and the next separator is at
            // 14, so the root length is 15. Without a share separator the whole path is the root,
            // and "\x" or "/usr" give 1.
            val i1 = if (path.length > 1 && path[1] == sep) path.indexOf(sep, 2) else -1
            if (i1 >= 0) path.indexOf(sep, i1 + 1).let { if (it >= 0) it + 1 else path.length } else 1
        }
        // Drive letter followed by a separator, e.g. C:\
        i0 > 0 && path[i0 - 1] == ':' -> i0 + 1
        i0 == -1 && path.endsWith(':') -> path.length
        else -> 0
    }
}

/**
 * Reads and writes one Float on a PropertyTarget; subclasses choose which value.
 */
abstract class FloatValueProperty {
    abstract fun getValue(target: PropertyTarget): Float

    abstract fun setValue(target: PropertyTarget, value: Float)
}
