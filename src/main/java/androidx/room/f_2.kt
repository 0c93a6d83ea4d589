/*
 * Runnable that picks one of eleven task bodies by a, treating b and c as the task's two captured
 * objects. The secondary constructor builds code 3, which runs a queued task for a SerialExecutor
 * and then schedules the executor's next task. The other bodies notify listeners, resume a
 * continuation on a dispatcher, stop or cancel work, or hand off a typeface, cache update or
 * event.
 */
package androidx.room

import android.graphics.Typeface
import android.util.LongSparseArray
import b.DispatcherObserver
import b.TypeMapHelper
import b.WidgetBaseActivity
import db.SparseCacheOps
import eg.Dispatcher
import eg.PendingContinuation
import fc.Unit
import app.rpc.bridge.ServiceHub
import j.SerialExecutor
import m7.ExecutionListener
import m7.RunToken
import m7.WorkManagerCore
import m7.WorkProcessor
import n4.TypefaceCallback
import n7.WorkScheduler
import q7.StateListener
import r7.StateTracker
import t7.WorkKey
import u1.CacheOwner
import u7.WorkCanceller
import wf.EventSink
import app.crash.Event
import java.util.UUID

/** Runs one of several task bodies, selected by [a], over the captured [b] and [c]. */
class f_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {
  /**
   * Stores the task as b and the executor as c, matching the casts in case 3.
   */
  constructor(c: SerialExecutor, b1: Runnable) : this(3, b1, c)

  @Suppress("UNCHECKED_CAST")
  override fun run() {
    val k = a
    // These locals shadow the fields: inside run, a holds field b and b holds field c.
    val a = b
    val b = c
    when (k) {
      0 -> TransactionExecutor.a(a as Runnable, b as TransactionExecutor)
      1 -> { val surface = a as WidgetBaseActivity; val state = b as TypeMapHelper; surface.lifecycle.addObserver(DispatcherObserver(0, state, surface)) }
      2 -> (a as PendingContinuation).resumeOn(b as Dispatcher, Unit.INSTANCE)
      // Calling scheduleNext in finally keeps the executor's queue moving even when the task
      // throws.
      3 -> { val executor = b as SerialExecutor; val task = a as Runnable; try { task.run() } finally { executor.scheduleNext() } }
      // Listeners are iterated while holding work.lock, and each receives the key with false.
      4 -> { val work = a as WorkProcessor; val id = b as WorkKey; synchronized(work.lock) { for (h in work.listeners as ArrayList<ExecutionListener>) { h.onExecuted(id, false) } } }
      5 -> (a as TypefaceCallback).onTypefaceReady(b as Typeface)
      // The token is stopped through the hub, with the value 3 passed unchanged.
      6 -> { val scheduler = a as WorkScheduler; val token = b as RunToken; (scheduler.hub as ServiceHub).stopWork(token, 3) }
      // currentState is read again for each listener.
      7 -> { val listeners = a as List<StateListener>; val tracker = b as StateTracker; for (x in listeners) { x.onStateChanged(tracker.currentState) } }
      8 -> SparseCacheOps.update(a as CacheOwner, b as LongSparseArray<*>)
      // The UUID is passed in its string form.
      9 -> WorkCanceller.cancel(a as WorkManagerCore, (b as UUID).toString())
      else -> { (a as EventSink).handle(b as Event) }
    }
  }
}
