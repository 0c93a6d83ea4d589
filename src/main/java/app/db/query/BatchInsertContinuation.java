/*
 * Keeps the paused state of SyncDaoKt.createLog for a QueryHolderH, including the entry being
 * written. It lets that call pick up again where it stopped.
 */
package app.db.query;

import app.data.entity.TorriViaDamageLogEntity;
import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchInsertContinuation extends ContinuationImpl {
   public TorriViaDamageLogEntity entries;
   public int label;
   public final QueryHolderH outer;
   public QueryHolderH owner;
   public Object result;

   public BatchInsertContinuation(QueryHolderH outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks the next createLog call as a resume of this saved state, not a
      // fresh start.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.createLog(this.outer, null, this);
   }
}
