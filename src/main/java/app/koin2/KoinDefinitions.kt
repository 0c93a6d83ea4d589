/*
 * Builds one Koin-managed object per call. The object is chosen by the integer given at
 * construction, and every constructor argument is pulled from the calling Scope with scope.get.
 * Each KoinDefinitions instance is fixed to one definitionId, so it acts as a single definition
 * block that Koin invokes whenever that definition is resolved. Several branches request types
 * that other branches of the same when can build, such as SingleAldaZaStateFactory,
 * TaskCheckInCollector and CountCheckInTaskForDateByTaskIdUseCase. Resolving one of those objects
 * can therefore recurse through the scope into others. Any id outside 0 to 28 falls through to the
 * AppContextHolder branch.
 */
package app.koin2

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.flow3.RepositoryHolder
import app.flow3.TaskDetailFlowProvider
import app.flow3.TaskFlowProvider
import app.prefs.AppPreferences
import app.prefs.BackpackDao
import app.prefs.AppDatabaseHolder
import app.prefs.TorriViaParticipationRepository
import app.prefs.TorriViaRankingRepository
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.prefs.WidgetBackgroundDao
import app.torrivia.TorriViaDependencies
import app.usecase.CharacterRepositoryHolderC
import app.usecase.GetCharacterIdFlowUseCase
import app.session.CalculateRemainingCheckInCountUseCase
import app.session.CountCheckInTaskForDateByTaskIdUseCase
import app.session.EditTaskUseCase
import app.session.TaskCompletionChecker
import app.session.TaskLogConditionChecker
import app.session.TaskProgressDependencies
import app.melsaro.util.ResourceProvider
import app.widget.color.ColorPickerViewModel
import app.widget.singletask.SingleAldaZaConfigureViewModel
import app.velvovo.VelvoVoViewModel
import app.widget4.AppWidgetLauncher
import app.widget4.SingleAldaZaFactory
import app.widget4.TaskListBigWidgetFactory
import app.widget4.SingleAldaZaDependencies
import app.widget4.TaskListSmallWidgetFactory
import app.widget4.SingleAldaZaStateFactory
import app.widget4.TaskListWidgetDependencies
import app.widget4.TaskListBigWidgetStateUseCase
import app.widget4.TaskCheckInCollector
import app.widget4.WidgetPinSupportChecker
import app.widget4.SingleAldaZaPinner
import app.widget4.TaskListBigWidgetPinner
import app.widget4.TaskListSmallWidgetPinner
import app.widget4.UpdateAllWidgetIntentFactory
import app.widget4.WidgetDataRefresher
import app.helper.DrawableResolver
import app.helper.ServiceUrlProvider
import app.helper.UserFlowSource
import app.helper.LocalDateProvider
import app.flow5.AppContextHolder
import app.flow5.GetDrawableResListUseCase
import app.character.usecase.ShopItemProvider
import app.mapper.ItemToUiMapper
import app.challenge.AppSettingSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * definitionId never changes after construction, so one instance always produces the same type.
 * Implementing Function2 lets it stand where Koin expects a Scope.(ParametersHolder) -> T
 * definition.
 */
