/*
 * Bundles many small zero-argument actions into one class. Each instance keeps a selector and two
 * captured values. invoke() switches on the selector, casts both values to the types that branch
 * expects and runs it. The fields are read-only, so an instance always runs the same branch on the
 * same captures. Some branches return true, a String or a helper's result, and the rest return
 * Unit. A selector paired with captures of other types fails with ClassCastException only when
 * invoke() runs.
 */
package app.ui

import io.ktor.client.engine.cio.CIOEngine
import io.ktor.http.Url
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig

import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory

import studio.melsaro.data.model.serializer.TextDecorationSerializer

/**
 * Any selector outside 0 to 28, negative ones included, falls to the else branch, which expects
 * two e1.d1_2 values holding Booleans.
 */
class LambdaDispatcher : () -> Any? {
    val selector: Int
    val first: Any?
    val second: Any?

    constructor(selector: Int, first: Any?, second: Any?) {
        this.selector = selector
        this.first = first
        this.second = second
    }

    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                val state = first as a1.f7_2
                val scope = second as wf.a0_2
                // wf.c0_2.A is called only when state.d.d returns true for PartiallyExpanded, but
                // the branch returns true either way.
                if (state.d.d.invoke(a1.g7_2.PartiallyExpanded) as Boolean) {
                    wf.c0_2.A(scope, null, null, a1.f5_2(state, null, 7), 3)
                }
                true
            }

            1 -> {
                val viewModel = first as app.levelup.LevelUpViewModel
                val onDone = second as () -> Any?
                wf.c0_2.A(androidx.lifecycle.v0_2.g(viewModel), null, null, a0.f2_2(viewModel, null, 3), 3)
                onDone.invoke()
                Unit
            }

            2 -> {
                val scope = second as wf.a0_2
                val state = first as a1.j9_2
                // Like branch 0 this returns true, but here wf.c0_2.A is called every time.
                wf.c0_2.A(scope, null, null, b1.w_2(state, null, 0), 3)
                true
            }

            // Branches 3, 11, 12 and 22 to 24 hand both captures to a static helper and return its
            // result unchanged.
            3 -> TextDecorationSerializer.describe(first as String, second as androidx.compose.ui.text.style.TextDecoration)
            // Branches 4 and 5 only store the second capture into a field of the first, replacing
            // whatever was there.
            4 -> {
                (first as c.g_2).c = second as () -> Any?
                Unit
            }

            5 -> {
                (first as c.h_2).d = second as (Any?, Any?) -> Any?
                Unit
            }

            6 -> {
                val callback = first as (Any?, Any?) -> Any?
                val item = second as zh.a_2
                callback.invoke(item.a, item.f)
                Unit
            }

            7 -> {
                val id = first as fk.j_2
                val result = second as ak.r1_2
                "getName by id: " + id + " is " + result
            }

            8 -> {
                val density = first as p3.c_2
                val width = second as e1.k1_2
                // Counts how many item-plus-spacing cells fit in width.h(): if T(56) gives 112 and
                // T(8) gives 16, a width of 400 gives 400 / 128 = 3.125, truncated toward zero to
                // 3.
                val itemSize = density.T(56)
                val spacing = density.T(8)
                (width.h() / (itemSize + spacing)).toInt()
            }

            9 -> {
                val holder = first as a4.f_2
                val action = second as e1.z1_2
                // action runs only when holder.b's get() returns exactly 0.
                if ((holder.b as m1.a_2).get() == 0) {
                    action.invoke()
                }
                Unit
            }

            10 -> {
                val set = first as t.i0_2
                val observer = second as e1.b0_2
                // metadata holds one Long per group of eight slots, and a slot's element sits at
                // index groupIndex * 8 + slot, computed as (groupIndex shl 3) + slot.
                val elements = set.b
                val metadata = set.a
                // With fewer than two metadata words lastIndex is negative and nothing is visited.
                val lastIndex = metadata.size - 2
                // 遍历集合中所有已占用的槽位
                if (lastIndex >= 0) {
                    var groupIndex = 0
                    while (true) {
                        var word = metadata[groupIndex]
                        // The mask has the top bit of each of the eight bytes set, so the test is
                        // false, and the group skipped, only when every byte has its top bit set
                        // and its lowest bit clear.
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            // Before lastIndex the inverted difference is non-negative and 8 slots
                            // are scanned; at lastIndex it is -1, its sign bit gives 1, and 7 are
                            // scanned. Metadata of size 3 gives lastIndex 1: group 0 scans 8,
                            // group 1 scans 7.
                            val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A low byte below 128, top bit clear, selects the slot whose
                                // element goes to observer.z.
                                if ((word and 0xffL) < 128L) {
                                    observer.z(elements[(groupIndex shl 3) + slot])
                                }
                                // Shifting right by 8 brings the next slot's byte into the low
                                // position.
                                word = word shr 8
                            }
                            // Only the last group is scanned with fewer than 8 slots, so the loop
                            // ends there.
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
                Unit
            }

            11 -> ScopedInstanceFactory.a(first as ScopedInstanceFactory<*>, second as ResolutionContext)
            12 -> SingleInstanceFactory.a(first as SingleInstanceFactory<*>, second as ResolutionContext)
            13 -> {
                val viewModel = first as ei.o_2
                val item = second as xb.b_2
                val block = a1.i9_2(item, null, 1)
                // Returns whatever wf.c0_2.A returns rather than Unit, unlike branches 1 and 16.
                wf.c0_2.A(androidx.lifecycle.v0_2.g(viewModel), null, null, a0.u_2(21, viewModel, block, null), 3)
            }

            14 -> {
                (first as (Any?) -> Any?).invoke(second as ak.p2_2)
                Unit
            }

            15 -> {
                val callback = first as () -> Any?
                val item = second as gi.r_2
                callback.invoke()
                item.b.invoke()
                Unit
            }

            16 -> {
                val viewModel = first as gi.e0_2
                val item = second as gi.p_2
                wf.c0_2.A(androidx.lifecycle.v0_2.g(viewModel), null, null, gi.d0_2(item, viewModel, null), 3)
                Unit
            }

            17 -> {
                val providerState = first as e1.j0_2
                val itemState = second as h0.y_2
                // Branches 17 and 25 share one shape: read the provider from the state's value,
                // build a key map from it and itemState.d.f.value, then pass all three on and
                // return that call's result.
                val provider = providerState.value as h0.j_2
                val keyMap = b3.a_2(itemState.d.f.value as bd.i_2, provider)
                h0.k(itemState, provider, keyMap)
            }

            18 -> {
                val state = first as h6.m_2
                val target = second as h6.j_2
                // Reading and replacing the list happen in one block synchronized on state.a, so
                // code locking the same object cannot interleave between them.
                synchronized(state.a) {
                    val flow = state.b
                    val entries = flow.value as Iterable<*>
                    // 保留目标之前的所有条目
                    val kept = ArrayList<Any?>()
                    // Keeps entries before the first one equal to target: [A, B, C] with target B
                    // becomes [A], a target at the head gives an empty list, and an absent target
                    // keeps every entry.
                    for (entry in entries) {
                        if ((entry as h6.j_2) == target) {
                            break
                        }
                        kept.add(entry)
                    }
                    flow.l(null, kept)
                }
                Unit
            }

            19 -> {
                val preference = first as kk.h2_2
                val update = second as kk.d3_2
                "preference: " + preference + ", set time to " + update.a
            }

            20 -> {
                val content = first as p1.f_2
                val spec = second as p1.c_2
                i0.g1_2(content, gc.z_2.a, spec)
            }

            21 -> {
                (first as i6.n_2).e(second as h6.j_2, false)
                Unit
            }

            22 -> CIOEngine.d(first as CIOEngine, second as String)
            23 -> Url.b(first as List<*>, second as Url)
            24 -> WebSocketExtensionsConfig.b(first as WebSocketExtensionFactory<*, *>, second as (Any?) -> Any?)
            25 -> {
                val providerState = first as e1.j0_2
                val itemState = second as j0.z_2
                val provider = providerState.value as j0.o_2
                val keyMap = b3.a_2(itemState.d.f.value as bd.i_2, provider)
                j0.p_2(itemState, provider, keyMap)
            }

            26 -> {
                // The second capture's value is set to null before viewModel.e is invoked, so it
                // is already null during that call.
                val viewModel = first as ji.m_2
                (second as e1.d1_2).value = null
                viewModel.e.invoke()
                Unit
            }

            27 -> {
                (first as gj.d_2).invoke((second as ji.y_2).l)
                Unit
            }

            28 -> {
                (first as (Any?) -> Any?).invoke(second as ak.b3_2)
                Unit
            }

            else -> {
                // These casts, and the Boolean casts below, throw if the captures hold other types
                // or null values.
                val notificationEnabled: e1.y2_2 = first as e1.d1_2
                val permissionGranted: e1.y2_2 = second as e1.d1_2
                "isNotificationEnable: " + (notificationEnabled.value as Boolean) +
                        ", hasNotificationPermission: " + (permissionGranted.value as Boolean)
            }
        }
    }

    /**
     * Sets selector to 18, building the list-trimming branch directly.
     */
    constructor(first: h6.m_2, second: h6.j_2, flag: Boolean) {
        selector = 18
        this.first = first
        this.second = second
    }

    /**
     * Sets selector to 2, and the parameters come in second-then-first order.
     */
    constructor(second: wf.a0_2, first: a1.j9_2) {
        selector = 2
        this.second = second
        this.first = first
    }
}
