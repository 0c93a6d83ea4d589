/*
 * Stores a captured int under AppPreferences.versionCodeHasBeenAlert inside a MutablePreferences
 * edit; the int is fixed at construction and carried into each instance that create makes.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.dispatch.ConcatHelper;
import app.util3.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import lc.SuspendLambda;

public final class SetIntPrefLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int value;

    public Object preferences;

    public SetIntPrefLambda(int value, Continuation completion)
    {
        // The 2 matches the two parameters invoke takes, the preferences and the continuation.
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        // create copies value, so every copy writes the same number and differs only in the
        // preferences it holds.
        SetIntPrefLambda lambda = new SetIntPrefLambda(this.value, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        SetIntPrefLambda lambda = (SetIntPrefLambda)this.create((MutablePreferences) preferences, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(it);
        MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
        Preferences.Key key = AppPreferences.versionCodeHasBeenAlert;
        // The value is written as given and overwrites any earlier one; no range check is made, so
        // 0 or a negative number is stored too.
        ConcatHelper.putInt(this.value, mutablePreferences, key);
        return Unit.INSTANCE;
    }
}
