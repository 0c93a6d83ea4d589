/*
 * Checks that the composed feedback controller plays sounds and vibrations through whatever
 * SoundPlayer and HapticVibrator Koin provides, and stays silent when both are switched off. Each
 * test starts Koin with recording fakes and composes rememberFeedback in an activity to obtain the
 * controller. It then calls every feedback method once and compares the recorded lists in order.
 */
package feedback

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackTest {
    /**
     * Flushes snapshot writes and runs the main looper, so setContent composes and the controller
     * variable is assigned.
     */
    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The fakes append to these lists in call order.
     */
    private val played = mutableListOf<FeedbackSound>()
    private val vibrated = mutableListOf<VibrationStrength>()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun controller(sound: Boolean, haptic: Boolean): TouchFeedbackController {
        // startKoin fails if Koin is already running, so this runs once per test and tearDown
        // stops Koin.
        startKoin {
            modules(
                module {
                    single<SoundPlayer> { object : SoundPlayer { override fun play(sound: FeedbackSound) { played += sound } } }
                    single<HapticVibrator> {
                        object : HapticVibrator { override fun vibrate(strength: VibrationStrength) { vibrated += strength } }
                    }
                },
            )
        }
        var controller: TouchFeedbackController? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { controller = rememberFeedback(sound, haptic) }
        idle()
        // Fails with a null error if composition never ran.
        return controller!!
    }

    /**
     * Calls all eight feedback methods once, in a fixed order, so the recorded order can be
     * predicted.
     */
    private fun CoroutineScopeRef.everything() {
        onTapFeedback(); onLongPressFeedback(); vibrateLight(); vibrateMedium()
        onCheckIn(); onCancelTap(); onTaskCheckInOnce(); onLevelUp()
    }

    @Test
    fun feedbackPlaysWhenOn() {
        controller(sound = true, haptic = true).everything()
        // Eight calls yield four sounds and four vibrations, so not every call does both. The
        // lists pin which ones occur and in what order.
        assertEquals(
            listOf(FeedbackSound.CheckIn, FeedbackSound.CancelTap, FeedbackSound.Tap, FeedbackSound.LevelUp),
            played,
        )
        assertEquals(
            listOf(VibrationStrength.Normal, VibrationStrength.Normal, VibrationStrength.Lower, VibrationStrength.Medium),
            vibrated,
        )
    }

    @Test
    fun feedbackSilentWhenOff() {
        controller(sound = false, haptic = false).everything()
        // With both flags off, neither fake is called at all.
        assertEquals(emptyList<FeedbackSound>(), played)
        assertEquals(emptyList<VibrationStrength>(), vibrated)
    }
}
