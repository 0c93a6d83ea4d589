/*
 * Writes the captured text as characterId in the MutablePreferences given to invoke; create makes
 * a new instance carrying both the text and that preferences object, and invoke runs its
 * invokeSuspend right away.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import fc.Unit;
import kc.CoroutineSingletons;
import lc.SuspendLambda;
import app.util3.ResultUtils;
import vc.Function2;

public final class SetStringPrefA extends SuspendLambda implements Function2 {
    public Object value;
    public final String text;
    /**
     * Arity 2 covers the preferences and continuation arguments.
     */
    public SetStringPrefA(String v, jc.Continuation continuation) {
        super(2, continuation);
        this.text = v;
    }
    @Override
    public final jc.Continuation<Unit> create(Object value, jc.Continuation<?> completion) {
        SetStringPrefA instance = new SetStringPrefA(this.text, completion);
        instance.value = value;
        return (jc.Continuation) instance;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetStringPrefA) create(p1, (jc.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the stored exception if result is a failure, leaving characterId unchanged.
        ResultUtils.throwOnFailure(result);
        prefs.set(AppPreferences.characterId, this.text);
        return Unit.INSTANCE;
    }
}
