/*
 * Supplies a shared empty measure result and a remembered, saveable list state keyed on its first
 * index and offset.
 */
package app.pager;

import app.dispatch.i2_2;

import app.pager.a0_2;
import app.pager.p_2;
import app.pager.y_2;

import gc.EmptyList;

import jc.EmptyCoroutineContext;

import vc.Function0;

public abstract class PagerDefaults {
   public static final p_2 EMPTY_MEASURE_RESULT;

   static {
      a0_2 measureResult = new a0_2();
      i2_2 orientation = i2_2.Vertical;
      bg.d_2 scope = wf.c0_2.c(EmptyCoroutineContext.INSTANCE);
      p3.d_2 density = n9.b_2.a();
      long constraints = p3.b_2.b(0, 0, 15);
      EMPTY_MEASURE_RESULT = new p_2(null, 0, false, 0.0F, measureResult, 0.0F, false, scope, density, constraints, EmptyList.INSTANCE, 0, 0, 0, orientation, 0, 0);
   }

   public static final y_2 rememberListState(int firstIndex, int firstOffset, int defaultMask, e1.p_2 composer) {
      // Bit 1 of defaultMask resets firstIndex and bit 2 resets firstOffset, so a mask of 3 starts
      // at index 0, offset 0.
      if ((defaultMask & 1) != 0) {
         firstIndex = 0;
      }

      if ((defaultMask & 2) != 0) {
         firstOffset = 0;
      }

      Object[] inputs = new Object[0];
      i9.a_2 saver = y_2.x;
      // Bitwise | rather than || makes both d calls run every time.
      boolean changed = ((e1.u_2)composer).d(firstIndex) | ((e1.u_2)composer).d(firstOffset);
      e1.u_2 composerImpl = (e1.u_2)composer;
      Object remembered = composerImpl.Q();
      // A new factory is stored when either value changed or when Q returns e1.o_2.a; the factory
      // is then passed to p1.k.c with the y_2.x saver.
      if (changed || remembered == e1.o_2.a) {
         int index = firstIndex;
         int offset = firstOffset;
         remembered = (Function0)(() -> new y_2(index, offset));
         composerImpl.o0(remembered);
      }

      return (y_2)p1.k.c(inputs, saver, (Function0)remembered, composerImpl, 0);
   }
}
