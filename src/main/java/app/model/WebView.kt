/*
 * Event that carries a title and a URL, a subtype of LevelEvent.
 */
package app.model

data class WebView(
    val title: String,
    val url: String
) : LevelEvent()
