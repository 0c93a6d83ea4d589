/*
 * Static helpers for home-screen widgets and app UI: composables that compose widget content once
 * per launcher-reported size, play frame-by-frame drawable animations and lay out a share dialog,
 * plus plain functions for hashing, saving an encrypted token, computing a next run time, sizing
 * decoded images, measuring pager pages, reading a font's metadata table, resolving theme
 * attributes, deriving property names and making read-only copies. The abstract class only
 * declares a readiness flag and an activation setter, with an empty state hook and a false
 * isEnabled by default. The companion keeps one mutable shared field and no other state, so each
 * helper's result depends only on its arguments and the Compose or Android context it receives.
 * Some helpers build on others: clampedDstSize calls toPixels, the attribute readers wrap
 * resolveAttribute, and ShareDialogContent places two ShareOption items.
 */
package app.widget

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.SizeF
import android.util.TypedValue
import androidx.collection.MutableIntObjectMap
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.glance.LocalSize
import androidx.glance.appwidget.LocalAppWidgetOptions
import androidx.glance.appwidget.SizeMode
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.get
import androidx.work.BackoffPolicy
import app.misc.CommonUtils
import app.rpc.bridge.ServiceHub
import app.theme.MelsaroColors
import app.theme.MelsaroTextStyles
import app.theme.MelsaroTypography
import app.ui.CloseButton
import app.ui.ContextHolder
import app.ui.MelsaroTopBar
import app.ui.ShareDialogTitle
import app.ui.TopRoundedShape
import app.ui.clickableWithoutRipple
import app.ui.dialogBackground
import app.util.StringUtils
import app.util.TextCase
import share.UiHelpers
import coil3.size.Dimension
import coil3.size.Scale
import coil3.size.Size
import kotlinx.coroutines.delay
import studio.galvelio.melsaro.R
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.security.MessageDigest
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.TypeUsage
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.name.Name

abstract class WidgetUtil {
    abstract val isReady: Boolean

    abstract fun setActive(active: Boolean)

    open fun onStateChanged(active: Boolean) {}

    open val isEnabled: Boolean
        get() = false

