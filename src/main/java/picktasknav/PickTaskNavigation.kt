/*
 * Opens the pick-task screen by navigating to its destination object.
 */
package picktasknav

import androidx.navigation.NavController
import studio.galvelio.melsaro.ui.main.pickTask.PickTaskScreenDestination

fun NavController.navigateToPickTaskScreen() {
    navigate(PickTaskScreenDestination)
}
