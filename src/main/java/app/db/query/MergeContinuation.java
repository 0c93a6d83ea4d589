/*
 * Keeps the paused state of SyncDaoKt.mergeTaskLog for a QueryHolderR, with the source task log.
 * QueryHolderR.runInTransaction accepts this type as its continuation.
 */
package app.db.query;

import app.data.entity.TaskLogEntity;
import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MergeContinuation extends ContinuationImpl {
   public int label;
   public final QueryHolderR outer;
   public QueryHolderR owner;
   public Object result;
   public TaskLogEntity source;

   public MergeContinuation(QueryHolderR outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label is set before mergeTaskLog is called again with this object, so it
      // resumes from the saved label.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.mergeTaskLog(this.outer, null, this);
   }
}
