/*
 * Holds the construction logic behind Koin definitions. A ModuleDispatcher is a function from
 * Scope and ParametersHolder to an object, and its kind picks one of 29 numbered branches; any
 * other value falls to the else branch. Each branch first fetches its constructor arguments with
 * scope.get, passing no qualifier and no parameters, and then calls the constructor. If an
 * argument type is not registered in the container, that lookup throws and nothing is built. Many
 * branches need objects that other branches build, so one request can set off a chain of lookups
 * across kinds.
 */
package studio.melsaro.di

import android.content.Context
import app.character.CharacterRepository as CharacterRepositoryDk
import app.character.CharacterStoreHolder
import app.prefs.ChallengeEventBus
import app.helper.DrawableResolver
import app.helper.LocaleProvider
import app.helper.ModelDrawableResolver
import app.helper.StringResourceResolver
import app.mapper.ChallengeAssembler
import app.mapper.ChallengeMapper
import app.mapper.CharacterCustomizationMapper
import app.mapper.ExtraParser
import app.mapper.ImageModelMapper
import app.mapper.ItemToUiMapper
import app.mapper.ProfileMapper
import app.mapper.ShopItemMapper
import app.prefs.BadgeDao
import app.network.SyncMarker
import app.character.AchievementRepository
import app.prefs.AppDatabaseHolder
import app.prefs.AppPreferences
import app.prefs.AppStateHolder
import app.prefs.AppVersionRepository
import app.prefs.BackpackDao
import app.prefs.TorriViaLoader
import app.prefs.TorriViaParticipationRepository
import app.prefs.TorriViaRankingRepository
import app.prefs.CharacterCustomizationRepository
import app.prefs.CharacterRepository
import app.prefs.CharacterRepository2
import app.network.HttpClientManager
import app.prefs.LocalAuthStore
import app.prefs.LocalizedEntityDao
import app.prefs.OwnedCustomizationRepository
import app.prefs.PlaceholderHolder
import app.prefs.PrefsMarker
import app.prefs.RewardLogCountRepository
import app.prefs.TaskCompleteMessageProvider
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.prefs.WidgetBackgroundDao
import studio.melsaro.data.repository.local.AppDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition body; [kind] selects which dependency is built.
 * Kinds 1 to 8 are factory definitions, all others are single definitions.
 */
