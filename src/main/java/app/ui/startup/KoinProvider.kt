/*
 * Supplies the activity's injected objects on demand. Each invoke looks the requested type up in
 * the activity's Koin scope, so the instance returned follows that scope's definitions.
 */
package app.ui.startup

import org.koin.android.ext.android.getKoinScope
import repositories.AppDataSource
import repositories.AppRepository
import services.AppService
import app.prefs.AppStateHolder
import studio.galvelio.melsaro.MainActivity
import app.navigation.MainViewModel

/**
 * Resolves one of [MainActivity]'s dependencies from its Koin scope, chosen by [index].
 */
class KoinProvider(val activity: MainActivity, val index: Int) : () -> Any {
    /**
     * Indexes 0 to 3 select view model, state holder, service and repository. Any other index,
     * negative ones included, falls through to the data source. Every call resolves again from the
     * scope.
     */
    override fun invoke(): Any =
        when (index) {
            0 -> activity.getKoinScope().get<Any>(MainViewModel::class, null, null)
            1 -> activity.getKoinScope().get<Any>(AppStateHolder::class, null, null)
            2 -> activity.getKoinScope().get<Any>(AppService::class, null, null)
            3 -> activity.getKoinScope().get<Any>(AppRepository::class, null, null)
            else -> activity.getKoinScope().get<Any>(AppDataSource::class, null, null)
        }
}
