/*
 * Click listener for the SSL error dialog that refuses the insecure page and leaves the screen.
 */
package app.webview;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import app.injection.KoinAuthFactory;
import app.util.SslErrorTask;
import app.util3.AppUtils2;

public final class SslErrorDialogListener implements DialogInterface.OnClickListener {

    public final SslErrorTask helper;

    public SslErrorDialogListener(final SslErrorTask helper) {
        this.helper = helper;
    }

    /**
     * Cancels the pending SSL load, logs "SSLDenied", replaces the shared KoinAuthFactory instance
     * with a fresh one and finishes the activity; which button was pressed is not checked.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        ((SslErrorHandler) this.helper.handler).cancel();
        AppUtils2.logBizInfo(((PayHost) this.helper.host).config, "net", "SSLDenied", "2");
        KoinAuthFactory.instance = KoinAuthFactory.create();
        ((Activity) this.helper.activity).finish();
    }
}
