/*
 * Keeps the paused state of SyncDaoKt.replaceAll for a QueryHolderSet, with the items list and a
 * flag.
 */
package app.db.query;

import java.util.List;

import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReplaceContinuation extends ContinuationImpl {
   public List items;
   public boolean flag;
   public int label;
   public final QueryHolderSet outer;
   public QueryHolderSet owner;
   public Object result;

   public ReplaceContinuation(QueryHolderSet outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label is set before replaceAll is called again with this object, so it
      // goes on from the saved label.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.replaceAll(this.outer, null, this, false);
   }
}
