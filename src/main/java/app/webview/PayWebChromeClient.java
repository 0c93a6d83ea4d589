/*
 * Chrome callbacks for PayWebView: JS prompts act as a result channel, load progress drives the
 * progress bar, and page titles update the host's title bar. Prompt and title handling lock the
 * PayHost, so they serialize with other code that locks it.
 */
package app.webview;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import remoteviews.JsResultRunnable;

public final class PayWebChromeClient extends WebChromeClient {

    public final PayWebView owner;

    public PayWebChromeClient(final PayWebView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onJsPrompt(
            final WebView view,
            final String url,
            final String message,
            final String defaultValue,
            final JsPromptResult result
    ) {
        final PayHost host = (PayHost) this.owner.jsHost;
        synchronized (host) {
            // Only a message that starts with "<head>" and contains "sdk_result_code:" posts the
            // kind-18 result task to the UI thread.
            if (message.startsWith("<head>")) {
                if (message.contains("sdk_result_code:")) {
                    final JsResultRunnable task = new JsResultRunnable(host, 18);
                    host.activity.runOnUiThread(task);
                }
            }
            // Every prompt is cancelled and true is returned, so no native dialog appears and
            // prompt() gets null.
            result.cancel();
        }
        return true;
    }

    @Override
    public final void onProgressChanged(final WebView view, final int progress) {
        if (this.owner.config.showProgress) {
            // Above 90 the bar turns INVISIBLE (4); otherwise it is shown again (0) and set, so 95
            // hides it and a later 30 shows 30.
            if (progress > 90) {
                this.owner.progressBar.setVisibility(4);
            } else {
                if (this.owner.progressBar.getVisibility() == 4) {
                    this.owner.progressBar.setVisibility(0);
                }
                this.owner.progressBar.setProgress(progress);
            }
        } else {
            // With progress off the bar is GONE (8) and takes no space.
            this.owner.progressBar.setVisibility(8);
        }
    }

    @Override
    public final void onReceivedTitle(final WebView view, final String title) {
        final PayHost host = (PayHost) this.owner.jsHost;
        synchronized (host) {
            // Skips url-like titles and titles the current url ends with, such as "a.html" on a
            // url ending in "a.html".
            if (!title.startsWith("http")) {
                if (!this.owner.getUrl().endsWith(title)) {
                    host.titleBar.getTitle().setText(title);
                }
            }
        }
    }
}
