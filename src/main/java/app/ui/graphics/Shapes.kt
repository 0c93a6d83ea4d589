package app.ui.graphics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Shape
import app.theme.ThemeAccess

/** The theme's rounded card corners. */
@Composable
@ReadOnlyComposable
fun roundedShape(): Shape = ThemeAccess.shapes.current.large
