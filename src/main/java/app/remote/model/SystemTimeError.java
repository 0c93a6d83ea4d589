/*
 * Singleton error result in the ServiceResult hierarchy, serialized under the name SystemTimeError
 * and compared by type only.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;

import app.lazy.LazyMode;
import app.lazy.LazyValue;
import app.util3.LazyFactory;

@Serializable
@SerialName("SystemTimeError")
public final class SystemTimeError extends ServiceResult {
   public static final SystemTimeError INSTANCE;
   public static final Object cachedSerializer;

   @Override
   public boolean equals(Object other) {
      // Any SystemTimeError equals any other, which keeps equals consistent with the constant
      // hashCode and toString below.
      if (this == other) {
         return true;
      } else {
         return other instanceof SystemTimeError;
      }
   }

   @Override
   public int hashCode() {
      return 1432324446;
   }

   @Override
   public String toString() {
      return "SystemTimeError";
   }

   public final KSerializer<SystemTimeError> serializer() {
      // The serializer comes from the LazyValue assigned in the static block after INSTANCE, so it
      // is created once and reused.
      return (KSerializer<SystemTimeError>)((LazyValue)cachedSerializer).getValue();
   }

   static {
      INSTANCE = new SystemTimeError();
      cachedSerializer = LazyFactory.create(LazyMode.PUBLICATION, new io.ktor.http.c_2(19));
   }
}
