package cd

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import avatar.CatAvatar
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import kotlin.jvm.internal.KTypeBase
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer
import model.CatStats
import app.model.HeatModel
import app.model.ShareMonthHeat
import share.ShareCardState
import share.ShareStatComposables
import sharetag.LabeledTagItem
import sharetag.ShareTagDefaults
import sharetag.ShareTagItem
import sharetag.SpacerTagItem
import studio.galvelio.melsaro.R
import app.theme.MelsaroColors
import theme.HabicatLocals
import app.theme.MelsaroShapes
import app.theme.MelsaroTypography
import theme.HabicatTypographyDefaults

abstract class ComposeHelpers {
    abstract fun onEvent(event: a1.s_2)
    abstract fun onFailure(throwable: Throwable)

    companion object {
        // Cleared once the suppress-layout call is found missing on older platforms.
        @JvmField
        var fallbackEnabled = true

        // Stores owner as a view tag under view_tree_saved_state_registry_owner, which is the tag
        // findSavedStateOwner reads. Passing null stores null, so a lookup that starts at this
        // view passes on to its ancestors.
        @JvmStatic
        fun setSavedStateOwner(view: View, owner: t6.f_2?) {
            view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }

        // Starts at the view itself and walks upward, returning the first tagged owner, so the
        // nearest one wins over any higher up. Parents come from getParentOrDisjoint, so a view
        // without a real parent can still reach an owner through a disjoint-parent tag. The walk
        // returns null once a parent is missing or is not a View, as with the ViewParent at the
        // top of the tree.
        @JvmStatic
        fun findSavedStateOwner(view: View): t6.f_2? {
            var current: View? = view
            while (current != null) {
                val owner = current.getTag(R.id.view_tree_saved_state_registry_owner) as? t6.f_2
                if (owner != null) return owner
                val parent = getParentOrDisjoint(current)
                current = if (parent is View) parent else null
            }
            return null
        }

        // The real parent always wins. The view_tree_disjoint_parent tag is read only while
        // view.parent is null, and a tag value that is not a ViewParent gives null.
        @JvmStatic
        fun getParentOrDisjoint(view: View): ViewParent? {
            return view.parent
                ?: view.getTag(R.id.view_tree_disjoint_parent) as? ViewParent
        }

        // Picks the bidi run of the offset when its neighbours sit on the same line, the paragraph direction otherwise.
        @JvmStatic
        fun getTextOffsetTarget(layoutResult: d3.l0_2, offset: Int): o3.j_2 {
            // Example: for text of length 5 at offset 5, the first test compares the lines of
            // offsets 5 and 4, and the second is skipped because the offset equals the length. At
            // offset 0 only offset 1 is compared. Empty text skips both tests and goes straight to
            // g. These guards keep every d lookup inside 0..length.
            val input = layoutResult.a
            val multiParagraph = layoutResult.b
            if (input.a.b.length != 0) {
                val line = multiParagraph.d(offset)
                if (offset != 0 && line == multiParagraph.d(offset - 1) ||
                    offset != input.a.b.length && line == multiParagraph.d(offset + 1)
                ) {
                    return layoutResult.a(offset)
                }
            }
            return layoutResult.g(offset)
        }

        // NavBackStackEntry decoding
        @OptIn(InternalSerializationApi::class)
        @JvmStatic
        fun decodeRouteArgs(entry: h6.j_2, route: KClass<*>) {
            // When entry.h.a() gives no bundle, the result of l7.p0_2.j with an empty array takes
            // its place, so decoding always runs against a Bundle.
            var bundle: Bundle? = entry.h.a()
            if (bundle == null) {
                bundle = l7.p0_2.j(*arrayOf<fc.m_2>())
            }
            // Every value of entry.b.f() must be an h6.i_2, or the cast throws ClassCastException.
            // The map keeps the same keys and holds each value's a.
            val typeMap = entry.b.f().mapValues { (it.value as h6.i_2).a }
            // kotlinx.serialization's KClass.serializer() throws when route has no serializer, and
            // it does so before any decoding starts.
            val serializer = route.serializer()
            l6.g_2(bundle, typeMap).a(serializer)
        }

        // Handles two cases. When every child is an o5.a0_2, each one whose own list does not hold
        // exactly one element has that list moved into a fresh u5.k(). Otherwise the root itself
        // is wrapped the same way, unless it already has exactly one child. An empty root takes
        // the else branch, because 0 is not 1, and ends with one empty box. Example: a root with
        // three plain children ends with a single box that holds those three in their original
        // order.
        @JvmStatic
        fun normalizeSizeBoxes(root: o5.k1_2) {
            val children = root.c
            if (children.isNotEmpty() && children.all { it is o5.a0_2 }) {
                for (child in children) {
                    val sizeBoxChildren = (child as o5.a0_2).c
                    if (sizeBoxChildren.size != 1) {
                        val box: m5.k = u5.k()
                        // addAll copies the elements before the list is cleared, and the list is
                        // then refilled with only the box. Order inside the box matches the old
                        // order.
                        box.c.addAll(sizeBoxChildren)
                        sizeBoxChildren.clear()
                        sizeBoxChildren.add(box)
                    }
                }
            } else if (children.size != 1) {
                val box: m5.k = u5.k()
                box.c.addAll(children)
                children.clear()
                children.add(box)
            }
            // Wrapping runs first, so the new boxes also take part in size propagation.
            // transformChildren runs last, so it sees the final modifiers.
            applySizeModifiers(root)
            transformChildren(root)
        }

        // A wrapping container with a filling child is switched to fill, per axis.
        @JvmStatic
        fun applySizeModifiers(element: m5.k) {
            // Children are handled before their parent, so a fill found deep in the tree rises one
            // level per return. A filling grandchild turns its wrapping parent to fill, and that
            // parent then counts as a filling child for the grandparent. Only children that are
            // m5.k are recursed into.
            val children = element.c
            for (child in children) {
                if (child is m5.k) applySizeModifiers(child)
            }
            // An element with no width modifier counts as wrapping, through the wrap default. A
            // child with no width modifier never counts as filling, because null is not a z5.e_2.
            val widthModifier = element.a().a(null, o5.c1_2.m) as u5.o_2?
            val wrap = z5.f_2.a
            val widthIsWrap = (if (widthModifier != null) widthModifier.a else wrap) is z5.f_2
            val fill = z5.e_2.a
            if (widthIsWrap && children.any { child ->
                    val childWidth = child.a().a(null, o5.c1_2.o) as u5.o_2?
                    (if (childWidth != null) childWidth.a else null) is z5.e_2
                }
            ) {
                element.b(element.a().d(u5.o_2(fill)))
            }
            // Height is decided on its own, after width, against the modifier that may already
            // include the new width. So an element can switch to fill on one axis and keep
            // wrapping on the other.
            val heightModifier = element.a().a(null, o5.c1_2.n) as u5.u_2?
            if ((if (heightModifier != null) heightModifier.a else wrap) is z5.f_2 && children.any { child ->
                    val childHeight = child.a().a(null, o5.c1_2.p) as u5.u_2?
                    (if (childHeight != null) childHeight.a else null) is z5.e_2
                }
            ) {
                element.b(element.a().d(u5.u_2(fill)))
            }
        }

        // Each child is replaced in place by the result of o5.h1_2.d. Recursion follows the
        // replacement, not the original child, so only results that are m5.k are descended into.
        // Only set-by-index is used, so the list's size stays the same during the walk.
        @JvmStatic
        fun transformChildren(element: m5.k) {
            val transform = o5.h1_2.d
            element.c.forEachIndexed { index, child ->
                val updated = transform.invoke(child) as m5.i_2
                element.c[index] = updated
                if (updated is m5.k) {
                    transformChildren(updated)
                }
            }
        }

        // Keys come out in first-seen order (LinkedHashMap) of a depth-first walk: a child's own
        // re-keyed action is added before the entries from its descendants. The walk also changes
        // the tree, because each matching child gets its modifier rewritten. Running it again on
        // the same tree adds the index a second time, for example "k+2" becoming "k+2+2".
        @JvmStatic
        fun groupChildrenByKey(element: m5.k): LinkedHashMap<String, MutableList<Any?>> {
            val children = element.c
            val map = LinkedHashMap<String, MutableList<Any?>>()
            for ((index, child) in children.withIndex()) {
                val modifier = child.a()
                // When b reports o5.h1_2.b, the modifier is folded through o5.c1_2.k, starting
                // from (null, m5.l_2.a). This gives a pair of an n5.b_2 (or null) and the rest of
                // the modifier. Otherwise the pair is null plus the whole modifier.
                val split = if (modifier.b(o5.h1_2.b)) {
                    modifier.a(fc.m_2(null, m5.l_2.a), o5.c1_2.k) as fc.m_2
                } else {
                    fc.m_2(null, modifier)
                }
                val action = split.a as n5.b_2?
                val remaining = split.b as m5.n_2
                val actionValue = if (action != null) action.a else null
                // Only an n5.b_2 whose a is an n5.f_2 counts. Any other action value leaves the
                // child's modifier as it was, because the write-back below happens only for an
                // n5.f_2.
                val typedSplit = if (actionValue is n5.f_2) {
                    fc.m_2(actionValue, remaining)
                } else {
                    fc.m_2(null, remaining)
                }
                val runAction = typedSplit.a as n5.f_2?
                val runModifier = typedSplit.b as m5.n_2
                // A keyed action outside size boxes and lazy items is re-keyed with the child's
                // index ("key+index") and put back on the child, so equal keys stay apart.
                if (runAction != null && child !is o5.a0_2 && child !is androidx.glance.EmittableLazyItemWithChildren) {
                    // Example: a child at index 2 with key "save" becomes "save+2". The child's
                    // modifier is then remaining plus an n5.b_2 of the new action, so the old
                    // keyed action is no longer on it. The index is the position among siblings,
                    // so children of different parents with the same key and index share one list
                    // in the map.
                    val newKey = "${runAction.key}+$index"
                    val newAction = n5.f_2(newKey, runAction.block)
                    map.getOrPut(newKey) { ArrayList() }.add(newAction)
                    child.b(runModifier.d(n5.b_2(newAction)))
                }
                if (child is m5.k) {
                    // Nested m5.k children add their entries too. When a key repeats across
                    // children, its lists are concatenated in child order.
                    for ((key, value) in groupChildrenByKey(child)) {
                        map.getOrPut(key) { ArrayList() }.addAll(value)
                    }
                }
            }
            return map
        }

        // Picks a path by SDK level: c2.p_2.f from 35, c2.p_2.e from 30 to 34, and decor-view
        // flags below 30. The flag path touches only the three LAYOUT flags and keeps every other
        // systemUiVisibility bit. b true clears those flags with and(inv), and b false sets them
        // with or.
        @JvmStatic
        fun setLightStatusBars(window: Window, b: Boolean) {
            if (Build.VERSION.SDK_INT >= 35) {
                c2.p_2.f(window, b)
            } else if (Build.VERSION.SDK_INT >= 30) {
                c2.p_2.e(window, b)
            } else {
                val decorView = window.decorView
                if (b) {
                    decorView.systemUiVisibility =
                        decorView.systemUiVisibility and
                            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
                } else {
                    decorView.systemUiVisibility =
                        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }
        }

        // From SDK 29 the call is made directly and nothing is caught. Below 29 it is tried only
        // while fallbackEnabled is true. The first NoSuchMethodError clears that process-wide
        // flag, and from then on every call below 29 returns without trying. Other errors are not
        // caught.
        @JvmStatic
        fun setSuppressLayoutCompat(viewGroup: ViewGroup, value: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                b8.y_2.k(viewGroup, value)
            } else {
                if (fallbackEnabled) {
                    try {
                        b8.y_2.k(viewGroup, value)
                    } catch (_: NoSuchMethodError) {
                        fallbackEnabled = false
                    }
                }
            }
        }

        // Splits the flat projection list between c and the classes that enclose it. A top-level
        // class, or a static nested one, takes the whole list, with its declaring class (or null)
        // as the owner. For an inner class, the first c.typeParameters.size projections belong to
        // c, and the rest go recursively to the declaring class, whose result becomes the owner
        // argument. Example: with one parameter on the inner class, two on the outer, and three
        // projections, the first stays and the last two go outward.
        @JvmStatic
        fun buildParameterizedType(c: Class<*>, list: List<KTypeProjection>): e0_2 {
            val ownerType = c.declaringClass

            if (ownerType == null)
                return e0_2(c, null, list.map(::toJavaTypeProjection))

            if (Modifier.isStatic(c.modifiers))
                return e0_2(c, ownerType, list.map(::toJavaTypeProjection))

            // If the list is shorter than this count, subList throws IndexOutOfBoundsException.
            val typeParameters = c.typeParameters.size
            val ownerAndNonOwnerTypeArguments = buildParameterizedType(
                ownerType,
                list.subList(typeParameters, list.size)
            )
            val ownerTypeArguments =
                list.subList(0, typeParameters).map(::toJavaTypeProjection)

            return e0_2(c, ownerAndNonOwnerTypeArguments, ownerTypeArguments)
        }

        // A KTypeBase that already has a javaType is returned as it is. Any other KType, or one
        // whose javaType is null, is built by toJavaType with z false, so a top-level Int maps to
        // the primitive int class rather than Integer.
        @JvmStatic
        fun toJavaTypeOrReflect(x: KType): Type {
            if (x is KTypeBase) {
                val type = x.javaType
                if (type != null) return type
            }
            return toJavaType(x, false)
        }

        // A null variance means the star projection of KTypeProjection and maps to the shared
        // j0_2.c. In every other case the projection's type is non-null, so the !! holds. IN
        // places the converted type in j0_2's second argument and OUT in its first, while
        // INVARIANT returns the type itself. z is always true here, so a List<Int> argument
        // becomes the boxed Integer class.
        @JvmStatic
        fun toJavaTypeProjection(a0: KTypeProjection): Type {
            val variance = a0.variance ?: return j0_2.c
            val type = a0.type!!
            return when (variance) {
                KVariance.INVARIANT -> toJavaType(type, true)
                KVariance.IN -> j0_2(null, toJavaType(type, true))
                KVariance.OUT -> j0_2(toJavaType(type, true), null)
            }
        }

        // A type parameter becomes f0_2, and any classifier that is neither a KClass nor a
        // KTypeParameter throws. z chooses javaObjectType over java, and the two differ only for
        // primitives. With no arguments the class is returned directly. A non-array class with
        // arguments goes to buildParameterizedType, which calls back here through
        // toJavaTypeProjection.
        @JvmStatic
        fun toJavaType(x: KType, z: Boolean): Type {
            val classifier = x.classifier
            if (classifier is KTypeParameter) return f0_2(classifier)
            if (classifier !is KClass<*>) throw UnsupportedOperationException("Unsupported type classifier: $x")

            val jClass: Class<*> = if (z) classifier.javaObjectType else classifier.java
            val arguments = x.arguments
            if (arguments.isEmpty()) return jClass
            if (!jClass.isArray) return buildParameterizedType(jClass, arguments)
            if (jClass.componentType.isPrimitive) return jClass

            // An array type must have exactly one argument. Zero or several throw
            // IllegalArgumentException.
            val projection = arguments.singleOrNull()
                ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $x")
            val variance = projection.variance
            val elementType = projection.type
            // A star or IN element returns the raw array class. For INVARIANT or OUT, the element
            // is converted with z false. When that gives a plain Class, the array class already
            // describes it, and only generic or type-parameter elements are wrapped in a_2.
            return when (variance) {
                null, KVariance.IN -> jClass
                KVariance.INVARIANT, KVariance.OUT -> {
                    val javaElementType = toJavaType(elementType!!, false)
                    if (javaElementType is Class<*>) jClass else a_2(javaElementType)
                }
            }
        }

        // Returns null only when the file does not exist; in every other case it returns text,
        // possibly empty. Input is decoded as UTF-8, and lines are joined with their terminators
        // dropped and nothing put in their place, so a file holding the lines a and b comes back
        // as "ab". An IOException while opening or reading is swallowed, and whatever was read so
        // far is returned. Errors from close are ignored too.
        @JvmStatic
        fun readFileText(filePath: String, fileName: String): String? {
            val result = StringBuilder()
            var br: BufferedReader? = null
            try {
                val f = File(filePath, fileName)
                if (!f.exists()) {
                    return null;
                }
                br = BufferedReader(InputStreamReader(FileInputStream(f), "UTF-8"))
                // apply stores each line in str before the null test, so every line is appended
                // and the loop stops at end of stream.
                var str: String?
                while ((br.readLine().apply { str = this }) != null) {
                    result.append(str)
                }
            } catch (e: IOException) {
            } finally {
                try {
                    if (br != null) {
                        br.close()
                    }
                } catch (e: Throwable) {
                }
            }
            return result.toString()
        }

        // Non-array classes use Class.name, and any other Type uses toString. For an array, the
        // sequence follows componentType until it reaches null, so its last element is the
        // innermost non-array class. "[]" is repeated once for each element of that sequence, the
        // outermost array included.
        @JvmStatic
        fun typeName(type: Type): String {
            return when (type) {
                is Class<*> -> if (type.isArray) {
                    val unwrap = generateSequence(type) { it.componentType }
                    unwrap.last().name + "[]".repeat(unwrap.count())
                } else type.name

                else -> type.toString()
            }
        }

        // Passes a resource loaded from iconRes, together with description, to y.n_2.b, then
        // passes value to a1.a9.b, all inside one row. catAttributesCard calls it once for each
        // attribute.
        @JvmStatic
        fun attributeBadge(
            iconRes: Int,
            changed: Int,
            composer: e1.p_2,
            value: String,
            description: String,
            modifier: s1.r_2?,
        ) {
            // Every function in this file that takes a composer casts it to e1.u_2 on entry, so
            // any other e1.p_2 throws ClassCastException.
            val impl = composer as e1.u_2
            impl.f0(1136715774)
            // Each argument adds one of two bits: value gives 4 if f(value), else 2; iconRes gives
            // 32 or 16 from d; description gives 2048 or 1024. The modifier slot always gets
            // 0x180. Example: f(value) false, d(iconRes) true and f(description) false give
            // changed | 2 | 32 | 0x180 | 1024.
            val dirty = changed or (if (impl.f(value)) 4 else 2) or (if (impl.d(iconRes)) 32 else 16) or 0x180 or
                (if (impl.f(description)) 2048 else 1024)
            val usedModifier: s1.r_2?
            if (impl.T(dirty and 1, (dirty and 0x493) != 1170)) {
                val base = s1.o_2.b
                // The row gets 4f through E and 68f through t. It is built from the plain base,
                // not from the incoming modifier, and usedModifier is set to that same base for
                // the scope below.
                val rowModifier = e0.d2_2.t(e0.c_2.E(base, 0f, 4f, 1), 68f, 0f, 2)
                val rowPolicy = e0.w1_2.a(e0.h_2.g(8f), s1.c_2.k, impl, 54)
                val rowKey = impl.T
                // Folds the 64-bit T into 32 bits by xor-ing its high half into its low half,
                // which is the Long.hashCode formula. Every later *Hash value in this file is
                // folded the same way.
                val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                val rowLocals = impl.l()
                val rowMaterialized = s1.a_2.c(impl, rowModifier)
                val factory = s2.g_2.b
                // h0 comes before the S test. S chooses k(factory) or r0. Then the five e1.v_2
                // calls apply policy, locals, hash, h and the materialized modifier, in that
                // order. In this function the single h0 is matched by the p(true) after the text.
                impl.h0()
                if (impl.S) {
                    impl.k(factory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, rowPolicy, s2.g_2.f)
                e1.v_2.H(impl, rowLocals, s2.g_2.e)
                e1.v_2.x(impl, rowHash, s2.g_2.g)
                e1.v_2.D(impl, s2.g_2.h)
                e1.v_2.H(impl, rowMaterialized, s2.g_2.d)
                // dirty shr 3 and 0xe moves iconRes's bit down to the lowest slot, so 32 becomes 4
                // and 16 becomes 2. In the last flag word, dirty shr 6 and 0x70 moves
                // description's 2048 or 1024 to 32 or 16, next to the fixed 0x188.
                y.n_2.b(
                    m7.g0_2.w(iconRes, dirty shr 3 and 0xe, impl), description, e0.d2_2.o(base, 24f), null, null, 0f, null, impl,
                    0x188 or (dirty shr 6 and 0x70), 120
                )
                // The style is read through j from the current HabicatLocals.LocalTypography, so a
                // different typography provided higher up changes this text.
                val style = (impl.j(HabicatLocals.LocalTypography) as MelsaroTypography).attributeText
                // (dirty and 0xe) passes value's 4 or 2 straight through as the first slot of the
                // flag word.
                a1.a9.b(
                    value, null, z1.v_2.b, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, impl,
                    (dirty and 0xe) or 0x180, 0, 131066
                )
                impl.p(true)
                usedModifier = base
            } else {
                impl.W()
                usedModifier = modifier
            }
            // The scope's d gets a ci.l_2 built from value, iconRes, description and the original
            // changed, with usedModifier in place of modifier. After a run of the body this is
            // base, not the caller's modifier.
            val scope = impl.t()
            if (scope != null) {
                scope.d = ci.l_2(value, iconRes, usedModifier, description, changed)
            }
        }

        // Passes modifier and onEnd to e9.b_2.b, together with the fixed 22 and true and a
        // remembered ki.a_2(25).
        @JvmStatic
        fun playAnimation(changed: Int, composer: e1.p_2, modifier: s1.r_2, onEnd: vc.a_2) {
            val impl = composer as e1.u_2
            impl.f0(-371318988)
            // Bits: modifier gives 4 or 2 from f, and onEnd gives 32 or 16 from h. 18 is 2 + 16,
            // so T's second argument is false only when both checks were false and changed adds
            // nothing else under 0x13.
            val dirty = (if (impl.f(modifier)) 4 else 2) or changed or (if (impl.h(onEnd)) 32 else 16)
            if (impl.T(dirty and 1, (dirty and 0x13) != 18)) {
                // On the first pass Q returns e1.o_2.a, so a new ki.a_2(25) is stored with o0.
                // Later passes read that same object back, so it is never rebuilt, even when
                // modifier or onEnd change.
                var frameCallback = impl.Q()
                if (frameCallback === e1.o_2.a) {
                    frameCallback = ki.a_2(25)
                    impl.o0(frameCallback)
                }
                // (dirty shl 9 and 0x1c00) turns modifier's 4 or 2 into 2048 or 1024. (dirty shl
                // 12 and 0x70000) turns onEnd's 32 or 16 into 131072 or 65536.
                e9.b_2.b(
                    22, true, modifier, 0L, onEnd, frameCallback as vc.l_2, impl,
                    (dirty shl 9 and 0x1c00) or 0x1801b6 or (dirty shl 12 and 0x70000), 16
                )
            } else {
                impl.W()
            }
            val scope = impl.t()
            if (scope != null) {
                scope.d = ci.k(modifier, onEnd, changed, 2)
            }
        }

        // Builds a row with two columns: the first holds the cat's avatar and its formatted name,
        // and the second holds three attributeBadge rows built from cat.strength(),
        // cat.intelligence() and cat.agility().
        @JvmStatic
        fun catAttributesCard(changed: Int, cat: CatStats, composer: e1.p_2, modifier: s1.r_2) {
            val impl = composer as e1.u_2
            impl.f0(-454873417)
            // Only cat is checked here, giving 4 or 2. The bits in the modifier's slot come only
            // from changed. Example: shareCard passes 48, whose part under 0x13 is 16. With f(cat)
            // false the masked value is 18, so the body is skipped unless bit 0 of changed is set.
            val dirty = changed or (if (impl.f(cat)) 4 else 2)
            if (impl.T(dirty and 1, (dirty and 0x13) != 18)) {
                // spacing serves twice: as the row's gap through e0.h_2.g, and as E's first float
                // on the stats column.
                val spacing = 20f
                val rowPolicy = e0.w1_2.a(e0.h_2.g(spacing), s1.c_2.k, impl, 54)
                val rowKey = impl.T
                val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                val rowLocals = impl.l()
                val rowMaterialized = s1.a_2.c(impl, modifier)
                val factory = s2.g_2.b
                impl.h0()
                if (impl.S) {
                    impl.k(factory)
                } else {
                    impl.r0()
                }
                val setMeasurePolicy = s2.g_2.f
                e1.v_2.H(impl, rowPolicy, setMeasurePolicy)
                val setLocals = s2.g_2.e
                e1.v_2.H(impl, rowLocals, setLocals)
                val setKeyHash = s2.g_2.g
                e1.v_2.x(impl, rowHash, setKeyHash)
                val reuse = s2.g_2.h
                e1.v_2.D(impl, reuse)
                val setModifier = s2.g_2.d
                e1.v_2.H(impl, rowMaterialized, setModifier)
                val centerHorizontally = s1.c_2.n
                val avatarPolicy = e0.u_2.a(e0.h_2.c, centerHorizontally, impl, 48)
                val avatarKey = impl.T
                val avatarHash = (avatarKey xor (avatarKey ushr 32)).toInt()
                val avatarLocals = impl.l()
                val base = s1.o_2.b
                val avatarMaterialized = s1.a_2.c(impl, base)
                impl.h0()
                if (impl.S) {
                    impl.k(factory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, avatarPolicy, setMeasurePolicy)
                e1.v_2.H(impl, avatarLocals, setLocals)
                // x0.l_2.j takes the avatar hash together with the setKeyHash and reuse setters,
                // where the outer row used separate e1.v_2.x and e1.v_2.D calls.
                x0.l_2.j(avatarHash, impl, setKeyHash, impl, reuse)
                e1.v_2.H(impl, avatarMaterialized, setModifier)
                // (dirty and 0xe) forwards cat's 4 or 2 to CatAvatar, and 0x30 fills its next
                // slot. The avatar gets a fixed 96f through e0.d2_2.o.
                CatAvatar.catAvatar((dirty and 0xe) or 0x30, cat, impl, e0.d2_2.o(base, 96f))
                val name = n9.b_2.w(cat.name)
                val nameStyle = HabicatTypographyDefaults.typography.nameText
                a1.a9.b(name, null, z1.v_2.b, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, impl, 384, 0, 131066)
                // This p(true) matches the avatar column's h0 and comes before the stats column
                // opens, so the name shares a column with the avatar and the badges get the next
                // column.
                impl.p(true)
                // The three badges below each receive changed 0 and a null modifier. Whenever
                // attributeBadge runs its body, it uses its own base modifier.
                val statsModifier = e0.c_2.E(base, spacing, 0f, 2)
                val statsPolicy = e0.u_2.a(e0.h_2.g(8f), centerHorizontally, impl, 54)
                val statsKey = impl.T
                val statsHash = (statsKey xor (statsKey ushr 32)).toInt()
                val statsLocals = impl.l()
                val statsMaterialized = s1.a_2.c(impl, statsModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(factory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, statsPolicy, setMeasurePolicy)
                e1.v_2.H(impl, statsLocals, setLocals)
                x0.l_2.j(statsHash, impl, setKeyHash, impl, reuse)
                e1.v_2.H(impl, statsMaterialized, setModifier)
                attributeBadge(
                    R.drawable.strength, 0, impl, xc.a_2.K(cat.strength()).toString(),
                    n9.b_2.C(impl, R.string.strength_buff), null
                )
                attributeBadge(
                    R.drawable.intelligence, 0, impl, xc.a_2.K(cat.intelligence()).toString(),
                    n9.b_2.C(impl, R.string.intelligence_buff), null
                )
                attributeBadge(
                    R.drawable.agility, 0, impl, xc.a_2.K(cat.agility()).toString(),
                    n9.b_2.C(impl, R.string.strength_buff), null
                )
                // These two p(true) calls match, in order, the stats column's h0 and the outer
                // row's h0.
                impl.p(true)
                impl.p(true)
            } else {
                impl.W()
            }
            val scope = impl.t()
            if (scope != null) {
                scope.d = ei.a_2(cat, modifier, changed)
            }
        }

        // Hosts one wi.a_2.a per visible entry of navigator's back stack, where visible means
        // STARTED or later unless inspectionMode is on. It also runs an effect over the
        // navigator's transition set.
        @JvmStatic
        fun dialogHost(navigator: i6.n_2, composer: e1.p_2, changed: Int) {
            val impl = composer as e1.u_2
            impl.f0(294589392)
            // T is not used here. The body runs when the low two bits of (h(navigator) ? 4 : 2) |
            // changed are not 2, or when F() is false. Otherwise W runs.
            if ((((if (impl.h(navigator)) 4 else 2) or changed) and 3) != 2 || !impl.F()) {
                val saveableStateHolder = p1.k.f(impl)
                // e1.v_2.n on navigator.b().e gives a holder whose value is read as the back-stack
                // list. The same call on navigator.b().f further down gives the transition set.
                val backStackState = e1.v_2.n(navigator.b().e, impl)
                val backStack = backStackState.value as List<*>
                val inspectionMode = impl.j(t2.w1_2.a) as Boolean
                val backStackChanged = impl.f(backStack)
                var visibleEntries = impl.Q()
                val empty = e1.o_2.a
                // The visible list is rebuilt only when f(backStack) is true or nothing has been
                // stored yet. Each rebuild makes a new q1.o_2, so anything keyed on that list sees
                // a new instance.
                if (backStackChanged || visibleEntries === empty) {
                    val entries = q1.o_2<Any?>()
                    visibleEntries = entries
                    val filtered = ArrayList<Any?>()
                    for (entry in backStack) {
                        // compareTo(STARTED) >= 0 keeps only STARTED and RESUMED entries. CREATED
                        // and lower are dropped unless inspectionMode is true.
                        if (inspectionMode || (entry as h6.j_2).h.j.d.compareTo(Lifecycle.State.STARTED) >= 0) {
                            filtered.add(entry)
                        }
                    }
                    entries.addAll(filtered)
                    impl.o0(visibleEntries)
                }
                val dialogBackStack = visibleEntries as q1.o_2<Any?>
                // populateVisibleList gets the visible list and the full back stack, and registers
                // one i6.k for each back-stack entry, not just for the visible ones.
                populateVisibleList(dialogBackStack, backStackState.value as List<*>, impl, 0)
                val transitionsState = e1.v_2.n(navigator.b().f, impl)
                var transitioning = impl.Q()
                // The transitioning list is created once and never rebuilt. The effect below and
                // the content of every dialog share this one instance.
                if (transitioning === empty) {
                    transitioning = q1.o_2<Any?>()
                    impl.o0(transitioning)
                }
                val transitioningEntries = transitioning as q1.o_2<Any?>
                impl.d0(-367418626)
                // The loop sits between d0(-367418626) and the p(false) after it. For each entry,
                // onDismiss is rebuilt when navigator or that entry changes, and reused otherwise.
                val iterator = dialogBackStack.listIterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next() as h6.j_2
                    val destination = entry.b as i6.m_2
                    val keysChanged = impl.h(navigator) or impl.h(entry)
                    var onDismiss = impl.Q()
                    if (keysChanged || onDismiss === empty) {
                        onDismiss = a1.l5_2(21, navigator, entry)
                        impl.o0(onDismiss)
                    }
                    // The content is made by m1.d_2.d around an a1.d2_2 that holds the entry, the
                    // navigator, the saveable-state holder, the transitioning list and the
                    // destination.
                    wi.a_2.a(
                        onDismiss as vc.a_2, destination.f,
                        m1.d_2.d(1129586364, a1.d2_2(entry, navigator, saveableStateHolder, transitioningEntries, destination, 2), impl),
                        impl, 384
                    )
                }
                impl.p(false)
                val transitions = transitionsState.value as Set<*>
                // The effect object is rebuilt when transitionsState or navigator changes.
                // e1.v_2.h takes the current transition set and the transitioning list as its two
                // keys.
                val transitionsChanged = impl.f(transitionsState) or impl.h(navigator)
                var transitionEffect = impl.Q()
                if (transitionsChanged || transitionEffect === empty) {
                    transitionEffect = ei.h_2(transitionsState, navigator, transitioningEntries, null, 1)
                    impl.o0(transitionEffect)
                }
                e1.v_2.h(transitions, transitioningEntries, transitionEffect as vc.p_2, impl)
            } else {
                impl.W()
            }
            val scope = impl.t()
            if (scope != null) {
                scope.d = a0.d3_2(navigator, changed, 17)
            }
        }

        // Builds one cell in two layers whose colours depend on heatModel.level.
        @JvmStatic
        fun heatCell(modifier: s1.r_2, heatModel: HeatModel, shape: z1.r0_2?, composer: e1.p_2, changed: Int) {
            val level = heatModel.level
            val impl = composer as e1.u_2
            impl.f0(-1388324103)
            // 0x80 is always set. 146 is 2 + 16 + 128, so T's second argument is false only when
            // f(modifier) and f(heatModel) were both false and changed adds nothing else under
            // 0x93.
            val dirty = (if (impl.f(modifier)) 4 else 2) or changed or (if (impl.f(heatModel)) 32 else 16) or 0x80
            var cellShape = shape
            if (impl.T(dirty and 1, (dirty and 0x93) != 146)) {
                impl.Y()
                // The caller's shape survives only when bit 0 of changed is set and C() is false;
                // in that case W runs. In every other case, shape is replaced by m0.e_2.a(1f).
                // monthHeatGrid passes null and 0, so its cells always take the replacement.
                if ((changed and 1) != 0 && !impl.C()) {
                    impl.W()
                } else {
                    cellShape = m0.e_2.a(1f)
                }
                impl.q()
                // The inner layer is y.n_2.f with 0.5f and the first colour, and the outer layer
                // is y.n_2.e with the second colour; both use cellShape. Levels 0 to 3 each pick
                // their own pair, and every other level, whether negative or above 3, takes the
                // last pair.
                e0.c_2.g(
                    impl,
                    y.n_2.e(
                        y.n_2.f(
                            modifier, 0.5f,
                            when (level) {
                                0 -> z1.d0_2.e(4292664545L)
                                1 -> z1.d0_2.e(4289637093L)
                                2 -> z1.d0_2.e(4287067350L)
                                3 -> z1.d0_2.e(4284430002L)
                                else -> z1.d0_2.e(4282779788L)
                            },
                            cellShape
                        ),
                        when (level) {
                            0 -> z1.d0_2.e(4293322475L)
                            1 -> z1.d0_2.e(4291282165L)
                            2 -> z1.d0_2.e(4288251872L)
                            3 -> z1.d0_2.e(4286403793L)
                            else -> z1.d0_2.e(4285474754L)
                        },
                        cellShape
                    )
                )
            } else {
                impl.W()
            }
            // The scope records the shape that was actually used, so after the replacement it
            // keeps m0.e_2.a(1f) instead of the caller's null.
            val finalShape = cellShape
            val scope = impl.t()
            if (scope != null) {
                scope.d = a0.x2_2(modifier, heatModel, finalShape, changed, 4)
            }
        }

        // Works out every optional pager argument, filling in defaults on the defaults path, and
        // passes them all to a.a_2.e together with two packed flag words.
        @JvmStatic
        fun verticalPager(
            state: j0.z_2,
            modifier: s1.r_2,
            contentPadding: e0.q1_2?,
            pageSize: j0.g_2?,
            pageSpacing: Float,
            verticalAlignment: s1.i_2?,
            flingBehavior: b0.f_2?,
            userScrollEnabled: Boolean,
            key: vc.l_2?,
            pageNestedScrollConnection: l2.a_2?,
            snapPosition: b0.m_2?,
            overscrollEffect: y.i_2?,
            pageContent: m1.c_2,
            composer: e1.p_2,
            changed: Int,
            changed1: Int,
            default: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(1860873769)
            // The state and modifier bits are computed only when changed leaves their slots at
            // zero. A slot the caller already filled is kept as passed.
            var dirty = if ((changed and 6) == 0) {
                changed or (if (impl.f(state)) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.f(modifier)) 32 else 16)
            }
            // All other slots get fixed bits: always 0x36000000, plus 0x5b6d80 or 0x1b6d80. These
            // two differ only in 0x400000 and are chosen by whether changed has any bits under
            // 0xc00000.
            val dirtyAll = 0x36000000 or (if ((changed and 0xc00000) == 0) 0x5b6d80 or dirty else 0x1b6d80 or dirty)
            val keyDefault = default and 0x400
            val dirty1: Int
            var keyFunction = key
            // Bit 0x400 of default marks key as left out. In that case dirty1 is the fixed 24582,
            // and the defaults path sets keyFunction to null. Otherwise key's bit comes from
            // h(key), unless changed1 already fills that slot.
            if (keyDefault != 0) {
                dirty1 = 24582
            } else if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (impl.h(key)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            val dirty1All = dirty1 or 0x590
            var spacing = pageSpacing
            var scrollEnabled = userScrollEnabled
            val snap: b0.m_2?
            val overscroll: y.i_2?
            val alignment: s1.i_2?
            val nestedScroll: l2.a_2?
            val size: j0.g_2?
            val fling: b0.f_2?
            val padding: e0.q1_2?
            if (impl.T(dirtyAll and 1, (0x12492493 and dirtyAll) != 306783378 || (dirty1All and 0x2493) != 9362)) {
                // This runs when T returns true. 306783378 is 0x12492492 and 9362 is 0x2492, so
                // the body is skipped only when both masked words equal exactly those values and
                // bit 0 of dirtyAll is clear.
                impl.Y()
                val flags: Int
                val flags1: Int
                // There are two paths. If bit 0 of changed is set and C() is false, the caller's
                // arguments are kept. Otherwise padding, spacing, alignment, fling, overscroll,
                // size, snap, the nested-scroll connection and scrollEnabled are all replaced
                // below, whatever the caller passed. Only key can survive that path, and only when
                // bit 0x400 of default is clear.
                if ((changed and 1) != 0 && !impl.C()) {
                    impl.W()
                    // Both paths clear 0x1c00000 from flags and 0x1c70 from flags1 before the
                    // values are packed for a.a_2.e.
                    flags = dirtyAll and 0x1c00000.inv()
                    alignment = verticalAlignment
                    fling = flingBehavior
                    nestedScroll = pageNestedScrollConnection
                    snap = snapPosition
                    overscroll = overscrollEffect
                    flags1 = dirty1All and 0x1c70.inv()
                    padding = contentPadding
                    size = pageSize
                } else {
                    val zero = 0f
                    val defaultPadding = e0.s1_2(zero, zero, zero, zero)
                    spacing = 0f
                    alignment = s1.c_2.k
                    val flingFlags = (dirtyAll and 0xe) or 0x30000
                    // A new j0.u_2 is made on every pass, and it is one of the inputs f compares
                    // before the remembered fling is reused.
                    val snapLayoutInfo = j0.u_2()
                    val decay = v.n2_2.a(impl)
                    val snapSpec = w.d_2.o(0f, 400f, 1f, 1)
                    val density = impl.j(t2.l1_2.h) as p3.c_2
                    val layoutDirection = impl.j(t2.l1_2.n) as p3.m_2
                    // The state part is true when the state slot equals 4, or when the slot xor 6
                    // is above 4 and f(state) holds. Example: slot 2 gives 2 xor 6 = 4, which is
                    // not above 4, and 2 and 6 is not 4, so state is not consulted. Slot 0 gives
                    // 6, so f(state) decides.
                    val inputsChanged = (((flingFlags and 0xe) xor 6) > 4 && impl.f(state) || (flingFlags and 6) == 4) or
                        impl.f(decay) or impl.f(snapSpec) or impl.f(snapLayoutInfo)
                    // Density, the layout direction's ordinal, decay, snapSpec and snapLayoutInfo
                    // also count. A change in any of them rebuilds the fling from w0.k over a
                    // ci.s_2 of state and layoutDirection.
                    val allChanged = impl.f(density) or inputsChanged or impl.d(layoutDirection.ordinal)
                    var rememberedFling = impl.Q()
                    val empty = e1.o_2.a
                    if (allChanged || rememberedFling === empty) {
                        val snapProvider = ci.s_2(5, state, layoutDirection)
                        val snapLayout = w0.k(state, snapProvider, snapLayoutInfo)
                        rememberedFling = b0.f_2(snapLayout, decay, snapSpec)
                        impl.o0(rememberedFling)
                    }
                    fling = rememberedFling as b0.f_2
                    flags = dirtyAll and 0x1c00000.inv()
                    keyFunction = if (keyDefault != 0) null else keyFunction
                    val connectionFlags = (dirtyAll and 0xe) or 0x1b0
                    // This is the same state test as for the fling, now applied to 0x1b0 combined
                    // with the state slot. A new j0.a_2(state) is stored only when the test holds
                    // or nothing has been stored yet.
                    val stateChanged = ((connectionFlags and 0xe) xor 6) > 4 && impl.f(state) || (connectionFlags and 6) == 4
                    var rememberedConnection = impl.Q()
                    if (stateChanged || rememberedConnection === empty) {
                        rememberedConnection = j0.a_2(state)
                        impl.o0(rememberedConnection)
                    }
                    val pageConnection = rememberedConnection as j0.a_2
                    val defaultSnap = b0.l_2.c
                    overscroll = y.p1_2.a(impl)
                    size = j0.g_2.a
                    flags1 = dirty1All and 0x1c70.inv()
                    padding = defaultPadding
                    snap = defaultSnap
                    nestedScroll = pageConnection
                    scrollEnabled = true
                }
                impl.q()
                val shiftedRight = flags shr 6
                val shiftedLeft = flags shl 12
                // The packing moves each slot into a.a_2.e's argument order. Example: (flags shr 3
                // and 0xe) brings modifier's 32 or 16 down to 4 or 2 for the first argument, and
                // (flags shl 3 and 0x70) lifts state's 4 or 2 up to 32 or 16 for the second.
                a.a_2.e(
                    modifier, state, padding, fling, scrollEnabled, overscroll, spacing, size, nestedScroll, keyFunction,
                    alignment, snap, pageContent, impl,
                    (flags shr 3 and 0xe) or 0x6000 or (flags shl 3 and 0x70) or (flags and 0x380) or
                        (flags shr 18 and 0x1c00) or (shiftedRight and 0x380000) or (shiftedLeft and 0xe000000) or
                        (shiftedLeft and 0x70000000),
                    (flags shr 9 and 0xe) or 0xc00 or (flags1 shl 6 and 0x380) or (0xe000 and shiftedRight) or 0x1b0000
                )
            } else {
                // On a skip, the scope below gets the caller's values. spacing, scrollEnabled and
                // keyFunction also still hold what was passed.
                impl.W()
                padding = contentPadding
                size = pageSize
                alignment = verticalAlignment
                nestedScroll = pageNestedScrollConnection
                snap = snapPosition
                overscroll = overscrollEffect
                fling = flingBehavior
            }
            val scope = impl.t()
            if (scope != null) {
                // changed, changed1 and default go into j0.l_2 exactly as passed, not the computed
                // words.
                scope.d = j0.l_2(
                    state, modifier, padding, size, spacing, alignment, fling, scrollEnabled, keyFunction, nestedScroll,
                    snap, overscroll, pageContent, changed, changed1, default
                )
            }
        }

        // Builds a padded panel with one row per month: a label followed by one cell per heat.
        @JvmStatic
        fun monthHeatGrid(
            modifier: s1.r_2,
            months: rf.b_2,
            sizeClass: d1.b_2,
            colors: MelsaroColors,
            composer: e1.p_2,
            changed: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(960047135)
            // Each argument gets its bit only when changed leaves its slot at zero: modifier 4 or
            // 2, months 32 or 16, sizeClass 256 or 128, colors 2048 or 1024.
            var dirty = if ((changed and 6) == 0) {
                (if (impl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.f(months)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.f(sizeClass)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.f(colors)) 2048 else 1024)
            }
            // 1170 is 2 + 16 + 128 + 1024, the low option of each of the four slots. The body is
            // skipped only when all four slots hold their low option and bit 0 is clear.
            if (impl.T(dirty and 1, (dirty and 0x493) != 1170)) {
                // The panel gets a fill fraction of 1f through e0.d2_2.d and the background
                // colors.panelBackground through lk.c_2.v. D then adds 12f and rowSpacing (8f).
                val panelModifier = lk.c_2.v(e0.d2_2.d(modifier, 1f), null, colors.panelBackground, null, impl, 5)
                val rowSpacing = 8f
                val paddedPanel = e0.c_2.D(panelModifier, 12f, rowSpacing)
                val columnPolicy = e0.u_2.a(e0.h_2.g(6f), s1.c_2.m, impl, 54)
                val columnKey = impl.T
                val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                val columnLocals = impl.l()
                val columnMaterialized = s1.a_2.c(impl, paddedPanel)
                val columnFactory = s2.g_2.b
                impl.h0()
                if (impl.S) {
                    impl.k(columnFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, columnPolicy, s2.g_2.f)
                e1.v_2.H(impl, columnLocals, s2.g_2.e)
                e1.v_2.x(impl, columnHash, s2.g_2.g)
                e1.v_2.D(impl, s2.g_2.h)
                e1.v_2.H(impl, columnMaterialized, s2.g_2.d)
                // The month loop sits between d0(1539207303) and the p(false) after it.
                impl.d0(1539207303)
                // months is cast to Iterable<ShareMonthHeat>. Each month becomes one row with a
                // 20f-wide label followed by that month's cells.
                for (month in months as Iterable<ShareMonthHeat>) {
                    val base = s1.o_2.b
                    val rowModifier = e0.d2_2.d(base, 1f)
                    val centerVertically = s1.c_2.k
                    val rowPolicy = e0.w1_2.a(e0.h_2.g(rowSpacing), centerVertically, impl, 54)
                    val rowKey = impl.T
                    val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                    val rowLocals = impl.l()
                    val rowMaterialized = s1.a_2.c(impl, rowModifier)
                    val factory = s2.g_2.b
                    impl.h0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.r0()
                    }
                    val setMeasurePolicy = s2.g_2.f
                    e1.v_2.H(impl, rowPolicy, setMeasurePolicy)
                    val setLocals = s2.g_2.e
                    e1.v_2.H(impl, rowLocals, setLocals)
                    val setKeyHash = s2.g_2.g
                    e1.v_2.x(impl, rowHash, setKeyHash)
                    val reuse = s2.g_2.h
                    e1.v_2.D(impl, reuse)
                    val setModifier = s2.g_2.d
                    e1.v_2.H(impl, rowMaterialized, setModifier)
                    val label = month.label
                    // The label's style and colour come from the typography and colour locals. The
                    // colors argument is used only for the panel background.
                    val labelStyle = (impl.j(HabicatLocals.LocalTypography) as MelsaroTypography).monthText
                    val labelColor = (impl.j(HabicatLocals.LocalColors) as MelsaroColors).secondaryText
                    a1.a9.b(
                        label, e0.d2_2.t(base, 20f, 0f, 2), labelColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                        labelStyle, impl, 48, 0, 131064
                    )
                    val cellsModifier = a0.i_2.I(base, 1f)
                    val cellsPolicy = e0.w1_2.a(e0.h_2.g(2f), s1.c_2.j, impl, 6)
                    val cellsKey = impl.T
                    val cellsHash = (cellsKey xor (cellsKey ushr 32)).toInt()
                    val cellsLocals = impl.l()
                    val cellsMaterialized = s1.a_2.c(impl, cellsModifier)
                    impl.h0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.r0()
                    }
                    e1.v_2.H(impl, cellsPolicy, setMeasurePolicy)
                    e1.v_2.H(impl, cellsLocals, setLocals)
                    x0.l_2.j(cellsHash, impl, setKeyHash, impl, reuse)
                    e1.v_2.H(impl, cellsMaterialized, setModifier)
                    // When sizeClass.a is 0, each cell gets a weight of 1f inside e0.c_2.i, so the
                    // cells split the row between them. Any other value gives each cell a fixed
                    // 7.5f through o, whatever the row's width.
                    val cellModifier = if (sizeClass.a == 0) {
                        e0.c_2.i(a0.i_2.I(base, 1f))
                    } else {
                        e0.d2_2.o(base, 7.5f)
                    }
                    impl.d0(-329342527)
                    for (heat in month.heats as Iterable<HeatModel>) {
                        // A HeatModel.Placeholder is drawn by e0.c_2.g with the same cell
                        // modifier, so it takes up a cell's space without heatCell's colours.
                        // Placeholders and real heats use different d0 keys, so a position that
                        // changes kind gets a different key.
                        if (heat == HeatModel.Placeholder) {
                            impl.d0(-1971520046)
                            e0.c_2.g(impl, cellModifier)
                            impl.p(false)
                            continue
                        }
                        impl.d0(-1971283299)
                        // heatCell is called with a null shape and changed 0, so it computes every
                        // bit itself and always uses its replacement shape.
                        heatCell(cellModifier, heat, null, impl, 0)
                        impl.p(false)
                    }
                    kotlinx.serialization.json.internal.a_2.A(impl, false, true, true)
                }
                impl.p(false)
                impl.p(true)
            } else {
                impl.W()
            }
            val scope = impl.t()
            if (scope != null) {
                scope.d = b1.u_2(modifier, months, sizeClass, colors, changed, 3)
            }
        }

        // Registers, for each back-stack entry, an i6.k made from that entry, the list and
        // inspectionMode, attached to the entry's lifecycle through e1.v_2.d.
        @JvmStatic
        fun populateVisibleList(list: List<*>, collection: Collection<*>, composer: e1.p_2, changed: Int) {
            val impl = composer as e1.u_2
            impl.f0(1537894851)
            // 18 is 2 + 16. W runs only when h(list) and h(collection) were both false, changed
            // adds nothing else under 0x13, and F() is true.
            if ((((if (impl.h(list)) 4 else 2) or changed or (if (impl.h(collection)) 32 else 16)) and 0x13) == 18 && impl.F()) {
                impl.W()
            } else {
                val inspectionMode = impl.j(t2.w1_2.a) as Boolean
                // collection is cast to Collection<h6.j_2>. An empty collection registers nothing.
                for (entry in collection as Collection<h6.j_2>) {
                    val lifecycle = entry.h.j
                    // Each entry's observer is rebuilt when inspectionMode, the list or that entry
                    // changes, and reused otherwise.
                    val keysChanged = impl.g(inspectionMode) or impl.h(list) or impl.h(entry)
                    var observer = impl.Q()
                    if (keysChanged || observer === e1.o_2.a) {
                        observer = i6.k(entry, list, inspectionMode)
                        impl.o0(observer)
                    }
                    e1.v_2.d(lifecycle, observer as vc.l_2, impl)
                }
            }
            val scope = impl.t()
            if (scope != null) {
                scope.d = a0.n2_2(list, collection, changed, 13)
            }
        }

        // Places a cat image above a content card. The card holds optional cat attributes, three
        // stats in a row, an optional month heat grid, an optional tag row and a footer with the
        // app icon and name. state decides which optional parts appear.
        @JvmStatic
        fun shareCard(
            state: ShareCardState,
            modifier: s1.r_2?,
            melsaroColors: MelsaroColors,
            melsaroTypography: MelsaroTypography,
            sizeClass: d1.b_2,
            composer: e1.p_2,
            changed: Int,
            default: Int,
        ) {
            val centerVertically = s1.c_2.k
            val tags = state.tags
            val impl = composer as e1.u_2
            impl.f0(1641569096)
            // Bit 2 of default marks modifier as left out. Its slot is then set to 0x30 without
            // calling f, and cardModifier becomes the plain base inside the body.
            var dirty = if ((changed and 6) == 0) {
                (if (impl.f(state)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = default and 2
            var cardModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.f(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.f(melsaroColors)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.f(melsaroTypography)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.f(sizeClass)) 16384 else 8192)
            }
            // 9362 is 0x2492 = 2 + 16 + 128 + 1024 + 8192, the low option of each of the five
            // slots.
            if (impl.T(dirty and 1, (dirty and 0x2493) != 9362)) {
                val base = s1.o_2.b
                if (modifierDefault != 0) {
                    cardModifier = base
                }
                val boxModifier = e0.d2_2.d(cardModifier, 1f)
                val boxPolicy = e0.o_2.d(s1.c_2.a, false)
                val boxKey = impl.T
                val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                val boxLocals = impl.l()
                val boxMaterialized = s1.a_2.c(impl, boxModifier)
                val factory = s2.g_2.b
                impl.h0()
                if (impl.S) {
                    impl.k(factory)
                } else {
                    impl.r0()
                }
                val setMeasurePolicy = s2.g_2.f
                e1.v_2.H(impl, boxPolicy, setMeasurePolicy)
                val setLocals = s2.g_2.e
                e1.v_2.H(impl, boxLocals, setLocals)
                val setKeyHash = s2.g_2.g
                e1.v_2.x(impl, boxHash, setKeyHash)
                val reuse = s2.g_2.h
                e1.v_2.D(impl, reuse)
                val setModifier = s2.g_2.d
                e1.v_2.H(impl, boxMaterialized, setModifier)
                val catPainter = m7.g0_2.w(R.drawable.share_cat, 0, impl)
                val topEnd = s1.c_2.c
                val boxScope = e0.s_2.b
                // The cat image is placed at topEnd by boxScope.f, given 100f through o, and
                // passed through s1.a_2.d with 2f. It is added before the content column, so it is
                // the box's first child.
                val catModifier = boxScope.f(base, topEnd)
                val largePadding = 16f
                y.n_2.b(
                    catPainter, "share cat image",
                    s1.a_2.d(e0.d2_2.o(e0.c_2.G(catModifier, 0f, 0f, largePadding, 0f, 11), 100f), 2f),
                    null, null, 0f, null, impl, 56, 120
                )
                val corner = 4f
                // The content column gets 78f through G and is given cardBackground with
                // tk.b_2(corner, 1). D then adds mediumPadding and iconSize.
                val contentModifier = y.n_2.e(
                    e0.d2_2.d(boxScope.f(e0.c_2.G(base, 0f, 78f, 0f, 0f, 13), s1.c_2.b), 1f),
                    melsaroColors.cardBackground,
                    tk.b_2(corner, 1)
                )
                val mediumPadding = 12f
                val iconSize = 20f
                val paddedContent = e0.c_2.D(contentModifier, mediumPadding, iconSize)
                val centerHorizontally = s1.c_2.n
                val contentPolicy = e0.u_2.a(e0.h_2.c, centerHorizontally, impl, 48)
                val contentKey = impl.T
                val contentHash = (contentKey xor (contentKey ushr 32)).toInt()
                val contentLocals = impl.l()
                val contentMaterialized = s1.a_2.c(impl, paddedContent)
                impl.h0()
                if (impl.S) {
                    impl.k(factory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, contentPolicy, setMeasurePolicy)
                e1.v_2.H(impl, contentLocals, setLocals)
                x0.l_2.j(contentHash, impl, setKeyHash, impl, reuse)
                e1.v_2.H(impl, contentMaterialized, setModifier)
                // When hideCat is false, catAttributesCard gets changed 48, whose 0x30 bits fill
                // its modifier slot. Each branch opens its own d0 key, and both are followed by
                // the same p(false).
                if (!state.hideCat) {
                    impl.d0(53188336)
                    catAttributesCard(48, state.cat, impl, base)
                } else {
                    impl.d0(45993174)
                }
                impl.p(false)
                val smallPadding = 8f
                val statsModifier = e0.c_2.C(
                    lk.c_2.v(
                        e0.d2_2.d(e0.c_2.G(base, 0f, smallPadding, 0f, 0f, 13), 1f),
                        (impl.j(HabicatLocals.LocalShapes) as MelsaroShapes).medium,
                        melsaroColors.panelBackground, null, impl, 4
                    ),
                    10f
                )
                val statsPolicy = e0.w1_2.a(e0.h_2.a, centerVertically, impl, 48)
                val statsKey = impl.T
                val statsHash = (statsKey xor (statsKey ushr 32)).toInt()
                val statsLocals = impl.l()
                val statsMaterialized = s1.a_2.c(impl, statsModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(factory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, statsPolicy, setMeasurePolicy)
                e1.v_2.H(impl, statsLocals, setLocals)
                x0.l_2.j(statsHash, impl, setKeyHash, impl, reuse)
                e1.v_2.H(impl, statsMaterialized, setModifier)
                val totalLabel = n9.b_2.C(impl, R.string.complete_task_days_in_total)
                val totalDays = state.totalDays
                // totalDays is used both as the plural quantity and as the only format argument.
                // survivalDays is formatted the same way with time_format_for_days, while
                // completedCount goes through the non-plural count_format.
                val totalValue = n9.b_2.z(R.plurals.how_many_times_format, totalDays, arrayOf<Any?>(totalDays), impl)
                val weighted = a0.i_2.I(base, 1f)
                // statFlags keeps only the colors and typography slots, 0x380 and 0x1c00, which
                // are the slots those values occupy in statItem's argument list. Each of the three
                // stats gets a weight of 1f.
                val statFlags = dirty and 0x1f80
                ShareStatComposables.statItem(totalLabel, totalValue, melsaroColors, melsaroTypography, weighted, null, impl, statFlags)
                ShareStatComposables.statItem(
                    n9.b_2.C(impl, R.string.task_has_been_completed),
                    n9.b_2.B(R.string.count_format, arrayOf<Any?>(state.completedCount), impl),
                    melsaroColors, melsaroTypography, a0.i_2.I(base, 1f), null, impl, statFlags
                )
                val survivalLabel = n9.b_2.C(impl, R.string.continuous_survival)
                val survivalDays = state.survivalDays
                ShareStatComposables.statItem(
                    survivalLabel,
                    n9.b_2.z(R.plurals.time_format_for_days, survivalDays, arrayOf<Any?>(survivalDays), impl),
                    melsaroColors, melsaroTypography, a0.i_2.I(base, 1f), null, impl, statFlags
                )
                impl.p(true)
                // The grid is added only when monthHeats is not empty. Its flag word moves
                // sizeClass from 0x6000 to 0x180 (16384 becomes 256) and colors from 0x380 to
                // 0x1c00 (256 becomes 2048). The modifier and months slots are left at zero, so
                // monthHeatGrid checks those itself.
                if (!state.monthHeats.isEmpty()) {
                    impl.d0(55292182)
                    monthHeatGrid(
                        lk.c_2.v(e0.c_2.G(base, 0f, smallPadding, 0f, 0f, 13), null, 0L, null, impl, 7),
                        state.monthHeats, sizeClass, melsaroColors, impl,
                        (dirty shr 6 and 0x380) or (dirty shl 3 and 0x1c00)
                    )
                    impl.p(false)
                } else {
                    // Every empty branch in this function uses d0(45993174) followed at once by
                    // p(false).
                    impl.d0(45993174)
                    impl.p(false)
                }
                if (!tags.isEmpty()) {
                    impl.d0(55739512)
                    // The tag row gets smallPadding through G and E, a fill fraction of 1f, and
                    // mediumPadding between items.
                    val tagsModifier = e0.d2_2.d(e0.c_2.E(e0.c_2.G(base, 0f, smallPadding, 0f, 0f, 13), smallPadding, 0f, 2), 1f)
                    val tagsPolicy = e0.w1_2.a(e0.h_2.g(mediumPadding), s1.c_2.j, impl, 6)
                    val tagsKey = impl.T
                    val tagsHash = (tagsKey xor (tagsKey ushr 32)).toInt()
                    val tagsLocals = impl.l()
                    val tagsMaterialized = s1.a_2.c(impl, tagsModifier)
                    impl.h0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.r0()
                    }
                    e1.v_2.H(impl, tagsPolicy, setMeasurePolicy)
                    e1.v_2.H(impl, tagsLocals, setLocals)
                    x0.l_2.j(tagsHash, impl, setKeyHash, impl, reuse)
                    e1.v_2.H(impl, tagsMaterialized, setModifier)
                    impl.d0(2094998692)
                    // A LabeledTagItem becomes a pa.b_2.c item with its icon, its resolved label,
                    // a weight of 1f and ShareTagDefaults.minHeight. A SpacerTagItem becomes an
                    // empty weighted e0.o_2.a, so it takes its share of the row. Any other
                    // ShareTagItem reaches the throw.
                    for (tag in tags as Iterable<ShareTagItem>) {
                        if (tag is LabeledTagItem) {
                            impl.d0(-946940942)
                            val iconRes = tag.iconRes
                            val label = n9.b_2.C(impl, tag.labelRes)
                            val tagColor = melsaroColors.tagColor
                            pa.b_2.c(
                                iconRes, label,
                                e0.d2_2.t(a0.i_2.I(base, 1f), 0f, p3.h_2.b(ShareTagDefaults.minHeight), 1),
                                tagColor, impl, 0, 0
                            )
                            impl.p(false)
                        } else {
                            if (tag != SpacerTagItem) {
                                throw a0.i_2.n(impl, -2108758521, false)
                            }
                            impl.d0(-2108740536)
                            e0.o_2.a(a0.i_2.I(base, 1f), impl, 0)
                            impl.p(false)
                        }
                    }
                    kotlinx.serialization.json.internal.a_2.A(impl, false, true, false)
                } else {
                    impl.d0(45993174)
                    impl.p(false)
                }
                val footerModifier = e0.c_2.G(base, 0f, largePadding, 0f, 0f, 13)
                val footerPolicy = e0.w1_2.a(e0.h_2.a, centerVertically, impl, 48)
                val footerKey = impl.T
                val footerHash = (footerKey xor (footerKey ushr 32)).toInt()
                val footerLocals = impl.l()
                val footerMaterialized = s1.a_2.c(impl, footerModifier)
                val footerFactory = s2.g_2.b
                impl.h0()
                if (impl.S) {
                    impl.k(footerFactory)
                } else {
                    impl.r0()
                }
                e1.v_2.H(impl, footerPolicy, s2.g_2.f)
                e1.v_2.H(impl, footerLocals, s2.g_2.e)
                e1.v_2.x(impl, footerHash, s2.g_2.g)
                e1.v_2.D(impl, s2.g_2.h)
                e1.v_2.H(impl, footerMaterialized, s2.g_2.d)
                y.n_2.b(
                    m7.g0_2.w(R.drawable.share_app_icon, 0, impl), "app icon",
                    w1.f_2.b(e0.d2_2.o(base, iconSize), m0.e_2.a(corner)),
                    null, null, 0f, null, impl, 56, 120
                )
                // The footer text is the literal "FROM " followed by the localized app_name, in
                // brandText with the secondaryText colour.
                val footerText = "FROM " + n9.b_2.C(impl, R.string.app_name)
                val footerStyle = HabicatTypographyDefaults.brandText
                val footerColor = melsaroColors.secondaryText
                a1.a9.b(
                    footerText, e0.c_2.G(base, corner, 0f, 0f, 0f, 14), footerColor, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                    null, footerStyle, impl, 48, 0, 131064
                )
                kotlinx.serialization.json.internal.a_2.A(impl, true, true, true)
            } else {
                impl.W()
            }
            val scope = impl.t()
            if (scope != null) {
                scope.d = e0.k0_2(state, cardModifier, melsaroColors, melsaroTypography, sizeClass, changed, default, 1)
            }
        }

        // Works out the default callbacks and capture flag, wraps both callbacks, and passes
        // everything on to webViewContent.
        @JvmStatic
        fun webView(
            state: rb.a0_2,
            modifier: s1.r_2,
            captureBackPresses: Boolean,
            navigator: rb.z_2,
            onCreated: vc.a_2?,
            onDispose: vc.a_2?,
            composer: e1.p_2,
            changed: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(1391624406)
            // Bits: state 4 or 2 from h, modifier 32 or 16, navigator 2048 or 1024, plus the fixed
            // 0x180 and 0xdb6000. 4793490 is 0x492492, so W runs only when every check gave its
            // low option, changed adds nothing else under 0x492493, and F() is true.
            val dirty = changed or (if (impl.h(state)) 4 else 2) or (if (impl.f(modifier)) 32 else 16) or 0x180 or
                (if (impl.f(navigator)) 2048 else 1024) or 0xdb6000
            var capture = captureBackPresses
            val created: vc.a_2?
            val disposed: vc.a_2?
            if ((0x492493 and dirty) == 4793490 && impl.F()) {
                impl.W()
                created = onCreated
                disposed = onDispose
            } else {
                impl.Y()
                val empty = e1.o_2.a
                // On the defaults path, both callbacks become ak.d4_2(13) objects, each stored
                // once and read back afterwards, and capture becomes true, whatever the caller
                // passed. The caller's values are kept only when bit 0 of changed is set and C()
                // is false.
                if ((changed and 1) != 0 && !impl.C()) {
                    impl.W()
                    created = onCreated
                    disposed = onDispose
                } else {
                    impl.d0(1849434622)
                    var createdDefault = impl.Q()
                    if (createdDefault === empty) {
                        createdDefault = ak.d4_2(13)
                        impl.o0(createdDefault)
                    }
                    created = createdDefault as vc.a_2
                    impl.p(false)
                    impl.d0(1849434622)
                    var disposedDefault = impl.Q()
                    if (disposedDefault === empty) {
                        disposedDefault = ak.d4_2(13)
                        impl.o0(disposedDefault)
                    }
                    disposed = disposedDefault as vc.a_2
                    impl.p(false)
                    capture = true
                }
                impl.q()
                impl.d0(5004770)
                // Each wrapper is stored the first time and never rebuilt, so it holds the created
                // or disposed value from that first pass. A different callback passed later does
                // not get a new wrapper.
                var createdWrapper = impl.Q()
                if (createdWrapper === empty) {
                    createdWrapper = a1.z4_2(12, created)
                    impl.o0(createdWrapper)
                }
                val createdCallback = createdWrapper as vc.l_2
                impl.p(false)
                impl.d0(5004770)
                var disposedWrapper = impl.Q()
                if (disposedWrapper === empty) {
                    disposedWrapper = a1.z4_2(13, disposed)
                    impl.o0(disposedWrapper)
                }
                val disposedCallback = disposedWrapper as vc.l_2
                impl.p(false)
                // dirty and 0x1c0fffe keeps bits 1 to 15 and 0x1c00000, and clears bit 0 and the
                // 0x3f0000 bits in between.
                webViewContent(state, modifier, capture, navigator, createdCallback, disposedCallback, impl, dirty and 0x1c0fffe)
            }
            val scope = impl.t()
            if (scope != null) {
                // The scope records created and disposed as they were used, so on the defaults
                // path it gets the ak.d4_2 objects rather than the caller's null.
                scope.d = a1.p_2(state, modifier, capture, navigator, created, disposed, changed)
            }
        }

        // While state.g holds a view, runs two effects keyed on it, then passes everything plus a
        // remembered factory to rb.c0_2.a and registers a dispose effect.
        @JvmStatic
        fun webViewContent(
            state: rb.a0_2,
            modifier: s1.r_2,
            captureBackPresses: Boolean,
            navigator: rb.z_2,
            onCreated: vc.l_2,
            onDispose: vc.l_2,
            composer: e1.p_2,
            changed: Int,
        ) {
            val impl = composer as e1.u_2
            impl.f0(1567676775)
            var dirty = if ((changed and 6) == 0) {
                (if (impl.h(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.f(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.g(captureBackPresses)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.f(navigator)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // The slots at 0x6000 and 0xc00000 are filled from f(null), a fixed argument, not
                // from a parameter.
                dirty = dirty or (if (impl.f(null)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (impl.h(onCreated)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (impl.h(onDispose)) 1048576 else 524288)
            }
            val dirtyAll = (if ((0xc00000 and changed) == 0) dirty or (if (impl.f(null)) 8388608 else 4194304) else dirty) or 0x6000000
            // 38347922 is 0x2492492. W runs only when every slot under 0x2492493 holds its low
            // option and F() is true.
            if ((0x2492493 and dirtyAll) == 38347922 && impl.F()) {
                impl.W()
            } else {
                impl.Y()
                if ((changed and 1) != 0 && !impl.C()) {
                    impl.W()
                }
                impl.q()
                // When state.g.value is null, the effects block is skipped, and only the
                // surrounding d0(-996123102) and p(false) run.
                val view = state.g.value as rb.g_2?
                impl.d0(-996123102)
                val empty = e1.o_2.a
                if (view != null) {
                    impl.d0(-1633490746)
                    // navigator counts when its slot is 2048, or when the slot xor 0xc00 is above
                    // 2048 and f(navigator) holds. Example: slot 1024 gives 2048, which is not
                    // above 2048, so navigator is not consulted. Slot 0 gives 3072, so
                    // f(navigator) decides.
                    val navigatorChanged = (((dirtyAll and 0x1c00) xor 0xc00) > 2048 && impl.f(navigator) || (dirtyAll and 0xc00) == 2048) or
                        impl.h(view)
                    var navigationEffect = impl.Q()
                    if (navigatorChanged || navigationEffect === empty) {
                        navigationEffect = rb.q_2(navigator, view, null, 0)
                        impl.o0(navigationEffect)
                    }
                    val navigationBlock = navigationEffect as vc.p_2
                    impl.p(false)
                    // The first effect is keyed on view and navigator, and the second, further
                    // down, on view and state. Each effect object is rebuilt only when its own
                    // inputs change.
                    e1.v_2.h(view, navigator, navigationBlock, impl)
                    impl.d0(-1633490746)
                    val stateChanged = impl.h(state) or impl.h(view)
                    var stateEffect = impl.Q()
                    if (stateChanged || stateEffect === empty) {
                        stateEffect = oi.j0_2(8, state, view, null)
                        impl.o0(stateEffect)
                    }
                    val stateBlock = stateEffect as vc.p_2
                    impl.p(false)
                    e1.v_2.h(view, state, stateBlock, impl)
                    impl.d0(-996109592)
                    impl.p(false)
                }
                impl.p(false)
                impl.d0(-996074935)
                impl.d0(1849434622)
                var factory = impl.Q()
                // rb.s_2.a is stored once, inside d0(1849434622) and p(false), and read back on
                // every later pass.
                if (factory === empty) {
                    factory = rb.s_2.a
                    impl.o0(factory)
                }
                impl.p(false)
                val factoryCallback = factory as vc.l_2
                impl.p(false)
                // 0x1fffffe drops bit 0 of dirtyAll and keeps every slot up to and including
                // 0x1c00000.
                rb.c0_2.a(state, modifier, captureBackPresses, navigator, onCreated, onDispose, factoryCallback, impl, 0x1fffffe and dirtyAll)
                impl.d0(5004770)
                // clientChanged holds only when the 0xe000 slot, filled from f(null), equals
                // 16384; then a new ph.k(23) is stored. The effect is registered with fc.h0_2.a as
                // its key.
                val clientChanged = (dirtyAll and 0xe000) == 16384
                var disposeEffect = impl.Q()
                if (clientChanged || disposeEffect === empty) {
                    disposeEffect = ph.k(23)
                    impl.o0(disposeEffect)
                }
                val disposeBlock = disposeEffect as vc.l_2
                impl.p(false)
                e1.v_2.d(fc.h0_2.a, disposeBlock, impl)
            }
            val scope = impl.t()
            if (scope != null) {
                scope.d = a1.s3_2(state, modifier, captureBackPresses, navigator, onCreated, onDispose, changed)
            }
        }

        // Collects the flow into a state while the lifecycle is at least STARTED.
        @JvmStatic
        fun collectWithLifecycle(
            flow: zf.i_2,
            initial: Any?,
            lifecycle: Lifecycle,
            composer: e1.p_2,
            changed: Int,
        ): e1.d1_2 {
            // minActiveState, the flow, the lifecycle and jc.i_2.a are the four keys used below.
            val minActiveState = Lifecycle.State.STARTED
            val keys = arrayOfNulls<Any>(4)
            keys[0] = flow
            keys[1] = lifecycle
            keys[2] = minActiveState
            val context = jc.i_2.a
            keys[3] = context
            val impl = composer as e1.u_2
            // minActiveState is compared through its ordinal depending on changed's bits under
            // 0x1c00. Both callers pass 48 or 0, which have no bits there, and 0 xor 0xc00 = 3072
            // is above 2048, so d(ordinal) decides.
            val keysChanged = impl.h(lifecycle) or
                (((changed and 0x1c00) xor 0xc00) > 2048 && impl.d(minActiveState.ordinal) || (changed and 0xc00) == 2048) or
                impl.h(context) or impl.h(flow)
            var producer = impl.Q()
            val empty = e1.o_2.a
            // The producer a0.u_2(lifecycle, flow, null) is rebuilt when the lifecycle, the
            // minimum state, the context or the flow changes.
            if (keysChanged || producer === empty) {
                producer = a0.u_2(lifecycle, flow, null)
                impl.o0(producer)
            }
            val produce = producer as vc.p_2
            var holder = impl.Q()
            // The holder is created once from initial and then kept. Later initial values passed
            // to this function are never written into it.
            if (holder === empty) {
                holder = e1.v_2.A(initial)
                impl.o0(holder)
            }
            val result = holder as e1.d1_2
            val keyCopy = keys.copyOf(4)
            val producerChanged = impl.h(produce)
            var effect = impl.Q()
            // A new e1.v2 block is made whenever the producer object changes, so a new flow or
            // lifecycle also gives a new block.
            if (producerChanged || effect === empty) {
                effect = e1.v2(produce, result, null, 2)
                impl.o0(effect)
            }
            val launchBlock = effect as vc.p_2
            val parentContext = composer.applyCoroutineContext
            val effectKeys = keyCopy.copyOf(keyCopy.size)
            var effectKeysChanged = false
            // f is called for all four keys without stopping at the first true, so every key is
            // compared on every pass.
            for (effectKey in effectKeys) {
                effectKeysChanged = effectKeysChanged or impl.f(effectKey)
            }
            val existing = impl.Q()
            // When no key changed and a value is already stored, nothing new is stored. Otherwise
            // an e1.x0_2 built from applyCoroutineContext and the block is stored with o0. Either
            // way the holder made above is returned.
            if (!effectKeysChanged && existing !== empty) {
                return result
            }
            impl.o0(e1.x0_2(parentContext, launchBlock))
            return result
        }

        @JvmStatic
        fun collectFlowWithLifecycle(flow: zf.i_2, initial: Any?, composer: e1.p_2): e1.d1_2 {
            // The LifecycleOwner is read through j from b6.g_2.a, and a value of any other type
            // throws ClassCastException. changed is passed as 48.
            val owner = (composer as e1.u_2).j(b6.g_2.a) as LifecycleOwner
            return collectWithLifecycle(flow, initial, owner.lifecycle, composer, 48)
        }

        @JvmStatic
        fun collectStateFlowWithLifecycle(flow: zf.n1_2, composer: e1.p_2): e1.d1_2 {
            // flow.value is read on every call but only becomes the holder's first value. changed
            // is passed as 0.
            val owner = (composer as e1.u_2).j(b6.g_2.a) as LifecycleOwner
            return collectWithLifecycle(flow, flow.value, owner.lifecycle, composer, 0)
        }
    }
}
