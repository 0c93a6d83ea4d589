/*
 * Returns the TradeStatus serializer by reading the LazyValue stored in TradeStatus.serializerLazy
 * on each call.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

import app.lazy.LazyValue;

public final class TradeStatusCompanion {
   public final KSerializer<TradeStatus> serializer() {
      return (KSerializer)((LazyValue)TradeStatus.serializerLazy).getValue();
   }
}
