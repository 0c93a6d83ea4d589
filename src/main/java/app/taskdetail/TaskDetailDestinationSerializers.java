/*
 * Exposes the task detail destination serializer stored in ParameterBinding.SERIALIZER.
 */
package app.taskdetail;

import kotlinx.serialization.KSerializer;

import studio.galvelio.melsaro.ui.main.taskDetail.TaskDetailScreenDestination;

public final class TaskDetailDestinationSerializers {
    public final KSerializer<TaskDetailScreenDestination> serializer() {
        return ParameterBinding.SERIALIZER;
    }
}
