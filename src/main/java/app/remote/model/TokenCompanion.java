/*
 * Returns the static UserTokenModelSerializer instance as the serializer for Token values.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class TokenCompanion {
   public final KSerializer<Token> serializer() {
      return UserTokenModelSerializer.INSTANCE;
   }
}
