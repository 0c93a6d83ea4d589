/*
 * Turns the survival-mode flag on or off in one preferences edit, and when turning it on also
 * stamps the start times. create copies $enabled into an instance holding the MutablePreferences,
 * and invoke runs it once.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.time.InstantCompanion;
import app.util3.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetSyncFlagsAction extends SuspendLambda implements Function2 {
    public Object L$0;
    public final boolean $enabled;

    public SetSyncFlagsAction(boolean z, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetSyncFlagsAction setSyncFlagsAction = new SetSyncFlagsAction(this.$enabled, continuation);
        setSyncFlagsAction.L$0 = obj;
        // L$0 carries the MutablePreferences to invokeSuspend, which would cast null without it.
        return setSyncFlagsAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetSyncFlagsAction) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before any write, so if it throws, neither the flag nor the timestamps change.
        ResultUtils.throwOnFailure(obj);
        mutablePreferences.set(AppPreferences.enableSurvivalMode, this.$enabled);
        // Only enabling writes timestamps; disabling leaves all three time keys as they were.
        if (this.$enabled) {
            // One clock reading feeds all three keys so they match exactly; with now = 5000 ms,
            // survivalModeEnableTime, startTimeOfContinuousSurvival and lastSettlementTime all
            // become 5000.
            long now = InstantCompanion.INSTANCE.now().toEpochMillis();
            mutablePreferences.set(AppPreferences.survivalModeEnableTime, new Long(now));
            mutablePreferences.set(AppPreferences.startTimeOfContinuousSurvival, new Long(now));
            mutablePreferences.set(AppPreferences.lastSettlementTime, new Long(now));
        }
        return Unit.INSTANCE;
    }
}
