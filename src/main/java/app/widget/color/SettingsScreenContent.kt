/*
 * Shows setting items as a full-size lazy list of RatioRow rows, each checked from its isSelected
 * flag, with a click passing its item to onItemClick. Whatever onItemClick returns is ignored.
 */
package app.widget.color

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import belrirel.BelriRelScreenState
import studio.galvelio.melsaro.ui.setting.RatioRow

/** The first-day-of-week options, one row each; a click hands the row's item on. */
@Composable
fun SettingsScreenContent(
    items: List<BelriRelScreenState.SettingItem>,
    onItemClick: (BelriRelScreenState.SettingItem) -> Any?,
    contentPadding: PaddingValues,
) {
    // The padding sits inside the list, so items scroll through the padded area.
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = contentPadding) {
        items(items) { item ->
            RatioRow(checked = item.isSelected, title = item.title, onClick = { onItemClick(item) })
        }
    }
}
