/*
 * Builds one object per call, picked by the integer id fixed at construction, and returns it as
 * Any. Every dependency is fetched from the Koin scope when invoke runs, so each type a branch
 * needs must already be resolvable there or the lookup fails. Several branches consume types that
 * other ids here produce: 19 needs 16, 21, 23 and 26, and 25 needs 5 and 10 to 15. Ids 6 and 24
 * build the same ShopItemProvider from the same dependencies.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 工厂定义：按编号创建对应实例，每次调用都返回新实例。
 */
class FactoryDefinitions(val id: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * with(scope) makes every bare get() resolve against the scope passed in; parameters is never
     * read, so parameters supplied by the caller have no effect.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = with(scope) {
        when (id) {
            // Ids 0 to 4 each wrap the AppPreferences taken from the scope in a different settings
            // use case.
            0 -> app.settings.GetAppSettingFlowUseCase(get<app.prefs.AppPreferences>())

            1 -> app.settings.GetSurvivalModeFlowUseCase(get<app.prefs.AppPreferences>())

            2 -> app.settings.GetPushPreferenceFlowUseCase(get<app.prefs.AppPreferences>())

            3 -> app.settings.GetSettlementFlowUseCase(get<app.prefs.AppPreferences>())

            4 -> app.settings.GetTaskProgressForDateUseCase(get<app.prefs.AppPreferences>())

            /** 获取用户id */
            5 -> app.usecase.GetCharacterIdFlowUseCase(get<app.prefs.AppPreferences>())

            /** 商店道具提供者 */
            6 -> app.character.usecase.ShopItemProvider(
                backpackDao = get<app.prefs.BackpackDao>(),
                database = get<app.prefs.AppDatabaseHolder>(),
                drawableResolver = get(),
                crystallizer = get<app.mapper.ItemToUiMapper>(),
                getCharacterId = get<app.usecase.GetCharacterIdFlowUseCase>()
            )

            // Ids 7 and 10 to 16 each take only the CharacterRepository.
            7 -> app.usecase.GetCharacterStateUseCase(get<app.prefs.CharacterRepository>())

            8 -> app.helper.UserFlowSource(get<app.prefs.LocalAuthStore>())

            // Uses the DrawableResolver that id 27 creates, so that type must be registered for id
            // 9 to resolve.
            9 -> app.helper.ModelDrawableResolver(get<app.helper.DrawableResolver>())

            10 -> app.usecase.GetCharacterAttributesUseCase(get<app.prefs.CharacterRepository>())

            11 -> app.usecase.GetCharacterPowerUseCase(get<app.prefs.CharacterRepository>())

            12 -> app.usecase.GetCharacterDecorationsUseCase(get<app.prefs.CharacterRepository>())

            13 -> app.usecase.GetUnlockedItemsUseCase(get<app.prefs.CharacterRepository>())

            14 -> app.usecase.GetAppearanceAndMoodUseCase(get<app.prefs.CharacterRepository>())

            15 -> app.usecase.GetEquipmentUseCase(get<app.prefs.CharacterRepository>())

            16 -> app.usecase.UpdateCharacterStateUseCase(get<app.prefs.CharacterRepository>())

            // Ids 17, 18, 21, 27 and 28 need an android Context defined in the scope.
            17 -> app.media.ShareImageSaver(get<android.content.Context>())

            18 -> app.media.CacheContextHolder(get<android.content.Context>())

            // Its four lookups resolve the products of ids 16, 23, 26 and 21 in turn, plus two
            // types not made here.
            19 -> app.flow5.GetBackpackModelWhenOpenChestUseCase(
                characterRepository = get<app.usecase.UpdateCharacterStateUseCase>(),
                upgradeChecker = get<app.character.usecase.BackpackItemOwnershipChecker>(),
                shopItemSource = get<app.coroutine.ShopItemSource>(),
                triggerAchievement = get<app.melsaro.util.AchievementTrigger>(),
                cleanUpAndMerge = get<app.mapper.ShopItemMapper>(),
                buildMergedList = get<app.coroutine.ShopItemQuery>()
            )

            // Id 20 resolves five collaborators, including HttpClientManager and
            // ChallengeEventBus, before constructing.
            20 -> app.helper.RefreshTorriViaUseCase(
                service = get<app.network.HttpClientManager>(),
                repository = get<app.prefs.AppPreferences>(),
                eventBus = get<app.prefs.ChallengeEventBus>(),
                getDependencies = get<app.challenge.SyncDependencies>(),
                corrector = get<app.prefs.TorriViaLoader>(),
            )

            /** 商店道具查询器 */
            21 -> app.coroutine.ShopItemQuery(
                backpackDao = get<app.prefs.BackpackDao>(),
                database = get<app.prefs.AppDatabaseHolder>(),
                crystallizer = get<app.mapper.ItemToUiMapper>(),
                getCharacterId = get<app.usecase.GetCharacterIdFlowUseCase>(),
                context = get<android.content.Context>()
            )

            22 -> {
                // 依赖仍会被解析，但构造时不使用
                get<app.prefs.BackpackDao>()
                get<app.usecase.GetCharacterIdFlowUseCase>()
                // The lookups above still run first, so id 22 fails like the others if either
                // definition is missing.
                app.character.usecase.BackpackCheckUseCase()
            }

            // Id 23 combines BackpackDao, CharacterRepository and the character id use case from
            // id 5.
            23 -> app.character.usecase.BackpackItemOwnershipChecker(
                dao = get<app.prefs.BackpackDao>(),
                repository = get<app.prefs.CharacterRepository>(),
                getCharacterId = get<app.usecase.GetCharacterIdFlowUseCase>()
            )

            /** 获取商店道具 */
            24 -> app.character.usecase.ShopItemProvider(
                backpackDao = get<app.prefs.BackpackDao>(),
                database = get<app.prefs.AppDatabaseHolder>(),
                drawableResolver = get(),
                crystallizer = get<app.mapper.ItemToUiMapper>(),
                getCharacterId = get<app.usecase.GetCharacterIdFlowUseCase>()
            )

            // Id 25 resolves eight dependencies in the listed order: BackpackDao, then the use
            // cases from ids 10 to 15, then id 5.
            25 -> app.character.usecase.EquipItemUseCase(
                dao = get<app.prefs.BackpackDao>(),
                repository = get<app.usecase.GetCharacterAttributesUseCase>(),
                healthWriter = get<app.usecase.GetCharacterDecorationsUseCase>(),
                damageWriter = get<app.usecase.GetCharacterPowerUseCase>(),
                dualWieldingWriter = get<app.usecase.GetUnlockedItemsUseCase>(),
                regenWwriter = get<app.usecase.GetAppearanceAndMoodUseCase>(),
                equipmentRepository = get<app.usecase.GetEquipmentUseCase>(),
                getCharacterId = get<app.usecase.GetCharacterIdFlowUseCase>()
            )

            // Needs only the database holder and ItemToUiMapper, while id 21 also resolves
            // BackpackDao, the character id use case and Context.
            26 -> app.coroutine.ShopItemSource(
                database = get<app.prefs.AppDatabaseHolder>(),
                crystallizer = get<app.mapper.ItemToUiMapper>()
            )

            27 -> app.helper.DrawableResolver(get<android.content.Context>())

            28 -> app.helper.StringResourceResolver(get<android.content.Context>())

            else -> {
                // 仓储仍会被解析，但构造时不使用
                get<app.prefs.CharacterRepository>()
                // Any id outside 0 to 28, for example 29 or -1, ends here, so an unknown id
                // returns CharacterRepositoryUseCase(0) rather than raising an error.
                app.usecase.CharacterRepositoryUseCase(0)
            }
        }
    }
}
