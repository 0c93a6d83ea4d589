/*
 * Builds instances for Koin definitions according to kind. Each constructor argument is fetched
 * from the scope by type, with no qualifier and no parameters. The holder argument is never read,
 * so runtime parameters passed through it are ignored. ModuleDispatcher kind 1 registers kinds 2
 * and 3.
 */
package studio.melsaro.di

import android.content.Context
import androidx.work.WorkerParameters
import app.mapper.ProfileMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prefs.TorriViaDamageLogRepository
import app.prefs.CharacterRepository2
import app.prefs.LocalAuthStore
import studio.melsaro.data.repository.local.AppDataBase
import studio.melsaro.data.work.SyncAllDataWork
import app.sync2.SyncWorkManager
import wf.a0_2

/** Koin definitions that build their instance from the scope, selected by [kind]. */
class DefinitionFactory(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Any kind other than 0, 1 or 2 falls through to SyncAllDataWork. That branch needs both
        // Context and WorkerParameters to be resolvable in the scope.
        return when (kind) {
            0 -> CharacterRepository2(
                scope.get<AppDataBase>(AppDataBase::class, null, null),
                scope.get<ProfileMapper>(ProfileMapper::class, null, null)
            )
            1 -> TorriViaDamageLogRepository(
                scope.get<AppDataBase>(AppDataBase::class, null, null)
            )
            // Each dependency must already be defined where the scope can resolve it, because
            // scope.get throws when a definition is missing.
            2 -> SyncWorkManager(
                scope.get<Context>(Context::class, null, null),
                scope.get<LocalAuthStore>(LocalAuthStore::class, null, null),
                scope.get<a0_2>(a0_2::class, null, null)
            )
            else -> SyncAllDataWork(
                scope.get<Context>(Context::class, null, null),
                scope.get<WorkerParameters>(WorkerParameters::class, null, null)
            )
        }
    }
}
