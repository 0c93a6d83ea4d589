package app.usecase

import android.content.Context

/** The context the month titles are read in. */
class FormatMonthUseCase(val context: Context)
