package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.ThemeAccess
import studio.galvelio.melsaro.R

/** The skin's images, read like a composition local: the dark skin has its own share card. */
object LocalHabicatImages {
    val current: HabicatImages
        @Composable @ReadOnlyComposable get() = HabicatImages(ThemeAccess.LocalIsDarkTheme.current)
}

class HabicatImages(private val darkTheme: Boolean) {
    val shareCardBackground: Int get() = if (darkTheme) R.drawable.share_get_vip_bg_dark else R.drawable.share_get_vip_bg_light
}
