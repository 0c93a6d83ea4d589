/*
 * Implements a four-argument function whose index chooses one of nine content bodies. content1 and
 * content2 are captured values cast differently in each branch; p2 carries the branch argument, p3
 * the composer and p4 the flags. Several branches cache values with one pattern: read Q(), and
 * only when it yields the empty marker, or a key check by f or h reports a change, build the value
 * and pass it to o0(). Branches 0 and 2 also emit a layout node inline, opening groups with d0 and
 * closing each with p(false) around the node's own p(true).
 */
package app.ui2

import app.model.c0_2
import app.model.t2_2
import app.model.w2_2
import app.model.y2_2

import android.content.Context

import androidx.fragment.app.j0_2
import androidx.navigation.NavController

import app.text.f0_2

import e0.d2_2
import e0.s_2

import e1.u_2
import e1.v_2

import fc.h0_2

import i3.y_2

import app.ui4.k0_2
import app.ui4.t_2

import kotlin.jvm.internal.i0_2

import org.koin.compose.KoinApplicationKt
import org.koin.viewmodel.CreationExtrasExtKt
import org.koin.viewmodel.GetViewModelKt

import t2.m0_2

import vc.r_2

/**
 * Content lambdas for animated and navigation screens; [index] selects the one to run.
 */
class ScreenContent(
    @JvmField val index: Int,
    @JvmField val content1: Any?,
    @JvmField val content2: Any?,
) : r_2<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Takes content2 first and swaps it into the primary order. The second constructor fixes index
     * 7, matching the branch that casts content2 back to o_2.
     */
    constructor(content2: fc.f_2, content1: vc.a_2<*>, index: Int) : this(index, content1, content2)

    constructor(content1: vc.a_2<*>, content2: vc.a_2<*>) :
        this(7, content1, content2 as kotlin.jvm.internal.o_2<*>)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val empty = e1.o_2.a
        val unit = h0_2.a
        return when (index) {
            0 -> {
                val onClick = content1 as vc.a_2<*>
                val state = content2 as mk.f_2
                val result = p2 as rf.b_2<*>
                val composer = p3 as e1.p_2
                val flags = p4 as Int
                val alignment = s1.c_2.h
                val measurePolicy = e0.o_2.d(s1.c_2.a, false)
                val composerImpl = composer as u_2
                val compoundKey = composerImpl.T
                // Folds the 64-bit key into 32 bits by xoring its halves; for example,
                // 0x1_0000_0002 gives 0x1_0000_0003, and toInt keeps 3.
                val compositeKeyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
                val localMap = composerImpl.l()
                val modifier = s1.o_2.b
                val materialized = s1.a_2.c(composer, modifier)
                val constructor = s2.g_2.b
                // The node sequence runs h0(), then k(constructor) when S is set or r0()
                // otherwise, then the five v_2 calls, and only then any child content. The p(true)
                // at the end of the branch closes it.
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.r0()
                }
                v_2.H(composer, measurePolicy, s2.g_2.f)
                v_2.H(composer, localMap, s2.g_2.e)
                v_2.x(composer, compositeKeyHash, s2.g_2.g)
                v_2.D(composer, s2.g_2.h)
                v_2.H(composer, materialized, s2.g_2.d)
                // A non-empty result splits on a() == 1: that case passes result[0] as c0_2 to
                // g_2.e, and otherwise the whole list goes to g_2.d. An empty list goes to g_2.f
                // with state. Each case uses its own d0 key and is closed by a matching p(false).
                val isEmpty = result.isEmpty()
                val boxScope = s_2.b
                if (!isEmpty) {
                    composerImpl.d0(364768653)
                    if ((result as gc.b_2<*>).a() == 1) {
                        composerImpl.d0(364822314)
                        val itemModifier = e0.c_2.w(d2_2.c(d2_2.d(boxScope.f(modifier, alignment), 1.0f), 0.9f))
                        g_2.e(onClick, result[0] as c0_2, itemModifier, composer, 0)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(365277704)
                        // flags and 0x70 keeps only bits 4 to 6 of p4, so 0xFF becomes 0x70.
                        g_2.d(
                            flags and 0x70, composer, result,
                            e0.c_2.w(e0.c_2.G(modifier, 0.0f, 16.0f, 0.0f, 0.0f, 13).f(d2_2.c)),
                            onClick
                        )
                        composerImpl.p(false)
                    }
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(365668738)
                    g_2.f(
                        onClick,
                        e0.c_2.w(d2_2.c(d2_2.d(boxScope.f(modifier, alignment), 1.0f), 0.9f)),
                        state, composer, 0
                    )
                    composerImpl.p(false)
                }
                composerImpl.p(true)
                unit
            }
            1 -> {
                val settings = content2 as gj.d_2
                val onBack = content1 as vc.a_2<*>
                // Branches 1, 4, 5, 6 and the final else only cast the captured values and forward
                // them with p3 and flag 0. The argument order differs per callee, so content1 and
                // content2 must hold the types each branch casts them to.
                ji.l_2.g(settings, onBack, null, null, p3 as e1.p_2, 0)
                unit
            }
            2 -> {
                val current = content1 as y2_2
                val onChange = content2 as vc.l_2<*, *>
                val selection = p2 as y2_2
                val composerImpl = p3 as u_2
                // The text value is built once from selection and cached. A t2_2 starts from "1"
                // with f0_2.b(1, 1), while a w2_2 uses its number's text with its length twice, so
                // 42 gives "42" and f0_2.b(2, 2). Any other subtype throws j0_2. Because only the
                // empty marker triggers this, later selections do not rebuild it.
                var fieldState = composerImpl.Q()
                if (fieldState === empty) {
                    val fieldValue: y_2
                    if (selection is t2_2) {
                        fieldValue = y_2("1", 4, f0_2.b(1, 1))
                    } else {
                        if (selection !is w2_2) {
                            throw j0_2(0)
                        }
                        val number = selection.b
                        val text = number.toString()
                        val length = number.toString().length
                        fieldValue = y_2(text, 4, f0_2.b(length, length))
                    }
                    fieldState = v_2.A(fieldValue)
                    composerImpl.o0(fieldState)
                }
                val textState = fieldState as e1.d1_2<*>
                val isPreset = selection is t2_2
                val modifier = s1.o_2.b
                if (isPreset) {
                    composerImpl.d0(-1099852309)
                    var optionsValue = composerImpl.Q()
                    var selectedIndex = -1
                    if (optionsValue === empty) {
                        // The array is stored once and reused, and its identity is then one of the
                        // keys for the index and effect caches below.
                        optionsValue = intArrayOf(3, 4, 5, 7, 10, 14, 21, 30, 60, 90, 180, 360, -1)
                        composerImpl.o0(optionsValue)
                    }
                    val options = optionsValue as IntArray
                    val context = composerImpl.j(m0_2.b) as Context
                    val optionsChanged = composerImpl.f(options) or composerImpl.f(current)
                    var indexValue = composerImpl.Q()
                    // Both f checks run every time because `or` does not short-circuit. The start
                    // index is recomputed when options or current change. A t2_2 takes the first
                    // slot equal to its b, so 14 gives 5, and it keeps -1 if none match. A w2_2
                    // takes 0, and any other type throws j0_2.
                    if (optionsChanged || indexValue === empty) {
                        if (current is t2_2) {
                            val count = options.size
                            for (i in 0 until count) {
                                val option = options[i]
                                if (current.b == option) {
                                    selectedIndex = i
                                    break
                                }
                            }
                        } else {
                            if (current !is w2_2) {
                                throw j0_2(0)
                            }
                            selectedIndex = 0
                        }
                        indexValue = selectedIndex
                        composerImpl.o0(indexValue)
                    }
                    // The cached index seeds the picker state. The effect block from ki.l_2 is
                    // rebuilt whenever pickerState, onChange or options change, and v_2.g receives
                    // it together with those same values.
                    val pickerState = uk.b_2.h((indexValue as Number).toInt(), 0, 0, composerImpl)
                    val effectKeysChanged =
                        composerImpl.h(pickerState) or composerImpl.f(onChange) or composerImpl.h(options)
                    var effect = composerImpl.Q()
                    if (effectKeysChanged || effect === empty) {
                        val block = ki.l_2(pickerState, onChange, options, null, 0)
                        composerImpl.o0(block)
                        effect = block
                    }
                    v_2.g(pickerState, options, onChange, effect as vc.p_2<*, *, *>, composerImpl)
                    val pickerModifier = d2_2.d(modifier, 1.0f)
                    val contextChanged = composerImpl.h(context)
                    var itemContent = composerImpl.Q()
                    // The item content depends only on context, so it is rebuilt only when
                    // h(context) reports a change or nothing is cached.
                    if (contextChanged || itemContent === empty) {
                        itemContent = ki.d_2(context, 0)
                        composerImpl.o0(itemContent)
                    }
                    uk.b_2.e(
                        options, itemContent as vc.p_2<*, *, *>, pickerModifier, pickerState,
                        0, 0.0f, null, false, null, null, composerImpl, 4480, 1008
                    )
                    composerImpl.p(false)
                } else {
                    // A selection that is neither t2_2 nor w2_2 throws the value that a0.i_2.n
                    // returns, before this branch opens its group.
                    if (selection !is w2_2) {
                        throw a0.i_2.n(composerImpl, 1904182394, false)
                    }
                    composerImpl.d0(-1096883687)
                    val boxModifier = d2_2.d(modifier, 1.0f)
                    val measurePolicy = e0.o_2.d(s1.c_2.e, false)
                    val compoundKey = composerImpl.T
                    val compositeKeyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
                    val localMap = composerImpl.l()
                    val materialized = s1.a_2.c(composerImpl, boxModifier)
                    val constructor = s2.g_2.b
                    // Emits a layout node with the same sequence as branch 0. At the end, p(true)
                    // closes this node first, and p(false) then closes the group opened by
                    // d0(-1096883687).
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.r0()
                    }
                    v_2.H(composerImpl, measurePolicy, s2.g_2.f)
                    v_2.H(composerImpl, localMap, s2.g_2.e)
                    v_2.x(composerImpl, compositeKeyHash, s2.g_2.g)
                    v_2.D(composerImpl, s2.g_2.h)
                    v_2.H(composerImpl, materialized, s2.g_2.d)
                    val value = textState.value as y_2
                    val onChangeChanged = composerImpl.f(onChange)
                    var onValueChange = composerImpl.Q()
                    // The change handler wraps onChange and the cached textState, so it is rebuilt
                    // when onChange changes, while textState stays the same cached holder.
                    if (onChangeChanged || onValueChange === empty) {
                        onValueChange = ki.e_2(onChange, textState)
                        composerImpl.o0(onValueChange)
                    }
                    t_2.o(value, onValueChange as vc.l_2<*, *>, null, composerImpl, 0)
                    composerImpl.p(true)
                    composerImpl.p(false)
                }
                unit
            }
            3 -> {
                val controller = content1 as NavController
                val topBar = content2 as d1.b_2
                val entry = p2 as h6.j_2
                val composerImpl = p3 as u_2
                // The parent entry is looked up again only when controller or entry changes;
                // otherwise the cached entry is reused.
                val keysChanged = composerImpl.f(controller) or composerImpl.f(entry)
                var parentEntry = composerImpl.Q()
                if (keysChanged || parentEntry === empty) {
                    // entry's destination and its route string must be non-null, or the !! throws.
                    val destination = entry.b.c!!
                    val route = (destination.b.e as String?)!!
                    val controllerImpl = controller.b
                    val backStack = controllerImpl.f
                    // The iterator starts at the position a() returns and walks backward with
                    // previous(). The first entry whose b.g(h.a(), route) is true wins.
                    val iterator = backStack.listIterator(backStack.a())
                    var found: Any? = null
                    // Search the back stack from the top for the entry matching this route
                    while (iterator.hasPrevious()) {
                        val candidate = iterator.previous()
                        val candidateEntry = candidate as h6.j_2
                        if (candidateEntry.b.g(candidateEntry.h.a(), route)) {
                            found = candidate
                            break
                        }
                    }
                    parentEntry = found as h6.j_2?
                    if (parentEntry == null) {
                        val message = e4.g_2.w(
                            "No destination with route ", route,
                            " is on the NavController's back stack. The current destination is "
                        ).append(controllerImpl.h())
                            .toString()
                        throw IllegalArgumentException(message.toString())
                    }
                    composerImpl.o0(parentEntry)
                }
                val backStackEntry = parentEntry as h6.j_2
                composerImpl.d0(-1614864554)
                // The view model is resolved from the found entry's store and extras rather than
                // from entry, using the current Koin scope, inside its own d0/p(false) group.
                val extras = CreationExtrasExtKt.defaultExtras(backStackEntry)
                val scope = KoinApplicationKt.currentKoinScope(composerImpl, 0)
                val viewModel = GetViewModelKt.resolveViewModel(
                    i0_2.a.b(k0_2::class.java), backStackEntry.viewModelStore, null, extras,
                    null, scope, null
                )
                composerImpl.p(false)
                val screenModel = viewModel as k0_2
                val controllerChanged = composerImpl.h(controller)
                var navigateUp = composerImpl.Q()
                // navigateUp is a reference to NavController.navigateUp bound to controller. It is
                // rebuilt only when controller changes, and it is passed with topBar and the view
                // model to t_2.g.
                if (controllerChanged || navigateUp === empty) {
                    val reference = ci.v_2(0, controller, NavController::class.java, "navigateUp", "navigateUp()Z", 8, 6)
                    composerImpl.o0(reference)
                    navigateUp = reference
                }
                t_2.g(topBar, navigateUp as vc.a_2<*>, null, screenModel, composerImpl, 0)
                unit
            }
            4 -> {
                val settings = content2 as ph.b_2
                val onBack = content1 as vc.a_2<*>
                pi.b_2.g(null, settings, onBack, null, p3 as e1.p_2, 0)
                unit
            }
            5 -> {
                val onBack = content1 as vc.a_2<*>
                val settings = content2 as ph.b_2
                th.a_2.c(null, onBack, settings, null, p3 as e1.p_2, 0)
                unit
            }
            6 -> {
                val onBack = content1 as vc.a_2<*>
                val onNext = content2 as vc.a_2<*>
                vj.a_2.a(onBack, onNext, null, null, p3 as e1.p_2, 0)
                unit
            }
            7 -> {
                val onBack = content1 as vc.a_2<*>
                val onNext = content2 as kotlin.jvm.internal.o_2<*>
                // Index 7 casts content2 to o_2 and then to vc.a_2, and it passes 384 as the flags
                // instead of 0.
                xc.a_2.b(onBack, onNext as vc.a_2<*>, null, p3 as e1.p_2, 384)
                unit
            }
            else -> {
                val onBack = content1 as vc.a_2<*>
                val settings = content2 as di.e_2
                zh.b_2.b(onBack, settings, null, null, p3 as e1.p_2, 0)
                unit
            }
        }
    }
}
