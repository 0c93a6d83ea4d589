package app.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns the serializer kotlinx.serialization uses for TaskLog.
 */
public final class TaskLogPlanCompanion {
    public TaskLogPlanCompanion() {
    }

    public final KSerializer<TaskLog> serializer() {
        return TaskLogSerializer.INSTANCE;
    }
}
