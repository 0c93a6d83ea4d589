package studio.galvelio.melsaro

import androidx.test.core.app.ApplicationProvider
import app.sync2.SyncWorkManager
import app.flow4.SkinModeViewModel
import app.startup.StartupWork
import kotlinx.coroutines.Job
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
        assertTrue(ApplicationProvider.getApplicationContext<android.content.Context>() is MelsaroApplication)
        val viewModel = GlobalContext.get().get<SkinModeViewModel>()

        val options = viewModel.screenState.first()
        assertEquals(listOf(true, false, false), options.map { (it as Ratio).checked })
    }

    @Test
    fun coilGetsTheKoinImageLoaderAndStartupWorkQueuesTheSyncOnlyForAVipUser() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Coil keeps the first loader per process, so the application's factory is asked directly.
        assertSame(GlobalContext.get().get<ImageLoader>(), (context as SingletonImageLoader.Factory).newImageLoader(context))
        // Read through the sync manager StartupWork takes from Koin.
        val sync = GlobalContext.get().get<SyncWorkManager>()
        val queued = { listOf("SYNC_ALL_DATA_ONE_TIME", "SYNC_TASK_LOG_PERIOD").map { sync.workManager.getWorkInfosForUniqueWork(it).get().size } }
        StartupWork().run(1)
        sync.coroutineScope.coroutineContext[Job]!!.children.toList().forEach { it.join() }
        assertEquals(listOf(0, 0), queued())

        sync.userRepository.userDataSource.dataStore.updateData { it.copy(id = 7, expiredTime = -1L) }
        StartupWork().run(2)
        // WorkManager enqueues on its own executor.
        val end = System.currentTimeMillis() + 5_000
        while (queued() != listOf(1, 1) && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(listOf(1, 1), queued())
        sync.workManager.cancelAllWork().result.get()
        Unit
    }
}
