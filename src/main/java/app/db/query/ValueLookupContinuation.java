/*
 * Keeps the paused state of SyncDaoKt.lookupValue for a QueryHolderK. Only the label and the last
 * result are saved.
 */
package app.db.query;

import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValueLookupContinuation extends ContinuationImpl {
   public int label;
   public final QueryHolderK owner;
   public Object result;

   public ValueLookupContinuation(QueryHolderK owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label is set before lookupValue gets this object back, so it resumes from
      // the saved label.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.lookupValue(this.owner, null, this);
   }
}
