/*
 * Deferred call that, when invoked with a composer argument, passes every captured value to one of
 * two w8.b_2 functions, chosen by variant. The first and second fields are typed Object so one
 * class can carry either pair of argument types, and invoke casts them to match the chosen call.
 */
package app.pager;

import app.dispatch.g1_2;

import e0.q1_2;

import fc.Unit;

import app.pager.y_2;

import vc.Function1;
import vc.Function2;

public final class ContentLambda implements Function2 {
   public final int variant;
   public final s1.r_2 modifier;
   public final y_2 tips;
   public final q1_2 measurer;
   public final Object first;
   public final Object second;
   public final g1_2 scrollBehaviour;
   public final boolean reversed;
   public final y.i_2 settings;
   public final Function1 onChange;
   public final int changedFlags;
   public final int changedFlags2;

   public ContentLambda(s1.r_2 modifier, y_2 tips, q1_2 measurer, Object first, Object second, g1_2 scrollBehaviour, boolean reversed, y.i_2 settings, Function1 onChange, int changedFlags, int changedFlags2, int variant) {
      this.variant = variant;
      this.modifier = modifier;
      this.tips = tips;
      this.measurer = measurer;
      this.first = first;
      this.second = second;
      this.scrollBehaviour = scrollBehaviour;
      this.reversed = reversed;
      this.settings = settings;
      this.onChange = onChange;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Variant 0 needs first as e0.g_2 and second as s1.d_2; any other variant needs e0.e_2 and
      // s1.i_2, and a mismatched pair throws ClassCastException at the cast.
      switch(this.variant) {
      case 0: {
         e0.g_2 arrangement = (e0.g_2)this.first;
         s1.d_2 alignment = (s1.d_2)this.second;
         e1.p_2 composerArg = (e1.p_2)composer;
         // The low bit of changedFlags is forced on before it goes through e1.v_2.K, while
         // changedFlags2 is passed as stored; the second invoke argument is ignored.
         int flags = e1.v_2.K(this.changedFlags | 1);
         w8.b_2.d(this.modifier, this.tips, this.measurer, arrangement, alignment, this.scrollBehaviour, this.reversed, this.settings, this.onChange, composerArg, flags, this.changedFlags2);
         break;
      }
      default: {
         e0.e_2 arrangement = (e0.e_2)this.first;
         s1.i_2 alignment = (s1.i_2)this.second;
         e1.p_2 composerArg = (e1.p_2)composer;
         int flags = e1.v_2.K(this.changedFlags | 1);
         w8.b_2.e(this.modifier, this.tips, this.measurer, arrangement, alignment, this.scrollBehaviour, this.reversed, this.settings, this.onChange, composerArg, flags, this.changedFlags2);
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
