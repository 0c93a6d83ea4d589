/*
 * A suspend lambda that takes an int index, passes indices[index] to left.i, then builds a
 * kotlinx.datetime LocalTime from left.h() and right.h() with zero seconds and nanoseconds and
 * hands it to action. The kind field only chooses whether left supplies the hour or the minute.
 * invoke goes through create, which copies every captured field into a fresh instance and sets its
 * index, then runs that copy's invokeSuspend directly and returns Unit.
 */
package app.ui4;

import e1.k1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedSwapContinuation extends SuspendLambda implements Function2 {
    /**
     * The constructor does not set this field, so it stays 0 until create writes the lambda
     * argument into it.
     */
    public int index;
    /**
     * 0 makes left supply the hour, and any other value makes it supply the minute.
     */
    public final int kind;
    public final int[] indices;
    public final Function1 action;
    public final k1_2 left;
    public final k1_2 right;

    public IndexedSwapContinuation(int[] indices, Function1 action, k1_2 left, k1_2 right, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.indices = indices;
        this.action = action;
        this.left = left;
        this.right = right;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value must be a Number, or the cast throws ClassCastException; any nonzero kind
        // yields a kind 1 copy, so each call gets its own instance holding one index.
        switch (kind) {
            case 0: {
                int index = ((Number) value).intValue();
                IndexedSwapContinuation cont = new IndexedSwapContinuation(indices, action, left, right, completion, 0);
                cont.index = index;
                return cont;
            }
            default: {
                int index = ((Number) value).intValue();
                IndexedSwapContinuation cont = new IndexedSwapContinuation(indices, action, left, right, completion, 1);
                cont.index = index;
                return cont;
            }
        }
    }

    /**
     * The body never suspends, so invokeSuspend runs to completion here and its result is dropped
     * in favour of Unit.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        int currentKind = kind;
        int intValue = ((Number) value).intValue();
        Continuation completion2 = (Continuation) completion;
        switch (currentKind) {
            case 0: {
                IndexedSwapContinuation cont = (IndexedSwapContinuation) create(Integer.valueOf(intValue), completion2);
                Unit unit = Unit.INSTANCE;
                cont.invokeSuspend(unit);
                return unit;
            }
            default: {
                IndexedSwapContinuation cont = (IndexedSwapContinuation) create(Integer.valueOf(intValue), completion2);
                Unit unit = Unit.INSTANCE;
                cont.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int currentKind = kind;
        Unit unit = Unit.INSTANCE;
        k1_2 right = this.right;
        Function1 action = this.action;
        int[] indices = this.indices;
        k1_2 left = this.left;
        switch (currentKind) {
            case 0: {
                int index = this.index;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                n9.d_2.x(obj);
                // indices[index] throws ArrayIndexOutOfBoundsException when the index is outside
                // the array; with indices {0,15,30,45} and index 2, left.i receives 30.
                left.i(indices[index]);
                // Selected value goes first, the other state second.
                action.invoke(new kotlinx.datetime.LocalTime(left.h(), right.h(), 0, 0));
                return unit;
            }
            default: {
                int index = this.index;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                n9.d_2.x(obj);
                // LocalTime throws IllegalArgumentException if the hour is outside 0..23 or the
                // minute outside 0..59, so the values from left.h() and right.h() must fit those
                // ranges.
                left.i(indices[index]);
                // Selected value goes second, the other state first.
                action.invoke(new kotlinx.datetime.LocalTime(right.h(), left.h(), 0, 0));
                return unit;
            }
        }
    }
}
