/*
 * Base for dispatchers that run blocks on the TaskScheduler in the public executor field, which
 * DefaultDispatcher assigns in its static initializer. Both dispatch paths call
 * TaskScheduler.dispatchDefault with that executor and differ only in the integer they pass.
 */
package app.coroutines;

import java.util.concurrent.Executor;

import concurrency.DatabaseAction;
import context.CoroutineContext;

public abstract class ExecutorDispatcher  extends DatabaseAction {
    public TaskScheduler executor ;


    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        TaskScheduler.dispatchDefault(executor, block, 6);
    }


    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        TaskScheduler.dispatchDefault(executor, block, 2);
    }

    @Override
    public final Executor getExecutor() {
        return executor;
    }
}
