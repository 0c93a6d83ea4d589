/*
 * Carries one queued log event: its numeric level and context.
 */
package app.logging;

import logsupport.LogContext;

public final class LogRecord {
    public int level;
    public LogContext context;
}
