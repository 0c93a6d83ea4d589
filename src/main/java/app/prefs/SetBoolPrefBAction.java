/*
 * Stores one fixed boolean under enableAudioFeedback within a preferences edit. Each run goes
 * through create, which copies $enabled and keeps the MutablePreferences, then invokeSuspend
 * writes the value once.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.util3.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetBoolPrefBAction extends SuspendLambda implements Function2 {
    public Object L$0;
    public final boolean $enabled;

    public SetBoolPrefBAction(boolean z, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetBoolPrefBAction setBoolPrefBAction = new SetBoolPrefBAction(this.$enabled, continuation);
        setBoolPrefBAction.L$0 = obj;
        // L$0 is the only path from create to invokeSuspend for the preferences object; without it
        // invokeSuspend would cast null.
        return setBoolPrefBAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast rejects anything but a MutablePreferences with ClassCastException; otherwise
        // the result is Unit.INSTANCE.
        return ((SetBoolPrefBAction) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before the write, so if it throws, enableAudioFeedback is left as it was.
        ResultUtils.throwOnFailure(obj);
        mutablePreferences.set(AppPreferences.enableAudioFeedback, this.$enabled);
        return Unit.INSTANCE;
    }
}
