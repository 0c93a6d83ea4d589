/*
 * Runs five coroutine bodies inside one SuspendLambda, and kind chooses which one. It follows the
 * suspend state-machine pattern: label records where to resume, and receiver keeps the value
 * needed after resuming. invoke never runs this instance; it calls create for a fresh copy
 * carrying the same kind and the first argument as receiver, then drives that copy's invokeSuspend
 * with a Unit result. Kind 0 waits on frames while its scope stays active, kind 1 returns a
 * character with adjusted health, kinds 2 and 3 build a StateFlow from dependencies and pass a
 * composable on, and kind 4 emits null to a collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import androidx.compose.runtime.withFrameNanos
import app.di4.ModuleDispatcher
import app.flow2.MultiSiteSuspendLambda
import app.sync.worker.ConfigureSizeLambda
import app.sync.worker.PlaceholderGlanceWidget
import app.sync.worker.ScopeResolver
import app.sync.worker.SyncWorker
import app.widget4.StatusWidgetDependencies
import app.widget4.TaskListWidgetDependencies
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import org.koin.mp.KoinPlatformTools
import studio.melsaro.data.repository.local.message.CharacterMessage

class SuspendActionLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Holds the scope, character or collector that create captured. Kinds 2, 3 and 4 set it to
     * null before suspending, and kind 0 sets it back to the scope before each wait.
     */
    var receiver: Any? = null
    /**
     * Any value other than 0 to 3 takes the kind 4 path in create, invoke and invokeSuspend.
     */
    val kind: Int
    // Resume label; for kind 1 it holds the health change instead.
    var label: Int = 0

    constructor(arity: Int, completion: Continuation<Any?>?, kind: Int) : super(arity, completion) {
        this.kind = kind
    }

    /**
     * Arity is fixed at 2 here, and create reads label so that each new kind 1 copy keeps the same
     * delta.
     */
    constructor(healthDelta: Int, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 1
        this.label = healthDelta
    }

    /**
     * Each call returns a new instance, so repeated invokes never share label or receiver
     * progress.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> {
                SuspendActionLambda(2, completion as Continuation<Any?>?, 0).also { it.receiver = value }
            }
            1 -> {
                SuspendActionLambda(label, completion as Continuation<Any?>?).also { it.receiver = value }
            }
            2 -> {
                SuspendActionLambda(2, completion as Continuation<Any?>?, 2).also { it.receiver = value }
            }
            3 -> {
                SuspendActionLambda(2, completion as Continuation<Any?>?, 3).also { it.receiver = value }
            }
            else -> {
                SuspendActionLambda(2, completion as Continuation<Any?>?, 4).also { it.receiver = value }
            }
        }
    }

    /**
     * Casts p1 to the receiver type its kind expects and starts the copy on the calling thread.
     * The caller gets either the body's result or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SuspendActionLambda).invokeSuspend(Result.success(Unit))
            1 -> (create(p1 as CharacterMessage, p2 as Continuation<*>) as SuspendActionLambda).invokeSuspend(Result.success(Unit))
            2 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as SuspendActionLambda).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            3 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as SuspendActionLambda).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> (create(p1 as FlowCollector<*>, p2 as Continuation<*>) as SuspendActionLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val scope: CoroutineScope
                // Label 0 is the first entry and label 1 is a resume after withFrameNanos. Any
                // other label means resume reached an instance that invoke never started.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = receiver as CoroutineScope
                    // Rethrows any exception the awaited frame call completed with, which leaves
                    // the loop.
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    scope = receiver as CoroutineScope
                }
                // isActive is checked before every wait, so once the scope is cancelled the loop
                // ends with Unit. Setting receiver and label before the call lets a later resume
                // pick up at label 1 with the same scope.
                while (scope.coroutineContext.isActive) {
                    val onFrame = ModuleDispatcher(14)
                    receiver = scope
                    label = 1
                    // If the frame call completes without suspending, the loop goes on within this
                    // same invocation.
                    if (callSuspend { withFrameNanos(onFrame) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            1 -> {
                val character = receiver as CharacterMessage
                result.getOrThrow()
                // The delta is added and the result clamped. For example, with maxHealth 100,
                // health 90 and delta 25 give 100, and health 10 and delta -30 give 0. A negative
                // maxHealth leaves the range empty, and coerceIn then throws.
                return character.copy(
                    health = (character.health + this.label).coerceIn(0..character.maxHealth)
                )
            }
            2 -> {
                val scope = receiver as CoroutineScope?
                val stateValue: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.getOrThrow()
                        throw KotlinNothingValueException()
                    }
                    stateValue = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val widget = PlaceholderGlanceWidget.instance
                    // The lazy's value is read straight away, so the dependencies resolve during
                    // this first entry.
                    val statusWidgetInfo = lazy(
                        KoinPlatformTools.defaultLazyMode(),
                        ScopeResolver(widget, 1)
                    ).value as StatusWidgetDependencies

                    val characterMessageFlow = zf.e1_2.B(
                        statusWidgetInfo.getCharacterIdFlowUseCase.repository.characterIdFlow,
                        MultiSiteSuspendLambda(null, statusWidgetInfo, 16)
                    )
                    // The scope is no longer needed after stateIn, so it is dropped before
                    // suspending. Label 1 makes the resume take the StateFlow from result.
                    receiver = null
                    label = 1
                    stateValue = callSuspend { characterMessageFlow.stateIn(scope!!) }
                    if (stateValue === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val currentState = stateValue as StateFlow<*>

                val lamb = ConfigureSizeLambda(currentState, 0)
                val composable = m1.c_2(lamb, 690780003, true)
                receiver = null
                label = 2
                // This continuation goes to z9.a_2.D, and COROUTINE_SUSPENDED is returned whatever
                // D does, so from here only a resume from D moves the state machine on.
                z9.a_2.D(composable, this)
                return COROUTINE_SUSPENDED
            }
            // Same steps as kind 2, but with SyncWorker.instance, ScopeResolver case 2,
            // TaskListWidgetDependencies, MultiSiteSuspendLambda case 17, ConfigureSizeLambda case
            // 1 and its own number for m1.c_2.
            3 -> {
                val scope = receiver as CoroutineScope?
                val stateValue: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.getOrThrow()
                        throw KotlinNothingValueException()
                    }
                    stateValue = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val widget = SyncWorker.instance
                    val syncWorkerInfo = lazy(
                        KoinPlatformTools.defaultLazyMode(),
                        ScopeResolver(widget, 2)
                    ).value as TaskListWidgetDependencies

                    val characterMessageFlow = zf.e1_2.B(
                        syncWorkerInfo.getCharacterIdFlowUseCase.repository.characterIdFlow,
                        MultiSiteSuspendLambda(null, syncWorkerInfo, 17)
                    )
                    receiver = null
                    label = 1
                    stateValue = callSuspend { characterMessageFlow.stateIn(scope!!) }
                    if (stateValue === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val currentState = stateValue as StateFlow<*>

                val lamb = ConfigureSizeLambda(currentState, 1)
                val composable = m1.c_2(lamb, -457370749, true)
                receiver = null
                label = 2
                z9.a_2.D(composable, this)
                return COROUTINE_SUSPENDED
            }
            else -> {
                // Emits one null and finishes with Unit. Label 1 marks the resume after a
                // suspended emit.
                val collector = receiver as FlowCollector<Any?>?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Clearing receiver first means the collector is not kept here while emit is
                    // suspended.
                    receiver = null
                    label = 1
                    if (callSuspend { collector!!.emit(null) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }

    // Starts a suspending call that resumes this lambda when it completes.
    private fun callSuspend(block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(this)
}
