/*
 * Picks the task edit screen's navigation animations from a kind number, so one class fills all
 * four transition slots of NavTransition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package taskeditnav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry
import app.navigation.NavTransition

/** The task edit screen's transitions: 7 enter, 8 exit, 9 pop enter, 10 pop exit. */
class TaskEditTransitions(private val kind: Int) : NavTransition {
    /**
     * The result is typed Any?, so the caller decides which transition type it expects for the
     * slot.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = with(scope) {
        when (kind) {
            // The full width is the offset, so the screen enters from one width to the right.
            7 -> slideInHorizontally { it }
            8 -> ExitTransition.KeepUntilTransitionsFinished
            // Kind 10 and any unlisted number fall through to sliding out to the right.
            9 -> EnterTransition.None
            else -> slideOutHorizontally { it }
        }
    }
}
