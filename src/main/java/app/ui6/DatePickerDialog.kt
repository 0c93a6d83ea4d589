/*
 * Date-choice request whose callback receives the picked date in epoch milliseconds.
 */
package app.ui6

data class DatePickerDialog(
    val onDatePick: (Long) -> Unit
)
