/*
 * Turns a pair of ints into a coroutine, launched in the view model's scope, that runs a
 * WidgetSuspendLambda with those ints. invoke builds a fresh SelectionLambda for each call, stores
 * the ints in its fields and runs invokeSuspend at once. invokeSuspend returns whatever launch
 * returns.
 */
package app.tempstate;

import app.ui.WidgetSuspendLambda;

import androidx.lifecycle.ViewModelKt;

import app.util3.ResultUtils;

import core.Unit;

import continuations.Continuation;

import intrinsics.CoroutineSingletons;

import suspending.SuspendLambda;

import functions.Function3;

import launchers.CoroutineLauncher;

public final class SelectionLambda extends SuspendLambda implements Function3 {
    public int first;
    public int second;
    public final BossScreenViewModel viewModel;

    public SelectionLambda(final Continuation continuation, final BossScreenViewModel viewModel) {
        super(3, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // Arguments arrive untyped: the first two must be Numbers and the third a Continuation, or
        // the casts throw.
        final int first = ((Number)o).intValue();
        final int second = ((Number)o2).intValue();
        final Continuation continuation = (Continuation)o3;
        final SelectionLambda selectionLambda = new SelectionLambda(continuation, this.viewModel);
        selectionLambda.first = first;
        selectionLambda.second = second;
        return selectionLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final int first = this.first;
        final int second = this.second;
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before anything is launched.
        ResultUtils.throwOnFailure(o);
        final BossScreenViewModel viewModel = this.viewModel;
        return CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new WidgetSuspendLambda(viewModel, first, second, null), 3);
    }
}
