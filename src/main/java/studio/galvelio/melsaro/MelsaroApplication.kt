package studio.galvelio.melsaro

import android.app.Application
import androidx.work.Configuration
import app.di.uiModule
import app.di2.networkModule
import app.di2.repositoryModule
import app.di2.useCaseModule
import app.di2.viewModelModule
import app.startup.StartupWork
import app.work.workScheduler
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin

class MelsaroApplication : Application(), SingletonImageLoader.Factory, KoinComponent, Configuration.Provider {
    /** WorkManager starts on demand with this where the manifest's startup provider has not run it (Robolectric). */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    /**
     * Resolved lazily on first access, which is only valid once startKoin has run in onCreate.
     */
    private val imageLoader: ImageLoader by inject()

    override fun newImageLoader(context: PlatformContext): ImageLoader = imageLoader

    override fun onCreate() {
        super.onCreate()

        // Must run before any injected value in the process is read, including imageLoader and the
        // activity's fields.
        startKoin {
            androidContext(this@MelsaroApplication)
            modules(networkModule, viewModelModule, repositoryModule, useCaseModule)
            // The app's own view model module (app/di); di2 keeps what it does not define.
            modules(uiModule)
        }

        val startupWork = StartupWork()
        val scheduler = workScheduler
        // The id is taken before scheduling so the scheduled run receives it.
        val workId = scheduler.nextId()
        scheduler.schedule(1) { startupWork.run(workId) }
    }
}
