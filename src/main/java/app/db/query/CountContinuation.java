/*
 * Keeps the paused state of SyncDaoKt.loadCount for a QueryHolderU, with count and list holding
 * that call's local values.
 */
package app.db.query;

import java.util.ArrayList;

import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountContinuation extends ContinuationImpl {
   public long count;
   public ArrayList list;
   public int label;
   public final QueryHolderU outer;
   public QueryHolderU owner;
   public Object result;

   public CountContinuation(QueryHolderU outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label tells loadCount that this call resumes from the saved label, not a
      // new call.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.loadCount(this.outer, 0L, null, this);
   }
}
