/*
 * Companion-style holder whose serializer method hands out the single
 * TaskEditScreenRouteSerializer instance for TaskEditScreenRoute.
 */
package app.ui4;

import kotlinx.serialization.KSerializer;

import studio.galvelio.melsaro.ui.main.taskEdit.TaskEditScreenRoute;

// Synthetic class for TaskEditScreenRoute.Companion
public final class TaskEditScreenRouteCompanion {

    public final KSerializer<TaskEditScreenRoute> serializer() {
        return TaskEditScreenRouteSerializer.INSTANCE;
    }
}
