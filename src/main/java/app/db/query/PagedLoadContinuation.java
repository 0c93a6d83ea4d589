/*
 * Keeps the paused state of SyncDaoKt.syncDamageLogs for a QueryHolderSet while it steps through
 * damage logs. It saves the item list, the iterator, the current TorriViaDamageLogEntity, a flag,
 * the index, the count and a timestamp.
 */
package app.db.query;

import java.util.Iterator;
import java.util.List;

import app.data.entity.TorriViaDamageLogEntity;
import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagedLoadContinuation extends ContinuationImpl {
   public List items;
   public Iterator iterator;
   public TorriViaDamageLogEntity item;
   public boolean flag;
   public int index;
   public int count;
   public long timestamp;
   public int label;
   public QueryHolderSet owner;
   public Object result;
   public final QueryHolderSet outer;

   public PagedLoadContinuation(QueryHolderSet outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks the next syncDamageLogs call as a resume, so the loop goes on
      // from the saved label.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.syncDamageLogs(this.outer, null, this, false);
   }
}
