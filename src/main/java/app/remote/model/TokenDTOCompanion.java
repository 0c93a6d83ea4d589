/*
 * Returns the shared static serializer for TokenDTO values on each call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class TokenDTOCompanion {
   public final KSerializer<TokenDTO> serializer() {
      return TokenDTOSerializer.INSTANCE;
   }
}
