/*
 * Keeps the paused state of SyncDaoKt.syncAcquiredChallenges for a QueryHolderSet while it steps
 * through challenge DTOs. It saves the iterator, the current AcquiredChallengeDTO, a flag and the
 * index reached.
 */
package app.db.query;

import java.util.Iterator;

import app.remote.model.AcquiredChallengeDTO;
import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
   public Iterator iterator;
   public AcquiredChallengeDTO item;
   public boolean flag;
   public int index;
   public int label;
   public QueryHolderSet owner;
   public Object result;
   public final QueryHolderSet outer;

   public SyncContinuation(QueryHolderSet outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks the next syncAcquiredChallenges call as a resume, so the loop
      // goes on from the saved label.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.syncAcquiredChallenges(this.outer, null, this, false);
   }
}
