/*
 * Keeps the paused state of SyncDaoKt.loadLists for a QueryHolderSet. It saves seven loaded lists,
 * the merged ArrayList, the vc.p_2 callback and a flag, so that work finished before a pause is
 * kept.
 */
package app.db.query;

import java.util.ArrayList;
import java.util.List;

import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListLoadContinuation extends ContinuationImpl {
   public QueryHolderSet owner;
   public ArrayList merged;
   public List firstList;
   public List secondList;
   public List thirdList;
   public List fourthList;
   public List fifthList;
   public List sixthList;
   public List seventhList;
   public vc.p_2 callback;
   public boolean flag;
   public Object result;
   public int label;
   public final QueryHolderSet outer;

   public ListLoadContinuation(QueryHolderSet outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks the next loadLists call as a resume. The saved lists in this
      // object carry the partial results across.
      this.label |= Integer.MIN_VALUE;
      return SyncDaoKt.loadLists(this.outer, false, null, null, null, null, null, null, null, null, null, null, this);
   }
}