class KoinDefinitions(val definitionId: Int) :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * No branch reads params, so values passed with parametersOf at the call site do not change
     * what is built. Every argument comes from the scope instead.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any {
        // The result is typed as Any, and the caller must treat it as the type that its id
        // produces. For example, definitionId 4 resolves Context and returns
        // WidgetDataRefresher(context), while 29 or -1 reach else and return an AppContextHolder.
        return when (definitionId) {
            0 -> {
                // If the scope cannot supply a SavedStateHandle, Koin's get fails with a
                // missing-definition error, and no view model is created.
                val owner = scope.get<SavedStateHandle>()
                val widgetBackgroundDao = scope.get<WidgetBackgroundDao>()
                ColorPickerViewModel(owner, widgetBackgroundDao)
            }
            1 -> {
                val taskDao = scope.get<TaskDao>()
                val drawableResolver = scope.get<DrawableResolver>()
                // This is the same WidgetBackgroundDao type that branch 0 hands to
                // ColorPickerViewModel, passed here under the name appWidgetConfigureRepository.
                val appWidgetConfigureRepository = scope.get<WidgetBackgroundDao>()
                val savedStateHandle = scope.get<SavedStateHandle>()
                val getCharacterUseCase = scope.get<GetCharacterIdFlowUseCase>()
                VelvoVoViewModel(taskDao, drawableResolver, appWidgetConfigureRepository, savedStateHandle, getCharacterUseCase)
            }
            2 -> {
                val owner = scope.get<SavedStateHandle>()
                val widgetBackgroundDao = scope.get<WidgetBackgroundDao>()
                val taskLogRepository = scope.get<TaskLogRepository>()
                // Branch 7 of this when builds a SingleAldaZaStateFactory from TaskDao,
                // ResourceProvider and DrawableResolver. Those types must also resolve for this
                // view model to be created.
                val stateFactory = scope.get<SingleAldaZaStateFactory>()
                val getCharacterUseCase = scope.get<GetCharacterIdFlowUseCase>()
                SingleAldaZaConfigureViewModel(owner, widgetBackgroundDao, taskLogRepository, stateFactory, getCharacterUseCase)
            }
            // This branch bundles eight collaborators into one object. Branch 16 hands that bundle
            // to TaskListBigWidgetFactory.
            3 -> {
                val taskLogRepository = scope.get<TaskLogRepository>()
                val taskDao = scope.get<TaskDao>()
                val appSetting = scope.get<AppPreferences>()
                val characterRepository = scope.get<CharacterRepositoryHolderC>()
                val userFlowSource = scope.get<UserFlowSource>()
                // Branch 17 builds a TaskListBigWidgetStateUseCase from a TaskLogConditionChecker,
                // so this bundle indirectly needs that checker as well.
                val bigWidgetStateUseCase = scope.get<TaskListBigWidgetStateUseCase>()
                val localDateProvider = scope.get<LocalDateProvider>()
                val getCharacterUseCase = scope.get<GetCharacterIdFlowUseCase>()
                TaskListWidgetDependencies(taskLogRepository, taskDao, appSetting, characterRepository, userFlowSource, bigWidgetStateUseCase, localDateProvider, getCharacterUseCase)
            }
            4 -> {
                // Definitions that need only the Context resolve that single value and wrap it
                // with let, so the constructed object receives exactly the scope's Context.
                scope.get<Context>()
                    .let { WidgetDataRefresher(it) }
            }
            5 -> {
                // Both dependencies are resolved, but the launcher takes none of them.
                scope.get<Context>()
                scope.get<WidgetBackgroundDao>()
                AppWidgetLauncher()
            }
            // This takes the same five collaborators, in the same order, as branch 8 minus the
            // leading Context.
            6 -> {
                val widgetBackgroundDao = scope.get<WidgetBackgroundDao>()
                val taskLogRepository = scope.get<TaskLogRepository>()
                val stateFactory = scope.get<SingleAldaZaStateFactory>()
                val localDateProvider = scope.get<LocalDateProvider>()
                val getCharacterUseCase = scope.get<GetCharacterIdFlowUseCase>()
                SingleAldaZaDependencies(widgetBackgroundDao, taskLogRepository, stateFactory, localDateProvider, getCharacterUseCase)
            }
            7 -> {
                val taskDao = scope.get<TaskDao>()
                val resourceProvider = scope.get<ResourceProvider>()
                val drawableResolver = scope.get<DrawableResolver>()
                SingleAldaZaStateFactory(taskDao, resourceProvider, drawableResolver)
            }
            // The state factory requested here is the type branch 7 builds, so resolving this
            // factory also resolves TaskDao, ResourceProvider and DrawableResolver.
            8 -> {
                val context = scope.get<Context>()
                val widgetBackgroundDao = scope.get<WidgetBackgroundDao>()
                val taskLogRepository = scope.get<TaskLogRepository>()
                val stateFactory = scope.get<SingleAldaZaStateFactory>()
                val localDateProvider = scope.get<LocalDateProvider>()
                val getCharacterUseCase = scope.get<GetCharacterIdFlowUseCase>()
                SingleAldaZaFactory(context, widgetBackgroundDao, taskLogRepository, stateFactory, localDateProvider, getCharacterUseCase)
            }
            9 -> {
                scope.get<Context>()
                    .let { UpdateAllWidgetIntentFactory(it) }
            }
            // Branches 9 through 13 all wrap the scope's Context alone and differ only in the
            // class they construct.
            10 -> {
                scope.get<Context>()
                    .let { WidgetPinSupportChecker(it) }
            }
            11 -> {
                scope.get<Context>()
                    .let { TaskListSmallWidgetPinner(it) }
            }
            12 -> {
                scope.get<Context>()
                    .let { SingleAldaZaPinner(it) }
            }
            13 -> {
                scope.get<Context>()
                    .let { TaskListBigWidgetPinner(it) }
            }
            14 -> {
                // Branch 15 assembles a TaskCheckInCollector from seven lookups, so resolving the
                // small widget factory pulls in that whole chain.
                val taskCheckInCollector = scope.get<TaskCheckInCollector>()
                val context = scope.get<Context>()
                TaskListSmallWidgetFactory(taskCheckInCollector, context)
            }
            15 -> {
                val taskLogRepository = scope.get<TaskLogRepository>()
                val taskDao = scope.get<TaskDao>()
                val appSetting = scope.get<AppPreferences>()
                // This is the same TaskLogConditionChecker type that branches 17 and 24 request.
                val conditionChecker = scope.get<TaskLogConditionChecker>()
                val localDateProvider = scope.get<LocalDateProvider>()
                val getCharacterIdFlowUseCase = scope.get<GetCharacterIdFlowUseCase>()
                val userFlowSelector = scope.get<UserFlowSource>()
                TaskCheckInCollector(taskLogRepository, taskDao, appSetting, conditionChecker, localDateProvider, getCharacterIdFlowUseCase, userFlowSelector)
            }
            16 -> {
                // The dependency bundle is the one branch 3 builds, so its eight lookups,
                // including the big widget state use case of branch 17, must all succeed first.
                val dependencies = scope.get<TaskListWidgetDependencies>()
                val context = scope.get<Context>()
                TaskListBigWidgetFactory(dependencies, context)
            }
            17 -> {
                scope.get<TaskLogConditionChecker>()
                    .let { TaskListBigWidgetStateUseCase(it) }
            }
            18 -> {
                val taskDao = scope.get<TaskDao>()
                // Branch 23 builds this count use case from TaskLogRepository, and branch 22
                // consumes the same type.
                val countCheckInUseCase = scope.get<CountCheckInTaskForDateByTaskIdUseCase>()
                TaskCompletionChecker(taskDao, countCheckInUseCase)
            }
            19 -> {
                scope.get<TaskDao>()
                    .let { TaskFlowProvider(it) }
            }
            20 -> {
                val taskDao = scope.get<TaskDao>()
                val taskLogRepository = scope.get<TaskLogRepository>()
                val localDateProvider = scope.get<LocalDateProvider>()
                val getCharacterIdFlowUseCase = scope.get<GetCharacterIdFlowUseCase>()
                TaskProgressDependencies(taskDao, taskLogRepository, localDateProvider, getCharacterIdFlowUseCase)
            }
            21 -> {
                scope.get<TaskDao>()
                    .let { RepositoryHolder(it) }
            }
            22 -> {
                // This needs the CountCheckInTaskForDateByTaskIdUseCase that branch 23 builds, so
                // TaskLogRepository must also be resolvable.
                scope.get<CountCheckInTaskForDateByTaskIdUseCase>()
                    .let { CalculateRemainingCheckInCountUseCase(it) }
            }
            23 -> {
                scope.get<TaskLogRepository>()
                    .let { CountCheckInTaskForDateByTaskIdUseCase(it) }
            }
            // This is the widest definition in the when, with nine scope lookups. Each lookup must
            // succeed before the provider is created, so a single missing type makes the whole
            // resolution fail.
            24 -> {
                val taskDao = scope.get<TaskDao>()
                val taskLogRepository = scope.get<TaskLogRepository>()
                val drawableResolver = scope.get<DrawableResolver>()
                val conditionChecker = scope.get<TaskLogConditionChecker>()
                val appSetting = scope.get<AppPreferences>()
                val localDateProvider = scope.get<LocalDateProvider>()
                val torriViaPartInRepository = scope.get<TorriViaParticipationRepository>()
                val apiUrlProvider = scope.get<ServiceUrlProvider>()
                val getCharacterIdFlowUseCase = scope.get<GetCharacterIdFlowUseCase>()
                TaskDetailFlowProvider(taskDao, taskLogRepository, drawableResolver, conditionChecker, appSetting, localDateProvider, torriViaPartInRepository, apiUrlProvider, getCharacterIdFlowUseCase)
            }
            25 -> {
                val backpackDao = scope.get<BackpackDao>()
                // ShopItemProvider receives both BackpackDao and the AppDatabaseHolder, alongside
                // the shared DrawableResolver and the character id flow use case.
                val appDatabase = scope.get<AppDatabaseHolder>()
                val drawableResolver = scope.get<DrawableResolver>()
                val itemToUiMapper = scope.get<ItemToUiMapper>()
                val getCharacterIdFlowUseCase = scope.get<GetCharacterIdFlowUseCase>()
                ShopItemProvider(backpackDao, appDatabase, drawableResolver, itemToUiMapper, getCharacterIdFlowUseCase)
            }
            26 -> {
                val taskDao = scope.get<TaskDao>()
                val taskLogRepository = scope.get<TaskLogRepository>()
                // The arguments go in as log repository then DAO, the opposite of the lookup order
                // above. The lookups do not depend on each other, so only the constructor position
                // matters.
                EditTaskUseCase(taskLogRepository, taskDao)
            }
            27 -> {
                scope.get<DrawableResolver>()
                    .let { GetDrawableResListUseCase(it) }
            }
            28 -> {
                val torriViaRankingRepository = scope.get<TorriViaRankingRepository>()
                val appSettingRepository = scope.get<AppSettingSource>()
                // The AppSettingSource is handed over as the second argument, under the name
                // appSettingRepository.
                TorriViaDependencies(torriViaRankingRepository, appSettingRepository)
            }
            else -> {
                // This catches every id not listed, including negatives and values above 28, so an
                // unexpected id yields an AppContextHolder instead of an error.
                scope.get<Context>()
                    .let { AppContextHolder(it) }
            }
        }
    }
}
