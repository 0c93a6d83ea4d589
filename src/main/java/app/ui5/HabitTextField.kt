package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.theme.ThemeAccess

/**
 * The decoration of the app's one-line text fields, in the source form the screens call: the
 * field over a divider, 48dp high (the compiled HabitTextFieldContent's kind 0 column).
 */
@Composable
fun HabitTextFieldContent(onDone: () -> Unit, text: TextFieldValue, innerTextField: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().height(48.dp)) {
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.CenterStart) { innerTextField() }
        Box(Modifier.fillMaxWidth().height(1.dp).background(ThemeAccess.colors.captionGray))
    }
}
