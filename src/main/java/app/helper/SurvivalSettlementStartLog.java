/*
 * Lazy Function0 log message for the start of survival-mode settlement. It builds the text on
 * invoke from testMode and the current and last settlement times, both formatted with
 * LoginScreenKt.toDateTime.
 */
package app.helper;

import app.login.LoginScreenKt;
import kotlin.jvm.functions.Function0;

public final class SurvivalSettlementStartLog implements Function0 {
    public final boolean testMode;
   public final long currentTime;
   public final long lastSettlementTime;

   /**
    * The constructor takes the two times first and the flag last, which is not the order the
    * fields are declared in.
    */
   public SurvivalSettlementStartLog(long currentTime, long lastSettlementTime, boolean testMode)
   {
      this.testMode = testMode;
      this.currentTime = currentTime;
      this.lastSettlementTime = lastSettlementTime;
   }

   @Override
   public final Object invoke() {
      return "开始进行生存模式的结算(testMode: " + this.testMode + ") currentTime: " + LoginScreenKt.toDateTime(this.currentTime) + ", lastSettlementTime: " + LoginScreenKt.toDateTime(this.lastSettlementTime) + "-------------------------";
   }
}
