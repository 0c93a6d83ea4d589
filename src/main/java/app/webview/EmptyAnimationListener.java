package app.webview;

import android.view.animation.Animation;

/**
 * Start and repeat callbacks do nothing and are final, so subclasses implement only
 * onAnimationEnd.
 */
public abstract class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
