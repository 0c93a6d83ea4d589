/*
 * Immutable value pairing a TaskLogType with a check-in count; equality, hashing and text all
 * cover both fields.
 */
package app.model;

import lambdas.ByteReaderHelper;

public final class TaskLogTypeAndCheckInCount {

    public final int checkInCount;
    public final TaskLogType logType;

    /**
     * logType is stored without a null check, and hashCode dereferences it, so callers must pass a
     * non-null type.
     */
    public TaskLogTypeAndCheckInCount(TaskLogType taskLogType, int i) {
        this.logType = taskLogType;
        this.checkInCount = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TaskLogTypeAndCheckInCount) {
            TaskLogTypeAndCheckInCount taskLogTypeAndCheckInCount = (TaskLogTypeAndCheckInCount) obj;
            // logType is compared by reference with ==, and the count by value.
            return this.logType == taskLogTypeAndCheckInCount.logType && this.checkInCount == taskLogTypeAndCheckInCount.checkInCount;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination. For example, a logType hash of 2 and a count
        // of 5 give 2*31+5 = 67.
        return (this.logType.hashCode() * 31) + this.checkInCount;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TaskLogTypeAndCheckInCount(logType=");
        sb.append(this.logType);
        sb.append(", checkInCount=");
        return ByteReaderHelper.appendAndBuild(sb, this.checkInCount, ')');
    }
}
