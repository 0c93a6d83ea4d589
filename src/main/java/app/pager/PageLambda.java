/*
 * Stores every argument of pa.b_2.i so the call can be made later. invoke adjusts the two change
 * masks, passes the stored fields together with the composer argument, ignores its own second
 * argument and always returns Unit.
 */
package app.pager;

import app.dispatch.g1_2;

import e0.q1_2;

import fc.Unit;

import app.pager.y_2;

import vc.Function1;
import vc.Function2;

public final class PageLambda implements Function2 {
   public final s1.r_2 modifier;
   public final y_2 state;
   public final q1_2 padding;
   public final boolean reversed;
   public final g1_2 scrollBehaviour;
   public final boolean enabled;
   public final y.i_2 settings;
   public final s1.d_2 horizontalAlignment;
   public final e0.g_2 columnArrangement;
   public final s1.i_2 verticalAlignment;
   public final e0.e_2 rowArrangement;
   public final Function1 content;
   public final int changed;
   public final int changed1;
   public final int defaultMask;

   /**
    * The fields are stored in parameter order and never change; invoke must keep the same order
    * when it passes them to pa.b_2.i.
    */
   public PageLambda(s1.r_2 modifier, y_2 state, q1_2 padding, boolean reversed, g1_2 scrollBehaviour, boolean enabled, y.i_2 settings, s1.d_2 horizontalAlignment, e0.g_2 columnArrangement, s1.i_2 verticalAlignment, e0.e_2 rowArrangement, Function1 content, int changed, int changed1, int defaultMask) {
      this.modifier = modifier;
      this.state = state;
      this.padding = padding;
      this.reversed = reversed;
      this.scrollBehaviour = scrollBehaviour;
      this.enabled = enabled;
      this.settings = settings;
      this.horizontalAlignment = horizontalAlignment;
      this.columnArrangement = columnArrangement;
      this.verticalAlignment = verticalAlignment;
      this.rowArrangement = rowArrangement;
      this.content = content;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaultMask = defaultMask;
   }

   @Override
   public final Object invoke(Object composer, Object changedArg) {
      e1.p_2 composerArg = (e1.p_2)composer;
      // Only changed has its low bit forced on before e1.v_2.K, so a changed of 4 becomes 5.
      // changed1 goes through K as stored, and defaultMask is passed untouched.
      int flags = e1.v_2.K(this.changed | 1);
      int flags1 = e1.v_2.K(this.changed1);
      pa.b_2.i(this.modifier, this.state, this.padding, this.reversed, this.scrollBehaviour, this.enabled, this.settings, this.horizontalAlignment, this.columnArrangement, this.verticalAlignment, this.rowArrangement, this.content, composerArg, flags, flags1, this.defaultMask);
      return Unit.INSTANCE;
   }
}
