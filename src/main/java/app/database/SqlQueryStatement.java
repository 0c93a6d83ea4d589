/*
 * Bindable statement run as an insert, an update/delete, a plain execution, or a single long or
 * string query.
 */
package app.database;

public interface SqlQueryStatement extends SqlBinder {

    long executeInsert();

    int executeUpdateDelete();

    void execute();

    long simpleQueryForLong();

    String simpleQueryForString();
}
