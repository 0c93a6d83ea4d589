/*
 * Distance provider that always returns zero, used by ScrollInfo.DEFAULT.
 */
package app.ui.layout

object ZeroDistanceProvider : () -> Float {
    override fun invoke(): Float = 0f
}
