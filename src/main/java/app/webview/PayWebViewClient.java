/*
 * WebViewClient for PayWebView that logs page-load timing, reports load and SSL errors to the
 * host, serves mapped urls from local files, and sends navigations onward by scheme. Each callback
 * that uses the PayHost from owner.pageHost synchronizes on it, so updateState, the error flag and
 * title bar loads don't interleave with other code that locks the same host. Request interception
 * reads the LocalWebPayManager singleton instead and takes no lock. Every non-empty navigation url
 * is consumed and sent to the host, to a system VIEW intent, or nowhere.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import app.util.SslErrorTask;
import app.util3.AppUtils2;
import app.util3.ModuleContext;
import app.util3.UrlUtils;

import common.IconPainters;

import localweb.LocalWebPayHolder;
import localweb.LocalWebPayManager;

import pay.PayConfig;

public final class PayWebViewClient extends WebViewClient {

    public final PayWebView owner;

    public PayWebViewClient(final PayWebView owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        final PayHost host = (PayHost) this.owner.pageHost;
        synchronized (host) {
            // Logs "h5ldd" with the uptime in milliseconds and the shortened url joined by "|",
            // such as "123456|" plus the url; onPageStarted logs "h5ld" the same way, so the pair
            // brackets a load.
            AppUtils2.logBizPair(
                    host.config,
                    "biz",
                    "h5ldd",
                    SystemClock.elapsedRealtime() + "|" + UrlUtils.shortenUrl(url)
            );
            host.updateState();
            // The refresh button is made visible after each finished load.
            this.owner.getRefreshButton().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageStarted(
            final WebView view,
            final String url,
            final Bitmap favicon
    ) {
        final PayHost host = (PayHost) this.owner.pageHost;
        synchronized (host) {
            AppUtils2.logBizPair(
                    host.config,
                    "biz",
                    "h5ld",
                    SystemClock.elapsedRealtime() + "|" + UrlUtils.shortenUrl(url)
            );
            // Empty urls and urls ending in ".apk" leave host state unchanged; they are still
            // logged above.
            if (!TextUtils.isEmpty(url) && !url.endsWith(".apk")) {
                host.updateState();
            }
        }
        // The superclass runs after the lock is released.
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(
            final WebView view,
            final int errorCode,
            final String description,
            final String failingUrl
    ) {
        final PayHost host = (PayHost) this.owner.pageHost;
        synchronized (host) {
            // Marks the host as failed before logging; code -2 logs "onReceivedError:-2|" and then
            // the failing url, and the refresh button is shown.
            host.error = true;
            AppUtils2.logBizInfo(
                    host.config,
                    "net",
                    "webError",
                    "onReceivedError:" + errorCode + "|" + failingUrl
            );
            this.owner.getRefreshButton().setVisibility(View.VISIBLE);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedSslError(
            final WebView view,
            final SslErrorHandler handler,
            final SslError error
    ) {
        final PayHost host = (PayHost) this.owner.pageHost;
        synchronized (host) {
            final Activity activity = host.activity;
            if (activity != null) {
                // Logs "2-" followed by the error's string form.
                AppUtils2.logBizInfo(host.config, "net", "SSLError", "2-" + error);
                // The default handling, which cancels the load, is skipped; the SslErrorTask (kind
                // 4) run on the UI thread decides, and SslErrorDialogListener, for example,
                // cancels it.
                activity.runOnUiThread(new SslErrorTask(host, activity, handler, 4));
            }
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(
            final WebView view,
            final String url
    ) {
        // Null is returned, so the WebView fetches the url itself, when the manager is off, no
        // file is mapped, the file is missing, or opening it fails.
        final LocalWebPayManager manager = LocalWebPayHolder.instance;
        final boolean enabled = manager.isEnabled();
        WebResourceResponse response = null;
        if (enabled) {
            String path;
            // isEnabled is read again here; if it is false now the path stays empty and nothing is
            // served.
            if (manager.isEnabled()) {
                // Look up the local file by the url without its query string
                String baseUrl;
                int queryIndex;
                // Cuts at the first '?', so "pay/a.js?v=3" becomes "pay/a.js" and shares one map
                // entry; urls without '?' are used unchanged.
                if (!TextUtils.isEmpty(url) && (queryIndex = url.indexOf('?')) != -1) {
                    baseUrl = url.substring(0, queryIndex);
                } else {
                    baseUrl = url;
                }
                // Map values are paths relative to rootDir; a missing or empty entry logs the full
                // url and gives an empty path.
                if (!TextUtils.isEmpty((String) manager.fileMap.get(baseUrl))) {
                    path = manager.rootDir + "/" + (String) manager.fileMap.get(baseUrl);
                } else {
                    IconPainters.logMessage("LocalWebPayManager", "getLocalFilePath get null, url\uff1a" + url);
                    path = "";
                }
            } else {
                path = "";
            }
            IconPainters.logMessage("LocalWebPayManager", "getLocalFilePath result:" + path);
            if (!TextUtils.isEmpty(path)) {
                final File file = new File(path);
                if (file.exists()) {
                    try {
                        final FileInputStream stream = new FileInputStream(file);
                        // The extension is everything after the last '.', so "root/pay/a.js" gives
                        // "js"; without a '.', lastIndexOf returns -1 and the whole path becomes
                        // the extension.
                        final String ext = path.substring(path.lastIndexOf(".") + 1);
                        // Returns null for an unknown extension, and that null is passed on as the
                        // mime type.
                        final String mime = MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(ext);
                        final HashMap<String, String> headers = new HashMap<>();
                        // The wildcard CORS header lets pages from any origin read these local
                        // responses.
                        headers.put("Access-Control-Allow-Origin", "*");
                        // The open stream goes to the response for the WebView to read; it is not
                        // closed here.
                        response = new WebResourceResponse(mime, "UTF-8", stream);
                        response.setResponseHeaders(headers);
                    } catch (final Throwable throwable) {
                        // On failure the response stays null, so the request goes to the network.
                        IconPainters.logError(throwable);
                    }
                }
            }
            if (response != null) {
                IconPainters.logMessage("mspl", "shouldInterceptRequest return not null, url=" + url);
            }
        }
        return response;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(
            final WebView view,
            final String url
    ) {
        // Any non-empty url returns true, so the WebView never loads it itself, even when the
        // activity is null or interceptUrl handled it; only empty urls reach the superclass.
        final PayHost host = (PayHost) this.owner.pageHost;
        synchronized (host) {
            if (!TextUtils.isEmpty(url)) {
                final Activity activity = host.activity;
                if (activity != null) {
                    // interceptUrl gets the first chance; the scheme checks below run only when it
                    // returns false.
                    if (!UrlUtils.interceptUrl(activity, url, host.config)) {
                        if (url.startsWith("alipayjsbridge://")) {
                            // The 17 characters removed are exactly this prefix, so handleJsBridge
                            // gets only what follows it.
                            host.handleJsBridge(url.substring(17));
                        } else if (TextUtils.equals(url, "sdklite://h5quit")) {
                            // This exact url closes the host, passing false.
                            host.close(false);
                        } else if (url.startsWith("http://") || url.startsWith("https://")) {
                            // http and https links go through the title bar's load rather than
                            // straight into this WebView.
                            host.titleBar.load(url);
                        } else {
                            // Any other scheme goes to the system as a VIEW intent; a failure,
                            // such as no matching activity, is logged to the module with its
                            // simple class name and stack trace, or dropped when config is null.
                            try {
                                final Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                final Uri uri = Uri.parse(url);
                                intent.setData(uri);
                                activity.startActivity(intent);
                            } catch (final Throwable error) {
                                final PayConfig config = host.config;
                                if (config != null) {
                                    final ModuleContext module = config.module;
                                    final String cls = error.getClass().getSimpleName();
                                    final String stack = ModuleContext.stackTraceOf(error);
                                    module.logError("biz", cls, stack);
                                }
                            }
                        }
                    }
                }
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
