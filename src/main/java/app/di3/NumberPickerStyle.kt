/*
 * Colors and text style used by the number picker.
 */
package app.di3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class NumberPickerStyle(
    val normalTextColor: Color,
    val selectedTextColor: Color,
    val tintTextColor: Color,
    val textStyle: TextStyle
)
