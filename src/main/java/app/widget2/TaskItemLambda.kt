/*
 * Renders the task at index as a row whose click runs taskClickAction with the item's id,
 * category, checked flag, target count, daily count and date key. Kind 0 leaves sizing to
 * SectionHeader, and any other kind adds fillMaxWidth first. Both kinds add 3dp bottom padding.
 */
package app.widget2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import app.aldaza.AldaZaListItem
import widgetaction.taskClickAction

@Composable
internal fun TaskItem(kind: Int, items: List<AldaZaListItem>, index: Int) {
    // index must lie within items; callers pass indices below the lazy list's count, which is
    // items.size.
    val item = items[index]
    when (kind) {
        0 -> SectionHeader(
            checked = item.checked,
            title = item.title,
            dailyActionNum = item.dailyActionNum,
            modifier = GlanceModifier.padding(bottom = 3.dp).clickable(
                taskClickAction(item.id, item.category, item.checked, item.targetNum, item.dailyActionNum, item.dateKey)
            ),
        )
        else -> SectionHeader(
            checked = item.checked,
            title = item.title,
            dailyActionNum = item.dailyActionNum,
            modifier = GlanceModifier.fillMaxWidth().padding(bottom = 3.dp).clickable(
                taskClickAction(item.id, item.category, item.checked, item.targetNum, item.dailyActionNum, item.dateKey)
            ),
        )
    }
}
