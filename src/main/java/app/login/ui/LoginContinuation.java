/*
 * Continuation object for GameContentCollector.handleEvent, which is re-entered with null and this
 * object. Only result and label are set here.
 */
package app.login.ui;

public final class LoginContinuation extends lc.c_2 {
   public Object result;
   public int label;
   public final GameContentCollector owner;

   public LoginContinuation(GameContentCollector owner, jc.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   // Marks the call as resumed and re-enters the suspend function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.handleEvent(null, this);
   }
}
