/*
 * Returns the ServiceResult serializer by reading the LazyValue stored in
 * ServiceResult.serializerLazy.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

import app.lazy.LazyValue;

public final class ServiceResultSerializer {
   public final KSerializer<ServiceResult> serializer() {
      return (KSerializer)((LazyValue)ServiceResult.serializerLazy).getValue();
   }
}
