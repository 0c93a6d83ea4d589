/*
 * Builds the objects behind a Koin container's definitions, with each instance choosing one type
 * to construct through the integer id it holds. When invoked with the current Scope, the factory
 * switches on that id, pulls every constructor argument from the same scope with scope.get, and
 * returns the new object typed as Any. Because several requested types are themselves built by
 * other branches here, resolving one id can set off a chain of further resolutions. Every type
 * asked for must therefore have a definition reachable from the scope, or Koin throws and nothing
 * is returned.
 */
package app.di

import android.content.Context
import app.badge.usecase.AddNewBadgeForChallengeUseCase
import app.badge.usecase.BadgeDependencies
import app.badge.usecase.GetBadgeIfMatchConditionUseCase
import app.badge.usecase.GetOwnedBadgesUseCase
import app.boss.BossDamageLogger
import app.boss.BossParticipationHolder
import app.torrivia.usecase.CountCheckInTaskForTorriViaUseCase
import app.torrivia.usecase.DeleteTorriViaParticipationUseCase
import app.torrivia.usecase.GetTorriViaParticipationUseCase
import app.torrivia.usecase.GetTorriViaTotalDamageUseCase
import app.torrivia.usecase.RecordTorriViaDamageUseCase
import app.torrivia.usecase.UpsertTorriViaLogUseCase
import app.challenge.AppSettingSource
import app.challenge.TorriViaJoiner
import app.challenge.TorriViaSource
import app.challenge.CreatePresetTaskUseCase
import app.challenge.ExitTorriViaUseCase
import app.challenge.GetTorriViaParticipationAndTaskFlowUseCase
import app.challenge.GetParticipationImageUrlUseCase
import app.challenge.HasJoinedTorriViaFlowUseCase
import app.challenge.HasJoinedTorriViaUseCase
import app.helper.CharacterCustomizer
import app.helper.ClockValidityChecker
import app.helper.LoadBackpackItemsUseCase
import app.helper.LocalDateProvider
import app.helper.LocaleProvider
import app.helper.PresetNameUniquenessChecker
import app.helper.ServiceUrlProvider
import app.helper.StringListFilter
import app.helper.UserFlowSource
import app.network.HttpClientManager
import app.flow5.GetRandomNicknameUseCase
import app.nickname.usecase.IncreaseNumberOfClickRandomNickNameTimesUseCase
import app.prefs.AppPreferences
import app.prefs.BadgeDao
import app.prefs.TorriViaDamageLogRepository
import app.prefs.TorriViaLoader
import app.prefs.TorriViaParticipationRepository
import app.prefs.CharacterRepository
import app.prefs.CharacterRepository2
import app.prefs.ChallengeEventBus
import app.prefs.LocalizedEntityDao
import app.prefs.PlaceholderHolder
import app.prefs.PrefsMarker
import app.prefs.TaskDao
import app.session.CountCheckInTaskForDateByTaskIdUseCase
import app.session.TaskCreator
import app.tracking.UserActivityTracker
import app.usecase.CharacterRepositoryHolderC
import app.usecase.CharacterRepositoryHolderT
import app.usecase.CreateCharacterUseCase
import app.usecase.GetCharacterIdFlowUseCase
import app.usecase.ObserveTorriViaUseCase
import app.usecase.UpdateCharacterUseCase
import app.usecase.UpdateIsValidNameUseCase
import app.melsaro.util.ResourceProvider
import app.melsaro.util.TaskReminder
import app.validation.NameValidationRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefinitionFactory(@JvmField val factoryId: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * Any id outside 0 to 28, negatives included, falls through to the else branch and builds
     * TorriViaJoiner, so an unknown id never fails here; it silently yields the joiner.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder
    ): Any = when (factoryId) {
        // HasJoinedTorriViaUseCase and UpdateIsValidNameUseCase are the types ids 15 and 4
        // construct, so building this can reach those branches too, and id 16 behind id 15.
        0 -> UpdateCharacterUseCase(
            characterRepository = scope.get<CharacterRepository>(),
            hasJoinedTorriViaUseCase = scope.get<HasJoinedTorriViaUseCase>(),
            nameUniquenessChecker = scope.get<PresetNameUniquenessChecker>(),
            scope = scope.get<CoroutineScope>(),
            updateIsValidNameUseCase = scope.get<UpdateIsValidNameUseCase>(),
        )

        // TorriViaParticipationRepository is requested by ids 1, 6, 7, 10, 12, 16, 17, 18, 20, 21,
        // 22, 28 and the else branch, so one missing definition for it breaks all of those.
        1 -> BossParticipationHolder(scope.get<TorriViaParticipationRepository>())
        // Needs only an Android Context. Id 3 requests the StringListFilter built here.
        2 -> StringListFilter(scope.get<Context>())
        // Arguments are positional: the filter that id 2 builds first, then the click-counting use
        // case.
        3 -> GetRandomNicknameUseCase(scope.get<StringListFilter>(), scope.get<IncreaseNumberOfClickRandomNickNameTimesUseCase>())
        // Ids 0 and the else branch both request the type built here.
        4 -> UpdateIsValidNameUseCase(scope.get<NameValidationRepository>())
        // The else branch requests CharacterRepositoryHolderT, which this branch wraps around
        // CharacterRepository.
        5 -> CharacterRepositoryHolderT(scope.get<CharacterRepository>())

        // GetTorriViaTotalDamageUseCase is the type id 11 builds from the damage log repository
        // and the character id flow, so resolving this pulls in both.
        6 -> BossDamageLogger(scope.get<GetTorriViaTotalDamageUseCase>(), scope.get<TorriViaParticipationRepository>())
        // Id 14 requests the same per-date check-in counter type directly.
        7 -> CountCheckInTaskForTorriViaUseCase(scope.get<TorriViaParticipationRepository>(), scope.get<CountCheckInTaskForDateByTaskIdUseCase>())
        8 -> AddNewBadgeForChallengeUseCase(scope.get<BadgeDao>(), scope.get<TorriViaLoader>(), scope.get<GetCharacterIdFlowUseCase>())
        // Id 27 takes this same BadgeDao and GetCharacterIdFlowUseCase pair by name.
        9 -> GetOwnedBadgesUseCase(scope.get<BadgeDao>(), scope.get<GetCharacterIdFlowUseCase>())
        // Besides the badge chain noted below, TorriViaSource, GetTorriViaTotalDamageUseCase and
        // ServiceUrlProvider are built by ids 13, 11 and 19. This one call can therefore also
        // reach TorriViaLoader, TorriViaDamageLogRepository and HttpClientManager.
        10 -> {
            // Both GetOwnedBadgesUseCase and AddNewBadgeForChallengeUseCase are resolved through
            // the scope, so their own dependencies (BadgeDao, GetCharacterIdFlowUseCase and
            // TorriViaLoader) must also be resolvable here.
            GetBadgeIfMatchConditionUseCase(
                torriViaSource = scope.get<TorriViaSource>(),
                getTorriViaTotalDamageUseCase = scope.get<GetTorriViaTotalDamageUseCase>(),
                getOwnedBadgesUseCase = scope.get<GetOwnedBadgesUseCase>(),
                addNewBadgeForChallengeUseCase = scope.get<AddNewBadgeForChallengeUseCase>(),
                challengeEventBus = scope.get<ChallengeEventBus>(),
                torriViaParticipationRepository = scope.get<TorriViaParticipationRepository>(),
                badgeDao = scope.get<BadgeDao>(),
                localizedEntityDao = scope.get<LocalizedEntityDao>(),
                localeProvider = scope.get<LocaleProvider>(),
                serviceUrlProvider = scope.get<ServiceUrlProvider>(),
                resourceProvider = scope.get<ResourceProvider>(),
                getCharacterIdFlowUseCase = scope.get<GetCharacterIdFlowUseCase>(),
            )
        }

        // Id 24 wraps the same damage log repository type.
        11 -> GetTorriViaTotalDamageUseCase(scope.get<TorriViaDamageLogRepository>(), scope.get<GetCharacterIdFlowUseCase>())
        // Named arguments are evaluated in the order written. If any of the ten types has no
        // definition, Koin throws before the constructor runs.
        12 -> CreateCharacterUseCase(
            characterRepository = scope.get<CharacterRepository>(),
            loadBackpackItemsUseCase = scope.get<LoadBackpackItemsUseCase>(),
            appPreferences = scope.get<AppPreferences>(),
            torriViaParticipationRepository = scope.get<TorriViaParticipationRepository>(),
            appSettingSource = scope.get<AppSettingSource>(),
            getCharacterIdFlowUseCase = scope.get<GetCharacterIdFlowUseCase>(),
            taskDao = scope.get<TaskDao>(),
            taskReminder = scope.get<TaskReminder>(),
            challengeEventBus = scope.get<ChallengeEventBus>(),
            characterCustomizer = scope.get<CharacterCustomizer>(),
        )

        // Id 10 requests the TorriViaSource built here.
        13 -> TorriViaSource(scope.get<TorriViaLoader>())
        // Beyond the badge chain, this also reaches the types built by ids 22, 24 and 6 through
        // the participation getter, the log upsert use case and BossDamageLogger.
        14 -> {
            // Building this resolves GetBadgeIfMatchConditionUseCase, which in turn resolves
            // GetOwnedBadgesUseCase and AddNewBadgeForChallengeUseCase. None of those may depend
            // back on RecordTorriViaDamageUseCase, or resolution would recurse without end.
            RecordTorriViaDamageUseCase(
                getTorriViaParticipationUseCase = scope.get<GetTorriViaParticipationUseCase>(),
                countCheckInTaskForDateByTaskIdUseCase = scope.get<CountCheckInTaskForDateByTaskIdUseCase>(),
                getCharacterRepositoryPostDamageUseCase = scope.get<CharacterRepositoryHolderC>(),
                upsertTorriViaLogUseCase = scope.get<UpsertTorriViaLogUseCase>(),
                getBadgeIfMatchConditionUseCase = scope.get<GetBadgeIfMatchConditionUseCase>(),
                bossDamageLogger = scope.get<BossDamageLogger>(),
                getCharacterIdFlowUseCase = scope.get<GetCharacterIdFlowUseCase>(),
            )
        }

        // Depends on id 16's type, so resolving this one also needs AppSettingSource and
        // TorriViaParticipationRepository.
        15 -> HasJoinedTorriViaUseCase(scope.get<HasJoinedTorriViaFlowUseCase>())
        // Id 17 takes the same settings source and participation repository plus TaskDao.
        // AppSettingSource is built by id 26, which needs AppPreferences.
        16 -> HasJoinedTorriViaFlowUseCase(scope.get<AppSettingSource>(), scope.get<TorriViaParticipationRepository>())
        17 -> GetTorriViaParticipationAndTaskFlowUseCase(scope.get<AppSettingSource>(), scope.get<TorriViaParticipationRepository>(), scope.get<TaskDao>())
        // ServiceUrlProvider is the type id 19 constructs from HttpClientManager.
        18 -> GetParticipationImageUrlUseCase(scope.get<TorriViaParticipationRepository>(), scope.get<ServiceUrlProvider>())
        // Id 23 also resolves HttpClientManager and discards it.
        19 -> ServiceUrlProvider(scope.get<HttpClientManager>())
        // Arguments are positional, but the three types differ, so a swapped order fails to
        // compile rather than binding the wrong object.
        20 -> ObserveTorriViaUseCase(scope.get<CharacterRepository>(), scope.get<TorriViaParticipationRepository>(), scope.get<AppSettingSource>())
        // Ids 21 and 22 each take only the participation repository.
        21 -> DeleteTorriViaParticipationUseCase(scope.get<TorriViaParticipationRepository>())
        22 -> GetTorriViaParticipationUseCase(scope.get<TorriViaParticipationRepository>())
        23 -> {
            // The dependencies are still resolved, but the tracker is built without them.
            scope.get<PlaceholderHolder>()
            scope.get<HttpClientManager>()
            scope.get<PrefsMarker>()
            // The constructor takes no arguments, so the three resolutions above matter only for
            // their effects. Each one still throws and aborts this branch if its type cannot be
            // resolved.
            UserActivityTracker()
        }

        // Id 14 requests this use case, and id 11 wraps the same repository type.
        24 -> UpsertTorriViaLogUseCase(scope.get<TorriViaDamageLogRepository>())
        // Takes CharacterRepository2, a different type from the CharacterRepository used by ids 0,
        // 5, 12 and 20, so the two resolve independently.
        25 -> CreatePresetTaskUseCase(
            characterRepository = scope.get<CharacterRepository2>(),
            torriViaLoader = scope.get<TorriViaLoader>(),
            localDateProvider = scope.get<LocalDateProvider>(),
            localeProvider = scope.get<LocaleProvider>(),
            getCharacterIdFlowUseCase = scope.get<GetCharacterIdFlowUseCase>(),
        )

        // Ids 12, 16, 17, 20 and 28 request AppSettingSource, so each of them needs AppPreferences
        // resolvable through this branch.
        26 -> AppSettingSource(scope.get<AppPreferences>())
        // Groups the same BadgeDao and GetCharacterIdFlowUseCase pair that id 9 takes
        // positionally.
        27 -> BadgeDependencies(
            badgeDao = scope.get<BadgeDao>(),
            getCharacterIdFlowUseCase = scope.get<GetCharacterIdFlowUseCase>(),
        )

        // All four types requested here are also among the ten that id 12 requests.
        28 -> ExitTorriViaUseCase(
            appSettingSource = scope.get<AppSettingSource>(),
            torriViaParticipationRepository = scope.get<TorriViaParticipationRepository>(),
            taskDao = scope.get<TaskDao>(),
            taskReminder = scope.get<TaskReminder>(),
        )

        else -> TorriViaJoiner(
            createPresetTaskUseCase = scope.get<CreatePresetTaskUseCase>(),
            taskCreator = scope.get<TaskCreator>(),
            characterPointsDecreasedPreTaskCreationUseCase = scope.get<UserFlowSource>(),
            appPreferenceManager = scope.get<AppPreferences>(),
            challengeEventBus = scope.get<ChallengeEventBus>(),
            hasJoinedTorriViaUseCase = scope.get<HasJoinedTorriViaUseCase>(),
            torriViaLoader = scope.get<TorriViaLoader>(),
            applicationContextWrapper = scope.get<ResourceProvider>(),
            dateHelperRepository = scope.get<LocalDateProvider>(),
            torriViaParticipationRepository = scope.get<TorriViaParticipationRepository>(),
            clockValidityChecker = scope.get<ClockValidityChecker>(),
            nameUniquenessChecker = scope.get<PresetNameUniquenessChecker>(),
            characterRepositoryHolderC = scope.get<CharacterRepositoryHolderC>(),
            updateIsValidNameUseCase = scope.get<UpdateIsValidNameUseCase>(),
            characterRepositoryHolderT = scope.get<CharacterRepositoryHolderT>(),
        )
    }
}
