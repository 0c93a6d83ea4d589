/*
 * Stores the captured string under earlyBirdBannerActivityId in one preferences edit. create makes
 * a copy holding $value and the MutablePreferences, and invoke runs invokeSuspend on that copy
 * once.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.util3.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetNamedStringBAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $value;

    public SetNamedStringBAction(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetNamedStringBAction setNamedStringBAction = new SetNamedStringBAction(this.$value, continuation);
        setNamedStringBAction.L$0 = obj;
        // L$0 hands the preferences object to invokeSuspend; without it invokeSuspend would cast
        // null.
        return setNamedStringBAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Anything but a MutablePreferences fails this cast; a normal run returns Unit.INSTANCE.
        return ((SetNamedStringBAction) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Because this comes first, if it throws, earlyBirdBannerActivityId is not written.
        ResultUtils.throwOnFailure(obj);
        mutablePreferences.set(AppPreferences.earlyBirdBannerActivityId, this.$value);
        return Unit.INSTANCE;
    }
}
