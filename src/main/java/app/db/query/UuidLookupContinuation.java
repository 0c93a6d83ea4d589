/*
 * Keeps the paused state of SyncDaoKt.createTaskFromTemplate for a QueryHolderQ, with the TorriVia
 * request and a UUID.
 */
package app.db.query;

import java.util.UUID;

import app.model.TorriVia;
import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UuidLookupContinuation extends ContinuationImpl {
   public int label;
   public final QueryHolderQ outer;
   public TorriVia request;
   public Object result;
   public UUID uuid;
   public QueryHolderQ owner;

   public UuidLookupContinuation(QueryHolderQ outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks the next createTaskFromTemplate call as a resume of the saved
      // request and UUID.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.createTaskFromTemplate(this.outer, null, null, this);
   }
}
