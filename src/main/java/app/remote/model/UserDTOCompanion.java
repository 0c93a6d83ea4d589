/*
 * Returns the shared static serializer for UserDTO values on each call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class UserDTOCompanion {
   public final KSerializer<UserDTO> serializer() {
      return UserDTOSerializer.INSTANCE;
   }
}
