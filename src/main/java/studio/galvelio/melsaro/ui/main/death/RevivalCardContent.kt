package studio.galvelio.melsaro.ui.main.death

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeAccess
import studio.galvelio.melsaro.R

/**
 * The revival card's row: its label, the card image and the number of cards left ([count] as it
 * is, zero or below included). settings/ResurrectionCard.java holds this row in compiled form.
 */
@Composable
internal fun RevivalCardContent(count: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.use_revival_card), style = ThemeAccess.textStyle.content)
        Image(
            painter = painterResource(R.drawable.resurrection_card),
            contentDescription = stringResource(R.string.resurrection_card_name),
            modifier = Modifier.padding(start = 8.dp).size(36.dp),
        )
        Text(count.toString(), Modifier.padding(start = 4.dp), style = ThemeAccess.textStyle.content)
    }
}
