/*
 * Adapts one flow collector class to many unrelated jobs, choosing the behaviour on each emit by
 * the integer kind. The three untyped values receiver, action and collector are cast to whatever
 * that kind needs. They hold the downstream collector, callbacks, Compose state, scopes or shared
 * Ref cells. Several kinds keep state between emits in a Ref cell passed in from outside, so one
 * instance's behaviour depends on every value it has already received. The secondary constructors
 * put the arguments into the slots and kind that the matching branch reads.
 */
package app.flow

import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.account.TaskCalendarUseCase
import app.account.TaskHistoryUseCase
import app.collect.CollectLatestCancellation
import app.composeui.TaskDestination
import app.composeui.TaskDetailDestination
import app.composeui.TaskEditDestination
import app.composeui.TaskMenuDestination
import app.coroutines.ReadOnlyFlowView
import app.coroutines.emitAbort
import app.coroutines.threadContextElements
import app.db.BadgeEntity
import app.data.entity.OwnedBadgeEntity
import app.gesture.DragTracker
import app.model.Badge
import app.model.CompleteTaskInfoForDay
import app.model.DayOfWeek
import app.model.DaysPerMonth
import app.model.DaysPerWeek
import app.model.EveryDay
import app.model.OwnedBadge
import app.model.SpecificDays
import app.model.Task
import app.model.TaskIdAndFrequency
import app.model.TaskStatus
import app.model.YearAndMonth
import app.paging.NULL
import app.session.TaskProgressDependencies
import app.summary.TaskSummary
import app.taskdetail.TaskDetailLoader
import app.usecase.GetOwnedBadgesUseCase
import app.util.dayOfWeekIn
import app.melsaro.util.DateUtils
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import studio.galvelio.melsaro.R

