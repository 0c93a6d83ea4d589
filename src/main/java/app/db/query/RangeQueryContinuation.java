/*
 * Keeps the paused state of SyncDaoKt.queryRange for a QueryHolderK, with a boxed id and a
 * timestamp.
 */
package app.db.query;

import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RangeQueryContinuation extends ContinuationImpl {
   public Long id;
   public int label;
   public final QueryHolderK outer;
   public Object result;
   public long timestamp;
   public QueryHolderK owner;

   public RangeQueryContinuation(QueryHolderK outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label is set before queryRange gets this object back, so it resumes from
      // the saved label.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.queryRange(this.outer, null, 0L, null, null, this);
   }
}
