/*
 * Returns the static ProductDTOSerializer instance field as the serializer for ProductDto.
 */
package app.remote.model;

import kotlinx.serialization.KSerializer;

public final class ProductDtoCompanion {
   public final KSerializer<ProductDto> serializer() {
      return ProductDTOSerializer.instance;
   }
}
