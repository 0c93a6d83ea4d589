/*
 * Stores the resumed result, marks the label and calls back into the view model's isVipUser with
 * itself.
 */
package app.widget3;

import continuations.ContinuationImpl;

// Continuation state for WidgetViewModel.isVipUser.
public final class StateMachineContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WidgetViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on every resume, so label is negative when isVipUser is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.isVipUser(this);
    }

    public StateMachineContinuation(WidgetViewModel widgetViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = widgetViewModel;
    }
}
