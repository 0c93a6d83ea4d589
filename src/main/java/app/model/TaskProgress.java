/*
 * Counts of completed and total items for a task, with value equality over both counts.
 */
package app.model;

import lambdas.ByteReaderHelper;

public final class TaskProgress {
    public final int completeCount;
    public final int totalCount;

    /**
     * No check relates the two counts, so a completeCount above totalCount, or negative values,
     * are stored as given.
     */
    public TaskProgress(int completeCount, int totalCount) {
        this.completeCount = completeCount;
        this.totalCount = totalCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskProgress)) {
            return false;
        }
        TaskProgress taskProgress = (TaskProgress) obj;
        if (this.completeCount != taskProgress.completeCount) {
            return false;
        }
        return this.totalCount == taskProgress.totalCount;
    }

    public final int hashCode() {
        // completeCount * 31 + totalCount means 3 of 5 gives 98 while 5 of 3 gives 158, so the
        // order of the counts matters.
        return (this.completeCount * 31) + this.totalCount;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("TaskProgress(completeCount=");
        stringBuilder.append(this.completeCount);
        stringBuilder.append(", totalCount=");
        return ByteReaderHelper.closeWithInt(stringBuilder, this.totalCount, ')');
    }
}
