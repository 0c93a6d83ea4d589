/*
 * Returns the static serializer instance that handles OnGoingTorriViaResponse values for every
 * caller.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class OnGoingTorriViaResponseCompanion {
   public final KSerializer<OnGoingTorriViaResponse> serializer() {
      return OnGoingTorriViaResponseSerializer.INSTANCE;
   }
}
