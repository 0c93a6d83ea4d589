/*
 * Writes one fixed boolean into enableSplashAnimation during a preferences edit. create copies
 * $enabled into a fresh instance that holds the MutablePreferences, and invoke runs that copy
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

public final class SetBoolPrefAction extends SuspendLambda implements Function2 {
    public Object L$0;
    public final boolean $enabled;

    public SetBoolPrefAction(boolean z, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetBoolPrefAction setBoolPrefAction = new SetBoolPrefAction(this.$enabled, continuation);
        // invokeSuspend finds the MutablePreferences through L$0, so this assignment is what ties
        // the copy to the preferences being edited.
        setBoolPrefAction.L$0 = obj;
        return setBoolPrefAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a MutablePreferences fails this cast; on the normal path
        // the call returns Unit.INSTANCE.
        return ((SetBoolPrefAction) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This runs before the write, so if it throws, the flag keeps its previous value.
        ResultUtils.throwOnFailure(obj);
        mutablePreferences.set(AppPreferences.enableSplashAnimation, this.$enabled);
        return Unit.INSTANCE;
    }
}
