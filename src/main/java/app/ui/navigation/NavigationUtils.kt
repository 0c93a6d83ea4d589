/*
 * Static helpers kept on a companion object: they register and open the web view and character
 * screens, host Compose content in a separate view, lay out stacked children, check a permission
 * together with its app op, pick default character parts by gender, look up an MDC adapter lazily,
 * convert timestamps and do text-range arithmetic. The companion's four nullable fields are shared
 * mutable state for the whole process, and getMdcAdapter fills mdcAdapter on its first call. Web
 * view navigation runs Uri.encode on the URL before it goes into WebViewScreenRoute, and
 * WebViewViewModel decodes it again. Subclasses supply only the accepts and read pair.
 */
package app.ui.navigation

import app.dispatch.i2_2
import android.app.AppOpsManager
import android.content.Context
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import app.logging.AppLogger
import app.model.BodyPart
import app.model.EyePart
import app.model.HairPart
import app.navigation.composableScreen
import app.util.ItemUtils
import app.text.f0_2
import app.text.n0_2
import java.time.Instant
import java.util.Locale
import java.util.Objects
import java.util.UUID
import app.ops.n_2
import studio.galvelio.melsaro.ui.main.character.CharacterScreen
import studio.galvelio.melsaro.ui.main.character.CharacterScreenDestination
import studio.galvelio.melsaro.ui.webview.WebViewScreen
import studio.galvelio.melsaro.ui.webview.WebViewScreenRoute
import studio.melsaro.data.model.Gender
import u5.e_2
import u5.t_2

abstract class NavigationUtils {

