/*
 * Packs many unrelated coroutine bodies into one suspend lambda class: kind picks the body, and
 * the fields scope, result, data and extra hold its captured values plus any locals that must
 * survive a suspension. A caller reaches a body through invoke, which calls create to build a
 * fresh instance with label 0 and the invoke argument stored in one of the fields, then starts it
 * with invokeSuspend. The bodies are hand-written state machines that set label before their
 * suspending calls and, on resumption, branch on label to continue after that call. They cover
 * Glance widget sessions and broadcasts, WorkManager foreground and constraint work, flow
 * combining and sharing, animations, and the buy flow of the customization screen.
 */
package app.ui

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.ScrollCaptureSession
import androidx.glance.appwidget.GlanceRemoteViewsService
import androidx.work.impl.workers.ConstraintTrackingWorker
import callbacks.ViewModelCallback
import customization.CustomizationItem
import customization.CustomizationUiState
import customization.CustomizationViewModel
import feature.FeatureViewModel
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import message.MessageController
import message.ShowMessageTask
import model.CharacterCustomization
import app.model.ConfirmDialog
import model.DialogCallback
import model.FirstSlotItem
import model.SecondSlotItem
import model.ThirdSlotItem
import repository.CustomizationRepository
import resources.ResourceStringProvider
import resources.StringProvider
import screen.ScreenViewModel
import studio.galvelio.melsaro.R

/**
 * Suspend lambda shared by several coroutine bodies; [kind] selects the body that runs.
 */
