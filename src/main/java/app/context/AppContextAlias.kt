package app.context

/**
 * The one context holder class, under the name the start-up jobs import.
 */
typealias AppContextHolder = app.flow5.AppContextHolder
