/*
 * Logger that turns each log call into a LogRecord holding a fixed numeric level and the writer's
 * current context, then appends it to the records queue. Message text and throwables are not
 * stored. Every fixed-level enabled check returns true, while isLevelEnabled defers to
 * SyncDaoKt.isLevelEnabled.
 */
package app.logging;

import app.sync.dao.SyncDaoKt;
import logapi.Logger2;
import logsupport.LogContext;

import java.io.Serializable;
import java.util.Queue;

public final class LogWriter implements Logger2, Serializable {
    public String name;
    public LogContext context;
    /**
     * Must be assigned before any log method runs, since record adds to it without a null check.
     */
    public Queue records;

    @Override
    public final void logError(String msg, Throwable t) {
        // Levels used across the log methods: error 1, warn 2, info 3, debug 4 (with or without a
        // cause), trace 5.
        record(1);
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean isWarnEnabled() {
        return true;
    }

    @Override
    public final boolean isErrorEnabled() {
        return true;
    }

    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final boolean isLevelEnabled(int level) {
        return SyncDaoKt.isLevelEnabled(this, level);
    }

    @Override
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override
    public final void logWarn(String msg) {
        record(2);
    }

    @Override
    public final void logTrace(String msg) {
        record(5);
    }

    // Queues an event with the level and context only; time and thread name are read but not kept.
    public final void record(int level) {
        LogRecord record;

        record = new LogRecord();
        System.currentTimeMillis();
        record.level = level;
        // The context reference is copied at record time, so reassigning the writer's context
        // later does not change records already queued.
        record.context = context;
        Thread.currentThread().getName();

        records.add(record);
    }

    @Override
    public final void logDebugWithCause(String msg, Throwable t) {
        record(4);
    }

    @Override
    public final void logDebug(String msg) {
        record(4);
    }

    @Override
    public final boolean isTraceEnabled() {
        return true;
    }

    @Override
    public final void logInfo(String msg) {
        record(3);
    }
}
