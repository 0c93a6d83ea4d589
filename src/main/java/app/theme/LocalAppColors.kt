/*
 * Gives theme.LocalAppColors a name in app.theme, so code in this package can use it without
 * importing the other package.
 */
package app.theme

typealias LocalAppColors = theme.LocalAppColors
