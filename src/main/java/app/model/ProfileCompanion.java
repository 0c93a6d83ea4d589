package app.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns the serializer kotlinx.serialization uses for Profile.
 */
public final class ProfileCompanion {
    public ProfileCompanion() {
    }

    public final KSerializer<Profile> serializer() {
        return LocalizedTextSerializer.INSTANCE;
    }
}
