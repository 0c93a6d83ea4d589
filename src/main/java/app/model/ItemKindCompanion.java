/*
 * Returns the shared UserSerializer instance as the serializer for ItemKind.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ItemKindCompanion {
    public final KSerializer<ItemKind> serializer() {
        return UserSerializer.INSTANCE;
    }
}
