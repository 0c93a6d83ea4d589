/*
 * Event that carries AppSnackBarData, a subtype of LevelEvent2.
 */
package app.model

data class SnackBar(val data: AppSnackBarData) : LevelEvent2()
