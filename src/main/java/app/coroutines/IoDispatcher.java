/*
 * Dispatcher that runs blocks on the TaskScheduler owned by DefaultDispatcher.INSTANCE rather than
 * on an executor of its own, so both dispatchers share one pool.
 */
package app.coroutines;

import app.scheduler.ParallelismChecks;
import concurrency.BaseDispatcher;
import context.CoroutineContext;

public final class IoDispatcher extends BaseDispatcher {
   public static final IoDispatcher INSTANCE = new IoDispatcher();

   public void dispatch(CoroutineContext context, Runnable block) {
      DefaultDispatcher.INSTANCE.executor.submit(block, true, false);
   }

   public void dispatchYield(CoroutineContext context, Runnable block) {
      // Same submission as dispatch, except that the third flag is true.
      DefaultDispatcher.INSTANCE.executor.submit(block, true, true);
   }

   public BaseDispatcher limitedParallelism(int parallelism) {
      ParallelismChecks.checkParallelism(parallelism);
      // Uses the max pool size as its ceiling, not the core size that DefaultDispatcher uses;
      // requests at or above it return this dispatcher.
      return parallelism >= ScreenArgs.maxPoolSize ? this : super.limitedParallelism(parallelism);
   }

   public String toString() {
      return "Dispatchers.IO";
   }
}