class ModuleDispatcher(val kind: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * The lookups run inside each call, so dependencies are resolved when Koin asks for the
     * object, not when the dispatcher is created. The holder argument is never read, so parameters
     * passed at injection do not change what is built.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any =
        when (kind) {
            // BadgeDao needs WidgetBackgroundDao and RewardLogCountRepository, which kinds 13 and
            // 16 build. Resolving it can therefore also pull in a CharacterStoreHolder and a
            // CoroutineScope.
            0 -> {
                val json = scope.get<Json>(Json::class, null, null)
                val widgetBackgroundDao =
                    scope.get<WidgetBackgroundDao>(WidgetBackgroundDao::class, null, null)
                val rewardLogCountRepository =
                    scope.get<RewardLogCountRepository>(RewardLogCountRepository::class, null, null)
                val appPreferences = scope.get<AppPreferences>(AppPreferences::class, null, null)
                val prefsMarker = scope.get<PrefsMarker>(PrefsMarker::class, null, null)
                BadgeDao(json, widgetBackgroundDao, rewardLogCountRepository, appPreferences, prefsMarker)
            }

            // ChallengeAssembler, ShopItemMapper and ProfileMapper (kinds 1, 3 and 4) take no
            // arguments and do not touch the scope.
            1 -> ChallengeAssembler()
            // This CharacterRepository is the app.prefs type that kind 24 builds, not the aliased
            // app.character type used in kind 23.
            2 -> {
                val stringResourceResolver =
                    scope.get<StringResourceResolver>(StringResourceResolver::class, null, null)
                val characterRepository =
                    scope.get<CharacterRepository>(CharacterRepository::class, null, null)
                ChallengeMapper(stringResourceResolver, characterRepository)
            }

            3 -> ShopItemMapper()
            4 -> ProfileMapper()
            5 -> {
                val drawableResolver = scope.get<DrawableResolver>(DrawableResolver::class, null, null)
                val modelDrawableResolver =
                    scope.get<ModelDrawableResolver>(ModelDrawableResolver::class, null, null)
                CharacterCustomizationMapper(drawableResolver, modelDrawableResolver)
            }

            6 -> {
                val taskDao = scope.get<TaskDao>(TaskDao::class, null, null)
                val drawableResolver = scope.get<DrawableResolver>(DrawableResolver::class, null, null)
                ExtraParser(taskDao, drawableResolver)
            }

            7 -> ItemToUiMapper(
                scope.get<ModelDrawableResolver>(ModelDrawableResolver::class, null, null)
            )

            8 -> ImageModelMapper(scope.get<DrawableResolver>(DrawableResolver::class, null, null))
            // TorriViaLoader needs ProfileMapper (kind 4) and PlaceholderHolder (kind 26). No
            // branch here builds CharacterRepository2, so it must come from another definition.
            9 -> {
                val appDataBase = scope.get<AppDataBase>(AppDataBase::class, null, null)
                val profileMapper = scope.get<ProfileMapper>(ProfileMapper::class, null, null)
                val characterRepository2 =
                    scope.get<CharacterRepository2>(CharacterRepository2::class, null, null)
                val placeholderHolder =
                    scope.get<PlaceholderHolder>(PlaceholderHolder::class, null, null)
                TorriViaLoader(appDataBase, profileMapper, characterRepository2, placeholderHolder)
            }

            // HttpClientManager and RewardLogCountRepository (kind 16) both take the
            // CoroutineScope registered in the container, so neither resolves unless that scope is
            // defined.
            10 -> {
                val coroutineScope = scope.get<CoroutineScope>(CoroutineScope::class, null, null)
                val prefsMarker = scope.get<PrefsMarker>(PrefsMarker::class, null, null)
                HttpClientManager(coroutineScope, prefsMarker)
            }

            11 -> AppStateHolder(scope.get<SyncMarker>(SyncMarker::class, null, null))
            12 -> AppVersionRepository(scope.get<AppDataBase>(AppDataBase::class, null, null))
            13 -> WidgetBackgroundDao(
                scope.get<CharacterStoreHolder>(CharacterStoreHolder::class, null, null)
            )

            // Reaches the else branch through TorriViaParticipationRepository and kind 26
            // through PlaceholderHolder. Neither of those may resolve LocalAuthStore, or
            // resolution would cycle.
            14 -> {
                val context = scope.get<Context>(Context::class, null, null)
                val localeProvider = scope.get<LocaleProvider>(LocaleProvider::class, null, null)
                val torriViaParticipationRepository =
                    scope.get<TorriViaParticipationRepository>(
                        TorriViaParticipationRepository::class,
                        null,
                        null
                    )
                val placeholderHolder =
                    scope.get<PlaceholderHolder>(PlaceholderHolder::class, null, null)
                LocalAuthStore(context, localeProvider, torriViaParticipationRepository, placeholderHolder)
            }

            15 -> TaskCompleteMessageProvider(scope.get<AppDataBase>(AppDataBase::class, null, null))
            16 -> RewardLogCountRepository(
                scope.get<CoroutineScope>(CoroutineScope::class, null, null)
            )

            // ChallengeEventBus takes CharacterCustomizationMapper, which kind 5 builds from the
            // two drawable resolvers.
            17 -> {
                val appDataBase = scope.get<AppDataBase>(AppDataBase::class, null, null)
                val characterCustomizationMapper = scope.get<CharacterCustomizationMapper>(
                    CharacterCustomizationMapper::class,
                    null,
                    null
                )
                ChallengeEventBus(appDataBase, characterCustomizationMapper)
            }

            18 -> AchievementRepository(scope.get<AppDataBase>(AppDataBase::class, null, null))
            19 -> TaskLogRepository(scope.get<AppDataBase>(AppDataBase::class, null, null))
            20 -> OwnedCustomizationRepository(scope.get<AppDataBase>(AppDataBase::class, null, null))
            21 -> TaskDao(scope.get<AppDataBase>(AppDataBase::class, null, null))
            22 -> AppDatabaseHolder(scope.get<AppDataBase>(AppDataBase::class, null, null))
            // BackpackDao takes six looked-up arguments and uses two distinct CharacterRepository
            // types. One is the aliased app.character type, which no branch here builds. The other
            // is the app.prefs type from kind 24.
            23 -> {
                val characterRepositoryDk =
                    scope.get<CharacterRepositoryDk>(CharacterRepositoryDk::class, null, null)
                val itemToUiMapper = scope.get<ItemToUiMapper>(ItemToUiMapper::class, null, null)
                val taskDao = scope.get<TaskDao>(TaskDao::class, null, null)
                val stringResourceResolver =
                    scope.get<StringResourceResolver>(StringResourceResolver::class, null, null)
                val rewardLogCountRepository =
                    scope.get<RewardLogCountRepository>(RewardLogCountRepository::class, null, null)
                val characterRepository =
                    scope.get<CharacterRepository>(CharacterRepository::class, null, null)
                BackpackDao(
                    characterRepositoryDk,
                    itemToUiMapper,
                    taskDao,
                    stringResourceResolver,
                    rewardLogCountRepository,
                    characterRepository
                )
            }

            // Worked chain: a request here resolves ImageModelMapper (kind 8), which in turn
            // resolves DrawableResolver. One request can therefore make three scope lookups:
            // AppDataBase, ImageModelMapper and DrawableResolver.
            24 -> {
                val appDataBase = scope.get<AppDataBase>(AppDataBase::class, null, null)
                val imageModelMapper = scope.get<ImageModelMapper>(ImageModelMapper::class, null, null)
                CharacterRepository(appDataBase, imageModelMapper)
            }

            25 -> {
                // The database is still resolved even though the repository takes no arguments.
                scope.get<AppDataBase>(AppDataBase::class, null, null)
                CharacterCustomizationRepository()
            }

            // Kinds 9 and 14 both consume this holder, so both depend on the database and on
            // ChallengeAssembler through it.
            26 -> {
                val appDataBase = scope.get<AppDataBase>(AppDataBase::class, null, null)
                val challengeAssembler =
                    scope.get<ChallengeAssembler>(ChallengeAssembler::class, null, null)
                PlaceholderHolder(appDataBase, challengeAssembler)
            }

            // LocalizedEntityDao has the deepest chain here. ChallengeMapper (kind 2) needs the
            // app.prefs CharacterRepository (kind 24), which needs ImageModelMapper (kind 8).
            // BadgeDao (kind 0) brings in kinds 13 and 16.
            27 -> {
                val appDataBase = scope.get<AppDataBase>(AppDataBase::class, null, null)
                val challengeMapper = scope.get<ChallengeMapper>(ChallengeMapper::class, null, null)
                val badgeDao = scope.get<BadgeDao>(BadgeDao::class, null, null)
                LocalizedEntityDao(appDataBase, challengeMapper, badgeDao)
            }

            // Like kinds 12, 15 and 18 to 22, this branch wraps only the database.
            28 -> TorriViaRankingRepository(scope.get<AppDataBase>(AppDataBase::class, null, null))
            else -> {
                // Any kind not matched above, such as 29 or -1, builds
                // TorriViaParticipationRepository. Its arguments are fetched in constructor order:
                // mapper first, then database, then assembler.
                val shopItemMapper = scope.get<ShopItemMapper>(ShopItemMapper::class, null, null)
                val appDataBase = scope.get<AppDataBase>(AppDataBase::class, null, null)
                val challengeAssembler =
                    scope.get<ChallengeAssembler>(ChallengeAssembler::class, null, null)
                TorriViaParticipationRepository(shopItemMapper, appDataBase, challengeAssembler)
            }
        }
}
