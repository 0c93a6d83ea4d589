/*
 * Unwraps Difficulty's lazily built cached serializer and returns it as the Difficulty serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

import runtime.LazySerializer;

public final class DifficultyCompanion {
    public final KSerializer<Difficulty> serializer() {
        return (KSerializer) ((LazySerializer) Difficulty.cachedSerializer).getValue();
    }
}