    companion object {
        /**
         * These four fields start as null and are written by callers. Inside this class only
         * mdcAdapter is assigned, by getMdcAdapter.
         */
        @JvmField
        var navigationGraph: z1.f_2? = null

        @JvmField
        var themeConfig: z1.c_2? = null

        @JvmField
        var mdcAdapter: lh.a_2? = null

        @JvmField
        var composeHostFactory: b2.b_2? = null

        @JvmStatic
        fun NavGraphBuilder.addWebViewScreen(
            dismiss: () -> Unit,
            enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
            popEnterTransition: ph.f_2?,
            popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?,
        ) {
            // The third argument is null, so this screen gets no exit transition, while
            // addCharacterScreen forwards all four transitions.
            composableScreen(
                WebViewScreenRoute::class,
                enterTransition,
                null,
                popEnterTransition,
                popExitTransition,
            ) {
                WebViewScreen(dismiss = dismiss)
            }
        }

        /**
         * Builds a host object once from the current view, density, layout direction and a UUID,
         * shows it while it stays in composition, and keeps its parameters current on every
         * recomposition.
         */
        @Composable
        @JvmStatic
        fun ComposeInHostView(
            onSelectVariation: () -> Unit,
            v: t3.s_2,
            content: @Composable () -> Unit,
        ) {
            val hostView = LocalView.current
            val density = LocalDensity.current
            val layoutDirection = LocalLayoutDirection.current
            val parentComposition = rememberCompositionContext()
            // The lambda set on the layout below reads currentContent.value, so a recomposition
            // with new content runs the newest lambda without building a new host.
            val currentContent = rememberUpdatedState(content)
            // rememberSaveable keeps the same UUID across configuration changes and process
            // recreation, so the host gets a stable identity.
            val uuid = rememberSaveable { UUID.randomUUID() }
            // The host is rebuilt only when hostView or density changes. Changes to
            // onSelectVariation, v or layoutDirection reach the existing host through the
            // SideEffect below.
            val frameLayout = remember(hostView, density) {
                val host = t3.u_2(
                    onSelectVariation,
                    v,
                    hostView,
                    layoutDirection,
                    density,
                    uuid,
                )
                // Attach the content to the host's layout and compose it right away
                val layout = host.h
                layout.setParentCompositionContext(parentComposition)
                layout.j.value = { currentContent.value() }
                layout.n = true
                layout.c()
                host
            }
            // Keyed on the host, so a rebuilt host first dismisses the old one, then shows itself.
            // Leaving composition dismisses the current one.
            DisposableEffect(frameLayout) {
                frameLayout.show()
                onDispose { frameLayout.dismiss() }
            }
            // Runs after every successful recomposition and pushes the latest arguments into the
            // host created earlier.
            SideEffect {
                frameLayout.updateParameters(onSelectVariation, v, layoutDirection)
            }
        }

        @Composable
        @JvmStatic
        fun ComposeEmptyContainer(modifier: n_2) {
            // Emits one node with no children. Updater.set calls e_2.j only when modifier differs
            // from the previous value.
            ComposeNode<Any, m5.b_2>(
                factory = t_2.a,
                update = {
                    set(modifier, e_2.j)
                },
            )
        }

        @Composable
        @JvmStatic
        fun ComposeCharacterLayout(
            boundsCenter: Modifier,
            offsetCenter: @Composable () -> Unit,
        ) {
            // Measures each child with the incoming constraints unchanged and takes the largest
            // width and largest height. For example, children of 100x40 and 60x80 give 100x80. All
            // children are placed at the start-top corner, so they overlap in order. With no
            // children the size is the minimum constraints.
            Layout(
                content = offsetCenter,
                modifier = boundsCenter,
            ) { measurables, constraints ->
                val placeables = measurables.map { it.measure(constraints) }
                val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
                val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
                layout(width, height) {
                    placeables.forEach { it.placeRelative(0, 0) }
                }
            }
        }

        @JvmStatic
        fun NavGraphBuilder.addCharacterScreen(
            dismiss: () -> Unit,
            onCompleted: (() -> Unit)?,
            enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
            exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?,
            popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
            popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?,
        ) {
            // Forwards all four transitions, unlike addWebViewScreen.
            composableScreen(
                CharacterScreenDestination::class,
                enterTransition,
                exitTransition,
                popEnterTransition,
                popExitTransition,
            ) {
                CharacterScreen(
                    dismiss = dismiss,
                    onCompleted = onCompleted,
                )
            }
        }

        /**
         * Returns 0 when granted, -1 when the runtime permission is denied or no package can be
         * found for the uid, and -2 when the permission is granted but its app op mode is anything
         * other than 0.
         */
        @JvmStatic
        fun checkPermissionWithAppOps(
            context: Context,
            permission: String,
        ): Int {
            val pid: Int = Process.myPid()
            val uid: Int = Process.myUid()
            var packageName: String? = context.packageName
            if (context.checkPermission(
                    permission,
                    pid,
                    uid,
                ) == -1
            ) {
                return -1
            }
            // A permission with no matching app op counts as granted once the runtime check has
            // passed.
            val op: String = AppOpsManager.permissionToOp(permission) ?: return 0
            // Only when context.packageName is null does the first package sharing this uid stand
            // in for it.
            if (packageName == null) {
                val pkgs: Array<String>? =
                    context.packageManager.getPackagesForUid(uid)
                if (pkgs == null || pkgs.isEmpty()) {
                    return -1
                }
                packageName = pkgs[0]
            }
            val mode: Int
            // uid was read from Process.myUid(), so the branch depends on the package name. A
            // package from context.packageName goes this way. One taken from getPackagesForUid
            // goes to the else branch.
            if (Process.myUid() == uid && Objects.equals(context.packageName, packageName)) {
                // On API 29 and above the op is checked first for the Binder calling uid. Only if
                // that check gives 0 is it checked again for this uid with the package from
                // k4.f_2.a. A missing AppOpsManager makes the result 1, which ends as -2.
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOps: AppOpsManager? = context.getSystemService(
                        AppOpsManager::class.java,
                    )
                    val callingUid: Int = Binder.getCallingUid()
                    var result: Int = appOps?.checkOpNoThrow(op, callingUid, packageName) ?: 1
                    if (result == 0) {
                        val opPackageName = k4.f_2.a(context)
                        result = appOps?.checkOpNoThrow(op, uid, opPackageName) ?: 1
                    }
                    mode = result
                } else {
                    // Below API 29 the op is noted as a proxy access instead of only checked. The
                    // !! throws if the system service is unavailable.
                    mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(
                        op,
                        packageName,
                    )
                }
            } else {
                mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(
                    op,
                    packageName,
                )
            }
            if (mode != 0) {
                return -2
            }
            return 0
        }

        /**
         * Checks map-entry membership. Only a null lookup calls containsKey, which tells an absent
         * key apart from one mapped to null. For example, with map {a=null}, the entry (a, null)
         * gives true and (b, null) gives false.
         */
        @JvmStatic
        fun containsEntry(
            map: gc.i_2<*, *>,
            element: Map.Entry<*, *>,
        ): Boolean {
            val mapVal: Any? = map[element.key]
            return if (mapVal != null) {
                mapVal == element.value
            } else {
                element.value == null && map.containsKey(element.key)
            }
        }

        @JvmStatic
        fun n_2.withCornerRadius(
            radius: Float,
        ): n_2 {
            return d(o5.y_2(z5.c_2(radius)))
        }

