/*
 * Answers a placement query only once the node has been placed. V sets the placed flag.
 * obtainPlacement then combines a rectangle from the provider with a value taken from the node's
 * own coordinates relative to the given ones. w runs that work in a LayoutSuspendBlock built with
 * a PlacementAdapter.
 */
package app.layout;

import app.dispatch.LayoutCoordinator;
import app.dispatch.PlacementAdapter;
import app.ui.LayoutSuspendBlock;
import bf.y_2;
import fc.h0_2;
import lambdas.e0_2;
import s1.q_2;
import s2.f1_2;
import s2.l_2;
import s2.v_2;
import wf.c0_2;

public final class LayoutMeasureNode extends q_2 implements x2.a_2, v_2 {
    public LayoutCoordinator coordinator;
    public boolean placed;

    /**
     * Returns null if the node's n flag or placed is false, if the given coordinates' J0().n flag
     * is false, or if the provider yields null.
     */
    public static final y1.c_2 obtainPlacement(LayoutMeasureNode layoutMeasureNode, f1_2 layoutCoordinates, y_2 modifierNodeProvider) {
        if (layoutMeasureNode.n && layoutMeasureNode.placed) {
            f1_2 ownCoordinates = l_2.u(layoutMeasureNode);
            if (!layoutCoordinates.J0().n) {
                layoutCoordinates = null;
            }
            if (layoutCoordinates != null) {
                y1.c_2 rect = (y1.c_2) modifierNodeProvider.invoke();
                if (rect != null) {
                    return rect.j(ownCoordinates.n(layoutCoordinates, false).e());
                }
            }
        }
        return null;
    }

    @Override
    public final void V(e0_2 layoutItem) {
        // placed is never cleared in this class, so once V has run, later queries can return a
        // rectangle.
        this.placed = true;
    }

    @Override
    public final void n(long coordinates) {
    }

    @Override
    public final boolean o0() {
        return false;
    }

    @Override
    public final Object w(f1_2 layoutCoordinates, y_2 modifierNodeProvider, lc.c_2 continuation) {
        PlacementAdapter placementAdapter = new PlacementAdapter(this, layoutCoordinates, modifierNodeProvider, 11);
        Object objM = c0_2.m(new LayoutSuspendBlock(this, layoutCoordinates, modifierNodeProvider, placementAdapter, null), continuation);
        // Passes the suspension marker through so the caller suspends; any completed result is
        // replaced by h0_2.a.
        return objM == kc.a_2.COROUTINE_SUSPENDED ? objM : h0_2.a;
    }
}
