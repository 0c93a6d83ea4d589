/*
 * Layout modifier that measures its child with a width taken as a fraction of an observed size,
 * and falls back to the incoming constraints when no size is known. Intrinsic measurements are
 * handed to q2.d0_2 helpers.
 */
package app.pager;

import app.ui.o7_2;

import e1.k1_2;

import gc.EmptyMap;

import lambdas.c1_2;
import lambdas.e1_2;
import lambdas.f1_2;
import lambdas.r1_2;

import s2.n0_2;

public final class PageSizeModifier extends s1.q_2 implements s2.w_2 {
   public float fraction;
   public k1_2 measureState;

   @Override
   public final int b(n0_2 scope, c1_2 measurable, int size) {
      return q2.d0_2.i(this, scope, measurable, size);
   }

   @Override
   public final int c(n0_2 scope, c1_2 measurable, int size) {
      return q2.d0_2.l(this, scope, measurable, size);
   }

   @Override
   public final int d(n0_2 scope, c1_2 measurable, int size) {
      return q2.d0_2.o(this, scope, measurable, size);
   }

   @Override
   public final e1_2 e(f1_2 scope, c1_2 measurable, long constraints) {
      k1_2 state = this.measureState;
      int size;
      // Integer.MAX_VALUE, whether stored as the value or caused by a missing measureState, means
      // no fixed size; otherwise a value of 1000 with fraction 0.5 rounds to 500.
      if (state != null && ((Number)state.getValue()).intValue() != Integer.MAX_VALUE) {
         size = Math.round(((Number)state.getValue()).floatValue() * this.fraction);
      } else {
         size = Integer.MAX_VALUE;
      }

      int minWidth = size != Integer.MAX_VALUE ? size : p3.a_2.j(constraints);
      int minHeight = p3.a_2.i(constraints);
      // With a fixed size, both width bounds equal it, which pins the child to 500 in that
      // example; the height bounds always come from constraints.
      r1_2 placeable = measurable.x(p3.b_2.a(minWidth, size == Integer.MAX_VALUE ? p3.a_2.h(constraints) : size, minHeight, p3.a_2.g(constraints)));
      int width = placeable.a;
      int height = placeable.b;
      o7_2 placement = new o7_2(placeable, 8);
      return scope.t(width, height, EmptyMap.INSTANCE, placement);
   }

   @Override
   public final int g(n0_2 scope, c1_2 measurable, int size) {
      return q2.d0_2.f(this, scope, measurable, size);
   }
}
