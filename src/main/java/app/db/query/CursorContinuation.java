/*
 * Keeps the paused state of SyncDaoKt.applyPushAllData for a QueryHolderSet. It holds the response
 * being applied, the iterator cursor over it and the index reached.
 */
package app.db.query;

import java.util.Iterator;

import app.remote.model.PushAllDataResponse;
import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CursorContinuation extends ContinuationImpl {
   public PushAllDataResponse response;
   public Iterator cursor;
   public int index;
   public int label;
   public final QueryHolderSet outer;
   public QueryHolderSet owner;
   public Object result;

   public CursorContinuation(QueryHolderSet outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label is set before applyPushAllData is called again with this object, so
      // the call goes on from the saved label.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.applyPushAllData(this.outer, null, this);
   }
}
