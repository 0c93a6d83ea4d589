/*
 * Returns the shared static serializer for PresetTaskDTO values on each call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class PresetTaskDTOCompanion {
   public final KSerializer<PresetTaskDTO> serializer() {
      return PresetTaskDTOSerializer.INSTANCE;
   }
}
