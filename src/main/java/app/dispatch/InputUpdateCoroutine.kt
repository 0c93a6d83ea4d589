package app.dispatch

import app.effects.DispatcherType
import app.geometry.OffsetValue

/**
 * Suspend body selected by [kind]: 0 dispatches a [CharacterUpdateCoroutine] on the
 * repository's controller with [DispatcherType.UserInput]; 1 updates the controller
 * with [amount]; 2 passes the offset it is invoked with to [DelayHelper.delay] and
 * returns that result.
 */
class InputUpdateCoroutine(
    private val repository: CharacterRepository,
    private val amount: Long,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * This selects kind 2, where amount is never read.
     */
    constructor(repository: CharacterRepository) : this(repository, 0L, 2)

    override suspend fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The block's receiver is cast to Frequency by CharacterUpdateCoroutine kind 0.
                repository.controller.dispatch(DispatcherType.UserInput) {
                    CharacterUpdateCoroutine(0, amount).invoke(this)
                }
                Unit
            }

            1 -> {
                repository.controller.update(amount, true)
                Unit
            }

            else -> {
                val offset = (p1 as OffsetValue).value
                // The delay result is returned as this body's result.
                DelayHelper.delay(repository.controller, offset)
            }
        }
    }
}
