/*
 * Takes a composer and an int flag word and either calls W on the composer or hands the four
 * captured values to a1.p8_2.a with the fixed number 114822144. Both paths return the shared
 * fc.h0_2.a instance.
 */
package app.ui;

public final class ButtonBarLambda implements vc.p_2 {
   public final boolean enabled;
   public final c0.k interactionSource;
   public final a1.k8 shape;
   public final z1.r0_2 style;

   public ButtonBarLambda(final boolean enabled,
                          final c0.k interactionSource,
                          final a1.k8 shape,
                          final z1.r0_2 style) {
      this.enabled = enabled;
      this.interactionSource = interactionSource;
      this.shape = shape;
      this.style = style;
   }

   @Override
   public final Object invoke(final Object first, final Object second) {
      final e1.p_2 composer = (e1.p_2) first;
      final int changed = ((Number) second).intValue();
      final e1.u_2 composerImpl = (e1.u_2) composer;
      // T gets bit 0 of changed and whether the low two bits differ from 2. For changed = 2 it
      // gets (0, false). For changed = 3 it gets (1, true).
      if (!composerImpl.T(changed & 1, (changed & 3) != 2)) {
         composerImpl.W();
      } else {
         a1.p8_2.a.a(this.enabled, this.interactionSource, this.shape, this.style, composerImpl, 114822144);
      }

      return fc.h0_2.a;
   }
}
