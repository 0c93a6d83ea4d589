/*
 * Abstract base of task clear conditions such as ByDaySpan and ByTotalDays. Its serializer comes
 * from ModelSerializers::clearCondition in PUBLICATION mode, where racing threads may each build
 * one, but every caller then reads the first value stored.
 */
package app.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.SerialName;

@SerialName("TaskClearCondition")
public abstract class TaskClearCondition {

    public static final TaskClearConditionCompanion Companion = new TaskClearConditionCompanion();

    // Lazily created serializer, read through the companion.
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ModelSerializers::clearCondition);
}
