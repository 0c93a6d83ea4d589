/*
 * Sets hasSetupCharacter to true in the MutablePreferences passed to invoke, which makes a new
 * instance through create and runs its invokeSuspend straight away.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import fc.Unit;
import kc.CoroutineSingletons;
import lc.SuspendLambda;
import app.util3.ResultUtils;
import vc.Function2;

public final class SetFlagTruePrefC extends SuspendLambda implements Function2 {
    public Object value;
    /**
     * The arity given here is not copied; create always uses 2.
     */
    public SetFlagTruePrefC(int arity, jc.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final jc.Continuation<Unit> create(Object value, jc.Continuation<?> completion) {
        SetFlagTruePrefC instance = new SetFlagTruePrefC(2, completion);
        instance.value = value;
        return (jc.Continuation) instance;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetFlagTruePrefC) create(p1, (jc.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in result is rethrown here, leaving the preference untouched.
        ResultUtils.throwOnFailure(result);
        // Running the block again rewrites the same true value, so repeats are idempotent.
        prefs.set(AppPreferences.hasSetupCharacter, true);
        return Unit.INSTANCE;
    }
}
