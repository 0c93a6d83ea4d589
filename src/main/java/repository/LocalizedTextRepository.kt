/*
 * Makes app.prefs.LocalizedEntityDao reachable as LocalizedTextRepository in this package.
 */
package repository

typealias LocalizedTextRepository = app.prefs.LocalizedEntityDao
