/*
 * Adapts a y_2 to the i0.s_2 interface by reading counts and visible items from the result of its
 * h().
 */
package app.pager;

import app.pager.q_2;
import app.pager.y_2;

import gc.CollectionsKt;

import i0.s_2;

import java.util.Collection;
import java.util.List;

public final class PagerLayoutInfo implements s_2 {
   public final y_2 pagerState;

   public PagerLayoutInfo(y_2 pagerState) {
      this.pagerState = pagerState;
   }

   @Override
   public final int a() {
      return this.pagerState.h().n;
   }

   @Override
   public final int b() {
      // Caps the last visible index at count minus one, so a count of 10 with a last visible index
      // of 12 gives 9.
      return Math.min(this.a() - 1, ((q_2)CollectionsKt.last((List)this.pagerState.h().k)).a);
   }

   @Override
   public final int c() {
      y_2 state = this.pagerState;
      if (((List)state.h().k).isEmpty()) {
         return 0;
      } else {
         int total = wi.a_2.o(state.h());
         int itemSize = wi.a_2.z(state.h());
         // A total of 1000 over an itemSize of 300 gives 3; a zero itemSize, or a quotient of 0,
         // returns 1.
         if (itemSize != 0) {
            int count = total / itemSize;
            if (count >= 1) {
               return count;
            }
         }

         return 1;
      }
   }

   @Override
   public final boolean d() {
      return true ^ ((Collection)this.pagerState.h().k).isEmpty();
   }

   @Override
   public final int e() {
      return Math.max(0, this.pagerState.e.b.h());
   }
}
