package app.ui6

/** The survival test screen's open date-picker dialog, under the name the merged collectors use. */
typealias DatePickerDialogState = DatePickerDialog
