/*
 * Returns the shared static serializer for EarlyBirdConfig values on each call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class EarlyBirdConfigCompanion {
   public final KSerializer<EarlyBirdConfig> serializer() {
      return EarlyBirdConfigSerializer.INSTANCE;
   }
}
