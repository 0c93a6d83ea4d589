/*
 * Holds static helpers and UI functions that all run against a composer (e1.u_2), gathered in the
 * companion of one class and exposed with @JvmStatic. The plain helpers stand alone: range checks,
 * a hit test, packed-size reads, permission, color and locale lookups, autofill filling and
 * RemoteViews sizing. The UI functions form one call tree. ProfileScreen resolves a view model and
 * feeds ProfileContent, which emits the statistics, achievement, badge and completed-task sections
 * built from AttributeCard, AchievementBadge, StatisticItem and TaskHeatmap. Each UI function
 * opens a keyed group, packs change bits into dirty, skips or emits nodes, then stores a restart
 * object. Static caches in wi.a_2 and k are shared across calls.
 */
package melsaro.ui

import app.dispatch.g1_2
import app.dispatch.i2_2
import app.dispatch.i_2
import app.dispatch.x1_2
import app.ui.a9
import app.ui.c2_2
import app.ui.d5_2
import app.ui.l5_2
import app.ui.m1_2
import app.ui.t3_2
import app.ui.v3_2
import app.ui.w5_2
import app.dispatch2.b0_2
import app.dispatch2.j_2
import app.model.a4_2
import app.model.s0_2
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.widget.RemoteViews
import androidx.fragment.app.j0_2
import app.flow2.z_2
import e0.d2_2
import e0.i1_2
import e0.q1_2
import e0.w1_2
import e1.k1_2
import e1.l1_2
import e1.y2_2
import gc.r_2
import app.dispatch3.q_2
import i0.b1_2
import i0.l0_2
import i0.o1_2
import i0.p0_2
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Locale
import k4.m_2
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import m2.k0_2
import mg.g_2
import mg.n_2
import n4.k
import o5.x0_2
import org.koin.compose.KoinApplicationKt
import org.koin.viewmodel.CreationExtrasExtKt
import org.koin.viewmodel.GetViewModelKt
import s2.g0_2
import studio.galvelio.melsaro.R
import t1.p_2
import t2.i0_2
import t2.m0_2
import t2.o2
import u5.o_2
import u5.u_2
import v.p1_2
import vc.l_2
import wf.a0_2
import wf.c0_2
import wf.f1_2
import yf.x_2
import z1.f_2
import z1.v_2
import z5.e_2

/**
 * Holds one mode value, and only animateTranslation reads it. Every other member lives in the
 * companion and takes all its inputs as arguments, so those helpers need no instance.
 */