class SuspendWorkLambda(
    @JvmField val kind: Int,
    @JvmField var data: Any?,
    @JvmField val extra: Any?,
    completion: jc.c_2?,
) : lc.i_2(2, completion), vc.p_2 {

    /**
     * Resume point of the state machine: 0 on the first run, then the number a body stores just
     * before a suspending call. A value that a body does not expect makes it throw
     * IllegalStateException.
     */
    @JvmField var label = 0
    /**
     * Per-kind slot: for some kinds it holds a captured argument such as a block, a flow or a
     * context, and for others a local saved across a suspension; several bodies null it before
     * their last suspension.
     */
    @JvmField var result: Any? = null
    /**
     * Per-kind slot that create usually fills with the invoke argument, such as a coroutine scope,
     * a producer or a pointer scope; bodies also reuse it to keep a lock, session or iterator
     * across a suspension.
     */
    @JvmField var scope: Any? = null

    /**
     * Fills all four slots: scope takes first, result takes second, data third and extra fourth.
     * create uses it for kinds that ignore the invoke argument and copy every captured value, such
     * as 0, 3, 17 to 19 and 23 to 27.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: jc.c_2?, kind: Int) :
        this(kind, third, fourth, completion) {
        scope = first
        result = second
    }

    /**
     * Fills result, data and extra, leaving scope null so that create can put the invoke argument
     * there afterwards.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, completion: jc.c_2?, kind: Int) :
        this(kind, third, fourth, completion) {
        result = second
    }

    /**
     * Captures only extra, and data starts null. Kind 12 later receives its collector in data,
     * while kind 14 needs nothing but the view model in extra.
     */
    constructor(fourth: Any?, completion: jc.c_2?, kind: Int) : this(kind, null, fourth, completion)

    /**
     * Kind 16: result holds the block that builds a session value, data the reference holding the
     * active session, and extra the action run with that value.
     */
    constructor(block: vc.l_2, reference: AtomicReference<Any?>, action: vc.p_2, completion: jc.c_2?) :
        this(16, reference, action, completion) {
        result = block
    }

    /**
     * Kind 6: result holds the work block, data the receiver scope handled after the block, and
     * extra the PendingResult that must be finished.
     */
    constructor(
        action: vc.p_2,
        coroutineScope: bg.d_2,
        pendingResult: BroadcastReceiver.PendingResult,
        completion: jc.c_2?,
    ) : this(6, coroutineScope, pendingResult, completion) {
        result = action
    }

    /**
     * Kind 10: result and data hold the two flows in the order they are combined, and extra holds
     * the transform.
     */
    constructor(first: zf.i_2, second: zf.i_2, completion: jc.c_2?, transform: a4.f_2) :
        this(10, second, transform, completion) {
        result = first
    }

    /**
     * Kind 29: result holds the upstream flow, data the shared target it feeds, and extra the
     * value used when the command ordinal is 2.
     */
    constructor(upstream: zf.i_2, shared: zf.w0_2, initialValue: Any?, completion: jc.c_2?) :
        this(29, shared, initialValue, completion) {
        result = upstream
    }

    /**
     * Kind 13: data holds the downstream collector and extra the block run against the channel;
     * create later puts the scope in result.
     */
    constructor(collector: zf.j_2, block: vc.p_2, completion: jc.c_2?) : this(13, collector, block, completion)

    /**
     * Every call builds a new instance, so each invocation runs from label 0 with its own locals
     * and never shares them with another run. The value argument goes into scope for most kinds,
     * into result for 9, 13, 20 and 28, and into data for 12; kinds 0, 1, 3, 14, 15, 17 to 19 and
     * 23 to 27 do not use it.
     */
    override fun create(value: Any?, completion: jc.c_2): jc.c_2 {
        when (kind) {
            0 -> return SuspendWorkLambda(scope, result, data, extra, completion, 0)
            // Only data and extra are copied, because the kind 1 body fills scope and result
            // itself when it takes the lock.
            1 -> return SuspendWorkLambda(1, data, extra, completion)
            2 -> {
                val lambda = SuspendWorkLambda(result, data, extra, completion, 2)
                lambda.scope = value
                return lambda
            }
            3 -> return SuspendWorkLambda(scope, result, data, extra, completion, 3)
            4 -> {
                val lambda = SuspendWorkLambda(result, data, extra, completion, 4)
                lambda.scope = value
                return lambda
            }
            5 -> {
                val lambda = SuspendWorkLambda(result, data, extra, completion, 5)
                lambda.scope = value
                return lambda
            }
            6 -> {
                val lambda = SuspendWorkLambda(
                    result as vc.p_2,
                    data as bg.d_2,
                    extra as BroadcastReceiver.PendingResult,
                    completion,
                )
                lambda.scope = value
                return lambda
            }
            7 -> {
                val lambda = SuspendWorkLambda(result, data, extra, completion, 7)
                lambda.scope = value
                return lambda
            }
            8 -> {
                val lambda = SuspendWorkLambda(result, data, extra, completion, 8)
                lambda.scope = value
                return lambda
            }
            9 -> {
                // Kind 9 reads its collector from result, so the invoke argument goes there rather
                // than into scope.
                val lambda = SuspendWorkLambda(9, data, extra, completion)
                lambda.result = value
                return lambda
            }
            10 -> {
                val lambda = SuspendWorkLambda(result as zf.i_2, data as zf.i_2, completion, extra as a4.f_2)
                lambda.scope = value
                return lambda
            }
            11 -> {
                val lambda = SuspendWorkLambda(result, data, extra, completion, 11)
                lambda.scope = value
                return lambda
            }
            12 -> {
                // Kind 12 expects its collector in data; the object the holder is read from stays
                // in extra.
                val lambda = SuspendWorkLambda(extra, completion, 12)
                lambda.data = value
                return lambda
            }
            13 -> {
                val lambda = SuspendWorkLambda(data as zf.j_2, extra as vc.p_2, completion)
                lambda.result = value
                return lambda
            }
            14 -> return SuspendWorkLambda(extra, completion, 14)
            15 -> return SuspendWorkLambda(15, data, extra, completion)
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val lambda = SuspendWorkLambda(
                    result as vc.l_2,
                    data as AtomicReference<Any?>,
                    extra as vc.p_2,
                    completion,
                )
                lambda.scope = value
                return lambda
            }
            17 -> return SuspendWorkLambda(scope, result, data, extra, completion, 17)
            18 -> return SuspendWorkLambda(scope, result, data, extra, completion, 18)
            19 -> return SuspendWorkLambda(scope, result, data, extra, completion, 19)
            20 -> {
                val lambda = SuspendWorkLambda(20, data, extra, completion)
                lambda.result = value
                return lambda
            }
            21 -> {
                val lambda = SuspendWorkLambda(result, data, extra, completion, 21)
                lambda.scope = value
                return lambda
            }
            22 -> {
                val lambda = SuspendWorkLambda(result, data, extra, completion, 22)
                lambda.scope = value
                return lambda
            }
            23 -> return SuspendWorkLambda(scope, result, data, extra, completion, 23)
            24 -> return SuspendWorkLambda(scope, result, data, extra, completion, 24)
            25 -> return SuspendWorkLambda(scope, result, data, extra, completion, 25)
            26 -> return SuspendWorkLambda(scope, result, data, extra, completion, 26)
            27 -> return SuspendWorkLambda(scope, result, data, extra, completion, 27)
            28 -> {
                val lambda = SuspendWorkLambda(28, data, extra, completion)
                lambda.result = value
                return lambda
            }
            else -> {
                // Every kind above 28 lands here; the casts fail with ClassCastException unless
                // the captured values are a flow and a shared target, as the kind 29 constructor
                // stores them.
                val lambda = SuspendWorkLambda(result as zf.i_2, data as zf.w0_2, extra, completion)
                lambda.scope = value
                return lambda
            }
        }
    }

    /**
     * Builds a fresh instance from the first argument and the continuation in second, then starts
     * it with the unit value as the resume outcome.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            // These bodies are not meant to finish with a value: 3 and 17 end in a throw when
            // resumed, 20 loops per frame and 21 throws after its block. Their result is dropped,
            // and COROUTINE_SUSPENDED is returned even if the first step ran to its end.
            3, 17, 20, 21 -> {
                (create(first, second as jc.c_2) as SuspendWorkLambda).invokeSuspend(fc.h0_2.a)
                return kc.a_2.COROUTINE_SUSPENDED
            }
            // Kind 28 takes a yf.r_2 whose field a is copied into a new yf.r_2 before create
            // stores it in result.
            28 -> {
                val value = (first as yf.r_2).a
                val completion = second as jc.c_2
                return (create(yf.r_2(value), completion) as SuspendWorkLambda).invokeSuspend(fc.h0_2.a)
            }
            else -> return (create(first, second as jc.c_2) as SuspendWorkLambda).invokeSuspend(fc.h0_2.a)
        }
    }

    /**
     * Resumes the state machine of the body selected by [kind].
     */
    override fun invokeSuspend(outcome: Any?): Any? {
        // Completion value returned by bodies that end without a result of their own.
        val unit = fc.h0_2.a
        when (kind) {
            // Collects a flow built from a StateReader over holder, using a StateCollector that
            // gets onValue, target and range; the only suspension is that collect, at label 1.
            0 -> {
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    n9.d_2.x(outcome)
                } else {
                    n9.d_2.x(outcome)
                    val holder = scope as g0.y_2
                    val onValue = result as vc.l_2
                    val target = data as b1.f0_2
                    val range = extra as bd.i_2
                    label = 1
                    val defaultValue = Defaults.value
                    val collected = e1.v_2.I(StateReader(holder, 0))
                        .collect(StateCollector(holder, onValue, target, range, 0), this)
                    // The inner expression turns any non-suspended result into unit, so the body
                    // returns early only when collect suspended.
                    if ((if (collected != suspended) unit else collected) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Runs the block built from owner while holding the lock taken from data. The lock and
            // owner are saved before suspending so the lock can be released on resume, and each
            // failure path after the lock is taken unlocks before rethrowing.
            1 -> {
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                var mutex: gg.a_2
                finished@ do {
                    val owner: b6.b_2
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            mutex = scope as gg.a_2
                            try {
                                n9.d_2.x(outcome)
                                // A normal resume after the block at label 2 skips to the shared
                                // unlock after the loop.
                                break@finished
                            } catch (error: Throwable) {
                                // A failure on resume at label 2 still releases the lock before it
                                // propagates.
                                mutex.unlock(null)
                                throw error
                            }
                        }
                        owner = result as b6.b_2
                        mutex = scope as gg.a_2
                        n9.d_2.x(outcome)
                    } else {
                        n9.d_2.x(outcome)
                        val lock = data as gg.f_2
                        owner = extra as b6.b_2
                        // Saved so that a resume at label 1 can recover both the lock and owner
                        // once the lock is acquired.
                        scope = lock
                        result = owner
                        label = 1
                        if (lock.lock(null, this) == suspended) {
                            return suspended
                        }
                        mutex = lock
                    }
                    val pending: Any?
                    try {
                        val block = androidx.lifecycle.o0_2(owner, null)
                        // owner is not needed past this point, so result is cleared and only the
                        // lock is kept for the unlock after label 2.
                        scope = mutex
                        result = null
                        label = 2
                        pending = wf.c0_2.m(block, this)
                    } catch (error: Throwable) {
                        // Building or starting the block failed while the lock is held, so it is
                        // released before the rethrow.
                        mutex.unlock(null)
                        throw error
                    }
                    if (pending == suspended) {
                        return suspended
                    }
                } while (false)
                mutex.unlock(null)
                return unit
            }
            // Moves the transition to spec: if the current value differs, the animation stored in
            // transition.e runs through w.m0_2.a; if it already equals spec, fraction is animated
            // from its present value back to 0.
            2 -> {
                val spec = data as h6.j_2
                val transition = result as w.x0_2
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    n9.d_2.x(outcome)
                } else {
                    n9.d_2.x(outcome)
                    val coroutineScope = scope as wf.a0_2
                    val current = transition.c
                    val fraction = transition.h
                    if (current.getValue() != spec) {
                        label = 1
                        val animation = transition.e
                        // With no animation stored there is nothing to await, and the body
                        // finishes with unit.
                        val step: Any? = if (animation == null) {
                            unit
                        } else {
                            val started = w.m0_2.a(transition.k, w.r0_2(animation, transition, spec, null), this)
                            if (started != suspended) unit else started
                        }
                        if (step != suspended) {
                            return unit
                        }
                    } else {
                        // The stored duration is divided by 1,000,000, so a stored 300,000,000
                        // gives 300.
                        val durationMillis = ((extra as w.o1_2).l.getValue() as Number).toLong() / 1000000
                        val startValue = fraction.h()
                        // The tween lasts only the share of the full duration still to cover:
                        // fraction 0.4 with a duration of 300 gives 120.
                        val tween = w.d_2.p((fraction.h() * durationMillis).toInt(), 6, null)
                        val update = a0.x2_2(coroutineScope, transition, spec, 11)
                        label = 2
                        if (w.d_2.e(startValue, 0.0f, tween, update, this, 4) != suspended) {
                            return unit
                        }
                    }
                    // Reached only when the chosen animation call suspended; the resume at label 1
                    // or 2 then just returns unit.
                    return suspended
                }
                return unit
            }
            // Collects the FeatureViewModel events with a collector built from the two callbacks
            // and the state holder. A resume at label 1 always ends in a throw, and the first run
            // returns COROUTINE_SUSPENDED whatever collect returns, matching how invoke treats
            // kind 3.
            3 -> {
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throw q2.d0_2.x(outcome)
                }
                n9.d_2.x(outcome)
                val events = (scope as FeatureViewModel).events
                val first = result as vc.l_2
                val second = data as vc.p_2
                val stateHolder = extra as e1.d1_2
                val collector = ag.b0_2(first, second, stateHolder, 6)
                label = 1
                events.a.collect(collector, this)
                return suspended
            }
            4 -> {
                // Runs a keyframe shake, waits, then animates to 1 before invoking the callback.
                val coroutineScope = scope as wf.a0_2
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                waited@ do {
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                                // Resume after the final scale animation at label 3: the callback
                                // runs exactly as on the non-suspending path.
                                n9.d_2.x(outcome)
                                (extra as vc.a_2).invoke()
                                return unit
                            }
                            n9.d_2.x(outcome)
                            // Resume after the pause at label 2 skips straight to the scale
                            // animation.
                            break@waited
                        }
                        n9.d_2.x(outcome)
                    } else {
                        n9.d_2.x(outcome)
                        val scale = data as w.c_2
                        // Starts a separate coroutine on the scope for the scale value, so it runs
                        // alongside the rotation shake below.
                        wf.c0_2.A(coroutineScope, null, null, AnimationTask(scale, null, 1), 3)
                        val rotation = result as w.c_2
                        val target = 0.0f
                        val keyframes = w.g0_2()
                        val zero = 0.0f
                        // Pairs given here: 0 at 0, -15 at 100, 13 at 200, -11 at 300 and 0 at
                        // 400, so the swing alternates sides with a shrinking size and ends at the
                        // target 0.
                        keyframes.a(zero, 0)
                        keyframes.a(-15.0f, 100)
                        keyframes.a(13.0f, 200)
                        keyframes.a(-11.0f, 300)
                        keyframes.a(zero, 400)
                        val spec = w.h0_2(keyframes)
                        // The scope is only needed to launch the first coroutine; clearing it
                        // drops the reference before each suspension.
                        scope = null
                        label = 1
                        if (w.c_2.b(rotation, target, spec, null, this, 12) == suspended) {
                            return suspended
                        }
                    }
                    scope = null
                    label = 2
                    // Pause of 100 between the end of the shake and the final scale animation.
                    if (wf.c0_2.n(100L, this) == suspended) {
                        return suspended
                    }
                } while (false)
                val scale = data as w.c_2
                val target = 1.0f
                // Scale tween to 1.0 with a duration of 300; the callback in extra runs only after
                // it completes.
                val tween = w.d_2.p(300, 6, null)
                scope = null
                label = 3
                if (w.c_2.b(scale, target, tween, null, this, 12) == suspended) {
                    return suspended
                }
                (extra as vc.a_2).invoke()
                return unit
            }
            // Loads the session content for a widget when it is not loaded yet, then, inside a
            // nested snapshot taken from the current one, records the widget's minimum size and
            // options, the loaded value and a ready flag.
            5 -> {
                val context = data as Context
                val session = result as o5.l_2
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                val produceScope: e1.v1_2
                val loaded: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    produceScope = scope as e1.v1_2
                    n9.d_2.x(outcome)
                    loaded = outcome
                } else {
                    n9.d_2.x(outcome)
                    produceScope = scope as e1.v1_2
                    // Loading runs only when session.i is still null and a provider is present;
                    // otherwise loaded stays null and session.i is left unchanged.
                    if (session.i.getValue() == null) {
                        val provider = session.d.c
                        if (provider != null) {
                            val loader = session.f
                            val key = session.a_4
                            scope = produceScope
                            label = 1
                            loaded = (loader as x5.f_2).c(context, provider, key, this)
                            if (loaded == suspended) {
                                return suspended
                            }
                        } else {
                            loaded = null
                        }
                    } else {
                        loaded = null
                    }
                }
                val sizeState = extra as e1.d1_2
                val current = q1.k.j()
                // The current snapshot must be a q1.b_2 that yields a child; in any other case the
                // body ends in the IllegalStateException at the end of this branch.
                val mutable: q1.b_2? = if (current is q1.b_2) current else null
                if (mutable != null) {
                    val child = mutable.D(null, null)
                    if (child != null) {
                        try {
                            // Makes child the current snapshot for the writes below; the inner
                            // finally restores previous even when a write throws.
                            val previous = child.j()
                            try {
                                val widgetId = session.e
                                val optionsState = session.j
                                val id = widgetId.a
                                // Ids from Int.MIN_VALUE through -2 skip the AppWidgetManager
                                // lookups, so no size or options are written for them; -1 and
                                // every non-negative id go through.
                                if (!(Int.MIN_VALUE <= id && id < -1)) {
                                    val manager = context.getSystemService("appwidget") as AppWidgetManager
                                    val displayMetrics: DisplayMetrics = context.resources.displayMetrics
                                    val info: AppWidgetProviderInfo? = manager.getAppWidgetInfo(widgetId.a)
                                    val size: Long
                                    if (info == null) {
                                        // Without provider info the packed size stays 0L.
                                        size = 0L
                                    } else {
                                        // Bit 1 of resizeMode allows horizontal resizing, so the
                                        // smaller of minWidth and minResizeWidth applies: 250 and
                                        // 110 give 110. Without that bit, Int.MAX_VALUE leaves
                                        // minWidth.
                                        val minWidth = Math.min(
                                            info.minWidth,
                                            if ((1 and info.resizeMode) != 0) info.minResizeWidth else Int.MAX_VALUE,
                                        )
                                        // Bit 2 does the same for the height with minResizeHeight.
                                        val minHeight = Math.min(
                                            info.minHeight,
                                            if ((info.resizeMode and 2) != 0) info.minResizeHeight else Int.MAX_VALUE,
                                        )
                                        // Pixels are divided by density before packing, so 110 at
                                        // density 2.75 becomes 40.
                                        val density = displayMetrics.density
                                        size = n9.c_2.a(minWidth / density, minHeight / density)
                                    }
                                    sizeState.setValue(p3.h_2(size))
                                    // Options are fetched only once; a Bundle already in
                                    // optionsState is kept.
                                    if ((optionsState.getValue() as Bundle?) == null) {
                                        optionsState.setValue(manager.getAppWidgetOptions(widgetId.a))
                                    }
                                }
                                if (loaded != null) {
                                    session.i.setValue(loaded)
                                }
                                // Set last, after the size, options and loaded value are written.
                                produceScope.setValue(true)
                            } finally {
                                q1.f_2.q(previous)
                            }
                            child.w().d()
                        } finally {
                            // The child snapshot is released in every case, including after a
                            // failure in the writes above.
                            child.c()
                        }
                        return unit
                    }
                }
                throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
            }
            // Runs the broadcast work block, then always passes the receiver scope to wf.c0_2.j
            // and finishes the PendingResult, so the broadcast is completed even when the block
            // fails or is cancelled.
            6 -> {
                val pendingResult = extra as BroadcastReceiver.PendingResult
                val receiverScope = data as bg.d_2
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                // Only the first run needs the scope argument; on resume the block has already
                // been started.
                var coroutineScope: wf.a0_2? = null
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    n9.d_2.x(outcome)
                    coroutineScope = scope as wf.a0_2
                }
                var failure: Throwable? = null
                try {
                    try {
                        if (state != 0) {
                            n9.d_2.x(outcome)
                        } else {
                            val block = result as vc.p_2
                            label = 1
                            if (block.invoke(coroutineScope, this) == suspended) {
                                return suspended
                            }
                        }
                    } catch (error: CancellationException) {
                        // Cancellation is not logged: it escapes to the outer catch, is kept in
                        // failure and rethrown only after the cleanup below.
                        throw error
                    } catch (error: Throwable) {
                        // Other failures are logged and swallowed, so the body still completes
                        // with unit.
                        Log.e("GlanceAppWidget", "BroadcastReceiver execution failed", error)
                    }
                } catch (error: Throwable) {
                    failure = error
                }
                try {
                    wf.c0_2.j(receiverScope, null)
                } catch (error: Throwable) {
                    // A failure in this step replaces any earlier failure, and the later finish
                    // still runs.
                    failure = error
                }
                try {
                    pendingResult.finish()
                } catch (error: IllegalStateException) {
                    // An IllegalStateException from finish is only logged; other exceptions from
                    // finish propagate at once.
                    Log.e("GlanceAppWidget", "Error thrown when trying to finish broadcast", error)
                }
                if (failure != null) {
                    throw failure
                }
                return unit
            }
            // Calls o5.s0_2.a with the manager, then starts one child coroutine per widget id and
            // waits for all of them; with ids 3, 7 and 9, three children run and the jobs list
            // holds three entries.
            7 -> {
                val context = data as Context
                val manager = result as o5.s0_2
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    n9.d_2.x(outcome)
                } else {
                    n9.d_2.x(outcome)
                    val coroutineScope = scope as wf.a0_2
                    o5.s0_2.a(manager, coroutineScope, context)
                    val widgetIds = extra as IntArray
                    val jobs = ArrayList<Any?>(widgetIds.size)
                    for (index in widgetIds.indices) {
                        val widgetId = widgetIds[index]
                        jobs.add(wf.c0_2.f(coroutineScope, null, g0.u_2(manager, context, widgetId, null), 3))
                    }
                    label = 1
                    if (wf.c0_2.g(jobs, this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Makes sure a session exists for the widget and returns what session.f yields. If
            // manager.a reports one already running for the key, the body returns null; otherwise
            // it starts a new session with manager.b, looks it up in manager.a and awaits
            // session.f.
            8 -> {
                val widgetId = data as o5.c_2
                val service: GlanceRemoteViewsService = (result as o5.u0_2).a
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                var manager: w5.l_2
                started@ do {
                    val running: Any?
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                                n9.d_2.x(outcome)
                                // Resume after session.f at label 3: its outcome becomes the
                                // body's result.
                                return outcome
                            }
                            manager = scope as w5.l_2
                            n9.d_2.x(outcome)
                            break@started
                        }
                        manager = scope as w5.l_2
                        n9.d_2.x(outcome)
                        running = outcome
                    } else {
                        n9.d_2.x(outcome)
                        manager = scope as w5.l_2
                        val key = w8.b_2.p(widgetId.a)
                        scope = manager
                        label = 1
                        running = manager.a(service, key, this)
                        if (running == suspended) {
                            return suspended
                        }
                    }
                    // true means the key is already running, so null is returned and no new
                    // session is started.
                    if (running as Boolean) {
                        return null
                    }
                    val receiver = extra as o5.g0_2
                    // The new session is built from the receiver in extra and the widget id.
                    val newSession = o5.l_2(receiver, widgetId, null, 252)
                    scope = manager
                    label = 2
                    if (manager.b(service, newSession, this) == suspended) {
                        return suspended
                    }
                } while (false)
                val key = w8.b_2.p(widgetId.a)
                // The cast to a non-null o5.l_2 fails if no entry is stored under the key after
                // manager.b.
                val session = manager.a.get(key) as o5.l_2
                scope = null
                label = 3
                val next = session.f(this)
                if (next != suspended) {
                    return next
                }
                return suspended
            }
            // Emits null to the collector first, then collects upstream through a forwarder that
            // shares holder, fetcher and the collector.
            9 -> {
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                val holder: kotlin.jvm.internal.h0_2
                val collector: zf.j_2
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        n9.d_2.x(outcome)
                        return unit
                    }
                    holder = scope as kotlin.jvm.internal.h0_2
                    collector = result as zf.j_2
                    n9.d_2.x(outcome)
                } else {
                    n9.d_2.x(outcome)
                    collector = result as zf.j_2
                    // holder starts with a set to null and is handed to the forwarder, which
                    // receives every upstream value of this run.
                    holder = kotlin.jvm.internal.h0_2()
                    holder.a = null
                    result = collector
                    scope = holder
                    label = 1
                    if (collector.emit(null, this) == suspended) {
                        return suspended
                    }
                }
                val upstream = data as o6.y1_2
                val fetcher = extra as o6.o0_2
                val forwarder = ag.b0_2(holder, fetcher, collector, 9)
                // Only data and extra are read for the final collect, so result and scope are
                // cleared before it.
                result = null
                scope = null
                label = 2
                if (upstream.collect(forwarder, this) != suspended) {
                    return unit
                }
                return suspended
            }
            // Runs on a producer: launches one coroutine per input flow, each given the shared
            // counter, the producer, the shared latest-value holder and its position, then calls
            // producer.a with a callback built from the common job.
            10 -> {
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    n9.d_2.x(outcome)
                } else {
                    n9.d_2.x(outcome)
                    val producer = scope as o6.i3_2
                    // Starts at 2, one for each flow, and is shared by both coroutines.
                    val remaining = AtomicInteger(2)
                    val transform = extra as a4.f_2
                    val combiner = o6.s0_2(producer, null, transform)
                    val latest = c6.a_2(combiner)
                    // Both coroutines are launched with this same job.
                    val job = wf.c0_2.d()
                    val flows = arrayOf(result as zf.i_2, data as zf.i_2)
                    var index = 0
                    var position = 0
                    // index and position step together, so flows[0] gets position 0 and flows[1]
                    // gets position 1.
                    while (index < 2) {
                        val flow = flows[index]
                        wf.c0_2.A(producer, job, null, gj.m_2(flow, remaining, producer, latest, position, null), 2)
                        index++
                        position++
                    }
                    val onClose = b3.c_2(job, 26)
                    label = 1
                    if (producer.a(onClose, this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Combines the upstream flow taken from the first captured object with the pages flow
            // of data by running a kind 10 lambda through o6.w_2.e, and forwards the combined
            // values to the producer through an o6.r0_2 collector.
            11 -> {
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    n9.d_2.x(outcome)
                } else {
                    n9.d_2.x(outcome)
                    val producer = scope as o6.i3_2
                    val upstream = (result as o6.a3_2).c.c as zf.p1_2
                    val pages = (data as o6.i1_2).l
                    val transform = extra as a4.f_2
                    val combined = o6.w_2.e(SuspendWorkLambda(upstream, pages, null, transform))
                    val collector = o6.r0_2(producer, 0)
                    label = 1
                    if (combined.collect(collector, this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Takes the holder's mutex, reads a snapshot from holder.b.h, and emits it to the
            // collector wrapped in an o6.k0_2 event.
            12 -> {
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                val collector: zf.j_2
                val mutex: gg.f_2
                val holder: o6.j1_2
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        n9.d_2.x(outcome)
                        return unit
                    }
                    collector = result as zf.j_2
                    mutex = scope as gg.f_2
                    holder = data as o6.j1_2
                    n9.d_2.x(outcome)
                } else {
                    n9.d_2.x(outcome)
                    collector = data as zf.j_2
                    holder = (extra as o6.i1_2).j
                    // holder, mutex and collector are saved in data, scope and result before
                    // locking so that a resume at label 1 can recover them.
                    mutex = holder.a
                    data = holder
                    scope = mutex
                    result = collector
                    label = 1
                    if (mutex.lock(null, this) == suspended) {
                        return suspended
                    }
                }
                // The mutex is released in finally right after the read, so it is not held while
                // the event is emitted.
                val snapshot: o6.e0_2 = try {
                    holder.b.h.f0()
                } finally {
                    mutex.unlock(null)
                }
                val event = o6.k0_2(snapshot, null)
                // All saved locals are cleared before the last suspension, since the resume at
                // label 2 only returns unit.
                data = null
                scope = null
                result = null
                label = 2
                if (collector.emit(event, this) != suspended) {
                    return unit
                }
                return suspended
            }
            // Starts a coroutine that runs the block with a channel, then reads that channel and
            // emits each element to the collector in data until the iterator reports no more
            // elements, and finally calls c(null) on the job.
            13 -> {
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                var iterator: yf.e_2
                var job: wf.g1_2
                var hasNext: Any?
                received@ do {
                    if (state != 0) {
                        if (state == 1) {
                            iterator = scope as yf.e_2
                            job = result as wf.g1_2
                            n9.d_2.x(outcome)
                            hasNext = outcome
                            // A resume at label 1 already carries the answer of the iterator, so
                            // it jumps straight to the element loop.
                            break@received
                        }
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        iterator = scope as yf.e_2
                        job = result as wf.g1_2
                        n9.d_2.x(outcome)
                    } else {
                        n9.d_2.x(outcome)
                        val coroutineScope = result as wf.a0_2
                        val channel: yf.j_2 = rh.c_2.a(0, 6, null)
                        val block = extra as vc.p_2
                        job = wf.c0_2.A(coroutineScope, null, null, gi.d0_2(channel, block, null), 3)
                        iterator = yf.e_2(channel)
                    }
                    // Reached from the first run and from a resume at label 2: the job and
                    // iterator are saved and the next element is awaited at label 1.
                    result = job
                    scope = iterator
                    label = 1
                    hasNext = iterator.c(this)
                    if (hasNext == suspended) {
                        return suspended
                    }
                } while (false)
                // Alternates the emit at label 2 with the next-element step at label 1; whichever
                // suspends ends the loop and returns COROUTINE_SUSPENDED, and the resume continues
                // at the matching point.
                do {
                    // false means the channel has no more elements, so the job is handled and the
                    // body ends.
                    if (!(hasNext as Boolean)) {
                        job.c(null)
                        return unit
                    }
                    val element = iterator.e()
                    val collector = data as zf.j_2
                    result = job
                    scope = iterator
                    label = 2
                    if (collector.emit(element, this) == suspended) {
                        break
                    }
                    result = job
                    scope = iterator
                    label = 1
                    hasNext = iterator.c(this)
                } while (hasNext != suspended)
                return suspended
            }
            // Buys the three slot items of the current customization. A missing customization,
            // slot or id list ends the body quietly with unit; otherwise slot ids found in the
            // catalog list are passed to repository.buy and the others as null.
            14 -> {
                val viewModel = extra as CustomizationViewModel
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                val thirdItem: ThirdSlotItem
                val firstItem: FirstSlotItem
                val secondItem: SecondSlotItem
                val ids: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        n9.d_2.x(outcome)
                        return unit
                    }
                    thirdItem = data as ThirdSlotItem
                    secondItem = result as SecondSlotItem
                    firstItem = scope as FirstSlotItem
                    n9.d_2.x(outcome)
                    ids = outcome
                } else {
                    n9.d_2.x(outcome)
                    val uiState = viewModel.uiState
                    val currentState = viewModel.uiState
                    val firstCustomization: CharacterCustomization =
                        (uiState.a.getValue() as CustomizationUiState).customization ?: return unit
                    firstItem = firstCustomization.firstSlot ?: return unit
                    val secondCustomization: CharacterCustomization =
                        (currentState.a.getValue() as CustomizationUiState).customization ?: return unit
                    secondItem = secondCustomization.secondSlot ?: return unit
                    val thirdCustomization: CharacterCustomization =
                        (currentState.a.getValue() as CustomizationUiState).customization ?: return unit
                    thirdItem = thirdCustomization.thirdSlot ?: return unit
                    val idFlow: zf.i_2 =
                        viewModel.catalog.itemIds((currentState.a.getValue() as CustomizationUiState).catalogKey)
                    // The slot items are saved across the wait for the id list; a resume at label
                    // 1 reads them back.
                    scope = firstItem
                    result = secondItem
                    data = thirdItem
                    label = 1
                    ids = zf.e1_2.t(idFlow, this)
                    if (ids == suspended) {
                        return suspended
                    }
                }
                val list = ids as List<*>? ?: return unit
                val repository: CustomizationRepository = viewModel.repository
                // The name is read after the id list arrives, so it reflects the field at that
                // moment.
                val name = (viewModel.nameField.getValue() as i3.y_2).a.b
                // Each id is sent only if the catalog list contains it: with list [5, 9] and slots
                // 5, 7 and 9, buy gets 5, null and 9.
                val firstId: Long? = if (list.contains(firstItem.id)) firstItem.id else null
                val secondId: Long? = if (list.contains(secondItem.id)) secondItem.id else null
                val thirdId: Long? = if (list.contains(thirdItem.id)) thirdItem.id else null
                // Cleared before the final suspension, since the resume at label 2 only returns
                // unit.
                scope = null
                result = null
                data = null
                label = 2
                if (repository.buy(null, name, firstId, secondId, thirdId, this) != suspended) {
                    return unit
                }
                return suspended
            }
            // Asks before buying an item: owned items are ignored, a null gemstone count ends
            // quietly, fewer than 10 gemstones shows a not-enough message, and otherwise a confirm
            // dialog is shown whose confirm callback gets the view model and the item.
            15 -> {
                val item = data as CustomizationItem
                val viewModel = extra as CustomizationViewModel
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                val messages: MessageController
                val title: String
                val message: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    title = result as String
                    messages = scope as MessageController
                    n9.d_2.x(outcome)
                    message = outcome
                } else {
                    n9.d_2.x(outcome)
                    if (item.isOwned()) {
                        return unit
                    }
                    val uiState = viewModel.uiState
                    val strings: StringProvider = viewModel.strings
                    messages = viewModel.messages
                    val gemstones = (uiState.a.getValue() as CustomizationUiState).gemstones ?: return unit
                    // The threshold 10 matches the 10 passed as the format argument of the confirm
                    // text: with 9 gemstones only the message is shown, with 10 the dialog.
                    if (gemstones < 10L) {
                        wf.c0_2.A(
                            messages.scope,
                            null,
                            null,
                            ShowMessageTask(messages, R.string.gemstone_is_not_enough, null, 1),
                            3,
                        )
                        return unit
                    }
                    title = (strings as ResourceStringProvider).getString(R.string.action_buy)
                    val args = arrayOf<Any?>(10)
                    // messages and title are saved because strings.format may suspend; a resume at
                    // label 1 reads them back along with the formatted text.
                    scope = messages
                    result = title
                    label = 1
                    message = strings.format(R.string.confirm_buy_character_customization_item_des, args)
                    if (message == suspended) {
                        return suspended
                    }
                }
                val text = message as String
                val onConfirm = ViewModelCallback(26, viewModel, item)
                val onDismiss = DialogCallback(13)
                val dialog = ConfirmDialog(title, text, R.string.confirm, onConfirm, onDismiss, true, true)
                // The dialog is shown from a coroutine on the messages scope, so this body returns
                // unit without waiting for the user.
                wf.c0_2.A(messages.scope, null, null, a0.p_2(18, messages, dialog, null), 3)
                return unit
            }
            // Runs extra with a fresh session value while keeping the active session in reference.
            // The new session replaces any previous one, whose job is passed to wf.c0_2.l before
            // extra runs, and after extra finishes or fails the reference is cleared only if it
            // still holds this session.
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val reference = data as AtomicReference<Any?>
                val suspended: Any? = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                var session: s1.t_2
                var failure: Throwable
                failed@ do {
                    var value: Any?
                    finished@ do {
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                                session = scope as s1.t_2
                                try {
                                    n9.d_2.x(outcome)
                                    value = outcome
                                    break@finished
                                } catch (error: Throwable) {
                                    failure = error
                                    break@failed
                                }
                            }
                            session = scope as s1.t_2
                            n9.d_2.x(outcome)
                        } else {
                            n9.d_2.x(outcome)
                            val coroutineScope = scope as wf.a0_2
                            // The session pairs the job of the current coroutine context with the
                            // value built by the block in result.
                            val job = wf.c0_2.t(coroutineScope.getCoroutineContext())
                            val sessionValue = (result as vc.l_2).invoke(coroutineScope)
                            session = s1.t_2(job, sessionValue)
                            // getAndSet installs the new session and returns the old one in one
                            // step, so two runs never receive the same previous session.
                            val previous = reference.getAndSet(session) as s1.t_2?
                            if (previous != null) {
                                val previousJob = previous.a
                                scope = session
                                label = 1
                                // The new session is saved first so that a resume at label 1 can
                                // go on to run extra with it.
                                if (wf.c0_2.l(previousJob, this) == suspended) {
                                    return suspended
                                }
                            }
                        }
                        try {
                            val block = extra as vc.p_2
                            val sessionValue = session.b
                            scope = session
                            label = 2
                            value = block.invoke(sessionValue, this)
                            if (value == suspended) {
                                return suspended
                            }
                        } catch (error: Throwable) {
                            failure = error
                            break@failed
                        }
                    } while (false)
                    // Clears the reference only if it still holds this session.
                    while (!reference.compareAndSet(session, null) && reference.get() === session) {
                    }
                    // value is what extra returned, and it becomes the body's result.
                    return value
                } while (false)
                // Same conditional clearing on the failure path before the failure from extra is
                // rethrown.
                while (!reference.compareAndSet(session, null) && reference.get() === session) {
                }
                throw failure
            }
            // Collects the ScreenViewModel events with an EventHandler built from the two
            // callbacks and extra; as with kind 3, a resume at label 1 ends in a throw and the
            // first run always returns COROUTINE_SUSPENDED.
            17 -> {
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throw q2.d0_2.x(outcome)
                }
                n9.d_2.x(outcome)
                val events = (scope as ScreenViewModel).events
                val first = result as vc.l_2
                val second = data as vc.l_2
                val callback = extra as vc.a_2
                val handler = EventHandler(first, second, callback)
                label = 1
                events.a.collect(handler, this)
                return suspended
            }
            // Gets ForegroundInfo from the worker and applies it: awaits worker.a(), fails with
            // IllegalStateException when that yields null, logs the update, runs
            // setForegroundAsync through the executor and returns what that final await yields.
            18 -> {
                val workSpecId = (result as t7.o_2).c
                val worker = scope as l7.x_2
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                val info: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        n9.d_2.x(outcome)
                        // Resume after the final await at label 2: its outcome is the body's
                        // result.
                        return outcome
                    }
                    n9.d_2.x(outcome)
                    info = outcome
                } else {
                    n9.d_2.x(outcome)
                    val future = worker.a()
                    label = 1
                    info = m7.s0_2.a(future, worker, this)
                    if (info == suspended) {
                        return suspended
                    }
                }
                val foregroundInfo = info as l7.p_2?
                if (foregroundInfo == null) {
                    val message = a0.i_2.s("Worker was marked important (", workSpecId,
                        ") but did not provide ForegroundInfo")
                    throw IllegalStateException(message)
                }
                val tag = u7.o_2.a
                l7.y_2.e().a(tag, "Updating notification for " + workSpecId)
                val runnable = data as u7.p_2
                val context = extra as Context
                val id: UUID = worker.b.a
                val executor: j.p_2 = runnable.a.a
                // The task gets the worker's id, the info and the context, and it runs on the
                // executor taken from runnable.
                val task = ForegroundTask(runnable, id, foregroundInfo, context, 8)
                val future = n9.e_2.t(d7.i_2(executor, "setForegroundAsync", task))
                label = 2
                val done = n9.f_2.q(future, this)
                if (done != suspended) {
                    return done
                }
                return suspended
            }
            // Animates animatable to the target held in scope with the spec held in data, then
            // passes the animatable's current value to the listener in extra if one is set.
            19 -> {
                val animatable = result as w.c_2
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    n9.d_2.x(outcome)
                } else {
                    n9.d_2.x(outcome)
                    // Already at the target: returns without animating and without calling the
                    // listener.
                    if (scope == animatable.e.getValue()) {
                        return unit
                    }
                    val target = result as w.c_2
                    val targetValue = scope
                    val specState: e1.y2_2 = data as e1.d1_2
                    val converter: w.a1_2 = w.e_2.a
                    val spec = specState.getValue() as w.j_2
                    label = 1
                    if (w.c_2.b(target, targetValue, spec, null, this, 12) == suspended) {
                        return suspended
                    }
                }
                // The listener is read after the animation, so a listener set while it ran is the
                // one called.
                val listenerState: e1.y2_2 = extra as e1.d1_2
                val converter: w.a1_2 = w.e_2.a
                val listener = listenerState.getValue() as vc.l_2?
                if (listener != null) {
                    listener.invoke(animatable.d())
                }
                return unit
            }
            20 -> return runPeriodic(outcome)
            // Runs a block built from the pointer scope, onEvent, first and second, and after it
            // completes always throws, so this body never ends with a value.
            21 -> {
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    n9.d_2.x(outcome)
                } else {
                    n9.d_2.x(outcome)
                    val pointerScope = scope as t2.o0_2
                    val onEvent = result as vc.l_2
                    val first = data as w0.a_2
                    val second = extra as w0.m_2
                    val block = a0.w3_2(pointerScope, onEvent, first, second, null, 7)
                    label = 1
                    if (wf.c0_2.m(block, this) == suspended) {
                        return suspended
                    }
                }
                throw androidx.fragment.app.j0_2(0)
            }
            22 -> return runWithReceiver(outcome)
            23 -> return reportEffectError(outcome)
            24 -> return awaitWithTimeout(outcome)
            25 -> return storeCountAndCancel(outcome)
            // Hands the worker, delegate, tracker and work spec to ConstraintTrackingWorker.e,
            // returning its result or COROUTINE_SUSPENDED.
            26 -> {
                var value: Any? = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    n9.d_2.x(outcome)
                    value = outcome
                } else {
                    n9.d_2.x(outcome)
                    val worker = scope as ConstraintTrackingWorker
                    val delegate = result as l7.x_2
                    val tracker = data as f2.g_2
                    val workSpec = extra as t7.o_2
                    label = 1
                    val done = ConstraintTrackingWorker.e(worker, delegate, tracker, workSpec, this)
                    // value already holds COROUTINE_SUSPENDED, so it changes only when e returned
                    // something else.
                    if (done != value) {
                        value = done
                    }
                }
                return value
            }
            27 -> return captureScroll(outcome)
            28 -> return collectLatestValue(outcome)
            else -> {
                val shared = data as ag.b_2
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    n9.d_2.x(outcome)
                } else {
                    n9.d_2.x(outcome)
                    val ordinal = (scope as zf.g1_2).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw androidx.fragment.app.j0_2(0)
                            }
                            if (extra === zf.e1_2.a) {
                                (shared as zf.w0_2).c()
                            } else {
                                (shared as zf.w0_2).d(extra)
                            }
                        }
                    } else {
                        val upstream = result as zf.i_2
                        label = 1
                        // Only ordinal 0 suspends; its resume at label 1 just returns unit.
                        if (upstream.collect(shared as zf.j_2, this) == suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
        }
    }

    /**
     * Kind 20: repeatedly runs a frame step built from the state holder, the animation,
     * durationScale and the scope. While durationScale.a is 0 it first waits on a flow from s0.q_2
     * with the predicate w.d0_2 before the next frame. It never returns a value; every path leaves
     * through a suspension or an exception.
     */
    private fun runPeriodic(outcome: Any?): Any? {
        val suspended = kc.a_2.COROUTINE_SUSPENDED
        val state = label
        var durationScale: kotlin.jvm.internal.e0_2
        var coroutineScope: wf.a0_2
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                durationScale = scope as kotlin.jvm.internal.e0_2
                coroutineScope = result as wf.a0_2
                n9.d_2.x(outcome)
            } else {
                // Resume after the frame call at label 1 goes on to the zero-scale check before
                // looping.
                durationScale = scope as kotlin.jvm.internal.e0_2
                coroutineScope = result as wf.a0_2
                n9.d_2.x(outcome)
                if (durationScale.a == 0.0f) {
                    val flow = e1.v_2.I(s0.q_2(coroutineScope, 6))
                    val predicate = w.d0_2(2, null)
                    result = coroutineScope
                    scope = durationScale
                    label = 2
                    if (zf.e1_2.s(flow, predicate, this) == suspended) {
                        return suspended
                    }
                }
            }
        } else {
            n9.d_2.x(outcome)
            coroutineScope = result as wf.a0_2
            // durationScale starts at 1.0; the frame steps receive this holder, and the check
            // after each frame reads durationScale.a again.
            durationScale = kotlin.jvm.internal.e0_2()
            durationScale.a = 1.0f
        }
        while (true) {
            val stateHolder = data as e1.d1_2
            val animation = extra as w.e0_2
            val frame = a0.y1_2(stateHolder, animation, durationScale, coroutineScope)
            result = coroutineScope
            scope = durationScale
            label = 1
            // A context holding an element under the t2.u1_2.a key makes the body throw
            // ClassCastException before the frame call.
            if (getContext().get(t2.u1_2.a) != null) {
                throw ClassCastException()
            }
            if (e1.v_2.w(getContext()).n(frame, this) == suspended) {
                // A suspended frame call ends the loop, and the resume at label 1 continues with
                // the scale check.
                break
            }
            // When the scale is 0 the body waits on the flow and predicate before the next frame;
            // a resume at label 2 re-enters the loop.
            if (durationScale.a == 0.0f) {
                val flow = e1.v_2.I(s0.q_2(coroutineScope, 6))
                val predicate = w.d0_2(2, null)
                result = coroutineScope
                scope = durationScale
                label = 2
                if (zf.e1_2.s(flow, predicate, this) == suspended) {
                    break
                }
            }
        }
        return suspended
    }

    /**
     * Kind 22: registers a w5.d_2 receiver whose callback is built from the scope and extra, calls
     * receiver.a(context), and runs the ReceiverBlock from data; the receiver is unregistered
     * after the block returns and on any failure, including one delivered when resumed.
     */
    private fun runWithReceiver(outcome: Any?): Any? {
        val context = result as Context
        val suspended = kc.a_2.COROUTINE_SUSPENDED
        val state = label
        var receiver: w5.d_2
        var value = outcome
        completed@ do {
            if (state != 0) {
                if (state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                receiver = scope as w5.d_2
                try {
                    n9.d_2.x(value)
                    break@completed
                } catch (error: Throwable) {
                    context.unregisterReceiver(receiver)
                    throw error
                }
            }
            n9.d_2.x(value)
            val coroutineScope = scope as wf.a0_2
            receiver = w5.d_2(bf.y_2(23, coroutineScope, extra as w.b_2))
            // Registered with the filter w5.d_2.c before any other step, so every later failure
            // path must unregister it.
            context.registerReceiver(receiver, w5.d_2.c)
            try {
                receiver.a(context)
                val block = data as ReceiverBlock
                // The receiver is saved in scope so that the resume at label 1 can unregister it.
                scope = receiver
                label = 1
                value = block.invoke(this)
            } catch (error: Throwable) {
                context.unregisterReceiver(receiver)
                throw error
            }
            if (value == suspended) {
                return suspended
            }
        } while (false)
        context.unregisterReceiver(receiver)
        return value
    }

    /**
     * Kind 23: passes the error to session.a with the context, then calls wf.c0_2.j on the scope
     * in extra with a value built from the message "Error in composition effect coroutine" and the
     * error.
     */
    private fun reportEffectError(outcome: Any?): Any? {
        val error = data as Throwable
        val suspended = kc.a_2.COROUTINE_SUSPENDED
        val state = label
        val unit = fc.h0_2.a
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            n9.d_2.x(outcome)
        } else {
            n9.d_2.x(outcome)
            val session = scope as o5.l_2
            val context = result as Context
            label = 1
            session.a(context, error)
            if (unit == suspended) {
                return suspended
            }
        }
        wf.c0_2.j(extra as w5.a0_2, wf.c0_2.a("Error in composition effect coroutine", error))
        return unit
    }

    /**
     * Kind 24: waits until the deadline in timer.b has passed, rechecking after each wait of
     * timer.a(), and then calls wf.c0_2.j on the scope in data with a w5.y_2 carrying the message
     * and the block's hash code.
     */
    private fun awaitWithTimeout(outcome: Any?): Any? {
        val timer = scope as w5.a0_2
        val suspended = kc.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0 && state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A resume at label 1 re-enters the loop and reads the deadline again, so a deadline moved
        // later during the wait is honoured.
        n9.d_2.x(outcome)
        var value: Any?
        while (true) {
            val deadline = timer.b.get()
            val deadlineMillis = (deadline as Number).toLong()
            val now = System.currentTimeMillis()
            value = fc.h0_2.a
            // Deadline reached: with deadline 1,000 and now 1,200 the loop ends at once; with now
            // 900 it waits and checks again.
            if (deadlineMillis <= now) {
                break
            }
            val remaining = timer.a()
            label = 1
            val delayed = wf.c0_2.n(wf.c0_2.I(remaining), this)
            // value becomes COROUTINE_SUSPENDED only when the wait suspended; otherwise it stays
            // unit and the loop rechecks the deadline.
            if (delayed == kc.a_2.COROUTINE_SUSPENDED) {
                value = delayed
            }
            if (value == suspended) {
                return suspended
            }
        }
        wf.c0_2.j(data as wf.a0_2, w5.y_2("Timed out of executing block.", (extra as vc.p_2).hashCode()))
        return value
    }

    /**
     * Kind 25: stores the count returned by w7.f_2.a for the tracker and work spec in the
     * AtomicInteger from data, then calls cancel(true) on extra.
     */
    private fun storeCountAndCancel(outcome: Any?): Any? {
        var value = outcome
        val suspended = kc.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            n9.d_2.x(value)
        } else {
            n9.d_2.x(value)
            val tracker = scope as f2.g_2
            val workSpec = result as t7.o_2
            label = 1
            value = w7.f_2.a(tracker, workSpec, this)
            if (value == suspended) {
                return suspended
            }
        }
        // The result is read as a Number and narrowed with toInt before it is stored.
        val count = (value as Number).toInt()
        (data as AtomicInteger).set(count)
        (extra as mb.a_2).cancel(true)
        return fc.h0_2.a
    }

    /**
     * Kind 27: converts the Rect in data into a p3.k, runs z2.d_2.a with the capture and session,
     * and passes the returned p3.k, converted back through z1.d0_2.w, to the Consumer in extra.
     */
    private fun captureScroll(outcome: Any?): Any? {
        var value = outcome
        val suspended = kc.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            n9.d_2.x(value)
        } else {
            n9.d_2.x(value)
            val capture = scope as z2.d_2
            val session = result as ScrollCaptureSession
            val rect = data as Rect
            val bounds = p3.k(rect.left, rect.top, rect.right, rect.bottom)
            label = 1
            value = z2.d_2.a(capture, session, bounds, this)
            if (value == suspended) {
                return suspended
            }
        }
        val captured = value as p3.k
        @Suppress("UNCHECKED_CAST")
        (extra as Consumer<Rect>).accept(z1.d0_2.w(captured))
        return fc.h0_2.a
    }

    /**
     * Kind 28: handles one channel result. A value that is not closed is stored in latest.a; a
     * closed result throws its cause if it has one, and otherwise emits any pending latest value
     * to the collector, then marks latest.a with ag.c_2.d.
     */
    private fun collectLatestValue(outcome: Any?): Any? {
        val suspended = kc.a_2.COROUTINE_SUSPENDED
        val state = label
        val latest: kotlin.jvm.internal.h0_2
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            latest = scope as kotlin.jvm.internal.h0_2
            n9.d_2.x(outcome)
            // Resume after the emit: the same ag.c_2.d marker is set as on the non-suspending
            // path.
            latest.a = ag.c_2.d
        } else {
            n9.d_2.x(outcome)
            val received = (result as yf.r_2).a
            latest = data as kotlin.jvm.internal.h0_2
            val closed = received is yf.q_2
            if (!closed) {
                latest.a = received
            }
            val collector = extra as zf.j_2
            if (closed) {
                // Only a yf.p_2 carries a cause; a closed result without one falls through to the
                // emit.
                val failed: yf.p_2? = if (received is yf.p_2) received else null
                val cause: Throwable? = if (failed != null) failed.a else null
                if (cause != null) {
                    throw cause
                }
                val pending = latest.a
                // With nothing stored in latest.a there is nothing to emit, and the marker is set
                // at once.
                if (pending != null) {
                    // The ag.c_2.b marker is emitted as null; any other stored value is emitted as
                    // it is.
                    val emitted = if (pending !== ag.c_2.b) pending else null
                    result = received
                    scope = latest
                    label = 1
                    if (collector.emit(emitted, this) == suspended) {
                        return suspended
                    }
                }
                latest.a = ag.c_2.d
            }
        }
        return fc.h0_2.a
    }
}
