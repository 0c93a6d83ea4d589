/*
 * Makes one of three widget requests on a WidgetViewModel, chosen by kind. Kind 0 calls
 * singleTaskRequest, kind 1 calls bigWidgetRequest, and any other kind calls smallWidgetRequest,
 * the last only when isPinSupported is true. Each request is made only on API level 26 or higher.
 * invoke builds a fresh instance through create and runs its body at once, with no suspension
 * point along the way.
 */
package app.widget3;

import android.os.Build;

import continuations.SuspendLambda;

import coroutines.CoroutineScope;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import lang.Unit;

import suspension.Continuation;

import app.util3.ResultUtils;

public final class AlarmCleanupSuspendLambda extends SuspendLambda implements Function2 {
    public final int kind;
    public final WidgetViewModel $stateManager;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AlarmCleanupSuspendLambda alarmCleanupSuspendLambda = (AlarmCleanupSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The new instance's body runs directly with Unit as its resumed value; its result is
        // discarded and Unit is returned.
        alarmCleanupSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // API level 26 is Android 8.0; below it this branch makes no request.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.$stateManager.singleTaskRequest.request();
                    break;
                }
                break;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                if (Build.VERSION.SDK_INT >= 26) {
                    this.$stateManager.bigWidgetRequest.request();
                    break;
                }
                break;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // The small-widget request also needs isPinSupported. If that is false, nothing
                // happens even on newer devices.
                if (Build.VERSION.SDK_INT >= 26 && this.$stateManager.isPinSupported) {
                    this.$stateManager.smallWidgetRequest.request();
                    break;
                }
                break;
        }
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new AlarmCleanupSuspendLambda(this.$stateManager, continuation, 0);
            case 1:
                return new AlarmCleanupSuspendLambda(this.$stateManager, continuation, 1);
            default:
                return new AlarmCleanupSuspendLambda(this.$stateManager, continuation, 2);
        }
    }

    public AlarmCleanupSuspendLambda(WidgetViewModel widgetViewModel, Continuation continuation, int i) {
        // Arity 2 matches the two-argument invoke, which takes a scope and a continuation.
        super(2, continuation);
        this.kind = i;
        this.$stateManager = widgetViewModel;
    }
}
