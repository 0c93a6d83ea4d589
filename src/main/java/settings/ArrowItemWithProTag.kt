/*
 * Holds the resource ids for an arrow settings row, with the title id as its label.
 */
package settings

import studio.galvelio.melsaro.R

data class ArrowItemWithProTag(val title: Int, val icon: Int, val subTitle: Int?, val showProTag: Boolean): Label() {
    override fun label(): Any = title

    /**
     * Builds the widget row with no subtitle.
     */
    constructor(showProTag: Boolean) : this(R.string.app_widget, R.drawable.icon_setting_widget, null, showProTag)
}
