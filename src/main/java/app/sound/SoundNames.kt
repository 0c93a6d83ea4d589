package app.sound

import androidx.compose.runtime.staticCompositionLocalOf
import feedback.SoundPlayer
import org.koin.core.context.GlobalContext

typealias SoundType = feedback.FeedbackSound

/** The sound player screens play their sounds with; by default the program's (Koin) one. */
val LocalSoundPlayer = staticCompositionLocalOf<SoundPlayer> { GlobalContext.get().get() }
