package app.dispatch

import app.ui.c8_2

import kotlin.jvm.internal.Ref

object FlowUtils {
   @JvmField
   val DEFAULT_CONTEXT: b1_2 = b1_2(3, null, 2)

   /** Consumes every change of each event until no change is pressed any more. */
   @JvmStatic
   suspend fun drainActions(scope: m2.p0_2) {
      // Each round consumes every change, then ends only when no change in the event is pressed.
      // Otherwise it reads the next event.
      var event = kotlinx.serialization.json.internal.a_2.k(scope) as m2.o_2
      while (true) {
         val changes = event.a as List<*>
         for (i in 0 until changes.size) {
            (changes[i] as m2.x_2).a()
         }
         val current = event.a as List<*>
         var anyPressed = false
         for (i in 0 until current.size) {
            if ((current[i] as m2.x_2).d) {
               anyPressed = true
               break
            }
         }
         if (!anyPressed) {
            return
         }
         event = kotlinx.serialization.json.internal.a_2.k(scope) as m2.o_2
      }
   }

   /** Waits for the first event whose changes all pass [isComplete] and returns its first change. */
   @JvmStatic
   suspend fun fetchFirst(store: m2.p0_2, forceNetwork: Boolean, query: m2.p_2): Any? {
      var event: m2.o_2
      do {
         event = store.b(query) as m2.o_2
      } while (!isComplete(event, forceNetwork))
      // An event with no changes passes isComplete, and then get(0) throws.
      return (event.a as List<*>)[0]
   }

   /** Bit 1 of [mask] sets forceNetwork; bit 2 selects the Main pass instead of Initial. */
   @JvmStatic
   suspend fun fetchFirstWithDefaults(scope: m2.p0_2, mask: Int): Any? {
      val initial = m2.p_2.Initial
      // For example, mask 3 gives forceNetwork true with the Main pass, and mask 0 gives false
      // with Initial.
      return fetchFirst(scope, (mask and 1) != 0, if ((mask and 2) != 0) m2.p_2.Main else initial)
   }

   /** Bit 4 of [mask] replaces [pressHandler] with [DEFAULT_CONTEXT]. */
   @JvmStatic
   suspend fun coroutineScopeWithDefaults(scope: m2.b0_2, pressHandler: c8_2?, onResult: vc.l_2<*, *>?, mask: Int) {
      val handler: lc.i_2? = if ((mask and 4) != 0) DEFAULT_CONTEXT else pressHandler
      wf.c0_2.m(z3_2(scope, handler, null, null, onResult, null, 0))
   }

   @JvmStatic
   fun isComplete(event: m2.o_2, forceNetwork: Boolean): Boolean {
      val changes = event.a as List<*>
      for (i in 0 until changes.size) {
         val change = changes[i] as m2.x_2
         if (if (forceNetwork) !m2.w_2.a(change) else !m2.w_2.b(change)) {
            return false
         }
      }
      return true
   }

   @JvmStatic
   fun launchUndispatched(scope: wf.a0_2, job: wf.g1_2, start: vc.p_2<*, *, *>): wf.u1_2 {
      // UNDISPATCHED runs the block in the caller's thread up to its first suspension.
      return wf.c0_2.A(scope, null, wf.b0_2.UNDISPATCHED, u_2(job, start, null), 1)
   }

   /** Runs the timed wait; a timeout yields [u1_2.a] instead of the collected result. */
   @JvmStatic
   suspend fun timeoutOrNull(scope: m2.p0_2, pass: m2.p_2): Any? {
      val result = Ref.ObjectRef<Any?>()
      // s1_2.a remains the result if the wait ends without storing anything.
      result.element = s1_2.a
      try {
         val timeout = scope.d().b()
         scope.e(timeout, j1_2(2, pass, result, null))
      } catch (e: m2.q_2) {
         return u1_2.a
      }
      return result.element
   }

   /**
    * Returns the first change once every change of an event passes [m2.w_2.c], or null as soon
    * as a change is consumed or out of bounds, also in the Final pass.
    */
   @JvmStatic
   suspend fun awaitFirstResult(scope: m2.p0_2, query: m2.p_2): Any? {
      var event = scope.b(query) as m2.o_2
      while (true) {
         val changes = event.a as List<*>
         var allDone = true
         for (i in 0 until changes.size) {
            if (!m2.w_2.c(changes[i] as m2.x_2)) {
               allDone = false
               break
            }
         }
         if (allDone) {
            // Here too, an empty change list reaches index 0 and throws.
            return changes[0]
         }
         for (i in 0 until changes.size) {
            val change = changes[i] as m2.x_2
            if (change.b() || m2.w_2.f(change, scope.f.x, scope.c())) {
               return null
            }
         }
         // The Final pass is read after the query pass checks, and a consumed change there also
         // ends with null.
         val finalEvent = scope.b(m2.p_2.Final) as m2.o_2
         val finalChanges = finalEvent.a as List<*>
         for (i in 0 until finalChanges.size) {
            if ((finalChanges[i] as m2.x_2).b()) {
               return null
            }
         }
         event = scope.b(query) as m2.o_2
      }
   }
}
