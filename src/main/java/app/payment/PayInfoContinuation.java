/*
 * Continuation object for PaymentManager.queryPayResult, re-entered as a static call with the
 * owner, null and this object. The orderId field is left untouched.
 */
package app.payment;

public final class PayInfoContinuation extends lc.c_2 {
   public String orderId;
   public Object result;
   public int label;
   public final PaymentManager owner;

   public PayInfoContinuation(PaymentManager owner, lc.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   // Marks the call as resumed and re-enters the suspend function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return PaymentManager.queryPayResult(this.owner, null, this);
   }
}
