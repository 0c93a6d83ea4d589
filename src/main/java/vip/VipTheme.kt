/*
 * Adds theme names to HabicatColors and HabicatTypography as composable, read-only extension
 * getters. Each getter ignores its receiver and returns a field of whatever LocalMelsaroColors or
 * LocalMelsaroTypography provides at the call site.
 */
package vip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import theme.HabicatColors
import theme.HabicatTypography

// The theme names the VIP screen reads that the task screens' HabicatColors/HabicatTypography lack.
internal val HabicatColors.highlight: Color @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.accent
/**
 * The four text names map onto title3, title2, content and caption2, in that order.
 */
internal val HabicatTypography.headline: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.title3
internal val HabicatTypography.title: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.title2
internal val HabicatTypography.body: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.content
internal val HabicatTypography.label: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.caption2
