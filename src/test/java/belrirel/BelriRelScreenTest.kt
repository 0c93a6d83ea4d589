/*
 * Drives BelriRelScreen with a view model taken from Koin, selects Monday, and checks the choice
 * in three places. These are the view model's state, the AppPreferences getter and the DataStore
 * file on disk. The view model is passed in rather than created by the screen, so the test can
 * poll its uiState.
 */
package belrirel

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.assertContentDescriptionEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.test.core.app.ApplicationProvider
import app.model.FirstDayOfWeek
import app.prefs.AppPreferences
import kotlinx.coroutines.runBlocking
import okio.buffer
import okio.source
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BelriRelScreenTest {
    @get:Rule
    val rule = createComposeRule()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun choosingMondayStoresItAndTheStoredFileKeepsIt() {
        val viewModel = GlobalContext.get().get<BelriRelViewModel>()
        rule.setContent { BelriRelScreen(dismiss = {}, viewModel = viewModel) }

        // Before any choice, the "Follow system" row is the one marked checked.
        rule.onNodeWithText("Follow system").assertContentDescriptionEquals("checked")
        rule.onNodeWithText("Monday").performClick()
        // The view model resumes on the main looper, which Robolectric runs only when asked.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, idling the main looper 10 ms at a time, until the single
        // selected entry is Monday. single fails if none or more than one entry is selected.
        while (viewModel.uiState.value.data.single { it.isSelected }.dayOfWeek != FirstDayOfWeek.Monday &&
            System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        rule.onNodeWithText("Monday").assertContentDescriptionEquals("checked")

        val preferences = GlobalContext.get().get<AppPreferences>()
        // Reads back through the preferences getter that the screen writes to.
        assertEquals(FirstDayOfWeek.Monday, runBlocking { preferences.getThemeMode() })
        // What a restarted app reads: the file on disk.
        val file = File(ApplicationProvider.getApplicationContext<Context>().filesDir, "appSetting.preferences_pb")
        // Parses the preferences protobuf file with DataStore's own serializer, apart from the
        // in-memory store.
        val stored = runBlocking { PreferencesSerializer.readFrom(file.source().buffer()) }
        assertEquals(FirstDayOfWeek.Monday.value, stored[AppPreferences.belriRel])
    }
}
