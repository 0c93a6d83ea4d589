/*
 * Continuation object for PaymentManager.payWithAlipay, re-entered on the owner with null, 0, two
 * nulls and this object. payTask, orderInfo, sign, authInfo and mode are left untouched. Setting
 * the top bit of label keeps its low bits, so 2 becomes 0x80000002.
 */
package app.payment;

import app.remote.model.AlipayOrderInfoResponse;

import com.alipay.sdk.app.PayTask;

public final class PayTaskContinuation extends lc.c_2 {
   public PayTask payTask;
   public String orderInfo;
   public String sign;
   public AlipayOrderInfoResponse authInfo;
   public int mode;
   public Object result;
   public int label;
   public final PaymentManager owner;

   public PayTaskContinuation(PaymentManager owner, lc.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   // Marks the call as resumed and re-enters the suspend function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.payWithAlipay(null, 0, null, null, this);
   }
}
