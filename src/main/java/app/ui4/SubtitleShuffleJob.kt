/*
 * Runs one of two coroutine jobs for a TaskEditViewModel. Kind 0 starts a sync through the view
 * model's syncWorkManager. Any other kind picks a random entry from the sub_title string array and
 * hands it to a TextValueUpdateJob launched in viewModelScope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui4

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import studio.galvelio.melsaro.R

/** Coroutine body run for [viewModel]; [kind] selects which job it performs. */
class SubtitleShuffleJob(val viewModel: TaskEditViewModel, completion: Continuation<*>?, val kind: Int) :
    SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Any kind other than 0 becomes 1, so copies only ever carry kind 0 or 1.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        0x0 -> SubtitleShuffleJob(viewModel, completion, 0)
        else -> SubtitleShuffleJob(viewModel, completion, 1)
    }

    /**
     * The fresh copy's body runs synchronously and its return value is dropped, so callers always
     * get Unit.
     */
    override fun invoke(p: CoroutineScope, completion: Continuation<Unit>): Any? {
        (create(p, completion) as SubtitleShuffleJob).invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0x0 -> {
                // Rethrows if the job was resumed with a failed result.
                result.getOrThrow()
                this.viewModel.syncWorkManager.sync()
            }
            else -> {
                result.getOrThrow()
                val sentenceSource = viewModel.randomSentenceUseCase
                val currentSubtitle = viewModel.uiState.value.subtitle
                // A null subtitle gives an empty list, so nothing is excluded.
                val excluded = listOfNotNull(currentSubtitle)
                // Pick a random subtitle other than the current one
                val stringArray = sentenceSource.context.resources.getStringArray(R.array.sub_title)
                val candidates = stringArray.asList().toMutableList()
                // removeAll drops every copy of the current subtitle. If the array holds only that
                // entry, candidates is empty and random() throws NoSuchElementException.
                candidates.removeAll(excluded)
                val randomSentence = candidates.random()
                val length = randomSentence.length
                val textValue = i3.y_2(randomSentence, 4, d3.f0_2.b(length, length))
                viewModel.viewModelScope.launch(
                    block = TextValueUpdateJob(viewModel, textValue, null, 0) as suspend CoroutineScope.() -> Unit
                )
            }
        }
        return Unit
    }
}
