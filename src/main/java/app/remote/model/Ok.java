/*
 * Singleton success result in the ServiceResult hierarchy, serialized under the name OK and
 * compared by type only.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;

import app.lazy.LazyMode;
import app.lazy.LazyValue;
import app.util3.LazyFactory;

@Serializable
@SerialName("OK")
public final class Ok extends ServiceResult {
   public static final Ok INSTANCE;
   public static final Object cachedSerializer;

   @Override
   public boolean equals(Object other) {
      // Every Ok counts as equal to any other Ok, which keeps equals consistent with the constant
      // hashCode and toString below.
      if (this == other) {
         return true;
      } else {
         return other instanceof Ok;
      }
   }

   @Override
   public int hashCode() {
      return -1255761686;
   }

   @Override
   public String toString() {
      return "OK";
   }

   public final KSerializer<Ok> serializer() {
      // The serializer comes from the LazyValue set in the static block, so it is created once and
      // reused.
      return (KSerializer<Ok>)((LazyValue)cachedSerializer).getValue();
   }

   static {
      INSTANCE = new Ok();
      cachedSerializer = LazyFactory.create(LazyMode.PUBLICATION, new io.ktor.http.c_2(18));
   }
}
