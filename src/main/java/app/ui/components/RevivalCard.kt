package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.ThemeAccess

/** The colours of a [RevivalCard]; [variant] is the width in dp of its border (the accent one when selected). */
@Immutable
data class RevivalCardColors(
    val container: Color,
    val border: Color,
    val selectedBorder: Color,
    val variant: Int,
)

object RevivalCardDefaults {
    @Composable
    fun colors(): RevivalCardColors = RevivalCardColors(
        container = ThemeAccess.colors.frameFore,
        border = ThemeAccess.colors.gray4,
        selectedBorder = ThemeAccess.colors.accent,
        variant = 1,
    )
}

/** A card that can be clicked while [enabled]; [selected] draws it with the accent border. */
@Composable
fun RevivalCard(
    onClick: () -> Unit,
    modifier: Modifier,
    selected: Boolean,
    colors: RevivalCardColors,
    enabled: Boolean,
    content: @Composable () -> Unit,
) {
    val shape = ThemeAccess.shapes.current.large
    Box(
        modifier = modifier
            .clip(shape)
            .background(colors.container, shape)
            .border(colors.variant.dp, if (selected) colors.selectedBorder else colors.border, shape)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
