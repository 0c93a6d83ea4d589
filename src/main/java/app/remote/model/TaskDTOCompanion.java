/*
 * Returns the static TaskDTOSerializer instance field as the TaskDTO serializer.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class TaskDTOCompanion {
   public final KSerializer<TaskDTO> serializer() {
      return TaskDTOSerializer.instance;
   }
}
