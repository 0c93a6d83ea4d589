/*
 * Returns the TaskStatus serializer held lazily in TaskStatus's cache, cast to KSerializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

import runtime.LazySerializer;

public final class UserInfo {
    public final KSerializer<TaskStatus> serializer() {
        return (KSerializer) ((LazySerializer) TaskStatus.cachedSerializer).getValue();
    }
}
