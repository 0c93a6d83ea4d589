/*
 * Coroutine frame for SurvivalSettlementUseCase.run. It has fields for dates, times, a
 * LocalTimeFormat, a TimePeriod, DayOfWeek and Frequency values, a Task, two iterators, boolean
 * flags and long timestamps, so these locals persist across suspensions. Each resume stores the
 * result and re-enters run.
 */
package app.helper;

import app.model.DayOfWeek;
import app.model.Frequency;
import app.model.Task;
import app.settlement.TimePeriod;
import kotlinx.datetime.LocalTime;
import kotlinx.datetime.LocalDate;
import time.LocalTimeFormat;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class SettleRunContinuation extends ContinuationImpl {
    public boolean firstFlag;
   public boolean lastFlag;
   public long startTime;
   public long endTime;
   public long lastTime;
   public LocalDate player;
   public LocalTime settleRecord;
   public LocalTimeFormat settleConfig;
   public TimePeriod period;
   public Object payload;
   public DayOfWeek rewardPack;
   public Iterator items;
   public Task rangeInfo;
   public Frequency rewardTable;
   public Iterator cursor;
   public Object pending;
   public Object pendingResult;
   public LocalDate shareRecord;
   public DayOfWeek sharePack;
   public int state;
   public int phase;
   public int step;
   public Object result;
   public int stateFlag;

   public final SurvivalSettlementUseCase owner;

   public SettleRunContinuation(SurvivalSettlementUseCase useCase , ContinuationImpl completion)
   {
      super(completion);
      this.owner = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Unlike the other frames here, the sign bit goes into stateFlag, not state. In this class
      // state, phase and step are plain saved ints, so a resume check must read stateFlag. Every
      // resume passes false, 0L, 0L and false to run.
      this.stateFlag |= Integer.MIN_VALUE;
      return this.owner.run(false, 0L, 0L, false, this);
   }
}
