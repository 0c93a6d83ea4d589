/*
 * A suspend function object that keeps a variant tag and up to four stored values, and on each
 * invoke runs the one branch that tag selects: offset and item-placement animations, a date
 * publisher that wakes at each local midnight, press interactions, a points purchase, tap dispatch
 * and frame pacing. The secondary constructors fix where each argument is stored. Each branch
 * casts those slots back to the types it expects, so a constructor and variant that don't match
 * throw ClassCastException. The completion argument is accepted but never stored.
 */
package app.dispatch

import androidx.room.util.DBUtil
import app.animation.MotionSpec
import app.animation.SpringMotionSpec
import app.animation.animateFloat
import app.callbacks.DelayLogMessage
import app.callbacks.OffsetUpdate
import app.clickable.ClickableDefaults
import app.clickable.ClickableNode
import app.data.DaoStatement
import app.entity.HistoryEntry
import app.frames.FrameTracker
import app.geometry.PackedOffset
import app.interaction.InteractionSink
import app.interaction.PressCancel
import app.interaction.PressRelease
import app.interaction.PressStart
import app.lazylayout.ItemAnimationDefaults
import app.lazylayout.ItemPlacementAnimation
import app.logging.Logger
import app.pointer.PointerPosition
import app.points.PointsItem
import app.points.PointsViewModel
import app.press.PressDispatcher
import app.repository.LocalDateRepository
import app.state.MutableValue
import app.tap.TapEvent
import app.tap.TapState
import app.time.DateProvider
import app.work.TaskRunner
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Suspend block that runs one of several tasks, chosen by [variant], on the values it was built with.
 */
