/*
 * Exposes a y_2 through the i0.b1_2 interface. It turns the index and offset into a single scroll
 * value, reports size and offsets as ints, and gives the page count as a range whose order depends
 * on reverse.
 */
package app.pager;

import app.dispatch.i2_2;

import app.ui.g2_2;
import app.ui.t1_2;

import e1.j0_2;

import fc.Unit;

import app.pager.y_2;

import i0.b1_2;

import kc.CoroutineSingletons;

public final class PagerStateAdapter implements b1_2 {
   public final y_2 pagerState;
   public final boolean reverse;
   public final j0_2 pageCount;

   public PagerStateAdapter(y_2 pagerState, boolean reverse) {
      this.pagerState = pagerState;
      this.reverse = reverse;
      this.pageCount = e1.v_2.s(new t1_2(pagerState, 1));
   }

   @Override
   public final int a() {
      y_2 state = this.pagerState;
      // A Vertical orientation takes the low 32 bits of g(); any other orientation takes the high
      // 32 bits.
      return (int)(state.h().o == i2_2.Vertical ? state.h().g() & 0xffffffffL : state.h().g() >> 32);
   }

   @Override
   public final float b() {
      y_2 state = this.pagerState;
      // An index of 2 and an offset of 30 give 1030.
      return state.e.b.h() * 500 + state.e.c.h();
   }

   @Override
   public final Object c(int index, g2_2 continuation) {
      Object result = y_2.j(this.pagerState, index, continuation);
      // A suspended marker is passed back unchanged; any other result becomes Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public final int d() {
      y_2 state = this.pagerState;
      return -state.h().l + state.h().p;
   }

   @Override
   public final float e() {
      y_2 state = this.pagerState;
      int index = state.e.b.h();
      int offset = state.e.c.h();
      if (state.d()) {
         // Adds 100 when state.d() is true, so 1030 becomes 1130.
         return (float)(index * 500 + offset) + 100;
      }

      return index * 500 + offset;
   }

   @Override
   public final a3.d_2 f() {
      j0_2 count = this.pageCount;
      if (this.reverse) {
         // reverse swaps the ends of the range to (count, 1).
         return new a3.d_2(((Number)count.getValue()).intValue(), 1);
      } else {
         return new a3.d_2(1, ((Number)count.getValue()).intValue());
      }
   }
}
