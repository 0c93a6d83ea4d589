/*
 * Returns the single TaskEditGraphRouteSerializer.INSTANCE as the KSerializer for
 * TaskEditGraphRoute; every call returns that same object.
 */
package app.ui4;

import kotlinx.serialization.KSerializer;

import studio.galvelio.melsaro.ui.main.taskEdit.TaskEditGraphRoute;

public final class TaskEditGraphRouteCompanion {
    public final KSerializer<TaskEditGraphRoute> serializer() {
        return TaskEditGraphRouteSerializer.INSTANCE;
    }
}
