/*
 * Continuation object for PaymentManager.payWithWeChat, re-entered as a static call with the
 * owner, 0, two nulls and this object. errorCode, resultStatus and memo are left untouched.
 */
package app.payment;

public final class PayResultContinuation extends lc.c_2 {
   public int errorCode;
   public String resultStatus;
   public String memo;
   public Object result;
   public int label;
   public final PaymentManager owner;

   public PayResultContinuation(PaymentManager owner, lc.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   // Marks the call as resumed and re-enters the suspend function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return PaymentManager.payWithWeChat(this.owner, 0, null, null, this);
   }
}
