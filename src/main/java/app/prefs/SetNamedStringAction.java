/*
 * Writes the captured string under appInstallId in one preferences edit. invoke uses create to
 * make a copy holding the MutablePreferences, then runs invokeSuspend on that copy once.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.util3.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetNamedStringAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $value;

    public SetNamedStringAction(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetNamedStringAction setNamedStringAction = new SetNamedStringAction(this.$value, continuation);
        setNamedStringAction.L$0 = obj;
        // invokeSuspend reads the preferences back from L$0; a copy without this assignment would
        // have nothing to write into.
        return setNamedStringAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only a MutablePreferences passes this cast, and a normal run ends with Unit.INSTANCE.
        return ((SetNamedStringAction) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Placed before the write, so if it throws, appInstallId keeps its previous value.
        ResultUtils.throwOnFailure(obj);
        mutablePreferences.set(AppPreferences.appInstallId, this.$value);
        return Unit.INSTANCE;
    }
}
