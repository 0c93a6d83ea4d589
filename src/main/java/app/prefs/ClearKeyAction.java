/*
 * Lets a preferences edit store one FirstDayOfWeek: invoke makes a fresh copy through create that
 * is bound to the MutablePreferences it was handed, then runs invokeSuspend once on that copy.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.dispatch.ConcatHelper;
import app.model.FirstDayOfWeek;
import app.util3.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit step that writes the value of $source under belriRel, through
 * ConcatHelper.setOrRemove.
 */
public final class ClearKeyAction extends SuspendLambda implements Function2 {
    public Object L$0;
    public final FirstDayOfWeek $source;

    public ClearKeyAction(FirstDayOfWeek firstDayOfWeek, Continuation continuation) {
        super(2, continuation);
        this.$source = firstDayOfWeek;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearKeyAction clearKeyAction = new ClearKeyAction(this.$source, continuation);
        // The MutablePreferences argument is parked in L$0, and invokeSuspend reads it back from
        // there; a copy built without this assignment would hand null to ConcatHelper.setOrRemove.
        clearKeyAction.L$0 = obj;
        return clearKeyAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any first argument that is not a MutablePreferences fails this cast with
        // ClassCastException before anything is written; on the normal path the result is
        // Unit.INSTANCE.
        return ((ClearKeyAction) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This check runs before the write, so if it throws for the resume value, the key is left
        // untouched.
        ResultUtils.throwOnFailure(obj);
        Preferences.Key key = AppPreferences.belriRel;
        ConcatHelper.setOrRemove(this.$source.value, mutablePreferences, key);
        return Unit.INSTANCE;
    }
}
