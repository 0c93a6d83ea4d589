// kotlinx.serialization's published internal serializers are used directly
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import app.model.Board
import app.model.ByDaySpan
import app.model.ByDaySpanSerializer
import app.model.ByTotalDays
import app.model.ByTotalDaysSerializer
import app.model.DayOfWeek
import app.model.DaysPerMonth
import app.model.DaysPerMonthSerializer
import app.model.DaysPerWeek
import app.model.DaysPerWeekSerializer
import app.model.Difficulty
import app.model.EveryDay
import app.model.EveryWeek
import app.model.EveryWeekSerializer
import app.model.Rarity
import app.model.RewardType
import app.model.TaskClearCondition
import app.model.TaskDifficulty
import app.model.TaskFrequency
import app.model.TaskLogType
import app.model.TaskStatus
import app.ui.ContentDefaults
import app.ui.DialogState
import app.ui.FlagDefaults
import app.ui.FormState
import app.ui.LocalValues
import app.ui.PickerState
import app.ui.SizeDefaults
import app.ui.StyleDefaults
import app.ui.UiValues
import callback.Callback
import common.CommonDefaults
import holder.ObjectHolder
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import runtime.StateFactory
import studio.melsaro.data.model.AppWidgetBackground
import studio.melsaro.data.model.Gender
import units.IntValue
import java.util.UUID

/**
 * Creates the value selected by [kind].
 */
class ValueFactory(
    val kind: Int
) : Callback {
    /**
     * Returns the value chosen by kind on each call without caching it, so kinds that construct
     * objects (states, UUIDs, serializers) yield a new instance every time. Kinds that read
     * defaults return whatever those properties hold. Any kind outside 0 to 28, including a
     * negative one, falls to the final else branch.
     */
    override fun invoke(): Any {
        return when (kind) {
            // DispatchDefaults.size is read and its value discarded; this branch always returns
            // true.
            0 -> {
                DispatchDefaults.size
                true
            }
            1 -> {
                // A block's value is its last expression, so StyleDefaults.style is returned and
                // SizeDefaults.size is only read.
                SizeDefaults.size
                StyleDefaults.style
            }
            2 -> LocalValues.createDefault()
            3 -> {
                // LocalValues.local is read only for the access; the branch returns true, as kind
                // 7 does after reading ContentDefaults.content.
                LocalValues.local
                true
            }
            4 -> {
                // Each call wraps a new ObjectHolder(null, 7, 0L) in its own state from
                // StateFactory, so callers never share a holder.
                StateFactory.create(ObjectHolder(null, 7, 0L))
            }
            5 -> {
                StateFactory.create(false)
            }
            6 -> {
                0.0f
            }
            7 -> {
                ContentDefaults.content
                true
            }
            8 -> IntValue(48)
            9 -> {
                FlagDefaults.local
                // Mirrors kinds 0, 3 and 7 but returns false instead of true.
                false
            }
            10 -> UiValues.value
            // A new random UUID is made per call, so two calls with kind 11 give different values.
            11 -> UUID.randomUUID()
            12 -> FormState()
            13 -> PickerState()
            14 -> IntValue(0)
            15 -> CommonDefaults.value
            16 -> DialogState()
            // From here on, every branch returns a kotlinx.serialization serializer rather than a
            // plain value.
            17 -> AppWidgetBackground.createSerializer()
            18 -> Gender.createSerializer()
            // createSimpleEnumSerializer binds the given serial name to the supplied constants,
            // and entries are encoded by constant name.
            19 -> createSimpleEnumSerializer("studio.melsaro.data.model.LoginMethod", Board.values())
            20 -> createSimpleEnumSerializer("studio.melsaro.data.model.Rarity", Rarity.values())
            21 -> createSimpleEnumSerializer("studio.melsaro.data.model.RewardType", RewardType.values())
            22 -> createSimpleEnumSerializer("studio.melsaro.data.model.ShopItemType", Difficulty.values())
            // Subclasses and subclassSerializers are matched by position, so both arrays must keep
            // the same length and order.
            23 -> SealedClassSerializer(
                serialName = "TaskClearCondition",
                baseClass = TaskClearCondition::class,
                subclasses = arrayOf(ByDaySpan::class, ByTotalDays::class),
                subclassSerializers = arrayOf(
                    ByDaySpanSerializer,
                    ByTotalDaysSerializer
                ),
                classAnnotations = arrayOf(
                )
            )
            // names and entryAnnotations hold one null per TaskDifficulty constant, meaning no
            // entry is renamed or annotated; their sizes must track the enum's constant count.
            24 -> createAnnotatedEnumSerializer(
                serialName = "TaskDifficulty",
                values = TaskDifficulty.values(),
                names = arrayOf(null, null, null),
                entryAnnotations = arrayOf(
                    null,
                    null,
                    null
                ),
                classAnnotations = null
            )
            // Four subclasses are paired by index with four serializers; EveryDay is an object, so
            // it gets an inline ObjectSerializer identical to the one kind 26 returns.
            25 -> SealedClassSerializer(
                serialName = "TaskFrequency",
                baseClass = TaskFrequency::class,
                subclasses = arrayOf(DaysPerMonth::class, DaysPerWeek::class, EveryDay::class, EveryWeek::class),
                subclassSerializers = arrayOf(
                    DaysPerMonthSerializer,
                    DaysPerWeekSerializer,
                    ObjectSerializer(
                        serialName = "EveryDay",
                        objectInstance = EveryDay,
                        classAnnotations = arrayOf(
                        )
                    ),
                    EveryWeekSerializer
                ),
                classAnnotations = arrayOf(
                )
            )
            26 -> ObjectSerializer(
                serialName = "EveryDay",
                objectInstance = EveryDay,
                classAnnotations = arrayOf(
                )
            )
            // Decoding through LinkedHashSetSerializer yields an insertion-ordered set, so a
            // repeated day collapses to one entry.
            27 -> LinkedHashSetSerializer(createSimpleEnumSerializer("studio.melsaro.data.model.WeekDay", DayOfWeek.values()))
            // The branch after this one serves every remaining kind; its four nulls line up with
            // TaskStatus's four constants.
            28 -> createSimpleEnumSerializer("studio.melsaro.data.model.TaskLogType", TaskLogType.values())
            else -> createAnnotatedEnumSerializer(
                serialName = "TaskStatus",
                values = TaskStatus.values(),
                names = arrayOf(null, null, null, null),
                entryAnnotations = arrayOf(
                    null,
                    null,
                    null,
                    null
                ),
                classAnnotations = null
            )
        }
    }
}
