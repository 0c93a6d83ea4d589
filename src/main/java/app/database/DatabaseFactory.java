/*
 * Single-method contract that builds a SqliteDatabase2 from a DatabaseConfig.
 */
package app.database;

public interface DatabaseFactory {

    SqliteDatabase2 create(DatabaseConfig config);
}
