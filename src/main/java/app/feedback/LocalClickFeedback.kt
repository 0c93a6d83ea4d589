package app.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import feedback.feedbackLocal

/** The feedback a tap on a list row plays, read like a composition local. */
object LocalClickFeedback {
    val current: ClickFeedback
        @Composable @ReadOnlyComposable get() = ClickFeedback(feedbackLocal.current)
}

class ClickFeedback(private val feedback: feedback.CoroutineScopeRef) {
    fun play() = feedback.onTapFeedback()
}
