/*
 * Keeps the paused state of SyncDaoKt.saveBackpacks for a QueryHolderSet while it walks
 * BackpackDTO items. It saves the iterator, the current item, the vc.p_2 callback, a flag, and the
 * index, count and position.
 */
package app.db.query;

import java.util.Iterator;

import app.remote.model.BackpackDTO;
import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
   public vc.p_2 callback;
   public Iterator iterator;
   public BackpackDTO item;
   public boolean flag;
   public int index;
   public int count;
   public int position;
   public int label;
   public final QueryHolderSet outer;
   public QueryHolderSet owner;
   public Object result;

   public FlowCollectContinuation(QueryHolderSet outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label is set before saveBackpacks gets this object back, so the walk goes
      // on from the saved label.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.saveBackpacks(this.outer, false, null, null, this);
   }
}
