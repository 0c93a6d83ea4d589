package app.setting

import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import studio.melsaro.auth.ui.account.AccountDestination

/**
 * True when the entry is the account screen, the settings' child not checked by name beside it:
 * the route before the first "/" names AccountDestination and its arguments decode.
 */
fun isSettingChildDestination(entry: NavBackStackEntry): Boolean {
    if (entry.destination.route?.substringBefore("/") != AccountDestination::class.qualifiedName) return false
    return try {
        entry.toRoute<AccountDestination>()
        true
    } catch (e: Exception) {
        false
    }
}
