/*
 * Keeps the paused state of SyncDaoKt.syncParticipations for a QueryHolderSet while it steps
 * through participations. It saves the iterator, the current TorriViaParticipationEntity, a flag,
 * and the index and count reached.
 */
package app.db.query;

import java.util.Iterator;

import app.data.entity.TorriViaParticipationEntity;
import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamQueryContinuation extends ContinuationImpl {
   public Iterator iterator;
   public TorriViaParticipationEntity item;
   public boolean flag;
   public int index;
   public int count;
   public int label;
   public QueryHolderSet owner;
   public Object result;
   public final QueryHolderSet outer;

   public StreamQueryContinuation(QueryHolderSet outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // With the sign bit of label set, the syncParticipations call made here resumes the loop at
      // the saved label.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.syncParticipations(this.outer, null, this, false);
   }
}
