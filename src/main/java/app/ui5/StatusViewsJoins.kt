package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme.MelsaroColors
import theme.AppColors

/** The theme's divider colour as StatusViews reads it from LocalAppColors (MelsaroColors' divider). */
internal val AppColors.divider: Color
    @Composable @ReadOnlyComposable get() = MelsaroColors.divider
