/*
 * Draws either the title text or the icon of a Switch item, chosen by kind, behind a Function3
 * entry point. Kind 0 gives only the text, and any other kind gives the icon with the title as its
 * label.
 */
package settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.BasicText
import app.ui.IconHelpers
import app.util3.stringRes

class IconTextContent(val kind: Int, val item: Switch) : Function3<Any?, Composer?, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Composer?, p3: Int) =
        (content as Function3<Any?, Composer?, Int, Unit>).invoke(p1, p2, p3)

    private val content: @Composable (Any?) -> Unit = { _ ->
        if (kind == 0) {
            BasicText(item.title.stringRes())
        } else {
            IconHelpers.drawLabeledPainter(IconPainters.painter(item.icon), item.title.stringRes())
        }
    }
}
