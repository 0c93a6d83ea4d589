/*
 * Edit block that writes a captured long into startTimeOfContinuousSurvival. create binds a
 * MutablePreferences to a new instance that carries the same value, invoke runs that instance
 * immediately, and invokeSuspend performs the single write without suspending, returning Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.util3.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetLongPrefAt extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $value;
    public Object L$0;

    public SetLongPrefAt(long j, Continuation continuation) {
        super(2, continuation);
        // The value is fixed per instance and is copied into every instance that create makes.
        this.$value = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetLongPrefAt setLongPrefAt = new SetLongPrefAt(this.$value, continuation);
        // The preferences arrive through create and are read back from L$0 in invokeSuspend.
        setLongPrefAt.L$0 = obj;
        return setLongPrefAt;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetLongPrefAt) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure in the resume value is rethrown before the write.
        ResultUtils.throwOnFailure(obj);
        // Every long is stored as given, including 0 and negative values.
        mutablePreferences.set(AppPreferences.startTimeOfContinuousSurvival, new Long(this.$value));
        return Unit.INSTANCE;
    }
}
