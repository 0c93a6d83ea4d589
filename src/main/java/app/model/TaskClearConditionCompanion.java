/*
 * Returns the TaskClearCondition serializer by forcing the Lazy in
 * TaskClearCondition.serializerLazy. The casts are needed because the field is declared as Object.
 */
package app.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class TaskClearConditionCompanion {
    public TaskClearConditionCompanion() {
    }

    public final KSerializer<TaskClearCondition> serializer() {
        return (KSerializer) ((Lazy) TaskClearCondition.serializerLazy).getValue();
    }
}
