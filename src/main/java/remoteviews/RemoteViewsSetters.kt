/*
 * Exposes RemoteViews setters as static methods that take the RemoteViews first, so Java code can
 * call them as plain static functions. Each method forwards its arguments unchanged to the
 * matching RemoteViews overload. That overload records an action that, when the views are applied,
 * calls the named setter method on the view with the given id. Most of these overloads, such as
 * those taking resource ids, theme attributes, dimension units or light/night pairs, exist only
 * from Android API 31.
 */
package remoteviews

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.drawable.Icon
import android.widget.RemoteViews

object RemoteViewsSetters {
    /**
     * A null mode is forwarded as is, and the setter receives that null when the action runs.
     */
    @JvmStatic fun setBlendMode(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        mode: BlendMode?,
    ) {
        rv.setBlendMode(viewId, method, mode)
    }

    /**
     * value is a string resource id, not text. RemoteViews resolves it to a CharSequence when the
     * action is applied.
     */
    @JvmStatic fun setCharSequence(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        value: Int,
    ) {
        rv.setCharSequence(viewId, method, value)
    }

    /**
     * attrResId is a theme attribute, resolved against the theme of the context in which the views
     * are inflated.
     */
    @JvmStatic fun setCharSequenceAttr(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        attrResId: Int,
    ) {
        rv.setCharSequenceAttr(viewId, method, attrResId)
    }

    @JvmStatic fun setColor(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        color: Int,
    ) {
        rv.setColor(viewId, method, color)
    }

    @JvmStatic fun setColorAttr(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        attrResId: Int,
    ) {
        rv.setColorAttr(viewId, method, attrResId)
    }

    /**
     * value goes to setColorInt's color used outside night mode, and colorToAccommodate to its
     * night-mode color.
     */
    @JvmStatic fun setColorInt(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        value: Int,
        colorToAccommodate: Int,
    ) {
        rv.setColorInt(viewId, method, value, colorToAccommodate)
    }

    /**
     * This overload treats resourceId as a color state list resource. The ColorStateList overload
     * below takes the object directly.
     */
    @JvmStatic fun setColorStateListRes(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        resourceId: Int,
    ) {
        rv.setColorStateList(viewId, method, resourceId)
    }

    @JvmStatic fun setColorStateList(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        value: ColorStateList?,
    ) {
        rv.setColorStateList(viewId, method, value)
    }

    /**
     * The arguments are swapped: valueDefault is passed before valueNight, matching RemoteViews'
     * order of not-night first, then night.
     */
    @JvmStatic fun setColorStateListPair(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        valueNight: ColorStateList?,
        valueDefault: ColorStateList?,
    ) {
        rv.setColorStateList(viewId, method, valueDefault, valueNight)
    }

    @JvmStatic fun setColorStateListAttr(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        attrResId: Int,
    ) {
        rv.setColorStateListAttr(viewId, method, attrResId)
    }

    /**
     * unit is a TypedValue complex unit such as COMPLEX_UNIT_DIP. value is converted to pixels
     * when applied.
     */
    @JvmStatic fun setFloatDimen(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        value: Float,
        unit: Int,
    ) {
        rv.setFloatDimen(viewId, method, value, unit)
    }

    @JvmStatic fun setFloatDimenRes(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        resourceId: Int,
    ) {
        rv.setFloatDimen(viewId, method, resourceId)
    }

    @JvmStatic fun setFloatDimenAttr(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        attrResId: Int,
    ) {
        rv.setFloatDimenAttr(viewId, method, attrResId)
    }

    /**
     * value is the icon used outside night mode and value2 the night-mode icon.
     */
    @JvmStatic fun setIcon(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        value: Icon?,
        value2: Icon?,
    ) {
        rv.setIcon(viewId, method, value, value2)
    }

    /**
     * Like setFloatDimen, but the converted size is passed to an int setter.
     */
    @JvmStatic fun setIntDimen(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        value: Float,
        unit: Int,
    ) {
        rv.setIntDimen(viewId, method, value, unit)
    }

    @JvmStatic fun setIntDimenRes(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        resourceId: Int,
    ) {
        rv.setIntDimen(viewId, method, resourceId)
    }

    @JvmStatic fun setIntDimenAttr(
        rv: RemoteViews,
        viewId: Int,
        method: String,
        attrResId: Int,
    ) {
        rv.setIntDimenAttr(viewId, method, attrResId)
    }
}
