/*
 * Performs one action, chosen by a dispatch index, on a receiver whose required type depends on
 * that index. Indices 0 to 9 navigate a NavController, either to fixed destinations or through
 * NavigationUtils, and return Unit. Index 10 and the default branch return the result of a call on
 * the receiver, and 11 works on a View according to the platform level. Index 12 updates the state
 * of the nodes in a registry held by the receiver, and a receiver of the wrong type for its index
 * throws ClassCastException.
 */
package app.navigation

import android.os.Build
import android.view.View
import androidx.navigation.NavController
import app.settings.volume.VolumeSettings
import app.ui.navigation.NavigationUtils
import studio.galvelio.melsaro.ui.main.pickTask.PickTaskScreenDestination
import studio.galvelio.melsaro.ui.setting.survival.test.SurviveTestScreenDestination

class NavActionFunction(
    private val dispatchIndex: Int,
    private val receiver: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (dispatchIndex) {
            0 -> {
                (receiver as NavController).navigate(SurviveTestScreenDestination)
                return Unit
            }
            1 -> {
                (receiver as NavController).navigate(VolumeSettings)
                return Unit
            }
            2 -> {
                NavigationUtils.navigateToLinkedScreen(receiver as NavController)
                return Unit
            }
            3 -> {
                NavigationUtils.navigateToSecondaryScreen(receiver as NavController)
                return Unit
            }
            4 -> {
                (receiver as NavController).navigate(PickTaskScreenDestination)
                return Unit
            }
            5 -> {
                NavigationUtils.navigateToLinkedScreen(receiver as NavController)
                return Unit
            }
            6 -> {
                (receiver as NavController).navigate(PickTaskScreenDestination)
                return Unit
            }
            7 -> {
                NavigationUtils.navigateToLinkedScreen(receiver as NavController)
                return Unit
            }
            8 -> {
                NavigationUtils.navigateToSecondaryScreen(receiver as NavController)
                return Unit
            }
            9 -> {
                NavigationUtils.navigateToSecondaryScreen(receiver as NavController)
                return Unit
            }
            10 -> {
                return (receiver as u0.d_2).J()
            }
            11 -> {
                val view = receiver as View
                // On API 30 and up both checks run, on API 29 only the second; below 29 the branch
                // returns null without touching the view.
                if (Build.VERSION.SDK_INT >= 30) {
                    c2.p_2.g(view)
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    val session = b8.y_2.b(view)
                    // A null from b8.y_2.b also makes the branch return null.
                    if (session != null) {
                        return w2.b_2(session, view)
                    }
                }
                return null
            }
            12 -> {
                val nodeScope = receiver as x1.i_2
                val nodeCallback = nodeScope.c
                val registry = nodeScope.d
                val root = nodeScope.a
                val active = root.g()
                // When root.g() yields null, every live registry entry is set Inactive and no
                // ancestor walk takes place.
                if (active == null) {
                    // Reset every registered node to the inactive state
                    val registryList = registry.b
                    val registryMap = registry.a
                    // registryMap packs eight one-byte slots per Long; a byte below 128 marks a
                    // live entry stored at registryList[groupIndex * 8 + bit]. A Long is skipped
                    // when every byte has its top bit set and its lowest bit clear. The last Long
                    // of registryMap is never scanned, because lastIndex is size - 2.
                    val lastIndex = registryMap.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var slot = registryMap[groupIndex]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // This gives 8 for every group before lastIndex and 7 for
                                // lastIndex itself; with lastIndex 2, groups 0 and 1 read eight
                                // bytes and group 2 reads seven, then the loop stops.
                                val bitsLeft = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (bit in 0 until bitsLeft) {
                                    if ((slot and 0xffL) < 128L) {
                                        (registryList[(groupIndex shl 3) + bit] as x1.g_2).X(x1.z_2.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (bitsLeft != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                } else if (active.n) {
                    if (nodeCallback.c(active)) {
                        active.H0()
                    }
                    val activeEnum = active.G0()
                    if (!active.a.n) {
                        p2.a_2.c("visitAncestors called on an unattached node")
                    }
                    var node: s1.q_2? = active.a
                    var layoutNode: s2.g0_2? = s2.l_2.v(active)
                    // ancestorKind counts the nodes carrying bit 0x400 met so far. While the count
                    // is 0 or 1 a registered node gets activeEnum, and once it reaches 2 every
                    // later registered node gets ActiveParent.
                    var ancestorKind = 0
                    // Walk up the ancestors, updating each registered focus node
                    while (layoutNode != null) {
                        // A layout node whose H.f.d has neither 0x1000 nor 0x400 set is skipped
                        // whole, without visiting its nodes.
                        if ((layoutNode.H.f.d and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.c
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        ancestorKind++
                                    }
                                    // Only nodes that are x1.g_2 and pass registry.c are updated,
                                    // and each updated node is then passed to registry.l.
                                    if (node is x1.g_2 && registry.c(node)) {
                                        if (ancestorKind <= 1) {
                                            node.X(activeEnum)
                                        } else {
                                            node.X(x1.z_2.ActiveParent)
                                        }
                                        registry.l(node)
                                    }
                                }
                                node = node.e
                            }
                        }
                        // Moves to the next layout node and restarts from its H.e; the walk ends
                        // when w() yields null.
                        layoutNode = layoutNode.w()
                        node = layoutNode?.H?.e
                    }
                    // Reset the nodes that were not reached to the inactive state
                    val registryList = registry.b
                    val registryMap = registry.a
                    // Same byte scan as in the branch above, run after the walk over ancestors has
                    // finished.
                    val lastIndex = registryMap.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var slot = registryMap[groupIndex]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val bitsLeft = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (bit in 0 until bitsLeft) {
                                    if ((slot and 0xffL) < 128L) {
                                        (registryList[(groupIndex shl 3) + bit] as x1.g_2).X(x1.z_2.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (bitsLeft != 8) {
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
                // Both paths end here. root.d() runs only if root.g() is null or the root's state
                // is Inactive, then nodeCallback.b(), registry.b() and clearing nodeScope.e run
                // every time.
                if (root.g() == null || root.c.G0() == x1.z_2.Inactive) {
                    root.d()
                }
                nodeCallback.b()
                registry.b()
                nodeScope.e = false
                return Unit
            }
            else -> {
                // Every index from 13 up, and any negative index, lands here.
                return x0.l_2.m((receiver as y.o0_2).v)
            }
        }
    }
}
