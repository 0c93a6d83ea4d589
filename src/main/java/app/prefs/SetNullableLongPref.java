/*
 * Suspend lambda that takes a MutablePreferences and either writes or clears one nullable Long
 * key. create copies the captured value onto a new instance bound to the given preferences, invoke
 * runs that instance immediately, and invokeSuspend finishes in a single pass without suspending.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.util3.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit block for ongoingTorriViaId. A null $value removes the key; any other value replaces
 * the stored id.
 */
public final class SetNullableLongPref extends SuspendLambda implements Function2 {
    public final Long $value;
    public Object L$0;

    public SetNullableLongPref(Long l, Continuation continuation) {
        super(2, continuation);
        this.$value = l;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The nullable value is copied as it is, so a null captured here still leads to removal.
        SetNullableLongPref setNullableLongPref = new SetNullableLongPref(this.$value, continuation);
        setNullableLongPref.L$0 = obj;
        return setNullableLongPref;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetNullableLongPref) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the key is touched.
        ResultUtils.throwOnFailure(obj);
        // The test is on the reference, so a captured 0 is stored as 0 rather than removing the
        // key.
        if (this.$value == null) {
            mutablePreferences.remove(AppPreferences.ongoingTorriViaId);
        } else {
            mutablePreferences.set(AppPreferences.ongoingTorriViaId, this.$value);
        }
        return Unit.INSTANCE;
    }
}
