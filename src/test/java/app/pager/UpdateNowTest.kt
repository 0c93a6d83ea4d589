package app.pager

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** "Update now" in the new-version dialog opens this app's page in the app market. */
@RunWith(RobolectricTestRunner::class)
class UpdateNowTest : VersionCheckStart(41) {
    init {
        server.versionCode = 42
        server.versionName = "2.2.0"
    }

    @Test
    fun updateNowOpensTheAppMarket() {
        answerOnceTheScreenShows()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Update now")).fetchSemanticsNodes().isNotEmpty() }
        // The dialog's own window may not be laid out for a touch yet: its click action runs directly.
        rule.waitForIdle()
        rule.onNodeWithText("Update now").performSemanticsAction(SemanticsActions.OnClick)
        val started = shadowOf(rule.activity.application)
        rule.waitUntil(10_000) {
            generateSequence { started.nextStartedActivity }.any {
                it.action == Intent.ACTION_VIEW && it.data.toString() == "market://details?id=" + rule.activity.packageName
            }
        }
    }
}
