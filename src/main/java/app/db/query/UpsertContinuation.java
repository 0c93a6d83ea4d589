/*
 * Keeps the paused state of SyncDaoKt.upsert for a QueryHolderSet, with one saved flag.
 */
package app.db.query;

import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpsertContinuation extends ContinuationImpl {
   public boolean flag;
   public Object result;
   public int label;
   public final QueryHolderSet outer;
   public QueryHolderSet owner;

   public UpsertContinuation(QueryHolderSet outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label is set before upsert is called again with this object, so it resumes
      // from the saved label.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.upsert(this.outer, null, this, false);
   }
}
