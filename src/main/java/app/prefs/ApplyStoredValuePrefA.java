/*
 * Writes the captured SkinMode's value under the skinMode preference key, as a two-argument
 * suspend block whose first argument is the MutablePreferences to edit. invoke builds a fresh copy
 * through create, which carries both the captured mode and those preferences, and then runs
 * invokeSuspend on that copy.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.model.SkinMode;
import fc.Unit;
import kc.CoroutineSingletons;
import lc.SuspendLambda;
import app.util3.ResultUtils;
import vc.Function2;

public final class ApplyStoredValuePrefA extends SuspendLambda implements Function2 {
    public Object value;
    public final SkinMode source;
    /**
     * Arity 2 matches invoke's parameters: the preferences object and the continuation.
     */
    public ApplyStoredValuePrefA(SkinMode v, jc.Continuation continuation) {
        super(2, continuation);
        this.source = v;
    }

    @Override
    public final jc.Continuation<Unit> create(Object value, jc.Continuation<?> completion) {
        ApplyStoredValuePrefA instance = new ApplyStoredValuePrefA(this.source, completion);
        instance.value = value;
        return (jc.Continuation) instance;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ApplyStoredValuePrefA) create(p1, (jc.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so no write happens after an error.
        ResultUtils.throwOnFailure(result);
        Preferences.Key key = AppPreferences.skinMode;
        prefs.set(key, source.value);
        return Unit.INSTANCE;
    }
}
