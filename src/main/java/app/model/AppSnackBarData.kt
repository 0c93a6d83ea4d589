/*
 * Gives MelsaroSnackBarData a second name; both are one type.
 */
package app.model

typealias AppSnackBarData = MelsaroSnackBarData
