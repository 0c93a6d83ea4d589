// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.viewModelScope
import androidx.room.util.DBUtil
import app.backhandler.BackHandlerInstance
import app.core.CharacterEditor
import app.core.ItemRepository
import app.core.UiEventBus
import app.data.entity.CharacterEntity
import app.data.entity.ItemEntity
import app.flow.ChannelSource
import app.flow.OperatorSource
import app.focus.FocusStatus
import app.lists.ListScrollState
import app.model.ConfirmDialog
import app.model.LevelEvent
import app.model.SnackBar
import app.model.SnackBarData
import app.model.StatEvent
import app.model.StatisticsPeriod
import app.model.TextMessage
import app.model.ToastMessage
import app.naming.NameInputViewModel
import app.screens.main.ListValueReader
import app.screens.main.MainPagerCollector
import app.screens.main.MainScreenState
import app.screens.main.MainScrollCollector
import app.screens.main.PagerValueReader
import app.screens.overview.OverviewScreenState
import app.screens.overview.OverviewScrollCollector
import app.screens.overview.ScrollValueReader
import app.screens.pager.PagerController
import app.share.CapturedBitmapTask
import app.share.ShareViewModel
import app.snapshot.BitmapCapturer
import app.snapshot.BitmapRequest
import app.time.DateRanges
import app.ui.statistics.StatisticsViewModel
import app.widget.CompletionMarker
import app.widget.QueryTask
import app.widget.SheetController
import app.widget.SliderDragState
import app.widget.TooltipController
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

/**
 * Suspend lambda shared by several call sites; [caseId] selects which body runs.
 */
