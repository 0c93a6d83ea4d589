/*
 * Returns the TaskFrequency serializer from TaskFrequency's Lazy holder, which builds it on the
 * first request.
 */
package app.model;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

public final class TaskFrequencyCompanion {
    public final KSerializer<TaskFrequency> serializer() {
        return (KSerializer) ((Lazy) TaskFrequency.frequencySerializer).getValue();
    }
}
