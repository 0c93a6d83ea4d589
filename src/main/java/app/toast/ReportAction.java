/*
 * Composable lambda that replays one CollectionUtils.report call with a stored tag, r_2 value, and
 * start and end times.
 */
package app.toast;

import app.util.CollectionUtils;

import e1.v_2;

import fc.h0_2;

import s1.r_2;

import vc.p_2;

public final class ReportAction implements p_2 {
   public final long endTime;
   public final long startTime;
   public final String tag;
   public final r_2 request;

   public ReportAction(String tag, r_2 request, long startTime, long endTime, int changed) {
      this.tag = tag;
      this.request = request;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      e1.p_2 composerBase = (e1.p_2)composer;
      // The flags come from the constant 49 passed through v_2.K, not from the incoming
      // changedFlags.
      int updatedChanged = v_2.K(49);
      CollectionUtils.report(this.tag, this.request, this.startTime, this.endTime, composerBase, updatedChanged);
      return h0_2.a;
   }
}
