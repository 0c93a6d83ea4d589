/*
 * Increments the Int preference under AppPreferences.numberOfClickRandomNickNameTimes inside a
 * MutablePreferences edit block; invoke builds a fresh instance through create, runs its
 * invokeSuspend once and returns Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.dispatch.ConcatHelper;
import app.util3.ResultUtils;
import fc.Unit;
import kc.CoroutineSingletons;
import lc.SuspendLambda;
import vc.Function2;

public final class IncrementCounterLambda extends SuspendLambda implements Function2 {

    public Object preferences;

    public IncrementCounterLambda(int arity, jc.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final jc.Continuation create(Object preferences, jc.Continuation completion) {
        IncrementCounterLambda lambda = new IncrementCounterLambda(2, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // The argument must be a MutablePreferences; passing a read-only Preferences fails this
        // cast with ClassCastException.
        IncrementCounterLambda lambda = (IncrementCounterLambda)this.create((MutablePreferences) preferences, (jc.Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped; invoke returns Unit whenever no exception is
        // thrown.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(it);
        MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
        Preferences.Key key = AppPreferences.numberOfClickRandomNickNameTimes;
        Integer stored = (Integer) mutablePreferences.get(key);
        int counter;
        // A missing key counts as 0, so the first call stores 1, while a stored 4 becomes 5.
        if (stored != null) {
            counter = stored.intValue();
        } else {
            counter = 0;
        }

        // At Integer.MAX_VALUE this wraps to Integer.MIN_VALUE under Java int arithmetic.
        ++counter;
        ConcatHelper.putInt(counter, mutablePreferences, key);
        return Unit.INSTANCE;
    }
}
