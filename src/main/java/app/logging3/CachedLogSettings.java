/*
 * Volatile fields, so a write on one thread is seen by readers without locking.
 */
package app.logging3;

import java.util.List;

public final class CachedLogSettings {

    public volatile List entries;
    public volatile LogLevel level;
}
