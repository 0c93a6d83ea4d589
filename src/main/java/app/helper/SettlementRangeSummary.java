/*
 * Lazy log-message supplier, run through Function0.invoke, describing a settlement range and the
 * blood amount to deduct. The message is built only when invoke is called, from the range's start
 * and end and the stored bloodAmount.
 */
package app.helper;

import app.settlement.SettlementRange;
import kotlin.jvm.functions.Function0;

public final class SettlementRangeSummary implements Function0 {
    /**
     * Selects the message label: 0 gives the weekly wording, and every other value, negatives
     * included, gives the monthly wording.
     */
    public final int kind;
   public final SettlementRange range;
   public final int bloodAmount;

   public SettlementRangeSummary(SettlementRange range, int bloodAmount, int kind)
   {
      this.kind = kind;
      this.range = range;
      this.bloodAmount = bloodAmount;
   }

   @Override
   public final Object invoke() {
      Object message;
      // kind 0 logs the weekly range, any other kind the monthly range
      switch(this.kind) {
      case 0:
         message = "周范围: " + this.range.getStart() + "-" + this.range.getEnd() + ", 需要扣除血量: " + this.bloodAmount + " ------- 结算结束 ";
         break;
      default:
         message = "月范围: " + this.range.getStart() + "-" + this.range.getEnd() + ", 需要扣除血量: " + this.bloodAmount + " ------- 结算结束";
      }

      return message;
   }
}
