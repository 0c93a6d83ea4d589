package app.flow

import androidx.compose.ui.text.input.TextFieldValue

/**
 * A text field value in the form the view models build it: the text and a mask of the arguments
 * left at their defaults (bit 0 the text, which is then empty); the selection starts at 0.
 */
fun TipsLambda(text: String?, mask: Int, selection: Long): TextFieldValue =
    TextFieldValue(if (mask and 1 != 0) "" else text.orEmpty())