        @JvmStatic
        fun createResolver(context: Context): h3.k {
            val loader = ca.a_2(context, 3)
            // Below API 31 the adjustment passed to h3.a_2 is fixed at 0.
            val adjustment: Int = if (Build.VERSION.SDK_INT >= 31) h3.u_2.a.a(context) else 0
            return h3.k(loader, h3.a_2(adjustment))
        }

        /**
         * Each gender gets a fixed item id, and uniqueId comes from ItemUtils for that same id, so
         * the two always agree.
         */
        @JvmStatic
        fun getSkinForGender(gender: Gender): BodyPart =
            when (gender) {
                Gender.Male -> BodyPart(
                    resourceId = studio.galvelio.melsaro.R.drawable.skin_1_model,
                    id = 53L,
                    uniqueId = ItemUtils.uniqueId(53L),
                )
                Gender.Female -> BodyPart(
                    resourceId = studio.galvelio.melsaro.R.drawable.skin_7_model,
                    id = 59L,
                    uniqueId = ItemUtils.uniqueId(59L),
                )
            }

        @JvmStatic
        fun getEyeForGender(gender: Gender): EyePart =
            when (gender) {
                Gender.Male -> EyePart(
                    resourceId = 1L,
                    layerId = studio.galvelio.melsaro.R.drawable.eye_1,
                    uniqueId = studio.galvelio.melsaro.R.drawable.eye_1_model,
                )
                Gender.Female -> EyePart(
                    resourceId = 14L,
                    layerId = studio.galvelio.melsaro.R.drawable.eye_14,
                    uniqueId = studio.galvelio.melsaro.R.drawable.eye_14_model,
                )
            }

        @JvmStatic
        fun getHairForGender(gender: Gender): HairPart =
            when (gender) {
                Gender.Male -> HairPart(
                    resourceId = 51L,
                    layerId = studio.galvelio.melsaro.R.drawable.hair_25,
                    uniqueId = studio.galvelio.melsaro.R.drawable.hair_25_model,
                )
                Gender.Female -> HairPart(
                    resourceId = 52L,
                    layerId = studio.galvelio.melsaro.R.drawable.hair_26,
                    uniqueId = studio.galvelio.melsaro.R.drawable.hair_26_model,
                )
            }

        /**
         * Once mdcAdapter is non-null, every later call returns it as it is and does not ask the
         * provider again. So an adapter from a kh.h_2 provider stays cached after the warnings are
         * logged.
         */
        @JvmStatic
        fun getMdcAdapter(): lh.a_2? {
            if (mdcAdapter == null) {
                val provider: lh.b_2? = ih.d_2.b()
                val adapter: lh.a_2
                if (provider != null) {
                    adapter = provider.a()
                    if (provider is kh.h_2) {
                        kh.e_2.d("Temporary mdcAdapter given by SubstituteServiceProvider.")
                        kh.e_2.d("This mdcAdapter will be replaced after backend initialization has completed.")
                    }
                } else {
                    // With no provider, it logs these two messages and caches a qj.x_2 instance
                    // instead.
                    kh.e_2.a("Failed to find provider.")
                    kh.e_2.a("Defaulting to no-operation MDCAdapter implementation.")
                    adapter = qj.x_2()
                }
                mdcAdapter = adapter
            }
            return mdcAdapter
        }

        // Main-axis size unpacked from the packed viewport size.
        @JvmStatic
        fun g0.p_2.length(): Int {
            // For example, a packed value of 0x00000064000000C8 gives 200 (the low 32 bits) when
            // the orientation is Vertical, and 100 (the high 32 bits) otherwise.
            return (if (o == i2_2.Vertical) {
                g() and 0xffffffffL
            } else {
                g() shr 32
            }).toInt()
        }

