/*
 * Suspend lambda that records the start or end of an interaction on HomeViewModel, chosen by
 * caseId. Case 0 creates a c0.h_2, stores it in enterInteraction and, when an interactionSource
 * exists, passes the source and that object to wf.c0_2.A with code 4. Other cases build a c0.i_2
 * from the stored object, pass it the same way with code 5, then clear enterInteraction. Neither
 * body suspends.
 */
package app.effects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EdgeEffectCoroutine extends SuspendLambda implements Function2 {
    public final int caseId;
    public final HomeViewModel viewModel;
    public EdgeEffectCoroutine(HomeViewModel viewModel, Continuation continuation, int caseId) {
        super(2, continuation);
        this.caseId = caseId;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any caseId other than 0 is copied as 1, which takes the same default branch, so the copy
        // behaves the same.
        switch(caseId) {
            default:
                return new EdgeEffectCoroutine(viewModel, continuation, 1);
            case 0:
                return new EdgeEffectCoroutine(viewModel, continuation, 0);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        switch(caseId) {
            default:
                // A fresh instance is built for each call and its body runs at once; its return
                // value is ignored and Unit is returned.
                obj = (EdgeEffectCoroutine) create((CoroutineScope) obj, (Continuation) obj1);
                obj1 = Unit.INSTANCE;
                ((EdgeEffectCoroutine) (obj)).invokeSuspend(obj1);
                return obj1;
            case 0:
                obj = (EdgeEffectCoroutine) create((CoroutineScope) obj, (Continuation) obj1);
                obj1 = Unit.INSTANCE;
                ((EdgeEffectCoroutine) (obj)).invokeSuspend(obj1);
                return obj1;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        HomeViewModel viewModel = this.viewModel;
        switch(caseId) {
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when the coroutine was resumed with a failure.
                ResultKt.throwOnFailure(obj);
                c0.h_2 enter = viewModel.enterInteraction;
                // Ending acts only when a start was recorded; the exit object wraps that stored
                // enter object.
                if(enter != null) {
                    c0.i_2 exit = new c0.i_2(enter);
                    c0.k interactionSource = viewModel.interactionSource;
                    if(interactionSource != null) {
                        wf.c0_2.A(viewModel.n0(), null, null, new w5.q_2(5, interactionSource, exit, null), 3);
                    }
                    // Cleared even when interactionSource is null, so the next start can create a
                    // new enter object.
                    viewModel.enterInteraction = null;
                }
                return unit;
            }
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // A start while one is already recorded is ignored, so repeated starts keep the
                // first enter object.
                if(viewModel.enterInteraction == null) {
                    c0.h_2 enter = new c0.h_2();
                    c0.k interactionSource = viewModel.interactionSource;
                    if(interactionSource != null) {
                        wf.c0_2.A(viewModel.n0(), null, null, new w5.q_2(4, interactionSource, enter, null), 3);
                    }
                    viewModel.enterInteraction = enter;
                }
                return unit;
            }
        }
    }
}
