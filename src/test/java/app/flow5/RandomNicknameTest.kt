/*
 * Checks the random nickname use case against the card names from the string array resource. It
 * checks which name is picked when one is free, that picking fails with NoSuchElementException
 * when every name is taken, and that each call bumps the click counter kept in AppPreferences.
 */
package app.flow5

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.galvelio.melsaro.R

@RunWith(RobolectricTestRunner::class)
class RandomNicknameTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun picksAFreeCardNameCountsEveryClickAndFailsWhenAllAreTaken() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = GlobalContext.get()
        val prefs = koin.get<AppPreferences>()
        val useCase = koin.get<GetRandomNicknameUseCase>()
        val names = context.resources.getStringArray(R.array.cards).toList()

        // Passing all names but the last as taken leaves the last one as the only possible pick.
        assertEquals(names.last(), useCase.generateRandomNicknames(names.dropLast(1)))
        // The click counts even when every name is taken and picking fails.
        assertThrows(NoSuchElementException::class.java) { runBlocking { useCase.generateRandomNicknames(names) } }
        // The two calls above each counted a click, so this third increase returns 3.
        assertEquals(3, prefs.increaseNumberOfClickRandomNickNameTimes())
    }
}
