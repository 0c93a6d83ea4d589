package app.ui5

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.theme.ThemeAccess
import app.ui.cardBackground as uiCardBackground
import app.ui.components.noRippleClickable

/** The theme's card: rounded, on the foreground colour. */
fun Modifier.cardBackground(): Modifier = uiCardBackground()

/** A click without the press ripple. */
fun Modifier.clickableWithoutRipple(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

/** A round mark, filled with the accent colour while [selected]; [dimmed] draws it faded. */
@Composable
fun SelectionIndicator(selected: Boolean, modifier: Modifier, dimmed: Boolean) {
    val accent = ThemeAccess.colors.accent
    Box(
        modifier
            .alpha(if (dimmed) 0.4f else 1f)
            .border(2.dp, if (selected) accent else ThemeAccess.colors.gray3, CircleShape)
            .padding(4.dp)
            .then(if (selected) Modifier.background(accent, CircleShape) else Modifier),
    )
}
