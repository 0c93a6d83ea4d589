/*
 * Composer callback that sends one captured target, a float and a long to one of three drawing
 * calls, picked by kind. Each call receives its own fixed number through e1.v_2.K.
 */
package app.ui;

import app.di3.CounterKt;
import app.ui5.StatusViews;

public final class DelegateLambda implements vc.p_2 {
   public final int kind;
   public final Object target;
   public final float offset;
   public final long duration;

   public DelegateLambda(final Object target,
                         final float offset,
                         final long duration,
                         final int flags,
                         final int kind) {
      this.kind = kind;
      this.target = target;
      this.offset = offset;
      this.duration = duration;
   }

   @Override
   public final Object invoke(final Object first, final Object second) {
      final e1.p_2 composer = (e1.p_2) first;
      switch (this.kind) {
         case 0:
            // The constants differ per branch: 55 here, 1 for Counter and 385 for drawIndicator.
            // Any kind other than 0 and 1 takes the drawIndicator path and needs a StatusViews
            // target.
            a1.j6.h((s1.r_2) this.target, this.offset, this.duration, composer, e1.v_2.K(55));
            break;
         case 1:
            CounterKt.Counter((s1.r_2) this.target, this.offset, this.duration, composer, e1.v_2.K(1));
            break;
         default:
            ((StatusViews) this.target).drawIndicator(this.offset, this.duration, composer, e1.v_2.K(385));
            break;
      }

      return fc.h0_2.a;
   }
}
