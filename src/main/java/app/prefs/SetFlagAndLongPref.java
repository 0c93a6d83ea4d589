/*
 * Edit block that clears isModified and records a sync time, given as a long, in lastSyncTime. The
 * value is captured at construction, and create copies it onto a new instance that also holds the
 * MutablePreferences in L$0. invoke runs that instance at once, and invokeSuspend makes both
 * writes without suspending.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.util3.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetFlagAndLongPref extends SuspendLambda implements Function2 {
    public final long $value;
    public Object L$0;

    public SetFlagAndLongPref(long j, Continuation continuation) {
        // Arity 2 means one preferences argument plus the continuation.
        super(2, continuation);
        this.$value = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The captured value is carried over explicitly, because create builds a new object rather
        // than reusing this one.
        SetFlagAndLongPref setFlagAndLongPref = new SetFlagAndLongPref(this.$value, continuation);
        setFlagAndLongPref.L$0 = obj;
        return setFlagAndLongPref;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetFlagAndLongPref) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before either key is written.
        ResultUtils.throwOnFailure(obj);
        mutablePreferences.set(AppPreferences.isModified, Boolean.FALSE);
        // The long is boxed because the key stores a Long object; a value of 0 is written as 0,
        // not skipped.
        mutablePreferences.set(AppPreferences.lastSyncTime, new Long(this.$value));
        return Unit.INSTANCE;
    }
}
