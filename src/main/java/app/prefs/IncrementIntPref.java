/*
 * Edit block that adds one to numberOfClickCharacterTimes in a MutablePreferences. create copies
 * the preferences into L$0 on a new instance, invoke runs that instance straight away, and
 * invokeSuspend reads, increments and writes the key in one pass, returning Unit without
 * suspending.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.dispatch.ConcatHelper;
import app.util3.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IncrementIntPref extends SuspendLambda implements Function2 {
    public Object L$0;

    public IncrementIntPref(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance gets arity 2, one parameter for the preferences and one for the
        // continuation.
        IncrementIntPref incrementIntPref = new IncrementIntPref(2, continuation);
        incrementIntPref.L$0 = obj;
        return incrementIntPref;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((IncrementIntPref) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i;
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the key is read, so nothing is written in that
        // case.
        ResultUtils.throwOnFailure(obj);
        Preferences.Key key = AppPreferences.numberOfClickCharacterTimes;
        Integer num = (Integer) mutablePreferences.get(key);
        // An absent key is treated as 0; for example, no stored value gives 1 after the call, and
        // 9 gives 10.
        if (num != null) {
            i = num.intValue();
        } else {
            i = 0;
        }
        // Integer.MAX_VALUE plus one wraps to Integer.MIN_VALUE, since the addition is plain int
        // arithmetic.
        ConcatHelper.setIntPreference(i + 1, mutablePreferences, key);
        return Unit.INSTANCE;
    }
}
