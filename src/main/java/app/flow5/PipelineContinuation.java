/*
 * Resume point for a suspended GetMonthCalendarUseCase.buildMonthCalendar call. It stores the
 * resumed value in result, sets the sign bit of label, and re-enters that method with null and
 * zero placeholders and itself. The index, date, time zone and picker fields are not read in this
 * class.
 */
package app.flow5;

import app.color.ColorPickerState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.datetime.TimeZone;
import time.DateRange;
import kotlinx.datetime.LocalDate;

public final class PipelineContinuation extends ContinuationImpl
{

    public int endIndex;
    public LocalDate flowB;
    public TimeZone source;
    public ColorPickerState collector;
    public int startIndex;
    public DateRange flowA;
    public Object result;
    public int label;

    public final GetMonthCalendarUseCase useCase;
    public PipelineContinuation(GetMonthCalendarUseCase getmonthcalenderusecase, ContinuationImpl continuation)
    {
        super(continuation);
        useCase = getmonthcalenderusecase;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label |= 0x80000000;
        return useCase.buildMonthCalendar(null, 0, 0, null, null, this);
    }
}
