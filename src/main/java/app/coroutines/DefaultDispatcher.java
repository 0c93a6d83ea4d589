/*
 * Provides one shared dispatcher whose executor is a TaskScheduler. The scheduler is built once in
 * the static initializer from the ScreenArgs core and max pool sizes, idle keep-alive and
 * scheduler name, and the dispatcher cannot be closed.
 */
package app.coroutines;

import app.scheduler.ParallelismChecks;
import concurrency.BaseDispatcher;

public final class DefaultDispatcher extends ExecutorDispatcher {
   public static final DefaultDispatcher INSTANCE;

   public BaseDispatcher limitedParallelism(int parallelism) {
      ParallelismChecks.checkParallelism(parallelism);
      // With a core size of 8, asking for 8 or more returns this dispatcher unchanged, while
      // asking for 3 goes to the inherited limitedParallelism.
      return parallelism >= ScreenArgs.corePoolSize ? this : super.limitedParallelism(parallelism);
   }

   public void close() {
      throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
   }

   public String toString() {
      return "Dispatchers.Default";
   }

   static {
      int corePoolSize = ScreenArgs.corePoolSize;
      int maxPoolSize = ScreenArgs.maxPoolSize;
      long idleKeepAliveNs = ScreenArgs.idleKeepAliveNs;
      String schedulerName = ScreenArgs.schedulerName;
      DefaultDispatcher dispatcher = new DefaultDispatcher();
      dispatcher.executor = new TaskScheduler(corePoolSize, maxPoolSize, idleKeepAliveNs, schedulerName);
      INSTANCE = dispatcher;
   }
}
