/*
 * Maps one argument to a result chosen by kind, so one class serves as many small lambdas. Some
 * kinds only cast the argument and return Unit. Some forward it to a library or helper call. The
 * rest compute a value: a type label for a clear condition, a key-value string, a null test, a
 * position label, or a drawable resource id for an animation frame. The instance holds no state
 * beyond kind, and an argument of the wrong type makes the cast in the chosen branch throw.
 */
package app.ui4

import androidx.fragment.app.j0_2
import app.lambda.TransitionFunction
import app.model.ByDaySpan
import app.model.ByTotalDays
import app.model.TaskClearCondition
import h6.d0_2
import mf.j_2
import mg.h_2
import studio.galvelio.melsaro.R
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.protobuf.schema.ProtoBufSchemaGenerator
import java.util.Arrays

/** Shared one-argument lambda whose behaviour is selected by [kind]. */
class SwitchFunction(val kind: Int) : Function1<Any?, Any> {
    /**
     * The returned Any may be Unit, a String, a Boolean, an Int resource id or an iterator,
     * depending on the branch.
     */
    override fun invoke(args: Any?): Any {
        return when (kind) {
            0x0 -> {
                var result = args
                // Kinds 0 to 4 only cast and return Unit, so their sole effect is to fail on an
                // argument of the wrong type.
                val clearCondition = result as TaskClearCondition
                Unit

            }
            0x1 -> {
                var result = args
                val textValue = result as i3.y_2
                Unit

            }
            0x2 -> {
                var result = args
                val textValue = result as i3.y_2
                Unit

            }
            0x3 -> {
                var result = args
                val event = result as x1.y_2
                Unit

            }
            0x4 -> {
                var result = args
                val isAllowed = result as Boolean
                Unit

            }
            0x5 -> {
                var result = args
                val clearCondition = result as TaskClearCondition
                // Returns the subtype name as text, e.g. a ByTotalDays argument yields
                // "ByTotalDays". Any other TaskClearCondition ends in a thrown j0_2.
                if (clearCondition is ByDaySpan) "ByDaySpan" else if (clearCondition is ByTotalDays) "ByTotalDays" else
                throw j0_2(0)
            }
            0x6 -> {
                var result = args
                val options = result as d0_2
                // Mutates the passed object in place, then returns Unit.
                options.b = true
                Unit

            }
            0x7 -> {
                var result = args
                val scope = result as v.v_2
                // Kinds 7 to 0xa use the cast receiver only as a type check. The call made in each
                // branch alone decides the result.
                v.s0_2.l(TransitionFunction(6))
            }
            0x8 -> {
                var result = args
                val scope = result as v.v_2
                v.s0_2.m(3, null)
            }
            0x9 -> {
                var result = args
                val scope = result as v.v_2
                v.s0_2.k(3, null)
            }
            0xa -> {
                var result = args
                val scope = result as v.v_2
                v.s0_2.n(TransitionFunction(6))
            }
            0xb -> {
                var result = args
                val builder: ClassSerialDescriptorBuilder = result as ClassSerialDescriptorBuilder
                // Kinds 0xb to 0x12 pass the argument straight to a serialization-library function
                // and return whatever it returns.
                SerialDescriptorsKt.a(builder)
            }
            0xc -> {
                var result = args
                val builder: ClassSerialDescriptorBuilder = result as ClassSerialDescriptorBuilder
                SerialDescriptorsKt.b(builder)
            }
            0xd -> {
                var result = args
                val builder: ClassSerialDescriptorBuilder = result as ClassSerialDescriptorBuilder
                JsonElementSerializer.a(builder)
            }
            0xe -> {
                var result = args
                val entry: Map.Entry<*, *> = result as Map.Entry<*, *>
                JsonObject.a(entry)
            }
            0xf -> {
                var result = args
                val s: String = result as String
                ProtoBufSchemaGenerator.m(s)
            }
            0x10 -> {
                var result = args
                val builder: ClassSerialDescriptorBuilder = result as ClassSerialDescriptorBuilder
                ProtoBufSchemaGenerator.r(builder)
            }
            0x11 -> {
                var result = args
                val s: String = result as String
                ProtoBufSchemaGenerator.j(s)
            }
            0x12 -> {
                var result = args
                val builder: ClassSerialDescriptorBuilder = result as ClassSerialDescriptorBuilder
                ProtoBufSchemaGenerator.d(builder)
            }
            0x13 -> {
                var result = args
                val receiver = result as a3.c0_2
                // Calls a on the receiver with a fixed first argument and Unit, then returns Unit
                // whatever a produced.
                receiver.a(a3.y_2.e, Unit)
                Unit
            }
            0x14 -> {
                var result = args
                val entry: Map.Entry<*, *> = result as Map.Entry<*, *>

                val key = entry.key as String?
                var value = entry.value

                // A null key is appended as the text "null".
                val builder = StringBuilder().append(key).append(" : ")
                // Arrays are printed by content rather than identity
                if (value is Array<*>) {
                    value = Arrays.toString(value)
                }
                builder.append(value).toString()
            }
            0x15 -> {
                var result = args
                val toolbarLoadingFrame: Int = result as Int
                // Frames 0 to 2 pick their own image. Frame 3 and every other value, negatives
                // included, fall to loading_3.
                when (toolbarLoadingFrame) {
                    0 -> R.drawable.loading_0
                    1 -> R.drawable.loading_1
                    2 -> R.drawable.loading_2
                    else -> R.drawable.loading_3
                }
            }
            0x16 -> {
                var result = args
                val sequence: j_2 = result as j_2
                sequence.iterator()
            }
            0x17 -> {
                var result = args
                // Returns true only for a null argument.
                result == null
            }
            0x18 -> {
                var result = args
                // Builds a label from item.a and the result of invoking item.b, which runs on
                // every call. Example: a = 3 and b returning "x" give "position 3: 'x'".
                val item: h_2 = result as h_2

                "position " + item.a + ": '" + item.b.invoke() + '\''
            }
            0x19 -> {
                var result = args
                val frame: Int = result as Int
                // Frames 1 to 21 map to the image with the same number. Frame 0, frames of 22 and
                // above, and negatives all give splash_0.
                when (frame) {
                    1 -> R.drawable.splash_1
                    2 -> R.drawable.splash_2
                    3 -> R.drawable.splash_3
                    4 -> R.drawable.splash_4
                    5 -> R.drawable.splash_5
                    6 -> R.drawable.splash_6
                    7 -> R.drawable.splash_7
                    8 -> R.drawable.splash_8
                    9 -> R.drawable.splash_9
                    10 -> R.drawable.splash_10
                    11 -> R.drawable.splash_11
                    12 -> R.drawable.splash_12
                    13 -> R.drawable.splash_13
                    14 -> R.drawable.splash_14
                    15 -> R.drawable.splash_15
                    16 -> R.drawable.splash_16
                    17 -> R.drawable.splash_17
                    18 -> R.drawable.splash_18
                    19 -> R.drawable.splash_19
                    20 -> R.drawable.splash_20
                    21 -> R.drawable.splash_21
                    else -> R.drawable.splash_0
                }
            }
            0x1a -> {
                var result = args
                val toolbarOpenChestFrame: Int = result as Int
                // Resource names run one above the frame: frame 4 gives openchest5. Frame 9, or
                // any value outside 0 to 8, gives openchest10.
                when (toolbarOpenChestFrame) {
                    0 -> R.drawable.openchest1
                    1 -> R.drawable.openchest2
                    2 -> R.drawable.openchest3
                    3 -> R.drawable.openchest4
                    4 -> R.drawable.openchest5
                    5 -> R.drawable.openchest6
                    6 -> R.drawable.openchest7
                    7 -> R.drawable.openchest8
                    8 -> R.drawable.openchest9
                    else -> R.drawable.openchest10
                }
            }
            0x1b -> {
                var result = args
                // Kinds 0x1b, 0x1c and the default use nullable casts, so a null argument is
                // accepted and Unit is returned.
                val value = result as d3.l0_2?
                Unit
            }
            0x1c -> {
                var result = args
                val value = result as d3.l0_2?
                Unit
            }
            else -> {
                var result = args
                val textValue = result as i3.y_2?
                Unit
            }
        }
    }
}
