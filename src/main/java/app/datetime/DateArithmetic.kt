package app.datetime

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus as dateMinus
import kotlinx.datetime.plus as datePlus

/** Date arithmetic under the names the preset task builder imports. */
fun LocalDate.plus(value: Int, unit: DateTimeUnit.DateBased): LocalDate = datePlus(value, unit)

fun LocalDate.minus(value: Int, unit: DateTimeUnit.DateBased): LocalDate = dateMinus(value, unit)

/** The instant-to-date-time conversion under the name TaskOrderCalculator imports. */
typealias TimestampConversions = app.login.ui.AppUtils
