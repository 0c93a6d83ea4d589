/*
 * Turns a VibrationStrength into one short vibration, using a one-shot effect on Android O and
 * later and a timing pattern on older versions.
 */
package feedback

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class DeviceVibrator(private val context: Context) : HapticVibrator {
    private val vibrator: Vibrator by lazy {
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun vibrate(strength: VibrationStrength) {
        // Every strength lasts 10 ms, and only the amplitude changes, on the platform's 1 to 255
        // scale.
        val (duration, amplitude) = when (strength) {
            VibrationStrength.Lower -> 10L to 60
            VibrationStrength.Normal -> 10L to 90
            VibrationStrength.Medium -> 10L to 120
        }

        vibrator.cancel() // Stop any ongoing vibration

        // Below API 26 the amplitude is not used and only the duration takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val effect = VibrationEffect.createOneShot(duration, amplitude)
            vibrator.vibrate(effect)
        } else {
            // Deprecated but kept for backward compatibility; the pattern is off-time, then on-time
            @Suppress("DEPRECATION")
            vibrator.vibrate(longArrayOf(0L, duration), -1)
        }
    }
}
