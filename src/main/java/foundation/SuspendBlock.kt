/*
 * Packs many small suspend bodies into one function object. Each constructor stores a kind number
 * and up to three captured values, and invoke switches on that number, casts the captured values
 * back to their types and runs the matching body. Some kinds build further SuspendBlock instances:
 * kind 1 wraps its block in kind 0 before passing it to the scroll mutex, and kind 16 wraps a
 * collect block in kind 10. The argument to invoke is whatever receiver the caller supplies, and
 * every kind returns Unit, so results leave only through shared state, collectors or a future
 * completer.
 */
package foundation

import android.content.BroadcastReceiver
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntOffset
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import bounds.BoundsSource
import broadcast.ReceiverTask
import click.PressHandler
import coroutinesupport.LatestCollector
import detail.DetailViewModel
import detail.EventCollector
import feature.FeatureItem
import feature.FeatureViewModel
import flowext.CollectBlock
import flowext.ValueCollector
import formatting.TextMapper
import gesture.GestureNode
import gesture.GestureResetException
import gesture.PointerInfo
import gesture.VisibilityWait
import input.PointerSample
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import layout.NodeCoordinates
import material.PopupState
import material.StateUpdater
import material.SuspendLoader
import model.NumberPair
import model.Selection
import overlay.OverlayFrameListener
import overlay.OverlayState
import result.LoadedData
import screen.ResultHandler
import screen.ScreenViewModel
import state.EffectArgs
import state.EffectRunner
import textfield.BoundsProvider
import textfield.TextFieldNode
import units.ScaleSpec

