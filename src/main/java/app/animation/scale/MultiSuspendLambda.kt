/*
 * Runs one of twelve suspend bodies chosen by lambdaId; ids outside 0 to 10 share the last one.
 * Each body casts moveState and speedState to the types it needs and makes at most one suspending
 * call, though body 8 may make several. Every body returns Unit except body 3, which returns the
 * call's value. create builds a new instance with the same id and arguments on a fresh completion,
 * and invoke runs that copy from label 0. A body sets label to 1 just before it suspends, so on
 * resume it skips setup and only finishes; bodies 9 and 10 also run cleanup then.
 */
package app.animation.scale

import app.ui.y3_2
import android.os.Looper
import androidx.room.util.performSuspending
import app.data.entity.TorriViaDamageLogEntity
import app.data.entity.PresetTaskEntity
import app.data.entity.TaskLogEntity
import app.db.ops.StatsUpdateCall
import app.db.query.InsertCall
import app.db.query.QueryHolderH
import app.db.query.QueryHolderK
import app.db.query.QueryHolderQ
import app.db.query.QueryHolderR
import app.db.query.QueryHolderSet
import app.prefs.CharacterRepository2
import app.remote.model.PresetTaskDTO
import app.remote.model.PushAllDataResponse
import app.sync.dao.SyncDaoKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import app.paging.a3_2
import app.paging.i2_2
import app.paging.p3_2
import app.paging.t2_2
import app.paging.u1_2
import app.paging.u2
import app.paging.v2

/**
 * One suspend lambda class serving several call sites; [lambdaId] selects the body.
 * Suspending calls complete this continuation directly, so a resume re-enters [invokeSuspend] with [label] 1.
 */
class MultiSuspendLambda : SuspendLambda, Function1<Continuation<Any?>, Any?> {

    /**
     * Position in the state machine: 0 before the body has run and 1 while it waits on its
     * suspending call. invokeSuspend throws IllegalStateException for any other value. create
     * never copies this field, so each copy starts at 0.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects the body in both create and invokeSuspend. create maps any id outside 0 to 10 to 11,
     * and invokeSuspend sends such ids to its last branch.
     */
    @JvmField
    val lambdaId: Int

    /**
     * First argument, cast differently in each body. It is mutable because body 8 overwrites it
     * with the request it is loading, which is the one value that must survive a suspension there.
     */
    @JvmField
    var moveState: Any? = null

    @JvmField
    val speedState: Any?

    constructor(lambdaId: Int, moveState: Any?, speedState: Any?, completion: Continuation<Any?>?) : super(1, completion) {
        this.lambdaId = lambdaId
        this.moveState = moveState
        this.speedState = speedState
    }

    constructor(accessor: a3_2, completion: Continuation<Any?>?) : super(1, completion) {
        this.lambdaId = 8
        this.speedState = accessor
    }

