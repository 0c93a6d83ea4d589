/*
 * Declares one vibrate call whose strength defaults to Normal.
 */
package feedback

interface HapticVibrator {
    fun vibrate(strength: VibrationStrength = VibrationStrength.Normal)
}
