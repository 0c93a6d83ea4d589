package login

import app.model.LoginEvent
import app.prefs.ChallengeEventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/** True each time the app asks the user to sign in (the LoginEvent of the app-wide event bus). */
class GetLoginEventFlowUseCase(private val appEventRepository: ChallengeEventBus) {
    operator fun invoke(): Flow<Boolean> =
        appEventRepository.messageEventsReader.filter { it === LoginEvent }.map { true }
}
