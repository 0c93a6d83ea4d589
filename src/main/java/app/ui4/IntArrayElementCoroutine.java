/*
 * Suspend lambda that takes an index and a continuation, reads values at that index and hands the
 * element to onValue. Kind 0 wraps the element in a ByDaySpan, and any other kind boxes it as an
 * Integer. invoke builds a fresh instance through create, which carries over onValue, values and
 * kind and stores the index. It then runs invokeSuspend once and returns Unit without looking at
 * its result. Nothing in invokeSuspend suspends, so the callback runs before invoke returns.
 */
package app.ui4;

import app.model.ByDaySpan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IntArrayElementCoroutine extends SuspendLambda implements Function2 {
    public final int kind;
    public final Function1 onValue;
    public final int[] values;
    /**
     * Set by create from the first argument, not by the constructor, so an instance built directly
     * keeps the default 0 and reads values[0].
     */
    public int index;

    public IntArrayElementCoroutine(Function1 onValue, int[] values, Continuation completion,
            int kind) {
        super(2, completion);
        this.kind = kind;
        this.onValue = onValue;
        this.values = values;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (kind) {
            case 0: {
                int[] values = this.values;
                IntArrayElementCoroutine coroutine = new IntArrayElementCoroutine(onValue, values, completion, 0);
                // Any Number is accepted and truncated by intValue; an index outside values makes
                // invokeSuspend throw ArrayIndexOutOfBoundsException.
                coroutine.index = ((Number) value).intValue();
                return coroutine;
            }
            default: {
                int[] values = this.values;
                IntArrayElementCoroutine coroutine = new IntArrayElementCoroutine(onValue, values, completion, 1);
                coroutine.index = ((Number) value).intValue();
                return coroutine;
            }
        }
    }

    @Override
    public final Object invoke(Object indexObj, Object continuationObj) {
        int caseKind = kind;
        int intValue = ((Number) indexObj).intValue();
        Continuation continuation = (Continuation) continuationObj;
        switch (caseKind) {
            case 0: {
                IntArrayElementCoroutine coroutine = (IntArrayElementCoroutine) create(
                        Integer.valueOf(intValue), continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                IntArrayElementCoroutine coroutine = (IntArrayElementCoroutine) create(
                        Integer.valueOf(intValue), continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        int caseKind = kind;
        Unit unit = Unit.INSTANCE;
        int[] values = this.values;
        Function1 onValue = this.onValue;
        switch (caseKind) {
            case 0: {
                int idx = this.index;
                CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows the failure if the incoming result is one, before the array is touched.
                ResultKt.throwOnFailure(o);
                // Example: values {5, 9} with index 1 gives raw 9, so onValue receives
                // ByDaySpan(9).
                int raw = values[idx];
                onValue.invoke(new ByDaySpan(raw));
                return unit;
            }
            default: {
                int idx = this.index;
                CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                int raw = values[idx];
                // With the same values and index, kind 1 passes Integer 9 instead.
                Integer val = Integer.valueOf(raw);
                onValue.invoke(val);
                return unit;
            }
        }
    }
}
