package i3

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/** Compose's TextFieldValue under the name the character screen uses. */
typealias y_2 = TextFieldValue

/** TextFieldValue's constructor with defaults: bit 2 keeps the default selection, bit 4 the default composition. */
fun y_2(text: String, mask: Int, selection: Long): TextFieldValue =
    if (mask and 2 != 0) TextFieldValue(text) else TextFieldValue(text, TextRange(selection.toInt()))
