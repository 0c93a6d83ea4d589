/*
 * Describes a SQL string and its argument count, and pushes its arguments into a SqlBinder.
 */
package app.database;

public interface SqlStatement {

    String getSql();

    int getArgCount();

    void bindTo(SqlBinder binder);
}
