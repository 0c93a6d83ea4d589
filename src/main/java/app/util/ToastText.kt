package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The toast's text on its dark plate. [textColor] and [backgroundColor] are packed colors; 0 keeps
 * white text on a translucent black plate.
 */
@Composable
fun ColorPickerContent(message: String, modifier: Modifier, textColor: Long, backgroundColor: Long) {
    val plate = if (backgroundColor == 0L) Color.Black.copy(alpha = 0.8f) else Color(backgroundColor.toULong())
    Text(
        text = message,
        modifier = modifier.background(plate, RoundedCornerShape(8.dp)).padding(horizontal = 16.dp, vertical = 10.dp),
        color = if (textColor == 0L) Color.White else Color(textColor.toULong()),
    )
}
