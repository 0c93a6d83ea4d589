package app.helper;

import kotlinx.datetime.LocalDate;
import app.timestamp.Timestamp;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.UUID;

/**
 * Carries the settlement id, timestamp and date across suspensions of getLastDays.
 */
public final class UuidSettleContinuation extends ContinuationImpl {
    public UUID settlementId;
   public Timestamp settleRecord;
   public LocalDate player;
   public Object result;
   public int state;

   public final TaskOrderCalculator owner;

   public UuidSettleContinuation(TaskOrderCalculator calculator , ContinuationImpl completion)
   {
      super(completion);
      this.owner = calculator;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit lets getLastDays tell a resume from a fresh call.
      this.state |= Integer.MIN_VALUE;
      return this.owner.getLastDays(null, null, null, this);
   }
}
