package app.ui

/** A list's scroll position: first visible item and its offset (BossScreenViewModel keeps the boss tab's). */
data class ScreenSize(val index: Int, val offset: Int)
