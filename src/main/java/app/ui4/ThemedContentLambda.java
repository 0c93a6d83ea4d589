/*
 * Composable body that builds notification permission content and hands it to p1_2.c with
 * exactAlarmAllowed as the first argument. When app.backhandler.T allows it, this builds the enter
 * and exit values from s0_2 helpers and a modifier from d2_2.d with 1.0. It also builds a
 * NotificationPermissionContent lambda that captures every field except exactAlarmAllowed.
 * Otherwise it calls W.
 */
package app.ui4;

import android.content.Context;

import e0.d2_2;

import e1.d1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import v.p1_2;
import v.s0_2;
import v.x0_2;
import v.y0_2;

public final class ThemedContentLambda implements Function2 {

    public final boolean exactAlarmAllowed;
    public final c.l_2 backHandler;
    public final Context context;
    public final boolean notificationsEnabled;
    public final d1_2 postNotificationGranted;
    public final d1_2 reminderTimeState;
    public final Function1 onTimeChanged;
    public final kotlinx.datetime.LocalTime reminderTime;

    public ThemedContentLambda(boolean exactAlarmAllowed, c.l_2 backHandler,
                               Context context, boolean notificationsEnabled,
                               d1_2 postNotificationGranted,
                               d1_2 reminderTimeState, Function1 onTimeChanged,
                               kotlinx.datetime.LocalTime reminderTime) {
        this.exactAlarmAllowed = exactAlarmAllowed;
        this.backHandler = backHandler;
        this.context = context;
        this.notificationsEnabled = notificationsEnabled;
        this.postNotificationGranted = postNotificationGranted;
        this.reminderTimeState = reminderTimeState;
        this.onTimeChanged = onTimeChanged;
        this.reminderTime = reminderTime;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int cf = ((Integer) changed).intValue();
        // skipFlag is true unless the two low bits of changed equal 2, and only bit 0 is passed
        // alongside it; for example, changed 2 gives false with bit 0, and changed 3 gives true
        // with bit 1.
        boolean skipFlag = (cf & 3) != 2;
        int skipMask = 1;
        e1.u_2 c = (e1.u_2) composer;
        if (app.backhandler.T(skipMask & cf, skipFlag)) {
            x0_2 enter = s0_2.e(null, 3).a(s0_2.c(13));
            y0_2 exit = s0_2.f(null, 3).a(s0_2.i(13));
            s1.r_2 fillMod = d2_2.d(s1.o_2.b, 1.0F);
            m1.c_2 lambda = m1.d_2.d(-1162190576,
                    new NotificationPermissionContent(backHandler, context, notificationsEnabled,
                            postNotificationGranted, reminderTimeState, onTimeChanged,
                            reminderTime), c);
            p1_2.c(exactAlarmAllowed, fillMod, enter, exit, null, lambda, c,
                    200112);
        } else {
            app.backhandler.W();
        }
        return Unit.INSTANCE;
    }
}