// Flow collector whose behaviour is selected by [kind]; the three values hold what that behaviour needs.
class SwitchingFlowCollector(
    @JvmField val receiver: Any?,
    @JvmField val action: Any?,
    @JvmField val collector: Any?,
    @JvmField val kind: Int
) : FlowCollector<Any?> {

    /**
     * Sets up drop-while (kind 12); the predicate goes into collector, the branch read for it.
     */
    constructor(
        matched: Ref.BooleanRef,
        downstream: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean
    ) : this(matched, downstream, predicate, 12)

    /**
     * Sets up the take-two branch (kind 13); the marker and downstream swap slots so that the
     * marker sits in action for emitAbort.
     */
    constructor(
        consumed: Ref.IntRef,
        downstream: FlowCollector<Any?>,
        ownershipMarker: Any?
    ) : this(consumed, ownershipMarker, downstream, 13)

    /**
     * Sets up running reduce (kind 8); the accumulator cell should start at NULL so the first
     * value is taken as it is.
     */
    constructor(
        accumulator: Ref.ObjectRef<Any?>,
        operation: suspend (Any?, Any?) -> Any?,
        downstream: FlowCollector<Any?>
    ) : this(accumulator, operation, downstream, 8)

    /**
     * Sets up kind 0 by capturing the context and its thread context elements, and by wrapping
     * downstream.emit as a plain suspend lambda.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        emitContext: CoroutineContext
    ) : this(emitContext, threadContextElements(emitContext), emitInto(downstream), 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Every branch casts its slots unchecked, so a kind paired with the wrong argument types
        // fails with ClassCastException at the first cast.
        when (kind) {
            // Emits into the downstream collector inside the captured context without dispatching.
            0 -> withContextUndispatched(
                receiver as CoroutineContext,
                value,
                action,
                collector as suspend (Any?) -> Unit
            )

            // Cancels the previous job and starts a new one for the latest value.
            1 -> {
                val previousJob = receiver as Ref.ObjectRef<Job?>
                // The previous job lives in a shared cell, so the latest launch is cancelled when
                // the next value arrives.
                val job = previousJob.element
                if (job != null) {
                    job.cancel(CollectLatestCancellation())
                    // Joining waits until the cancelled block has finished, so two blocks never
                    // run at the same time.
                    job.join()
                }
                val scope = action as CoroutineScope
                val block = collector as suspend (Any?) -> Unit
                // UNDISPATCHED runs the block at once on the emitting thread up to its first
                // suspension.
                previousJob.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    block(value)
                }
            }

            2 -> {
                // Records are grouped by the year and month of their date. A month in the
                // requested set with no records gets an empty list. Records from months outside
                // the set are dropped, and the output follows the set's iteration order.
                val tasksByMonth = (value as List<CompleteTaskInfoForDay>).groupBy {
                    YearAndMonth(it.record.date.year, it.record.date.monthValue)
                }
                val months = (action as Set<YearAndMonth>).map { month ->
                    (collector as TaskCalendarUseCase).calendarBuilder.build(
                        tasksByMonth[month] ?: emptyList(),
                        month.year,
                        month.month
                    )
                }
                (receiver as FlowCollector<Any?>).emit(months.toImmutableList())
            }

            3 -> {
                // Same grouping as kind 2, but the months come from an ArrayList, so output order
                // and duplicates follow that list.
                val tasksByMonth = (value as List<CompleteTaskInfoForDay>).groupBy {
                    YearAndMonth(it.record.date.year, it.record.date.monthValue)
                }
                val months = (action as ArrayList<YearAndMonth>).map { month ->
                    (collector as TaskHistoryUseCase).calendarBuilder.build(
                        tasksByMonth[month] ?: emptyList(),
                        month.year,
                        month.month
                    )
                }
                (receiver as FlowCollector<Any?>).emit(months.toImmutableList())
            }

            4 -> {
                // With duplicate badge ids, associateBy keeps the last entity.
                val badgesById = (value as List<BadgeEntity>).associateBy { it.id }
                val ownedBadges = (action as List<OwnedBadgeEntity>).map { owned ->
                    val entity = badgesById[owned.badgeId]
                    val badge = if (entity != null) {
                        (collector as GetOwnedBadgesUseCase).badgeMapper.toBadge(entity)
                    } else {
                        // An owned badge whose id has no entity is still emitted, as Badge.Unknown
                        // rather than being skipped.
                        Badge.Unknown
                    }
                    OwnedBadge(
                        owned.id,
                        owned.acquiredAt.toLocalDateTime(TimeZone.currentSystemDefault()).date,
                        badge,
                        owned.label
                    )
                }
                (receiver as FlowCollector<Any?>).emit(ownedBadges)
            }

            // Predictive back progress, only tracked while there is more than one entry.
            5 -> {
                val event = value as BackEventCompat
                // With a single entry the event is ignored and both states keep their values.
                if ((receiver as MutableState<List<*>>).value.size > 1) {
                    (action as MutableState<Boolean>).value = true
                    (collector as MutableFloatState).floatValue = event.progress
                }
            }

            6 -> {
                // Each destination type writes to a different slot. A detail is stored in state,
                // an edit passes its id to the receiver callback, and a menu passes id and option
                // to the action callback.
                when (val destination = value as TaskDestination) {
                    is TaskDetailDestination -> {
                        (collector as MutableState<TaskDetailDestination?>).value = destination
                    }

                    is TaskEditDestination -> {
                        (receiver as (Any?) -> Any?).invoke(destination.taskId)
                    }

                    is TaskMenuDestination -> {
                        (action as (Any?, Any?) -> Any?).invoke(destination.taskId, destination.option)
                    }
                }
            }

            // Keeps the normal tasks that are still due on the given date.
            7 -> {
                val countCheckIns = (collector as TaskProgressDependencies).countCheckIns
                val date = action as LocalDate
                val downstream = receiver as FlowCollector<Any?>
                // Tasks whose status is not Normal are dropped before any frequency check.
                val normalTasks = (value as List<TaskIdAndFrequency>).filter { it.status == TaskStatus.Normal }
                val dueTasks = ArrayList<TaskIdAndFrequency>()
                for (task in normalTasks) {
                    // Count-based frequencies stay due while check-ins in the period are below the
                    // target. For example, DaysPerWeek with times 3 and 2 check-ins in the week,
                    // which starts on Sunday, is due, but with 3 check-ins it is not.
                    val isDue = when (val frequency = task.frequency) {
                        is EveryDay -> true
                        is SpecificDays -> frequency.days.contains(
                            date.dayOfWeekIn(TimeZone.currentSystemDefault())
                        )
                        is DaysPerMonth -> countCheckIns(task.taskId, DateUtils.monthRangeOf(date)) < frequency.times
                        is DaysPerWeek -> countCheckIns(
                            task.taskId,
                            DateUtils.weekRangeOf(date, DayOfWeek.Sunday, TimeZone.currentSystemDefault())
                        ) < frequency.times
                    }
                    if (isDue) {
                        dueTasks.add(task)
                    }
                }
                // A new list is emitted for every upstream value, including an empty one when
                // nothing is due.
                downstream.emit(dueTasks)
            }

            // Running reduce: the first value starts the accumulator.
            8 -> {
                val accumulator = receiver as Ref.ObjectRef<Any?>
                val current = accumulator.element
                // Adding the values 1, 2 and 3 emits 1, 3 and 6; the sentinel check makes the
                // first value the start.
                accumulator.element = if (current !== NULL) {
                    (action as suspend (Any?, Any?) -> Any?).invoke(current, value)
                } else {
                    value
                }
                (collector as FlowCollector<Any?>).emit(accumulator.element)
            }

            // Scan from the initial accumulator.
            9 -> {
                val accumulator = receiver as Ref.ObjectRef<Any?>
                // Unlike kind 8, the cell already holds an initial value that is never emitted
                // itself. Starting at 10 and adding 1 and then 2 emits 11 and 13.
                accumulator.element = (action as suspend (Any?, Any?) -> Any?).invoke(accumulator.element, value)
                (collector as FlowCollector<Any?>).emit(accumulator.element)
            }

            10 -> {
                // The predicate is read from state on each emit, so the latest lambda set there is
                // always used.
                val tracker = action as DragTracker
                (receiver as MutableState<Boolean>).value = if (value as Boolean) {
                    (collector as MutableState<(Any?, Any?) -> Boolean>).value
                        .invoke(tracker.state.currentOffset(), tracker.target.value)
                } else {
                    // A false value clears the flag without calling the predicate.
                    false
                }
            }

            11 -> {
                val taskId = collector as UUID
                val loader = action as TaskDetailLoader
                val task = value as Task
                // The check-in count for the period uses the task's own id, while the totals and
                // the streak below use the captured taskId.
                val checkInCount = loader.checkInCounter.count(task.id, task.startDate, task.frequency)
                val name = task.name
                val description = task.description
                // Falls back to the running icon both when the task has no icon name and when the
                // lookup returns null.
                val iconRes = task.iconName?.let { loader.icons.find(it) } ?: R.drawable.running
                val totalCheckIns = loader.checkInRepository.dao.countByTaskId(taskId)
                val streak = loader.streakCalculator.calculate(taskId)
                (receiver as FlowCollector<Any?>).emit(
                    TaskSummary(iconRes, checkInCount, streak.toLong(), totalCheckIns, name, description)
                )
            }

            // Drops values while the predicate holds, then passes everything through.
            12 -> {
                val matched = receiver as Ref.BooleanRef
                val downstream = action as FlowCollector<Any?>
                // Once the flag is set, every later value passes through without the predicate
                // being called again.
                if (matched.element) {
                    downstream.emit(value)
                    return
                }
                // With the predicate "less than 3", the values 1, 2, 5 and 1 emit only 5 and 1.
                if (!(collector as suspend (Any?) -> Boolean).invoke(value)) {
                    matched.element = true
                    downstream.emit(value)
                }
            }

            // Takes the first two values, then aborts the upstream flow.
            13 -> {
                val consumed = receiver as Ref.IntRef
                val downstream = collector as FlowCollector<Any?>
                // With the counter at 0, the first value makes it 1 and is emitted directly. The
                // second makes it 2 and goes to emitAbort with the marker.
                if (++consumed.element < 2) {
                    downstream.emit(value)
                } else {
                    emitAbort(downstream, value, action)
                }
            }

            // Shares the upstream as a state flow, completing the deferred on the first value.
            else -> {
                val state = receiver as Ref.ObjectRef<MutableStateFlow<Any?>?>
                val current = state.element
                if (current != null) {
                    // Later values only update the existing flow; as a MutableStateFlow, it does
                    // not notify collectors for a value equal to the current one.
                    current.value = value
                } else {
                    val flow = MutableStateFlow(value)
                    // Requires a Job in the scope's context.
                    (action as CoroutineScope).coroutineContext.job
                    (collector as CompletableDeferred<Any?>).complete(ReadOnlyFlowView(flow))
                    // The flow is stored after the deferred completes, so every value after the
                    // first takes the update path.
                    state.element = flow
                }
            }
        }
    }

    private companion object {
        /**
         * Turns a collector into the suspend lambda form that kind 0 calls.
         */
        fun emitInto(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
    }
}
