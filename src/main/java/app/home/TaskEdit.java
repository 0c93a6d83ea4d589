/*
 * A HomeRoute with no fields: every instance equals every other, hashes to 0 and prints with a
 * null taskId.
 */
package app.home;

public final class TaskEdit extends HomeRoute {
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof TaskEdit;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "TaskEdit(taskId=null)";
    }
}
