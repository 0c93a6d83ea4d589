/*
 * Gives access to the one shared serializer for the web-view route type, without building a new
 * serializer on each call.
 */
package app.ui.navigation;

import kotlinx.serialization.KSerializer;

import studio.galvelio.melsaro.ui.webview.WebViewScreenRoute;

public final class WebViewScreenRouteCompanion {
    public final KSerializer<WebViewScreenRoute> serializer() {
        return WebViewScreenRouteSerializer.INSTANCE;
    }
}
