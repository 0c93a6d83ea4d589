package app.character3

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavDestination.Companion.hasRoute
import app.character.CharacterRepository
import app.prefs.AppPreferences
import app.prefs.OwnedCustomizationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import studio.galvelio.melsaro.ui.main.pickTask.PickTaskScreenDestination
import studio.galvelio.melsaro.ui.main.character.CharacterScreenDestination
import studio.melsaro.data.model.Gender
import studio.galvelio.melsaro.showMainNavHost
import studio.galvelio.melsaro.ProgramTest
import studio.galvelio.melsaro.waitShown

@RunWith(RobolectricTestRunner::class)
class CharacterCreationScreenTest : ProgramTest<ComponentActivity>(ComponentActivity::class.java) {
    @Test
    fun creatingACharacterStoresTheGenderAndNameChosenUnderANewIdAndRefusesAnEmptyName() {
        val koin = GlobalContext.get()
        runBlocking { koin.get<AppPreferences>().edit("test") { it[AppPreferences.characterId] = "c1" } }
        val controller = rule.showMainNavHost()
        rule.runOnUiThread { controller.navigate(CharacterScreenDestination(Gender.Male, "", true)) }
        rule.waitShown(androidx.compose.ui.test.hasText("Create character"))
        // No name yet: confirming is refused.
        rule.onNodeWithText("Confirm").assertIsNotEnabled()
        // The second of the two characters shown (its column and its picture both take the tap).
        rule.onAllNodes(hasClickAction())[2].performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("Bea")
        rule.onNodeWithText("Confirm").assertIsEnabled().performClick()
        // The loading dialog's endless animation keeps the clock from idling: advance it by hand.
        for (i in 0 until 80) {
            if (controller.currentDestination!!.hasRoute(PickTaskScreenDestination::class)) break
            rule.mainClock.advanceTimeBy(100)
            Thread.sleep(100)
            rule.waitForIdle()
        }
        // Creation goes on to the onboarding pick of tasks.
        assertTrue(controller.currentDestination!!.hasRoute(PickTaskScreenDestination::class))
        val message = runBlocking { koin.get<CharacterRepository>().data.first() }
        // The character was created (CreateCharacterUseCase): a new id, stored in the settings and the character.
        val id = runBlocking { koin.get<AppPreferences>().characterIdFlow.first() }!!
        assertNotEquals("c1", id)
        assertEquals(id, message.characterId)
        assertEquals("Bea", message.name)
        assertEquals(Gender.Female, app.model.GenderLookup.fromId(message.gender))
        // The new character owns the female defaults.
        val owned = runBlocking { koin.get<OwnedCustomizationRepository>().observeOwnedCustomizations(id).first() }
        val defaults = app.customization.CharacterCustomization
        assertTrue(owned.containsAll(listOf(defaults.getHairForGender(Gender.Female).id, defaults.getSkinForGender(Gender.Female).id, defaults.getEyeForGender(Gender.Female).id)))
    }
}
