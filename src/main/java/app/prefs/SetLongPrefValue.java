/*
 * Edit block that stores a captured long in lastSettlementTime. create makes a new instance with
 * the same value and the given MutablePreferences in L$0, invoke runs it, and invokeSuspend
 * completes the one write immediately with Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.util3.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetLongPrefValue extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $value;
    public Object L$0;

    public SetLongPrefValue(long j, Continuation continuation) {
        super(2, continuation);
        // Captured once in the constructor; each later copy made by create shares this number.
        this.$value = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetLongPrefValue setLongPrefValue = new SetLongPrefValue(this.$value, continuation);
        // A new object per edit keeps the preferences reference in L$0 tied to that one call.
        setLongPrefValue.L$0 = obj;
        return setLongPrefValue;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetLongPrefValue) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown first, so the key is left unchanged in that case.
        ResultUtils.throwOnFailure(obj);
        // The long is boxed for the Long-typed key; any value, including 0, overwrites what was
        // stored.
        mutablePreferences.set(AppPreferences.lastSettlementTime, new Long(this.$value));
        return Unit.INSTANCE;
    }
}
