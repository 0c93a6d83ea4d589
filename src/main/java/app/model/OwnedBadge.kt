package app.model

import time.LocalDate2

/**
 * Badge held, with a localized name and an optional image.
 */
data class OwnedBadge(
    val id: Long,
    val createDate: LocalDate2,
    val badgeName: LocalizedText,
    val badgeImage: String?
)
