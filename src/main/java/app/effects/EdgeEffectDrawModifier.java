/*
 * Draws Android EdgeEffects around content on a hardware canvas. O records scope.b() and every
 * active edge effect into one RenderNode from getRenderNode, enlarges it on the axis that needs
 * room, then draws that node on the real canvas. On a software canvas, on a size that y1.e_2.e
 * accepts, or when no effect is active, it only calls scope.b(). EdgeEffectWrapper holds the eight
 * effects and creates missing ones. SettingsState supplies the size and displacement and is asked
 * to invalidate while a drawn effect still needs frames.
 */
package app.effects;

import app.dispatch.i2_2;

import android.graphics.Canvas;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffectDrawModifier extends s2.k
    implements s2.n_2
{

    /**
     * Null until getRenderNode first runs; after that the same node is reused for every frame.
     */
    public RenderNode renderNode;

    public final EdgeEffectWrapper edgeEffects;
    public final SettingsState drawState;
    public EdgeEffectDrawModifier(m2.q0_2 delegate, SettingsState settingsstate, EdgeEffectWrapper edgeeffectwrapper)
    {
        drawState = settingsstate;
        edgeEffects = edgeeffectwrapper;
        B0(delegate);
    }

    // Draws the effect rotated by the given degrees; returns whether it needs another frame.
    public static boolean drawEdge(float rotation, EdgeEffect effect, Canvas canvas)
    {
        // Zero rotation, used for top and bottomNegation, draws without a save and restore.
        if (rotation == 0.0F)
        {
            return effect.draw(canvas);
        }
        // Restoring to the saved count removes the rotation, so the next effect starts from an
        // unrotated canvas.
        int save = canvas.save();
        canvas.rotate(rotation);
        boolean draw = effect.draw(canvas);
        canvas.restoreToCount(save);
        return draw;
    }

    /**
     * Creates the node on the first call and stores it, so every later call returns that same
     * instance.
     */
    public final RenderNode getRenderNode()
    {
        RenderNode rendernode1 = renderNode;
        RenderNode rendernode = rendernode1;
        if(rendernode1 == null)
        {
            rendernode = w4.d1_2.b();
            renderNode = rendernode;
        }
        return rendernode;
    }

    @Override
    public final void F()
    {
    }

    @Override
    public final void O(s2.i0_2 scope)
    {
        b2.b_2 drawScope = scope.a;
        long size = drawScope.b.J();
        SettingsState state = drawState;
        // The current size is passed to the state first, even on frames where drawing is skipped
        // below.
        state.updateSize(size);
        Canvas canvas = z1.d_2.a(drawScope.b.z());
        // The value is read and then discarded; the read itself is the purpose of this line.
        state.redrawSignal.getValue();
        a4.f_2 drawContext = drawScope.b;
        // When y1.e_2.e accepts the current size, only scope.b() runs and no effect is touched.
        if (y1.e_2.e(drawContext.J()))
        {
            scope.b();
            return;
        }
        boolean hardwareAccelerated = canvas.isHardwareAccelerated();
        EdgeEffectWrapper wrapper = edgeEffects;
        if (!hardwareAccelerated)
        {
            // Effects can only be recorded on a hardware canvas, so they are stopped here.
            EdgeEffect top = wrapper.top;
            if (top != null)
            {
                top.finish();
            }
            EdgeEffect bottom = wrapper.bottom;
            if (bottom != null)
            {
                bottom.finish();
            }
            EdgeEffect left = wrapper.left;
            if (left != null)
            {
                left.finish();
            }
            EdgeEffect right = wrapper.right;
            if (right != null)
            {
                right.finish();
            }
            EdgeEffect topNegation = wrapper.topNegation;
            if (topNegation != null)
            {
                topNegation.finish();
            }
            EdgeEffect bottomNegation = wrapper.bottomNegation;
            if (bottomNegation != null)
            {
                bottomNegation.finish();
            }
            EdgeEffect leftNegation = wrapper.leftNegation;
            if (leftNegation != null)
            {
                leftNegation.finish();
            }
            EdgeEffect rightNegation = wrapper.rightNegation;
            if (rightNegation != null)
            {
                rightNegation.finish();
            }
            // With every effect finished, only scope.b() runs and no node is recorded.
            scope.b();
            return;
        }
        // edgeSize is BackpackScreenState.edgeSize converted by scope.T. It sets both how much the
        // node grows and how far the content shifts.
        float edgeSize = scope.T(BackpackScreenState.edgeSize);
        // The vertical axis counts as active when top or bottom is animating or when their
        // negation effects are stretched; leftOrRight applies the same test to the horizontal
        // edges.
        boolean topOrBottom = EdgeEffectWrapper.isAnimating(wrapper.top)
                || EdgeEffectWrapper.isStretched(wrapper.topNegation)
                || EdgeEffectWrapper.isAnimating(wrapper.bottom)
                || EdgeEffectWrapper.isStretched(wrapper.bottomNegation);
        boolean leftOrRight = EdgeEffectWrapper.isAnimating(wrapper.left)
                || EdgeEffectWrapper.isStretched(wrapper.leftNegation)
                || EdgeEffectWrapper.isAnimating(wrapper.right)
                || EdgeEffectWrapper.isStretched(wrapper.rightNegation);
        // When both axes are active, the node matches the canvas and the content is not shifted.
        if (topOrBottom && leftOrRight)
        {
            getRenderNode().setPosition(0, 0, canvas.getWidth(), canvas.getHeight());
        } else if (topOrBottom)
        {
            // When only top or bottom is active, the width grows by twice K(edgeSize); if K gives
            // 24, a 1080-wide canvas yields a 1128-wide node.
            RenderNode node = getRenderNode();
            int width = canvas.getWidth();
            node.setPosition(0, 0, xc.a_2.K(edgeSize) * 2 + width, canvas.getHeight());
        } else
        {
            if (!leftOrRight)
            {
                scope.b();
                return;
            }
            // When only left or right is active, the height grows in the same way instead of the
            // width.
            RenderNode node = getRenderNode();
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            node.setPosition(0, 0, width, xc.a_2.K(edgeSize) * 2 + height);
        }
        // From here until endRecording, effects and content go into the node, not the real canvas.
        RecordingCanvas recordingCanvas = getRenderNode().beginRecording();
        // A stretched leftNegation is drawn and finished in the same frame. It shows again only if
        // the pull below stretches it for the next frame.
        if (EdgeEffectWrapper.isStretched(wrapper.leftNegation))
        {
            EdgeEffect leftNegation = wrapper.leftNegation;
            if (leftNegation == null)
            {
                leftNegation = wrapper.createEdgeEffect(i2_2.Horizontal);
                wrapper.leftNegation = leftNegation;
            }
            drawEdge(90.0F, leftNegation, recordingCanvas);
            leftNegation.finish();
        }
        boolean needsInvalidation;
        // The main effects use these angles: left 270, top 0, right 90, bottom 180. Each negation
        // effect is drawn at the opposite angle.
        if (EdgeEffectWrapper.isAnimating(wrapper.left))
        {
            EdgeEffect effect = wrapper.getOrCreateLeft();
            // needsInvalidation starts from the left draw result and then collects the results of
            // the other three main effects.
            needsInvalidation = drawEdge(270.0F, effect, recordingCanvas);
            if (EdgeEffectWrapper.isStretched(wrapper.left))
            {
                // displacement() packs two floats into one long. The high 32 bits hold x and the
                // low 32 bits hold y; left and right use y, top and bottom use x.
                float displacementY = Float.intBitsToFloat((int) (state.displacement() & 0xffffffffL));
                EdgeEffect leftNegation = wrapper.leftNegation;
                if (leftNegation == null)
                {
                    leftNegation = wrapper.createEdgeEffect(i2_2.Horizontal);
                    wrapper.leftNegation = leftNegation;
                }
                // On API 31 and above, the main effect's current distance is copied to its
                // negation; below that level the pull delta is 0.
                int sdk = Build.VERSION.SDK_INT;
                float distance;
                if (sdk >= 31)
                {
                    distance = EdgeEffectHelper.getDistance(effect);
                } else
                {
                    distance = 0.0F;
                }
                // Left and bottom pass 1 - displacement, while top and right pass it unchanged;
                // for example, a displacementY of 0.25 gives a pull position of 0.75 here.
                float pull = 1 - displacementY;
                if (sdk >= 31)
                {
                    EdgeEffectHelper.onPullDistance(leftNegation, distance, pull);
                } else
                {
                    leftNegation.onPull(distance, pull);
                }
            }
        } else
        {
            needsInvalidation = false;
        }
        if (EdgeEffectWrapper.isStretched(wrapper.topNegation))
        {
            EdgeEffect topNegation = wrapper.topNegation;
            if (topNegation == null)
            {
                topNegation = wrapper.createEdgeEffect(i2_2.Vertical);
                wrapper.topNegation = topNegation;
            }
            drawEdge(180.0F, topNegation, recordingCanvas);
            topNegation.finish();
        }
        if (EdgeEffectWrapper.isAnimating(wrapper.top))
        {
            EdgeEffect effect = wrapper.getOrCreateTop();
            // The draw call stays before the || so it runs even when needsInvalidation is already
            // true.
            needsInvalidation = drawEdge(0.0F, effect, recordingCanvas) || needsInvalidation;
            if (EdgeEffectWrapper.isStretched(wrapper.top))
            {
                float displacementX = Float.intBitsToFloat((int) (state.displacement() >> 32));
                EdgeEffect topNegation = wrapper.topNegation;
                if (topNegation == null)
                {
                    topNegation = wrapper.createEdgeEffect(i2_2.Vertical);
                    wrapper.topNegation = topNegation;
                }
                int sdk = Build.VERSION.SDK_INT;
                float distance;
                if (sdk >= 31)
                {
                    distance = EdgeEffectHelper.getDistance(effect);
                } else
                {
                    distance = 0.0F;
                }
                if (sdk >= 31)
                {
                    EdgeEffectHelper.onPullDistance(topNegation, distance, displacementX);
                } else
                {
                    topNegation.onPull(distance, displacementX);
                }
            }
        }
        if (EdgeEffectWrapper.isStretched(wrapper.rightNegation))
        {
            EdgeEffect rightNegation = wrapper.rightNegation;
            if (rightNegation == null)
            {
                rightNegation = wrapper.createEdgeEffect(i2_2.Horizontal);
                wrapper.rightNegation = rightNegation;
            }
            drawEdge(270.0F, rightNegation, recordingCanvas);
            rightNegation.finish();
        }
        if (EdgeEffectWrapper.isAnimating(wrapper.right))
        {
            EdgeEffect effect = wrapper.getOrCreateRight();
            needsInvalidation = drawEdge(90.0F, effect, recordingCanvas) || needsInvalidation;
            if (EdgeEffectWrapper.isStretched(wrapper.right))
            {
                float displacementY = Float.intBitsToFloat((int) (state.displacement() & 0xffffffffL));
                EdgeEffect rightNegation = wrapper.rightNegation;
                if (rightNegation == null)
                {
                    rightNegation = wrapper.createEdgeEffect(i2_2.Horizontal);
                    wrapper.rightNegation = rightNegation;
                }
                int sdk = Build.VERSION.SDK_INT;
                float distance;
                if (sdk >= 31)
                {
                    distance = EdgeEffectHelper.getDistance(effect);
                } else
                {
                    distance = 0.0F;
                }
                if (sdk >= 31)
                {
                    EdgeEffectHelper.onPullDistance(rightNegation, distance, displacementY);
                } else
                {
                    rightNegation.onPull(distance, displacementY);
                }
            }
        }
        if (EdgeEffectWrapper.isStretched(wrapper.bottomNegation))
        {
            EdgeEffect bottomNegation = wrapper.bottomNegation;
            if (bottomNegation == null)
            {
                bottomNegation = wrapper.createEdgeEffect(i2_2.Vertical);
                wrapper.bottomNegation = bottomNegation;
            }
            drawEdge(0.0F, bottomNegation, recordingCanvas);
            bottomNegation.finish();
        }
        if (EdgeEffectWrapper.isAnimating(wrapper.bottom))
        {
            EdgeEffect effect = wrapper.getOrCreateBottom();
            needsInvalidation = drawEdge(180.0F, effect, recordingCanvas) || needsInvalidation;
            if (EdgeEffectWrapper.isStretched(wrapper.bottom))
            {
                float displacementX = Float.intBitsToFloat((int) (state.displacement() >> 32));
                EdgeEffect bottomNegation = wrapper.bottomNegation;
                if (bottomNegation == null)
                {
                    bottomNegation = wrapper.createEdgeEffect(i2_2.Vertical);
                    wrapper.bottomNegation = bottomNegation;
                }
                int sdk = Build.VERSION.SDK_INT;
                float distance;
                if (sdk >= 31)
                {
                    distance = EdgeEffectHelper.getDistance(effect);
                } else
                {
                    distance = 0.0F;
                }
                float pull = 1 - displacementX;
                if (sdk >= 31)
                {
                    EdgeEffectHelper.onPullDistance(bottomNegation, distance, pull);
                } else
                {
                    bottomNegation.onPull(distance, pull);
                }
            }
        }
        // One invalidation covers all edges whose EdgeEffect.draw returned true, which means they
        // need another frame.
        if (needsInvalidation)
        {
            state.invalidateOverscroll();
        }
        // Content shifts by edgeSize only along the enlarged axis, so it sits inside the grown
        // node with room on both sides; an axis that matches the canvas gets no shift.
        float dx;
        if (leftOrRight)
        {
            dx = 0.0F;
        } else
        {
            dx = edgeSize;
        }
        float dy = edgeSize;
        if (topOrBottom)
        {
            dy = 0.0F;
        }
        p3.m_2 layoutDirection = scope.getLayoutDirection();
        // composeCanvas wraps recordingCanvas so the draw context can point at the node.
        z1.c_2 composeCanvas = new z1.c_2();
        composeCanvas.a = recordingCanvas;
        // Read before the context is swapped, so it holds the current draw size.
        long recordingSize = drawContext.J();
        // The context's density, layout direction, canvas, size and c field are saved here and put
        // back in the finally block, so the outer drawing keeps its own values even if scope.b()
        // throws.
        p3.c_2 previousDensity = drawScope.b.D();
        p3.m_2 previousLayoutDirection = drawScope.b.H();
        z1.t_2 previousCanvas = drawScope.b.z();
        long previousSize = drawScope.b.J();
        a4.f_2 target = drawScope.b;
        c2.d_2 previousLayer = (c2.d_2) target.c;
        target.c0(scope);
        target.d0(layoutDirection);
        target.b0(composeCanvas);
        target.e0(recordingSize);
        target.c = null;
        // f() is paired with p() in the finally block.
        composeCanvas.f();
        float undoX;
        float undoY;
        try
        {
            ((a0.a_2) drawScope.b.b).Q(dx, dy);
            try
            {
                scope.b();
            } catch (Throwable e)
            {
                ((a0.a_2) drawScope.b.b).Q(-dx, -dy);
                throw e;
            }
            a0.a_2 transform = (a0.a_2) drawScope.b.b;
            undoX = -dx;
            undoY = -dy;
            transform.Q(undoX, undoY);
        } finally
        {
            composeCanvas.p();
            a4.f_2 restored = drawScope.b;
            restored.c0(previousDensity);
            restored.d0(previousLayoutDirection);
            restored.b0(previousCanvas);
            restored.e0(previousSize);
            restored.c = previousLayer;
        }
        // endRecording must come before drawRenderNode reads the node.
        getRenderNode().endRecording();
        int save = canvas.save();
        // Translating by (-dx, -dy) cancels the content shift, so content lands where it would
        // without the node, while the enlarged node area reaches past the canvas bounds.
        canvas.translate(undoX, undoY);
        canvas.drawRenderNode(getRenderNode());
        canvas.restoreToCount(save);
    }
}
