/*
 * Turns one integer id into one of many single-argument functions, all behind a single function
 * type. Ids 0–20 convert between packed Long geometry values and their component objects, return
 * small constants, or only type-check their argument. Ids 21 and up declare dependencies on a Koin
 * Module. Id 27 builds the broadest graph: it adds its own singles and includes modules built from
 * ids 28, 24 and 29, and id 28 includes id 29 as well. Any id above 28 falls through to the last
 * branch, which also expects a Module.
 */
package app.di4

import android.content.Context
import androidx.datastore.core.DataStore
import app.cache.CacheDatabase
import app.character.AchievementRepository
import app.character.CharacterStoreHolder
import app.client.ClientDefinition
import app.di3.LambdaDispatcher
import app.mapper.ChallengeAssembler
import app.mapper.ChallengeMapper
import app.mapper.CharacterCustomizationMapper
import app.mapper.ExtraParser
import app.mapper.ImageModelMapper
import app.mapper.ItemToUiMapper
import app.mapper.ProfileMapper
import app.mapper.ShopItemMapper
import app.network.ApiClientProvider
import app.network.ClientManagerHolder
import app.network.HttpClientManager
import app.network.HttpClientManagerWrapper
import app.network.SyncMarker
import app.network.SystemServices
import app.prefs.AppDatabaseHolder
import app.prefs.AppPreferences
import app.prefs.AppStateHolder
import app.prefs.AppVersionRepository
import app.prefs.BackpackDao
import app.prefs.BadgeDao
import app.prefs.TorriViaDamageLogRepository
import app.prefs.TorriViaLoader
import app.prefs.TorriViaParticipationRepository
import app.prefs.TorriViaRankingRepository
import app.prefs.ChallengeEventBus
import app.prefs.CharacterCustomizationRepository
import app.prefs.CharacterRepository
import app.prefs.CharacterRepository2
import app.prefs.LocalAuthStore
import app.prefs.LocalizedEntityDao
import app.prefs.OwnedCustomizationRepository
import app.prefs.PlaceholderHolder
import app.prefs.RewardLogCountRepository
import app.prefs.TaskCompleteMessageProvider
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.prefs.WidgetBackgroundDao
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import studio.galvelio.melsaro.R
import studio.melsaro.data.repository.local.AppDataBase
import studio.melsaro.di.ApiModule
import studio.melsaro.di.DefinitionFactory
import app.di.DefinitionLambda
import studio.melsaro.di.ParserModule
import studio.melsaro.di.RepositoryModule
import studio.melsaro.di.ThemeModule
import app.di4.d_2
import app.di4.l_2
import app.di4.m_2
import app.di4.o_2

/**
 * Single-argument lambdas merged into one class; [id] selects which one runs.
 */
class ModuleDispatcher(val id: Int) : (Any?) -> Any? {

