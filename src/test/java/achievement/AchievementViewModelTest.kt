package achievement

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.helper.DrawableResolver
import app.achievement.CharacterIdFlowSource
import app.character.AchievementRepository
import app.character.UserMessageRepository
import app.helper.UserFlowSource
import app.mapper.ChallengeMapper
import app.prefs.AppPreferences
import app.usecase.GetCharacterIdFlowUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.melsaro.data.repository.local.AppDataBase
import studio.galvelio.melsaro.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AchievementViewModelTest {
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = stopKoin()

    @Suppress("DEPRECATION")
    private val imagesFound = object : ContextWrapper(ApplicationProvider.getApplicationContext<Context>()) {
        val base = baseContext.resources
        override fun getResources(): Resources = object : Resources(base.assets, base.displayMetrics, base.configuration) {
            override fun getIdentifier(name: String, defType: String?, defPackage: String?): Int =
                if (defType == "drawable") R.drawable.health else base.getIdentifier(name, defType, defPackage)
        }
    }

    /** The not-acquired section once the list has loaded (the asset holds 20 achievements, one acquired here). */
    private fun section(): NotAcquiredSection {
        // The definitions asked of part 6 (KOIN-REQUESTS.md), as app/di/UiModule.kt has the view model.
        loadKoinModules(module {
            // The achievement images (achievement_N, achievement_N_unlocked) are not in src/main/res:
            // every drawable name resolves to one image here.
            factory { ChallengeMapper(DrawableResolver(imagesFound), get()) }
            singleOf(::AchievementRepository)
            factoryOf(::GetCharacterIdFlowUseCase)
            factoryOf(::CharacterIdFlowSource)
            factoryOf(::UserFlowSource)
            viewModel { AchievementViewModel(get(), get()) }
        })
        runBlocking {
            koin.get<AppPreferences>().edit("test") { it[AppPreferences.characterId] = "c1" }
            koin.get<AppDataBase>().openHelper.writableDatabase
                .execSQL("INSERT INTO achievement_entity (id, isHidden, imageName) VALUES (?, ?, ?)", arrayOf<Any>(21, 1, "achievement_1"))
            koin.get<AchievementRepository>().acquireChallenge(1, "c1")
        }
        val viewModel = koin.get<AchievementViewModel>()
        // The state starts sharing (Lazily) with its first collector, as the screen would collect it.
        viewModel.viewModelScope.launch { viewModel.state.collect {} }
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.state.value.data.isEmpty() || (viewModel.state.value.data[0] as NotAcquiredSection).items.size < 19) {
            if (System.currentTimeMillis() > deadline) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        return viewModel.state.value.data.single() as NotAcquiredSection
    }

    @Test
    fun withoutVipHiddenAchievementsAreOnlyCounted() {
        val section = section()
        assertEquals(19, section.items.size)
        assertEquals(1, section.hiddenItemCount)
        assertEquals(listOf(2L, 3L), section.items.take(2).map { it.id })
    }

    @Test
    fun aVipSeesHiddenAchievementsToo() {
        runBlocking {
            koin.get<UserMessageRepository>().dataStore.updateData { it.copy(id = 7, expiredTime = -1L) }
        }
        val section = section()
        assertEquals(20, section.items.size)
        assertEquals(0, section.hiddenItemCount)
    }
}
