/*
 * Builds a log message only when invoked: kind 0 reports the time, which may be null, and any
 * other kind gives the taskId message, which unboxes time and so fails on null.
 */
package app.prefs;

import vc.Function0;

public final class LogMessageSupplier implements Function0 {
    public final int kind;
    public final Long time;

    public LogMessageSupplier(int i, Long time) {
        this.kind = i;
        this.time = time;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "globalLatestSyncTime: " + this.time;
            default:
                return "找不到对应的taskId : " + this.time.longValue();
        }
    }
}
