/*
 * Checks what the application's start sets up: Koin serving a skin-mode view model whose first
 * state has one option chosen, and the application acting as Coil's image-loader factory.
 */
package studio.galvelio.melsaro

import androidx.test.core.app.ApplicationProvider
import app.flow4.SkinModeViewModel
import coil3.ImageLoader
import coil3.SingletonImageLoader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import settings.Ratio

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun applicationStartsKoinWhichServesTheSkinModeViewModel() = runBlocking {
        // The application class under Robolectric is the program's own, so its start has run.
        assertTrue(ApplicationProvider.getApplicationContext<android.content.Context>() is MelsaroApplication)
        val viewModel = GlobalContext.get().get<SkinModeViewModel>()

        val options = viewModel.screenState.first()
        // Each option is cast to Ratio to read its checked flag; only the first is on.
        assertEquals(listOf(true, false, false), options.map { (it as Ratio).checked })
    }

    @Test
    fun coilGetsTheKoinImageLoader() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Coil keeps the first loader per process, so the application's factory is asked directly.
        assertSame(GlobalContext.get().get<ImageLoader>(), (context as SingletonImageLoader.Factory).newImageLoader(context))
    }
}
