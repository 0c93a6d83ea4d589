/*
 * Gives the app database's auto-migration class the name AutoMigration2 in this package.
 */
package app.character

typealias AutoMigration2 = database.AppDataBaseAutoMigration
