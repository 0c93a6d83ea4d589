/*
 * Returns the TaskDifficulty serializer by unwrapping TaskDifficulty's lazily created cached
 * serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

import runtime.LazySerializer;

public final class ProgressCompanion {
    public final KSerializer<TaskDifficulty> serializer() {
        return (KSerializer) ((LazySerializer) TaskDifficulty.cachedSerializer).getValue();
    }
}
