/*
 * Suspend lambdas bound to a TaskDetailViewModel, with classId picking the job. Variant 0 asks the
 * view model to clear the task through a confirmation built from the abort_task string ids. Any
 * other id moves the view model's todayFlow forward by one month. invoke builds a fresh copy
 * through create and runs invokeSuspend on it directly.
 */
package app.taskdetail;

import continuations.Continuation;
import coroutines.CoroutineScope;
import datetime.DateTimeUtilsKt;
import flow.ValueFlow;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import app.model.ModuleInitializer;
import stdlib.Unit;
import studio.galvelio.melsaro.R;
import suspending.SuspendLambda;
import kotlinx.datetime.LocalDate;
import time.TimeSpan;
import app.util3.ResultUtils;

public final class ViewModelSuspendLambda extends SuspendLambda implements Function2 {
    public final int classId;
    public final TaskDetailViewModel viewModel;

    public ViewModelSuspendLambda(TaskDetailViewModel viewModel, Continuation continuation, int classId) {
        // Arity 2 matches the scope and continuation arguments taken by invoke.
        super(2, continuation);
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (classId) {
            case 0: {
                // Neither branch of invokeSuspend suspends, so running it on the new instance
                // finishes the work before Unit is returned.
                ViewModelSuspendLambda lambda = (ViewModelSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                ViewModelSuspendLambda lambda = (ViewModelSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (classId) {
            case 0:
                // Any non-zero classId maps to 1, so copies only ever carry id 0 or 1, and both
                // keep the same view model.
                return new ViewModelSuspendLambda(viewModel, continuation, 0);
            default:
                return new ViewModelSuspendLambda(viewModel, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (classId) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed result passed in is rethrown here, before any view model state is
                // touched.
                ResultUtils.throwOnFailure(result);
                viewModel.clearTask(new ConfirmDialogState(
                        R.string.abort_task_title,
                        R.string.abort_task_description,
                        R.string.abort_task,
                        new ViewModelAction(viewModel, 1),
                        new ModuleInitializer(13)));
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                ValueFlow flow = viewModel.todayFlow;
                // todayFlow must hold a LocalDate, otherwise the cast throws ClassCastException.
                LocalDate value = (LocalDate) flow.getValue();
                TimeSpan.Companion.getClass();
                LocalDate newValue = DateTimeUtilsKt.plusSpan(value, 1, TimeSpan.MONTH);
                flow.getClass();
                // Writes the shifted date back into todayFlow, replacing the date read above.
                flow.setValue(null, newValue);
                return unit;
            }
        }
    }
}
