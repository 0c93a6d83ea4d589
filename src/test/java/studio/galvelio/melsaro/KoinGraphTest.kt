/*
 * Checks the dependency graph the application starts. Every root-scope definition must resolve to
 * a non-null instance, and the started modules must load together with overriding switched off.
 * View models that read their route get a SavedStateHandle filled from routeArgs.
 */
package studio.galvelio.melsaro

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.ui.navigation.WebViewViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {
    @After
    fun tearDown() = stopKoin()

    /** What the navigation puts in the saved state of the view models that read their route. */
    private val routeArgs = mapOf<KClass<*>, Map<String, Any?>>(
        WebViewViewModel::class to mapOf("title" to "Help", "url" to Uri.encode("https://example.com/a b?x=1")),
        app.ranking.BossRankingViewModel::class to mapOf("challengeId" to 7L, "bossHealth" to 200L),
        app.ui4.TaskEditViewModel::class to mapOf("taskId" to null),
        app.levelup.LevelUpViewModel::class to mapOf("fromLevel" to 3, "toLevel" to 4, "strength" to 1.5f, "intelligence" to 0f, "agility" to 0.5f),
        app.taskdetail.TaskDetailViewModel::class to mapOf("taskId" to "00000000-0000-0000-0000-000000000001", "torriViaId" to null),
        vip.VipScreenViewModel::class to mapOf("isHuaweiFlavor" to false, "isGoogleFlavor" to false),
        share.ShareViewModel::class to mapOf("shareType" to 0, "taskId" to null),
        app.character3.CharacterViewModel::class to mapOf("gender" to studio.melsaro.data.model.Gender.Male, "name" to "", "isInitial" to true),
        app.widget.singletask.SingleAldaZaConfigureViewModel::class to mapOf("appWidgetId" to 7),
        app.velvovo.VelvoVoViewModel::class to mapOf("appWidgetId" to 7, "appWidgetBackground" to studio.melsaro.data.model.AppWidgetBackground.Default),
        app.widget.color.ColorPickerViewModel::class to mapOf("widgetId" to 7),
    )

    @Test
    fun everyDefinitionTheApplicationStartsCanBeCreated() {
        val koin = GlobalContext.get()
        // The registry can index one definition under several keys, so duplicates are dropped
        // first. Filtering to the root scope's qualifier then leaves scoped definitions out.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }
        assertTrue(definitions.isNotEmpty())
        for (definition in definitions) {
            // A class missing from routeArgs gets an empty handle.
            val handle = SavedStateHandle(routeArgs[definition.primaryType].orEmpty())
            // The handle is passed as a parameter to every definition. The definition's own text
            // is the failure message, so a failing one is named.
            assertNotNull(definition.toString(), koin.get<Any?>(definition.primaryType, definition.qualifier) { parametersOf(handle) })
        }
    }

    /** One definition per thing: no module the application starts defines a type another already defines. */
    @Test
    fun theStartedModulesDefineEachTypeOnce() {
        // A separate Koin application, apart from the global one. With allowOverride(false), a
        // module defining an already defined type makes loading throw and fails the test. close
        // then releases it.
        koinApplication {
            allowOverride(false)
            modules(app.di2.networkModule, app.di2.viewModelModule, app.di2.repositoryModule, app.di2.useCaseModule, app.di.uiModule)
        }.close()
    }
}
