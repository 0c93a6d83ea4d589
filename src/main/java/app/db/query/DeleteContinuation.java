/*
 * Keeps the paused state of SyncDaoKt.deleteEntries for a QueryHolderR. Only the label and the
 * last result are saved.
 */
package app.db.query;

import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
   public int label;
   public final QueryHolderR owner;
   public Object result;

   public DeleteContinuation(QueryHolderR owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks the next deleteEntries call as a resume of this state.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.deleteEntries(this.owner, null, null, this);
   }
}
