/*
 * Sets or clears queryFailedOutTradeNumber in one preferences edit, depending on whether the
 * captured string is null. create copies $value into an instance holding the MutablePreferences,
 * and invoke runs it once.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.util3.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetStringPrefAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $value;

    public SetStringPrefAction(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetStringPrefAction setStringPrefAction = new SetStringPrefAction(this.$value, continuation);
        setStringPrefAction.L$0 = obj;
        // The preferences object reaches invokeSuspend only through L$0, so this assignment must
        // stay.
        return setStringPrefAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting to MutablePreferences rejects any other argument; the result is Unit.INSTANCE on
        // the normal path.
        return ((SetStringPrefAction) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before either branch, so if it throws, the key is neither set nor removed.
        ResultUtils.throwOnFailure(obj);
        String str = this.$value;
        // A null value removes the key, so the entry disappears instead of holding a null; for
        // example "A1" is stored as "A1", and null removes what was there.
        if (str == null) {
            mutablePreferences.remove(AppPreferences.queryFailedOutTradeNumber);
        } else {
            mutablePreferences.set(AppPreferences.queryFailedOutTradeNumber, str);
        }
        return Unit.INSTANCE;
    }
}
