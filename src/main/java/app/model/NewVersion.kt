/*
 * Carries title and content text, a confirm Callback and button labels as a LevelEvent2.
 */
package app.model

import action.Callback

data class NewVersion(
    val title: String,
    val content: String,
    val onConfirm: Callback,
    val confirmTitleRes: Int,
    val cancelTitle: String?
):LevelEvent2()
