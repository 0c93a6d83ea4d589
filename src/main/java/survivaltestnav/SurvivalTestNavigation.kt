/*
 * Pushes the survive test screen destination onto the controller's back stack.
 */
package survivaltestnav

import androidx.navigation.NavController
import studio.galvelio.melsaro.ui.setting.survival.test.SurviveTestScreenDestination

fun NavController.navigateToSurvivalTestScreen() {
    navigate(SurviveTestScreenDestination)
}
