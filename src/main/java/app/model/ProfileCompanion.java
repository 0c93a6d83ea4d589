package app.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns the serializer kotlinx.serialization uses for LocalizedText.
 */
public final class ProfileCompanion {
    public ProfileCompanion() {
    }

    public final KSerializer<LocalizedText> serializer() {
        return LocalizedTextSerializer.INSTANCE;
    }
}
