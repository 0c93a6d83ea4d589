package app.model;

import kotlinx.serialization.KSerializer;

import runtime.LazySerializer;

public final class TaskFrequencyCompanion {
    /**
     * Returns the lazily built serializer for the TaskFrequency hierarchy.
     */
    public final KSerializer<TaskFrequency> serializer() {
        return (KSerializer) ((LazySerializer) TaskFrequency.frequencySerializer).getValue();
    }
}
