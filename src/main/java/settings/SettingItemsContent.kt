/*
 * Adds the settings list to a lazy list, choosing a layout for each row by its type. VIP plan
 * rows, sections, the app info block and the action row each get their own layout and forward
 * clicks to the matching callback. Arrow, switch, text, value and link rows produce nothing at
 * this level.
 */
package settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import studio.galvelio.melsaro.R
import theme.LocalHabicatColors
import theme.LocalHabicatTypography
import app.ui6.clickableCard
import app.ui6.clickableItem

fun LazyListScope.SettingItemsContent(
    items: List<Label>,
    onItemClick: (Label) -> Unit,
    onItemSwitch: (Label, Boolean) -> Unit,
    onPlayClick: () -> Unit,
    onCloseClick: () -> Unit,
    onVersionClick: () -> Unit
) {
    // Adds one lazy entry per index and reads the row only when that entry is composed, so an
    // empty list adds no entries.
    items(items.size) { index ->
        when (val item = items[index]) {
            is VipPlanRow -> VipPlanCard(item.plan, Modifier.clickableCard { onPlayClick() })

            is SectionItem -> SettingSection(item, onItemClick, onItemSwitch)

            // App name, version and the ICP registration line at the bottom of the list.
            is AppInfoItem -> Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.app_name),
                        style = LocalHabicatTypography.current.caption,
                        color = LocalHabicatColors.current.secondaryText
                    )
                    Text(
                        text = "v2.1.0",
                        style = LocalHabicatTypography.current.caption,
                        color = LocalHabicatColors.current.secondaryText
                    )
                }
                // Only the registration line is clickable and it calls onVersionClick; the name
                // and version text above it are not.
                Text(
                    text = stringResource(R.string.beian_string_format, "\u7696ICP\u59072023020810\u53f7-1A"),
                    style = LocalHabicatTypography.current.caption,
                    color = LocalHabicatColors.current.secondaryText,
                    modifier = Modifier.clickableItem { onVersionClick() }
                )
            }

            // The action row reports itself through onItemClick and also receives onCloseClick for
            // its own close control.
            ActionItem -> SettingActionItem(Modifier.clickableItem { onItemClick(item) }, onCloseClick)

            is ArrowItem -> {}

            is SwitchItem -> {}

            is TextItem -> {}

            is ValueItem -> {}

            is LinkItem -> {}
        }
    }
}
