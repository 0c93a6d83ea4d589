/*
 * Continuation object for WechatLoginManager.deleteAccount, re-entered as a static call with the
 * owner, null and this object. Only result and label change here.
 */
package app.payment;

public final class LoginAuthContinuation extends lc.c_2 {
   public Object result;
   public int label;
   public final WechatLoginManager owner;

   public LoginAuthContinuation(WechatLoginManager owner, lc.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   // Marks the call as resumed and re-enters the suspend function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return WechatLoginManager.deleteAccount(this.owner, null, this);
   }
}
