package app.model;

import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;

import app.dispatch.ValueFactory;

import app.util3.KoinLazyFactory;

import runtime.LazyMode;

@Serializable
@SerialName("TaskFrequency")
public abstract class TaskFrequency {
    public static final TaskFrequencyCompanion Companion = new TaskFrequencyCompanion();
    /**
     * Built by factory 25 on first use, not at class load.
     */
    public static final Object frequencySerializer = KoinLazyFactory.lazy(LazyMode.PUBLICATION, new ValueFactory(25));
}
