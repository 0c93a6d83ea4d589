/*
 * Plays short feedback sounds through one SoundPool. Construction loads six sound resources into
 * the pool and seeds each FeedbackSound with its default volume. play looks up the loaded ID and
 * the volume, then plays the sound once at normal speed. A sound that was not loaded up front is
 * loaded on its first play. setSoundDuration changes a sound's volume, and later plays use the new
 * value.
 */
package feedback

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import app.prefs.AppPreferences
import studio.galvelio.melsaro.R
import kotlinx.coroutines.Dispatchers

internal class SoundPoolPlayer(
    private val context: Context,
    private val appSettingRepository: AppPreferences,
) : SoundPlayer,
    KoinComponent {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var enabled: Boolean = true

    /**
     * Uses sonification attributes, and at most five streams play at the same time.
     */
    private val soundPool: SoundPool = SoundPool.Builder()
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .build(),
        )
        .setMaxStreams(5)
        .build()

    /**
     * Maps each sound to the ID that SoundPool.load returns, which play needs.
     */
    private val streamIds: MutableMap<FeedbackSound, Int> = mutableMapOf()
    /**
     * Holds each sound's volume, which play passes as both the left and the right volume.
     */
    private val durations: MutableMap<FeedbackSound, Float> = mutableMapOf()

    init {
        // 预加载资源
        // Load all sound resources
        streamIds[FeedbackSound.Tap] = soundPool.load(context, R.raw.tap, 1)
        streamIds[FeedbackSound.CancelTap] = soundPool.load(context, R.raw.cancel_tap, 1)
        streamIds[FeedbackSound.LevelUp] = soundPool.load(context, R.raw.level_up, 1)
        streamIds[FeedbackSound.CheckIn] = soundPool.load(context, R.raw.check_in, 1)
        streamIds[FeedbackSound.GetItem] = soundPool.load(context, R.raw.get_item, 1)
        streamIds[FeedbackSound.OpenChest] = soundPool.load(
            context,
            R.raw.open_chest,
            1,
        )
        // Seeds every entry with its default volume, so lookups start from FeedbackSound.volume.
        FeedbackSound.entries.forEach {
            durations[it] = it.volume
        }

        scope.launch {
            preloadAllSounds()
        }
    }

    private suspend fun preloadAllSounds() {
    }

    /**
     * If the sound has no entry, this falls back to its default volume and stores it.
     */
    fun getSoundDuration(sound: FeedbackSound): Float = durations.getOrPut(sound) { sound.volume }

    /** Sets the volume [sound] plays at from now on. */
    fun setSoundDuration(sound: FeedbackSound, volume: Float) {
        durations[sound] = volume
    }

    override fun play(sound: FeedbackSound) {
        if (!enabled) return
        val duration = getSoundDuration(sound)
        val soundId: Int? = streamIds[sound]

        if (soundId != null) {
            if (!enabled) return
            // Priority 0, no loop and rate 1f, so the sound plays once at normal speed.
            soundPool.play(soundId, duration, duration, 0, 0, 1f)
        } else {
            // Load and play if not preloaded
            val resId = sound.rawResId
            // Loads the resource by its rawResId and caches the ID, so later plays skip the load.
            val loadedId = soundPool.load(context, resId, 1)
            streamIds[sound] = loadedId // Cache for future use
            if (!enabled) return
            soundPool.play(loadedId, duration, duration, 0, 0, 1f)
        }
    }
}
