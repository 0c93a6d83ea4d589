/*
 * Suspend lambda that asks the account view model to show a confirmation dialog. The variant field
 * picks the dialog: 0 builds the delete-account prompt, whose callback is a MultiTaskRunner bound
 * to the view model, and any other value builds the reset-data prompt, whose callback references
 * AccountViewModel.resetData. invoke makes a fresh copy through create and runs its body with
 * Unit, and the body hands the Confirm to AccountJoinsKt.showDialog together with this lambda's
 * completion.
 */
package app.account.ui;

import app.flow2.OverviewActionReference;
import app.task.MultiTaskRunner;
import app.util3.ResultUtils;

import fc.Unit;

import jc.Continuation;

import kc.CoroutineSingletons;

import lc.SuspendLambda;

import studio.galvelio.melsaro.R;

import vc.Function2;

import wf.CoroutineScope;

public final class ConfirmActionContinuation extends SuspendLambda implements Function2 {
    public final int variant;
    public final AccountViewModel viewModel;

    public ConfirmActionContinuation(AccountViewModel accountViewModel, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.viewModel = accountViewModel;
    }

    public final Continuation create(Object value, Continuation continuation) {
        // Only variant 0 is copied as is; every other value is copied as 1, which invokeSuspend
        // treats the same as any nonzero variant, and the view model carries over to the copy.
        switch (this.variant) {
            case 0:
                return new ConfirmActionContinuation(this.viewModel, continuation, 0);
            default:
                return new ConfirmActionContinuation(this.viewModel, continuation, 1);
        }
    }

    /**
     * Runs a fresh copy at once and returns what its body returns: Unit, or COROUTINE_SUSPENDED
     * while the screen has not yet taken the dialog.
     */
    public final Object invoke(Object scope, Object continuation) {
        switch (this.variant) {
            case 0:
                ConfirmActionContinuation deleteLambda = (ConfirmActionContinuation) create((CoroutineScope) scope, (Continuation) continuation);
                Unit deleteResult = Unit.INSTANCE;
                return deleteLambda.invokeSuspend(deleteResult);
            default:
                ConfirmActionContinuation resetLambda = (ConfirmActionContinuation) create((CoroutineScope) scope, (Continuation) continuation);
                Unit resetResult = Unit.INSTANCE;
                return resetLambda.invokeSuspend(resetResult);
        }
    }

    public final Object invokeSuspend(Object result) {
        Object outcome;
        switch (this.variant) {
            case 0:
                CoroutineSingletons deleteSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                AccountViewModel accountViewModel = this.viewModel;
                // The runner wraps this view model and serves as the Confirm callback for the
                // delete prompt.
                MultiTaskRunner runner = new MultiTaskRunner(accountViewModel, 5);
                // Handing the dialog over may suspend; the completion is then resumed with Unit.
                outcome = AccountJoinsKt.showDialog(accountViewModel, new Confirm(R.string.delete_account_confirm, R.string.delete_account_description, runner), getCompletion());
                break;
            default:
                CoroutineSingletons resetSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                AccountViewModel model = this.viewModel;
                // A method reference to resetData on this same view model becomes the Confirm
                // callback; the strings give its name and JVM signature, which returns a Job.
                OverviewActionReference resetReference = new OverviewActionReference(0, model, AccountViewModel.class, "resetData", "resetData()Lkotlinx/coroutines/Job;", 8, 22);
                outcome = AccountJoinsKt.showDialog(model, new Confirm(R.string.reset_data, R.string.reset_data_description, resetReference), getCompletion());
                break;
        }
        // showDialog's result is returned unchanged, so the caller gets either Unit or the
        // suspension marker exactly as showDialog produced it.
        return outcome;
    }
}
