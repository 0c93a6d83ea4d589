/*
 * Hands out the shared VersionModelSerializer instance as the VersionModel serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class VersionModelCompanion {
    public final KSerializer<VersionModel> serializer() {
        return VersionModelSerializer.INSTANCE;
    }
}
