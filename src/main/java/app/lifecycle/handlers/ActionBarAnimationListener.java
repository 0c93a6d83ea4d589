package app.lifecycle.handlers;

import androidx.appcompat.widget.ActionBarContextView;

import animation.AnimationListener;

import types.DefaultType;

/**
 * The canceled flag decides whether onAnimationEnd does anything. Cancel sets it true and start
 * sets it false, so only an animation that was not cancelled applies its end step.
 */
public final class ActionBarAnimationListener implements AnimationListener {
    public final Object target;
    public boolean canceled;
    public int visibility;

    public ActionBarAnimationListener(DefaultType defaultType, int i, boolean z) {
        this.target = defaultType;
        this.visibility = i;
        this.canceled = z;
    }

    @Override
    public void onAnimationCancel() {
        this.canceled = true;
    }

    @Override
    public void onAnimationStart() {
        ActionBarContextView actionBarContextView = (ActionBarContextView) this.target;
        ActionBarContextView.a(actionBarContextView);
        this.canceled = false;
    }

    @Override
    public void onAnimationEnd() {
        // After a plain start the flag is false and the end step runs. A cancel skips it.
        if (!this.canceled) {
            ActionBarContextView actionBarContextView = (ActionBarContextView) this.target;
            actionBarContextView.f = null;
            ActionBarContextView.b(actionBarContextView, this.visibility);
        }
    }

    /**
     * This constructor leaves visibility at 0, and that is the value later passed to b.
     */
    public ActionBarAnimationListener(ActionBarContextView actionBarContextView) {
        this.target = actionBarContextView;
        this.canceled = false;
    }
}
