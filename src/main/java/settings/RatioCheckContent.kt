/*
 * Draws either the title text or a check mark icon for a Ratio option, chosen by kind, behind a
 * Function3 entry point. For any kind other than 0, the checked flag decides both the drawable and
 * the tint: a checked item gets the checked icon in accent colour, and an unchecked one gets the
 * unchecked icon in caption gray.
 */
package settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.theme.ThemeAccess
import app.ui.BasicText
import app.ui.IconHelpers
import studio.galvelio.melsaro.R

class RatioCheckContent(
    val kind: Int,
    val item: Ratio
) : Function3<Any?, Composer?, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, composer: Composer?, p3: Int) =
        (content as Function3<Any?, Composer?, Int, Unit>).invoke(p1, composer, p3)

    private val content: @Composable (Any?) -> Unit = content@{ _ ->
        if (kind == 0) {
            BasicText(item.title)
            // Returning here keeps kind 0 to plain text, so no icon is drawn next to it.
            return@content
        }

        val icon = if (item.checked) R.drawable.icon_checked else R.drawable.icon_unchecked
        // The value held in stringResId is a drawable id, and it goes straight to the painter.
        val stringResId = icon
        val painter = IconPainters.painter(stringResId)
        val colorLike = if (item.checked) {
            ThemeAccess.colors.current.accent
        } else {
            ThemeAccess.colors.current.captionGray
        }
        IconHelpers.drawLabeledPainter(
            painter = painter,
            label = "check icon",
            colorFilter = null,
            tintColorLike = colorLike
        )
    }
}
