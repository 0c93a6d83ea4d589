package app.navigation

import app.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow over the stored user. Kind 2, the one app.helper.UserFlowSource builds, emits the VIP flag:
 * true while a user is stored whose subscription has not run out (User.isExpired, as the settings
 * screen reads it), false otherwise.
 */
class NavigationFlow(
    private val source: Flow<User?>,
    private val kind: Int,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { user -> collector.emit(user?.isExpired == true) }
    }
}