class CoroutineTask(
    val caseId: Int,
    var first: Any?,
    val second: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?>
{
    /**
     * Tracks progress through invokeSuspend: 0 means the body has not started and 1 means it has
     * been started. Any other value makes a resume throw.
     */
    var label: Int = 0

    /**
     * Builds a case 0 task that stores the drag state in first and the action in second.
     */
    constructor(dragState: DragState, action: DragAction, completion: Continuation<Any?>?) : this(0, dragState, action, completion)

    /**
     * Builds a case 6 task, which has the same storage layout as case 0 but takes a slider state.
     */
    constructor(sliderState: SliderDragState, action: DragAction, completion: Continuation<Any?>?) : this(6, sliderState, action, completion)

    /**
     * Leaves first null for bodies whose first value arrives later. In create, cases 1, 2, 7, 8,
     * 10, 21 and 22 set it from the invocation argument, and case 12 never reads it.
     */
    constructor(second: Any?, completion: Continuation<Any?>?, caseId: Int) : this(caseId, null, second, completion)

    /**
     * Returns a fresh copy for each invocation, so the receiving instance acts only as a template
     * and is never run itself.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    {
        val continuation=completion as Continuation<Any?>
        // Picks how the copy gets its values. For example, caseId 7 invoked with a producer scope
        // gives a copy whose first is that scope and whose second is the template's source.
        val task=when(caseId)
        {
            0->CoroutineTask(first as DragState, second as DragAction, continuation)
            // These bodies receive the invocation argument as their first value
            1, 2, 7, 8, 10, 21, 22->CoroutineTask(second, continuation, caseId).also { it.first=value }
            6->CoroutineTask(first as SliderDragState, second as DragAction, continuation)
            // Drops both the invocation value and first, because the case 12 body uses only the
            // back handler in second.
            12->CoroutineTask(second, continuation, 12)
            in 3..28->CoroutineTask(caseId, first, second, continuation)
            else->CoroutineTask(29, first, second, continuation)
        }
        // The created task is returned as a continuation so the caller can start it.
        return task as Continuation<Unit>
    }

    /**
     * The first argument becomes the value passed to create, and the second must be the caller's
     * continuation. The fresh copy is then started with a successful Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        return (create(p1, p2 as Continuation<*>) as CoroutineTask).invokeSuspend(Result.success(Unit))
    }

    /**
     * Works as a two-state machine. The first call starts runCase, and a later resume only hands
     * back the body's outcome.
     */
    override fun invokeSuspend(result: Result<Any?>): Any?
    {
        when(label)
        {
            0->
            {
                // Rethrows a failure if the task was resumed with one before it began.
                result.getOrThrow()
                // The label is set before starting, so that a resume carrying the body's result
                // lands in branch 1 instead of starting the body again.
                label=1
                // Wrapping runCase in a suspend lambda gives it a coroutine whose completion is
                // this task.
                val body: suspend () -> Any? = { runCase() }
                // Resumes this task with the body's result once it finishes
                return body.startCoroutineUninterceptedOrReturn(this)
            }
            1->
            {
                // Returns the body's value, or throws the failure it ended with.
                return result.getOrThrow()
            }
            else->
            {
                // Reached for any label other than 0 or 1.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }

    /**
     * Casts first and second to the types each case expects. A task built with the wrong value
     * types fails here with a ClassCastException.
     */
    private suspend fun runCase(): Any?
    {
        when(caseId)
        {
            0->
            {
                val dragState=first as DragState
                // Runs the drag action through the state's mutex at user-input priority, with the
                // drag scope as the receiver.
                dragState.mutex.mutateWith(dragState.dragScope, MutatePriority.UserInput, second as DragAction)
                return Unit
            }
            1->
            {
                // Keeps a busy job running until the next value arrives
                val job=(first as CoroutineScope).launch(block = KeepBusyTask(2, null, 0))
                try
                {
                    // Suspends until one value is received and returns it. The finally block
                    // cancels the job whether the receive returns, fails or is cancelled.
                    return (second as Channel<*>).receive()
                }
                finally
                {
                    job.cancel()
                }
            }
            2->
            {
                val scroller=second as MouseWheelScroller
                val scope=first as CoroutineScope
                try
                {
                    // Handles one wheel delta per pass until the scope is no longer active.
                    while(scope.coroutineContext.isActive)
                    {
                        val delta=scroller.channel.receive()
                        // Both pixel values are recomputed from the current density on each pass,
                        // so a density change applies from the next delta.
                        val threshold=with(scroller.density) { MouseWheelDefaults.animationThreshold.toPx() }
                        val speed=with(scroller.density) { MouseWheelDefaults.animationSpeed.toPx() }
                        MouseWheelScroller.dispatchScroll(scroller, scroller.scrollLogic, delta, threshold, speed)
                    }
                }
                finally
                {
                    // Clearing receiveJob in finally resets it however the loop ends, including by
                    // cancellation.
                    scroller.receiveJob=null
                }
                return Unit
            }
            3->
            {
                (first as ScrollLogic).scroll(MutatePriority.UserInput, second as suspend Any?.() -> Unit)
                return Unit
            }
            4->
            {
                val request=first as FlingRequest
                // The reverse flag flips the sign. For example, velocity 300 with reverse set
                // reaches onScrollStopped as -300.
                val direction=if(request.reverse) -1.0f else 1.0f
                (second as ScrollNode).scrollLogic.onScrollStopped(request.velocity * direction, false)
                return Unit
            }
            5->
            {
                (first as Job).join()
                (second as PendingScroll).finish()
                return Unit
            }
            6->
            {
                val sliderState=first as SliderDragState
                val dragging=sliderState.isDragging
                // The dragging flag is true only while the slider action runs under the mutex.
                dragging.value=true
                sliderState.mutex.mutateWith(sliderState.dragScope, MutatePriority.UserInput, second as DragAction)
                dragging.value=false
                return Unit
            }
            7->
            {
                (second as ChannelSource).collectTo(first as ProducerScope<Any?>)
                return Unit
            }
            8->
            {
                (second as OperatorSource).collectInto(first as FlowCollector<Any?>)
                return Unit
            }
            9->
            {
                (first as Flow<Any?>).collect(second as FlowCollector<Any?>)
                return Unit
            }
            10->
            {
                (second as FlowCollector<Any?>).emit(first)
                return Unit
            }
            11->
            {
                val focus=first as FocusStatus
                val tooltip=second as TooltipController
                // A focused field shows the tooltip at PreventUserInput priority.
                if(focus.isFocused())
                {
                    tooltip.show(MutatePriority.PreventUserInput)
                }
                // Dismisses the tooltip only when it is visible and focus is absent when this
                // check runs.
                if(tooltip.isVisible() && !focus.isFocused())
                {
                    tooltip.dismiss()
                }
                return Unit
            }
            12->
            {
                val backInstance=second as BackHandlerInstance
                // A disabled handler returns at once, leaving the channel untouched.
                if(!backInstance.isEnabled())
                {
                    return Unit
                }
                // This flag is shared with the onCompletion action of the progress flow and is
                // read after onBack returns.
                val completed=Ref.BooleanRef()
                val onBack=backInstance.onBack
                // The channel must be non-null here, otherwise this line throws. The flow consumes
                // the channel, so it can be collected only once.
                val progress=backInstance.channel!!.consumeAsFlow().onCompletion(CompletionMarker(completed, null, 1))
                onBack(progress)
                // A false flag means onBack returned without the progress flow completing, and
                // that is reported as an error.
                if(!completed.element)
                {
                    throw IllegalStateException("You must collect the progress flow")
                }
                return Unit
            }
            13->
            {
                // The flow emits whenever the scroll state values read by the reader change.
                // collectLatest cancels the previous handling when a newer value arrives.
                val values=snapshotFlow(ScrollValueReader(first as ScrollState, 0))
                values.collectLatest(OverviewScrollCollector(second as OverviewScreenState, null, 0))
                return Unit
            }
            14->
            {
                (first as UiEventBus).events.emit(second as ToastMessage)
                return Unit
            }
            15->
            {
                (first as UiEventBus).dialogs.emit(second as ConfirmDialog)
                return Unit
            }
            16->
            {
                (first as UiEventBus).events.emit(second as ToastMessage)
                return Unit
            }
            17->
            {
                (first as UiEventBus).events.emit(second as LevelEvent)
                return Unit
            }
            18->
            {
                (first as UiEventBus).events.emit(second as StatEvent)
                return Unit
            }
            19->
            {
                val snackBars=(first as UiEventBus).snackBars
                // Wraps the data in a SnackBar before emitting it on the snackBars stream.
                snackBars.emit(SnackBar(second as SnackBarData))
                return Unit
            }
            20->
            {
                val messages=(first as UiEventBus).messages
                // Sends the string as a text message with a null first argument.
                messages.emit(TextMessage(null, second as String))
                return Unit
            }
            21->
            {
                val character=first as CharacterEntity
                // Returns whatever the update use case yields for this character.
                return (second as CharacterEditor).updateCharacter.execute(character)
            }
            22->
            {
                val repository=second as ItemRepository
                val key=first as String
                val dao=repository.dataSource.database.itemDao()
                // Runs the key lookup through Room's suspending helper as a read-only call outside
                // a transaction. A null result means no item matched, and the method then returns
                // null instead of a mapped value.
                val entity=DBUtil.performSuspending(dao.database, true, false, QueryTask(23, key, dao)) as ItemEntity?
                return if(entity!=null) repository.mapper.map(entity) else null
            }
            23->
            {
                val viewModel=first as NameInputViewModel
                // If the precondition fails, validation is skipped and the stored validity stays
                // unchanged.
                if(!viewModel.precondition.check())
                {
                    return Unit
                }
                val isValid=viewModel.nameValidator.isValid(second as String)
                viewModel.validityStore.update(isValid)
                return Unit
            }
            24->
            {
                val capturer=first as BitmapCapturer
                val deferred=CompletableDeferred<ImageBitmap>()
                // trySend queues the request without suspending, and the await below then waits
                // for the capturer to complete the deferred.
                capturer.requests.trySend(BitmapRequest(deferred))
                val bitmap:ImageBitmap?=try
                {
                    deferred.await()
                }
                catch(e:CancellationException)
                {
                    // Rethrowing cancellation makes a cancelled task stop here instead of going on
                    // with a null bitmap.
                    throw e
                }
                catch(e:Exception)
                {
                    // Any other failure is printed and turned into a null bitmap, so the share
                    // view model still receives a result.
                    e.printStackTrace()
                    null
                }
                val viewModel=second as ShareViewModel
                // The follow-up runs in the view model's scope, so it is not a child of this task.
                viewModel.viewModelScope.launch(block = CapturedBitmapTask(bitmap, viewModel, null, 1))
                return Unit
            }
            25->
            {
                val period=first as StatisticsPeriod
                val viewModel=second as StatisticsViewModel
                // Choosing the period that is already shown changes nothing.
                if(period==viewModel.state.value.period)
                {
                    return Unit
                }
                val firstDayOfWeek=viewModel.firstDayOfWeekReader.read()
                // Ordinal 0 gives the current week, starting on the configured first day in the
                // system time zone, and ordinal 1 gives the current month. Ordinals 2 and 3 both
                // give the current year.
                val range=when(period.ordinal)
                {
                    0->DateRanges.weekRange(DateRanges.today(), firstDayOfWeek, TimeZone.currentSystemDefault())
                    1->DateRanges.monthRange(DateRanges.today())
                    2, 3->DateRanges.yearRange(DateRanges.today())
                    else->throw NoWhenBranchMatchedException()
                }
                val state=viewModel.state
                // Range and period are replaced in one copy, so observers never see a new period
                // with an old range.
                state.value=state.value.copy(range = range, period = period)
                return Unit
            }
            26->
            {
                // The pager's values are collected latest-first into the main screen state, with
                // each new value cancelling the handling of the previous one.
                val values=snapshotFlow(PagerValueReader(first as PagerController, 0))
                values.collectLatest(MainPagerCollector(second as MainScreenState, null, 0))
                return Unit
            }
            27->
            {
                (second as MutableState<Any?>).value=null
                (first as SheetController).hide()
                return Unit
            }
            28->
            {
                // Uses the same scroll reader as case 13, but with variant 1 and the main screen's
                // collector.
                val values=snapshotFlow(ScrollValueReader(first as ScrollState, 1))
                values.collectLatest(MainScrollCollector(second as MainScreenState, null, 0))
                return Unit
            }
            else->
            {
                // Reached for caseId 29 and above, since create maps any unknown caseId to 29. It
                // collects list scroll values with variant 1 of the main scroll collector.
                val values=snapshotFlow(ListValueReader(first as ListScrollState, 0))
                values.collectLatest(MainScrollCollector(second as MainScreenState, null, 1))
                return Unit
            }
        }
    }
}
