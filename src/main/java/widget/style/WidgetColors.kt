/*
 * Holds the fixed colour set for app widgets as ColorValue and ColorPair values, built once when
 * the object is first used. Each of the twelve background styles has a base colour and an accent
 * colour, and backgroundColor picks the base colour for a given AppWidgetBackground. Gradient
 * pairs, a surface colour and a dimmed surface colour sit beside them. The text aliases at the end
 * reuse earlier values, so they must stay declared after the properties they read.
 */
package widget.style

import color.ColorValue
import graphics.ClipModifiers
import graphics.ColorValues
import studio.melsaro.data.model.AppWidgetBackground
import theme.ColorPair

object WidgetColors {
    /**
     * Init blocks and property initializers run in declaration order, so these two calls happen
     * before any property below is set.
     */
    init {
        // These two colors are built but never stored.
        ClipModifiers.color(4294045180L)
        ClipModifiers.color(4281216056L)
    }

    val widgetTextColor = ColorValue(ClipModifiers.color(4285548282L))
    val widgetSurfaceColor = ColorValue(ColorValues.Surface)

    /**
     * Both ends use the same colour, so this pair gives a flat fill.
     */
    val gradientPrimary = ColorPair(ClipModifiers.color(4286932981L), ClipModifiers.color(4286932981L))
    val gradientSecondary = ColorPair(ClipModifiers.color(4290756290L), ClipModifiers.color(4284374371L))

    /**
     * This is the shared surface colour at 60 percent alpha, which is also reused as the secondary
     * text colour.
     */
    val disabledSurfaceColor = ColorValue(ColorValues.withAlpha(ColorValues.Surface, 0.6f))
    
    val style1Color = ColorValue(ClipModifiers.color(4291940800L))
    val style1AccentColor = ColorValue(ClipModifiers.color(4282994769L))

    val style2Color = ColorValue(ClipModifiers.color(4293585875L))
    val style2AccentColor = ColorValue(ClipModifiers.color(4284037405L))

    val style3Color = ColorValue(ClipModifiers.color(4294950372L))
    val style3AccentColor = ColorValue(ClipModifiers.color(4285944677L))

    val style4Color = ColorValue(ClipModifiers.color(4293965997L))
    val style4AccentColor = ColorValue(ClipModifiers.color(4285866016L))

    val style5Color = ColorValue(ClipModifiers.color(4294098824L))
    val style5AccentColor = ColorValue(ClipModifiers.color(4287053591L))

    val style6Color = ColorValue(ClipModifiers.color(4293239900L))
    val style6AccentColor = ColorValue(ClipModifiers.color(4283640344L))

    val style7Color = ColorValue(ClipModifiers.color(4294630781L))
    val style7AccentColor = ColorValue(ClipModifiers.color(4285282576L))

    val style8Color = ColorValue(ClipModifiers.color(4291421548L))
    val style8AccentColor = ColorValue(ClipModifiers.color(4281812757L))

    val style9Color = ColorValue(ClipModifiers.color(4288732778L))
    val style9AccentColor = ColorValue(ClipModifiers.color(4279717184L))

    val style10Color = ColorValue(ClipModifiers.color(4290109685L))
    val style10AccentColor = ColorValue(ClipModifiers.color(4280892774L))

    val style11Color = ColorValue(ClipModifiers.color(4290036218L))
    val style11AccentColor = ColorValue(ClipModifiers.color(4283120757L))

    val style12Color = ColorValue(ClipModifiers.color(4291338490L))
    /**
     * Style11 and Style12 share the same accent colour value.
     */
    val style12AccentColor = ColorValue(ClipModifiers.color(4283120757L))

    val defaultGradientColors = ColorPair(ColorValues.Background, ColorValues.Surface)

    val alternateGradientColors = ColorPair(ClipModifiers.color(4289111468L), ClipModifiers.color(4286940047L))


    /**
     * Maps each style to its base colour only, and the accent colours are not read here. As a when
     * expression without else it must stay exhaustive, so a new AppWidgetBackground entry will not
     * compile until it gets a branch.
     */
    fun AppWidgetBackground.backgroundColor(): ColorValue {
        return when (this) {
            AppWidgetBackground.Style1 -> style1Color
            AppWidgetBackground.Style2 -> style2Color
            AppWidgetBackground.Style3 -> style3Color
            AppWidgetBackground.Style4 -> style4Color
            AppWidgetBackground.Style5 -> style5Color
            AppWidgetBackground.Style6 -> style6Color
            AppWidgetBackground.Style7 -> style7Color
            AppWidgetBackground.Style8 -> style8Color
            AppWidgetBackground.Style9 -> style9Color
            AppWidgetBackground.Style10 -> style10Color
            AppWidgetBackground.Style11 -> style11Color
            AppWidgetBackground.Style12 -> style12Color
        }
    }


    /** The main text colour of the list widgets. */
    val primaryText = widgetTextColor

    /** A task row's title colour. */
    val taskText = widgetTextColor

    /** Secondary text, such as the empty-list hint. */
    val textSecondary = disabledSurfaceColor
}
