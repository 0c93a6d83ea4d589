/*
 * Enumerates twelve widget background styles, each with a numeric id equal to its number, and
 * names Style1 as the default.
 */
package studio.melsaro.data.model

import navigation.Destination
import kotlinx.serialization.Serializable

@Destination
@Serializable
enum class AppWidgetBackground(val id: Int) {
    Style1(1), Style2(2), Style3(3), Style4(4),
    Style5(5), Style6(6), Style7(7), Style8(8),
    Style9(9), Style10(10), Style11(11), Style12(12);

    companion object {
        val Default = Style1
    }
}
