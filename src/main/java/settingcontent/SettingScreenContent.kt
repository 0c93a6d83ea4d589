/*
 * Draws either the settings route (kind 0) or the VIP route (kind 1) from callbacks stored by
 * position in one list. Each constructor fixes the list's order, and Content reads the same
 * indices back with casts, so a constructor and its branch must change together. The VIP
 * constructor always sets kind 1. Kinds other than 0 and 1 draw nothing.
 */
package settingcontent

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.ScreenContent
import app.navigation.SettingRoute
import app.navigation.VipRoute

/**
 * The settings screen (kind 0) and the VIP screen (kind 1, the constructor with the purchase)
 * of the main graph.
 */
class SettingScreenContent private constructor(private val kind: Int, private val values: List<Any?>) : ScreenContent {
    constructor(
        kind: Int,
        sendEmail: Function3<*, *, *, *>,
        navController: NavHostController,
        navigateToAudioVolume: () -> Unit,
        dismiss: () -> Unit,
        chooseAppStore: () -> Unit,
    ) : this(kind, listOf(sendEmail, navController, navigateToAudioVolume, dismiss, chooseAppStore))

    constructor(
        dismiss: () -> Unit,
        onPurchaseClick: Function2<*, *, *>,
        navigateToUserService: () -> Unit,
        navigateToPrivacy: () -> Unit,
        navigateToSubscriptionScreen: () -> Unit,
    ) : this(1, listOf(dismiss, onPurchaseClick, navigateToUserService, navigateToPrivacy, navigateToSubscriptionScreen))

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        when (kind) {
            // SettingRoute takes the list out of order: the controller at 1, the email sender at
            // 0, the app-store chooser at 4, dismiss at 3 and audio volume at 2.
            0 -> SettingRoute(
                values[1] as NavHostController,
                values[0] as (String, String, String) -> Unit,
                values[4] as () -> Unit,
                values[3] as () -> Unit,
                values[2] as () -> Unit,
            )
            // Here the indices follow the constructor's order, 0 through 4.
            1 -> VipRoute(
                values[0] as () -> Unit,
                values[1] as (vip.ProductUiItem, app.remote.model.PayChannel) -> Unit,
                values[2] as () -> Unit,
                values[3] as () -> Unit,
                values[4] as () -> Unit,
            )
        }
    }
}
