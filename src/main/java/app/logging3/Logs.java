/*
 * Holds the default logging level, which is Verbose.
 */
package app.logging3;

public abstract class Logs {

    public static final LogLevel DEFAULT_LEVEL = LogLevel.Verbose;
}
