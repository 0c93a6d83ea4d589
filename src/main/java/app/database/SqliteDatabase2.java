/*
 * Closeable database wrapper that hands out writable and readable SqliteDatabase handles, with a
 * write-ahead logging switch and a name.
 */
package app.database;

import java.io.Closeable;

public interface SqliteDatabase2 extends Closeable {

    SqliteDatabase getWritableDatabase();

    SqliteDatabase getReadableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);

    String getDatabaseName();
}
