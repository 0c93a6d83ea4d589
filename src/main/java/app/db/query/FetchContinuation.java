/*
 * Keeps the paused state of SyncDaoKt.syncTaskLogs for a QueryHolderSet while it steps through
 * task logs. It saves the iterator, the current TaskLogEntity, a flag, and the index and count
 * reached.
 */
package app.db.query;

import java.util.Iterator;

import app.data.entity.TaskLogEntity;
import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
   public Iterator iterator;
   public TaskLogEntity item;
   public boolean flag;
   public int index;
   public int count;
   public int label;
   public Object result;
   public final QueryHolderSet outer;
   public QueryHolderSet owner;

   public FetchContinuation(QueryHolderSet outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // With the sign bit of label set, the syncTaskLogs call made here resumes from the saved
      // label and does not start the loop again.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.syncTaskLogs(this.outer, null, this, false);
   }
}
