/*
 * Stateless task frequency meaning every day, used through its single INSTANCE. Any EveryDay
 * equals any other, and its serializer is created lazily on first request.
 */
package app.model;

import runtime.LazyMode;
import runtime.LazySerializer;

import app.dispatch.ValueFactory;

import app.util3.KoinLazyFactory;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;

@Serializable
@SerialName("EveryDay")
public final class EveryDay extends TaskFrequency {
    public static final EveryDay INSTANCE = new EveryDay();
    /**
     * Stored as Object and cast in serializer(), so the factory's product has to be a
     * LazySerializer or the cast throws.
     */
    public static final Object everyDaySerializer = KoinLazyFactory.lazy(LazyMode.PUBLICATION, new ValueFactory(26));

    public final boolean equals(Object obj) {
        return this == obj ? true : obj instanceof EveryDay;
    }

    public final int hashCode() {
        // A fixed hash fits the equality rule, since every EveryDay is equal to every other.
        return -1049479055;
    }

    public final KSerializer<EveryDay> serializer() {
        return (KSerializer) ((LazySerializer) everyDaySerializer).getValue();
    }

    public final String toString() {
        return "EveryDay";
    }
}
