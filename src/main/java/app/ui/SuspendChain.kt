package app.ui

import app.billing.PaymentService
import app.common.ValueHolder
import app.concurrency.JobGate
import app.payment.PayChannel
import app.selection.GroupItem
import app.selection.SelectionController
import app.selection.SubmitState
import app.animation.scale.j0_2
import com.alipay.sdk.app.PayTask
import app.pager.y_2
import gc.r_2
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

/** Scrolls the month list to the item of [month] in [year], counted from the start of [yearRange]. */
internal fun scrollToMonth(
    listState: y_2,
    year: Int,
    yearRange: IntRange,
    month: j0_2,
): suspend CoroutineScope.() -> Unit = {
    listState.j((year - yearRange.first) * 12 + month.b - 1)
}

/** Forwards every value of `flows[index]` to [channel]; the last finished collector closes the channel. */
internal fun <T> collectIntoChannel(
    flows: Array<out Flow<T>>,
    index: Int,
    remaining: AtomicInteger,
    channel: SendChannel<IndexedValue<T>>,
): suspend CoroutineScope.() -> Unit = {
    try {
        // Tagging with the index tells the receiver which flow sent each value.
        flows[index].collect { value -> channel.send(IndexedValue(index, value)) }
    } finally {
        // In finally, so failed or cancelled collectors also count down; the channel closes once,
        // after the last.
        if (remaining.decrementAndGet() == 0) {
            channel.close(null)
        }
    }
}

/** Runs [block] only if the gate admits the current job, and always leaves the gate afterwards. */
internal fun runWhenAdmitted(
    holder: ValueHolder<JobGate>,
    priority: Int,
    block: suspend () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    val gate = holder.value
    val job = coroutineContext[Job] ?: error("Internal error. coroutineScope should've created a job.")
    if (gate.tryEnter(priority, job)) {
        // Leave runs only after a successful tryEnter, and still runs if block throws or is
        // cancelled.
        try {
            block()
        } finally {
            gate.leave(job)
        }
    }
}

/** Starts the payment for [productId] through the service matching [channel]. */
internal fun startPayment(
    channel: PayChannel,
    service: PaymentService,
    productId: Int,
    payTask: PayTask,
): suspend CoroutineScope.() -> Unit = {
    when (channel.ordinal) {
        // Dispatch is by ordinal; a PayChannel beyond 1 reaches else and throws.
        0 -> service.requestPayment(productId, "2.1.0", "tencent")
        1 -> service.requestAlipayPayment(payTask, productId, "2.1.0", "tencent")
        else -> throw NoWhenBranchMatchedException()
    }
}

/** Submits the selected item while flagging the state as submitting; the flag is cleared when done. */
internal fun submitSelection(controller: SelectionController): suspend CoroutineScope.() -> Unit = {
    controller.mutex.withLock {
        // Under the mutex submissions run one at a time; no snapshot or no matching item means
        // nothing is submitted.
        val snapshot = controller.selection.state.value ?: return@withLock
        val group = snapshot.group
        val item = r_2.z0(group.items, group.selectedKey) as GroupItem? ?: return@withLock
        val submitting = SubmitState(controller.submitState.value.value, true)
        controller.submitState.update { submitting }
        try {
            controller.repository.submit(snapshot.id, item.id)
        } finally {
            // Re-reads the value so changes made during the submit are kept.
            val finished = SubmitState(controller.submitState.value.value, false)
            controller.submitState.update { finished }
        }
    }
}
