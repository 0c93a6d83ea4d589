/*
 * Gathers general helpers used across the app: an index-navigation base class, a few Compose
 * pieces, check-in reward values, click debouncing, array-pair editing, image error results, color
 * math, range and clamp utilities, and theme color lookup. The navigation class derives every link
 * and two-step lookup from two abstract methods, using -1 to mean no neighbour. createCheckInTask
 * builds a reward log from the two check-in value functions, so changing those tables changes
 * every new record. The only shared mutable state is lastClickTime, which isDebounced reads and
 * updates under a class lock. The remaining functions are independent and keep no state.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import androidx.compose.ui.graphics.Color as ComposeColor
import app.index.IndexNavigator
import app.model.AppSetting
import app.model.RewardLog
import app.model.RewardType
import app.model.SkinMode
import app.model.TaskDifficulty
import app.model.TaskLogType
import app.toast.ToastContent
import app.toast.ToastState
import coil3.Image
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException
import com.google.android.material.resources.MaterialAttributes
import java.util.UUID
import kotlin.time.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

/**
 * Measured in milliseconds against SystemClock.elapsedRealtime, so clicks within 3 seconds of the
 * last accepted one are rejected.
 */
private const val MIN_CLICK_INTERVAL = 3000L

/**
 * Starts at -1, so the first isDebounced call sees a gap of the full uptime plus one and is
 * normally accepted.
 */
var lastClickTime: Long = -1

/**
 * Turns the two abstract lookups into every IndexNavigator method; each lookup returns -1 at
 * either end of the sequence.
 */
abstract class AppHelpers : IndexNavigator {
    abstract fun getNext(index: Int): Int
    abstract fun getPrev(index: Int): Int

    override fun getNextLink(index: Int): Int = getNext(index)

    override fun getPrevLink(index: Int): Int = getPrev(index)

    /**
     * Returns the next index, not the one after it, and only when a further next exists; with
     * getNext(2)=3 and getNext(3)=-1 it gives -1.
     */
    override fun getNextNextIndex(index: Int): Int {
        val nextIndex = getNext(index)
        if (nextIndex == -1) return -1
        if (getNext(nextIndex) == -1) return -1
        return nextIndex
    }

    /**
     * Mirrors getNextNextIndex: returns the previous index only if another previous one exists
     * before it, otherwise -1.
     */
    override fun getPrevPrevIndex(index: Int): Int {
        val prevIndex = getPrev(index)
        if (prevIndex == -1) return -1
        if (getPrev(prevIndex) == -1) return -1
        return prevIndex
    }

    // Callers reach the file's helpers through this class's name.
    companion object {
        /**
         * JvmStatic lets Java callers call these as static methods of AppHelpers; each one only
         * forwards to the top-level function of the same name.
         */
        @JvmStatic
        @Composable
        fun MelsaroToast(melsaroToastState: ToastState, modifier: Modifier) = app.util.MelsaroToast(melsaroToastState, modifier)

        @JvmStatic
        fun getCheckInBaseValue(difficulty: TaskDifficulty, taskLogType: TaskLogType): Int = app.util.getCheckInBaseValue(difficulty, taskLogType)

        @JvmStatic
        fun getCheckInBonusValue(difficulty: TaskDifficulty, taskLogType: TaskLogType): Int = app.util.getCheckInBonusValue(difficulty, taskLogType)

        @JvmStatic
        fun createCheckInTask(taskId: UUID, taskDifficulty: TaskDifficulty, date: LocalDate, characterId: String): RewardLog =
            app.util.createCheckInTask(taskId, taskDifficulty, date, characterId)

        @JvmStatic
        fun clampDouble(value: Double, minValue: Double, maxValue: Double): Double = app.util.clampDouble(value, minValue, maxValue)

        @JvmStatic
        fun clampLong(value: Long, minValue: Long, maxValue: Long): Long = app.util.clampLong(value, minValue, maxValue)
    }
}

/**
 * Fades the whole box with the toast state's progress value, so a progress of 0 hides it while it
 * stays in the layout.
 */
