/*
 * Returns the VipType serializer from VipType's lazily created cache, cast to KSerializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

import runtime.LazySerializer;

public final class VipTypeCompanion {
    public final KSerializer<VipType> serializer() {
        return (KSerializer) ((LazySerializer) VipType.cachedSerializer).getValue();
    }
}
