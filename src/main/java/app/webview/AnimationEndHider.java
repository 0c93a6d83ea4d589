/*
 * Animation listener that, once its animation ends, hides the pay web view and clears the host's
 * loading flag.
 */
package app.webview;

import android.view.animation.Animation;

public final class AnimationEndHider extends EmptyAnimationListener {

    public final PayWebView view;
    public final PayHost host;

    public AnimationEndHider(final PayHost host, final PayWebView view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        this.view.hide();
        this.host.loading = false;
    }
}
