package app.work

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs work off the main thread after a delay. Each piece of work can take an id from [nextId]
 * before it is scheduled.
 */
class WorkScheduler(
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(),
) {
    private val ids = AtomicInteger()

    fun nextId(): Int = ids.incrementAndGet()

    fun schedule(delayMillis: Long, work: () -> Unit) {
        executor.schedule(Runnable {
            try {
                work()
            } catch (t: Throwable) {
                val thread = Thread.currentThread()
                thread.uncaughtExceptionHandler.uncaughtException(thread, t)
            }
        }, delayMillis, TimeUnit.MILLISECONDS)
    }
}

/** The process-wide scheduler that the application starts its start-up work on. */
val workScheduler = WorkScheduler()