/**
 * Suspend blocks of several kinds sharing one class; [kind] selects the body that runs,
 * [first], [second] and [third] hold the values it captured.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalCoroutinesApi::class)
class SuspendBlock private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Leaves third null, which suits kinds whose body reads only first and second, such as the
     * kind 0 wrapper that kind 1 builds.
     */
    constructor(kind: Int, first: Any?, second: Any?) : this(kind, first, second, null)

    /**
     * Builds kind 1 with the state in first, the block in second and the priority in third,
     * matching the casts made when kind 1 runs.
     */
    constructor(
        state: ScrollStateHolder,
        priority: MutatePriority,
        block: suspend ScrollReceiver.() -> Unit,
    ) : this(1, state, block, priority)

    /**
     * Builds kind 10; kind 16 constructs one of these and runs it inside coroutineScope.
     */
    constructor(lifecycle: Lifecycle, block: CollectBlock) : this(10, lifecycle, block, null)

    /**
     * Builds kind 16, whose invoke argument must be a ProduceStateScope.
     */
    constructor(lifecycle: Lifecycle, flow: Flow<*>) : this(16, lifecycle, flow, null)

    /**
     * Takes third first and kind last, unlike the private constructor, so arguments passed in the
     * private constructor's order land in the wrong fields.
     */
    constructor(third: Any?, first: Any?, second: Any?, kind: Int) : this(kind, first, second, third)

    /**
     * Builds kind 11 with the scope in first, the block in second and the value in third.
     */
    constructor(
        block: suspend (Any?) -> Any?,
        value: Any?,
        scope: CoroutineScope,
    ) : this(11, scope, block, value)

    /**
     * Kind 29 has no branch of its own, so it falls to the else branch, which runs the block and
     * reports the outcome to the completer.
     */
    constructor(
        block: suspend CoroutineScope.() -> Any?,
        completer: CallbackToFutureAdapter.Completer<Any?>,
    ) : this(29, block, completer, null)

    /**
     * Builds kind 7, which waits for the job before running the block.
     */
    constructor(job: Job, block: suspend CoroutineScope.() -> Any?) : this(7, job, block, null)

    /**
     * Each kind that reads value casts it to the receiver it expects, and a mismatched value or
     * captured field throws ClassCastException at that cast.
     */
    override suspend fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 raises the scrolling flag for the length of the block, and the finally
                // lowers it whether the block returns, throws or is cancelled.
                val scrolling = (first as ScrollStateHolder).isScrollingState
                val scope = value as ScrollReceiver
                scrolling.value = true
                try {
                    (second as suspend (Any?) -> Any?).invoke(scope)
                } finally {
                    scrolling.value = false
                }
            }
            1 -> {
                val state = first as ScrollStateHolder
                // Kind 1 hands mutateWith the state's scope, the priority and a kind 0 wrapper, so
                // the scrolling flag brackets the block whenever mutateWith runs it.
                val mutex = state.scrollMutex
                val scope = state.scrollScope
                val priority = third as MutatePriority
                val block = second as suspend (Any?) -> Any?
                val scrollBlock = SuspendBlock(0, state, block)
                mutex.mutateWith(scope, priority, scrollBlock)
            }
            2 -> {
                // Kind 2 gives the runner a callback built from the drag receiver and node; kind 4
                // does the same with a nested receiver and scroll logic.
                val receiver = value as DragReceiver
                val runner = first as GestureRunner
                val node = second as DragNode
                runner.invoke(ScopedCallback(1, receiver, node))
            }
            3 -> {
                val node = first as DragNode
                val scope = value as CoroutineScope
                val onDragStopped = node.onDragStopped
                // Reversal flips both axes before one is chosen. For example, velocity (3, -5)
                // with reverseDirection true becomes (-3, 5), and a vertical node passes 5.
                val velocity = (second as DragStoppedEvent).velocity * (if (node.reverseDirection) -1.0f else 1.0f)
                val orientation = node.orientation
                val available = if (orientation == Orientation.Vertical) velocity.y else velocity.x
                onDragStopped.invoke(scope, available)
            }
            4 -> {
                val receiver = value as NestedReceiver
                val runner = first as GestureRunner
                val logic = second as ScrollLogic
                runner.invoke(ScopedCallback(2, receiver, logic))
            }
            5 -> {
                val scope = value as ScrollReceiver
                val logic = first as ScrollLogic
                // Kind 5 stores the receiver on the logic first, then runs the block against
                // nestedScope rather than against the receiver it was given.
                logic.latestScope = scope
                val block = second as suspend (Any?) -> Any?
                block.invoke(logic.nestedScope)
            }
            6 -> {
                // Kind 6 ignores value and calls the handler with the captured press scope and the
                // sample's position.
                val handler = third as PressHandler
                val pressScope = first as PressScope
                val position = (second as PointerSample).position
                handler.invoke(pressScope, position)
            }
            7 -> {
                // Kind 7 never starts the block before the job has completed, whether the job
                // ended normally, failed or was cancelled.
                val scope = value as CoroutineScope
                (first as Job).join()
                (second as suspend (Any?) -> Any?).invoke(scope)
            }
            8 -> {
                val scope = value as CoroutineScope
                val collector = first as FlowCollector<Any?>
                // Kind 8 opens the channel flow's producer in the given scope, and emitAll
                // forwards its elements to the collector until the channel closes.
                val channel = (second as ChannelFlow<Any?>).produceImpl(scope)
                collector.emitAll(channel)
            }
            9 -> {
                val scope = value as CoroutineScope
                // Kind 9 passes the scope and the captured collector to the two-argument block.
                val block = first as suspend (CoroutineScope, FlowCollector<Any?>) -> Any?
                block.invoke(scope, second as FlowCollector<Any?>)
            }
            10 -> {
                val scope = value as CoroutineScope
                // Kind 10 runs RepeatBlock on the main immediate dispatcher, which does not
                // redispatch when the caller is already on the main thread.
                val context = Dispatchers.Main.immediate
                val lifecycle = first as Lifecycle
                val block = second as CollectBlock
                withContext(context, RepeatBlock(lifecycle, scope, block, null))
            }
            // Kind 11 runs the block with the stored value and only then cancels the stored scope
            // with GestureResetException. If the block throws, the cancellation on the next line
            // is skipped.
            11 -> {
                (second as suspend (Any?) -> Any?).invoke(third)
                (first as CoroutineScope).cancel(GestureResetException())
            }
            12 -> {
                val scope = value as CoroutineScope
                // Each run creates one Ref and hands it to the collector, so every emission of
                // this run sees the same holder.
                val jobRef = Ref.ObjectRef<Job?>()
                val flow = snapshotFlow(first as () -> Any?)
                val action = second as suspend (Any?) -> Any?
                flow.collect(LatestCollector(jobRef, scope, action, 1))
            }
            13 -> {
                // Kind 13 passes the node's callbacks and the pointer. Kind 14 receives a Pair
                // instead and also passes its second element.
                val pointer = value as PointerInfo
                val handler = first as suspend (Any?, Any?) -> Any?
                val callbacks = (second as GestureNode).callbacks
                handler.invoke(callbacks, pointer)
            }
            14 -> {
                val pair = value as Pair<*, *>
                val pointer = pair.first as PointerInfo
                val extra = pair.second
                val handler = first as suspend (Any?, Any?, Any?) -> Any?
                val callbacks = (second as GestureNode).callbacks
                handler.invoke(callbacks, pointer, extra)
            }
            15 -> {
                // Kind 15 sets the flow to true before show. If the popup is still visible once
                // show returns or throws, the finally suspends until the flow emits a value that
                // VisibilityWait accepts.
                val shownFlow = first as MutableStateFlow<Boolean>
                val popup = second as PopupState
                try {
                    shownFlow.value = true
                    popup.show(MutatePriority.PreventUserInput)
                } finally {
                    if (popup.isVisible()) {
                        shownFlow.first(VisibilityWait(popup, null, 0))
                    }
                }
            }
            16 -> {
                val producer = value as ProduceStateScope<Any?>
                val lifecycle = first as Lifecycle
                val flow = second as Flow<Any?>
                val block = CollectBlock(flow, producer, null, 1)
                // Kind 16 does nothing once the lifecycle is DESTROYED. The cast requires a
                // LifecycleRegistry, and coroutineScope waits for the nested kind 10 block to
                // finish.
                if ((lifecycle as LifecycleRegistry).currentState != Lifecycle.State.DESTROYED) {
                    coroutineScope(SuspendBlock(lifecycle, block))
                }
            }
            17 -> {
                val collector = value as FlowCollector<Any?>
                // Items are mapped in list order, and an empty list emits an empty immutable list.
                val items = first as ArrayList<NumberPair>
                val mapper = second as TextMapper
                val mapped = items.map { item -> mapper.source.resolve(emptyList(), item.first, item.second) }
                collector.emit(mapped.toImmutableList())
            }
            18 -> {
                // Kind 18 finishes the broadcast's pending result in the finally, whether the task
                // returns, throws or is cancelled.
                val pendingResult = second as BroadcastReceiver.PendingResult
                val scope = value as CoroutineScope
                try {
                    (first as ReceiverTask).invoke(scope)
                } finally {
                    pendingResult.finish()
                }
            }
            19 -> {
                val scope = value as CoroutineScope
                // Kind 19 forwards the scope and the captured arguments to the effect runner.
                val runner = first as EffectRunner
                val args = second as EffectArgs
                runner.invoke(scope, args)
            }
            20 -> {
                val flow = second as Flow<Any?>
                val context = first as CoroutineContext
                val producer = value as ProduceStateScope<Any?>
                // An empty context means the flow is collected directly in the caller's context.
                // Any other context is entered with withContext first.
                if (context == EmptyCoroutineContext) {
                    flow.collect(ValueCollector(producer, 2))
                } else {
                    withContext(context, CollectBlock(flow, producer, null, 2))
                }
            }
            21 -> {
                // Kind 21 runs the loader in the calling coroutine. The handler is launched in
                // viewModelScope, so it is not a child of this coroutine and outlives its
                // cancellation.
                val viewModel = first as ScreenViewModel
                val data = (second as SuspendLoader).invoke() as LoadedData
                viewModel.viewModelScope.launch(block = ResultHandler(data, viewModel, null, 0))
            }
            22 -> {
                // Kind 22 keeps collecting the view model's events into the two states for as long
                // as collect suspends.
                val events = (third as FeatureViewModel).events
                events.collect(StateUpdater(7, first as MutableState<Any?>, second as MutableState<Any?>))
            }
            23 -> {
                // Kind 23 passes the captured item and selection to the repository's update.
                val repository = (third as FeatureViewModel).repository
                repository.update(first as FeatureItem, second as Selection)
            }
            24 -> {
                val state = third as OverlayState
                // settled is set only when animateTo returns normally, since an interrupted
                // animation throws, while setRunning(false) runs in every case.
                try {
                    state.offset.animateTo(
                        0.0f,
                        first as AnimationSpec<Float>,
                        block = OverlayFrameListener(second as ScaleSpec, state, 1),
                    )
                    state.settled.value = true
                } finally {
                    state.setRunning(false)
                }
            }
            25 -> {
                val backStack = first as MutableState<List<NavBackStackEntry>>
                // Kind 25 needs at least two entries. For a stack [A, B, C], size 3 gives index 1,
                // so the transition seeks toward B at the current fraction. With one entry nothing
                // happens.
                if (backStack.value.size > 1) {
                    val previous = backStack.value[backStack.value.size - 2]
                    val transition = third as SeekableTransitionState<NavBackStackEntry>
                    val fraction = (second as FloatState).floatValue
                    transition.seekTo(fraction, previous)
                }
            }
            26 -> {
                val events = (third as DetailViewModel).events
                events.collect(EventCollector(first as () -> Any?, second as MutableState<Any?>, 0))
            }
            27 -> {
                // Kind 27 returns at once when the bounds are null or the node's isMaxVisible
                // accepts them. Only otherwise does it suspend until the queued request is resumed
                // or cancelled.
                val fieldNode = third as TextFieldNode
                val node = fieldNode.contentNode
                val boundsProvider = BoundsProvider(fieldNode, first as NodeCoordinates, second as BoundsSource)
                val bounds = boundsProvider.invoke() as Rect?
                if (bounds != null && !node.isMaxVisible(bounds)) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val request = ViewRequest(boundsProvider, continuation)
                        val queue = node.requestQueue
                        val requests = queue.requests
                        // Bounds are read again inside the suspension. If they are null by then,
                        // the coroutine resumes without queuing anything.
                        val requestBounds = boundsProvider.invoke() as Rect?
                        if (requestBounds == null) {
                            continuation.resume(Unit)
                        } else {
                            // The cancellation callback is registered before the request enters
                            // the list.
                            continuation.invokeOnCancellation(ScopedCallback(0, queue, request))
                            // Newest requests sit at the front; walk from the oldest to find where this one fits.
                            val range = 0 until requests.size
                            var inserted = false
                            for (index in range.reversed()) {
                                val existingBounds =
                                    (requests[index] as ViewRequest).currentBounds.invoke() as Rect? ?: continue
                                val intersection = requestBounds.intersect(existingBounds)
                                // A match means the new bounds lie inside an existing request's
                                // bounds. For example, new (10,10,20,20) inside existing
                                // (0,0,50,50) intersects to itself, so the new request goes right
                                // after that one.
                                if (intersection == requestBounds) {
                                    requests.add(index + 1, request)
                                    inserted = true
                                    break
                                }
                                // An existing request whose bounds do not lie inside the new
                                // bounds causes every continuation from the end down to this index
                                // to be cancelled. Disjoint (0,0,5,5) and (10,10,20,20) take this
                                // path. If the existing bounds do lie inside the new ones, the
                                // walk moves on to the next index without cancelling.
                                if (intersection != existingBounds) {
                                    val cause = CancellationException(
                                        "bringIntoView call interrupted by a newer, non-overlapping call"
                                    )
                                    for (i in requests.size - 1 downTo index) {
                                        (requests[i] as ViewRequest).continuation.cancel(cause)
                                    }
                                }
                            }
                            // If no existing request contains the new bounds, the request goes to
                            // the front at index 0.
                            if (!inserted) {
                                requests.add(0, request)
                            }
                            // A new animation is launched only when isAnimating is false.
                            if (!node.isAnimating) {
                                node.launchAnimation(0L)
                            }
                        }
                    }
                }
            }
            28 -> {
                val ownBounds = second as MutableState<Rect?>
                val anchorBounds = first as MutableState<Rect?>
                var target = IntOffset(0, 0)
                if (anchorBounds.value != null && ownBounds.value != null) {
                    val anchor = anchorBounds.value!!
                    val anchorHeight = anchor.bottom - anchor.top
                    val own = ownBounds.value!!
                    // Kind 28 centres its own box vertically on the anchor. With anchor top 100
                    // and bottom 160 and own top 40 and bottom 80, centering is (60 - 40) / 2 = 10
                    // and the target y is 100 - 40 + 10 = 70, truncated by toInt.
                    val centering = (anchorHeight - (own.bottom - own.top)) / 2
                    val anchorTop = anchorBounds.value!!.top
                    val ownTop = ownBounds.value!!.top
                    target = IntOffset(0, (anchorTop - ownTop + centering).toInt())
                }
                // When either bounds value is null the target stays (0, 0), so the animation
                // returns to zero.
                val animatable = third as Animatable<IntOffset, AnimationVector2D>
                animatable.animateTo(target)
            }
            else -> {
                // Every kind not matched above lands here, including 29. The block's result goes
                // to set, cancellation to setCancelled and any other throwable to setException.
                val completer = second as CallbackToFutureAdapter.Completer<Any?>
                val scope = value as CoroutineScope
                try {
                    val result = (first as suspend (Any?) -> Any?).invoke(scope)
                    completer.set(result)
                } catch (e: CancellationException) {
                    completer.setCancelled()
                } catch (t: Throwable) {
                    completer.setException(t)
                }
            }
        }
        // Unit is returned whatever kind ran, since results travel only through side effects.
        return Unit
    }
}
