package app.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns the serializer kotlinx.serialization uses for TaskLogPlan.
 */
public final class TaskLogPlanCompanion {
    public TaskLogPlanCompanion() {
    }

    public final KSerializer<TaskLogPlan> serializer() {
        return TaskLogSerializer.INSTANCE;
    }
}
