/*
 * Turns UI events into feedback. Tap, hold and dismiss pass the vibrator to a_2.G, the vibrate
 * methods each use a fixed strength, and check-in, cancel, once and level-up play a matching
 * sound. The haptic or sound flag set at construction gates each of these paths.
 */
package feedback

import kotlinx.serialization.json.internal.a_2
import logging.Logger2

class TouchFeedbackController(
    private val soundEnabled: Boolean,
    private val hapticEnabled: Boolean,
    private val soundPlayer: SoundPlayer,
    private val melsaroVibrator: HapticVibrator,
) : CoroutineScopeRef {
    override fun onTapFeedback() {
        if (hapticEnabled) a_2.G(melsaroVibrator)
    }

    override fun onHoldFeedback() {
        if (hapticEnabled) a_2.G(melsaroVibrator)
    }

    override fun onDismissFeedback() {
        if (hapticEnabled) a_2.G(melsaroVibrator)
    }

    /**
     * A long press gives the same feedback as a hold.
     */
    override fun onLongPressFeedback() {
        onHoldFeedback()
    }

    override fun vibrateLight() {
        if (hapticEnabled) melsaroVibrator.vibrate(VibrationStrength.Lower)
    }

    override fun vibrateNormal() {
        if (hapticEnabled) melsaroVibrator.vibrate(VibrationStrength.Normal)
    }

    override fun vibrateMedium() {
        if (hapticEnabled) melsaroVibrator.vibrate(VibrationStrength.Medium)
    }

    override fun onCheckIn() {
        if (soundEnabled) soundPlayer.play(FeedbackSound.CheckIn)
        // The log line is written even when sound is off.
        Logger2.logTagged(2, "onTaskCheckInForDate", "TouchFeedBack")
    }

    override fun onCancelTap() {
        if (soundEnabled) soundPlayer.play(FeedbackSound.CancelTap)
        Logger2.logTagged(2, "undoTaskCheckInForDate", "TouchFeedBack")
    }

    override fun onTaskCheckInOnce() {
        if (soundEnabled) soundPlayer.play(FeedbackSound.Tap)
        Logger2.logTagged(2, "onTaskCheckInForOnce", "TouchFeedBack")
    }

    override fun onLevelUp() {
        if (soundEnabled) soundPlayer.play(FeedbackSound.LevelUp)
    }
}
