/*
 * One Function2 class whose variant field picks one of six bodies to run when it is invoked with a
 * composer and an Integer of flags. Each body derives the same two checks from the flags and
 * passes them to the composer's T; when T returns false, only W is called. Three variants look up
 * a page interval by absolute index and invoke its content with the index local to that interval.
 * The others show an icon or a text label, render a described item, or wrap an optional click
 * handler.
 */
package app.pager;

import app.ui.a9;
import app.ui.j6;

import app.aldaza.SingleAldaZaState;
import app.theme.AppColors;
import app.theme.AppTypography;
import app.theme.ThemeAccess;

import app.text.o0_2;

import e0.d2_2;
import e0.s1_2;

import fc.Unit;

import app.pager.k;

import m7.g0_2;

import vc.Function0;
import vc.Function2;
import vc.Function4;

public final class PageContentLambda implements Function2 {
   public final int variant;
   public final int index;
   public final Object captured;

   /**
    * Fixes variant to 4, so captured must be the SingleAldaZaState that case 4 casts it to.
    */
   public PageContentLambda(int index, SingleAldaZaState state) {
      this.variant = 4;
      this.index = index;
      this.captured = state;
   }

   /**
    * The caller must pair variant with a captured value of the type its case casts to; any variant
    * outside 0 to 4 runs the default click-handler body.
    */
   public PageContentLambda(Object captured, int index, int variant) {
      this.variant = variant;
      this.captured = captured;
      this.index = index;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      int variant = this.variant;
      Unit unit = Unit.INSTANCE;
      int index = this.index;
      Object captured = this.captured;
      boolean fallback = false;
      switch(variant) {
      case 0: {
         k provider = (k)captured;
         e1.p_2 composerArg = (e1.p_2)composer;
         int flags = (Integer)changed;
         // Flags 2 gives false, while 0, 1 and 3 give true; skipFlag is the low bit, so flags 3
         // yields shouldRun true and skipFlag 1.
         boolean shouldRun = (flags & 3) != 2;
         int skipFlag = 1 & flags;
         e1.u_2 composerImpl = (e1.u_2)composerArg;
         if (composerImpl.T(skipFlag, shouldRun)) {
            i0.i_2 interval = provider.b.c.e(index);
            // Subtracting interval.a gives a local index: index 7 with interval.a equal to 5 gives
            // 2, and the descriptor's content receives that value along with provider.c.
            int localIndex = index - interval.a;
            ((PageDescriptor)interval.c).content.invoke(provider.c, Integer.valueOf(localIndex), composerImpl, Integer.valueOf(0));
         } else {
            composerImpl.W();
         }

         return unit;
      }
      case 1: {
         Integer iconRes = (Integer)captured;
         e1.p_2 composerArg = (e1.p_2)composer;
         int flags = (Integer)changed;
         boolean shouldRun = (flags & 3) != 2;
         int skipFlag = 1 & flags;
         e1.u_2 composerImpl = (e1.u_2)composerArg;
         if (composerImpl.T(skipFlag, shouldRun)) {
            Unit shown;
            // A null iconRes leaves shown null, and that later selects the text fallback. Each d0
            // call in this case is matched by one p(false) in the same branch, and that pairing
            // must be kept.
            if (iconRes == null) {
               composerImpl.d0(-186874063);
               composerImpl.p(false);
               shown = null;
            } else {
               composerImpl.d0(-186874062);
               y.n_2.b(g0_2.w(iconRes, 0, composerImpl), n9.b_2.C(composerImpl, index), d2_2.o(s1.o_2.b, 36), null, null, 0.0F, null, composerImpl, 392, 120);
               composerImpl.p(false);
               shown = unit;
            }

            // The label text comes from n9.b_2.C with index and is drawn in smallTextBold using
            // the theme's imageBackground color.
            if (shown == null) {
               composerImpl.d0(-186658364);
               String label = n9.b_2.C(composerImpl, index);
               o0_2 textStyle = ((AppTypography)composerImpl.j(ThemeAccess.LocalTypography)).smallTextBold;
               a9.b(label, null, ((AppColors)composerImpl.j(ThemeAccess.LocalColors)).imageBackground, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 131066);
               composerImpl.p(false);
            } else {
               composerImpl.d0(-421670209);
               composerImpl.p(false);
            }
         } else {
            composerImpl.W();
         }

         return unit;
      }
      case 2: {
         h0.k provider = (h0.k)captured;
         e1.p_2 composerArg = (e1.p_2)composer;
         int flags = (Integer)changed;
         // fallback is false here, so this is the same as the (flags & 3) != 2 check in the other
         // cases.
         boolean shouldRun = (flags & 3) != 2 ? true : fallback;
         int skipFlag = flags & 1;
         e1.u_2 composerImpl = (e1.u_2)composerArg;
         if (composerImpl.T(skipFlag, shouldRun)) {
            i0.i_2 interval = provider.b.d.e(index);
            int localIndex = index - interval.a;
            m1.c_2 content = ((h0.h_2)interval.c).d;
            Integer boxedIndex = localIndex;
            Integer boxedFlags = 6;
            // Unlike case 0, this passes the fixed h0.l_2.a as the first argument and 6 as the
            // flags; case 3 uses j0.s_2.a and 0.
            content.invoke(h0.l_2.a, boxedIndex, composerImpl, boxedFlags);
         } else {
            composerImpl.W();
         }

         return unit;
      }
      case 3: {
         j0.p_2 provider = (j0.p_2)captured;
         e1.p_2 composerArg = (e1.p_2)composer;
         int flags = (Integer)changed;
         boolean shouldRun = (flags & 3) != 2;
         int skipFlag = 1 & flags;
         e1.u_2 composerImpl = (e1.u_2)composerArg;
         if (composerImpl.T(skipFlag, shouldRun)) {
            i0.i_2 interval = provider.b.k().e(index);
            int localIndex = index - interval.a;
            Function4 content = ((j0.k)interval.c).b;
            Integer boxedIndex = localIndex;
            Integer boxedFlags = 0;
            content.invoke(j0.s_2.a, boxedIndex, composerImpl, boxedFlags);
         } else {
            composerImpl.W();
         }

         return unit;
      }
      case 4: {
         SingleAldaZaState state = (SingleAldaZaState)captured;
         e1.p_2 composerArg = (e1.p_2)composer;
         int flags = (Integer)changed;
         boolean shouldRun = (flags & 3) != 2 ? true : fallback;
         int skipFlag = flags & 1;
         e1.u_2 composerImpl = (e1.u_2)composerArg;
         if (composerImpl.T(skipFlag, shouldRun)) {
            // Pairs a new m5.a_2 built from index with the state's description.
            g0_2.a(new m5.a_2(index), state.description, m5.l_2.a, 0, null, composerImpl, 384, 24);
         } else {
            composerImpl.W();
         }

         return unit;
      }
      default: {
         Function0 onClick = (Function0)captured;
         e1.p_2 composerArg = (e1.p_2)composer;
         int flags = (Integer)changed;
         boolean shouldRun = (flags & 3) != 2;
         int skipFlag = 1 & flags;
         e1.u_2 composerImpl = (e1.u_2)composerArg;
         if (composerImpl.T(skipFlag, shouldRun)) {
            // Both branches call d0 and share the single p(false) below, so a null onClick skips
            // j6.g but still has exactly one p(false) for its d0.
            if (onClick == null) {
               composerImpl.d0(-1212354292);
            } else {
               composerImpl.d0(-1212354291);
               s1_2 contentPadding = a1.w_2.a;
               j6.g(onClick, null, false, null, a1.w_2.b(((a1.g0_2)composerImpl.j(a1.h0_2.a)).s, composerImpl), null, m1.d_2.d(-1204158649, new pk.f_2(index, 0), composerImpl), composerImpl, 805306368, 494);
            }

            composerImpl.p(false);
         } else {
            composerImpl.W();
         }

         return unit;
      }
      }
   }
}
