package vip

import o3.l_2

/**
 * Localized price description, with the product's optional decoration passed through unchanged.
 */
data class TextWithDecoration(
    val text: String,
    val textDecoration: l_2?,
)
