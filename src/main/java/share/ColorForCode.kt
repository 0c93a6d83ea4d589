/*
 * Maps colour codes 53 to 64 to fixed opaque colours, both as a Compose Color and as a packed
 * Long.
 */
package share

import androidx.compose.ui.graphics.Color

/** colorForCode in the form ImageModelMapper calls: the packed Color value BodyPart stores. */
object UiHelpers {
    /**
     * Returns the Color's packed 64-bit value as a signed Long; toLong keeps the bits unchanged.
     */
    fun colorForCode(code: Long): Long = share.colorForCode(code).value.toLong()
}

fun colorForCode(code: Long): Color = when (code) {
    53L -> Color(0xFFFFEACC)
    54L -> Color(0xFFFFD5A9)
    55L -> Color(0xFFFFB885)
    56L -> Color(0xFFE3975C)
    57L -> Color(0xFFAF6438)
    58L -> Color(0xFF7A4400)
    59L -> Color(0xFFFFDBD1)
    60L -> Color(0xFFFAC7B4)
    61L -> Color(0xFFF5A990)
    62L -> Color(0xFFDC7F63)
    63L -> Color(0xFF954326)
    64L -> Color(0xFF582F1F)
    else -> TODO("$code \u5bf9\u5e94\u7684\u989c\u8272\u4e0d\u5b58\u5728")
}
