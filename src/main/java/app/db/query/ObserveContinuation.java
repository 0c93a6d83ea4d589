/*
 * Keeps the paused state of SyncDaoKt.syncRewardLogs for a QueryHolderSet while it steps through
 * reward logs. It saves the iterator, the current RewardLogEntity, a flag, and the index and count
 * reached.
 */
package app.db.query;

import java.util.Iterator;

import app.data.entity.RewardLogEntity;
import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveContinuation extends ContinuationImpl {
   public Iterator iterator;
   public RewardLogEntity item;
   public boolean flag;
   public int index;
   public int count;
   public int label;
   public QueryHolderSet owner;
   public Object result;
   public final QueryHolderSet outer;

   public ObserveContinuation(QueryHolderSet outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label makes the syncRewardLogs call made here resume the loop at
      // the saved label.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.syncRewardLogs(this.outer, null, this, false);
   }
}
