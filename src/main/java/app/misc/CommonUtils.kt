/*
 * Stateless helpers, exposed to Java callers as static methods through @JvmStatic on the companion
 * object. They cover storing an optional Boolean in a JSONObject, scanning a string for letters or
 * non-ASCII characters, building a Bundle from pairs by checking each value's runtime type,
 * halving two floats packed into one Long, and mapping a FirstDayOfWeek setting to a label
 * resource or a DayOfWeek. No state is shared, so the functions can be called in any order.
 */
package app.misc

import app.model.FirstDayOfWeek
import app.model.DayOfWeek
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.view.DragEvent
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import studio.galvelio.melsaro.R

/** Shared, low-level utilities used throughout the app. */
abstract class CommonUtils {

    companion object {
        /** Puts [value] under [key], or removes [key] when [value] is null. */
        @JvmStatic
        @Throws(JSONException::class)
        fun putNullableBoolean(obj: JSONObject, key: String, value: Boolean?) {
            // A null value deletes any earlier entry, so afterwards has(key) is false rather than
            // the key holding a placeholder.
            if (value == null) {
                obj.remove(key)
                return
            }
            obj.put(key, value)
        }

        /**
         * Returns true if [str] contains any character whose value is >= 128 or which is a
         * Unicode letter.
         */
        @JvmStatic
        fun containsLetterOrNonAscii(str: String): Boolean {
            var attemptCount = 0
            val length = str.length
            while (attemptCount < length) {
                val charAt = str[attemptCount]
                // This check runs first and catches any character at or above 128, letter or not.
                // For example, "12-3" returns false, "a1" returns true through isLetter, and "é"
                // returns true here. The loop stops at the first match, and an empty string
                // returns false.
                if (charAt.code >= 128) {
                    return true
                }
                if (Character.isLetter(charAt)) {
                    return true
                }
                attemptCount++
            }
            return false
        }

        /** Builds a [Bundle] from key-value pairs, choosing the put method by value type. */
        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
            // The pair count is passed only as a capacity hint.
            val bundle = Bundle(pairs.size)
            var i = 0
            while (i < pairs.size) {
                val pair = pairs[i]
                val key = pair.first
                val value = pair.second
                // Branch order matters because the first matching type wins. Bundle is a
                // Parcelable, so it is tested before Parcelable. A String is both a CharSequence
                // and a Serializable, so it is stored with putCharSequence.
                when (value) {
                    null -> {
                        // Null is stored as a String entry, so the key is present and reading it
                        // returns null.
                        bundle.putString(key, null)
                    }
                    is Boolean -> {
                        bundle.putBoolean(key, value)
                    }
                    is Byte -> {
                        bundle.putByte(key, value)
                    }
                    is Char -> {
                        bundle.putChar(key, value)
                    }
                    is Double -> {
                        bundle.putDouble(key, value)
                    }
                    is Float -> {
                        bundle.putFloat(key, value)
                    }
                    is Int -> {
                        bundle.putInt(key, value)
                    }
                    is Long -> {
                        bundle.putLong(key, value)
                    }
                    is Short -> {
                        bundle.putShort(key, value)
                    }
                    is Bundle -> {
                        bundle.putBundle(key, value)
                    }
                    is CharSequence -> {
                        bundle.putCharSequence(key, value)
                    }
                    is Parcelable -> {
                        bundle.putParcelable(key, value)
                    }
                    is BooleanArray -> {
                        bundle.putBooleanArray(key, value)
                    }
                    is ByteArray -> {
                        bundle.putByteArray(key, value)
                    }
                    is CharArray -> {
                        bundle.putCharArray(key, value)
                    }
                    is DoubleArray -> {
                        bundle.putDoubleArray(key, value)
                    }
                    is FloatArray -> {
                        bundle.putFloatArray(key, value)
                    }
                    is IntArray -> {
                        bundle.putIntArray(key, value)
                    }
                    is LongArray -> {
                        bundle.putLongArray(key, value)
                    }
                    is ShortArray -> {
                        bundle.putShortArray(key, value)
                    }
                    is Array<*> -> {
                        // The runtime component type decides the put method, not the static type.
                        // String is tested before CharSequence, so an Array<String> goes to
                        // putStringArray. An arrayOf<Any>("x") has component type Object, matches
                        // no branch and throws.
                        val componentType = value.javaClass.componentType!!
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) -> bundle.putParcelableArray(key, value as Array<Parcelable?>)
                            String::class.java.isAssignableFrom(componentType) -> bundle.putStringArray(key, value as Array<String?>)
                            CharSequence::class.java.isAssignableFrom(componentType) -> bundle.putCharSequenceArray(key, value as Array<CharSequence?>)
                            // Arrays whose component type is some other Serializable are stored as
                            // one Serializable object. Java arrays are themselves serializable.
                            Serializable::class.java.isAssignableFrom(componentType) -> bundle.putSerializable(key, value as Serializable?)
                            else -> throw IllegalArgumentException("Illegal value array type " + componentType.canonicalName + " for key \"" + key + "\"")
                        }
                    }
                    is Serializable -> {
                        // Typed arrays were already handled above, so this branch covers boxed or
                        // custom Serializable objects not matched earlier.
                        bundle.putSerializable(key, value)
                    }
                    is IBinder -> {
                        bundle.putBinder(key, value)
                    }
                    is Size -> {
                        bundle.putSize(key, value)
                    }
                    is SizeF -> {
                        bundle.putSizeF(key, value)
                    }
                    else -> throw IllegalArgumentException("Illegal value type " + value.javaClass.canonicalName + " for key \"" + key + "\"")
                }
                i++
            }
            return bundle
        }

        /** Halves both packed float components of [size]. */
        @JvmStatic
        fun halfSize(size: Long): Long {
            // The high 32 bits hold the raw bits of the first float and the low 32 bits hold the
            // second. For example, the packed pair 4.0f and 10.0f becomes 2.0f and 5.0f.
            val first = Float.fromBits((size shr 32).toInt()) / 2.0f
            val second = Float.fromBits((size and 0xffffffffL).toInt()) / 2.0f
            val firstBits = first.toRawBits().toLong()
            // The mask is required because toLong sign-extends. For a negative float such as
            // -2.0f, the raw bits are a negative Int, and without the mask its upper ones would
            // overwrite the first float in the high half.
            return (second.toRawBits().toLong() and 0xffffffffL) or (firstBits shl 32)
        }

        /** Returns the string resource that labels [setting]. */
        @JvmStatic
        fun firstDayOfWeekLabel(setting: FirstDayOfWeek): Int = when (setting.ordinal) {
            // The mapping follows enum declaration order, so reordering FirstDayOfWeek constants
            // would change which label each setting shows.
            0 -> R.string.first_day_of_week_follow_system
            1 -> R.string.first_day_of_week_sunday
            2 -> R.string.first_day_of_week_monday
            else -> throw NoWhenBranchMatchedException()
        }

        /** Resolves [setting] to a day, using the device calendar when it follows the system. */
        @JvmStatic
        fun toDayOfWeek(setting: FirstDayOfWeek): DayOfWeek = when (setting.ordinal) {
            // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, using the default locale's
            // calendar. For example, a locale that reports 2 yields Monday. Any value outside 1 to
            // 7 falls back to Monday.
            0 -> when (Calendar.getInstance().firstDayOfWeek) {
                1 -> DayOfWeek.Sunday
                2 -> DayOfWeek.Monday
                3 -> DayOfWeek.Tuesday
                4 -> DayOfWeek.Wednesday
                5 -> DayOfWeek.Thursday
                6 -> DayOfWeek.Friday
                7 -> DayOfWeek.Saturday
                else -> DayOfWeek.Monday
            }
            // Explicit settings ignore the device calendar entirely.
            1 -> DayOfWeek.Sunday
            2 -> DayOfWeek.Monday
            else -> throw NoWhenBranchMatchedException()
        }

        /** Returns an immutable set holding only [element]. */
        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> = Collections.singleton(element)

    }
}
