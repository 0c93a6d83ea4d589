/*
 * Lists the choices of a choose-one settings screen. SettingItemList turns each item that is a
 * Ratio into a RatioRow and passes clicks back together with that item. RatioRow draws the title
 * and a check image. The checked flag comes from the items themselves, so the mark moves only when
 * the caller supplies updated items after a click.
 */
package studio.galvelio.melsaro.ui.setting

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import settings.Ratio
import studio.galvelio.melsaro.R

/** The option rows of a choose-one setting screen; a click hands the row's item on. */
@Composable
fun SettingItemList(
    items: List<SettingScreenUiModel>,
    onItemClick: (SettingScreenUiModel) -> Unit,
    contentPadding: PaddingValues,
) {
    // contentPadding is applied inside the scrolling list, so the first and last rows can scroll
    // past it.
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = contentPadding) {
        items(items) { item ->
            if (item is Ratio) {
                // Items that are not a Ratio draw nothing and take no space.
                RatioRow(checked = item.checked, title = item.title, onClick = { onItemClick(item) })
            }
        }
    }
}

/** One option: its title and a check mark that shows whether it is the chosen one. */
@Composable
fun RatioRow(checked: Boolean, title: String, onClick: () -> Unit) {
    // Role.RadioButton tells accessibility services that the row is one option of a choose-one
    // group.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(role = Role.RadioButton, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the title take the free width and pushes the check image to the end.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = LocalMelsaroColors.current.onViewBackground,
            style = LocalMelsaroTypography.current.content,
        )
        // The content description is a fixed English word and is not localised.
        Image(
            painter = painterResource(if (checked) R.drawable.icon_checked else R.drawable.icon_unchecked),
            contentDescription = if (checked) "checked" else "unchecked",
        )
    }
}
