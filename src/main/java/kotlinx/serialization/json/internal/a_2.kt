package kotlinx.serialization.json.internal

import feedback.HapticVibrator

// Static helpers as the code calls them by this name.
object a_2 {
    // HapticVibrator.vibrate with its default strength (the compiled default-argument call).
    @JvmStatic
    fun G(vibrator: HapticVibrator) = vibrator.vibrate()
}
