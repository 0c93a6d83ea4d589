/*
 * Draws one part of a text settings row for a TextItem, chosen by kind, behind a Function3 entry
 * point. Kind 0 gives the title in title3 style, followed by an optional gray icon and an optional
 * tag, kind 1 gives the button text in accent colour, and every other kind gives the main icon.
 */
package settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ThemeAccess
import app.ui.BasicText
import app.ui.IconHelpers
import app.util3.stringRes

class TextItemContent(val kind: Int, val item: TextItem): Function3<Any?, Composer?, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Composer?, p3: Int) =
        (content as Function3<Any?, Composer?, Int, Unit>).invoke(p1, p2, p3)

    private val content: @Composable (Any?) -> Unit = { _ ->
        when (kind) {
            0 ->    {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The title is aligned by its baseline inside the row.
                    BasicText(
                        item.title.stringRes(),
                        modifier = Modifier.alignByBaseline(),
                        color = ThemeAccess.colors.current.onFrameFore,
                        style = ThemeAccess.typography.current.title3
                    )
                    // Without an iconTag, no icon is drawn and the tag sits right after the title.
                    item.iconTag?.let {
                        IconHelpers.drawLabeledPainter(IconPainters.painter(it), tintColorLike = ThemeAccess.colors.current.gray)
                    }
                    item.tag?.let {
                        // The tag text is drawn under AppTypography.default rather than whatever
                        // typography the caller supplies, so it does not inherit the surrounding
                        // style.
                        CompositionLocalProvider(ThemeAccess.typography provides AppTypography.default) {
                            BasicText(it.stringRes())
                        }
                    }
                }
            }
            1 -> {
                BasicText(item.buttonText.stringRes(), color = ThemeAccess.colors.current.accent, style = ThemeAccess.typography.current.caption3)
            }
            else -> {
                // The title string acts as the icon's label, and the icon is tinted to match the
                // title colour.
                IconHelpers.drawLabeledPainter(IconPainters.painter(item.icon), item.title.stringRes(), tintColorLike = ThemeAccess.colors.current.onFrameFore)
            }
        }
    }
}
