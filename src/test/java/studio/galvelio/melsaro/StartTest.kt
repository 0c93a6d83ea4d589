package studio.galvelio.melsaro

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.flow4.SkinModeViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.Ratio
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun applicationStartsKoinAndTheSkinModeScreenChangesTheMode() = runBlocking {
        assertTrue(ApplicationProvider.getApplicationContext<android.content.Context>() is MelsaroApplication)
        val viewModel = GlobalContext.get().get<SkinModeViewModel>()

        val options = viewModel.screenState.first()
        assertEquals(listOf(true, false, false), options.map { (it as Ratio).checked })

        // The view model resumes on the main looper, which Robolectric runs only when asked.
        val job = viewModel.onItemClick(options[2])
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertEquals(listOf(false, false, true), viewModel.screenState.first().map { (it as Ratio).checked })
    }
}
