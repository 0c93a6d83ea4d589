package hg

import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil

/** kotlinx-datetime's LocalDate functions under the name the app calls them by: `a` is daysUntil. */
object r_2 {
    fun a(start: LocalDate, end: LocalDate): Int = start.daysUntil(end)
}
