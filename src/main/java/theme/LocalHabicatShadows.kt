package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The elevations of the task screens' shadows, read like a composition local. */
object LocalHabicatShadows {
    val current: HabicatShadows = HabicatShadows()
}

class HabicatShadows {
    val card: Dp = 4.dp
}