    companion object {
        /**
         * Mutable, process-wide and unsynchronized; it starts null, so every reader has to handle
         * null until something assigns it.
         */
        @JvmField
        var sharedInstance: ServiceHub? = null

        // Calls the content once for every distinct size the widget may be shown at.
        @JvmStatic
        @Composable
        fun ForEachWidgetSize(
            sizeMode: SizeMode,
            minSize: DpSize,
            content: @Composable () -> Unit,
        ) {
            // Single yields only minSize, Exact reads the launcher's options bundle, and any other
            // mode (such as Responsive) throws.
            val sizes = when (sizeMode) {
                is SizeMode.Single -> listOf(minSize)
                is SizeMode.Exact -> if (Build.VERSION.SDK_INT >= 31) {
                    // On API 31 and later the bundle can carry a list of SizeF entries; their
                    // float values are taken directly as dp.
                    val options = LocalAppWidgetOptions.current
                    // A remembered lambda returning minSize, keyed on minSize; it is called only
                    // when the bundle gives no usable size.
                    val fallback = remember(minSize) { { minSize } }
                    val appWidgetSizes = options.getParcelableArrayList<SizeF>("appWidgetSizes")
                    if (appWidgetSizes != null && !appWidgetSizes.isEmpty()) {
                        appWidgetSizes.map { DpSize(it.width.dp, it.height.dp) }
                    } else {
                        // Without a size list, the four bound keys are read, and 0 stands for a
                        // missing key.
                        val minHeight = options.getInt("appWidgetMinHeight", 0)
                        val maxHeight = options.getInt("appWidgetMaxHeight", 0)
                        val minWidth = options.getInt("appWidgetMinWidth", 0)
                        val maxWidth = options.getInt("appWidgetMaxWidth", 0)
                        // Example: min width 100, max width 200, min height 80 and max height 160
                        // give a portrait DpSize(100, 160) and a landscape DpSize(200, 80).
                        if (minHeight != 0 && maxHeight != 0 && minWidth != 0 && maxWidth != 0) {
                            listOf(DpSize(minWidth.dp, maxHeight.dp), DpSize(maxWidth.dp, minHeight.dp))
                        } else {
                            // A zero in any one of the four bounds drops both sizes and leaves
                            // only minSize.
                            listOf(fallback())
                        }
                    }
                } else {
                    // Below API 31 each orientation is built only when both of its own bounds are
                    // nonzero, so a bundle with only min height and max width yields just the
                    // landscape size.
                    val options = LocalAppWidgetOptions.current
                    val minHeight = options.getInt("appWidgetMinHeight", 0)
                    val maxWidth = options.getInt("appWidgetMaxWidth", 0)
                    val landscapeSize =
                        if (minHeight != 0 && maxWidth != 0) DpSize(maxWidth.dp, minHeight.dp) else null
                    val maxHeight = options.getInt("appWidgetMaxHeight", 0)
                    val minWidth = options.getInt("appWidgetMinWidth", 0)
                    val portraitSize =
                        if (maxHeight != 0 && minWidth != 0) DpSize(minWidth.dp, maxHeight.dp) else null
                    // When neither orientation can be built, the list falls back to minSize.
                    listOfNotNull(landscapeSize, portraitSize).ifEmpty { listOf(minSize) }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // distinct() drops repeats, for example identical portrait and landscape sizes, so
            // content is composed once per unique size; map is used only for the calls it makes.
            sizes.distinct().map { size -> WidgetSizeGroup(size, sizeMode, content) }
        }

        @JvmStatic
        @Composable
        fun WidgetSizeGroup(
            size: DpSize,
            sizeMode: SizeMode,
            content: @Composable () -> Unit,
        ) {
            // Inside this group LocalSize reads the given size, so size-aware widget content lays
            // itself out for this entry.
            CompositionLocalProvider(LocalSize provides size) {
                content()
            }
        }

        @JvmStatic
        @Composable
        fun FrameImage(
            index: Int,
            showBadge: Boolean,
            modifier: Modifier,
            frameSize: Long = 0L,
            onAnimationEnd: (() -> Unit)? = null,
            frameDrawableRes: (Int) -> Int,
        ) {
            // Each step takes 100 ms, so running from frame 0 to index takes index × 100 ms; index
            // 5 plays frames 0 to 5 over 500 ms.
            val frameDurationMillis = 100
            val animationDurationMillis = index * frameDurationMillis
            // The effect below starts once, and this keeps it calling the latest callback even if
            // recomposition passes a new one.
            val currentOnAnimationEnd by rememberUpdatedState(onAnimationEnd)
            // Remembered, so the current frame survives recomposition; it starts at frame 0.
            val frame = remember { Animatable(0, Int.VectorConverter) }
            // Keyed on Unit, so it runs once each time this image enters composition and is
            // cancelled when it leaves.
            LaunchedEffect(Unit) {
                // Waits frameSize milliseconds before the first step.
                delay(frameSize)
                frame.animateTo(index, tween(durationMillis = animationDurationMillis, easing = LinearEasing))
                // Reached only after animateTo completes; cancellation ends the effect before this
                // line, so the callback is skipped.
                currentOnAnimationEnd?.invoke()
            }
            // frame.value changes on each step, which recomposes and swaps the painter to the
            // drawable that frameDrawableRes maps that frame to.
            Image(
                painter = painterResource(frameDrawableRes(frame.value)),
                contentDescription = "frame image",
                modifier = modifier.then(
                    if (!showBadge) {
                        // Hidden while idle on a frame other than the requested one
                        Modifier.alpha(if (!frame.isRunning && frame.targetValue != index) 0f else 1f)
                    } else {
                        // With the badge shown, the image stays fully opaque at every frame.
                        Modifier
                    },
                ),
            )
        }

        @JvmStatic
        @Composable
        fun LoopingFrameImage(
            frameCount: Int,
            frameDurationMillis: Int,
            modifier: Modifier,
            repeatMode: RepeatMode = RepeatMode.Restart,
            frameDrawableRes: (Int) -> Int,
        ) {
            // Repeats the keyframes below without end, restarting or reversing according to
            // repeatMode.
            val transition = rememberInfiniteTransition()
            // One full cycle; 8 frames at 50 ms each give 400 ms.
            val totalDurationMillis = frameCount * frameDurationMillis
            // Int.VectorConverter truncates the interpolated float, so between key i and key i + 1
            // the value stays at i, holding each frame for a full frameDurationMillis.
            val frame by transition.animateValue(
                initialValue = frameCount,
                targetValue = frameCount,
                typeConverter = Int.VectorConverter,
                animationSpec = infiniteRepeatable(
                    animation = keyframes {
                        durationMillis = totalDurationMillis
                        // Key i sits at i × frameDurationMillis; at 50 ms per frame, frame 3
                        // begins at 150 ms.
                        for (frameIndex in 0 until frameCount) {
                            frameIndex at frameIndex * frameDurationMillis
                        }
                    },
                    repeatMode = repeatMode,
                ),
            )
            // Recomposes on each frame change and shows the drawable that frameDrawableRes maps
            // that index to.
            Image(
                painter = painterResource(frameDrawableRes(frame)),
                contentDescription = "frame image",
                modifier = modifier,
            )
        }

        @JvmStatic
        @Composable
        fun ShareDialogContent(
            dismiss: () -> Unit,
            saveImage: () -> Unit,
            share: () -> Unit,
            modifier: Modifier,
            melsaroColors: MelsaroColors,
            melsaroTypography: MelsaroTypography,
            content: @Composable () -> Unit,
        ) {
            // The root fills the dialog, clips its children and paints the dialog background below
            // the status bar inset.
            Column(
                modifier = modifier.clipToBounds().fillMaxSize().dialogBackground().statusBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The close icon in the navigation slot calls dismiss.
                MelsaroTopBar(
                    title = { ShareDialogTitle(melsaroTypography) },
                    modifier = Modifier.statusBarsPadding(),
                    navigationIcon = { CloseButton(onClick = dismiss) },
                )
                // weight(1f) gives this column all the height left between the top bar and the
                // action row; taller content scrolls, and the 20 dp bottom padding keeps a gap
                // above the row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                ) {
                    content()
                }
                // The background comes before the paddings in the chain, so the rounded sheet also
                // covers the navigation bar inset and the 24 dp top padding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(melsaroColors.sheetBackground, TopRoundedShape())
                        .navigationBarsPadding()
                        .padding(top = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both options take weight 1f and so split the row evenly; taps call saveImage
                    // or share with no ripple.
                    ShareOption(
                        iconRes = R.drawable.image,
                        text = stringResource(R.string.save_picture),
                        modifier = Modifier.weight(1f).clickableWithoutRipple { saveImage() },
                    )
                    ShareOption(
                        iconRes = R.drawable.icon_setting_share,
                        text = stringResource(R.string.more_share_options),
                        modifier = Modifier.weight(1f).clickableWithoutRipple { share() },
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun SimpleLayout(
            modifier: Modifier,
            content: @Composable () -> Unit,
        ) {
            // The policy captures nothing, so it is created once and reused on every
            // recomposition.
            val measurePolicy = remember {
                // Each child is measured with the parent's constraints unchanged and placed at the
                // top-left, so children stack on each other; the layout takes the full maximum
                // size, so the parent must pass bounded constraints.
                MeasurePolicy { measurables, constraints ->
                    val placeables = measurables.map { it.measure(constraints) }
                    layout(constraints.maxWidth, constraints.maxHeight) {
                        placeables.forEach { it.place(0, 0) }
                    }
                }
            }
            Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
        }

        @JvmStatic
        @Composable
        fun ShareOption(
            iconRes: Int,
            text: String,
            modifier: Modifier,
            textColor: Color = Color.Black,
        ) {
            // A 36 dp icon sits 2 dp above its centred label, and the label text also serves as
            // the icon's content description.
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = text,
                    modifier = Modifier.size(36.dp),
                )
                Text(
                    text = text,
                    color = textColor,
                    style = MelsaroTextStyles.Default.label,
                )
            }
        }

        @JvmStatic
        fun sha1Hex(input: String?): String? {
            return try {
                // Returns null whenever StringUtils.isEmpty accepts the input; the !! below relies
                // on that check.
                if (StringUtils.isEmpty(input)) return null
                val md = MessageDigest.getInstance("SHA-1")
                val digest = md.digest(input!!.toByteArray(charset("UTF-8")))
                val sb = StringBuilder()
                // %02x gives each byte two lowercase hex digits and formats a negative byte as
                // unsigned, so -1 becomes "ff"; a 20-byte SHA-1 digest yields 40 characters.
                for (b in digest) sb.append(String.format("%02x", b))
                sb.toString()
            } catch (_: Exception) {
                // Any failure, including an unsupported algorithm or charset, returns null rather
                // than throwing.
                null
            }
        }

        @JvmStatic
        @Synchronized
        fun storeUmidToken(context: Context?, umidToken: String?) {
            // @Synchronized serializes calls, so two writes to the store cannot interleave; a null
            // context returns before any work.
            try {
                if (StringUtils.isEmpty("xxxwww_v2") ||
                    StringUtils.isEmpty("umidtk") || context == null
                ) {
                    return
                }
                // The token is encrypted to a hex string using a key string built by UiHelpers.
                val encryptedToken: String? = UiHelpers.encryptToHex(
                    UiHelpers.buildSecretKeyString(),
                    umidToken,
                )
                // The encrypted value is saved as a single-entry map under the store name; the
                // catch below swallows every Throwable, so callers get no sign of whether the
                // write succeeded.
                val tokenMap = HashMap<String?, Any?>()
                tokenMap["umidtk"] = encryptedToken

                CommonUtils.saveStringMap(context, "xxxwww_v2", tokenMap)
            } catch (_: Throwable) {
            }
        }

        @JvmStatic
        fun calculateBackoffDelay(
            itemsCount: Boolean,
            pageOrigin: Int,
            backoffPolicy: BackoffPolicy,
            durationMillis: Long,
            startTimeMillis: Long,
            completionCount: Int,
            isIgnoringBatteryOptimizations: Boolean,
            value: Long,
            restrictedWaitingTimeMillis: Long,
            talkEnqueueTime: Long,
            workLimitTimeMillis: Long,
        ): Long {
            // With a finite work limit and isIgnoringBatteryOptimizations set, the result is never
            // earlier than workLimitTimeMillis; start 1000 and limit 5000 give max(901000, 5000) =
            // 901000 when completionCount is nonzero, and 5000 when it is zero.
            if (workLimitTimeMillis != Long.MAX_VALUE && isIgnoringBatteryOptimizations) {
                val valueToReturn =
                    if (completionCount != 0) startTimeMillis + 900000L else workLimitTimeMillis
                return valueToReturn.coerceAtLeast(workLimitTimeMillis)
            }
            // When itemsCount is true, LINEAR waits durationMillis × pageOrigin and any other
            // policy durationMillis × 2^(pageOrigin − 1), capped at 18000000; duration 30000 with
            // pageOrigin 3 gives 90000 linear or 120000 otherwise.
            if (itemsCount) {
                val delay = if (backoffPolicy == BackoffPolicy.LINEAR) {
                    durationMillis * pageOrigin
                } else Math.scalb(durationMillis.toFloat(), pageOrigin - 1).toLong()

                return startTimeMillis + min(delay, 18000000L)
            }
            // Example: start 1000, value 500, talkEnqueueTime 300 and restricted 100 with
            // completionCount 0 give base 1500 plus 200 = 1700; with completionCount 1 the result
            // is 1000 + 300 = 1300.
            if (isIgnoringBatteryOptimizations) {
                val base =
                    if (completionCount == 0) (startTimeMillis + value) else (startTimeMillis + talkEnqueueTime)
                return if (restrictedWaitingTimeMillis != talkEnqueueTime && completionCount == 0) {
                    base + (talkEnqueueTime - restrictedWaitingTimeMillis)
                } else base
            }
            // A start of -1 yields Long.MAX_VALUE; any other start yields start + value.
            return if (startTimeMillis == -1L) Long.MAX_VALUE else startTimeMillis + value
        }

        @JvmStatic
        fun NavGraphBuilder.addComposableDestination(
            route: KClass<*>,
            enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
            exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?,
            popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
            popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?,
            content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
        ) {
            // Looks up the ComposeNavigator registered with this graph's navigator provider; the
            // lookup throws if none is registered.
            val navigator = provider[ComposeNavigator::class]
            // The destination is keyed by the route class with an empty custom-type map, so its
            // arguments can use only the built-in navigation types.
            val builder = ComposeNavigatorDestinationBuilder(navigator, route, emptyMap(), content)
            builder.enterTransition = enterTransition
            builder.exitTransition = exitTransition
            builder.popEnterTransition = popEnterTransition
            builder.popExitTransition = popExitTransition
            // The four transitions must be assigned before this call, because destination() builds
            // the node from the builder and adds it to the graph.
            destination(builder)
        }

        @JvmStatic
        fun Dimension.toPixels(scale: Scale): Int {
            // A pixel dimension passes through unchanged; an undefined one becomes a sentinel,
            // Int.MIN_VALUE for FILL and Int.MAX_VALUE for FIT.
            if (this is Dimension.Pixels) return px
            return when (scale) {
                Scale.FILL -> Int.MIN_VALUE
                Scale.FIT -> Int.MAX_VALUE
            }
        }

        // Returns the width in the upper and the height in the lower 32 bits.
        @JvmStatic
        fun clampedDstSize(
            srcWidth: Int,
            srcHeight: Int,
            targetSize: Size,
            scale: Scale,
            maxSize: Size,
        ): Long {
            var width = srcWidth
            var height = srcHeight
            // Size.ORIGINAL keeps the source dimensions; any other target replaces both, possibly
            // with sentinels from toPixels.
            if (targetSize != Size.ORIGINAL) {
                width = targetSize.width.toPixels(scale)
                height = targetSize.height.toPixels(scale)
            }
            val maxWidth = maxSize.width
            val maxHeight = maxSize.height
            // Sentinels skip clamping so they stay recognisable to later code; only real pixel
            // values are capped to a pixel maximum.
            if (maxWidth is Dimension.Pixels && width != Int.MIN_VALUE && width != Int.MAX_VALUE) {
                width = width.coerceAtMost(maxWidth.px)
            }
            if (maxHeight is Dimension.Pixels && height != Int.MIN_VALUE && height != Int.MAX_VALUE) {
                height = height.coerceAtMost(maxHeight.px)
            }
            // Masking the height keeps a negative value from spilling into the upper half; width
            // 300 and height 200 pack to 300 × 2^32 + 200 = 1288490189000, and (v shr 32).toInt()
            // and v.toInt() recover them.
            return (height.toLong() and 0xffffffffL) or (width.toLong() shl 32)
        }

        @JvmStatic
        fun sizeMultiplier(
            srcWidth: Int,
            srcHeight: Int,
            dstWidth: Int,
            dstHeight: Int,
            scale: Scale,
        ): Double {
            // For source 400 × 200 and destination 100 × 100 the ratios are 0.25 and 0.5, so FILL
            // returns 0.5 to cover the destination and FIT returns 0.25 to fit inside it; a zero
            // source side gives Infinity, or NaN when the destination side is also zero.
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight
            return when (scale) {
                Scale.FILL -> max(widthPercent, heightPercent)
                Scale.FIT -> min(widthPercent, heightPercent)
            }
        }

        @JvmStatic
        @OptIn(ExperimentalFoundationApi::class)
        fun measurePage(
            scope: LazyLayoutMeasureScope,
            index: Int,
            childConstraints: Constraints,
            itemProvider: j0.p_2,
            visualPageOffset: IntOffset,
            verticalAlignment: Alignment.Vertical,
            layoutDirection: LayoutDirection,
            pageSizePx: Int,
            placeablesCache: MutableIntObjectMap<List<Placeable>>,
        ): j0.f_2 {
            val orientation = Orientation.Vertical
            val key = itemProvider.b(index)
            // Each index is measured at most once; later calls reuse the cached placeables, so the
            // cache must be cleared whenever childConstraints or the page content change, or pages
            // keep stale sizes.
            var placeables = placeablesCache[index]
            if (placeables == null) {
                // Subcomposes the page at this index and measures each of its nodes with the same
                // child constraints.
                val measurables = scope.compose(index)
                val measured = ArrayList<Placeable>(measurables.size)
                for (i in measurables.indices) {
                    measured.add(measurables[i].measure(childConstraints))
                }
                placeablesCache[index] = measured
                placeables = measured
            }
            return j0.f_2(index, pageSizePx, placeables, visualPageOffset, key, verticalAlignment, layoutDirection)
        }

        @JvmStatic
        fun resourceNameOf(context: ContextHolder, id: Int): String {
            // Values without a package byte are not packaged resource ids
            if (id <= 16777215) {
                return id.toString()
            }
            return try {
                // Only NotFoundException is caught, so a holder without a context throws
                // NullPointerException to the caller.
                val appContext = context.context!!
                // getResourceName returns the full "package:type/entry" form.
                val resourceName: String = appContext.resources.getResourceName(id)
                resourceName
            } catch (e: Resources.NotFoundException) {
                // An id unknown to the app's resources falls back to its decimal text, like the
                // small ids above.
                id.toString()
            }
        }

        /**
         * The sequence starts with this destination itself, then walks parents until one is null,
         * so the outermost graph comes last.
         */
        @JvmStatic
        fun NavDestination.parentChain(): Sequence<NavDestination> =
            generateSequence(this) { it.parent }

        @JvmStatic
        fun propertyNameFromMethod(
            methodName: Name,
            prefix: String,
            removePrefix: Boolean = true,
            addPrefix: String? = null,
        ): Name? {
            // Special names such as constructors never yield a property name.
            if (!methodName.isSpecial) {
                val identifier = methodName.identifier
                // The prefix match is case-sensitive, and a name equal to the prefix is rejected.
                if (identifier.startsWith(prefix, false) && identifier.length != prefix.length) {
                    val next = identifier[prefix.length]
                    // The character after the prefix must not be a lowercase ASCII letter, so with
                    // prefix "get", "getName" qualifies and "getter" returns null.
                    if (next !in 'a'..'z') {
                        // addPrefix swaps the prefix rather than dropping it; "isValid" with
                        // prefix "is" and addPrefix "set" becomes "setValid".
                        if (addPrefix != null) {
                            return Name.identifier(addPrefix + identifier.removePrefix(prefix))
                        }
                        // With removePrefix false and no addPrefix, a matching name is returned
                        // unchanged.
                        if (!removePrefix) {
                            return methodName
                        }
                        var name = identifier.removePrefix(prefix)
                        if (name.length != 0 && TextCase.isUpperCaseAt(0, name)) {
                            if (name.length != 1 && TextCase.isUpperCaseAt(1, name)) {
                                // Lower-cases a leading acronym, keeping its last letter for the next word
                                val firstLower = (0..name.length - 1).firstOrNull { !TextCase.isUpperCaseAt(it, name) }
                                // For "getURLValue" the rest is "URLValue", the first lowercase
                                // letter is at index 4, and lower-casing the first 3 characters
                                // gives "urlValue"; an all-capital rest such as "URL" becomes
                                // "url".
                                name = if (firstLower != null) {
                                    val end = firstLower - 1
                                    TextCase.toLowerCase(name.substring(0, end)) + name.substring(end)
                                } else {
                                    TextCase.toLowerCase(name)
                                }
                            } else if (name.length != 0) {
                                // A single leading capital is lowered, so "getName" gives "name"
                                // and "getX" gives "x".
                                val first = name[0]
                                if (first in 'A'..'Z') {
                                    name = Character.toLowerCase(first) + name.substring(1)
                                }
                            }
                        }
                        // A result that is not a valid identifier returns null.
                        if (Name.isValidIdentifier(name)) {
                            return Name.identifier(name)
                        }
                    }
                }
            }
            return null
        }

        // Scans the font's table directory for the metadata table and reads its root.
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): h5.b_2 {
            // The duplicate carries its own position and byte order, so the caller's buffer is
            // left untouched; the font header is big-endian.
            val data: ByteBuffer = buffer.duplicate()
            data.order(ByteOrder.BIG_ENDIAN)
            // Skips the 4-byte version, then reads the unsigned table count; more than 100 tables
            // is treated as unreadable.
            data.position(data.position() + 4)
            val tableCount = data.short.toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            // Skips the three 2-byte search fields to reach the first 16-byte table record.
            data.position(data.position() + 6)
            var metadataOffset = -1L
            // Each record holds tag, checksum, offset and length; only tag and offset are kept,
            // and the scan stops at the first record whose tag equals the constant.
            for (i in 0 until tableCount) {
                val tag = data.int
                data.position(data.position() + 4)
                val offset = data.int.toLong() and 0xffffffffL
                data.position(data.position() + 4)
                if (1835365473 == tag) {
                    metadataOffset = offset
                    break
                }
            }
            if (metadataOffset != -1L) {
                // The skip is relative to the current position, so the position lands exactly on
                // the table's absolute offset.
                val skip = (metadataOffset - data.position()).toInt()
                data.position(data.position() + skip)
                // Skips the table's first 12 bytes, then reads an unsigned count of 12-byte
                // entries.
                data.position(data.position() + 12)
                val mapCount = data.int.toLong() and 0xffffffffL
                var i = 0
                while (i < mapCount) {
                    val tag = data.int
                    val dataOffset = data.int.toLong() and 0xffffffffL
                    data.int
                    // Only entries with one of the two accepted tags are used; the third int of
                    // each entry is read and discarded.
                    if (1164798569 != tag && 1701669481 != tag) {
                        i++
                        continue
                    }
                    // Entry offsets count from the start of the metadata table.
                    data.position((dataOffset + metadataOffset).toInt())
                    val metadataList = h5.b_2()
                    // The payload is little-endian, and its first int, read without moving the
                    // position, is an offset from that position to the root.
                    data.order(ByteOrder.LITTLE_ENDIAN)
                    val rootOffset = data.getInt(data.position())
                    val rootPosition = data.position() + rootOffset
                    metadataList.d = data
                    metadataList.a = rootPosition
                    // The signed int stored at the root is subtracted from the root position to
                    // find the start of its field table, whose first short is stored as well.
                    val vtableStart = rootPosition - data.getInt(rootPosition)
                    metadataList.b = vtableStart
                    metadataList.c = (metadataList.d as ByteBuffer).getShort(vtableStart)
                    return metadataList
                }
            }
            // Reached when no table has the matching tag or none of its entries has an accepted
            // tag.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun resolveAttribute(context: Context, attributeResId: Int): TypedValue? {
            val value = TypedValue()
            // resolveRefs is true, so references are followed to the final value; null means the
            // theme does not define the attribute.
            if (context.theme.resolveAttribute(attributeResId, value, true)) {
                return value
            }
            return null
        }

        @JvmStatic
        fun resolveBooleanAttribute(context: Context, attributeResId: Int, defaultValue: Boolean): Boolean {
            val value = resolveAttribute(context, attributeResId)
            // Only a boolean-typed value counts, with any nonzero data read as true; a missing
            // attribute or one of another type gives defaultValue.
            if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
                return value.data != 0
            }
            return defaultValue
        }

        @JvmStatic
        fun resolveAttributeOrThrow(attributeResId: Int, context: Context, componentName: String): TypedValue {
            val value = resolveAttribute(context, attributeResId)
            if (value == null) {
                // The message names the component and the attribute's resource name;
                // getResourceName can itself throw NotFoundException for an unknown id.
                val message = String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName,
                    context.resources.getResourceName(attributeResId),
                )
                throw IllegalArgumentException(message)
            }
            return value
        }

        @JvmStatic
        fun TypeUsage.typeAttributes(
            isForAnnotationParameter: Boolean = false,
            isRaw: Boolean = false,
            upperBoundOfTypeParameter: TypeParameterDescriptor? = null,
        ): JavaTypeAttributes {
            // The visited set is seeded with the upper-bound type parameter when one is given and
            // is null otherwise.
            val visited = if (upperBoundOfTypeParameter != null) setOf(upperBoundOfTypeParameter) else null
            return JavaTypeAttributes(
                this,
                isRaw = isRaw,
                isForAnnotationParameter = isForAnnotationParameter,
                visitedTypeParameters = visited,
            )
        }

        @JvmStatic
        fun <T : Any> List<T>.toUnmodifiableList(): List<T> = when (size) {
            // Empty and single-element inputs get the standard library's compact read-only lists;
            // larger ones are copied into a new ArrayList before wrapping, so later changes to the
            // source do not show through.
            0 -> emptyList()
            1 -> listOf(first())
            else -> Collections.unmodifiableList(ArrayList(this))
        }

        @JvmStatic
        fun <K : Any, V : Any> Map<K, V>.toUnmodifiableMap(): Map<K, V> = when (size) {
            0 -> emptyMap()
            // A single entry becomes a singleton map; larger maps are copied into a LinkedHashMap,
            // which keeps the source's iteration order.
            1 -> entries.first().let { Collections.singletonMap(it.key, it.value) }
            else -> Collections.unmodifiableMap(LinkedHashMap(this))
        }
    }
}
