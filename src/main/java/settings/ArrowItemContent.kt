/*
 * Draws one of three parts of a settings row for an ArrowItemWithProTag, chosen by kind, and
 * exposes the composable lambda as a plain Function3 so a caller can run it with a composer and
 * change flags. Kind 0 gives the title with an optional pro label, kind 1 gives the optional
 * subtitle followed by a right arrow, and every other value gives the item's icon.
 */
package settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.theme.ThemeAccess
import app.ui.BasicText
import app.ui.IconHelpers
import app.ui5.ProLabel
import app.util3.stringRes
import studio.galvelio.melsaro.R

class ArrowItemContent(
    val kind: Int,
    val item: ArrowItemWithProTag,
) : Function3<Any?, Composer?, Int, Unit> {

    /**
     * The cast works because a one-parameter composable lambda can be called with the composer and
     * change flags added as extra arguments, so the three arguments pass straight through.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Composer?,
        p3: Int
    ) = (content as Function3<Any?, Composer?, Int, Unit>).invoke(p1, p2, p3)

    private val content: @Composable (Any?) -> Unit = { _ ->
        when (kind) {
            // The 4dp spacing only takes effect when the pro label is shown, since the title alone
            // has no neighbour.
            0 -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BasicText(item.title.stringRes())
                    if (item.showProTag) {
                        ProLabel()
                    }
                }
            }
            // With a null subTitle the row holds only the arrow, still tinted caption gray.
            1 -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    item.subTitle?.let {
                        BasicText(
                            it.stringRes(),
                            color = ThemeAccess.colors.current.captionGray,
                            style = ThemeAccess.typography.current.caption3
                        )
                    }

                    IconHelpers.drawLabeledPainter(
                        IconPainters.painter(R.drawable.icon_setting_right),
                        R.string.right_arrow.stringRes(),
                        tintColorLike = ThemeAccess.colors.current.captionGray
                    )
                }
            }
            else -> IconHelpers.drawLabeledPainter(
                    IconPainters.painter(item.icon),
                    item.title.stringRes()
                )
        }
    }
}
