package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * The serializers of the TaskFrequency and TaskClearCondition hierarchies, which their Java base
 * classes build lazily.
 */
object ModelSerializers {
    @JvmStatic
    fun frequency(): KSerializer<TaskFrequency> = SealedClassSerializer(
        "TaskFrequency",
        TaskFrequency::class,
        arrayOf(DaysPerMonth::class, DaysPerWeek::class, EveryDay::class, EveryWeek::class),
        arrayOf(DaysPerMonthSerializer, DaysPerWeekSerializer, EveryDay.serializer(), EveryWeek.serializer()),
    )

    @JvmStatic
    fun clearCondition(): KSerializer<TaskClearCondition> = SealedClassSerializer(
        "TaskClearCondition",
        TaskClearCondition::class,
        arrayOf(ByDaySpan::class, ByTotalDays::class),
        arrayOf(ByDaySpanSerializer, ByTotalDaysSerializer),
    )
}

/**
 * The TaskFrequency serializer under a class name, for properties and files that name their
 * serializers.
 */
object TaskFrequencySerializer : KSerializer<TaskFrequency> by ModelSerializers.frequency()

/**
 * The TaskClearCondition serializer under a class name, as TaskFrequencySerializer.
 */
object TaskClearConditionSerializer : KSerializer<TaskClearCondition> by ModelSerializers.clearCondition()