    /**
     * invoke goes through this every time, so the body runs on a new copy at label 0 and this
     * instance can be invoked again. Each branch casts the arguments to the types its body
     * expects, so a wrong type fails here with ClassCastException. The nullable casts let null
     * pass at this point, and the body decides whether it accepts it; body 3 does for speedState.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (this.lambdaId) {
            0 -> MultiSuspendLambda(0, moveState as DragAnchorState?, speedState as Function3<*, *, *, *>?, continuation)
            1 -> MultiSuspendLambda(1, moveState as CharacterRepository2?, speedState as PresetTaskDTO?, continuation)
            2 -> MultiSuspendLambda(2, moveState as QueryHolderH?, speedState as TorriViaDamageLogEntity?, continuation)
            3 -> MultiSuspendLambda(3, moveState as QueryHolderQ?, speedState as Long?, continuation)
            4 -> MultiSuspendLambda(4, moveState as QueryHolderSet?, speedState as PushAllDataResponse?, continuation)
            5 -> MultiSuspendLambda(5, moveState as QueryHolderK?, speedState as ArrayList<*>?, continuation)
            6 -> MultiSuspendLambda(6, moveState as QueryHolderR?, speedState as TaskLogEntity?, continuation)
            7 -> MultiSuspendLambda(7, moveState as p6.a_2?, speedState as o6.p1_2?, continuation)
            // Only speedState is carried over for id 8, so a request left in this instance's
            // moveState does not reach the copy.
            8 -> MultiSuspendLambda(speedState as a3_2, continuation)
            9 -> MultiSuspendLambda(9, moveState as s0.g_2?, speedState as u0.d_2?, continuation)
            10 -> MultiSuspendLambda(10, moveState as u0.c_2?, speedState as u0.b_2?, continuation)
            else -> MultiSuspendLambda(11, moveState as zf.j_2?, speedState as Ref.ObjectRef<*>?, continuation)
        } as Continuation<Unit>
    }

    override fun invoke(p1: Continuation<Any?>): Any? {
        return (create(p1) as MultiSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * In every body the label-0 branch checks the incoming result, prepares the call, sets label
     * and starts the call. The label-1 branch runs on resume; in most bodies it only rethrows a
     * failure carried in result before finishing.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (lambdaId) {
            // Body 0 runs restartOnChange with a StateSelector over the stored DragAnchorState and
            // a block built from the stored Function3 and that same state. The body ends when that
            // call completes.
            0 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val state = moveState as DragAnchorState
                    val selector = StateSelector(state, 3)
                    val block = a0.u_2(13, speedState as Function3<*, *, *, *>?, state, null)
                    this.label = 1
                    // The call is started with this object as its continuation. If it finishes
                    // without suspending, its value comes back here and the body falls through to
                    // return Unit.
                    if ((suspend { restartOnChange(selector, block) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Body 1 copies the stored PresetTaskDTO field by field into a PresetTaskEntity and
            // inserts it with an InsertCall run by performSuspending on the holder's database. The
            // holder comes from the repository's appDatabase.
            1 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val holder = (moveState as CharacterRepository2).appDatabase.queryHolderD()
                    val response = speedState as PresetTaskDTO
                    val entity = PresetTaskEntity(
                        response.id,
                        response.characterId,
                        response.timestamp,
                        response.title,
                        response.type,
                        response.amount
                    )
                    this.label = 1
                    if ((suspend { performSuspending(holder.database, false, true, InsertCall(8, holder, entity)) })
                            .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            2 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val holder = moveState as QueryHolderH
                    val entity = speedState as TorriViaDamageLogEntity
                    this.label = 1
                    if ((suspend { SyncDaoKt.insertTorriViaLog(holder, entity) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Body 3 returns the call's own value. On resume that is the value delivered in
            // result; otherwise it is the direct return of startCoroutineUninterceptedOrReturn,
            // which may be COROUTINE_SUSPENDED for the caller to pass on.
            3 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val holder = moveState as QueryHolderQ
                val database = holder.database
                // Only nullness matters here. A null speedState picks the StatsUpdateCall built
                // with 20, and any non-null value picks the one built with 19; the number itself
                // is never passed on. For example, 42L and 7L both take the 19 path.
                val characterId = speedState as Long?
                this.label = 1
                return if (characterId == null) {
                    (suspend { performSuspending(database, true, false, StatsUpdateCall(holder, 20)) })
                        .startCoroutineUninterceptedOrReturn(this)
                } else {
                    (suspend { performSuspending(database, true, false, StatsUpdateCall(holder, 19)) })
                        .startCoroutineUninterceptedOrReturn(this)
                }
            }

            4 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val tx = moveState as QueryHolderSet
                    val data = speedState as PushAllDataResponse
                    this.label = 1
                    if ((suspend { SyncDaoKt.syncUserKeyData(tx, data) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Body 5 forwards the list to SyncDaoKt.deleteRecordsByIds. The cast to
            // ArrayList<Long> checks only that speedState is an ArrayList, not the types of its
            // elements.
            5 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val tx = moveState as QueryHolderK
                    val ids = speedState as ArrayList<Long>
                    this.label = 1
                    if ((suspend { SyncDaoKt.deleteRecordsByIds(tx, ids) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            6 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val holder = moveState as QueryHolderR
                    val entity = speedState as TaskLogEntity
                    this.label = 1
                    if ((suspend { SyncDaoKt.insertTaskLog(holder, entity) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Body 7 stores pagingData.b into presenter.c and keeps the previous value. It then
            // collects pagingData.a with a collector built from presenter and pagingData, and it
            // finishes only when that collection ends.
            7 -> {
                val pagingData = speedState as o6.p1_2
                val presenter = moveState as p6.a_2
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val newReceiver: p3_2 = pagingData.b
                    val oldReceiver: p3_2 = presenter.c
                    presenter.c = newReceiver
                    // Replay requests recorded on the previous receiver before it was replaced.
                    if (oldReceiver is u1_2) {
                        // The two flags are checked independently, so an old u1_2 with both set
                        // leads to a() and then N() on the new value. An old value of any other
                        // type causes neither call.
                        if (oldReceiver.a) {
                            newReceiver.a()
                        }
                        if (oldReceiver.b) {
                            newReceiver.N()
                        }
                    }
                    val flow = pagingData.a
                    val collector = y3_2(11, presenter, pagingData)
                    this.label = 1
                    if ((suspend { flow.collect(collector) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Body 8 loads requests one at a time. Each Pair returned by
            // accessorState.k0(o6.p_2.f) supplies a request and a paging state for accessor.b.a,
            // and the outcome is passed back through k0. The next Pair is then fetched, and the
            // loop stops when k0 returns null.
            8 -> {
                val accessor = speedState as a3_2
                val accessorState = accessor.c
                val label = this.label
                var request: o6.f0_2
                var outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume the request that produced the delivered outcome is read back from
                    // moveState, because locals from the earlier pass are gone.
                    request = moveState as o6.f0_2
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // If nothing is pending on entry, the body returns Unit at once, without
                    // suspending or touching moveState.
                    val pending = accessorState.k0(o6.p_2.f) as Pair<*, *>? ?: return Unit
                    request = pending.first as o6.f0_2
                    val pagingState = pending.second as i2_2
                    val mediator = accessor.b
                    moveState = request
                    this.label = 1
                    outcome = (suspend { mediator.a(request, pagingState) }).startCoroutineUninterceptedOrReturn(this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Keep loading while further requests are pending.
                while (true) {
                    // An outcome of type u2 is passed to k0 wrapped as ce.b_2 with 6, and one of
                    // type t2_2 is wrapped with 7; both are paired with their request. An outcome
                    // of any other type is not passed back, but loading still continues.
                    val mediatorResult = outcome as v2
                    if (mediatorResult is u2) {
                        accessorState.k0(ce.b_2(6, request, mediatorResult))
                    } else if (mediatorResult is t2_2) {
                        accessorState.k0(ce.b_2(7, request, mediatorResult))
                    }
                    // For example, with two requests pending, the first outcome is passed back and
                    // the second Pair is fetched. Its request is stored in moveState and the call
                    // suspends. On resume the label-1 branch restores that request, this loop
                    // passes back its outcome, k0 returns null and the body ends.
                    val pending = accessorState.k0(o6.p_2.f) as Pair<*, *>? ?: break
                    request = pending.first as o6.f0_2
                    val pagingState = pending.second as i2_2
                    val mediator = accessor.b
                    val currentRequest = request
                    moveState = request
                    this.label = 1
                    outcome = (suspend { mediator.a(currentRequest, pagingState) }).startCoroutineUninterceptedOrReturn(this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Body 9 starts an action mode on toolbar.a with a callback built around a new s0.f_2
            // and waits on menuResult.a.receive(). It then tears the mode down, and any failure of
            // the wait is rethrown only after that teardown.
            9 -> {
                val toolbar = moveState as s0.g_2
                val dismissHandle = toolbar.e
                val view = toolbar.a
                val label = this.label
                // The block yields the wait's failure instead of throwing it, so the teardown
                // below runs on success and failure alike. The label check, the getOrThrow on
                // entry and the setup before the try all throw past the teardown.
                val failure: Throwable? = run {
                    if (label != 0) {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        try {
                            result.getOrThrow()
                            null
                        } catch (e: Throwable) {
                            e
                        }
                    } else {
                        result.getOrThrow()
                        val menuResult = s0.f_2()
                        val request = speedState as u0.d_2
                        var callback = s0.e_2(menuResult, s0.b_2(toolbar, request, 0), s0.b_2(toolbar, request, 1), view)
                        val transform = toolbar.b
                        if (transform != null) {
                            val transformed = transform.invoke(callback) as s0.e_2?
                            if (transformed != null) {
                                callback = transformed
                            }
                        }
                        // When the view has no handler, the right side of this test is null. In
                        // that case the mode is started directly only if the current thread also
                        // has no Looper, and it is posted otherwise.
                        val looper = Looper.myLooper()
                        val handler = view.handler
                        // The action mode must be started on the view's own thread.
                        if (looper != handler?.looper) {
                            // The posted Runnable is built once and cached in toolbar.i, which
                            // also lets the teardown remove it by reference.
                            var showAction = toolbar.i
                            if (showAction == null) {
                                showAction = androidx.fragment.app.e_2(toolbar, callback, menuResult, 5)
                                toolbar.i = showAction
                            }
                            view.post(showAction)
                        } else {
                            // A null mode ends the body here with Unit, skipping both the wait and
                            // the teardown below.
                            val mode = view.startActionMode(s0.l_2(callback), 1) ?: return Unit
                            toolbar.h = mode
                        }
                        try {
                            this.label = 1
                            if ((suspend { menuResult.a.receive() }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            null
                        } catch (e: Throwable) {
                            e
                        }
                    }
                }
                // Teardown calls dismissHandle.a() first. It then finishes the mode on the view's
                // thread, either directly or through a Runnable cached in toolbar.j.
                dismissHandle.a()
                val looper = Looper.myLooper()
                val handler = view.handler
                if (looper != handler?.looper) {
                    var hideAction = toolbar.j
                    if (hideAction == null) {
                        hideAction = androidx.lifecycle.k0_2(toolbar, 13)
                        toolbar.j = hideAction
                    }
                    view.post(hideAction)
                } else {
                    toolbar.h?.finish()
                }
                // removeCallbacks drops the show post if it has not run yet, so it cannot start a
                // mode after this teardown.
                val showAction = toolbar.i
                if (showAction != null) {
                    view.removeCallbacks(showAction)
                }
                toolbar.h = null
                if (failure != null) {
                    throw failure
                }
                return Unit
            }

            // Body 10 sets the state c of the stored u0.c_2 to the request while it waits on
            // request.b.receive(). It sets the state back to null after the wait completes or
            // fails, and any failure of the wait is rethrown after that reset.
            10 -> {
                val request = speedState as u0.b_2
                val activeState = (moveState as u0.c_2).c
                val label = this.label
                val failure: Throwable? = run {
                    if (label != 0) {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        try {
                            result.getOrThrow()
                            null
                        } catch (e: Throwable) {
                            e
                        }
                    } else {
                        result.getOrThrow()
                        try {
                            activeState.value = request
                            this.label = 1
                            if ((suspend { request.b.receive() }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            null
                        } catch (e: Throwable) {
                            e
                        }
                    }
                }
                activeState.value = null
                if (failure != null) {
                    throw failure
                }
                return Unit
            }

            else -> {
                // The last body emits lastValue.element to the stored collector and then clears
                // element to null. If the emit fails, getOrThrow throws before the clear, so
                // element keeps its value.
                val lastValue = speedState as Ref.ObjectRef<Any?>
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val collector = moveState as zf.j_2
                    val nullSymbol: bg.u_2 = ag.c_2.b
                    val value = lastValue.element
                    // The null placeholder is emitted as a real null.
                    val emitted = if (value === nullSymbol) null else value
                    this.label = 1
                    if ((suspend { collector.emit(emitted) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                lastValue.element = null
                return Unit
            }
        }
    }
}
