/*
 * Records a rate-dialog showing: it stores the captured time as lastShowRateDialogTime and adds
 * one to the showRateDialogTimes counter in the MutablePreferences given to invoke. create copies
 * the time into a new instance that holds those preferences, and invoke runs that instance.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import fc.Unit;
import kc.CoroutineSingletons;
import lc.SuspendLambda;
import app.util3.ResultUtils;
import vc.Function2;

public final class IncrementCounterPrefA extends SuspendLambda implements Function2 {
    public Object value;
    public final long time;
    public IncrementCounterPrefA(long v, jc.Continuation continuation) {
        super(2, continuation);
        this.time = v;
    }
    @Override
    public final jc.Continuation<Unit> create(Object value, jc.Continuation<?> completion) {
        IncrementCounterPrefA instance = new IncrementCounterPrefA(this.time, completion);
        instance.value = value;
        return (jc.Continuation) instance;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((IncrementCounterPrefA) create(p1, (jc.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before either key is written.
        ResultUtils.throwOnFailure(result);
        prefs.set(AppPreferences.lastShowRateDialogTime, this.time);
        Preferences.Key key = AppPreferences.showRateDialogTimes;
        Integer stored = (Integer) prefs.get(key);
        int count;
        // A missing counter counts as 0, so the first run stores 1 and a stored 3 becomes 4.
        if (stored != null) {
            count = stored.intValue();
        } else {
            count = 0;
        }
        // At Integer.MAX_VALUE the int addition wraps around to Integer.MIN_VALUE.
        prefs.set(key, count + 1);
        return Unit.INSTANCE;
    }
}
