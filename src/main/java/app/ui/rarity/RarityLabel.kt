/*
 * Maps each Rarity value to a name string and a fixed ARGB colour, and shows the name in the
 * theme's label style.
 */
package app.ui.rarity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.model.Rarity
import app.theme.ThemeAccess
import studio.galvelio.melsaro.R

/** The rarity's name in its colour. */
@Composable
fun RarityLabel(rarity: Rarity) {
    // The when has no else, so a new Rarity constant fails to compile until it gets a pair here;
    // these colours are literals and do not follow the theme.
    val (label, color) = when (rarity) {
        Rarity.Ordinary -> R.string.rarity_0 to Color(0xFFB0B0B0)
        Rarity.Uncommon -> R.string.rarity_1 to Color(0xFF4CC35A)
        Rarity.Rare -> R.string.rarity_2 to Color(0xFF3E8EF7)
        Rarity.Myth -> R.string.rarity_3 to Color(0xFFB45CF2)
        Rarity.Immortal -> R.string.rarity_4 to Color(0xFFF5A623)
    }
    Text(stringResource(label), color = color, style = ThemeAccess.typography.label)
}
