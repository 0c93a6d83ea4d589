/*
 * Makes app.prefs.ChallengeEventBus reachable as AppEventRepository in this package.
 */
package repository

typealias AppEventRepository = app.prefs.ChallengeEventBus
