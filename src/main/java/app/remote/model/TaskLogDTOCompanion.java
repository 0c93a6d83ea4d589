/*
 * Returns the shared static serializer for TaskLogDTO values on each call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class TaskLogDTOCompanion {
   public final KSerializer<TaskLogDTO> serializer() {
      return TaskLogDTOSerializer.INSTANCE;
   }
}