    /**
     * The cast target of arg depends on id, so passing the wrong type throws ClassCastException
     * inside the selected branch. Side-effect branches return Unit so that every path yields a
     * value for the when expression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (id) {
            0 -> {
                // The high 32 bits become the first component and the low 32 bits the second, each
                // read as a signed Int and then widened to Float. For example, packed
                // 0x00000003_FFFFFFFF gives m_2(3.0f, -1.0f).
                val packed = (arg as p3.j_2).a
                m_2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            1 -> {
                val vector = arg as m_2
                // This is the inverse of id 0, with rounding: (2.6, -1.2) rounds to 3 and -1. The
                // second value is masked to 32 bits so that its sign extension cannot overwrite
                // the high half, which gives 0x00000003_FFFFFFFF.
                val packed = (Math.round(vector.a).toLong() shl 32) or (Math.round(vector.b).toLong() and 0xffffffffL)
                p3.j_2(packed)
            }
            2 -> {
                // This unpacks the same signed high/low layout as id 0, but from a p3.l_2.
                val packed = (arg as p3.l_2).a
                m_2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            3 -> {
                val vector = arg as m_2
                // Negative components are clamped to zero
                val roundedWidth = Math.round(vector.a)
                // Math.round rounds halves upward, so (12.5, -3.7) becomes 13 and -4, and the -4
                // is then clamped, which stores (13, 0).
                val width = if (roundedWidth < 0) 0 else roundedWidth
                val roundedHeight = Math.round(vector.b)
                val height = if (roundedHeight >= 0) roundedHeight else 0
                p3.l_2((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))
            }
            4 -> {
                val rect = arg as y1.c_2
                // The four components are copied in the same order, and id 5 is the exact reverse.
                o_2(rect.a, rect.b, rect.c, rect.d)
            }
            5 -> {
                val vector = arg as o_2
                y1.c_2(vector.a, vector.b, vector.c, vector.d)
            }
            // Returns the wrapped field a unchanged.
            6 -> (arg as l_2).a
            7 -> {
                // The cast only checks the type. Null passes because the target type is nullable,
                // and the branch returns Unit.
                arg as List<*>?
                Unit
            }
            8 -> {
                arg as i3.j_2?
                Unit
            }
            // Yields the argument when it is a wf.w_2, and null for null or for any other jc.f_2.
            9 -> (arg as jc.f_2?) as? wf.w_2
            10 -> {
                val navBuilder = arg as h6.d0_2
                // Mutates the caller's builder in place, and the caller sees the change after this
                // returns.
                navBuilder.b = true
                Unit
            }
            11 -> {
                arg as v.v_2
                // The argument is checked and then ignored, so the result depends only on the
                // fixed constants passed here.
                v.m_2.c(v.s0_2.e(d_2.p(220, 4, null), 2), v.s0_2.f(d_2.p(90, 6, null), 2))
            }
            12 -> {
                (arg as s2.i0_2).b()
                Unit
            }
            13 -> {
                arg as q2.q1_2?
                Unit
            }
            14 -> {
                // The target type is non-null, so a null argument throws instead of returning
                // Unit.
                arg as Long
                Unit
            }
            15 -> {
                val scope = arg as e1.t1_2
                y.k.a
                val contextKey: e1.z2_2 = t2.m0_2.b
                val composer = scope as m1.h_2
                // All three lookups use the same composer, each with its own key. The branch gives
                // null only when the config lookup is null. A null context or density is passed
                // through as it is, and then the two config fields complete the constructor call.
                val context = e1.v_2.C(composer, contextKey) as Context?
                val density = e1.v_2.C(composer, t2.l1_2.h) as p3.c_2?
                val config = e1.v_2.C(composer, y.o1_2.a) as y.n1_2?
                if (config != null) y.j_2(context, density, config.a, config.b) else null
            }
            // Wraps the Int directly, with no range check.
            16 -> y.y1_2(arg as Int)
            17 -> {
                val offset = arg as y1.b_2
                val packed = offset.a
                // With the sign bits masked off, this value is the packed (NaN, NaN) pair
                if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L) {
                    // Unlike ids 0 and 2, the halves are raw IEEE 754 float bits and not integers.
                    // Only an exact match of both masked halves takes the else branch, so a pair
                    // with other NaN payloads, or with only one NaN half, is decoded here.
                    m_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((offset.a and 0xffffffffL).toInt()))
                } else {
                    y0.d0_2.a
                }
            }
            18 -> {
                val vector = arg as m_2
                val x = vector.a
                val yValue = vector.b
                // This is the inverse of id 17. toRawBits keeps NaN payloads and the signs of
                // zeros, so the round trip is bit-exact, whereas id 1 rounds.
                val packed = (x.toRawBits().toLong() shl 32) or (yValue.toRawBits().toLong() and 0xffffffffL)
                y1.b_2(packed)
            }
            19 -> {
                // Type check only, with no effect on the builder.
                arg as h6.d0_2
                Unit
            }
            20 -> {
                when (arg as Int) {
                    // Only 0 and 1 have their own drawables. Any other Int, negatives included,
                    // maps to check_2.
                    0 -> R.drawable.check_0
                    1 -> R.drawable.check_1
                    else -> R.drawable.check_2
                }
            }
            21 -> {
                val module = arg as Module
                // bind registers the same singleton under a second type, so a request for
                // SystemServices or for SyncMarker returns one shared instance. ApiClientProvider
                // is bound to HttpClientManagerWrapper in the same way.
                module.single<SyncMarker>(definition = ClientDefinition(27)).onOptions() bind SystemServices::class
                module.single<ClientManagerHolder>(definition = ClientDefinition(28)).onOptions()
                module.single<ApiClientProvider>(definition = ClientDefinition(29)).onOptions() bind HttpClientManagerWrapper::class
                module.single<HttpClientManager>(definition = DefinitionLambda(0)).onOptions()
                Unit
            }
            22 -> {
                val module = arg as Module
                // Ids 22–24 each declare one single without options. Id 24 is reached through the
                // include in id 27.
                module.single<AppDataBase>(definition = LambdaDispatcher(14))
                Unit
            }
            23 -> {
                val module = arg as Module
                module.single<CacheDatabase>(definition = LambdaDispatcher(15))
                Unit
            }
            24 -> {
                val module = arg as Module
                module.single<Json>(definition = LambdaDispatcher(16))
                Unit
            }
            25 -> {
                val builder = arg as JsonBuilder
                // With this set, JSON objects that hold keys the target class lacks are decoded
                // with those keys skipped instead of failing.
                builder.ignoreUnknownKeys = true
                Unit
            }
            26 -> {
                val module = arg as Module
                // factory creates a new instance on every request, unlike the singles of the other
                // branches.
                module.factory<ChallengeAssembler>(definition = DefinitionLambda(1)).onOptions()
                module.factory<ChallengeMapper>(definition = DefinitionLambda(2)).onOptions()
                module.factory<CharacterCustomizationMapper>(definition = DefinitionLambda(3)).onOptions()
                module.factory<ExtraParser>(definition = DefinitionLambda(4)).onOptions()
                module.factory<ImageModelMapper>(definition = DefinitionLambda(5)).onOptions()
                module.factory<ItemToUiMapper>(definition = DefinitionLambda(6)).onOptions()
                module.factory<ProfileMapper>(definition = DefinitionLambda(7)).onOptions()
                module.factory<ShopItemMapper>(definition = DefinitionLambda(8)).onOptions()
                Unit
            }
            27 -> {
                val module = arg as Module
                // Each single is built once per Koin container, by default on first request, and
                // later requests share that instance.
                module.single<TaskDao>(definition = DefinitionLambda(19)).onOptions()
                module.single<TorriViaLoader>(definition = DefinitionLambda(24)).onOptions()
                module.single<AppStateHolder>(definition = DefinitionLambda(25)).onOptions()
                module.single<AppVersionRepository>(definition = DefinitionLambda(26)).onOptions()
                module.single<WidgetBackgroundDao>(definition = DefinitionLambda(27)).onOptions()
                module.single<LocalAuthStore>(definition = DefinitionLambda(28)).onOptions()
                module.single<TaskCompleteMessageProvider>(definition = DefinitionLambda(29)).onOptions()
                module.single<CharacterRepository2>(definition = DefinitionFactory(0)).onOptions()
                module.single<TorriViaDamageLogRepository>(definition = DefinitionFactory(1)).onOptions()
                module.single<BadgeDao>(definition = DefinitionLambda(9)).onOptions()
                module.single<TorriViaParticipationRepository>(definition = DefinitionLambda(10)).onOptions()
                module.single<TorriViaRankingRepository>(definition = DefinitionLambda(11)).onOptions()
                module.single<CharacterCustomizationRepository>(definition = DefinitionLambda(12)).onOptions()
                module.single<LocalizedEntityDao>(definition = DefinitionLambda(13)).onOptions()
                module.single<OwnedCustomizationRepository>(definition = DefinitionLambda(14)).onOptions()
                module.single<RewardLogCountRepository>(definition = DefinitionLambda(15)).onOptions()
                module.single<ChallengeEventBus>(definition = DefinitionLambda(16)).onOptions()
                module.single<AchievementRepository>(definition = DefinitionLambda(17)).onOptions()
                module.single<TaskLogRepository>(definition = DefinitionLambda(18)).onOptions()
                module.single<AppDatabaseHolder>(definition = DefinitionLambda(20)).onOptions()
                module.single<BackpackDao>(definition = DefinitionLambda(21)).onOptions()
                module.single<CharacterRepository>(definition = DefinitionLambda(22)).onOptions()
                module.single<PlaceholderHolder>(definition = DefinitionLambda(23)).onOptions()
                module.single<AppPreferences>(definition = LambdaDispatcher(17))
                // Including a module merges its definitions into this one, so everything in
                // ThemeModule and in the modules below becomes resolvable from this graph.
                module.includes(ThemeModule.module)
                // The dispatcher is cast to a receiver lambda, which at runtime is a one-argument
                // function, so Koin hands the Module to invoke as arg and branch 28 runs.
                module.includes(org.koin.dsl.module(moduleDeclaration = ModuleDispatcher(28) as Module.() -> Unit))
                module.includes(org.koin.dsl.module(moduleDeclaration = ModuleDispatcher(24) as Module.() -> Unit))
                module.includes(org.koin.dsl.module(moduleDeclaration = ModuleDispatcher(29) as Module.() -> Unit))
                module.includes(RepositoryModule.module)
                module.includes(ParserModule.module)
                module.includes(ApiModule.module)
                Unit
            }
            28 -> {
                val module = arg as Module
                // This is the app.character type, which is distinct from the app.prefs
                // CharacterRepository registered in id 27. Both can coexist because Koin keys
                // definitions by type.
                module.single<app.character.CharacterRepository>(definition = LambdaDispatcher(18))
                module.single<CharacterStoreHolder>(definition = LambdaDispatcher(19))
                // Id 29 is included here and again directly from id 27, so its DataStore
                // declarations are reachable through both paths.
                module.includes(org.koin.dsl.module(moduleDeclaration = ModuleDispatcher(29) as Module.() -> Unit))
                Unit
            }
            else -> {
                val module = arg as Module
                // All three share the type DataStore<*>, so the named qualifiers are what tells
                // them apart. A lookup must pass the same qualifier string, or it will not resolve
                // to the intended store.
                module.single<DataStore<*>>(named("PREFERENCE_DATASTORE"), definition = LambdaDispatcher(20))
                module.single<DataStore<*>>(named("CharacterMessageDataStore"), definition = LambdaDispatcher(21))
                module.single<DataStore<*>>(named("UserMessageDataStore"), definition = LambdaDispatcher(22))
                Unit
            }
        }
    }
}
