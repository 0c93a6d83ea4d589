package app.model;

import app.dispatch.ValueFactory;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;
import app.util3.c_2;

/**
 * Abstract base of ByDaySpan and ByTotalDays. Its serializer is reached through the companion.
 */
@Serializable
@SerialName("TaskClearCondition")
public abstract class TaskClearCondition {

    public static final TaskClearConditionCompanion Companion = new TaskClearConditionCompanion();

    // Lazily created serializer, read through the companion.
    public static final Object serializerLazy = c_2.w(LazyThreadSafetyMode.PUBLICATION, new ValueFactory(23));
}
