/*
 * Exposes app.prefs.LocalAuthStore under the name UserRepository in package repository.
 */
package repository

typealias UserRepository = app.prefs.LocalAuthStore
