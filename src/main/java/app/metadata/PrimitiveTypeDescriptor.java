/*
 * Descriptor holding one PrimitiveType; its rendering and the shared constants come from its
 * parent.
 */
package app.metadata;

import primitives.PrimitiveType;

public final class PrimitiveTypeDescriptor extends PrimitiveTypeConstants {
   public final PrimitiveType type;

   public PrimitiveTypeDescriptor(PrimitiveType type) {
      this.type = type;
   }
}
