/*
 * Reports a press to interactionSource, waiting pressTimeout through a SyncCoroutine launched
 * alongside the wait for release; pressInteraction is cleared on every path.
 */
package app.effects

import app.dispatch.PressReleaseScope
import app.dispatch.SyncCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class IndicationPressCoroutine(
    val effectFactory: PressReleaseScope,
    val pressTimeout: Long,
    val interactionSource: c0.k,
    val owner: ClickableBaseNode,
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val delayJob = scope.launch(
            block = SyncCoroutine(owner, pressTimeout, interactionSource, null, 7)
        )
        val released = effectFactory.awaitRelease()

        // Delay finished: the stored press is closed with c0.n_2 if released, c0.l_2 otherwise.
        if (!delayJob.isActive) {
            val currentInteraction = owner.pressInteraction
            if (currentInteraction != null) {
                val spec = if (released) c0.n_2(currentInteraction) else c0.l_2(currentInteraction)
                interactionSource.a(spec)
            }

            owner.pressInteraction = null
            return
        }

        delayJob.cancelAndJoin()
        if (!released) {
            owner.pressInteraction = null
            return
        }

        // Released before the delay ended: a c0.m_2 and its c0.n_2 are emitted back to back, while
        // an unreleased early end emits nothing.
        val pressSpec = c0.m_2(pressTimeout)
        val releaseSpec = c0.n_2(pressSpec)
        interactionSource.a(pressSpec)
        interactionSource.a(releaseSpec)
        owner.pressInteraction = null
    }
}
