package app.flow5

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.helper.StringListFilter
import app.prefs.AppPreferences
import app.profile.IncreaseNumberOfClickRandomNickNameTimesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studio.galvelio.melsaro.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RandomNicknameTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun picksAFreeCardNameCountsEveryClickAndFailsWhenAllAreTaken() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val job = SupervisorJob()
        val prefs = AppPreferences(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
            tmp.root.resolve("appSetting.preferences_pb")
        })
        // As DefinitionFactory builds it.
        val useCase = GetRandomNicknameUseCase(StringListFilter(context), IncreaseNumberOfClickRandomNickNameTimesUseCase(prefs))
        val names = context.resources.getStringArray(R.array.cards).toList()

        assertEquals(names.last(), useCase.generateRandomNicknames(names.dropLast(1)))
        // The click counts even when every name is taken and picking fails.
        assertThrows(NoSuchElementException::class.java) { runBlocking { useCase.generateRandomNicknames(names) } }
        assertEquals(3, prefs.increaseNumberOfClickRandomNickNameTimes())
        job.cancelAndJoin()
    }
}
