/*
 * Returns the shared static serializer for PreferenceDTO values on each call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class PreferenceDTOCompanion {
   public final KSerializer<PreferenceDTO> serializer() {
      return PreferenceDTOSerializer.INSTANCE;
   }
}
