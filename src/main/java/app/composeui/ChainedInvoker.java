/*
 * Wraps a callback and a TaskMenu into one no-argument function that, when invoked, runs the
 * callback and then one of the menu's onDetail, pauseTask or resumeTask actions, selected by the
 * integer given at construction.
 */
package app.composeui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChainedInvoker implements Function0 {
    public final int type;
    public final Function0 callback;
    public final TaskMenu taskMenu;

    public ChainedInvoker(Function0 callback, TaskMenu taskCallbacks, int i) {
        this.type = i;
        this.callback = callback;
        this.taskMenu = taskCallbacks;
    }

    // Runs the callback first, then the menu action chosen by type.
    @Override // vc.Function0
    public final Object invoke() {
        // Only 0 and 1 are matched explicitly, so 2, negative values and anything larger all take
        // the resume branch; every branch returns Unit.
        switch (this.type) {
            case 0:
                this.callback.invoke();
                this.taskMenu.onDetail.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                this.taskMenu.pauseTask.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                this.taskMenu.resumeTask.invoke();
                return Unit.INSTANCE;
        }
    }
}
