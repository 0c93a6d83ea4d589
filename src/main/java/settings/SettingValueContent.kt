/*
 * Draws one part of a settings row for an ArrowItem, chosen by kind, behind a Function3 entry
 * point. Kind 0 gives the title, kind 1 gives the icon labelled by the title, and every other kind
 * gives the subtitle.
 */
package settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.BasicText
import app.ui.IconHelpers
import app.util3.stringRes

class SettingValueContent(
    val kind: Int,
    val item: ArrowItem,
) : Function3<Any?, Composer?, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Composer?,
        p3: Int
    ) = (content as Function3<Any?, Composer?, Int, Unit>).invoke(p1, p2, p3)

    private val content: @Composable (Any?) -> Unit = { _ ->
        when (kind) {
            0 -> BasicText(item.title.stringRes())
            1 -> IconHelpers.drawLabeledPainter(
                IconPainters.painter(item.icon),
                item.title.stringRes(),
            )
            else -> {
                val subTitle = item.subTitle
                // When the subtitle is null, this kind draws nothing at all.
                if (subTitle != null) {
                    BasicText(subTitle.stringRes())
                }
            }
        }
    }

}
