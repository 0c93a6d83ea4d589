/*
 * Sets hasShowRateDialog to true in the MutablePreferences given to invoke; create stores that
 * object on a new instance, which invoke then runs at once.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import fc.Unit;
import kc.CoroutineSingletons;
import lc.SuspendLambda;
import app.util3.ResultUtils;
import vc.Function2;

public final class SetFlagTruePrefD extends SuspendLambda implements Function2 {
    public Object value;

    /**
     * create ignores this arity and always builds its copy with 2.
     */
    public SetFlagTruePrefD(int arity, jc.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final jc.Continuation<Unit> create(Object p1, jc.Continuation<?> completion) {
        SetFlagTruePrefD instance = new SetFlagTruePrefD(2, completion);
        instance.value = p1;
        return (jc.Continuation) instance;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetFlagTruePrefD) create(p1, (jc.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception when the block is resumed with a failure, before any write.
        ResultUtils.throwOnFailure(result);
        // The flag is only raised here; a second run writes the same true again.
        prefs.set(AppPreferences.hasShowRateDialog, true);
        return Unit.INSTANCE;
    }
}
