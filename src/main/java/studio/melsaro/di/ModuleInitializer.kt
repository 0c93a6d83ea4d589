/*
 * Performs one of five actions selected by kind. Kinds 0 and 1 add definitions to the Koin Module
 * passed as input and return Unit. Kind 2 returns its input cast to ArgsHolder, kind 3 returns
 * 500L, and every other kind returns the taskId of a CompleteTaskItemUiModel. The input is cast to
 * the type each kind expects, so passing the wrong type throws ClassCastException.
 */
package studio.melsaro.di

import args.ArgsHolder
import app.completetask.CompleteTaskItemUiModel
import app.di3.LambdaDispatcher
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.bind
import studio.melsaro.data.work.SyncAllDataWork
import app.sync2.SyncWorkManager
import app.melsaro.util.LocalizedStringProvider
import app.melsaro.util.ResourceProvider

/** Module declarations and small lambdas, selected by [kind]. */
class ModuleDispatcher(val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val module = input as Module
                // Registers one LocalizedStringProvider singleton, built by LambdaDispatcher(23),
                // that can also be resolved as ResourceProvider.
                module.single<LocalizedStringProvider>(
                    definition = LambdaDispatcher(23) as Definition<LocalizedStringProvider>
                ) bind ResourceProvider::class
                Unit
            }
            1 -> {
                val module = input as Module
                // DefinitionFactory kinds 2 and 3 build a singleton manager and a new work per request.
                module.single<SyncWorkManager>(
                    definition = DefinitionFactory(2) as Definition<SyncWorkManager>
                ).onOptions(null)
                module.factory<SyncAllDataWork>(
                    definition = DefinitionFactory(3) as Definition<SyncAllDataWork>
                ).onOptions(null)
                Unit
            }
            // The cast is nullable, so a null input passes through and is returned as null.
            2 -> input as ArgsHolder?
            3 -> 500L
            else -> (input as CompleteTaskItemUiModel).taskId
        }
    }
}
