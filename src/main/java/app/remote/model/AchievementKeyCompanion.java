/*
 * Returns the shared static serializer for AchievementKey values on each call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class AchievementKeyCompanion {
   public final KSerializer<AchievementKey> serializer() {
      return AchievementKeySerializer.INSTANCE;
   }
}
