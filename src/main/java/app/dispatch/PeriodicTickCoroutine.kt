/*
 * Runs one of two suspend bodies as a resumable state machine chosen by kind. Kind 0 calls handler
 * L of the e1_2 with the scope and a value built from delayMs, and it finishes when that call
 * finishes. Other kinds loop without end: each pass writes delayMs minus elapsed into remaining,
 * waits 1000 ms, then adds 1000 to elapsed. create must make a fresh instance before invokeSuspend
 * runs, so that label starts at 0.
 */
package app.dispatch

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Two coroutine bodies in one class: [kind] 0 hands [delayMs] to the handler of an [e1_2],
 * any other kind counts [tick] down towards [delayMs] once per second.
 */
class PeriodicTickCoroutine private constructor(
   @JvmField val kind: Int,
   @JvmField val delayMs: Long,
   @JvmField var state: Any?,
   @JvmField val tick: Any?,
   completion: jc.c_2<*>?
) : lc.i_2(2, completion), vc.p_2<Any?, Any?, Any?> {

   /**
    * 0 before the first step and 1 after a suspension; any other value throws on resume.
    */
   @JvmField
   var label: Int = 0

   constructor(delayMs: Long, elapsed: e1.l1_2, remaining: e1.l1_2, completion: jc.c_2<*>?) :
      this(1, delayMs, elapsed, remaining, completion)

   constructor(tick: e1_2, delayMs: Long, completion: jc.c_2<*>?) :
      this(0, delayMs, null, tick, completion)

   /**
    * Kind 0 keeps the scope in state; other kinds drop value and share their counters with the new
    * instance.
    */
   override fun create(value: Any?, completion: jc.c_2<*>): jc.c_2<Unit> {
      when (kind) {
         0 -> {
            val copy = PeriodicTickCoroutine(tick as e1_2, delayMs, completion)
            copy.state = value
            return copy
         }
         else -> {
            val elapsed = state as e1.l1_2
            val remaining = tick as e1.l1_2
            return PeriodicTickCoroutine(delayMs, elapsed, remaining, completion)
         }
      }
   }

   override fun invoke(scope: Any?, completion: Any?): Any? {
      val coroutineScope = scope as wf.a0_2
      val continuation = completion as jc.c_2<*>
      when (kind) {
         0 -> return (create(coroutineScope, continuation) as PeriodicTickCoroutine).invokeSuspend(Unit)
         else -> {
            (create(coroutineScope, continuation) as PeriodicTickCoroutine).invokeSuspend(Unit)
            // The counting loop never returns normally, so the suspended marker is returned
            // without checking the result.
            return COROUTINE_SUSPENDED
         }
      }
   }

   public override fun invokeSuspend(result: Any?): Any? {
      when (kind) {
         0 -> {
            val suspended = COROUTINE_SUSPENDED
            if (label != 0) {
               if (label != 1) {
                  throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
               }
               n9.d_2.x(result)
            } else {
               n9.d_2.x(result)
               val scope = state as wf.a0_2
               val handler = (tick as e1_2).L
               val position = y1.b_2(delayMs)
               label = 1
               if (handler.invoke(scope, position, this) === suspended) {
                  return suspended
               }
            }
            return Unit
         }
         else -> {
            val elapsed = state as e1.l1_2
            val suspended = COROUTINE_SUSPENDED
            if (label != 0) {
               if (label != 1) {
                  throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
               }
               n9.d_2.x(result)
               // Counts the second that has just passed before the next pass.
               elapsed.i(elapsed.h() + 1000)
            } else {
               n9.d_2.x(result)
            }
            while (true) {
               val remaining = tick as e1.l1_2
               // Example: delayMs 5000 gives remaining 5000, then 4000 and so on; the loop does
               // not stop at 0, so the next value is -1000.
               remaining.i(delayMs - elapsed.h())
               label = 1
               if (wf.c0_2.n(1000L, this) === suspended) {
                  return suspended
               }
               elapsed.i(elapsed.h() + 1000)
            }
         }
      }
   }
}