@Composable
fun MelsaroToast(melsaroToastState: ToastState, modifier: Modifier) {
    Box(
        modifier = modifier.padding(horizontal = 24.dp).alpha(melsaroToastState.progress.value),
        contentAlignment = Alignment.Center
    ) {
        val toastContent: ToastContent? = melsaroToastState.content.value
        if (toastContent != null) {
            // A literal message wins over the resource id; the resource is looked up only when
            // message is null, and nothing is drawn if both are null.
            val message: String? = toastContent.message ?: toastContent.resId?.let { stringResource(it) }
            if (message != null) {
                ColorPickerContent(message, Modifier, 0L, 0L)
            }
        }
    }
}

/**
 * unselectedContentColor defaults to selectedContentColor, so the color only animates when a
 * caller passes a distinct unselected color.
 */
@Composable
fun SelectableTab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    selectedContentColor: ComposeColor = LocalContentColor.current,
    unselectedContentColor: ComposeColor = selectedContentColor,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable ColumnScope.() -> Unit
) {
    // The color animation wraps the whole column, so content reads the animated value through
    // LocalContentColor.
    TabColorTransition(selectedContentColor, unselectedContentColor, selected) {
        Column(
            modifier = modifier.selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = enabled,
                role = Role.Tab,
                onClick = onClick
            )
        ) {
            content()
        }
    }
}

/** Animates the content color between the two colors when [selected] changes. */
@Composable
fun TabColorTransition(
    activeColor: ComposeColor,
    inactiveColor: ComposeColor,
    selected: Boolean,
    content: @Composable () -> Unit
) {
    val transition = updateTransition(selected, label = "")
    val color by transition.animateColor(
        transitionSpec = {
            if (false isTransitioningTo true) {
                tween(durationMillis = 150, delayMillis = 100, easing = LinearEasing)
            } else {
                tween(durationMillis = 100, easing = LinearEasing)
            }
        }
    ) { if (it) activeColor else inactiveColor }
    CompositionLocalProvider(LocalContentColor provides color, content = content)
}

/**
 * Returns true only for the dark skin, or for follow-system mode when the system is currently
 * dark.
 */
@Composable
fun AppSetting.resolveVisibility(): Boolean {
    return when (skinMode) {
        SkinMode.Light -> false
        SkinMode.Dark -> true
        SkinMode.FollowSystem -> isSystemInDarkTheme()
    }
}

fun getCheckInBaseValue(difficulty: TaskDifficulty, logType: TaskLogType): Int {
    // These checks use the log types' stored ids: 3 is a cleared task, 5 a day's check-in. Every
    // other type earns 0.
    if (logType.id == 3) {
        return when (difficulty) {
            TaskDifficulty.Easy, TaskDifficulty.Medium, TaskDifficulty.Hard -> 4
        }
    }
    if (logType.id == 5) {
        return when (difficulty) {
            TaskDifficulty.Easy, TaskDifficulty.Medium -> 2
            // With id 5, a Hard task earns base 3 and bonus 5, a total of 8.
            TaskDifficulty.Hard -> 3
        }
    }
    return 0
}

/**
 * Paired with getCheckInBaseValue for the same log ids; an Easy task with id 3 earns base 4 and
 * bonus 6.
 */
fun getCheckInBonusValue(difficulty: TaskDifficulty, logType: TaskLogType): Int {
    if (logType.id == 3) {
        return when (difficulty) {
            TaskDifficulty.Easy -> 6
            TaskDifficulty.Medium -> 7
            TaskDifficulty.Hard -> 8
        }
    }
    if (logType.id == 5) {
        return when (difficulty) {
            TaskDifficulty.Easy -> 3
            TaskDifficulty.Medium -> 4
            TaskDifficulty.Hard -> 5
        }
    }
    return 0
}

/**
 * Each call makes a fresh random id and stamps the current time, so two calls for the same task
 * and date give two distinct records.
 */
fun createCheckInTask(taskId: UUID, taskDifficulty: TaskDifficulty, date: LocalDate, characterId: String): RewardLog {
    val id = UUID.randomUUID()
    val now = Clock.System.now()
    val rewardType: RewardType = RewardType.CheckInTaskForDay
    val taskLogType: TaskLogType = TaskLogType.CheckInForDate
    // The base value fills the log's exp field and the bonus fills its stone field.
    val baseValue = getCheckInBaseValue(taskDifficulty, taskLogType)
    val bonusValue = getCheckInBonusValue(taskDifficulty, taskLogType)
    val checkInRewardLog = RewardLog(
        id = id,
        createTime = now,
        exp = baseValue,
        stone = bonusValue,
        type = rewardType,
        date = date,
        taskId = taskId,
        characterId = characterId
    )
    return checkInRewardLog
}


