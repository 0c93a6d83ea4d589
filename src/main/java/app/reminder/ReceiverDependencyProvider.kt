/*
 * When invoked, resolves one of the reminder receiver's dependencies from Koin, using the
 * receiver's own scope if it is a KoinScopeComponent and the root scope otherwise.
 */
package app.reminder

import app.prefs.AppPreferences
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.session.TaskLogConditionChecker
import org.koin.core.component.KoinScopeComponent
import studio.galvelio.melsaro.utils.TaskReminderNotificationReceiver

internal class ReceiverDependencyProvider(
    private val receiver: TaskReminderNotificationReceiver,
    private val dependency: Int
) : () -> Any {
    override fun invoke(): Any {
        val scopeComponent = if (receiver is KoinScopeComponent) {
            receiver.scope
        } else {
            receiver.getKoin().scopeRegistry.rootScope
        }
        // Codes 0, 1 and 2 select the first three types; any other code, including negatives,
        // yields TaskLogRepository.
        return when (dependency) {
            0 ->
                scopeComponent.get<AppPreferences>()

            1 ->
                scopeComponent.get<TaskDao>()

            2 ->
                scopeComponent.get<TaskLogConditionChecker>()

            else ->
                scopeComponent.get<TaskLogRepository>()
        }
    }
}
