/*
 * Continuation object for CachedTokenRepository.getCachedToken, re-entered on the owner.
 * invokeSuspend sets only result and label and leaves the repository field untouched.
 */
package app.payment;

public final class PayContinuation extends lc.c_2 {
   public CachedTokenRepository repository;
   public Object result;
   public int label;
   public final CachedTokenRepository owner;

   public PayContinuation(CachedTokenRepository owner, lc.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   // Marks the call as resumed and re-enters the suspend function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.getCachedToken(this);
   }
}
