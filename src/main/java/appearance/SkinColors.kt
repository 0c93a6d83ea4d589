package appearance

import share.UiHelpers

/** The skin colour table as the preset characters read it: the packed Color a skin code stands for. */
object SkinColors {
    @JvmStatic
    fun colorForCode(code: Long): Long = UiHelpers.colorForCode(code)
}