/**
 * Returns true when the call should be ignored; a rejected call leaves lastClickTime alone, so the
 * 3-second window counts from the last accepted call.
 */
fun isDebounced(): Boolean {
    // The lock is the AppHelpers class object, so concurrent calls cannot both pass the check and
    // both record a time.
    synchronized(AppHelpers::class.java) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true
        }
        lastClickTime = now
    }
    return false
}



/**
 * Requires insertIndex in 0..array.size, else copyInto throws; with [a, b, c] and index 1 the
 * result is [a, x, y, b, c].
 */
fun insertPair(array: Array<Any?>, insertIndex: Int, x: Any?, y: Any?): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size + 2)
    array.copyInto(result, endIndex = insertIndex)
    array.copyInto(result, insertIndex + 2, insertIndex, array.size)
    result[insertIndex] = x
    result[insertIndex + 1] = y
    return result
}

/**
 * Drops the two slots starting at removeIndex; [a, x, y, b] with index 1 gives [a, b], and an
 * array shorter than two makes the new size negative and throws.
 */
fun removePair(removeIndex: Int, array: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 2)
    array.copyInto(result, endIndex = removeIndex)
    array.copyInto(result, removeIndex, removeIndex + 2, array.size)
    return result
}

/**
 * Missing request data tries the fallback image first and then the error image; any other failure
 * uses only the error image, taking the request's factory before the defaults.
 */
fun errorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
    var image: Image?
    if (throwable is NullRequestDataException) {
        image = request.fallbackFactory(request) ?: request.defaults.fallbackFactory(request)
        if (image == null) {
            image = request.errorFactory(request) ?: request.defaults.errorFactory(request)
        }
    } else {
        image = request.errorFactory(request) ?: request.defaults.errorFactory(request)
    }
    return ErrorResult(image, request, throwable)
}


/**
 * A color value of 0 returns false without computing; otherwise the result is true only when
 * relative luminance exceeds half, as with white.
 */
fun isDarkColor(color: Int): Boolean {
    if (color != 0) {
        val red = Color.red(color) / 255.0
        // Each channel goes from sRGB to linear light, with a straight division below the 0.04045
        // knee and a power curve above it.
        val linearRed = if (red < 0.04045) red / 12.92 else Math.pow((red + 0.055) / 1.055, 2.4)
        val green = Color.green(color) / 255.0
        val linearGreen = if (green < 0.04045) green / 12.92 else Math.pow((green + 0.055) / 1.055, 2.4)
        val blue = Color.blue(color) / 255.0
        val linearBlue = if (blue < 0.04045) blue / 12.92 else Math.pow((blue + 0.055) / 1.055, 2.4)
        // Relative luminance (the Y component of XYZ)
        val luminance = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
        if (luminance / 100.0 > 0.5) {
            return true
        }
    }
    return false
}

/**
 * Scales the overlay's own alpha by overlayAlpha before compositing; an alpha of 200 with 0.5
 * becomes 100 over the background.
 */
fun layerColor(overlayAlpha: Float, backgroundColor: Int, overlayColor: Int): Int {
    return ColorUtils.compositeColors(
        ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)),
        backgroundColor
    )
}

fun instantRange(start: Instant, that: Instant): ClosedRange<Instant> {
    return start..that
}

/**
 * Keeps the range's ends but steps by 2 in its own direction; 1..6 yields 1, 3, 5, since the
 * progression trims its last element.
 */
fun stepByTwo(range: IntRange): IntProgression {
    return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) 2 else -2)
}

fun untilRange(start: Int, endExclusive: Int): IntRange {
    // Subtracting 1 from Int.MIN_VALUE would overflow to Int.MAX_VALUE, so that case returns an
    // empty range; untilRange(0, 3) gives 0..2.
    return if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(start, endExclusive - 1)
}

/**
 * Counts down by one; descendingRange(5, 2) yields 5, 4, 3, 2, and a start below the end yields
 * nothing.
 */
fun descendingRange(start: Int, endInclusive: Int): IntProgression {
    return IntProgression.fromClosedRange(start, endInclusive, -1)
}

fun requirePositivePx(px: Int) {
    require(px > 0) { "px must be > 0." }
}

fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * val1 fills the high 32 bits and val2 the low 32; the mask stops a negative val2 from
 * sign-extending over val1's bits, and raw bits keep NaN payloads.
 */
fun packFloats(val1: Float, val2: Float): Long {
    val v1 = java.lang.Float.floatToRawIntBits(val1).toLong()
    val v2 = java.lang.Float.floatToRawIntBits(val2).toLong()
    return (v1 shl 32) or (v2 and 0xFFFFFFFF)
}

/**
 * Reads a 5-bit field starting at offset; bits 0b1100000 with offset 5 gives 3.
 */
fun extractBits(bits: Int, offset: Int): Int {
    return (bits shr offset) and 0x1F
}

fun clampFloat(value: Float, minValue: Float, maxValue: Float): Float {
    // Written as not-greater so that NaN bounds pass the check; a NaN value fails both comparisons
    // and is returned unchanged.
    require(!(minValue > maxValue)) { "Cannot coerce value to an empty range: maximum $maxValue is less than minimum $minValue." }
    return when {
        value < minValue -> minValue
        value > maxValue -> maxValue
        else -> value
    }
}

fun clampDouble(value: Double, minValue: Double, maxValue: Double): Double {
    require(!(minValue > maxValue)) { "Cannot coerce value to an empty range: maximum $maxValue is less than minimum $minValue." }
    return when {
        value < minValue -> minValue
        value > maxValue -> maxValue
        else -> value
    }
}

fun clampInt(value: Int, minValue: Int, maxValue: Int): Int {
    require(minValue <= maxValue) { "Cannot coerce value to an empty range: maximum $maxValue is less than minimum $minValue." }
    return when {
        value < minValue -> minValue
        value > maxValue -> maxValue
        else -> value
    }
}

fun clampLong(value: Long, minValue: Long, maxValue: Long): Long {
    require(minValue <= maxValue) { "Cannot coerce value to an empty range: maximum $maxValue is less than minimum $minValue." }
    return when {
        value < minValue -> minValue
        value > maxValue -> maxValue
        else -> value
    }
}

/**
 * Uses the range's own comparison, so floating-point ranges order values by their own rules; the
 * start is returned only when value is strictly below it.
 */
fun <T : Comparable<T>> coerceInRange(value: T, range: ClosedFloatingPointRange<T>): T {
    require(!range.isEmpty()) { "Cannot coerce value to an empty range: $range." }
    return when {
        range.lessThanOrEquals(value, range.start) && !range.lessThanOrEquals(range.start, value) -> range.start
        range.lessThanOrEquals(range.endInclusive, value) && !range.lessThanOrEquals(value, range.endInclusive) -> range.endInclusive
        else -> value
    }
}

/**
 * A null bound is unchecked on that side; (15, null, 10) gives 10, and with both bounds null the
 * value is returned unchanged.
 */
fun coerceInIntegerBounds(value: Int, minimum: Int?, maximum: Int?): Comparable<*> {
    if (minimum != null && maximum != null) {
        require(minimum <= maximum) { "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum." }
        if (value < minimum) return minimum
        if (value > maximum) return maximum
    } else {
        if (minimum != null && value < minimum) return minimum
        if (maximum != null && value > maximum) return maximum
    }
    return value
}


/**
 * A theme attribute that points to a color resource is loaded through its id, otherwise the raw
 * data is the color; an attribute that does not resolve returns defaultValue.
 */
fun resolveThemeColor(context: Context, @AttrRes attr: Int, defaultValue: Int): Int {
    val value: TypedValue? = MaterialAttributes.resolve(context, attr)
    val color: Int? = if (value != null) {
        val resourceId = value.resourceId
        if (resourceId != 0) context.getColor(resourceId) else value.data
    } else {
        null
    }
    if (color != null) {
        return color
    }
    return defaultValue
}

fun resolveViewThemeColor(view: View, @AttrRes attr: Int): Int {
    val context = view.context
    // Unlike resolveThemeColor there is no default: an attribute that does not resolve throws,
    // with the view's class name in the message.
    val value = MaterialAttributes.resolveTypedValueOrThrow(view.context, attr, view.javaClass.canonicalName)
    val resourceId = value.resourceId
    if (resourceId != 0) {
        return context.getColor(resourceId)
    }
    return value.data
}
