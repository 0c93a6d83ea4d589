/*
 * Takes a single snapshot of the joined-challenge flow, suspending until its first value.
 */
package app.challenge

import kotlinx.coroutines.flow.first

class HasJoinedTorriViaUseCase(
    private val hasJoinedTorriViaFlowUseCase: HasJoinedTorriViaFlowUseCase,
) {

    /**
     * @return true 已经参与了挑战活动
     * false 没有加入活动
     */
    suspend operator fun invoke(): Boolean {
        return hasJoinedTorriViaFlowUseCase().first()
    }
}
