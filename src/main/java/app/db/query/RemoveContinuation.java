/*
 * Keeps the paused state of SyncDaoKt.remove for a QueryHolderSet, with one saved flag.
 */
package app.db.query;

import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveContinuation extends ContinuationImpl {
   public QueryHolderSet owner;
   public boolean flag;
   public Object result;
   public int label;
   public final QueryHolderSet outer;

   public RemoveContinuation(QueryHolderSet outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks the next remove call as a resume of this state, not a new
      // removal.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.remove(this.outer, null, this, false);
   }
}
