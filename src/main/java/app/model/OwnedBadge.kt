/*
 * Holds a badge's id, creation date, localized name and optional image string.
 */
package app.model

import kotlinx.datetime.LocalDate

data class OwnedBadge(
    val id: Long,
    val createDate: LocalDate,
    val badgeName: LocalizedText,
    val badgeImage: String?
)