        /**
         * Returns false as soon as any lookup that is not null reports itself as not accessible.
         * Lookups that return null are skipped. The setter is checked only when the receiver is a
         * cd.m_2.
         */
        @JvmStatic
        fun fd.j1_2<*>.isAccessible(): Boolean {
            if (this is cd.m_2<*>) {
                val fieldAccessible = z9.a_2.s(this)
                if (fieldAccessible != null && !fieldAccessible.isAccessible) {
                    return false
                }
                val getterAccessible = z9.a_2.t(getter)
                if (getterAccessible != null && !getterAccessible.isAccessible) {
                    return false
                }
                val setterAccessible = z9.a_2.t(setter)
                if (setterAccessible != null && !setterAccessible.isAccessible) {
                    return false
                }
            } else {
                val fieldAccessible = z9.a_2.s(this)
                if (fieldAccessible != null && !fieldAccessible.isAccessible) {
                    return false
                }
                val getterAccessible = z9.a_2.t(getter)
                if (getterAccessible != null && !getterAccessible.isAccessible) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun NavController.navigateToCharacterScreen(
            gender: Gender,
            onBack: ((NavOptionsBuilder) -> Unit)?,
        ) {
            // The route is built from the gender, an empty string and true. The caller's onBack
            // lambda, if present, is applied to the navigation options builder for this one
            // navigation.
            navigate(
                route = CharacterScreenDestination(gender, "", true),
                builder = {
                    onBack?.invoke(this)
                },
            )
        }

        @JvmStatic
        fun NavController.navigateToPrivacyPolicy() {
            // The language is only logged. getString resolves the URL for the current
            // configuration.
            val language: String =
                Locale.getDefault().language
            val currentContext: Context =
                context
            val url: String =
                currentContext.getString(studio.galvelio.melsaro.R.string.privacy_agreement_url)
            AppLogger.d { "privacy agreement url ($language): $url" }
            val str: String =
                currentContext.getString(studio.galvelio.melsaro.R.string.privacy_agreement)
            navigateToWebView(
                title = str,
                url = url,
            )
        }

        @JvmStatic
        fun NavController.navigateToTermsOfService() {
            Locale.getDefault().language
            val currentContext: Context =
                context
            val url: String =
                currentContext.getString(studio.galvelio.melsaro.R.string.terms_of_service_url)
            val str: String =
                currentContext.getString(studio.galvelio.melsaro.R.string.terms_of_service)
            navigateToWebView(
                title = str,
                url = url,
            )
        }

        @JvmStatic
        fun NavController.navigateToWebView(
            title: String,
            url: String,
        ) {
            val encodedUrl: String =
                Uri.encode(url)
            navigate(
                WebViewScreenRoute(title, encodedUrl),
            )
        }

        // Accepts the number either at its full width or left-padded with spaces up to the padding width.
        @JvmStatic
        fun buildSpacedText(
            startIndex: Int?,
            endIndex: Int?,
            foundDepth: Int?,
            styleTransform: kg.q_2,
            colorList: String,
            lastWildcard: Boolean,
        ): mg.n_2 {
            // A leading sign takes one extra position, so when lastWildcard is set both the lower
            // bound and an explicit upper bound move up by one. A null endIndex leaves no upper
            // bound.
            var switchEnd: Int = (startIndex ?: 1) + (if (lastWildcard) 1 else 0)
            val switchMin: Int = if (endIndex != null) {
                if (lastWildcard) endIndex + 1 else endIndex
            } else {
                Int.MAX_VALUE
            }
            val switchEnd0: Int = foundDepth ?: 0
            val min: Int = Math.min(switchMin, switchEnd0)
            // When the lower bound already reaches min, no padding alternatives are built, and one
            // range from switchEnd to switchMin is returned.
            if (switchEnd >= min) {
                return buildRangeText(
                    lastWildcard = lastWildcard,
                    styleTransform = styleTransform,
                    colorList = colorList,
                    switchEnd = switchEnd,
                    switchMin = switchMin,
                )
            }
            // Trace with startIndex 1, endIndex null, foundDepth 3 and no wildcard. switchEnd is 1
            // and min is 3. The first node is an exact 1-wide range. Each pass then pairs an exact
            // range of the next width with a single space joined to the previous node, reaching
            // width 3. The tail below then adds a range from 4 up to Int.MAX_VALUE.
            var empty: mg.n_2 = buildRangeText(
                lastWildcard = lastWildcard,
                styleTransform = styleTransform,
                colorList = colorList,
                switchEnd = switchEnd,
                switchMin = switchEnd,
            )
            while (switchEnd < min) {
                switchEnd++
                val next: mg.n_2 = buildRangeText(
                    lastWildcard = lastWildcard,
                    styleTransform = styleTransform,
                    colorList = colorList,
                    switchEnd = switchEnd,
                    switchMin = switchEnd,
                )
                val spaced = pa.b_2.C(listOf(mg.n_2(listOf(mg.p_2(" ")), emptyList()), empty))
                empty = mg.n_2(emptyList(), listOf(next, spaced))
            }
            // If foundDepth is larger than the upper bound, the difference in spaces goes in front
            // instead. For example, endIndex 2 and foundDepth 5 add padding built from 3.
            if (switchEnd0 > switchMin) {
                val padding: String = nf.v_2.S(switchEnd0 - switchMin, " ")
                return pa.b_2.C(listOf(mg.n_2(listOf(mg.p_2(padding)), emptyList()), empty))
            }
            // When foundDepth equals the upper bound, the padded forms cover every width, so no
            // wider range is added.
            if (switchEnd0 == switchMin) {
                return empty
            }
            return mg.n_2(
                emptyList(),
                listOf(
                    buildRangeText(
                        lastWildcard = lastWildcard,
                        styleTransform = styleTransform,
                        colorList = colorList,
                        switchEnd = switchEnd0 + 1,
                        switchMin = switchMin,
                    ),
                    empty,
                ),
            )
        }

        @JvmStatic
        fun buildRangeText(
            lastWildcard: Boolean,
            styleTransform: kg.q_2,
            colorList: String,
            switchEnd: Int,
            switchMin: Int,
        ): mg.n_2 {
            // With lastWildcard set, a "-" element comes first and both bounds drop by one, so the
            // sign counts toward the width. For example, bounds 3 and 3 give "-" plus mg.t_2(2, 2,
            // ...). check throws IllegalStateException unless switchMin leaves at least one
            // position after the sign.
            val sign: Int = if (lastWildcard) 1 else 0
            check(switchMin >= sign + 1)
            val operations = buildList {
                if (lastWildcard) {
                    add(mg.p_2("-"))
                }
                add(
                    mg.g_2(
                        listOf(
                            mg.t_2(
                                switchEnd - sign,
                                switchMin - sign,
                                styleTransform,
                                colorList,
                                lastWildcard,
                            ),
                        ),
                    ),
                )
            }
            return mg.n_2(operations, emptyList())
        }

        @JvmStatic
        fun Instant.toTimestamp(): of.g_2 {
            // epochSecond and nano are passed to of.f_2.b unchanged.
            return of.f_2.b(epochSecond, nano)
        }

        @JvmStatic
        fun of.g_2.toInstant(): Instant {
            // Reads a as seconds and b as the nanosecond adjustment. Instant.ofEpochSecond carries
            // any b outside 0 to 999,999,999 into the seconds.
            val instant: Instant =
                Instant.ofEpochSecond(a, b.toLong())
            return instant
        }

        // Adjusts the first range after the text of the second range has been deleted.
        @JvmStatic
        fun mergeIntRanges(
            switchStart: Long,
            unpackEnd: Long,
        ): Long {
            var unpackStart: Int = n0_2.f(switchStart)
            var end: Int = n0_2.e(switchStart)
            // The first test is true only when the two spans overlap. For example, 2..6 and 4..9
            // overlap, while 2..4 and 4..9 do not, because 4 < 4 fails.
            if ((n0_2.f(unpackEnd) < n0_2.e(switchStart)) and (n0_2.f(switchStart) < n0_2.e(unpackEnd))) {
                // If the second span covers the whole first one, the first collapses to an empty
                // span at the second's n0_2.f value. For example, 3..5 against 2..7 becomes 2..2.
                if ((n0_2.f(unpackEnd) <= n0_2.f(switchStart)) and (n0_2.e(switchStart) <= n0_2.e(unpackEnd))) {
                    unpackStart = n0_2.f(unpackEnd)
                    end = unpackStart
                } else if ((n0_2.f(switchStart) <= n0_2.f(unpackEnd)) and (n0_2.e(unpackEnd) <= n0_2.e(switchStart))) {
                    end -= n0_2.d(unpackEnd)
                } else {
                    val deletedStart: Int = n0_2.f(unpackEnd)
                    // Partial overlap: when the first start lies inside the second span, the start
                    // moves to the second's n0_2.f and end shrinks by n0_2.d. Otherwise end is cut
                    // back to the second's n0_2.f. For example, 2..6 against 4..9 becomes 2..4.
                    if (unpackStart < n0_2.e(unpackEnd) && deletedStart <= unpackStart) {
                        unpackStart = n0_2.f(unpackEnd)
                        end -= n0_2.d(unpackEnd)
                    } else {
                        end = n0_2.f(unpackEnd)
                    }
                }
            } else if (end > n0_2.f(unpackEnd)) {
                unpackStart -= n0_2.d(unpackEnd)
                end -= n0_2.d(unpackEnd)
            }
            return f0_2.b(unpackStart, end)
        }

        @JvmStatic
        fun g0.p_2.getAverageChildSize(): Int {
            val measuredChildren = k
            if (measuredChildren.isEmpty()) {
                return 0
            }
            var sumOfLengths = 0
            for (index in 0 until measuredChildren.size) {
                sumOfLengths += measuredChildren[index].p
            }
            return sumOfLengths / measuredChildren.size + q
        }
    }

    /**
     * Both abstract members take the same i5.h_2 input. read's result is untyped and may be null.
     */
    abstract fun accepts(input: i5.h_2): Boolean

    abstract fun read(input: i5.h_2): Any?
}
