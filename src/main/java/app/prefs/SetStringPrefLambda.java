/*
 * Performs the same reset as ResetPrefsLambda (install count 1, counters and times 0, survival
 * mode off) and also stores the captured String under AppPreferences.characterId, all in one
 * MutablePreferences edit. create copies the String into each new instance.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.dispatch.ConcatHelper;
import app.util3.ResultUtils;
import fc.Unit;
import kc.CoroutineSingletons;
import lc.SuspendLambda;
import vc.Function2;

public final class SetStringPrefLambda extends SuspendLambda implements Function2 {
    public final String value;

    public Object preferences;

    public SetStringPrefLambda(String value, jc.Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final jc.Continuation create(Object preferences, jc.Continuation completion) {
        SetStringPrefLambda lambda = new SetStringPrefLambda(this.value, completion);
        lambda.preferences = preferences;
        return lambda;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // Only MutablePreferences passes this cast; a read-only Preferences throws
        // ClassCastException.
        SetStringPrefLambda lambda = (SetStringPrefLambda)this.create((MutablePreferences) preferences, (jc.Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(it);
        MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
        // These seven writes match ResetPrefsLambda key for key, so changing one list without the
        // other makes the two resets disagree.
        ConcatHelper.putInt(1, mutablePreferences, AppPreferences.installTimes);
        mutablePreferences.set(AppPreferences.lastSettlementTime, new Long(0L));
        ConcatHelper.putInt(0, mutablePreferences, AppPreferences.numberOfDeaths);
        ConcatHelper.putInt(0, mutablePreferences, AppPreferences.numberOfClickCharacterTimes);
        ConcatHelper.putInt(0, mutablePreferences, AppPreferences.numberOfClickRandomNickNameTimes);
        mutablePreferences.set(AppPreferences.survivalModeEnableTime, new Long(0L));
        mutablePreferences.set(AppPreferences.enableSurvivalMode, Boolean.FALSE);
        // characterId is written last and is the only key whose value comes from the caller; keys
        // outside this list keep their values.
        mutablePreferences.set(AppPreferences.characterId, this.value);
        return Unit.INSTANCE;
    }
}
