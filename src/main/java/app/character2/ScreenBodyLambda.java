/*
 * Composable body for the character customization screen that shows the gemstone count from a
 * CharacterCustomizationScreenState. The variant field picks one of two branches. Variant 0 wraps
 * a variant-1 instance that shares the same state, and any other variant draws the count.
 */
package app.character2;

import app.theme.AppColors;
import app.theme.AppTypography;
import app.theme.ProductTheme;
import app.theme.ThemeAccess;

import app.ui2.ChestScreenKt;

import app.text.o0_2;

import e1.u_2;
import e1.v_2;

import fc.h0_2;

import s1.o_2;

import vc.p_2;

public final class ScreenBodyLambda implements p_2 {
   public final int variant;
   public final CharacterCustomizationScreenState state;

   public ScreenBodyLambda(CharacterCustomizationScreenState state, int variant) {
      this.variant = variant;
      this.state = state;
   }

   // Variant 0 provides the typography around variant 1, which draws the gemstone count.
   @Override
   public final Object invoke(Object composer, Object changed) {
      e1.p_2 composerBase = (e1.p_2)composer;
      int changedFlags = (Integer)changed;
      boolean shouldRun;
      int forceFlag;
      u_2 composerImpl;
      switch(this.variant) {
      case 0:
         // shouldRun is false only when the low two bits of changedFlags are exactly 2, as in 2 or
         // 6, and true for 0, 1 or 3; forceFlag is bit 0. When T returns false, the body is
         // skipped and W is called instead.
         shouldRun = (changedFlags & 3) != 2;
         forceFlag = changedFlags & 1;
         composerImpl = (u_2)composerBase;
         if (composerImpl.T(forceFlag, shouldRun)) {
            v_2.a(ThemeAccess.LocalTypography.a(ProductTheme.defaultTypography), m1.d_2.d(1726532453, new ScreenBodyLambda(this.state, 1), composerImpl), composerImpl, 56);
         } else {
            composerImpl.W();
         }

         return h0_2.a;
      default:
         shouldRun = (changedFlags & 3) != 2;
         forceFlag = changedFlags & 1;
         composerImpl = (u_2)composerBase;
         if (composerImpl.T(forceFlag, shouldRun)) {
            Number gemstone = this.state.gemstone;
            // A null gemstone draws nothing. The two branches call d0 with different keys, and
            // both end with p(false).
            if (gemstone == null) {
               composerImpl.d0(-1399971013);
            } else {
               composerImpl.d0(-1399971012);
               long count = gemstone.longValue();
               long color = ((AppColors)composerImpl.j(ThemeAccess.LocalColors)).captionGray;
               o0_2 style = ((AppTypography)composerImpl.j(ThemeAccess.LocalTypography)).title3;
               // The count is drawn in the caption gray color and the title3 style, both read from
               // the current theme locals.
               ChestScreenKt.GemstoneCount(count, o_2.b, color, style, composerImpl, 48, 0);
            }

            composerImpl.p(false);
         } else {
            composerImpl.W();
         }

         return h0_2.a;
      }
   }
}
