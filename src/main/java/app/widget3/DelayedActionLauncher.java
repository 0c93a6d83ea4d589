/*
 * On invocation, launches a WidgetRequestSuspendLambda in the captured coroutine scope with the
 * view model and navigation target. It passes kind 0 when this kind is 0 and kind 1 for any other
 * value. It returns Unit right after launching, without waiting for the coroutine to finish.
 */
package app.widget3;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import functions.Callback;

import lang.Unit;

import navigation.NavigationTarget;

public final class DelayedActionLauncher implements Callback {
    public final NavigationTarget $onShowMessage;
    public final WidgetViewModel $stateManager;
    public final CoroutineScope $this_launch;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CoroutineLauncher.launch(this.$this_launch, null, null, new WidgetRequestSuspendLambda(this.$stateManager, this.$onShowMessage, null, 0), 3);
                break;
            default:
                CoroutineLauncher.launch(this.$this_launch, null, null, new WidgetRequestSuspendLambda(this.$stateManager, this.$onShowMessage, null, 1), 3);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind comes last. The scope, view model and target are kept for every later launch.
     */
    public DelayedActionLauncher(CoroutineScope coroutineScope, WidgetViewModel widgetViewModel, NavigationTarget navigationTarget, int i) {
        this.kind = i;
        this.$this_launch = coroutineScope;
        this.$stateManager = widgetViewModel;
        this.$onShowMessage = navigationTarget;
    }
}