class ComposeHelpers(
    @JvmField val mode: Int,
) {
    /**
     * Picks the axis and sign from mode: 0 moves along Y by distance, 1 moves along X by minus
     * distance, and any other value moves along X by plus distance. For distance 40, mode 1
     * targets translationX -40 and mode 2 targets +40. The ViewPropertyAnimator is returned so the
     * caller can add a duration or listeners.
     */
    fun animateTranslation(
        view: View,
        distance: Int,
    ): ViewPropertyAnimator =
        when (mode) {
            0 -> view.animate().translationY(distance.toFloat())
            1 -> view.animate().translationX(-distance.toFloat())
            else -> view.animate().translationX(distance.toFloat())
        }

    /**
     * The members below hold no fields of their own. Shared state is reached only through the
     * static fields of wi.a_2 and k, and through values remembered in a composer.
     */
    companion object {
        /**
         * Validates the range fromIndex..toIndex of a list of length size. Bounds are tested
         * before order, so fromIndex 5, toIndex 3, size 2 throws IndexOutOfBoundsException
         * (because 3 > 2) rather than IllegalArgumentException. fromIndex 3, toIndex 1, size 4
         * throws IllegalArgumentException. A range such as 2..2 passes, and so does toIndex equal
         * to size.
         */
        @JvmStatic
        fun checkSubListRange(
            fromIndex: Int,
            toIndex: Int,
            size: Int,
        ) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    "fromIndex: $fromIndex, " +
                        "toIndex: $toIndex, " +
                        "size: $size",
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(
                    "fromIndex: $fromIndex > toIndex: $toIndex",
                )
            }
        }

        /**
         * Answers with PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, and a null
         * permission fails fast with NullPointerException. Below API 33 (TIRAMISU),
         * POST_NOTIFICATIONS is answered from m_2(context).a() rather than the framework check.
         * Every other permission, and every permission on API 33 and later, goes to
         * Context.checkPermission with this process's pid and uid.
         */
        @JvmStatic
        fun checkPermissionGranted(
            context: Context,
            permission: String?,
        ): Int {
            if (permission == null) {
                throw NullPointerException("permission must be non-null")
            }
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)
            ) {
                if (m_2(context).a()) {
                    PackageManager.PERMISSION_GRANTED
                } else {
                    PackageManager.PERMISSION_DENIED
                }
            } else {
                context.checkPermission(
                    permission,
                    Process.myPid(),
                    Process.myUid(),
                )
            }
        }

        /**
         * Folds the list from last to first. Starting from an empty node, attachTrees grafts the
         * result so far under every leaf of each earlier node, and the final tree goes through
         * normalizeTree with an empty scilter list. For [A, B], B is attached to the empty node
         * first, and A then receives that tree under its leaves. An empty list skips the loop and
         * normalizes the empty node alone.
         */
        @JvmStatic
        fun mergeNodeList(list: List<n_2>): n_2 {
            var currentNode = n_2(emptyList<Any?>(), emptyList<Any?>())
            if (list.isNotEmpty()) {
                for (nextNode in list.asReversed()) {
                    currentNode = attachTrees(nextNode, currentNode)
                }
            }
            return normalizeTree(currentNode, emptyList())
        }

        /**
         * Grafts currentNode under every leaf of node. A leaf (empty b) becomes a new node whose a
         * is currentNode.a followed by the leaf's own a, and whose children are currentNode's
         * children. For example, leaf a=[x] over current a=[y], b=[c] gives a=[y, x], b=[c]. Inner
         * nodes keep their own a and recurse into each child, so currentNode is repeated once per
         * leaf and the result grows with the leaf count.
         */
        @JvmStatic
        fun attachTrees(
            node: n_2,
            currentNode: n_2,
        ): n_2 {
            if (node.b.isEmpty()) {
                return n_2(currentNode.a + node.a, currentNode.b)
            }
            val newList = (node.b as List<n_2>).map { attachTrees(it, currentNode) }
            return n_2(node.a, newList)
        }

        /**
         * Rebuilds one level of the tree and recurses into the children. Entries of node.a are
         * sorted three ways. The contents of g_2 entries are merged into one pending list. mg.s_2
         * entries leave this level and join the scilter list handed to the subtrees. Any other
         * entry first flushes the pending list as a single g_2 and is then kept in order. The rest
         * of the method places whatever pending contents remain after the children are built.
         */
        @JvmStatic
        fun normalizeTree(
            node: n_2,
            parentScilter: List<mg.m_2>,
        ): n_2 {
            val normalizedChildren: MutableList<n_2>
            // Copied so that mg.s_2 entries found at this level reach only this node's subtrees.
            // The caller's list, which sibling subtrees also receive, stays unchanged.
            val remainingParentScilter = parentScilter.toMutableList()
            // A list of normalized mods for this level.
            val normalizedMods = mutableListOf<Any?>()
            val modAggregator = node.a as List<mg.m_2>
            // Combined g_2 contents for the current level.
            var aggregatedMod: MutableList<Any?>? = null
            // Worked example: a = [g_2([p]), m1, g_2([q]), s] ends the loop with normalizedMods =
            // [g_2([p]), m1], aggregatedMod = [q] still pending, and s added to
            // remainingParentScilter. A pending list is flushed only when a regular entry follows
            // it, so trailing g_2 contents are handled after the children.
            for (mod in modAggregator) {
                when {
                    mod is g_2 -> {
                        // The first g_2 seen copies its contents into a new list, so later addAll
                        // calls never change that g_2 object itself.
                        if (aggregatedMod != null) {
                            aggregatedMod.addAll(mod.a)
                        } else {
                            aggregatedMod = mod.a.toMutableList()
                        }
                    }
                    mod is mg.s_2 -> {
                        remainingParentScilter.add(mod)
                    }
                    else -> {
                        // Flush the aggregated mods before a regular mod
                        if (aggregatedMod != null) {
                            normalizedMods.add(g_2(aggregatedMod))
                            aggregatedMod = null
                        }
                        normalizedMods.add(mod)
                    }
                }
            }

            normalizedChildren = mutableListOf()
            // children starts as the same list as normalizedChildren. It is replaced by a single
            // leaf only when no child produced anything.
            var children: List<n_2> = normalizedChildren

            for (child in node.b as List<n_2>) {
                // Each child receives the scilter list as it stands after this level's loop,
                // including the mg.s_2 entries added here.
                val normalizedSubTree = normalizeTree(child, remainingParentScilter)
                // A child that still has no entries of its own is kept only if it has no children
                // either. Otherwise its children take its place, so an empty leaf is not lost.
                val nonEmptySubTree = if (normalizedSubTree.a.isEmpty()) {
                    // A node without mods collapses into its children
                    (normalizedSubTree.b as List<n_2>).ifEmpty { listOf(normalizedSubTree) }
                } else {
                    listOf(normalizedSubTree)
                }
                normalizedChildren.addAll(nonEmptySubTree)
            }

            // Reached a leaf node: the remaining scilter becomes a single leaf child
            if (normalizedChildren.isEmpty()) {
                children = listOf(n_2(remainingParentScilter, emptyList<Any?>()))
            }
            // With nothing pending, the level returns normalizedMods over the children built
            // above. The code after this runs only when trailing g_2 contents remain.
            val aggregated = aggregatedMod ?: return n_2(
                normalizedMods,
                children,
            )
            if (children.isNotEmpty()) {
                // When at least one child's r_2.y0 value is a g_2, the pending contents are pushed
                // into every child instead of staying at this level.
                if (children.any { r_2.y0(it.a) is g_2 }) {
                    val newChildren =
                        children.map {
                            val childMods = it.a
                            val childChild = it.b
                            val childLeaf = r_2.y0(childMods)
                            // Handles each child in one of three ways, and keeps the child's
                            // subtree in every case. A g_2 value gets the pending contents
                            // appended after its own, in a new g_2 placed after r_2.s0 of the
                            // child's list. A null value replaces the child's list with one g_2 of
                            // the pending contents. Any other value keeps the list and adds a new
                            // g_2 at its end.
                            when {
                                childLeaf is g_2 -> {
                                    // Merge the aggregated mods into the child's g_2
                                    val combinedMods =
                                        listOf(g_2(childLeaf.a + aggregated))
                                    val combinedTree =
                                        r_2.s0(childMods) + combinedMods
                                    n_2(combinedTree, childChild)
                                }
                                childLeaf == null -> {
                                    val combinedMods = listOf(g_2(aggregated))
                                    n_2(combinedMods, childChild)
                                }
                                else -> {
                                    n_2(
                                        childMods +
                                            listOf(g_2(aggregated)),
                                        childChild,
                                    )
                                }
                            }
                        }
                    return n_2(normalizedMods, newChildren)
                }
            }
            // No child took the pending contents, so they go at this level after every regular
            // entry. The earlier example ends as a = [g_2([p]), m1, g_2([q])].
            val wrapMods = listOf(g_2(aggregated))
            return n_2(normalizedMods + wrapMods, children)
        }

        /**
         * Inclusive hit test where a and c bound x, b and d bound y, and points on an edge count
         * as inside. With a=0, b=0, c=10, d=5, the point (10, 5) is inside and (10.1, 5) is not.
         * If a is greater than c, no point is inside.
         */
        @JvmStatic
        fun rectContainsPoint(
            rect: y1.c_2,
            x: Float,
            y: Float,
        ): Boolean = rect.a <= x && x <= rect.c && rect.b <= y && y <= rect.d

        /**
         * Draws into a square bitmap whose side is twice the radius rounded up: radius 7.3 gives 8
         * * 2 = 16 px. The bitmap, canvas and draw scope live in static fields of wi.a_2 and are
         * shared by all calls. The bitmap is replaced only when missing or smaller than needed, so
         * it never shrinks and may be larger than size. The same bitmap object is returned each
         * time, so a caller that keeps it sees it redrawn by the next call.
         */
        @JvmStatic
        fun cornerMaskBitmap(
            scope: w1.c_2,
            radius: Float,
        ): f_2 {
            val size = Math.ceil(radius.toDouble()).toFloat().toInt() * 2
            var bitmap = wi.a_2.b
            var canvas = wi.a_2.c
            var drawScope = wi.a_2.d
            // Reuse the cached bitmap while it is large enough
            if (bitmap == null || canvas == null || size > bitmap.a.width || size > bitmap.a.height) {
                // A new canvas is made with each new bitmap, so the cached canvas always draws
                // into the cached bitmap.
                bitmap = z1.d0_2.g(size, size, 1)
                wi.a_2.b = bitmap
                canvas = z1.d0_2.a(bitmap)
                wi.a_2.c = canvas
            }
            // The draw scope is created once and kept even when the bitmap is replaced. Its target
            // is set for each call through drawParams below.
            if (drawScope == null) {
                drawScope = b2.b_2()
                wi.a_2.d = drawScope
            }
            val drawParams = drawScope.a
            val layoutDirection = scope.a.layoutDirection
            val androidBitmap = bitmap.a
            val width = androidBitmap.width.toFloat()
            val height = androidBitmap.height.toFloat()
            // Packs the bitmap's full width and height as raw float bits, width in the high 32
            // bits and height in the low 32. A 16 x 16 bitmap puts the bits of 16.0f in both
            // halves. The packed area is the whole cached bitmap, not just size.
            val packedSize = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            // The scope's current four draw parameters are saved here and written back after
            // drawing. Other users of the same drawScope then find it as they left it.
            val previousDensity = drawParams.a
            val previousLayoutDirection = drawParams.b
            val previousCanvas = drawParams.c
            val previousSize = drawParams.d
            drawParams.a = scope
            drawParams.b = layoutDirection
            drawParams.c = canvas
            drawParams.d = packedSize
            // canvas.f() and canvas.p() bracket the three draws. The first covers the size
            // reported by drawScope.b.J() using v_2.b. The next two use the value held in black,
            // with radius packed into both 32-bit halves of their last packed argument.
            canvas.f()
            i_2.k(drawScope, v_2.b, 0L, drawScope.b.J(), 0.0f, 58)
            val black = z1.d0_2.e(4278190080L)
            val radiusBits = radius.toRawBits().toLong()
            i_2.k(drawScope, black, 0L, (radius.toRawBits().toLong() and 0xffffffffL) or (radiusBits shl 32), 0.0f, 120)
            i_2.g(
                drawScope,
                z1.d0_2.e(4278190080L),
                radius,
                (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                120,
            )
            canvas.p()
            drawParams.a = previousDensity
            drawParams.b = previousLayoutDirection
            drawParams.c = previousCanvas
            drawParams.d = previousSize
            return bitmap
        }

        /**
         * Appends a u_2 and then an o_2 modifier, both wrapping e_2.a. applyModifiers reads u_2
         * back as the width and o_2 as the height, so the chain carries both sides set to e_2.a.
         */
        @JvmStatic
        fun applyDefaultInsets(m: m5.n_2): m5.n_2 {
            return m
                .d(
                    u_2(e_2.a),
                ).d(o_2(e_2.a))
        }

        /**
         * Combines two flags into a code equal to (vertical ? 1 : 0) or (horizontal ? 2 : 0).
         * Vertical holds when t.a(h3.t_2.d) is zero or more, and horizontal only when layoutMode
         * is exactly 1. layoutMode 1 with t.a returning 0 gives 3; layoutMode 0 with t.a returning
         * -1 gives 0.
         */
        @JvmStatic
        fun resolveLayoutMode(
            layoutMode: Int,
            t: h3.t_2,
        ): Int {
            val hasVertical = t.a(h3.t_2.d) >= 0
            val hasHorizontal = layoutMode == 1
            return when {
                hasHorizontal && hasVertical -> 3
                hasVertical -> 1
                hasHorizontal -> 2
                else -> 0
            }
        }

        /**
         * Looks up a ColorStateList in the shared cache k.b, keyed by the resources and theme
         * pair, before touching resources. A hit needs the stored configuration to equal the
         * current one and the stored theme hash to match, with 0 standing for no theme. A stale
         * entry is removed on the spot. On a miss the value is resolved, non-color types are
         * inflated here, and only lists inflated here are cached.
         */
        @JvmStatic
        fun getColorStateListCompat(
            context: Context,
            id: Int,
        ): ColorStateList? {
            val resources = context.resources
            val theme = context.theme
            val cacheKey = n4.i_2(resources, theme)
            var cached: ColorStateList? = null
            // The lock on k.c covers only the lookup and removal. Inflation and the later insert
            // run outside it, so two threads that miss on the same id can both inflate it.
            synchronized(k.c) {
                val entries = k.b.get(cacheKey) as SparseArray<*>?
                if (entries != null && entries.size() > 0) {
                    val entry = entries.get(id) as n4.h_2?
                    if (entry != null) {
                        // Configuration is compared with ==, which in Kotlin calls equals, so an
                        // equal but distinct configuration object still hits.
                        if (entry.b == resources.configuration &&
                            (theme == null && entry.c == 0 || theme != null && entry.c == theme.hashCode())
                        ) {
                            cached = entry.a
                        } else {
                            entries.remove(id)
                        }
                    }
                }
            }
            if (cached != null) {
                return cached
            }
            // One TypedValue is kept in k.a and reused across lookups. It is created and stored on
            // first use.
            var value = k.a.get() as TypedValue?
            if (value == null) {
                value = TypedValue()
                k.a.set(value)
            }
            // resolveRefs is true, so a reference chain is followed and type describes the final
            // value.
            resources.getValue(id, value, true)
            var csl: ColorStateList? = null
            val type = value.type
            // Plain color values (types 28..31) are left to the framework
            if (type < 28 || type > 31) {
                val parser = resources.getXml(id)
                try {
                    // Any exception from n4.c_2.a, such as one from a malformed XML file, is
                    // logged and leaves csl null. The framework call below then answers instead.
                    csl = n4.c_2.a(resources, parser, theme)
                } catch (e: Exception) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                }
            }
            // Only lists inflated above are stored through k.a(cacheKey, id, csl, theme). The
            // framework result is returned without caching, so the next call for the same id
            // misses again.
            if (csl != null) {
                k.a(cacheKey, id, csl, theme)
            } else {
                csl = resources.getColorStateList(id, theme)
            }
            return csl
        }

        /**
         * Returns a context carrying the app's locale list. On API 33 and later the list comes
         * from the locale system service, or s4.b_2.b when that service is missing; below 33 it
         * comes from k4.e_2.e(context). A configuration context is built only on API 32 and lower,
         * and only for a non-empty list. In every other case, including every API 33+ device, the
         * given context comes back unchanged.
         */
        @JvmStatic
        fun withAppLocale(
            context: Context,
        ): Context {
            val sdkInt = Build.VERSION.SDK_INT
            val appLocales: s4.b_2 = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                val localeService = context.getSystemService(Context.LOCALE_SERVICE)
                if (localeService != null) {
                    s4.b_2(s4.e_2(k4.i_2.a(localeService)))
                } else {
                    s4.b_2.b
                }
            } else {
                s4.b_2.b(k4.e_2.e(context))
            }
            if (sdkInt <= 32) {
                val deviceLocales = appLocales.a
                if (!deviceLocales.isEmpty()) {
                    val config = Configuration(context.resources.configuration)
                    // From API 24 the whole list goes through b5.n_2.l. Older releases get only
                    // the first locale, through Configuration.setLocale.
                    if (sdkInt >= 24) {
                        b5.n_2.l(config, appLocales)
                    } else if (!deviceLocales.isEmpty()) {
                        config.setLocale(deviceLocales.get(0))
                    }
                    // createConfigurationContext returns a new context built on a copy of the
                    // configuration, so the caller's context and its resources keep their own
                    // settings.
                    return context.createConfigurationContext(config)
                }
            }
            return context
        }

        /**
         * Wraps dp in z5.c_2, the only dimension type isFixedSize reports as fixed, inside o_2,
         * and appends it after the existing chain m.
         */
        @JvmStatic
        fun withFixedWidthDp(m: m5.n_2, dp: Float): m5.n_2 {
            return m.d(o_2(z5.c_2(dp)))
        }

        /**
         * Three-way test used on width and height values. z5.c_2 gives true. z5.d_2.a, e_2.a,
         * z5.f_2.a and null give false. Any other value throws j0_2(0). applyModifiers repeats the
         * same rule inline when it writes sizes.
         */
        @JvmStatic
        fun isFixedSize(dimension: z5.g_2?): Boolean {
            if (dimension is z5.c_2) {
                return true
            }
            if (dimension == z5.d_2.a || dimension == e_2.a || dimension == z5.f_2.a || dimension == null) {
                return false
            }
            throw j0_2(0)
        }

        /**
         * size.t packs two 32-bit values: the vertical axis reads the low 32 bits and the
         * horizontal axis the high 32 bits. For t = (100 shl 32) or 40, Horizontal gives 100 and
         * Vertical gives 40.
         */
        @JvmStatic
        fun getSizeInAxis(size: q_2, axis: i2_2): Int {
            return (if (axis == i2_2.Vertical) size.t and 0xFFFFFFFFL else size.t shr 32).toInt()
        }

        /**
         * Accepts only an ig.b_2. For any other ig.m_2 the as? cast yields null and the elvis
         * reaches error("impossible"), which throws IllegalStateException.
         */
        @JvmStatic
        fun appendTextAction(
            m: ig.m_2,
            s: String,
            l: l_2,
        ) {
            (m as? ig.b_2)?.m(
                s,
                l,
            ) ?: error("impossible")
        }

        /**
         * Fills an autofill ViewStructure for one semantics node in two passes. The first pass
         * reads the node's own configuration for data type, content type, text values, focus,
         * password, sensitivity, role, selection and toggle state. The second reads a
         * configuration that may include merged descendants, for the disabled flag and text. The
         * results then set the id, autofill type, value, hints, checked state, visibility, text
         * and class name, and the structure is recorded in registry.
         */
        @JvmStatic
        fun populateAutofillStructure(
            structure: ViewStructure,
            node: g0_2,
            id: AutofillId,
            packageName: String?,
            registry: b3.d_2,
        ) {
            val config = node.y()
            var contentDataType: t1.e_2? = null
            var hasSetTextAction = false
            var toggleableState: c3.a_2? = null
            var editableText: d3.g_2? = null
            var fillableData: t1.g_2? = null
            var contentType: p_2? = null
            var selected: Boolean? = null
            var role: j_2? = null
            var isPassword = false
            var isSensitiveData = true
            var maxTextLength: Int? = null
            // properties is an open-addressing table. metadata holds one long per group of eight
            // one-byte slots, and keys and values are parallel arrays indexed by group * 8 + slot.
            // A key is read only when its slot byte is below 128. For group 1, slot 3 the index is
            // 11.
            val properties = config?.a
            if (properties != null) {
                val keys = properties.b
                val values = properties.c
                val metadata = properties.a
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var groupIndex = 0
                    while (true) {
                        var slots = metadata[groupIndex]
                        // Only groups with at least one occupied slot are scanned
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Groups before lastIndex scan all 8 slots. On the group equal to
                            // lastIndex the expression gives 8 - 1 = 7, and the break that follows
                            // ends the scan. With metadata of size 3, lastIndex is 1: group 0
                            // scans 8 slots and group 1 scans 7.
                            val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val index = (groupIndex shl 3) + slot
                                    val key = keys[index] as b0_2
                                    val value = values[index]
                                    // Unlisted keys are ignored. a3.y_2.K marks a password
                                    // whatever its value, while a3.y_2.n replaces the default true
                                    // of isSensitiveData with its stored Boolean. Description,
                                    // focus, clickable, long-clickable and focusable go to the
                                    // structure at once. The rest are held for the steps below.
                                    when (key) {
                                        a3.y_2.r -> contentDataType = value as t1.e_2
                                        a3.y_2.a -> {
                                            // Only the r_2.y0 value of the stored list becomes the
                                            // description. A null result leaves the description
                                            // unset.
                                            val description = r_2.y0(value as List<*>) as String?
                                            if (description != null) {
                                                structure.setContentDescription(description)
                                            }
                                        }
                                        a3.y_2.q -> contentType = value as p_2
                                        a3.y_2.s -> fillableData = value as t1.g_2
                                        a3.y_2.F -> editableText = value as d3.g_2
                                        a3.y_2.k -> structure.setFocused(value as Boolean)
                                        a3.y_2.O -> maxTextLength = value as Int
                                        a3.y_2.K -> isPassword = true
                                        a3.y_2.n -> isSensitiveData = value as Boolean
                                        a3.y_2.y -> role = value as j_2
                                        a3.y_2.I -> selected = value as Boolean
                                        a3.y_2.J -> toggleableState = value as c3.a_2
                                        a3.m_2.b -> structure.setClickable(true)
                                        a3.m_2.c -> structure.setLongClickable(true)
                                        a3.m_2.w -> structure.setFocusable(true)
                                        a3.m_2.k -> hasSetTextAction = true
                                    }
                                }
                                // Shifting right by 8 brings the next slot's byte into the low
                                // position tested above.
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (groupIndex == lastIndex) {
                            break
                        }
                        groupIndex++
                    }
                }
            }
            // Merge the configurations of descendants into a copy when this node merges them
            var mergedConfig = node.y()
            // Merging runs only when the node's configuration has c set and d clear. The copy from
            // c() collects children depth-first from a stack. A child whose configuration is null
            // or has c set is neither merged nor descended into. A child with d set is merged, but
            // its own children are not visited.
            if (mergedConfig != null && mergedConfig.c && !mergedConfig.d) {
                mergedConfig = mergedConfig.c()
                val stack = t.d0_2(((node.o() as g1.b_2).b as g1.e_2).c)
                stack.b(node.o())
                while (stack.i()) {
                    // The entry at index b - 1, the most recently pushed one, is handled next,
                    // which makes the walk depth-first.
                    val child = stack.k(stack.b - 1) as g0_2
                    val childConfig = child.y()
                    if (childConfig != null && !childConfig.c) {
                        mergedConfig.g(childConfig)
                        if (!childConfig.d) {
                            stack.b(child.o())
                        }
                    }
                }
            }
            // The second pass reads the merged configuration, so a disabled flag or text held by a
            // merged descendant applies to this structure. a3.y_2.i turns the structure disabled
            // and a3.y_2.B keeps the text list. With no configuration, both keep their defaults.
            var textList: List<*>? = null
            val mergedProperties = mergedConfig?.a
            if (mergedProperties != null) {
                val keys = mergedProperties.b
                val values = mergedProperties.c
                val metadata = mergedProperties.a
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var groupIndex = 0
                    while (true) {
                        var slots = metadata[groupIndex]
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val index = (groupIndex shl 3) + slot
                                    val key = keys[index] as b0_2
                                    val value = values[index]
                                    if (key == a3.y_2.i) {
                                        structure.setEnabled(false)
                                    } else if (key == a3.y_2.B) {
                                        textList = value as List<*>
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (groupIndex == lastIndex) {
                            break
                        }
                        groupIndex++
                    }
                }
            }
            // The virtual id is node.b, or -1 when node.w() is null. registry below still stores
            // the structure under node.b in both cases.
            var semanticsId: Int? = node.b
            if (node.w() == null) {
                semanticsId = null
            }
            val virtualId = semanticsId ?: -1
            t1.i_2.d(structure, id, virtualId)
            structure.setId(virtualId, packageName, null, null)
            // Chooses the autofill type by priority. The data type's own value comes first when
            // present, then 1 for a node with the set-text action, then 2 for a toggleable node.
            // Otherwise no type is set.
            val autofillType: Number? =
                if (contentDataType != null) {
                    contentDataType.a
                } else if (hasSetTextAction) {
                    1
                } else if (toggleableState != null) {
                    2
                } else {
                    null
                }
            if (autofillType != null) {
                t1.i_2.e(structure, autofillType.toInt())
            }
            // The editable text and the fillable data both go through t1.i_2.f. When both exist,
            // the fillable data is written second.
            if (editableText != null) {
                t1.i_2.f(structure, t1.i_2.a(editableText.b))
            }
            if (fillableData != null) {
                t1.i_2.f(structure, fillableData.a)
            }
            if (contentType != null) {
                val hints = w8.b_2.u(contentType)
                if (hints != null) {
                    t1.i_2.c(structure, hints)
                }
            }
            // Stores lj.g_2(structure, 2) under node.b in the registry's map a.
            registry.a.p(node.b, lj.g_2(structure, 2))
            if (selected != null) {
                structure.setSelected(selected)
            }
            // Toggle state takes precedence: it alone makes the node checkable, and checked only
            // when it equals On. Without it, a selected value makes the node checkable unless
            // role.a is 4. With role 4, only the setSelected call above applies.
            if (toggleableState != null) {
                structure.setCheckable(true)
                structure.setChecked(toggleableState == c3.a_2.On)
            } else if (selected != null && (role == null || role.a != 4)) {
                structure.setCheckable(true)
                structure.setChecked(selected)
            }
            // hasPasswordHint is true when the hints of contentType contain passwordHint, which
            // gc.n_2.l0 takes from the hints of t1.o_2.b. The flag given to t1.i_2.g is true
            // whenever isSensitiveData kept its default. It is false only for a node that is not
            // password-like and whose a3.y_2.n value is false.
            val passwordHint = gc.n_2.l0(w8.b_2.u(t1.o_2.b)) as String
            val contentHints = if (contentType != null) w8.b_2.u(contentType) else null
            val hasPasswordHint = contentHints != null && gc.n_2.O(passwordHint, contentHints)
            val isSensitive = isPassword || hasPasswordHint
            t1.i_2.g(structure, isSensitive || isSensitiveData)
            // The structure is marked INVISIBLE when node.H.d.R0() is true, and VISIBLE otherwise.
            if (!node.H.d.R0()) {
                structure.setVisibility(View.VISIBLE)
            } else {
                structure.setVisibility(
                    View.INVISIBLE,
                )
            }
            // The merged text list becomes one string by feeding each item's b through i_2.y and
            // i_2.v with '\n', and the class name becomes TextView. Class names set later override
            // it. A role maps through i0_2.B only for a node without children, and the set-text
            // action forces EditText last.
            if (textList != null) {
                var text = ""
                for (index in 0 until textList.size) {
                    val item = textList[index] as d3.g_2
                    text = i_2.v(i_2.y(text), item.b, '\n')
                }
                structure.setText(text)
                structure.setClassName("android.widget.TextView")
            }
            if ((node.o() as g1.b_2).isEmpty() && role != null) {
                val className = i0_2.B(role.a)
                if (className != null) {
                    structure.setClassName(className)
                }
            }
            if (hasSetTextAction) {
                structure.setClassName("android.widget.EditText")
                // The length limit needs API 28 or later and a stored max length. t1.i_2.h runs
                // only for password-like nodes (isSensitive), not for nodes flagged only by
                // isSensitiveData.
                if (Build.VERSION.SDK_INT >= 28 && maxTextLength != null) {
                    b5.o_2.y(structure, maxTextLength.toInt())
                }
                if (isSensitive) {
                    t1.i_2.h(structure)
                }
            }
        }

        /**
         * Creates and starts a producer coroutine. Bit 0 of defaults replaces context with
         * jc.i_2.a. The channel comes from rh.c_2.a(0, 4, SUSPEND), and c0_2.B combines the
         * context with scope. g0 starts block at once with DEFAULT start, with the producer itself
         * passed as receiver, and the running x_2 is returned.
         */
        @JvmStatic
        fun launchProducer(
            scope: a0_2,
            context: jc.h_2?,
            block: vc.p_2,
            defaults: Int,
        ): x_2 {
            val producerContext = if ((defaults and 1) != 0) jc.i_2.a else context
            val overflow = yf.c_2.SUSPEND
            val start = wf.b0_2.DEFAULT
            val channel = rh.c_2.a(0, 4, overflow)
            val newContext = c0_2.B(scope, producerContext)
            val producer = x_2(newContext, channel, true, true)
            producer.g0(start, producer, block)
            return producer
        }

        /**
         * Starts a new chain with a u_2 wrapping z5.c_2(dp), then lets withFixedWidthDp append an
         * o_2 with the same dp, so u_2 and o_2 carry the same fixed size.
         */
        @JvmStatic
        fun fixedSize(dp: Float): m5.n_2 {
            return withFixedWidthDp(u_2(z5.c_2(dp)), dp)
        }

        /**
         * Card: a padded background box holding a row with a 36 icon and a column of title over
         * value, styled from the theme locals. Each argument owns a 3-bit slot in dirty: 4 in its
         * position when the composer reports a change, 2 when the value matches. Here the slots
         * are ORed in without first looking at changed.
         */
        @JvmStatic
        fun AttributeCard(
            iconRes: Int,
            changed: Int,
            composer: e1.p_2,
            title: String,
            value: String,
            modifier: s1.r_2,
        ) {
            val impl = composer as e1.u_2
            impl.f0(1755342354)
            val dirty = changed or (if (impl.d(iconRes)) 4 else 2) or (if (impl.f(title)) 32 else 16) or
                (if (impl.f(value)) 256 else 128) or (if (impl.f(modifier)) 2048 else 1024)
            // Mask 0x493 reads bit 0 and the low bit of each of the four slots, and the body is
            // skipped only when all four read unchanged and bit 0 is clear. Unchanged arguments
            // give 2 + 16 + 128 + 1024 = 1170. A changed title drops the 16 bit and gives 1154, so
            // the card recomposes.
            if (impl.T(dirty and 1, (dirty and 0x493) != 1170)) {
                val backgroundModifier = lk.c_2.v(modifier, null, 0L, null, impl, 7)
                val spacing = 8f
                val paddedModifier = e0.c_2.E(backgroundModifier, 0.0f, spacing, 1)
                val boxPolicy = e0.o_2.d(s1.c_2.e, false)
                // The composer's 64-bit value impl.T is folded into an Int by xoring its high and
                // low halves. setKeyHash writes this key hash to the node.
                val boxHash = impl.T
                val boxKeyHash = (boxHash xor (boxHash ushr 32)).toInt()
                val boxLocals = impl.l()
                val boxModifier = s1.a_2.c(impl, paddedModifier)
                val nodeFactory = s2.g_2.b
                // Node emission sequence used by every layout in this file. h0 opens the node, and
                // k creates it through nodeFactory while inserting (impl.S) or r0 reuses the
                // existing one. The measure policy, locals, key hash and modifier are then set in
                // this order. A matching p(true) or closing call ends the node.
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                val setMeasurePolicy = s2.g_2.f
                e1.v_2.H(impl, boxPolicy, setMeasurePolicy)
                val setLocals = s2.g_2.e
                e1.v_2.H(impl, boxLocals, setLocals)
                val setKeyHash = s2.g_2.g
                e1.v_2.x(impl, boxKeyHash, setKeyHash)
                val applyKeyHash = s2.g_2.h
                e1.v_2.D(impl, applyKeyHash)
                val setModifier = s2.g_2.d
                e1.v_2.H(impl, boxModifier, setModifier)
                val rowPolicy = w1_2.a(e0.h_2.g(spacing), s1.c_2.k, impl, 54)
                val rowHash = impl.T
                val rowKeyHash = (rowHash xor (rowHash ushr 32)).toInt()
                val rowLocals = impl.l()
                val emptyModifier = s1.o_2.b
                val rowModifier = s1.a_2.c(impl, emptyModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, rowPolicy, setMeasurePolicy)
                e1.v_2.H(impl, rowLocals, setLocals)
                x0.l_2.j(rowKeyHash, impl, setKeyHash, impl, applyKeyHash)
                e1.v_2.H(impl, rowModifier, setModifier)
                // The painter comes from m7.g0_2.w with the iconRes slot (dirty and 0xe). title is
                // the second argument, and (dirty and 0x70) or 0x188 forwards the title slot in
                // the flags.
                y.n_2.b(
                    m7.g0_2.w(iconRes, dirty and 0xe, impl), title, d2_2.o(emptyModifier, 36f), null, null, 0.0f,
                    null, impl, (dirty and 0x70) or 0x188, 120,
                )
                val columnPolicy = e0.u_2.a(e0.h_2.c, s1.c_2.m, impl, 0)
                val columnHash = impl.T
                val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocals = impl.l()
                val columnModifier = s1.a_2.c(impl, emptyModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, columnPolicy, setMeasurePolicy)
                e1.v_2.H(impl, columnLocals, setLocals)
                x0.l_2.j(columnKeyHash, impl, setKeyHash, impl, applyKeyHash)
                e1.v_2.H(impl, columnModifier, setModifier)
                val typographyLocal = vk.p_2.a
                val titleStyle = (impl.j(typographyLocal) as vk.j_2).i
                val colorsLocal = vk.p_2.b
                // dirty shr 3 and 0xe moves the title slot from bits 4-6 down to bits 1-3, the
                // first slot a9.b reads. The value text below uses dirty shr 6 for the same
                // reason.
                a9.b(
                    title, null, (impl.j(colorsLocal) as vk.d_2).n, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle, impl, dirty shr 3 and 0xe, 0, 131066,
                )
                val valueStyle = (impl.j(typographyLocal) as vk.j_2).d
                a9.b(
                    value, null, (impl.j(colorsLocal) as vk.d_2).h, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                    valueStyle, impl, dirty shr 6 and 0xe, 0, 131066,
                )
                // Called where the column, row and box opened above end.
                kotlinx.serialization.json.internal.a_2.A(impl, true, true, true)
            } else {
                // When the check above says nothing changed, W() is called in place of the whole
                // body.
                impl.W()
            }
            // impl.t() is null when there is no restart scope. Otherwise a ci.l_2 holding the same
            // arguments and the original changed value goes into d, so the card can be called
            // again on its own.
            impl.t()?.d = ci.l_2(iconRes, title, value, modifier, changed)
        }

        /**
         * Achievement section: a header row with the weighted title and a check-all link, over a
         * background box holding either an empty-state message or a row of badges. A slot's bits
         * come from changed whenever the caller set any of them. The composer is asked only when a
         * slot is 0.
         */
        @JvmStatic
        fun AchievementWallSection(
            achievements: rf.b_2,
            windowSizeClass: d1.b_2,
            onCheckAll: vc.a_2,
            modifier: s1.r_2,
            composer: e1.p_2,
            changed: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(-1631291105)
            var dirty = if ((changed and 6) == 0) (if (impl.f(achievements)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.f(windowSizeClass)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.h(onCheckAll)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.f(modifier)) 2048 else 1024)
            }
            if (impl.T(dirty and 1, (dirty and 0x493) != 1170)) {
                val horizontalPadding = 16f
                val sectionModifier =
                    d2_2.d(e0.c_2.G(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10), 1.0f)
                val horizontalAlignment = s1.c_2.n
                val columnPolicy = e0.u_2.a(e0.h_2.g(8f), horizontalAlignment, impl, 54)
                val columnHash = impl.T
                val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocals = impl.l()
                val columnModifier = s1.a_2.c(impl, sectionModifier)
                val nodeFactory = s2.g_2.b
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                val setMeasurePolicy = s2.g_2.f
                e1.v_2.H(impl, columnPolicy, setMeasurePolicy)
                val setLocals = s2.g_2.e
                e1.v_2.H(impl, columnLocals, setLocals)
                val setKeyHash = s2.g_2.g
                e1.v_2.x(impl, columnKeyHash, setKeyHash)
                val applyKeyHash = s2.g_2.h
                e1.v_2.D(impl, applyKeyHash)
                val setModifier = s2.g_2.d
                e1.v_2.H(impl, columnModifier, setModifier)
                val emptyModifier = s1.o_2.b
                val headerModifier = d2_2.d(emptyModifier, 1.0f)
                val verticalAlignment = s1.c_2.k
                val headerPolicy = w1_2.a(e0.h_2.g(20f), verticalAlignment, impl, 54)
                val headerHash = impl.T
                val headerKeyHash = (headerHash xor (headerHash ushr 32)).toInt()
                val headerLocals = impl.l()
                val headerNodeModifier = s1.a_2.c(impl, headerModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, headerPolicy, setMeasurePolicy)
                e1.v_2.H(impl, headerLocals, setLocals)
                x0.l_2.j(headerKeyHash, impl, setKeyHash, impl, applyKeyHash)
                e1.v_2.H(impl, headerNodeModifier, setModifier)
                val title = n9.b_2.C(impl, R.string.achievement_wall)
                val titleStyle = vk.k.c(impl).c
                val titleColor = vk.k.a(impl).h
                // The title gets weight 1 through i1_2(true, 1.0f), so it takes the space the
                // check-all text leaves. The guard reports an invalid weight through f0.a_2.a.
                if (!(1.0f > 0.0)) {
                    f0.a_2.a("invalid weight; must be greater than zero")
                }
                a9.b(
                    title, i1_2(true, 1.0f), titleColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    impl, 0, 0, 131064,
                )
                val checkAllText = n9.b_2.C(impl, R.string.check_all)
                val checkAllStyle = vk.k.c(impl).g
                val checkAllColor = vk.k.a(impl).d
                // onCheckAll sits in bits 7-9, where 256 means the composer reported a new
                // callback. The remembered d5_2 wrapper is rebuilt then, or while the slot still
                // holds e1.o_2.a, and reused otherwise. The click modifier therefore gets the same
                // object across recompositions.
                val callbackChanged = (dirty and 0x380) == 256
                var onClick = impl.Q()
                if (callbackChanged || onClick == e1.o_2.a) {
                    onClick = d5_2(7, onCheckAll)
                    impl.o0(onClick)
                }
                a9.b(
                    checkAllText, lk.c_2.t(emptyModifier, onClick as vc.a_2), checkAllColor, 0L, 0L, null, null, 0L,
                    0, false, 0, 0, null, checkAllStyle, impl, 0, 0, 131064,
                )
                impl.p(true)
                val contentModifier =
                    e0.c_2.D(
                        lk.c_2.v(d2_2.d(emptyModifier, 1.0f), null, 0L, null, impl, 7),
                        horizontalPadding,
                        12f,
                    )
                val boxPolicy = e0.o_2.d(s1.c_2.a, false)
                val boxHash = impl.T
                val boxKeyHash = (boxHash xor (boxHash ushr 32)).toInt()
                val boxLocals = impl.l()
                val boxModifier = s1.a_2.c(impl, contentModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, boxPolicy, setMeasurePolicy)
                e1.v_2.H(impl, boxLocals, setLocals)
                x0.l_2.j(boxKeyHash, impl, setKeyHash, impl, applyKeyHash)
                e1.v_2.H(impl, boxModifier, setModifier)
                // The empty and filled branches open groups with different keys, so switching
                // between them replaces the content instead of reusing it.
                if ((achievements as gc.b_2).isEmpty()) {
                    impl.d0(-1227926606)
                    val emptyColumnModifier = d2_2.d(emptyModifier, 1.0f)
                    val emptyPolicy = e0.u_2.a(e0.h_2.g(4f), s1.c_2.m, impl, 6)
                    val emptyHash = impl.T
                    val emptyKeyHash = (emptyHash xor (emptyHash ushr 32)).toInt()
                    val emptyLocals = impl.l()
                    val emptyNodeModifier = s1.a_2.c(impl, emptyColumnModifier)
                    impl.h0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.r0()
                    }
                    e1.v_2.H(impl, emptyPolicy, setMeasurePolicy)
                    e1.v_2.H(impl, emptyLocals, setLocals)
                    x0.l_2.j(emptyKeyHash, impl, setKeyHash, impl, applyKeyHash)
                    e1.v_2.H(impl, emptyNodeModifier, setModifier)
                    val emptyTitle = n9.b_2.C(impl, R.string.empty_achievements_section_title)
                    val emptyTitleStyle = vk.k.c(impl).e
                    a9.b(
                        emptyTitle, null, vk.k.a(impl).h, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                        emptyTitleStyle, impl, 0, 0, 131066,
                    )
                    val emptyDescription = n9.b_2.C(impl, R.string.empty_achievements_section_description)
                    val emptyDescriptionStyle = vk.k.c(impl).f
                    a9.b(
                        emptyDescription, null, vk.k.a(impl).n, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                        emptyDescriptionStyle, impl, 0, 0, 131066,
                    )
                    impl.p(true)
                    impl.p(false)
                } else {
                    impl.d0(-1227219744)
                    // With windowSizeClass.a equal to 0 the badges use the e0.h_2.f arrangement.
                    // Any other class spaces them 16 apart through e0.h_2.g.
                    val widthClass = windowSizeClass.a
                    val arrangement: e0.e_2 = if (widthClass == 0) e0.h_2.f else e0.h_2.g(horizontalPadding)
                    val badgeRowModifier = d2_2.d(emptyModifier, 1.0f)
                    val badgeRowPolicy = w1_2.a(arrangement, s1.c_2.j, impl, 0)
                    val badgeRowHash = impl.T
                    val badgeRowKeyHash = (badgeRowHash xor (badgeRowHash ushr 32)).toInt()
                    val badgeRowLocals = impl.l()
                    val badgeRowNodeModifier = s1.a_2.c(impl, badgeRowModifier)
                    impl.h0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.r0()
                    }
                    e1.v_2.H(impl, badgeRowPolicy, setMeasurePolicy)
                    e1.v_2.H(impl, badgeRowLocals, setLocals)
                    x0.l_2.j(badgeRowKeyHash, impl, setKeyHash, impl, applyKeyHash)
                    e1.v_2.H(impl, badgeRowNodeModifier, setModifier)
                    impl.d0(-12509661)
                    // Each entry must be one of two kinds. A ci.a_2 shows as an AchievementBadge
                    // sized through d2_2.s with ci.i_2.a and titled from its string resource. The
                    // ci.b_2.a placeholder shows as an empty element sized with 50. Any other type
                    // throws the exception built by i_2.n.
                    for (item in achievements as Iterable<ci.c_2>) {
                        if (item is ci.a_2) {
                            impl.d0(-619891950)
                            // defaults 8 makes AchievementBadge take its color from the theme.
                            // changed 384 fills the modifier slot with both bits, which the 0x493
                            // skip check counts as unchanged.
                            AchievementBadge(
                                item.b, n9.b_2.C(impl, item.a), d2_2.s(emptyModifier, p3.h_2.b(ci.i_2.a)), 0L, impl,
                                384, 8,
                            )
                            impl.p(false)
                            continue
                        }
                        if (item != ci.b_2.a) {
                            throw i_2.n(impl, -1544019034, false)
                        }
                        impl.d0(-619397066)
                        e0.c_2.g(impl, d2_2.o(emptyModifier, 50f))
                        impl.p(false)
                    }
                    kotlinx.serialization.json.internal.a_2.A(impl, false, true, false)
                }
                impl.p(true)
                impl.p(true)
            } else {
                impl.W()
            }
            impl.t()?.d = b1.u_2(achievements, windowSizeClass, onCheckAll, modifier, changed, 2)
        }

        /**
         * Badge: a column with a padded box holding a filling icon, then the title text. Bit 8 of
         * defaults means no color was given, so its slot (0x1c00) is cleared. Unless the default
         * step is bypassed, the theme's h color is then used. The resolved color, not the
         * argument, goes into the restart object.
         */
        @JvmStatic
        fun AchievementBadge(
            iconRes: Int,
            title: String,
            modifier: s1.r_2,
            color: Long,
            composer: e1.p_2,
            changed: Int,
            defaults: Int,
        ) {
            var colorValue = color
            val impl = composer as e1.u_2
            impl.f0(-716704207)
            val base = (if (impl.d(iconRes)) 4 else 2) or changed or (if (impl.f(title)) 32 else 16)
            var dirty = (if ((changed and 0x180) == 0) base or (if (impl.f(modifier)) 256 else 128) else base) or
                (if ((defaults and 8) == 0 && impl.e(colorValue)) 2048 else 1024)
            if (impl.T(dirty and 1, (dirty and 0x493) != 1170)) {
                impl.Y()
                // When bit 0 of changed is set and impl.C() is false, defaults are not computed
                // again. Only W() runs and the passed color is kept, with the color slot still
                // cleared when bit 8 of defaults is set.
                if ((changed and 1) != 0 && !impl.C()) {
                    impl.W()
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                } else if ((defaults and 8) != 0) {
                    colorValue = (impl.j(vk.p_2.b) as vk.d_2).h
                    dirty = dirty and 0x1c00.inv()
                }
                impl.q()
                val horizontalAlignment = s1.c_2.n
                val columnPolicy = e0.u_2.a(e0.h_2.c, horizontalAlignment, impl, 48)
                val columnHash = impl.T
                val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocals = impl.l()
                val columnModifier = s1.a_2.c(impl, modifier)
                val nodeFactory = s2.g_2.b
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                val setMeasurePolicy = s2.g_2.f
                e1.v_2.H(impl, columnPolicy, setMeasurePolicy)
                val setLocals = s2.g_2.e
                e1.v_2.H(impl, columnLocals, setLocals)
                val setKeyHash = s2.g_2.g
                e1.v_2.x(impl, columnKeyHash, setKeyHash)
                val applyKeyHash = s2.g_2.h
                e1.v_2.D(impl, applyKeyHash)
                val setModifier = s2.g_2.d
                e1.v_2.H(impl, columnModifier, setModifier)
                val emptyModifier = s1.o_2.b
                val iconBoxModifier = e0.c_2.C(emptyModifier, 2f)
                val boxPolicy = e0.o_2.d(s1.c_2.e, false)
                val boxHash = impl.T
                val boxKeyHash = (boxHash xor (boxHash ushr 32)).toInt()
                val boxLocals = impl.l()
                val boxModifier = s1.a_2.c(impl, iconBoxModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, boxPolicy, setMeasurePolicy)
                e1.v_2.H(impl, boxLocals, setLocals)
                x0.l_2.j(boxKeyHash, impl, setKeyHash, impl, applyKeyHash)
                e1.v_2.H(impl, boxModifier, setModifier)
                y.n_2.b(
                    m7.g0_2.w(iconRes, dirty and 0xe, impl), title, e0.c_2.i(d2_2.d(emptyModifier, 1.0f)), null,
                    null, 0.0f, null, impl, 0x188 or (dirty and 0x70), 120,
                )
                impl.p(true)
                // dirty shr 3 and 0x38e hands a9.b the title slot in bits 1-3 and the color slot
                // in bits 7-9, so the text recomposes when either changes.
                a9.b(
                    title, null, colorValue, 0L, 0L, null, null, 0L, 2, false, 1, 0, null,
                    (impl.j(vk.p_2.a) as vk.j_2).k, impl, dirty shr 3 and 0x38e, 24960, 110586,
                )
                impl.p(true)
            } else {
                impl.W()
            }
            impl.t()?.d = ci.q_2(iconRes, title, modifier, colorValue, changed, defaults)
        }

        /**
         * Boss-badge section with the same header and box layout as AchievementWallSection. Here
         * the check-all link appears only for a non-empty list, the empty message is padded, and a
         * filled list shows a row of image badges. With three slots, the skip check compares dirty
         * and 0x93 with 146 (2 + 16 + 128).
         */
        @JvmStatic
        fun BossBadgeWallSection(
            changed: Int,
            composer: e1.p_2,
            badges: rf.b_2,
            modifier: s1.r_2,
            onCheckAll: vc.a_2,
        ) {
            val horizontalAlignment = s1.c_2.n
            val impl = composer as e1.u_2
            impl.f0(63608330)
            var dirty = if ((changed and 6) == 0) (if (impl.f(badges)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.h(onCheckAll)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.f(modifier)) 256 else 128)
            }
            if (impl.T(dirty and 1, (dirty and 0x93) != 146)) {
                val horizontalPadding = 16f
                val sectionModifier =
                    d2_2.d(e0.c_2.G(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10), 1.0f)
                val spacing = 8f
                val columnPolicy = e0.u_2.a(e0.h_2.g(spacing), horizontalAlignment, impl, 54)
                val columnHash = impl.T
                val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocals = impl.l()
                val columnModifier = s1.a_2.c(impl, sectionModifier)
                val nodeFactory = s2.g_2.b
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                val setMeasurePolicy = s2.g_2.f
                e1.v_2.H(impl, columnPolicy, setMeasurePolicy)
                val setLocals = s2.g_2.e
                e1.v_2.H(impl, columnLocals, setLocals)
                val setKeyHash = s2.g_2.g
                e1.v_2.x(impl, columnKeyHash, setKeyHash)
                val applyKeyHash = s2.g_2.h
                e1.v_2.D(impl, applyKeyHash)
                val setModifier = s2.g_2.d
                e1.v_2.H(impl, columnModifier, setModifier)
                val emptyModifier = s1.o_2.b
                val headerModifier = d2_2.d(emptyModifier, 1.0f)
                val verticalAlignment = s1.c_2.k
                val headerPolicy = w1_2.a(e0.h_2.g(20f), verticalAlignment, impl, 54)
                val headerHash = impl.T
                val headerKeyHash = (headerHash xor (headerHash ushr 32)).toInt()
                val headerLocals = impl.l()
                val headerNodeModifier = s1.a_2.c(impl, headerModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, headerPolicy, setMeasurePolicy)
                e1.v_2.H(impl, headerLocals, setLocals)
                x0.l_2.j(headerKeyHash, impl, setKeyHash, impl, applyKeyHash)
                e1.v_2.H(impl, headerNodeModifier, setModifier)
                val title = n9.b_2.C(impl, R.string.boss_challenge_badge_wall)
                val titleStyle = vk.k.c(impl).c
                val titleColor = vk.k.a(impl).h
                if (!(1.0f > 0.0)) {
                    f0.a_2.a("invalid weight; must be greater than zero")
                }
                a9.b(
                    title, i1_2(true, 1.0f), titleColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    impl, 0, 0, 131064,
                )
                // Both branches open a group, and the shared p(false) below closes whichever one
                // was opened.
                if (!badges.isEmpty()) {
                    impl.d0(-1457878386)
                    val checkAllText = n9.b_2.C(impl, R.string.check_all)
                    val checkAllStyle = vk.k.c(impl).g
                    val checkAllColor = vk.k.a(impl).d
                    // Here onCheckAll owns bits 4-6, so 32 there marks a new callback.
                    val callbackChanged = (dirty and 0x70) == 32
                    var onClick = impl.Q()
                    if (callbackChanged || onClick == e1.o_2.a) {
                        onClick = d5_2(6, onCheckAll)
                        impl.o0(onClick)
                    }
                    a9.b(
                        checkAllText, lk.c_2.t(emptyModifier, onClick as vc.a_2), checkAllColor, 0L, 0L, null, null,
                        0L, 0, false, 0, 0, null, checkAllStyle, impl, 0, 0, 131064,
                    )
                } else {
                    impl.d0(-1470101314)
                }
                impl.p(false)
                impl.p(true)
                val contentModifier =
                    e0.c_2.E(lk.c_2.v(d2_2.d(emptyModifier, 1.0f), null, 0L, null, impl, 7), 0.0f, 12f, 1)
                val boxPolicy = e0.o_2.d(s1.c_2.a, false)
                val boxHash = impl.T
                val boxKeyHash = (boxHash xor (boxHash ushr 32)).toInt()
                val boxLocals = impl.l()
                val boxModifier = s1.a_2.c(impl, contentModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, boxPolicy, setMeasurePolicy)
                e1.v_2.H(impl, boxLocals, setLocals)
                x0.l_2.j(boxKeyHash, impl, setKeyHash, impl, applyKeyHash)
                e1.v_2.H(impl, boxModifier, setModifier)
                if ((badges as gc.b_2).isEmpty()) {
                    impl.d0(789849117)
                    val emptyColumnModifier = e0.c_2.E(d2_2.d(emptyModifier, 1.0f), horizontalPadding, 0.0f, 2)
                    val emptyPolicy = e0.u_2.a(e0.h_2.g(4f), s1.c_2.m, impl, 6)
                    val emptyHash = impl.T
                    val emptyKeyHash = (emptyHash xor (emptyHash ushr 32)).toInt()
                    val emptyLocals = impl.l()
                    val emptyNodeModifier = s1.a_2.c(impl, emptyColumnModifier)
                    impl.h0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.r0()
                    }
                    e1.v_2.H(impl, emptyPolicy, setMeasurePolicy)
                    e1.v_2.H(impl, emptyLocals, setLocals)
                    x0.l_2.j(emptyKeyHash, impl, setKeyHash, impl, applyKeyHash)
                    e1.v_2.H(impl, emptyNodeModifier, setModifier)
                    val emptyTitle = n9.b_2.C(impl, R.string.boss_challenge_badge_wall_emtpy_title)
                    val emptyTitleStyle = vk.k.c(impl).e
                    a9.b(
                        emptyTitle, null, vk.k.a(impl).h, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                        emptyTitleStyle, impl, 0, 0, 131066,
                    )
                    val emptyDescription = n9.b_2.C(impl, R.string.boss_challenge_badge_wall_emtpy_description)
                    val emptyDescriptionStyle = vk.k.c(impl).f
                    a9.b(
                        emptyDescription, null, vk.k.a(impl).n, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                        emptyDescriptionStyle, impl, 0, 0, 131066,
                    )
                    impl.p(true)
                    impl.p(false)
                } else {
                    impl.d0(790732772)
                    // The row modifier passes a state from y.n_2.o(0, 0, 1, impl), the same call
                    // ProfileScreen uses for its scroll state, into y.n_2.p before the padding is
                    // applied.
                    val badgeRowModifier =
                        e0.c_2.E(
                            y.n_2.p(d2_2.d(emptyModifier, 1.0f), y.n_2.o(0, 0, 1, impl), false, false),
                            horizontalPadding,
                            0.0f,
                            2,
                        )
                    val badgeRowPolicy = w1_2.a(e0.h_2.g(spacing), s1.c_2.j, impl, 6)
                    val badgeRowHash = impl.T
                    val badgeRowKeyHash = (badgeRowHash xor (badgeRowHash ushr 32)).toInt()
                    val badgeRowLocals = impl.l()
                    val badgeRowNodeModifier = s1.a_2.c(impl, badgeRowModifier)
                    impl.h0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.r0()
                    }
                    e1.v_2.H(impl, badgeRowPolicy, setMeasurePolicy)
                    e1.v_2.H(impl, badgeRowLocals, setLocals)
                    x0.l_2.j(badgeRowKeyHash, impl, setKeyHash, impl, applyKeyHash)
                    e1.v_2.H(impl, badgeRowNodeModifier, setModifier)
                    impl.d0(2014605811)
                    for (item in badges as Iterable<ci.f_2>) {
                        // A ci.d_2 becomes a column sized with ci.i_2.b showing an image over its
                        // name. The ci.e_2.a placeholder becomes an empty element of the same
                        // size. Any other type throws.
                        if (item is ci.d_2) {
                            impl.d0(-648257810)
                            val badgeSize = ci.i_2.b
                            val itemModifier = d2_2.s(emptyModifier, p3.h_2.b(badgeSize))
                            val itemPolicy = e0.u_2.a(e0.h_2.g(4f), horizontalAlignment, impl, 54)
                            val itemHash = impl.T
                            val itemKeyHash = (itemHash xor (itemHash ushr 32)).toInt()
                            val itemLocals = impl.l()
                            val itemNodeModifier = s1.a_2.c(impl, itemModifier)
                            val itemFactory = s2.g_2.b
                            impl.h0()
                            if (impl.S) {
                                impl.k(itemFactory)
                            } else {
                                impl.r0()
                            }
                            e1.v_2.H(impl, itemPolicy, s2.g_2.f)
                            e1.v_2.H(impl, itemLocals, s2.g_2.e)
                            e1.v_2.x(impl, itemKeyHash, s2.g_2.g)
                            e1.v_2.D(impl, s2.g_2.h)
                            e1.v_2.H(impl, itemNodeModifier, s2.g_2.d)
                            val name = item.a
                            val imageUrl = item.b
                            // imageShown records whether z7.k.a drew the image. With a null url,
                            // an empty element of the same size is drawn instead, so every badge
                            // keeps one slot above its name. Each branch opens and closes its own
                            // keyed group, so the group structure stays the same whichever path
                            // runs.
                            val imageShown: Unit?
                            if (imageUrl == null) {
                                impl.d0(-810823916)
                                impl.p(false)
                                imageShown = null
                            } else {
                                impl.d0(-810823915)
                                z7.k.a(
                                    imageUrl, name, d2_2.p(emptyModifier, p3.h_2.b(badgeSize), p3.h_2.a(badgeSize)),
                                    impl, 384, 2040,
                                )
                                impl.p(false)
                                imageShown = Unit
                            }
                            if (imageShown == null) {
                                impl.d0(-857424358)
                                e0.c_2.g(impl, d2_2.p(emptyModifier, p3.h_2.b(badgeSize), p3.h_2.a(badgeSize)))
                                impl.p(false)
                            } else {
                                impl.d0(-857439641)
                                impl.p(false)
                            }
                            val nameStyle = (impl.j(vk.p_2.a) as vk.j_2).i
                            a9.b(
                                name, null, (impl.j(vk.p_2.b) as vk.d_2).n, 0L, 0L, null, null, 0L, 2, false, 1, 0,
                                null, nameStyle, impl, 0, 24960, 110586,
                            )
                            impl.p(true)
                            impl.p(false)
                        } else {
                            if (item != ci.e_2.a) {
                                throw i_2.n(impl, -1822028884, false)
                            }
                            impl.d0(-646559847)
                            e0.c_2.g(impl, d2_2.s(emptyModifier, p3.h_2.b(ci.i_2.b)))
                            impl.p(false)
                        }
                    }
                    kotlinx.serialization.json.internal.a_2.A(impl, false, true, false)
                }
                impl.p(true)
                impl.p(true)
            } else {
                impl.W()
            }
            impl.t()?.d = bi.a_2(badges, onCheckAll, modifier, changed)
        }

        /**
         * Completed-task section: a header, a check-all link shown only when showCheckAll is true,
         * and either an empty message or one zh.b_2.a row per task. Five slots give the skip pair
         * 0x2493 and 9362.
         */
        @JvmStatic
        fun CompletedTaskSection(
            showCheckAll: Boolean,
            tasks: List<*>,
            onCheckAll: vc.a_2,
            onTaskClick: vc.p_2,
            modifier: s1.r_2,
            composer: e1.p_2,
            changed: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(-1845247641)
            var dirty = if ((changed and 6) == 0) (if (impl.g(showCheckAll)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.h(tasks)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.h(onCheckAll)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.h(onTaskClick)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.f(modifier)) 16384 else 8192)
            }
            if (impl.T(dirty and 1, (dirty and 0x2493) != 9362)) {
                val horizontalPadding = 16f
                val sectionModifier = d2_2.d(e0.c_2.E(modifier, horizontalPadding, 0.0f, 2), 1.0f)
                val horizontalAlignment = s1.c_2.n
                val columnPolicy = e0.u_2.a(e0.h_2.g(8f), horizontalAlignment, impl, 54)
                val columnHash = impl.T
                val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocals = impl.l()
                val columnModifier = s1.a_2.c(impl, sectionModifier)
                val nodeFactory = s2.g_2.b
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                val setMeasurePolicy = s2.g_2.f
                e1.v_2.H(impl, columnPolicy, setMeasurePolicy)
                val setLocals = s2.g_2.e
                e1.v_2.H(impl, columnLocals, setLocals)
                val setKeyHash = s2.g_2.g
                e1.v_2.x(impl, columnKeyHash, setKeyHash)
                val applyKeyHash = s2.g_2.h
                e1.v_2.D(impl, applyKeyHash)
                val setModifier = s2.g_2.d
                e1.v_2.H(impl, columnModifier, setModifier)
                val emptyModifier = s1.o_2.b
                val headerModifier = d2_2.d(emptyModifier, 1.0f)
                val verticalAlignment = s1.c_2.k
                val headerPolicy = w1_2.a(e0.h_2.g(20f), verticalAlignment, impl, 54)
                val headerHash = impl.T
                val headerKeyHash = (headerHash xor (headerHash ushr 32)).toInt()
                val headerLocals = impl.l()
                val headerNodeModifier = s1.a_2.c(impl, headerModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, headerPolicy, setMeasurePolicy)
                e1.v_2.H(impl, headerLocals, setLocals)
                x0.l_2.j(headerKeyHash, impl, setKeyHash, impl, applyKeyHash)
                e1.v_2.H(impl, headerNodeModifier, setModifier)
                val title = n9.b_2.C(impl, R.string.task_has_been_completed)
                val titleStyle = vk.k.c(impl).c
                val titleColor = vk.k.a(impl).h
                if (!(1.0f > 0.0)) {
                    f0.a_2.a("invalid weight; must be greater than zero")
                }
                a9.b(
                    title, i1_2(true, 1.0f), titleColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    impl, 0, 0, 131064,
                )
                val emptyValue = e1.o_2.a
                if (showCheckAll) {
                    impl.d0(-453232526)
                    val checkAllText = n9.b_2.C(impl, R.string.check_all)
                    val checkAllStyle = vk.k.c(impl).g
                    val checkAllColor = vk.k.a(impl).d
                    val callbackChanged = (dirty and 0x380) == 256
                    var onClick = impl.Q()
                    if (callbackChanged || onClick == emptyValue) {
                        onClick = d5_2(2, onCheckAll)
                        impl.o0(onClick)
                    }
                    a9.b(
                        checkAllText, lk.c_2.t(emptyModifier, onClick as vc.a_2), checkAllColor, 0L, 0L, null, null,
                        0L, 0, false, 0, 0, null, checkAllStyle, impl, 0, 0, 131064,
                    )
                } else {
                    impl.d0(-481354827)
                }
                impl.p(false)
                impl.p(true)
                if (tasks.isEmpty()) {
                    impl.d0(168807067)
                    val emptyColumnModifier =
                        e0.c_2.D(
                            lk.c_2.v(d2_2.d(emptyModifier, 1.0f), null, 0L, null, impl, 7),
                            horizontalPadding,
                            12f,
                        )
                    val emptyPolicy = e0.u_2.a(e0.h_2.g(4f), s1.c_2.m, impl, 6)
                    val emptyHash = impl.T
                    val emptyKeyHash = (emptyHash xor (emptyHash ushr 32)).toInt()
                    val emptyLocals = impl.l()
                    val emptyNodeModifier = s1.a_2.c(impl, emptyColumnModifier)
                    impl.h0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.r0()
                    }
                    e1.v_2.H(impl, emptyPolicy, setMeasurePolicy)
                    e1.v_2.H(impl, emptyLocals, setLocals)
                    x0.l_2.j(emptyKeyHash, impl, setKeyHash, impl, applyKeyHash)
                    e1.v_2.H(impl, emptyNodeModifier, setModifier)
                    a9.b(
                        n9.b_2.C(impl, R.string.empty_complete_task_list_title), null, vk.k.a(impl).h, 0L, 0L, null,
                        null, 0L, 0, false, 0, 0, null, vk.k.c(impl).e, impl, 0, 0, 131066,
                    )
                    a9.b(
                        n9.b_2.C(impl, R.string.empty_complete_task_list_description), null, vk.k.a(impl).n, 0L, 0L,
                        null, null, 0L, 0, false, 0, 0, null, vk.k.c(impl).f, impl, 0, 0, 131066,
                    )
                    impl.p(true)
                    impl.p(false)
                } else {
                    impl.d0(169587399)
                    // Each task gets its own remembered click wrapper, l5_2(6, onTaskClick, task).
                    // It is rebuilt when impl.f reports the task changed or the onTaskClick slot
                    // (bits 10-12) reads 2048.
                    for (task in tasks as List<zh.a_2>) {
                        val taskClickChanged = (dirty and 0x1c00) == 2048
                        val invalid = impl.f(task) or taskClickChanged
                        var onClick = impl.Q()
                        if (invalid || onClick == emptyValue) {
                            onClick = l5_2(6, onTaskClick, task)
                            impl.o0(onClick)
                        }
                        zh.b_2.a(task, lk.c_2.t(emptyModifier, onClick as vc.a_2), impl, 0)
                    }
                    impl.p(false)
                }
                impl.p(true)
            } else {
                impl.W()
            }
            impl.t()?.d = m1_2(showCheckAll, tasks, onCheckAll, onTaskClick, modifier, changed)
        }

        /**
         * Statistics block: a header with title and check-all link, a card row of three
         * StatisticItem cells, then a TaskHeatmap card fed stats.d and stats.f. onCheckAll holds
         * the first slot, so (dirty and 0xe) == 4 marks it changed.
         */
        @JvmStatic
        fun DataStatisticsSection(
            onCheckAll: vc.a_2,
            stats: ci.h_2,
            modifier: s1.r_2,
            composer: e1.p_2,
            changed: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(973367188)
            var dirty = if ((changed and 6) == 0) (if (impl.h(onCheckAll)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.f(stats)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.f(modifier)) 256 else 128)
            }
            if (impl.T(dirty and 1, (dirty and 0x93) != 146)) {
                val horizontalPadding = 16f
                val sectionModifier =
                    d2_2.d(e0.c_2.G(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10), 1.0f)
                val horizontalAlignment = s1.c_2.n
                val spacing = 8f
                val columnPolicy = e0.u_2.a(e0.h_2.g(spacing), horizontalAlignment, impl, 54)
                val columnHash = impl.T
                val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocals = impl.l()
                val columnModifier = s1.a_2.c(impl, sectionModifier)
                val nodeFactory = s2.g_2.b
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                val setMeasurePolicy = s2.g_2.f
                e1.v_2.H(impl, columnPolicy, setMeasurePolicy)
                val setLocals = s2.g_2.e
                e1.v_2.H(impl, columnLocals, setLocals)
                val setKeyHash = s2.g_2.g
                e1.v_2.x(impl, columnKeyHash, setKeyHash)
                val applyKeyHash = s2.g_2.h
                e1.v_2.D(impl, applyKeyHash)
                val setModifier = s2.g_2.d
                e1.v_2.H(impl, columnModifier, setModifier)
                val emptyModifier = s1.o_2.b
                val headerModifier = d2_2.d(emptyModifier, 1.0f)
                val verticalAlignment = s1.c_2.k
                val headerPolicy = w1_2.a(e0.h_2.g(20f), verticalAlignment, impl, 54)
                val headerHash = impl.T
                val headerKeyHash = (headerHash xor (headerHash ushr 32)).toInt()
                val headerLocals = impl.l()
                val headerNodeModifier = s1.a_2.c(impl, headerModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, headerPolicy, setMeasurePolicy)
                e1.v_2.H(impl, headerLocals, setLocals)
                x0.l_2.j(headerKeyHash, impl, setKeyHash, impl, applyKeyHash)
                e1.v_2.H(impl, headerNodeModifier, setModifier)
                val title = n9.b_2.C(impl, R.string.data_statistics_title)
                val typographyLocal = vk.p_2.a
                val titleStyle = (impl.j(typographyLocal) as vk.j_2).c
                val colorsLocal = vk.p_2.b
                val titleColor = (impl.j(colorsLocal) as vk.d_2).h
                a9.b(
                    title, i_2.I(emptyModifier, 1.0f), titleColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle, impl, 0, 0, 131064,
                )
                val checkAllText = n9.b_2.C(impl, R.string.check_all)
                val checkAllStyle = (impl.j(typographyLocal) as vk.j_2).g
                val checkAllColor = (impl.j(colorsLocal) as vk.d_2).d
                val callbackChanged = (dirty and 0xe) == 4
                var onClick = impl.Q()
                if (callbackChanged || onClick == e1.o_2.a) {
                    onClick = d5_2(4, onCheckAll)
                    impl.o0(onClick)
                }
                a9.b(
                    checkAllText, lk.c_2.t(emptyModifier, onClick as vc.a_2), checkAllColor, 0L, 0L, null, null, 0L,
                    0, false, 0, 0, null, checkAllStyle, impl, 0, 0, 131064,
                )
                impl.p(true)
                val cardModifier = lk.c_2.v(d2_2.d(emptyModifier, 1.0f), null, 0L, null, impl, 7)
                val cardPadding = 12f
                val statsRowModifier = e0.c_2.D(cardModifier, horizontalPadding, cardPadding)
                val statsRowPolicy = w1_2.a(e0.h_2.g(cardPadding), s1.c_2.j, impl, 54)
                val statsRowHash = impl.T
                val statsRowKeyHash = (statsRowHash xor (statsRowHash ushr 32)).toInt()
                val statsRowLocals = impl.l()
                val statsRowNodeModifier = s1.a_2.c(impl, statsRowModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, statsRowPolicy, setMeasurePolicy)
                e1.v_2.H(impl, statsRowLocals, setLocals)
                x0.l_2.j(statsRowKeyHash, impl, setKeyHash, impl, applyKeyHash)
                e1.v_2.H(impl, statsRowNodeModifier, setModifier)
                val totalDaysTitle = n9.b_2.C(impl, R.string.complete_task_days_in_total)
                val totalDays = stats.a
                // totalDays is both the plural quantity and the single format argument of
                // how_many_times_format. survivalDays below is used the same way with
                // time_format_for_days.
                StatisticItem(
                    totalDaysTitle,
                    n9.b_2.z(R.plurals.how_many_times_format, totalDays, arrayOf<Any?>(totalDays), impl),
                    i_2.I(emptyModifier, 1.0f), null, null, impl, 0,
                )
                StatisticItem(
                    n9.b_2.C(impl, R.string.already_complete_task_count_title),
                    n9.b_2.B(R.string.count_format, arrayOf<Any?>(stats.b), impl), i_2.I(emptyModifier, 1.0f), null,
                    null, impl, 0,
                )
                val survivalTitle = n9.b_2.C(impl, R.string.continuous_survival)
                val survivalDays = stats.c
                StatisticItem(
                    survivalTitle,
                    n9.b_2.z(R.plurals.time_format_for_days, survivalDays, arrayOf<Any?>(survivalDays), impl),
                    i_2.I(emptyModifier, 1.0f), null, null, impl, 0,
                )
                impl.p(true)
                // TaskHeatmap gets changed 0 and defaults 8. Its composing path replaces the 0L
                // color with the theme's d color.
                TaskHeatmap(
                    e0.c_2.D(lk.c_2.v(d2_2.d(emptyModifier, 1.0f), null, 0L, null, impl, 7), cardPadding, spacing),
                    stats.d, stats.f, 0L, impl, 0, 8,
                )
                impl.p(true)
            } else {
                impl.W()
            }
            impl.t()?.d = c2_2(onCheckAll, stats, modifier, changed)
        }

        /**
         * Countdown banner: a background column holding a row of the formatted title and a close
         * icon, above the description. The value shown in the title is read from a remembered
         * state that an effect keyed on time drives.
         */
        @JvmStatic
        fun CountdownBanner(
            time: Long,
            format: String,
            description: String,
            onClose: vc.a_2,
            modifier: s1.r_2,
            composer: e1.p_2,
            changed: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(698383541)
            val dirty = changed or (if (impl.e(time)) 4 else 2) or (if (impl.f(format)) 32 else 16) or
                (if (impl.f(description)) 256 else 128) or (if (impl.h(onClose)) 2048 else 1024)
            if (impl.T(dirty and 1, (dirty and 0x2493) != 9362)) {
                val context = impl.j(m0_2.b) as Context
                var displayedValue = impl.Q()
                val emptyValue = e1.o_2.a
                // displayedState is created only on the first composition, from the first time
                // value. Later values of time reach it only through the effect below.
                if (displayedValue == emptyValue) {
                    displayedValue = l1_2(time)
                    impl.o0(displayedValue)
                }
                val displayedState = displayedValue as l1_2
                var elapsedValue = impl.Q()
                if (elapsedValue == emptyValue) {
                    elapsedValue = l1_2(0L)
                    impl.o0(elapsedValue)
                }
                val elapsedState = elapsedValue as l1_2
                // The effect object a0.d1_2 is rebuilt when the time slot reads 4. It is then
                // handed to e1.v_2.f with time as its key, together with the elapsed and displayed
                // states it works on.
                val timeChanged = (dirty and 0xe) == 4
                var effect = impl.Q()
                if (timeChanged || effect == emptyValue) {
                    effect = a0.d1_2(time, elapsedState, displayedState, null)
                    impl.o0(effect)
                }
                e1.v_2.f(impl, time, effect as vc.p_2)
                val bannerModifier =
                    e0.c_2.D(
                        lk.c_2.v(d2_2.d(modifier, 1.0f), (impl.j(vk.p_2.d) as vk.i_2).a, 0L, null, impl, 6),
                        12f,
                        8f,
                    )
                val columnPolicy = e0.u_2.a(e0.h_2.g(4f), s1.c_2.m, impl, 6)
                val columnHash = impl.T
                val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocals = impl.l()
                val columnModifier = s1.a_2.c(impl, bannerModifier)
                val nodeFactory = s2.g_2.b
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                val setMeasurePolicy = s2.g_2.f
                e1.v_2.H(impl, columnPolicy, setMeasurePolicy)
                val setLocals = s2.g_2.e
                e1.v_2.H(impl, columnLocals, setLocals)
                val setKeyHash = s2.g_2.g
                e1.v_2.x(impl, columnKeyHash, setKeyHash)
                val applyKeyHash = s2.g_2.h
                e1.v_2.D(impl, applyKeyHash)
                val setModifier = s2.g_2.d
                e1.v_2.H(impl, columnModifier, setModifier)
                val rowPolicy = w1_2.a(e0.h_2.g(16f), s1.c_2.j, impl, 6)
                val rowHash = impl.T
                val rowKeyHash = (rowHash xor (rowHash ushr 32)).toInt()
                val rowLocals = impl.l()
                val emptyModifier = s1.o_2.b
                val rowModifier = s1.a_2.c(impl, emptyModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, rowPolicy, setMeasurePolicy)
                e1.v_2.H(impl, rowLocals, setLocals)
                x0.l_2.j(rowKeyHash, impl, setKeyHash, impl, applyKeyHash)
                e1.v_2.H(impl, rowModifier, setModifier)
                val locale = Locale.getDefault()
                // The title fills format with ll.h_2.b(context, displayedState.h()) using the
                // default locale, so it is formatted again whenever the displayed value changes.
                val title = String.format(locale, format, ll.h_2.b(context, displayedState.h()))
                val typographyLocal = vk.p_2.a
                val titleStyle = (impl.j(typographyLocal) as vk.j_2).g
                val colorsLocal = vk.p_2.b
                val titleColor = (impl.j(colorsLocal) as vk.d_2).h
                if (!(1.0f > 0.0)) {
                    f0.a_2.a("invalid weight; must be greater than zero")
                }
                a9.b(
                    title, i1_2(true, 1.0f), titleColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    impl, 0, 0, 131064,
                )
                val closeIcon = m7.g0_2.w(R.drawable.icon_close, 0, impl)
                val closeLabel = n9.b_2.C(impl, R.string.close)
                // onClose owns bits 10-12, so 2048 there means the remembered d5_2 wrapper must be
                // rebuilt.
                val closeChanged = (dirty and 0x1c00) == 2048
                var onCloseClick = impl.Q()
                if (closeChanged || onCloseClick == emptyValue) {
                    onCloseClick = d5_2(5, onClose)
                    impl.o0(onCloseClick)
                }
                v3_2.a(
                    closeIcon, closeLabel, lk.c_2.t(emptyModifier, onCloseClick as vc.a_2),
                    (impl.j(colorsLocal) as vk.d_2).h, impl, 8, 0,
                )
                impl.p(true)
                val descriptionStyle = (impl.j(typographyLocal) as vk.j_2).h
                a9.b(
                    description, null, (impl.j(colorsLocal) as vk.d_2).n, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                    null, descriptionStyle, impl, dirty shr 6 and 0xe, 0, 131066,
                )
                impl.p(true)
            } else {
                impl.W()
            }
            impl.t()?.d = ci.n_2(time, format, description, onClose, modifier, changed)
        }

        /**
         * Shows content in a popup placed by a y0.i_2 built from alignment and offsetProvider. Bit
         * 3 of changed chooses how offsetProvider is compared: impl.f when clear, impl.h when set.
         * The remembered position provider is rebuilt when the alignment slot reads 32, the
         * provider slot reads 4, or bit 3 is set and the composer reports a change.
         */
        @JvmStatic
        fun HandlePopup(
            offsetProvider: y0.j_2,
            alignment: s1.e_2,
            content: m1.c_2,
            composer: e1.p_2,
            changed: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(-1090171650)
            var dirty =
                if ((changed and 6) == 0) {
                    (if (if ((changed and 8) == 0) impl.f(offsetProvider) else impl.h(offsetProvider)) 4 else 2) or
                        changed
                } else {
                    changed
                }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.f(alignment)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.h(content)) 256 else 128)
            }
            if (impl.T(dirty and 1, (dirty and 0x93) != 146)) {
                val invalid = ((dirty and 0x70) == 32) or
                    ((dirty and 0xe) == 4 || (dirty and 8) != 0 && impl.f(offsetProvider))
                var positionProvider = impl.Q()
                if (invalid || positionProvider == e1.o_2.a) {
                    positionProvider = y0.i_2(alignment, offsetProvider)
                    impl.o0(positionProvider)
                }
                // dirty shl 3 and 0x1c00 moves the content slot from bits 7-9 to bits 10-12, where
                // t3.k.a reads it. 0x180 fills the slot before it.
                t3.k.a(
                    positionProvider as y0.i_2, null, t3.a0_2(false, t3.b0_2.Inherit, false), content, impl,
                    (dirty shl 3 and 0x1c00) or 0x180, 2,
                )
            } else {
                impl.W()
            }
            impl.t()?.d = c2_2(offsetProvider, alignment, content, changed, 16)
        }

        /**
         * Core of a lazy list. Two dirty words hold the slots: modifier through
         * horizontalAlignment in the first, the arrangements, vertical alignment and content in
         * the second. Bits 0x200, 0x400, 0x800 and 0x1000 of defaults turn the matching alignment
         * or arrangement into null. From these it remembers an item provider, a semantics state, a
         * coroutine scope and a measure policy, each rebuilt only when one of its inputs changes.
         */
        @JvmStatic
        fun LazyListLayout(
            modifier: s1.r_2,
            state: g0.y_2,
            contentPadding: q1_2,
            isVertical: Boolean,
            flingBehavior: g1_2,
            userScrollEnabled: Boolean,
            overscrollEffect: y.i_2,
            horizontalAlignment: s1.d_2?,
            verticalArrangement: e0.g_2?,
            verticalAlignment: s1.i_2?,
            horizontalArrangement: e0.e_2?,
            content: l_2,
            composer: e1.p_2,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(924924659)
            var dirty = if ((changed and 6) == 0) (if (impl.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.f(contentPadding)) 256 else 128)
            }
            // This slot always compares the constant false, which is also passed as the matching
            // measure input.
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.g(false)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.g(isVertical)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (impl.f(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (impl.g(userScrollEnabled)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (impl.f(overscrollEffect)) 8388608 else 4194304)
            }
            // This slot has no argument behind it and is always marked 0x2000000. The 0xf1ffffff
            // mask later clears it from flags.
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or 0x2000000
            }
            val alignmentDefault = defaults and 0x200
            var horizontalAlignmentValue = horizontalAlignment
            if (alignmentDefault != 0) {
                // A defaulted horizontalAlignment marks its slot with both bits (0x30000000),
                // which the xor checks below never count as changed. The value itself becomes null
                // on the composing path.
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (impl.f(horizontalAlignment)) 536870912 else 268435456)
            }
            val verticalArrangementDefault = defaults and 0x400
            var dirty1 =
                if (verticalArrangementDefault != 0) {
                    changed1 or 6
                } else if ((changed1 and 6) == 0) {
                    changed1 or (if (impl.f(verticalArrangement)) 4 else 2)
                } else {
                    changed1
                }
            val verticalAlignmentDefault = defaults and 0x800
            if (verticalAlignmentDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (impl.f(verticalAlignment)) 32 else 16)
            }
            val horizontalArrangementDefault = defaults and 0x1000
            if (horizontalArrangementDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (impl.f(horizontalArrangement)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (impl.h(content)) 2048 else 1024)
            }
            var verticalArrangementValue = verticalArrangement
            var verticalAlignmentValue = verticalAlignment
            var horizontalArrangementValue = horizontalArrangement
            if (impl.T(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x493) != 1170)) {
                impl.Y()
                val flags: Int
                if ((changed and 1) != 0 && !impl.C()) {
                    impl.W()
                    // 0xf1ffffff clears bits 25-27, the slot marked with 0x2000000 above, in both
                    // branches.
                    flags = dirty and 0xf1ffffff.toInt()
                } else {
                    flags = dirty and 0xf1ffffff.toInt()
                    if (alignmentDefault != 0) {
                        horizontalAlignmentValue = null
                    }
                    if (verticalArrangementDefault != 0) {
                        verticalArrangementValue = null
                    }
                    if (verticalAlignmentDefault != 0) {
                        verticalAlignmentValue = null
                    }
                    if (horizontalArrangementDefault != 0) {
                        horizontalArrangementValue = null
                    }
                }
                impl.q()
                val stateFlags = flags shr 3
                val stateBits = stateFlags and 0xe
                val providerFlags = stateBits or (dirty1 shr 6 and 0x70)
                val latestContent = e1.v_2.F(content, impl)
                // Slot test used throughout, for slot bits s: ((s xor 6) > 4 and the composer
                // reports a change) or (s and 6) == 4. For s = 0 the xor gives 6, so the composer
                // is asked. s = 4 always invalidates. s = 2 gives 4 and 2, and s = 6 gives 0 and
                // 6, so neither ever does.
                val providerInvalid =
                    ((providerFlags and 0xe) xor 6) > 4 && impl.f(state) || (providerFlags and 6) == 4
                var itemProvider = impl.Q()
                val emptyValue = e1.o_2.a
                if (providerInvalid || itemProvider == emptyValue) {
                    // Builds the provider from two derived states with policy e1.h_2.e: one over
                    // the latest content, and one over that state, the list state and fresh
                    // intervals. w5_2 wraps the provider state's value getter, so readers of
                    // providerProperty see the current provider.
                    val intervals = g0.d_2()
                    intervals.a = k1_2(Int.MAX_VALUE)
                    intervals.b = k1_2(Int.MAX_VALUE)
                    val stateClass = y2_2::class.java
                    val policy = e1.h_2.e
                    val latestContentState = e1.v_2.r(policy, a1.k1_2(latestContent, 4))
                    val providerState = e1.v_2.r(policy, a0.l_2(latestContentState, state, intervals, 8))
                    itemProvider = w5_2(0, 5, stateClass, providerState, "value", "getValue()Ljava/lang/Object;")
                    impl.o0(itemProvider)
                }
                val providerProperty = itemProvider as cd.r_2
                // flags shr 9 moves isVertical from bits 13-15 down to bits 4-6. scrollFlags then
                // carries the state slot in bits 1-3 and isVertical in bits 4-6 for the semantics
                // check.
                val paddingFlags = flags shr 9
                val scrollFlags = stateBits or (paddingFlags and 0x70)
                val stateInvalid = ((scrollFlags and 0xe) xor 6) > 4 && impl.f(state) || (scrollFlags and 6) == 4
                val semanticsInvalid =
                    (((scrollFlags and 0x70) xor 0x30) > 32 && impl.g(isVertical) || (scrollFlags and 0x30) == 32) or
                        stateInvalid
                var semanticsState = impl.Q()
                if (semanticsInvalid || semanticsState == emptyValue) {
                    semanticsState = g0.e_2(state, isVertical)
                    impl.o0(semanticsState)
                }
                val layoutSemanticsState = semanticsState as b1_2
                var scopeValue = impl.Q()
                if (scopeValue == emptyValue) {
                    scopeValue = e1.v_2.p(impl)
                    impl.o0(scopeValue)
                }
                val coroutineScope = scopeValue as a0_2
                val graphicsContext = impl.j(t2.l1_2.g) as z1.a0_2
                // Prefetch uses o1_2.a unless the t2.l1_2.v local is true, in which case null is
                // passed.
                val prefetch: p0_2? = if (!(impl.j(t2.l1_2.v) as Boolean)) o1_2.a else null
                val shifted1 = dirty1 shl 18
                // measureFlags lines up each measure-policy input at its own slot. state,
                // contentPadding, the constant false and isVertical keep their positions through
                // flags and 0xfff0. horizontalAlignment comes from paddingFlags into bits 19-21,
                // and the three dirty1 slots shift into bits 22-30. The check below applies the
                // xor rule to each slot and also asks the composer about graphicsContext and
                // prefetch.
                val measureFlags = (flags and 0xfff0) or (paddingFlags and 0x380000) or (shifted1 and 0x1c00000) or
                    (shifted1 and 0xe000000) or (dirty1 shl 27 and 0x70000000)
                val policyInvalid =
                    (((measureFlags and 0x70) xor 0x30) > 32 && impl.f(state) || (measureFlags and 0x30) == 32) or
                        (
                            ((measureFlags and 0x380) xor 0x180) > 256 && impl.f(contentPadding) ||
                                (measureFlags and 0x180) == 256
                            ) or
                        (((measureFlags and 0x1c00) xor 0xc00) > 2048 && impl.g(false) || (measureFlags and 0xc00) == 2048) or
                        (
                            ((0xe000 and measureFlags) xor 0x6000) > 16384 && impl.g(isVertical) ||
                                (measureFlags and 0x6000) == 16384
                            ) or
                        impl.d(0) or
                        (
                            ((measureFlags and 0x380000) xor 0x180000) > 1048576 && impl.f(horizontalAlignmentValue) ||
                                (measureFlags and 0x180000) == 1048576
                            ) or
                        (
                            ((measureFlags and 0x1c00000) xor 0xc00000) > 8388608 && impl.f(verticalAlignmentValue) ||
                                (measureFlags and 0xc00000) == 8388608
                            ) or
                        (
                            ((measureFlags and 0xe000000) xor 0x6000000) > 67108864 &&
                                impl.f(horizontalArrangementValue) ||
                                (measureFlags and 0x6000000) == 67108864
                            ) or
                        (
                            ((measureFlags and 0x70000000) xor 0x30000000) > 536870912 &&
                                impl.f(verticalArrangementValue) ||
                                (measureFlags and 0x30000000) == 536870912
                            ) or
                        impl.f(graphicsContext) or impl.f(prefetch)
                var measurePolicy = impl.Q()
                if (policyInvalid || measurePolicy == emptyValue) {
                    measurePolicy = g0.n_2(
                        state, isVertical, contentPadding, providerProperty, verticalArrangementValue,
                        horizontalArrangementValue, coroutineScope, graphicsContext, prefetch, horizontalAlignmentValue,
                        verticalAlignmentValue,
                    )
                    impl.o0(measurePolicy)
                }
                val layoutMeasurePolicy = measurePolicy as l0_2
                val orientation = if (isVertical) i2_2.Vertical else i2_2.Horizontal
                val scrollSemanticsModifier: s1.r_2
                // With scrolling enabled, a remembered g0.f_2 built on state adds scroll semantics
                // for the orientation. With it disabled, the empty modifier is used inside its own
                // keyed group.
                if (userScrollEnabled) {
                    impl.d0(-2077147368)
                    val modifierInvalid =
                        (((stateFlags and 0xe) xor 6) > 4 && impl.f(state) || (stateFlags and 6) == 4) or impl.d(0)
                    var scrollSemantics = impl.Q()
                    if (modifierInvalid || scrollSemantics == emptyValue) {
                        scrollSemantics = g0.f_2(state)
                        impl.o0(scrollSemantics)
                    }
                    scrollSemanticsModifier = i0.o_2.m(scrollSemantics as g0.f_2, state.o, orientation)
                    impl.p(false)
                } else {
                    impl.d0(-2076718545)
                    impl.p(false)
                    scrollSemanticsModifier = s1.o_2.b
                }
                // The final chain is applied in this order: the caller's modifier, state.l,
                // state.m, the item-provider semantics from i0.o_2.n, the scroll semantics and
                // state.n.k. y.n_2.q then adds orientation, overscroll, fling behavior and
                // state.g.
                i0.o_2.a(
                    providerProperty,
                    y.n_2.q(
                        i0.o_2.n(
                            modifier.f(state.l).f(state.m), providerProperty, layoutSemanticsState, orientation,
                            userScrollEnabled,
                        ).f(scrollSemanticsModifier).f(state.n.k),
                        state, orientation, overscrollEffect, userScrollEnabled, false, flingBehavior, state.g, null,
                    ),
                    state.p, layoutMeasurePolicy, impl, 0,
                )
            } else {
                impl.W()
            }
            impl.t()?.d = g0.l_2(
                modifier, state, contentPadding, isVertical, flingBehavior, userScrollEnabled, overscrollEffect,
                horizontalAlignmentValue, verticalArrangementValue, verticalAlignmentValue, horizontalArrangementValue,
                content, changed, changed1, defaults,
            )
        }

        /**
         * Grid of rows. For each s0_2 row it draws a label sized through d2_2.t with 30, then a
         * weighted area from e0.c_2.c with 2 spacing both ways, whose content lambda ci.r_2 gets
         * the row, currentDate and color. Bit 0 of defaults swaps in the empty modifier. The color
         * slot is forced to 0x400, and on the composing path colorValue is taken from the theme's
         * d color.
         */
        @JvmStatic
        fun TaskHeatmap(
            modifier: s1.r_2,
            data: rf.b_2,
            currentDate: kotlinx.datetime.LocalDate,
            color: Long,
            composer: e1.p_2,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(-1705740934)
            val modifierDefault = defaults and 1
            var modifierValue = modifier
            var dirty =
                if (modifierDefault != 0) {
                    changed or 6
                } else if ((changed and 6) == 0) {
                    (if (impl.f(modifier)) 4 else 2) or changed
                } else {
                    changed
                }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.f(data)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.h(currentDate)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or 0x400
            }
            var colorValue = color
            if (impl.T(dirty and 1, (dirty and 0x493) != 1170)) {
                impl.Y()
                val emptyModifier = s1.o_2.b
                if ((changed and 1) != 0 && !impl.C()) {
                    impl.W()
                } else {
                    if (modifierDefault != 0) {
                        modifierValue = emptyModifier
                    }
                    colorValue = (impl.j(vk.p_2.b) as vk.d_2).d
                }
                impl.q()
                val columnPolicy = e0.u_2.a(e0.h_2.g(6f), s1.c_2.m, impl, 54)
                val columnHash = impl.T
                val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocals = impl.l()
                val columnModifier = s1.a_2.c(impl, modifierValue)
                val nodeFactory = s2.g_2.b
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, columnPolicy, s2.g_2.f)
                e1.v_2.H(impl, columnLocals, s2.g_2.e)
                e1.v_2.x(impl, columnKeyHash, s2.g_2.g)
                e1.v_2.D(impl, s2.g_2.h)
                e1.v_2.H(impl, columnModifier, s2.g_2.d)
                impl.d0(2114435432)
                // Rows come in data's iteration order inside one group, each as its own row node
                // closed by p(true).
                for (row in data as Iterable<s0_2>) {
                    val rowModifier = d2_2.d(emptyModifier, 1.0f)
                    val verticalAlignment = s1.c_2.k
                    val rowPolicy = w1_2.a(e0.h_2.a, verticalAlignment, impl, 48)
                    val rowHash = impl.T
                    val rowKeyHash = (rowHash xor (rowHash ushr 32)).toInt()
                    val rowLocals = impl.l()
                    val rowNodeModifier = s1.a_2.c(impl, rowModifier)
                    val rowFactory = s2.g_2.b
                    impl.h0()
                    if (impl.S) {
                        impl.k(rowFactory)
                    } else {
                        impl.r0()
                    }
                    e1.v_2.H(impl, rowPolicy, s2.g_2.f)
                    e1.v_2.H(impl, rowLocals, s2.g_2.e)
                    e1.v_2.x(impl, rowKeyHash, s2.g_2.g)
                    e1.v_2.D(impl, s2.g_2.h)
                    e1.v_2.H(impl, rowNodeModifier, s2.g_2.d)
                    val label = row.a
                    val labelStyle = (impl.j(vk.p_2.a) as vk.j_2).l
                    val labelColor = (impl.j(vk.p_2.b) as vk.d_2).n
                    a9.b(
                        label, d2_2.t(emptyModifier, 30f, 0.0f, 2), labelColor, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                        null, labelStyle, impl, 48, 0, 131064,
                    )
                    if (!(1.0f > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightModifier = i1_2(true, 1.0f)
                    val cellSpacing = 2f
                    e0.c_2.c(
                        weightModifier, e0.h_2.g(cellSpacing), e0.h_2.g(cellSpacing), null, 0, 0,
                        m1.d_2.d(1904604804, ci.r_2(row, currentDate, colorValue), impl), impl, 1573296, 56,
                    )
                    impl.p(true)
                }
                impl.p(false)
                impl.p(true)
            } else {
                impl.W()
            }
            impl.t()?.d = t3_2(modifierValue, data, currentDate, colorValue, changed, defaults)
        }

        /**
         * Profile body inside a column scrolled through scrollState. When uiState.f is false it
         * shows the character header and three attribute cards. Then come an early-bird block when
         * uiState.d is not null and a VIP banner when uiState.b is false, the statistics, the
         * achievement and boss-badge walls (again only when uiState.f is false) and the completed
         * tasks. The other sections receive their change flags repacked from dirty and dirty1.
         */
        @JvmStatic
        fun ProfileContent(
            uiState: ci.w_2,
            character: ak.p0_2,
            taskProgress: a4_2,
            onCloseEarlyBird: vc.a_2,
            onTaskClick: vc.p_2,
            onCompleteTasksClick: vc.a_2,
            onDataAnalysisClick: vc.a_2,
            onVipClick: vc.a_2,
            onCheckAll: vc.a_2,
            onBadgeListClick: vc.a_2,
            onEditCharacterClick: vc.a_2,
            windowSizeClass: d1.b_2,
            modifier: s1.r_2,
            scrollState: y.y1_2,
            composer: e1.p_2,
            changed: Int,
            changed1: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(14953408)
            var dirty = if ((changed and 6) == 0) (if (impl.f(uiState)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.f(character)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.f(taskProgress)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.h(onCloseEarlyBird)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.h(onTaskClick)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (impl.h(onCompleteTasksClick)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (impl.h(onDataAnalysisClick)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (impl.h(onVipClick)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (impl.h(onCheckAll)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (impl.h(onBadgeListClick)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (impl.h(onEditCharacterClick)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (impl.f(windowSizeClass)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (impl.f(modifier)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (impl.f(scrollState)) 2048 else 1024)
            }
            if (impl.T(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x493) != 1170)) {
                impl.Y()
                if ((changed and 1) != 0 && !impl.C()) {
                    impl.W()
                }
                impl.q()
                val scrollModifier = y.n_2.s(modifier.f(d2_2.c), scrollState, 14)
                val spacing = 16f
                val contentModifier = e0.c_2.G(scrollModifier, 0.0f, 0.0f, 0.0f, spacing, 7)
                val horizontalAlignment = s1.c_2.n
                val columnPolicy = e0.u_2.a(e0.h_2.c, horizontalAlignment, impl, 48)
                val columnHash = impl.T
                val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocals = impl.l()
                val columnModifier = s1.a_2.c(impl, contentModifier)
                val nodeFactory = s2.g_2.b
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                val setMeasurePolicy = s2.g_2.f
                e1.v_2.H(impl, columnPolicy, setMeasurePolicy)
                val setLocals = s2.g_2.e
                e1.v_2.H(impl, columnLocals, setLocals)
                val setKeyHash = s2.g_2.g
                e1.v_2.x(impl, columnKeyHash, setKeyHash)
                val applyKeyHash = s2.g_2.h
                e1.v_2.D(impl, applyKeyHash)
                val setModifier = s2.g_2.d
                e1.v_2.H(impl, columnModifier, setModifier)
                val hideDetails = uiState.f
                val stats = uiState.c
                val emptyModifier = s1.o_2.b
                if (!hideDetails) {
                    impl.d0(1187417042)
                    // The header's flags repack three slots. character moves from bits 4-6 to 1-3,
                    // onEditCharacterClick moves from dirty1 bits 1-3 to 4-6, and taskProgress
                    // stays at bits 7-9.
                    ii.b0_2.a(
                        character, onEditCharacterClick, taskProgress, null, impl,
                        (dirty shr 3 and 0xe) or (dirty1 shl 3 and 0x70) or (dirty and 0x380), 8,
                    )
                    val rowSpacing = 8f
                    val attributesModifier =
                        d2_2.d(e0.c_2.G(emptyModifier, spacing, rowSpacing, spacing, 0.0f, 8), 1.0f)
                    val attributesPolicy = w1_2.a(e0.h_2.g(rowSpacing), s1.c_2.k, impl, 54)
                    val attributesHash = impl.T
                    val attributesKeyHash = (attributesHash xor (attributesHash ushr 32)).toInt()
                    val attributesLocals = impl.l()
                    val attributesNodeModifier = s1.a_2.c(impl, attributesModifier)
                    impl.h0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.r0()
                    }
                    e1.v_2.H(impl, attributesPolicy, setMeasurePolicy)
                    e1.v_2.H(impl, attributesLocals, setLocals)
                    x0.l_2.j(attributesKeyHash, impl, setKeyHash, impl, applyKeyHash)
                    e1.v_2.H(impl, attributesNodeModifier, setModifier)
                    // Each attribute value goes through toInt() before toString(), so any
                    // fractional part is dropped from the shown number.
                    AttributeCard(
                        R.drawable.strength, 0, impl, n9.b_2.C(impl, R.string.attribute_strength),
                        character.d().toInt().toString(), i_2.I(emptyModifier, 1.0f),
                    )
                    AttributeCard(
                        R.drawable.intelligence, 0, impl, n9.b_2.C(impl, R.string.attribute_intelligence),
                        character.c().toInt().toString(), i_2.I(emptyModifier, 1.0f),
                    )
                    AttributeCard(
                        R.drawable.agility, 0, impl, n9.b_2.C(impl, R.string.attribute_agility),
                        character.b().toInt().toString(), i_2.I(emptyModifier, 1.0f),
                    )
                    impl.p(true)
                } else {
                    impl.d0(1179441176)
                }
                impl.p(false)
                // Shown while uiState.d is not null. The content lambda ci.s_2 gets uiState and
                // onCloseEarlyBird.
                p1_2.d(
                    uiState.d != null, emptyModifier, null, null, null,
                    m1.d_2.d(1372915122, ci.s_2(0, uiState, onCloseEarlyBird), impl), impl, 1573254, 28,
                )
                // Shown while uiState.b is false. The content lambda b1.g1_2 wraps onVipClick.
                p1_2.d(
                    !uiState.b, emptyModifier, null, null, null, m1.d_2.d(-50792293, b1.g1_2(1, onVipClick), impl),
                    impl, 1573254, 28,
                )
                val statsModifier = e0.c_2.G(emptyModifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                // shifted moves onDataAnalysisClick from bits 19-21 down to bits 1-3, the
                // onCheckAll slot of DataStatisticsSection. 0x180 fills its modifier slot.
                val shifted = dirty shr 18
                DataStatisticsSection(onDataAnalysisClick, stats, statsModifier, impl, (shifted and 0xe) or 0x180)
                if (!uiState.f) {
                    impl.d0(1189865453)
                    val achievementsModifier = e0.c_2.G(emptyModifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                    // windowSizeClass keeps bits 4-6 from dirty1. onCheckAll moves from dirty bits
                    // 25-27, shifted by 18, into bits 7-9, and 0xc00 fills the modifier slot.
                    AchievementWallSection(
                        stats.e, windowSizeClass, onCheckAll, achievementsModifier, impl,
                        (dirty1 and 0x70) or 0xc00 or (shifted and 0x380),
                    )
                    // dirty shr 24 and 0x70 moves onBadgeListClick from bits 28-30 to bits 4-6,
                    // the onCheckAll slot of BossBadgeWallSection. 0x180 fills the modifier slot.
                    BossBadgeWallSection(
                        (dirty shr 24 and 0x70) or 0x180, impl, uiState.e,
                        e0.c_2.G(emptyModifier, 0.0f, spacing, 0.0f, 0.0f, 13), onBadgeListClick,
                    )
                } else {
                    impl.d0(1179441176)
                }
                impl.p(false)
                // onCompleteTasksClick moves from bits 16-18 (shift right 9) to bits 7-9, and
                // onTaskClick from bits 13-15 (shift right 3) to bits 10-12. 0x6000 fills the
                // modifier slot.
                CompletedTaskSection(
                    uiState.g, uiState.a, onCompleteTasksClick, onTaskClick,
                    e0.c_2.G(emptyModifier, 0.0f, spacing, 0.0f, 0.0f, 13), impl,
                    (dirty shr 9 and 0x380) or 0x6000 or (dirty shr 3 and 0x1c00),
                )
                impl.p(true)
            } else {
                impl.W()
            }
            impl.t()?.d = ci.j_2(
                uiState, character, taskProgress, onCloseEarlyBird, onTaskClick, onCompleteTasksClick,
                onDataAnalysisClick, onVipClick, onCheckAll, onBadgeListClick, onEditCharacterClick, windowSizeClass,
                modifier, scrollState, changed, changed1,
            )
        }

        /**
         * Screen entry. It resolves the view model, starts its load effect, collects uiState from
         * the view model's h, and ties a scroll state from its g back to the view model. It also
         * remembers a flag for the character-edit dialog. The edit-character click handed to
         * ProfileContent only opens that dialog; navigation happens from the dialog through
         * ci.m_2.
         */
        @JvmStatic
        fun ProfileScreen(
            navigateToCharacterEditScreen: vc.a_2,
            character: ak.p0_2,
            taskProgress: a4_2,
            navigateToTaskDetailScreen: vc.p_2,
            navigateToCompleteTaskListScreen: vc.a_2,
            navigateToVipScreen: vc.a_2,
            navigateToBadgeListScreen: vc.a_2,
            navigateToDataAnalysis: vc.a_2,
            viewModel: z_2?,
            windowSizeClass: d1.b_2,
            checkAll: vc.a_2,
            composer: e1.p_2,
            changed: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(224553323)
            val base = changed or (if (impl.h(navigateToCharacterEditScreen)) 4 else 2)
            val dirty = base or (if (impl.f(character)) 32 else 16) or (if (impl.f(taskProgress)) 256 else 128) or
                (if (impl.h(navigateToTaskDetailScreen)) 2048 else 1024) or
                (if (impl.h(navigateToCompleteTaskListScreen)) 16384 else 8192) or
                (if (impl.h(navigateToVipScreen)) 131072 else 65536) or
                (if (impl.h(navigateToBadgeListScreen)) 1048576 else 524288) or
                (if (impl.h(navigateToDataAnalysis)) 8388608 else 4194304) or 0x10000000
            val windowSizeBits = if (impl.f(windowSizeClass)) 4 else 2
            val dirty1 = (if (impl.h(checkAll)) 32 else 16) or windowSizeBits
            val viewModelValue: z_2?
            if (impl.T(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirty1 and 0x13) != 18)) {
                impl.Y()
                val resolvedViewModel: z_2
                val flags: Int
                if ((changed and 1) != 0 && !impl.C()) {
                    impl.W()
                    flags = dirty and 0x8fffffff.toInt()
                    // The passed viewModel is cast to non-null z_2 and used as it is, so a null
                    // value throws here.
                    resolvedViewModel = viewModel as z_2
                } else {
                    impl.d0(-1614864554)
                    // Otherwise the view model is resolved through Koin, with the owner from
                    // e6.a_2.a(impl) and its default creation extras. A null owner throws
                    // IllegalStateException, and the viewModel argument is not used on this path.
                    val owner = e6.a_2.a(impl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = CreationExtrasExtKt.defaultExtras(owner)
                    val scope = KoinApplicationKt.currentKoinScope(impl, 0)
                    val resolved = GetViewModelKt.resolveViewModel(
                        z_2::class, owner.viewModelStore, null, extras, null, scope, null,
                    )
                    impl.p(false)
                    resolvedViewModel = resolved as z_2
                    flags = dirty and 0x8fffffff.toInt()
                }
                impl.q()
                val viewModelChanged = impl.h(resolvedViewModel)
                var loadEffect = impl.Q()
                val emptyValue = e1.o_2.a
                // The load effect b1.v_2 is rebuilt only for a new view model, and it runs under
                // the key Unit.
                if (viewModelChanged || loadEffect == emptyValue) {
                    loadEffect = b1.v_2(resolvedViewModel, null, 3)
                    impl.o0(loadEffect)
                }
                e1.v_2.f(impl, Unit, loadEffect as vc.p_2)
                val uiState = cd.i0_2.p(resolvedViewModel.h, impl)
                val scrollState = y.n_2.o(resolvedViewModel.g, 0, 0, impl)
                val scrollInvalid = impl.f(scrollState) or impl.h(resolvedViewModel)
                var scrollEffect = impl.Q()
                if (scrollInvalid || scrollEffect == emptyValue) {
                    scrollEffect = a0.p_2(13, scrollState, resolvedViewModel, null)
                    impl.o0(scrollEffect)
                }
                // Keyed on scrollState, the a0.p_2 effect receives both the scroll state and the
                // view model.
                e1.v_2.f(impl, scrollState, scrollEffect as vc.p_2)
                var dialogValue = impl.Q()
                if (dialogValue == emptyValue) {
                    dialogValue = e1.v_2.A(false)
                    impl.o0(dialogValue)
                }
                // showEditDialog starts false and is remembered across recompositions. a1.k1_2
                // with 3 gives the opener passed to ProfileContent, and with 2 the dismiss
                // callback; both wrap this same state.
                val showEditDialog = dialogValue as e1.d1_2
                if (showEditDialog.value as Boolean) {
                    impl.d0(-1889993398)
                    var onDismiss = impl.Q()
                    if (onDismiss == emptyValue) {
                        onDismiss = a1.k1_2(showEditDialog, 2)
                        impl.o0(onDismiss)
                    }
                    val dismiss = onDismiss as vc.a_2
                    val editChanged = (flags and 0xe) == 4
                    var onEdit = impl.Q()
                    if (editChanged || onEdit == emptyValue) {
                        onEdit = ci.m_2(navigateToCharacterEditScreen, showEditDialog, 0)
                        impl.o0(onEdit)
                    }
                    val edit = onEdit as vc.a_2
                    val saveChanged = impl.h(resolvedViewModel)
                    var onSave = impl.Q()
                    if (saveChanged || onSave == emptyValue) {
                        onSave = x1_2(resolvedViewModel, 13)
                        impl.o0(onSave)
                    }
                    // flags shr 3 and 0xe passes the character slot as the dialog's first slot,
                    // and 0x30 fills the dismiss slot.
                    n9.e_2.a(character, dismiss, edit, onSave as vc.a_2, impl, (flags shr 3 and 0xe) or 0x30)
                } else {
                    impl.d0(-1896009289)
                }
                impl.p(false)
                val state = uiState.value as ci.w_2
                val closeChanged = impl.h(resolvedViewModel)
                var onClose = impl.Q()
                if (closeChanged || onClose == emptyValue) {
                    onClose = ci.v_2(
                        0, resolvedViewModel, z_2::class.java, "onCloseEarlyBirdSectionClick",
                        "onCloseEarlyBirdSectionClick()Lkotlinx/coroutines/Job;", 8, 0,
                    )
                    impl.o0(onClose)
                }
                val closeEarlyBird = onClose as vc.a_2
                var onShowDialog = impl.Q()
                if (onShowDialog == emptyValue) {
                    onShowDialog = a1.k1_2(showEditDialog, 3)
                    impl.o0(onShowDialog)
                }
                val showDialog = onShowDialog as vc.a_2
                // Each mask moves a slot to where ProfileContent reads the same argument.
                // character and taskProgress stay in bits 4-9. The task-detail and complete-list
                // callbacks move up by 3. navigateToDataAnalysis moves from bits 22-24 to 19-21,
                // and navigateToVipScreen up by 6. checkAll moves from dirty1 bits 4-6 to 25-27,
                // and navigateToBadgeListScreen up by 9.
                val shifted = flags shl 3
                ProfileContent(
                    state, character, taskProgress, closeEarlyBird, navigateToTaskDetailScreen,
                    navigateToCompleteTaskListScreen, navigateToDataAnalysis, navigateToVipScreen, checkAll,
                    navigateToBadgeListScreen, showDialog, windowSizeClass, s1.o_2.b, scrollState, impl,
                    (flags and 0x3f0) or (0xe000 and shifted) or (shifted and 0x70000) or (flags shr 3 and 0x380000) or
                        (0x1c00000 and (flags shl 6)) or (dirty1 shl 21 and 0xe000000) or (flags shl 9 and 0x70000000),
                    (dirty1 shl 3 and 0x70) or 0x186,
                )
                viewModelValue = resolvedViewModel
            } else {
                impl.W()
                viewModelValue = viewModel
            }
            impl.t()?.d = ci.p_2(
                navigateToCharacterEditScreen, character, taskProgress, navigateToTaskDetailScreen,
                navigateToCompleteTaskListScreen, navigateToVipScreen, navigateToBadgeListScreen,
                navigateToDataAnalysis, viewModelValue, windowSizeClass, checkAll, changed,
            )
        }

        /**
         * Selection handle. It works out which way the handle points, remembers a semantics object
         * for it, and places the drawing through HandlePopup with an alignment chosen by that
         * direction.
         */
        @JvmStatic
        fun SelectionHandle(
            offsetProvider: y0.j_2,
            isStartHandle: Boolean,
            direction: o3.j_2,
            handlesCrossed: Boolean,
            size: Long,
            handleSize: Float,
            modifier: k0_2,
            composer: e1.p_2,
            changed: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(-466280168)
            var dirty =
                if ((changed and 6) == 0) {
                    (if (if ((changed and 8) == 0) impl.f(offsetProvider) else impl.h(offsetProvider)) 4 else 2) or
                        changed
                } else {
                    changed
                }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.g(isStartHandle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.d(direction.ordinal)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.g(handlesCrossed)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // The size slot is always marked 0x2000 and is cleared from flags again with
                // 0xe000.inv().
                dirty = dirty or 0x2000
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (impl.f(modifier)) 1048576 else 524288)
            }
            var sizeValue = size
            if (impl.T(dirty and 1, (0x82493 and dirty) != 533650)) {
                impl.Y()
                val flags: Int
                if ((changed and 1) != 0 && !impl.C()) {
                    impl.W()
                    flags = dirty and 0xe000.inv()
                } else {
                    flags = dirty and 0xe000.inv()
                    // On the composing path, size is replaced by this constant whatever value was
                    // passed.
                    sizeValue = 9205357640488583168L
                }
                impl.q()
                // For the start handle, pointsLeft is true when the direction is Ltr and the
                // handles are not crossed, or Rtl and crossed; the end handle gets the opposite. A
                // start handle, Rtl, not crossed gives false and alignment s1.a_2.a. The end
                // handle in the same case gives true and s1.a_2.b.
                val pointsLeft: Boolean =
                    if (isStartHandle) {
                        direction == o3.j_2.Ltr && !handlesCrossed || direction == o3.j_2.Rtl && handlesCrossed
                    } else {
                        !(direction == o3.j_2.Ltr && !handlesCrossed || direction == o3.j_2.Rtl && handlesCrossed)
                    }
                val alignment = if (pointsLeft) s1.a_2.b else s1.a_2.a
                val providerBits = flags and 0xe
                // The semantics object is rebuilt when any of these hold: the isStartHandle slot
                // reads 32, the provider slot reads 4, bit 3 is set and impl.h reports a change,
                // or impl.g reports that pointsLeft changed.
                val invalid = ((flags and 0x70) == 32) or
                    (providerBits == 4 || (flags and 8) != 0 && impl.h(offsetProvider)) or impl.g(pointsLeft)
                var semantics = impl.Q()
                if (invalid || semantics == e1.o_2.a) {
                    semantics = io.ktor.http.a_2(offsetProvider, isStartHandle, pointsLeft)
                    impl.o0(semantics)
                }
                val handleModifier = a3.q_2.a(modifier, false, semantics as l_2)
                val viewConfiguration = impl.j(t2.l1_2.s) as o2
                // HandlePopup gets the provider slot bits plus 0x180 for its content slot. The
                // content lambda y0.a_2 carries the view configuration from t2.l1_2.s, the size,
                // pointsLeft, the handle modifier and the provider.
                HandlePopup(
                    offsetProvider, alignment,
                    m1.d_2.d(
                        1365123137,
                        y0.a_2(viewConfiguration, sizeValue, pointsLeft, handleModifier, offsetProvider),
                        impl,
                    ),
                    impl, providerBits or 0x180,
                )
            } else {
                impl.W()
            }
            impl.t()?.d = y0.b_2(
                offsetProvider, isStartHandle, direction, handlesCrossed, sizeValue, handleSize, modifier, changed,
            )
        }

        /**
         * Emits one element sized by y0.c0_2.a and y0.c0_2.b on top of modifier, drawn through
         * s1.a_2.a with wh.b_2(pointsLeft, colorProducer).
         */
        @JvmStatic
        fun SelectionHandleIcon(
            modifier: s1.r_2,
            colorProducer: vc.a_2,
            pointsLeft: Boolean,
            composer: e1.p_2,
            changed: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(2111672474)
            val dirty = (if ((changed and 6) == 0) (if (impl.f(modifier)) 4 else 2) or changed else changed) or
                (if (impl.h(colorProducer)) 32 else 16) or (if (impl.g(pointsLeft)) 256 else 128)
            if (impl.T(dirty and 1, (dirty and 0x93) != 146)) {
                e0.c_2.g(
                    impl,
                    s1.a_2.a(d2_2.p(modifier, y0.c0_2.a, y0.c0_2.b), wh.b_2(pointsLeft, colorProducer)),
                )
            } else {
                impl.W()
            }
            impl.t()?.d = lj.i_2(modifier, colorProducer, pointsLeft, changed)
        }

        /**
         * Cell: a centered column with 4 spacing holding a title and a value text. The last two
         * slots are forced with 0x6c00. The restart object records the spacing and alignment used
         * on the composing path, or the passed alignment when the body is skipped.
         */
        @JvmStatic
        fun StatisticItem(
            title: String,
            value: String,
            modifier: s1.r_2,
            arrangement: e0.g_2?,
            alignment: s1.d_2?,
            composer: e1.p_2,
            changed: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(1314797380)
            val dirty = changed or (if (impl.f(title)) 4 else 2) or (if (impl.f(value)) 32 else 16) or
                (if (impl.f(modifier)) 256 else 128) or 0x6c00
            var arrangementValue = arrangement
            val alignmentValue: s1.d_2?
            if (impl.T(dirty and 1, (dirty and 0x2493) != 9362)) {
                val spacing = e0.h_2.g(4f)
                val horizontalAlignment = s1.c_2.n
                val columnPolicy = e0.u_2.a(spacing, horizontalAlignment, impl, 54)
                val columnHash = impl.T
                val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocals = impl.l()
                val columnModifier = s1.a_2.c(impl, modifier)
                val nodeFactory = s2.g_2.b
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, columnPolicy, s2.g_2.f)
                e1.v_2.H(impl, columnLocals, s2.g_2.e)
                e1.v_2.x(impl, columnKeyHash, s2.g_2.g)
                e1.v_2.D(impl, s2.g_2.h)
                e1.v_2.H(impl, columnModifier, s2.g_2.d)
                val typographyLocal = vk.p_2.a
                val titleStyle = (impl.j(typographyLocal) as vk.j_2).i
                val colorsLocal = vk.p_2.b
                val titleColor = (impl.j(colorsLocal) as vk.d_2).n
                arrangementValue = spacing
                a9.b(
                    title, null, titleColor, 0L, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, impl,
                    dirty and 0xe, 24960, 110586,
                )
                val valueStyle = (impl.j(typographyLocal) as vk.j_2).c
                a9.b(
                    value, null, (impl.j(colorsLocal) as vk.d_2).h, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                    valueStyle, impl, dirty shr 3 and 0xe, 0, 131066,
                )
                impl.p(true)
                alignmentValue = horizontalAlignment
            } else {
                impl.W()
                alignmentValue = alignment
            }
            impl.t()?.d = ci.o_2(title, value, modifier, arrangementValue, alignmentValue, changed, 0)
        }

        /**
         * Banner: a full-width box padded 16 at the sides, styled by y.n_2.f and y.n_2.e with
         * theme colors d and q and the value vk.k.b(impl).b. Inside is a clickable row of the
         * unlock icon, a weighted title and a button label. Only the onClick slot, bits 4-6, is
         * compared, so the skip check compares dirty and 0x13 with 18.
         */
        @JvmStatic
        fun VipUnlockBanner(
            changed: Int,
            composer: e1.p_2,
            modifier: s1.r_2,
            onClick: vc.a_2,
        ) {
            val impl = composer as e1.u_2
            impl.f0(-344870734)
            val dirty = changed or (if (impl.h(onClick)) 32 else 16)
            if (impl.T(dirty and 1, (dirty and 0x13) != 18)) {
                val bannerModifier =
                    y.n_2.e(
                        y.n_2.f(
                            d2_2.d(e0.c_2.E(modifier, 16f, 0.0f, 2), 1.0f), 1f, vk.k.a(impl).d,
                            vk.k.b(impl).b,
                        ),
                        vk.k.a(impl).q,
                        vk.k.b(impl).b,
                    )
                val spacing = 4f
                val paddedModifier = e0.c_2.D(bannerModifier, 12f, spacing)
                val boxPolicy = e0.o_2.d(s1.c_2.a, false)
                val boxHash = impl.T
                val boxKeyHash = (boxHash xor (boxHash ushr 32)).toInt()
                val boxLocals = impl.l()
                val boxModifier = s1.a_2.c(impl, paddedModifier)
                val nodeFactory = s2.g_2.b
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                val setMeasurePolicy = s2.g_2.f
                e1.v_2.H(impl, boxPolicy, setMeasurePolicy)
                val setLocals = s2.g_2.e
                e1.v_2.H(impl, boxLocals, setLocals)
                val setKeyHash = s2.g_2.g
                e1.v_2.x(impl, boxKeyHash, setKeyHash)
                val applyKeyHash = s2.g_2.h
                e1.v_2.D(impl, applyKeyHash)
                val setModifier = s2.g_2.d
                e1.v_2.H(impl, boxModifier, setModifier)
                // 32 in bits 4-6 means a new onClick, which rebuilds the remembered d5_2 wrapper
                // used by the row's click modifier.
                val clickChanged = (dirty and 0x70) == 32
                var onClickValue = impl.Q()
                if (clickChanged || onClickValue == e1.o_2.a) {
                    onClickValue = d5_2(3, onClick)
                    impl.o0(onClickValue)
                }
                val click = onClickValue as vc.a_2
                val emptyModifier = s1.o_2.b
                val rowModifier = lk.c_2.t(emptyModifier, click)
                val verticalAlignment = s1.c_2.k
                val rowPolicy = w1_2.a(e0.h_2.g(spacing), verticalAlignment, impl, 54)
                val rowHash = impl.T
                val rowKeyHash = (rowHash xor (rowHash ushr 32)).toInt()
                val rowLocals = impl.l()
                val rowNodeModifier = s1.a_2.c(impl, rowModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, rowPolicy, setMeasurePolicy)
                e1.v_2.H(impl, rowLocals, setLocals)
                x0.l_2.j(rowKeyHash, impl, setKeyHash, impl, applyKeyHash)
                e1.v_2.H(impl, rowNodeModifier, setModifier)
                y.n_2.b(
                    m7.g0_2.w(R.drawable.unlock, 0, impl), "unlock", d2_2.o(emptyModifier, 36f), null, null, 0.0f,
                    null, impl, 440, 120,
                )
                val title = n9.b_2.C(impl, R.string.become_vip_to_unlock_all_features)
                val titleStyle = vk.k.c(impl).g
                val titleColor = vk.k.a(impl).v
                if (!(1.0f > 0.0)) {
                    f0.a_2.a("invalid weight; must be greater than zero")
                }
                a9.b(
                    title, i1_2(true, 1.0f), titleColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    impl, 0, 0, 131064,
                )
                val buttonText = n9.b_2.C(impl, R.string.check_vip_button)
                val buttonStyle = vk.k.c(impl).g
                a9.b(
                    buttonText, null, vk.k.a(impl).d, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, buttonStyle,
                    impl, 0, 0, 131066,
                )
                impl.p(true)
                impl.p(true)
            } else {
                impl.W()
            }
            impl.t()?.d = ci.k(modifier, onClick, changed, 0)
        }

        /**
         * Writes each entry of map as a string into the SharedPreferences file name in private
         * mode. commit() writes synchronously on the calling thread, and its Boolean result is not
         * checked. Keys already stored but absent from map stay in place.
         */
        @JvmStatic
        fun saveStringMap(
            context: Context,
            name: String,
            map: HashMap<String, String>,
        ) {
            val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
            preferences?.let {
                for (key in map.keys) {
                    preferences.putString(key, map[key])
                }
                preferences.commit()
            }
        }

        /**
         * Passes a copy of arr, so later changes to the caller's array and to the array the
         * receiver gets do not affect each other. A receiver that is not an ig.b_2 ends in
         * error("impossible").
         */
        @JvmStatic
        fun appendAll(
            m: ig.m_2,
            arr: Array<l_2>,
            l: l_2,
        ) {
            (m as? ig.b_2)?.j(
                arr.copyOf(),
                l,
            ) ?: error("impossible")
        }

        /**
         * Translates a modifier chain onto one RemoteViews view. The fold through o5.q_2 fills one
         * holder per concern, with visibility starting at Visible. Sizes, click action, corner
         * radius, padding, content description and visibility are then applied in that order.
         * viewDef.a is the target view id, and viewDef.b selects the simple or complex size path.
         */
        @JvmStatic
        fun applyModifiers(
            translationContext: o5.x1_2,
            views: RemoteViews,
            modifier: m5.n_2,
            viewDef: x0_2,
        ) {
            val context = translationContext.a
            val widthRef = kotlin.jvm.internal.h0_2()
            val heightRef = kotlin.jvm.internal.h0_2()
            val paddingRef = kotlin.jvm.internal.h0_2()
            val cornerRadiusRef = kotlin.jvm.internal.h0_2()
            val visibilityRef = kotlin.jvm.internal.h0_2()
            visibilityRef.a = m5.s_2.Visible
            val actionRef = kotlin.jvm.internal.h0_2()
            val otherRef = kotlin.jvm.internal.h0_2()
            val unsupportedRef = kotlin.jvm.internal.h0_2()
            val semanticsRef = kotlin.jvm.internal.h0_2()
            val collector = o5.q_2(
                actionRef, widthRef, heightRef, context, views, viewDef, paddingRef, visibilityRef, cornerRadiusRef,
                translationContext, unsupportedRef, otherRef, semanticsRef,
            )
            modifier.a(Unit, collector)
            val width = widthRef.a as u_2?
            val height = heightRef.a as o_2?
            val viewId = viewDef.a
            // viewDef.b of -1 takes the simple path: width and height go straight to applyWidth
            // and applyHeight, each only when present.
            if (viewDef.b == -1) {
                if (width != null) {
                    applyWidth(views, width, viewId)
                }
                if (height != null) {
                    applyHeight(views, height, viewId)
                }
            } else {
                // The complex path is rejected on API 31 and later.
                if (Build.VERSION.SDK_INT >= 31) {
                    throw IllegalStateException(
                        "There is currently no valid use case where a complex view is used on Android S",
                    )
                }
                val widthDimension = width?.a
                val heightDimension = height?.a
                // A size stub is inflated only when at least one side is fixed. Its layout follows
                // which sides match (e_2 or z5.d_2): both gives size_match_match, width only
                // size_match_wrap, height only size_wrap_match, and neither size_wrap_wrap.
                if (isFixedSize(widthDimension) || isFixedSize(heightDimension)) {
                    val matchWidth = widthDimension is e_2 || widthDimension is z5.d_2
                    val matchHeight = heightDimension is e_2 || heightDimension is z5.d_2
                    val sizeLayout =
                        if (matchWidth && matchHeight) {
                            R.layout.size_match_match
                        } else if (matchWidth) {
                            R.layout.size_match_wrap
                        } else if (matchHeight) {
                            R.layout.size_wrap_match
                        } else {
                            R.layout.size_wrap_wrap
                        }
                    val sizeViewId = ei.e_2.x(views, translationContext, R.id.sizeViewStub, sizeLayout, null)
                    if (widthDimension is z5.c_2) {
                        // Fixed sizes are converted from dp with applyDimension unit 1
                        // (TypedValue.COMPLEX_UNIT_DIP) and truncated, so 48 dp at density 2.0
                        // sets 96 px. Unknown dimension types throw j0_2(0), as in isFixedSize.
                        views.setInt(
                            sizeViewId, "setWidth",
                            TypedValue.applyDimension(1, widthDimension.a, context.resources.displayMetrics).toInt(),
                        )
                    } else if (!(
                            widthDimension == z5.d_2.a || widthDimension == e_2.a || widthDimension == z5.f_2.a ||
                                widthDimension == null
                            )
                    ) {
                        throw j0_2(0)
                    }
                    if (heightDimension is z5.c_2) {
                        views.setInt(
                            sizeViewId, "setHeight",
                            TypedValue.applyDimension(1, heightDimension.a, context.resources.displayMetrics).toInt(),
                        )
                    } else if (!(
                            heightDimension == z5.d_2.a || heightDimension == e_2.a || heightDimension == z5.f_2.a ||
                                heightDimension == null
                            )
                    ) {
                        throw j0_2(0)
                    }
                }
            }
            val action = actionRef.a as n5.b_2?
            if (action != null) {
                val clickAction = action.a
                // The click target is translationContext.m when set, else this view.
                // translationContext.f selects a fill-in intent over a pending intent. Any failure
                // while building either is logged, and no click handler is set.
                val targetId = translationContext.m ?: viewId
                try {
                    if (translationContext.f) {
                        views.setOnClickFillInIntent(
                            targetId,
                            p5.g_2.d(clickAction, translationContext, targetId, p5.b_2.b),
                        )
                    } else {
                        views.setOnClickPendingIntent(
                            targetId,
                            p5.g_2.e(clickAction, translationContext, targetId, p5.b_2.c),
                        )
                    }
                } catch (e: Throwable) {
                    Log.e("GlanceAppWidget", "Unrecognized Action: $clickAction", e)
                }
            }
            val cornerRadius = cornerRadiusRef.a as z5.g_2?
            if (cornerRadius != null) {
                // Rounded corners are applied only on API 31 and later. Earlier releases log a
                // warning and ignore the radius.
                if (Build.VERSION.SDK_INT >= 31) {
                    o5.p_2.a.a(views, viewId, cornerRadius)
                } else {
                    Log.w("GlanceAppWidget", "Cannot set the rounded corner of views before Api 31.")
                }
            }
            val padding = paddingRef.a as u5.q_2?
            if (padding != null) {
                // Each side is a resource part converted by rh.c_2.d plus a dp part. Start and end
                // fold into left and right by direction: left-to-right adds start to left and end
                // to right, right-to-left the reverse. Left 4 and start 8 in left-to-right give 12
                // dp before the pixel conversion.
                val resources = context.resources
                val leftPadding = padding.a
                val left = rh.c_2.d(leftPadding.b, resources) + leftPadding.a
                val startPadding = padding.b
                val start = rh.c_2.d(startPadding.b, resources) + startPadding.a
                val topPadding = padding.c
                val top = rh.c_2.d(topPadding.b, resources) + topPadding.a
                val rightPadding = padding.d
                val right = rh.c_2.d(rightPadding.b, resources) + rightPadding.a
                val endPadding = padding.e
                val end = rh.c_2.d(endPadding.b, resources) + endPadding.a
                val bottomPadding = padding.f
                val bottom = rh.c_2.d(bottomPadding.b, resources) + bottomPadding.a
                val isRtl = translationContext.c
                val absoluteLeft = left + (if (isRtl) end else start)
                val absoluteRight = right + (if (!isRtl) end else start)
                val displayMetrics = context.resources.displayMetrics
                views.setViewPadding(
                    viewDef.a,
                    TypedValue.applyDimension(1, absoluteLeft, displayMetrics).toInt(),
                    TypedValue.applyDimension(1, top, displayMetrics).toInt(),
                    TypedValue.applyDimension(1, absoluteRight, displayMetrics).toInt(),
                    TypedValue.applyDimension(1, bottom, displayMetrics).toInt(),
                )
            }
            // Any value collected into unsupportedRef makes the call throw ClassCastException,
            // after the size, action, corner and padding settings above were already applied.
            if (unsupportedRef.a != null) {
                throw ClassCastException()
            }
            // The content description is the list stored under v5.c_2.a, joined by r_2.D0. Without
            // semantics or that key, no description is set.
            val semantics = semanticsRef.a as v5.b_2?
            if (semantics != null) {
                val configuration = semantics.a
                val descriptionKey = v5.c_2.a
                val descriptions = configuration.a.get(descriptionKey) as List<*>?
                if (descriptions != null) {
                    views.setContentDescription(viewId, r_2.D0(descriptions, null, null, null, null, 63))
                }
            }
            // Visibility ordinals 0, 1 and 2 map to VISIBLE, INVISIBLE and GONE. Because of the
            // Visible set at the start, views without a visibility modifier are made VISIBLE.
            val visibility =
                when ((visibilityRef.a as m5.s_2).ordinal) {
                    0 -> View.VISIBLE
                    1 -> View.INVISIBLE
                    2 -> View.GONE
                    else -> throw j0_2(0)
                }
            views.setViewVisibility(viewId, visibility)
        }

        /**
         * Before API 31, only z5.f_2.a, e_2.a and z5.d_2.a are accepted and nothing is written;
         * any other value throws IllegalArgumentException. On API 31 and 32 the height is written
         * unless it is z5.f_2.a or z5.d_2.a. From API 33 every value goes through o5.p_2.a.b. So
         * e_2.a on API 32 is written and z5.d_2.a on API 32 is not.
         */
        @JvmStatic
        fun applyHeight(
            views: RemoteViews,
            height: o_2,
            viewId: Int,
        ) {
            val dimension = height.a
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt < 31) {
                val supported = listOf(z5.f_2.a, e_2.a, z5.d_2.a)
                if (!supported.contains(dimension)) {
                    throw IllegalArgumentException(
                        "Using a height of $dimension requires a complex layout before API 31",
                    )
                }
            } else if (sdkInt >= 33 || !listOf(z5.f_2.a, z5.d_2.a).contains(dimension)) {
                o5.p_2.a.b(views, viewId, dimension)
            }
        }

        /**
         * Same rules as applyHeight, for the width, written through o5.p_2.a.c. A fixed width on
         * API 30 throws here, so such views need the size stub path in applyModifiers.
         */
        @JvmStatic
        fun applyWidth(
            views: RemoteViews,
            width: u_2,
            viewId: Int,
        ) {
            val dimension = width.a
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt < 31) {
                val supported = listOf(z5.f_2.a, e_2.a, z5.d_2.a)
                if (!supported.contains(dimension)) {
                    throw IllegalArgumentException(
                        "Using a width of $dimension requires a complex layout before API 31",
                    )
                }
            } else if (sdkInt >= 33 || !listOf(z5.f_2.a, z5.d_2.a).contains(dimension)) {
                o5.p_2.a.c(views, viewId, dimension)
            }
        }

        /**
         * Suspends a producer until its channel closes, then runs block. The context element under
         * f1_2.a must be the very scope passed in, otherwise IllegalStateException is thrown. An
         * e1.f_2 wrapping the cancellable continuation is registered through invokeOnClose.
         * Because block runs in finally, it also runs when the wait ends by cancellation or an
         * exception.
         */
        @JvmStatic
        suspend fun awaitClose(
            scope: yf.y_2,
            block: vc.a_2,
        ) {
            if (coroutineContext.get(f1_2.a) !== scope) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                // Suspends until the channel is closed
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val cancellable = wf.k(1, n9.d_2.q(continuation))
                    cancellable.t()
                    (scope as yf.o_2).invokeOnClose(e1.f_2(cancellable, 7))
                    cancellable.s()
                }
            } finally {
                block.invoke()
            }
        }

        /**
         * A null handler returns null without creating a proxy. The proxy implements only c and is
         * defined in ComposeHelpers' class loader, and c.cast returns it typed as c.
         */
        @JvmStatic
        fun newProxyInstance(
            c: Class<*>,
            handler: InvocationHandler?,
        ): Any? {
            val loader = ComposeHelpers::class.java.classLoader
            return handler?.let {
                c.cast(
                    Proxy.newProxyInstance(loader, arrayOf<Class<*>>(c), it),
                )
            }
        }

        /**
         * Passes the single character to m.c as a one-character string.
         */
        @JvmStatic
        fun appendChar(
            m: ig.m_2,
            c: Char,
        ) {
            m.c(c.toString())
        }

        /**
         * Element index check: valid indexes run from 0 up to but not including limit, so index
         * equal to limit throws. For limit 3, index 3 fails.
         */
        @JvmStatic
        fun checkIndex(
            index: Int,
            limit: Int,
        ) {
            if (index < 0 || index >= limit) {
                throw IndexOutOfBoundsException("index: $index, size: $limit")
            }
        }

        /**
         * Position check: 0 through limit inclusive is valid. For limit 3, index 3 passes and 4
         * throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkPositionIndex(
            index: Int,
            limit: Int,
        ) {
            if (index < 0 || index > limit) {
                throw IndexOutOfBoundsException("index: $index, size: $limit")
            }
        }
    }
}
