/*
 * Holds the activity, url and lazily created loading dialog that DialogRunnable shows and
 * dismisses.
 */
package app.webview;

import android.app.Activity;
import android.os.Looper;

import app.ui6.DialogHandler;

public final class DialogHolder {

    /**
     * Runs before the constructor body, so the holder it gets still has a null activity and url;
     * on the main looper, its messages run on the UI thread.
     */
    public final DialogHandler handler = new DialogHandler(this, Looper.getMainLooper());
    public final String url;
    public final Activity activity;
    public LoadingDialog dialog;

    public DialogHolder(final Activity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }
}
