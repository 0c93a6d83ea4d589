/*
 * Packs many unrelated suspend actions into one callable. A constructor records the selector and
 * captured values, and invoke later runs the branch picked by a, casting c, d and the receiver to
 * the types that branch expects. Two secondary constructors fix the selector at 6 or 1. The third
 * takes the selector as kind, stores its value in d and leaves c null. A value of the wrong type
 * fails with a cast exception only when invoke runs, not at construction.
 */
package w5

import app.ui.h9_2
import app.ui.q2_2
import activation.ActivationViewModel
import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.glance.session.SessionWorker
import death.DeathHandler
import e1.n1_2
import image.ImageSaver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import message.ShowMessageTask
import settings.j0_2
import studio.galvelio.melsaro.R

/**
 * Several suspend bodies sharing one class: [a] selects the body,
 * [c] and [d] hold the values it captured.
 */
class q_2(
    val a: Int,
    val c: Any?,
    val d: Any?,
) {

    /**
     * When classifier is null, branch 6 returns null without running the block.
     */
    constructor(classifier: TextClassifier?, block: suspend (TextClassifier) -> Any?) : this(6, classifier, block)

    constructor(worker: SessionWorker) : this(1, worker, null)

    /**
     * Because c is null here, the kind chosen should be a branch that reads only d and the
     * receiver, such as 8, 9, 12 or 13; branches that cast c fail.
     */
    constructor(captured: Any?, kind: Int) : this(kind, null, captured)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(receiver: Any?): Any? {
        return when (a) {
            0 -> {
                ((c as SessionWorker).h as m_2).a(j0_2(d as o5.l_2, null, 29))
                Unit
            }

            1 -> {
                val worker = c as SessionWorker
                // Branch 1 needs the receiver to be the coroutine scope it runs in, because the
                // worker and that scope both go into the objects passed to coroutineScope.
                val scope = receiver as CoroutineScope
                coroutineScope(q2_2(worker.a_4, h9_2(worker, scope, null), w.b_2(1, scope, worker, null), null, 22))
            }

            2 -> {
                (c as DeathHandler).task.run()
                (d as () -> Unit)()
                Unit
            }

            3 -> {
                val viewModel = c as ActivationViewModel
                // isLoading is set before the activation call and cleared in finally, so it resets
                // whether activation succeeds, fails, throws or is cancelled.
                viewModel.uiState.update { it.copy(isLoading = true) }
                try {
                    if (!viewModel.activationRepository.activate(d as String)) {
                        val messages = viewModel.messages
                        messages.scope.launch(block = ShowMessageTask(messages, R.string.active_failed, null, 1))
                    } else {
                        // Account data is refreshed only after activation succeeds; if refresh
                        // throws, the general catch shows the failure message.
                        viewModel.accountRepository.refresh()
                        val messages = viewModel.messages
                        messages.scope.launch(block = ShowMessageTask(messages, R.string.active_success, null, 1))
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    val messages = viewModel.messages
                    messages.scope.launch(block = ShowMessageTask(messages, R.string.active_failed, null, 1))
                } finally {
                    viewModel.uiState.update { it.copy(isLoading = false) }
                }
                Unit
            }

            4 -> {
                (c as c0.k).a(d as c0.h_2)
                Unit
            }

            5 -> {
                (c as c0.k).a(d as c0.i_2)
                Unit
            }

            6 -> {
                val classifier = c as TextClassifier?
                if (classifier != null) {
                    (d as suspend (TextClassifier) -> Any?)(classifier)
                } else {
                    null
                }
            }

            7 -> (c as y7.q_2).a(d as m8.g_2, 1)

            8 -> {
                // Sends one Unit signal; send suspends until the channel accepts it.
                val channel = d as SendChannel<Unit>
                val result = runCatching { channel.send(Unit) }
                // A failed send is reported as a closed result carrying the cause
                yf.r_2(if (result.isFailure) yf.p_2(result.exceptionOrNull()) else Unit)
            }

            9 -> {
                val holder = d as z0.a_2
                holder.o.a.collect(z0.g_2(0, holder, receiver as CoroutineScope))
            }

            10 -> {
                val animatable = (c as c2.a_2).c as Animatable<Float, *>
                // Animates the value back to 0 with the captured spec; animateTo suspends until
                // the animation ends or is cancelled.
                animatable.animateTo(0.0f, d as AnimationSpec<Float>)
                Unit
            }

            11 -> {
                val holder = c as z2.d_2
                val state = holder.f
                // Passes the negated current value, so 3.5 becomes -3.5.
                state.b(0.0f - state.b)
                (holder.c.b as n1_2<Boolean>).value = false
                (d as Runnable).run()
                Unit
            }

            12 -> {
                (d as gl.b_2).collect(ll.a_2(receiver as yf.y_2, 12))
                Unit
            }

            13 -> {
                val collector = receiver as FlowCollector<Any?>
                (d as ag.a0_2).collect(z0.g_2(1, kotlin.jvm.internal.d0_2(), collector))
            }

            else -> {
                // Every selector outside 0 to 13 lands here and returns true only when saveBitmap
                // gives back a non-null result.
                val saver = c as ImageSaver
                saver.saveBitmap(saver.context, (d as ImageBitmap).asAndroidBitmap()) != null
            }
        }
    }
}
