/*
 * Writes fixed starting values into a MutablePreferences edit: install count 1, the death and
 * click counters 0, settlement and survival-mode times 0 and survival mode off. invoke creates a
 * fresh instance holding the preferences and runs invokeSuspend once.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.dispatch.ConcatHelper;
import app.util3.ResultUtils;
import fc.Unit;
import kc.CoroutineSingletons;
import lc.SuspendLambda;
import vc.Function2;

public final class ResetPrefsLambda extends SuspendLambda implements Function2 {

    public Object preferences;

    public ResetPrefsLambda(int arity, jc.Continuation completion)
    {
        super(arity, completion);
    }

    @Override
    public final jc.Continuation create(Object preferences, jc.Continuation completion) {
        ResetPrefsLambda lambda = new ResetPrefsLambda(2, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // Only a MutablePreferences passes this cast; a read-only Preferences throws
        // ClassCastException.
        ResetPrefsLambda lambda = (ResetPrefsLambda)this.create((MutablePreferences) preferences, (jc.Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(it);
        // Only the seven keys below are written, each replacing an existing value or adding the
        // key if absent; every other key keeps its value.
        MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
        // installTimes is reset to 1, not 0 like the counters that follow.
        ConcatHelper.putInt(1, mutablePreferences, AppPreferences.installTimes);
        mutablePreferences.set(AppPreferences.lastSettlementTime, new Long(0L));
        ConcatHelper.putInt(0, mutablePreferences, AppPreferences.numberOfDeaths);
        ConcatHelper.putInt(0, mutablePreferences, AppPreferences.numberOfClickCharacterTimes);
        ConcatHelper.putInt(0, mutablePreferences, AppPreferences.numberOfClickRandomNickNameTimes);
        mutablePreferences.set(AppPreferences.survivalModeEnableTime, new Long(0L));
        mutablePreferences.set(AppPreferences.enableSurvivalMode, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