@OptIn(ExperimentalTime::class)
class SyncCoroutine private constructor(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField var longArg: Long,
    @JvmField var extra: Any?
) : suspend (Any?) -> Any? {

    /**
     * Variant is chosen by the caller, and longArg and extra start as 0 and null.
     */
    constructor(variant: Int, first: Any?, second: Any?, completion: Continuation<*>?) :
        this(variant, first, second, 0L, null)

    /**
     * Fixes variant 2, with the item in first, the spec in second and the packed offset delta in
     * longArg.
     */
    constructor(item: ItemPlacementAnimation, spec: MotionSpec, delta: Long, completion: Continuation<*>?) :
        this(2, item, spec, delta, null)

    /**
     * Same as the primary constructor with a caller-chosen longArg, except that the variant comes
     * last.
     */
    constructor(first: Any?, longArg: Long, second: Any?, completion: Continuation<*>?, variant: Int) :
        this(variant, first, second, longArg, null)

    /**
     * Fixes variant 6, with target in first, tracker in second, time in longArg and start in
     * extra, so branch 6 reads start from extra and target from first.
     */
    constructor(
        start: Ref.LongRef,
        target: Ref.LongRef,
        tracker: FrameTracker,
        time: Long,
        completion: Continuation<*>?
    ) : this(6, target, tracker, time, start)

    /**
     * Fixes variant 5, with the dispatcher in first, the event in second, the position in longArg
     * and the tap state in extra.
     */
    constructor(
        tapState: TapState,
        position: Long,
        dispatcher: PressDispatcher,
        event: TapEvent,
        completion: Continuation<*>?
    ) : this(5, dispatcher, event, position, tapState)

    override suspend fun invoke(scope: Any?): Any? {
        when (variant) {
            0 -> {
                val state = first as OffsetState
                // Variant 0 derives the animation's end value from longArg and animates from 0 to
                // it, and the callback is given the previous-value ref, the state and the scope.
                val target = state.offsetFor(longArg)
                val previous = second as Ref.FloatRef
                animateFloat(0.0F, target, block = OffsetAnimationCallback(previous, state, scope as OffsetScope, 0))
            }
            1 -> {
                val zone = first as TimeZone
                val repository = second as LocalDateRepository
                val dateFlow = repository.dateFlow
                val current = Ref.ObjectRef<LocalDate>()
                // Today's date is emitted at once, so collectors have a value before the first
                // wait for midnight.
                current.element = DateProvider.today(zone)
                dateFlow.emit(current.element)
                Logger.d("LocalDateRepository", DateLogMessage(current, 14))
                // Publish the new date after each following local midnight.
                while (true) {
                    val now = Clock.System.now()
                    val nowDateTime = now.toLocalDateTime(zone)
                    val today = nowDateTime.date
                    val tomorrow = today.plus(1, DateTimeUnit.DAY)
                    val midnight = LocalTime(0, 0, 0, 0)
                    val nextMidnight = LocalDateTime(tomorrow, midnight).toInstant(zone)
                    // Seconds and nanoseconds are subtracted separately, then summed. For example,
                    // at 23:59:58.250 the second difference is 2 s and the nanosecond difference
                    // is -250 ms, giving a delay of 1750 ms.
                    val delayMillis = (
                        (nextMidnight.epochSeconds - now.epochSeconds).toDuration(DurationUnit.SECONDS) +
                            (nextMidnight.nanosecondsOfSecond - now.nanosecondsOfSecond).toDuration(DurationUnit.NANOSECONDS)
                        ).inWholeMilliseconds
                    Logger.d("LocalDateRepository", DelayLogMessage(repository, 2, delayMillis))
                    delay(delayMillis)
                    // After waking, the date is read again from the clock rather than reusing the
                    // computed tomorrow.
                    current.element = DateProvider.today(zone)
                    dateFlow.emit(current.element)
                }
            }
            2 -> {
                val delta = longArg
                var spec = second as MotionSpec
                val item = first as ItemPlacementAnimation
                val animation = item.placementDelta
                try {
                    // A running animation is being interrupted, so a non-spring spec is replaced
                    // by the interruption spec, and a spring spec is kept.
                    if (animation.isRunning) {
                        spec = if (spec is SpringMotionSpec) spec else ItemAnimationDefaults.interruptionSpec
                    }
                    // The animation is snapped to delta only when idle, so a running animation
                    // continues from its current value.
                    if (!animation.isRunning) {
                        animation.snapTo(PackedOffset(delta))
                        item.onChanged()
                    }
                    // These flags are cleared only when animateTo returns normally, and a
                    // cancellation leaves them as they were.
                    val remaining = PackedOffset.subtract(animation.value.packed, delta)
                    animation.animateTo(PackedOffset(remaining), spec, block = OffsetUpdate(item, 3, remaining))
                    item.placementInProgress = false
                    item.movingAway = false
                } catch (e: CancellationException) {
                    // A cancelled animation just stops.
                }
            }
            3 -> {
                val source = second as InteractionSink?
                val pressState = first as MutableValue
                // Any press still recorded is cancelled first, so this state never leaves two
                // starts open. When the sink is null, nothing is emitted, but the state is still
                // updated.
                val previous = pressState.value as PressStart?
                if (previous != null) {
                    val cancel = PressCancel(previous)
                    if (source != null) {
                        source.emit(cancel)
                    }
                    pressState.value = null
                }
                val press = PressStart(longArg)
                if (source != null) {
                    source.emit(press)
                }
                pressState.value = press
            }
            4 -> {
                val viewModel = first as PointsViewModel
                // The purchase stops without effect when the balance is null or below 10. For
                // example, 9 returns here, while 10 is charged 10.
                val balance = viewModel.uiState.flow.value.balance ?: return Unit
                if (balance < 10L) {
                    return Unit
                }
                val store = viewModel.store
                // A null result from adjust ends the call before any history entry is written.
                val updated = store.source.adjust(-10L) ?: return Unit
                val repository = viewModel.repository
                val itemId = (second as PointsItem).id
                val note = viewModel.uiState.flow.value.note
                val dao = repository.database.historyDao()
                val now = Clock.System.now()
                val entry = HistoryEntry(itemId, null, note, now, true)
                // The history row is inserted through performSuspending with the new entry.
                DBUtil.performSuspending(dao.db, false, true, DaoStatement(6, dao, entry))
                val screenState = viewModel.screenState
                // The compare-and-set retries until no other write lands between the read and the
                // set, and a null state stays null.
                while (true) {
                    val current = screenState.value
                    if (screenState.compareAndSet(current, current?.copy(balance = updated))) {
                        break
                    }
                }
            }
            5 -> {
                // The press callback gets the position before the event is dispatched.
                val onPress = (extra as TapState).onPress
                if (onPress != null) {
                    onPress.invoke(PointerPosition(longArg))
                }
                val dispatcher = first as PressDispatcher
                val event = second as TapEvent
                dispatcher.dispatch(event)
            }
            6 -> {
                val tracker = second as FrameTracker
                val start = (extra as Ref.LongRef).element
                val target = (first as Ref.LongRef).element
                // For example, with start at 1,000,000 ns and target at 17,000,000 ns, the delay
                // is 16 ms. Integer division drops any part of a millisecond, and after the delay
                // the tracker ticks with the current time.
                if (start < target) {
                    delay((target - start) / 1000000L)
                    FrameTracker.tick(tracker, System.nanoTime())
                } else {
                    // When the target is already reached, the branch yields, posts a task carrying
                    // the time, and records lastFrame under the tracker's lock.
                    yield()
                    val time = longArg
                    (tracker.config.runner as TaskRunner).post(androidx.room.support.b_2(3, time))
                    synchronized(tracker.lock) {
                        tracker.lastFrame = time
                    }
                }
            }
            7 -> {
                val node = first as ClickableNode
                // The press is delayed by the default tap delay only when the node asks for it.
                if (node.shouldDelayPress()) {
                    delay(ClickableDefaults.tapDelay)
                }
                val press = PressStart(longArg)
                val source = second as InteractionSink
                source.emit(press)
                // The press is stored only after it has been emitted.
                node.pressInteraction = press
            }
            else -> {
                val source = second as InteractionSink
                (first as Job).join()
                val press = PressStart(longArg)
                val release = PressRelease(press)
                source.emit(press)
                source.emit(release)
            }
        }
        // Every branch that finishes returns Unit, and variant 1 never finishes on its own.
        return Unit
    }
}
