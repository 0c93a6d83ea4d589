/*
 * Logs and then stores or clears globalLastSyncTime from the captured Long, as a suspend block
 * over the MutablePreferences passed to invoke. create copies the time into a fresh instance
 * holding those preferences, and invoke runs it right away.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import app.login.LoginScreenKt;
import fc.Unit;
import kc.CoroutineSingletons;
import lc.SuspendLambda;
import app.util3.ResultUtils;
import vc.Function2;
import yb.Logger2;

public final class SetLastSyncTimePrefA extends SuspendLambda implements Function2 {
    public Object value;
    public final Long time;
    public SetLastSyncTimePrefA(Long v, jc.Continuation continuation) {
        super(2, continuation);
        time = v;
    }
    @Override
    public final jc.Continuation<Unit> create(Object value, jc.Continuation<?> completion) {
        SetLastSyncTimePrefA instance = new SetLastSyncTimePrefA(this.time, completion);
        instance.value = value;
        return (jc.Continuation) instance;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetLastSyncTimePrefA) create(p1, (jc.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before any logging or write takes place.
        ResultUtils.throwOnFailure(result);
        gc.i0_2 debugLogger = Logger2.debugLogger;
        StringBuilder builder = new StringBuilder("刷新服务器同步时间: ");
        Long time = this.time;
        String formatted;
        // With a null time the formatting call is skipped, and StringBuilder.append then adds the
        // text null to the message.
        if (time != null) {
            formatted = LoginScreenKt.toDateTime(time.longValue());
        } else {
            formatted = null;
        }
        // The message is logged before the preference changes, tagged SyncAllDataUseCase.
        Logger2.log(2, builder.append(formatted).toString(), "SyncAllDataUseCase");
        // Example: a time of 5000 stores 5000, while null removes the key rather than storing a
        // null, so later reads see it as absent.
        if (time == null) {
            prefs.remove(AppPreferences.globalLastSyncTime);
        } else {
            prefs.set(AppPreferences.globalLastSyncTime, time);
        }
        return Unit.INSTANCE;
    }
}
