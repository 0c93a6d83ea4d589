/*
 * Base logger with a fixed tag over shared CachedLogSettings; loading the class registers one
 * ConsoleLogSink.
 */
package app.logging3;

import app.util.CollectionUtils;

import cache.CacheHolder;

public abstract class TaggedLogger extends CacheHolder {

    public final String tag;

    static {
        // Runs once when the class loads, before the first logger is built.
        final ConsoleLogSink sink = new ConsoleLogSink();
        CollectionUtils.register(sink);
        LogLevel ignored = Logs.DEFAULT_LEVEL;
    }

    public TaggedLogger(final CachedLogSettings settings, final String tag) {
        super(settings);
        this.tag = tag;
    }
}
