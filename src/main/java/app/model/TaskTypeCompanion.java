/*
 * Returns the TaskType serializer by reading TaskType's lazily built cache and casting it.
 */
package app.model;

import kotlinx.serialization.KSerializer;

import runtime.LazySerializer;

public final class TaskTypeCompanion {
    public final KSerializer<TaskType> serializer() {
        return (KSerializer) ((LazySerializer) TaskType.cachedSerializer).getValue();
    }
}
