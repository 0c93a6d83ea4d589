/*
 * Stacks a 36 dp attribute icon over its value text, centred in a column with 8 dp between them.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeAccess

/** An attribute's icon over its gain ([text]); a gain ([increased]) is drawn in the accent colour. */
@Composable
fun StatBuffItem(modifier: Modifier, text: String, iconRes: Int, increased: Boolean) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services read only the text below.
        Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(36.dp))
        // increased only picks the colour, accent when true and captionGray otherwise; the text is
        // shown as given.
        Text(
            text = text,
            color = if (increased) ThemeAccess.colors.accent else ThemeAccess.colors.captionGray,
            style = ThemeAccess.textStyle.content,
        )
    }
}
