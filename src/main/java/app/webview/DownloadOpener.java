/*
 * Download listener that passes each WebView download url to whatever app handles a VIEW intent
 * for it, instead of downloading it in place.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public final class DownloadOpener implements DownloadListener {
    public final Context context;

    public DownloadOpener(final Context context) {
        this.context = context;
    }

    @Override
    public final void onDownloadStart(
            final String url,
            final String userAgent,
            final String contentDisposition,
            final String mimetype,
            final long contentLength
    ) {
        // Any failure, such as no app accepting the uri, is dropped silently; user agent, mime
        // type and length are unused.
        try {
            final Uri parsed = Uri.parse(url);
            final Intent intent = new Intent("android.intent.action.VIEW", parsed);
            // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs to start an
            // activity.
            intent.setFlags(0x10000000);
            this.context.startActivity(intent);
        } catch (final Throwable ignored) {
        }
    }
}
