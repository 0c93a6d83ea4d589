/*
 * Returns the RewardType serializer, taken from RewardType's lazily created cache and cast to
 * KSerializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

import runtime.LazySerializer;

public final class StatusCompanion {
    public final KSerializer<RewardType> serializer() {
        return (KSerializer) ((LazySerializer) RewardType.cachedSerializer).getValue();
    }
}
