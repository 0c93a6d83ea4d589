package app.toast;

public final class ReportContinuation extends lc.c_2 {
   public Object result;
   public int label;
   public final ToastState owner;

   public ReportContinuation(ToastState owner, jc.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   // Marks the call as resumed and re-enters the suspend function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Re-enters show with null as its first argument; the resumed value is kept in result.
      return this.owner.show(null, this);
   }
}
