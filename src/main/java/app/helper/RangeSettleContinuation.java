/*
 * Coroutine frame for LevelUpScreenStateLoader.collectLevelUpRewards, with int, float, List,
 * Collection, Iterator and TaskLogIdAndTaskId fields for locals kept across suspensions. On
 * resume, invokeSuspend records the result, sets the sign bit of state, and re-enters the method.
 */
package app.helper;

import app.model.TaskLogIdAndTaskId;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RangeSettleContinuation extends ContinuationImpl {
    public int index;
   public int size;
   public int step;
   public int end;
   public int pending;
   public int phase;
   public List items;
   public Collection entries;
   public Iterator cursor;
   public TaskLogIdAndTaskId rangeInfo;
   public float ratio;
   public float offset;
   public float width;
   public Object result;
   public int state;

   public final LevelUpScreenStateLoader owner;

   public RangeSettleContinuation(LevelUpScreenStateLoader loader , ContinuationImpl completion)
   {
      super(completion);
      this.owner = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      // Both int arguments are 0 on every resume. Only result and state change here; every other
      // field keeps whatever value was last stored in it.
      return this.owner.collectLevelUpRewards(0, 0, this);
   }
}
