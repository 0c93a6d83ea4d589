/*
 * Hands back the static serializer instance for TorriViaBadgeKey values on every call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class TorriViaBadgeKeyCompanion {
   public final KSerializer<TorriViaBadgeKey> serializer() {
      return TorriViaBadgeKeySerializer.INSTANCE;
   }
}
