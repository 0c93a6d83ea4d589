/*
 * Keeps the paused state of SyncDaoKt.processEach for a QueryHolderK. Its resume point is in
 * label2, next to the iterator and index of that loop.
 */
package app.db.query;

import java.util.Iterator;

import app.sync.dao.SyncDaoKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorQueryContinuation extends ContinuationImpl {
   public Iterator iterator;
   public int index;
   public int label2;
   public final QueryHolderK outer;
   public QueryHolderK owner;
   public Object result;

   public IteratorQueryContinuation(QueryHolderK outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // This class keeps its resume point in label2, so it gets the sign bit, not a field named
      // label, before processEach is called again.
      this.label2 |= Integer.MIN_VALUE;
      return SyncDaoKt.processEach(this.outer, null, this);
   }
}
