/*
 * Returns the shared static serializer for BackpackKey values on each call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class BackpackKeyCompanion {
   public final KSerializer<BackpackKey> serializer() {
      return BackpackKeySerializer.INSTANCE;
   }
}
