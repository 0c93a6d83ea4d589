package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Shape
import app.theme.MelsaroShapes
import app.theme.ThemeAccess

/** The app theme's shapes under the names the task screens read them, read like a composition local. */
object LocalHabicatShapes {
    val current: HabicatShapes
        @Composable @ReadOnlyComposable get() = HabicatShapes(ThemeAccess.localShapes.current)
}

class HabicatShapes(private val shapes: MelsaroShapes) {
    val card: Shape get() = shapes.large
    val bottomSheet: Shape get() = shapes.bottomSheetDialogShape
}
