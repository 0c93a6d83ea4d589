/*
 * Copies one PreferenceDTO into the preferences in a single edit. invoke makes a fresh copy bound
 * to the MutablePreferences through create, then runs invokeSuspend once to write every field
 * under its key.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.dispatch.ConcatHelper;
import app.remote.model.PreferenceDTO;
import app.util3.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveRecordAction extends SuspendLambda implements Function2 {
    public Object L$0;
    public final PreferenceDTO $dto;

    public SaveRecordAction(PreferenceDTO preferenceDTO, Continuation continuation) {
        super(2, continuation);
        this.$dto = preferenceDTO;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveRecordAction saveRecordAction = new SaveRecordAction(this.$dto, continuation);
        // Without this assignment invokeSuspend would read null from L$0 and have no preferences
        // to write into.
        saveRecordAction.L$0 = obj;
        return saveRecordAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveRecordAction) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This check runs before the first write, so if it throws, none of the keys below are
        // changed.
        ResultUtils.throwOnFailure(obj);
        PreferenceDTO preferenceDTO = this.$dto;
        // Reading skinMode.value dereferences skinMode, so a DTO without a skin mode throws here,
        // before any key is written.
        ConcatHelper.setOrRemove(preferenceDTO.skinMode.value, mutablePreferences, AppPreferences.skinMode);
        mutablePreferences.set(AppPreferences.enableVibrationFeedback, preferenceDTO.enableVibrationFeedback);
        mutablePreferences.set(AppPreferences.enableAudioFeedback, preferenceDTO.enableAudioFeedback);
        mutablePreferences.set(AppPreferences.enablePixelFont, preferenceDTO.enablePixelFont);
        ConcatHelper.setOrRemove(preferenceDTO.numberOfDeaths, mutablePreferences, AppPreferences.numberOfDeaths);
        mutablePreferences.set(AppPreferences.enableSurvivalMode, preferenceDTO.enableSurvivalMode);
        // survivalModeEnableTime is a primitive long, so it is boxed to Long before it is stored.
        mutablePreferences.set(AppPreferences.survivalModeEnableTime, new Long(preferenceDTO.survivalModeEnableTime));
        ConcatHelper.setOrRemove(preferenceDTO.installTimes, mutablePreferences, AppPreferences.installTimes);
        ConcatHelper.setOrRemove(preferenceDTO.numberOfClickRandomNickNameTimes, mutablePreferences, AppPreferences.numberOfClickRandomNickNameTimes);
        mutablePreferences.set(AppPreferences.hasSetupCharacter, preferenceDTO.hasSetupCharacter);
        mutablePreferences.set(AppPreferences.lastSettlementTime, new Long(preferenceDTO.lastSettlementTime));
        ConcatHelper.setOrRemove(preferenceDTO.numberOfClickCharacterTimesKey, mutablePreferences, AppPreferences.numberOfClickCharacterTimes);
        Long l9 = preferenceDTO.latestSyncTime;
        // A missing latestSyncTime is stored as 0L rather than left out, so lastSyncTime always
        // holds a number after this edit; for example null gives 0 and 42 gives 42.
        mutablePreferences.set(AppPreferences.lastSyncTime, new Long(l9 != null ? l9.longValue() : 0L));
        // isModified is cleared on every run, whatever the DTO holds.
        mutablePreferences.set(AppPreferences.isModified, Boolean.FALSE);
        Number number = preferenceDTO.startTimeOfContinuousSurvival;
        // When startTimeOfContinuousSurvival is null the key is skipped, not cleared, so a value
        // stored earlier stays in place.
        if (number != null) {
            mutablePreferences.set(AppPreferences.startTimeOfContinuousSurvival, new Long(number.longValue()));
        }
        mutablePreferences.set(AppPreferences.characterId, preferenceDTO.characterId);
        mutablePreferences.set(AppPreferences.settlementHourMinuteForDay, preferenceDTO.settlementHourMinute);
        mutablePreferences.set(AppPreferences.enableSplashAnimation, preferenceDTO.enableSplashAnimation);
        // Stores firstDayOfWeek.value, the same form ClearKeyAction writes to belriRel.
        ConcatHelper.setOrRemove(preferenceDTO.firstDayOfWeek.value, mutablePreferences, AppPreferences.belriRel);
        // The method returns Unit.INSTANCE and never suspends, so one call finishes the whole
        // edit.
        return Unit.INSTANCE;
    }
}
