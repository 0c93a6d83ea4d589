/*
 * Helpers that build item animation specs, a placeholder modifier, placeholder and page intervals
 * for a PagerScope, and per-index page data read from a state's current layout.
 */
package app.pager;

import e1.k1_2;

import app.pager.c0_2;
import app.pager.h_2;
import app.pager.p_2;
import app.pager.r_2;
import app.pager.v_2;
import app.pager.y_2;

import i0.u0_2;

import vc.Function1;

import app.di4.a1_2;

public abstract class PagerFactory {
   public static s1.r_2 itemAnimation(PageStatePair pair, int mask) {
      // Mask bit 1 enables the first spec and bit 4 enables the last one; the middle spec is
      // always built.
      a1_2 firstSpec = (mask & 1) != 0 ? w.d_2.o(0.0F, 400.0F, null, 5) : null;
      // Packs 1 into both the high and the low 32 bits, giving 0x0000000100000001.
      long one = 1;
      a1_2 placementSpec = w.d_2.o(0.0F, 400.0F, new p3.j_2(one & 0xffffffffL | one << 32), 1);
      a1_2 lastSpec = (mask & 4) != 0 ? w.d_2.o(0.0F, 400.0F, null, 5) : null;
      return new i0.k(firstSpec, placementSpec, lastSpec);
   }

   public static s1.r_2 createPlaceholder(PageStatePair pair) {
      k1_2 startState = pair.startState;
      return new c0_2(startState);
   }

   public static void addPlaceholderItem(PagerScope scope, m1.c_2 content, int mask) {
      // Mask bit 2 clears the content type; the single placeholder interval always has a null key.
      String contentType = (mask & 2) != 0 ? null : "placeholder";
      b3.a_2 intervals = scope.intervals;
      h_2 typeLambda = new h_2(contentType, 0);
      di.b_2 wrapper = new di.b_2(content, 1);
      m1.c_2 itemContent = new m1.c_2(wrapper, -857469575, true);
      intervals.b(1, new PageDescriptor(null, typeLambda, itemContent));
   }

   public static void addPageItem(PagerScope scope, int count, xh.i_2 key, m1.c_2 content, int mask) {
      scope.addPage(count, (mask & 2) != 0 ? null : key, r_2.a, content);
   }

   public static u0_2 collectPageData(v_2 tabState, int index) {
      y_2 state = tabState.a;
      q1.f_2 snapshot = q1.p_2.e();
      Function1 observer = snapshot != null ? snapshot.e() : null;
      q1.f_2 previous = q1.p_2.h(snapshot);
      p_2 layout;
      // The finally block makes q1.p_2.l run with the values saved before the read, even if
      // getValue throws.
      try {
         layout = (p_2)state.f.getValue();
      } finally {
         q1.p_2.l(snapshot, previous, observer);
      }

      return state.p.a(index, layout.j, state.d, new ek.b0_2(index, layout));
   }
}
