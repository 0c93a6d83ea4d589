/*
 * Pairs a string with an optional Compose TextDecoration and is used for a product's price
 * description.
 */
package vip

import androidx.compose.ui.text.style.TextDecoration

data class TextWithDecoration(
    val text: String,
    val textDecoration: TextDecoration?,
)
