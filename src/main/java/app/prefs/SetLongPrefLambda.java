/*
 * Sets or clears AppPreferences.syncUserId inside a MutablePreferences edit, depending on whether
 * the captured Long is null; create carries that Long into each fresh instance.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.util3.ResultUtils;
import fc.Unit;
import kc.CoroutineSingletons;
import lc.SuspendLambda;
import vc.Function2;

public final class SetLongPrefLambda extends SuspendLambda implements Function2 {
    public final Long value;

    public Object preferences;

    public SetLongPrefLambda(Long value, jc.Continuation completion)
    {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final jc.Continuation create(Object preferences, jc.Continuation completion) {
        SetLongPrefLambda lambda = new SetLongPrefLambda(this.value, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // A read-only Preferences argument fails this cast with ClassCastException.
        SetLongPrefLambda lambda = (SetLongPrefLambda)this.create((MutablePreferences) preferences, (jc.Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(it);
        MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
        Long value = this.value;
        // A null Long removes the key, so later reads find it absent; a value such as 42 is stored
        // and replaces any earlier id.
        if (value == null) {
            mutablePreferences.remove(AppPreferences.syncUserId);
        } else {
            mutablePreferences.set(AppPreferences.syncUserId, value);
        }

        return Unit.INSTANCE;
    }
}
