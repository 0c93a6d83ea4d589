/*
 * Animation listener that, once its animation ends, removes the pay web view from the host, loads
 * the stored tag in the title bar, then clears the loading flag.
 */
package app.webview;

import android.view.animation.Animation;

public final class AnimationEndRemover extends EmptyAnimationListener {

    public final PayWebView view;
    public final PayHost host;
    public final String tag;

    public AnimationEndRemover(
            final PayHost host,
            final PayWebView view,
            final String tag
    ) {
        this.host = host;
        this.view = view;
        this.tag = tag;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        this.host.removeView(this.view);
        // Runs after the view is detached, so the title bar loads only once the old view is gone.
        this.host.titleBar.load(this.tag);
        this.host.loading = false;
    }
}
