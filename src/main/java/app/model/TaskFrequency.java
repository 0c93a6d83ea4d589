package app.model;

import kotlinx.serialization.SerialName;


import kotlin.LazyKt;

import kotlin.LazyThreadSafetyMode;

@SerialName("TaskFrequency")
public abstract class TaskFrequency {
    public static final TaskFrequencyCompanion Companion = new TaskFrequencyCompanion();
    /**
     * Built by ModelSerializers on first use, not at class load.
     */
    public static final Object frequencySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ModelSerializers::frequency);
}
