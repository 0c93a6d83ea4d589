/*
 * Edit block for a MutablePreferences that marks the first-install event as sent and adds one to
 * the stored install count. create binds the preferences to a new instance in L$0, invoke calls
 * create and then runs invokeSuspend at once, and invokeSuspend makes both writes without
 * suspending, always finishing with Unit.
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

public final class IncrementCounterPref extends SuspendLambda implements Function2 {
    public Object L$0;

    public IncrementCounterPref(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 covers the preferences argument plus the continuation; a fresh instance per call
        // keeps L$0 separate between edits.
        IncrementCounterPref incrementCounterPref = new IncrementCounterPref(2, continuation);
        incrementCounterPref.L$0 = obj;
        return incrementCounterPref;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((IncrementCounterPref) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i;
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown here, before either key is changed.
        ResultUtils.throwOnFailure(obj);
        // The flag is set to TRUE on every run, even when it was already true.
        mutablePreferences.set(AppPreferences.hasSendFirstInstallEvent, Boolean.TRUE);
        Preferences.Key key = AppPreferences.installTimes;
        Integer num = (Integer) mutablePreferences.get(key);
        // A missing installTimes counts as 0, so the first run stores 1 and a stored 4 becomes 5.
        if (num != null) {
            i = num.intValue();
        } else {
            i = 0;
        }
        // At Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE.
        ConcatHelper.setIntPreference(i + 1, mutablePreferences, key);
        return Unit.INSTANCE;
    }
}
