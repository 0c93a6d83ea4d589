/*
 * Serves two roles over one shared e1.d1_2 state, chosen by mode. Mode 0 receives two p3.k values,
 * reduces them to two fractions and writes them into the state as a z1.u0_2. Every other mode
 * draws a button whose click action is a StateAction over the same state.
 */
package app.ui;

import app.ui6.ButtonContents;

public final class DragStateLambda implements vc.p_2 {
   public final int mode;
   public final e1.d1_2 state;

   public DragStateLambda(final e1.d1_2 state, final int mode) {
      this.mode = mode;
      this.state = state;
   }

   @Override
   public final Object invoke(final Object first, final Object second) {
      final fc.h0_2 unit = fc.h0_2.a;
      final e1.d1_2 state = this.state;
      switch (this.mode) {
         case 0: {
            final p3.k destRect = (p3.k) first;
            final p3.k sourceRect = (p3.k) second;
            final float menuOffset = a1.m4.a;
            // Horizontal and vertical fractions of the source rect that the destination rect covers
            float intersectionPercent1;
            // If sourceRect.a is not below destRect.c the fraction is 0. If sourceRect.c is at
            // most destRect.a it is 1. Otherwise it is the midpoint of max(a) and min(c) measured
            // from sourceRect.a over sourceRect.d(). For source a = 0, c = 100 with d() = 100 and
            // dest a = 40, c = 200, the midpoint is (40 + 100) / 2 = 70, giving 0.7.
            if (sourceRect.a < destRect.c) {
               final float left;
               if (sourceRect.c <= destRect.a) {
                  left = 1.0F;
               } else if (sourceRect.d() != 0) {
                  left = (float) ((Math.max(destRect.a, sourceRect.a) + Math.min(destRect.c, sourceRect.c)) / 2 - sourceRect.a) / sourceRect.d();
               } else {
                  left = 0.0F;
               }

               intersectionPercent1 = left;
            } else {
               intersectionPercent1 = 0.0F;
            }

            // Same scheme on the b and d members, but the divisor is sourceRect.b(). A zero
            // divisor yields 0 instead of dividing.
            float intersectionPercent2;
            if (sourceRect.b < destRect.d) {
               if (sourceRect.d > destRect.b) {
                  if (sourceRect.b() != 0) {
                     intersectionPercent2 = (float) ((Math.max(destRect.b, sourceRect.b) + Math.min(destRect.d, sourceRect.d)) / 2 - sourceRect.b) / sourceRect.b();
                  } else {
                     intersectionPercent2 = 0.0F;
                  }
               } else {
                  intersectionPercent2 = 1.0F;
               }
            } else {
               intersectionPercent2 = 0.0F;
            }

            state.setValue(new z1.u0_2(z1.d0_2.i(intersectionPercent1, intersectionPercent2)));
            return unit;
         }
         default: {
            final e1.p_2 composer = (e1.p_2) first;
            final int changed = (Integer) second;
            final boolean shouldRun = (changed & 3) != 2;
            final int force = changed & 1;
            final e1.u_2 composerImpl = (e1.u_2) composer;
            if (composerImpl.T(force, shouldRun)) {
               Object onClick = composerImpl.Q();
               // Unlike case 16 of ComposableDispatchLambda, there is no f check here. The
               // StateAction is built once, when Q returns the e1.o_2.a marker, and is kept
               // afterwards.
               if (onClick == e1.o_2.a) {
                  onClick = new StateAction(state, 26);
                  composerImpl.o0(onClick);
               }

               a1.j6.g((vc.a_2) onClick, null, false, null, null, null, ButtonContents.iconContent, composerImpl, 805306374, 510);
            } else {
               composerImpl.W();
            }

            return unit;
         }
      }
   }
}
