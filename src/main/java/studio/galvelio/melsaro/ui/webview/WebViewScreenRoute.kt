/*
 * Serializable route value carrying a title string and a URL string.
 */
package studio.galvelio.melsaro.ui.webview

import h.a_2

import kotlinx.serialization.Serializable

@Serializable
@a_2()
data class WebViewScreenRoute(val title: String, val url: String)
