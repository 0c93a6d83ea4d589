/*
 * Callback that builds a status message chosen by caseIndex; the stored boolean either decides the
 * wording or is appended as true or false.
 */
package app.reminder;

import callbacks.Callback;
import studio.galvelio.melsaro.utils.TaskReminderNotificationReceiver;

public final class NotificationMessageSupplier implements Callback{
    public final int caseIndex;


    @Override
    public Object invoke() {
        switch (caseIndex){
            case 0: {
                int reminderCode = TaskReminderNotificationReceiver.reminderCode;
                if (condition) {
                    return "符合频率要求,发送通知";
                } else {
                    return "不符合频率要求, 不需要发送通知";
                }
                }
            case 1:
                // Condition true gives resetTorriViaInfo Success, and false gives
                // resetTorriViaInfo Failed.
                return "resetTorriViaInfo ".concat(condition ? "Success" : "Failed");
            case 2:
                return "send install event " + condition;
            case 3:
                return "agreePrivacy " + condition;
            // caseIndex 4 and any value outside 0 to 3 land here.
            default: {
                return "hasAgreePrivacyPolicy: " + condition;
            }

        }
    }

    /**
     * Read by every branch of invoke.
     */
    public final boolean condition;

    public NotificationMessageSupplier(boolean condition,int caseIndex) {
        this.caseIndex=caseIndex;
        this.condition = condition;
    }

}
