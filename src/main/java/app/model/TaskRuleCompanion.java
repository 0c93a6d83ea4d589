/*
 * Returns AppInstallModelSerializer.INSTANCE as the serializer for TaskRule values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class TaskRuleCompanion {
    public TaskRuleCompanion() {
    }

    public final KSerializer<TaskRule> serializer() {
        return AppInstallModelSerializer.INSTANCE;
    }
}
