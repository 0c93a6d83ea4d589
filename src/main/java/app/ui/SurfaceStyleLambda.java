/*
 * Composer callback that forwards nine captured values, plus the composer and two flag words, to
 * layoutState.c. It returns fc.h0_2.a.
 */
package app.ui;

public final class SurfaceStyleLambda implements vc.p_2 {
   public final a1.q7_2 layoutState;
   public final a1.e8_2 measurePolicy;
   public final s1.r_2 modifier;
   public final boolean enabled;
   public final a1.h7_2 colors;
   public final vc.p_2 content;
   public final vc.q_2 onClick;
   public final float elevation;
   public final float radius;
   public final int changedFlags;
   public final int defaultFlags;

   public SurfaceStyleLambda(final a1.q7_2 layoutState,
                             final a1.e8_2 measurePolicy,
                             final s1.r_2 modifier,
                             final boolean enabled,
                             final a1.h7_2 colors,
                             final vc.p_2 content,
                             final vc.q_2 onClick,
                             final float elevation,
                             final float radius,
                             final int changedFlags,
                             final int defaultFlags) {
      this.layoutState = layoutState;
      this.measurePolicy = measurePolicy;
      this.modifier = modifier;
      this.enabled = enabled;
      this.colors = colors;
      this.content = content;
      this.onClick = onClick;
      this.elevation = elevation;
      this.radius = radius;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(final Object first, final Object second) {
      final e1.p_2 composer = (e1.p_2) first;
      // Bit 0 is forced on only for changedFlags. For example, changedFlags 0 becomes 1 before K,
      // while defaultFlags 6 reaches K as 6.
      final int changed = e1.v_2.K(this.changedFlags | 1);
      final int flags = e1.v_2.K(this.defaultFlags);
      // The argument order must match c's parameters exactly. Everything is passed by position,
      // and the float elevation and radius sit next to each other, so swapping them would still
      // compile.
      this.layoutState.c(
         this.measurePolicy,
         this.modifier,
         this.enabled,
         this.colors,
         this.content,
         this.onClick,
         this.elevation,
         this.radius,
         composer,
         changed,
         flags
      );
      return fc.h0_2.a;
   }
}
