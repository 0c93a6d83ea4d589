/*
 * Checks that the theme wrapper takes the colour palette from the dark flag and the typography
 * from the pixel-font flag, and that it switches both when the flags change. The composable copies
 * what it reads into local variables, and idle() pushes state writes and runs the main looper so
 * that recomposition has updated them before each assertion.
 */
package app.theme

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.text.font.FontFamily
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the one the manifest names, so no app-wide setup runs for this
 * test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeTest {
    private fun idle() {
        // State changes made outside composition are applied first, and then the looper runs the
        // recomposition they schedule.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun themePicksPaletteBySkinAndTypographyByPixelFont() {
        val dark = mutableStateOf(true)
        val pixel = mutableStateOf(true)
        var colors: MelsaroColors? = null
        var typography: MelsaroTypography? = null
        var isDark: Boolean? = null
        // dark and pixel are snapshot states read inside setContent, so changing them later
        // recomposes the theme.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            ThemeAccess.melsaroTheme(dark.value, pixel.value) {
                colors = ThemeAccess.colors
                typography = MelsaroTheme.typography
                isDark = ThemeAccess.LocalIsDarkTheme.current
            }
        }
        idle()
        assertSame(MelsaroColorPalettes.darkColors, colors)
        assertEquals(true, isDark)
        assertEquals(PixelFontFamily, typography!!.content.fontFamily)
        // Positional palette slots: dark accent and view background, light black-at-70% share text.
        assertEquals(Color(4287652351L), colors!!.accent)
        assertEquals(Color(4280228910L), colors!!.viewBackground)

        dark.value = false
        pixel.value = false
        idle()
        assertSame(MelsaroColorPalettes.lightColors, colors)
        assertEquals(false, isDark)
        assertEquals(FontFamily.Default, typography!!.content.fontFamily)
        assertEquals(Color.Black.copy(alpha = 0.7f), colors!!.shareGetVipTextColor)
        // The common colour group is one shared instance in both the light and the dark palette.
        assertSame(colors!!.commonColors, MelsaroColorPalettes.darkColors.commonColors)
    }
}
