/*
 * Callback that turns a stored long into a log message chosen by caseIndex.
 */
package app.reminder;

import app.login.ui.AppUtils;
import app.sync.dao.SyncDaoKt;
import callbacks.Callback;
import instants.InstantFactory;
import instants.Timestamp;
import time.DateTimeProviderFactory;

public final class AlarmLogSupplier implements Callback {
    public final int caseIndex;
    public final long timeMillis;
    public Object invoke() {
            switch (caseIndex){
                case 0: {
                    Timestamp instant = InstantFactory.fromEpochMilli(timeMillis);
                    // Only this case treats the long as epoch milliseconds, formatting it through
                    // AppUtils.fromTimestamp with the default date-time provider.
                    return "nextAlarmTimeInMillis: " + AppUtils.fromTimestamp(instant, DateTimeProviderFactory.getDefault());
                }
                case 1:
                    // Cases 1 and 2 and the fallback print the long as a plain number, so 42
                    // appears as 42 in the text.
                    return  SyncDaoKt.appendLong(timeMillis, "插入或更新的伤害日志 id: ");
                case 2:
                    return "删除了满足`taskId + challengeId + checkInDate`这个条件,且id != " + timeMillis + " 的其它伤害记录";
            }
            // Any caseIndex other than 0, 1 or 2, negatives included, yields this message.
            return "已经获取过" + timeMillis + " 的徽章";

    }

    public AlarmLogSupplier(int caseIndex, long timeMillis) {
        this.caseIndex=caseIndex;
        this.timeMillis = timeMillis;
    }
}
