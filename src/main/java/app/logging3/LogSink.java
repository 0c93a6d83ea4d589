/*
 * Destination for log lines: level, tag, message and an optional throwable.
 */
package app.logging3;

public abstract class LogSink {

    public abstract void log(LogLevel level, String tag, String message, Throwable throwable);
}
