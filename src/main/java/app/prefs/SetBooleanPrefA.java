/*
 * Stores the captured flag under enablePixelFont as a suspend block over a MutablePreferences;
 * create pairs a new copy with those preferences and invoke runs it at once.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import fc.Unit;
import kc.CoroutineSingletons;
import lc.SuspendLambda;
import app.util3.ResultUtils;
import vc.Function2;

public final class SetBooleanPrefA extends SuspendLambda implements Function2 {
    public final boolean flag;
    public Object value;

    /**
     * Arity 2 covers the preferences argument plus the continuation.
     */
    public SetBooleanPrefA(boolean v, jc.Continuation continuation) {
        super(2, continuation);
        this.flag = v;
    }

    @Override
    public final jc.Continuation<Unit> create(Object value, jc.Continuation<?> completion) {
        SetBooleanPrefA instance = new SetBooleanPrefA(this.flag, completion);
        instance.value = value;
        return (jc.Continuation) instance;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetBooleanPrefA) create(p1, (jc.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before the preference is touched.
        ResultUtils.throwOnFailure(result);
        // Both true and false are written as values; nothing here removes the key.
        prefs.set(AppPreferences.enablePixelFont, this.flag);
        return Unit.INSTANCE;
    }
}
