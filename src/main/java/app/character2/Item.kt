package app.character2

/**
 * A customization choice on a tab; its playback-state form is [PlayerState].
 */
typealias Item = PlayerState
