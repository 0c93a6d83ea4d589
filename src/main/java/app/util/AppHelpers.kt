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
import app.annotations.JvmAnnotationNames
import app.builtins.FAKE_CONTINUATION_CLASS_DESCRIPTOR
import app.builtins.FqNames
import app.builtins.KotlinBuiltIns
import app.builtins.PrimitiveType
import app.checker.SimpleClassicTypeSystemContext
import app.core.AppContext
import app.descriptors.ClassDescriptor
import app.descriptors.ClassKind
import app.descriptors.PackageFragment
import app.descriptors.TypeParameterDescriptor
import app.descriptorsimpl.PackageFragmentImpl
import app.deserialization.DeserializedTypeAliasDescriptor
import app.errors.ErrorUtils
import app.functiontypes.createFunctionType
import app.functiontypes.getContextReceiverTypesFromFunctionType
import app.functiontypes.getReceiverTypeFromFunctionType
import app.functiontypes.getValueParameterTypesFromFunctionType
import app.functiontypes.isSuspendFunctionType
import app.index.IndexNavigator
import app.inlines.isInlineClass
import app.jvm.JvmClassName
import app.jvm.JvmPrimitiveType
import app.metadata.JvmType
import app.metadata.TypeMappingMode
import app.metadata.TypeOptions
import app.model.AppSetting
import app.model.RewardLog
import app.model.RewardType
import app.model.SkinMode
import app.model.TaskDifficulty
import app.model.TaskLogType
import app.name.SpecialNames
import app.network.ChannelResponseBody
import app.platform.JavaToKotlinClassMap
import app.resolve.fqNameUnsafe
import app.rpc.bridge.ServiceHub
import app.state.NameFilters
import app.state.SearchScope
import app.state.SetProvider
import app.toast.ToastContent
import app.toast.ToastState
import app.types.IntersectionTypeConstructor
import app.types.KotlinType
import app.types.KotlinTypeFactory
import app.types.TypeAttributes
import app.types.TypeConstructor
import app.types.Variance
import app.types.computeExpandedTypeInner
import app.typeutil.asTypeProjection
import app.typeutil.boxTypeIfNeeded
import app.typeutil.builtIns
import app.typeutil.makeNullable
import app.typeutil.replaceArgumentsWithStarProjections
import app.typeutil.representativeUpperBound
import app.usecase.CacheHolder
import app.utils.DO_NOTHING_3
import coil3.Image
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException
import com.google.android.material.resources.MaterialAttributes
import io.ktor.utils.io.copyTo
import java.util.UUID
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.io.Buffer

private const val MIN_CLICK_INTERVAL = 3000L

var lastClickTime: Long = -1

abstract class AppHelpers : IndexNavigator {
    abstract fun getNext(index: Int): Int
    abstract fun getPrev(index: Int): Int

    override fun getNextLink(index: Int): Int = getNext(index)

    override fun getPrevLink(index: Int): Int = getPrev(index)

    /**
     * Returns the next index only when another index follows it; otherwise -1.
     */
    override fun getNextNextIndex(index: Int): Int {
        val nextIndex = getNext(index)
        if (nextIndex == -1) return -1
        if (getNext(nextIndex) == -1) return -1
        return nextIndex
    }

    /**
     * Returns the previous index only when another index precedes it; otherwise -1.
     */
    override fun getPrevPrevIndex(index: Int): Int {
        val prevIndex = getPrev(index)
        if (prevIndex == -1) return -1
        if (getPrev(prevIndex) == -1) return -1
        return prevIndex
    }
}

@Composable
fun MelsaroToast(melsaroToastState: ToastState, modifier: Modifier) {
    Box(
        modifier = modifier.padding(horizontal = 24.dp).alpha(melsaroToastState.alpha.value),
        contentAlignment = Alignment.Center
    ) {
        val toastContent: ToastContent? = melsaroToastState.toast.value
        if (toastContent != null) {
            // A literal message wins over the resource; when both are null nothing is drawn.
            val message: String? = toastContent.message ?: toastContent.messageRes?.let { stringResource(it) }
            if (message != null) {
                ColorPickerContent(message, Modifier, 0L, 0L)
            }
        }
    }
}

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

@Composable
fun AppSetting.resolveVisibility(): Boolean {
    return when (skinMode) {
        SkinMode.ForceLight -> false
        SkinMode.ForceDark -> true
        // True means the dark skin is in effect.
        SkinMode.FollowSystem -> isSystemInDarkTheme()
    }
}

fun getCheckInBaseValue(difficulty: TaskDifficulty, logType: TaskLogType): Int {
    // These checks use enum ordinals, so reordering TaskLogType changes which log types earn
    // points. Every other type earns 0.
    if (logType.ordinal == 3) {
        return when (difficulty) {
            TaskDifficulty.Easy, TaskDifficulty.Medium, TaskDifficulty.Hard -> 4
        }
    }
    if (logType.ordinal == 5) {
        return when (difficulty) {
            TaskDifficulty.Easy, TaskDifficulty.Medium -> 2
            // With ordinal 5, a Hard task earns base 3 and bonus 5, a total of 8.
            TaskDifficulty.Hard -> 3
        }
    }
    return 0
}

fun getCheckInBonusValue(difficulty: TaskDifficulty, logType: TaskLogType): Int {
    if (logType.ordinal == 3) {
        return when (difficulty) {
            TaskDifficulty.Easy -> 6
            TaskDifficulty.Medium -> 7
            TaskDifficulty.Hard -> 8
        }
    }
    if (logType.ordinal == 5) {
        return when (difficulty) {
            TaskDifficulty.Easy -> 3
            TaskDifficulty.Medium -> 4
            TaskDifficulty.Hard -> 5
        }
    }
    return 0
}

fun createCheckInTask(taskId: UUID, taskDifficulty: TaskDifficulty, date: LocalDate, characterId: String): RewardLog {
    val id = UUID.randomUUID()
    val now = Clock.System.now()
    val rewardType: RewardType = RewardType.CheckInTaskForDay
    val taskLogType: TaskLogType = TaskLogType.CheckInForDate
    val baseValue = getCheckInBaseValue(taskDifficulty, taskLogType)
    val bonusValue = getCheckInBonusValue(taskDifficulty, taskLogType)
    val checkInRewardLog = RewardLog(
        id = id,
        timestamp = now,
        baseValue = baseValue,
        bonusValue = bonusValue,
        rewardType = rewardType,
        createdDate = date,
        createdTaskId = taskId,
        characterId = characterId
    )
    return checkInRewardLog
}

fun queryCollection(supplier: SetProvider, scope: SearchScope?, options: Int): Collection<Any?> {
    val filter = if ((options and 1) != 0) SearchScope.emptyScope else scope
    return supplier.query(filter, NameFilters.Local)
}

fun isDebounced(): Boolean {
    // The check and the update run under one lock so two threads cannot both pass within the same
    // window.
    synchronized(AppHelpers::class.java) {
        val now = SystemClock.elapsedRealtime()
        // Only accepted calls update lastClickTime, so rapid repeated taps do not extend the 3000
        // ms window.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true
        }
        lastClickTime = now
    }
    return false
}

/** Pads the package name with zeros and cuts it to 24 characters. */
fun getPackageKey(): String {
    val packageName = runCatching { AppContext.context.applicationContext.packageName }.getOrElse { "" }
    // The padding makes the string at least 28 characters, so substring never throws. A
    // six-character name gets 18 trailing zeros; longer names are cut to 24.
    return (packageName + "0000000000000000000000000000").substring(0, 24)
}

fun getCacheInstance(context: Context?, cacheName: String): CacheHolder? {
    if (context == null) {
        return null
    }
    // Only the first call with a non-null context builds the instances; later calls return the
    // existing holder and their cacheName is not used.
    if (CacheHolder.instance == null) {
        // ServiceHub is created at most once, under its class lock.
        val serviceHub = synchronized(ServiceHub::class.java) {
            if (ServiceHub.instance == null) {
                ServiceHub.instance = ServiceHub(context, cacheName)
            }
            ServiceHub.instance
        }
        CacheHolder.serviceHub = serviceHub
        CacheHolder.instance = CacheHolder(5)
    }
    return CacheHolder.instance
}

/**
 * insertIndex must be in 0..array.size. Inserting x, y at 1 into [a, b, c] gives [a, x, y, b, c].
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
 * removeIndex must be in 0..array.size - 2. Removing at 1 from [a, x, y, b] gives [a, b].
 */
fun removePair(removeIndex: Int, array: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 2)
    array.copyInto(result, endIndex = removeIndex)
    array.copyInto(result, removeIndex, removeIndex + 2, array.size)
    return result
}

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

suspend fun readBuffer(body: ChannelResponseBody): Buffer {
    // use closes the body even when copying fails or is cancelled. The whole body is held in
    // memory.
    return body.use {
        val buffer = Buffer()
        it.channel.copyTo(buffer)
        buffer
    }
}

/**
 * Returns true when the relative luminance is above 0.5. White gives 1.0 (true); 0x808080
 * linearizes to about 0.216 (false). Color 0 always returns false.
 */
fun isDarkColor(color: Int): Boolean {
    if (color != 0) {
        val red = Color.red(color) / 255.0
        // sRGB channel linearization: values below 0.04045 are on the linear segment.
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
 * The overlay's own alpha is scaled first, then it is composited over the background. An opaque
 * overlay with overlayAlpha 0.5 gets alpha 128 (127.5 rounded).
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

fun stepByTwo(range: IntRange): IntProgression {
    // The last element is adjusted to fall on the progression: 1..6 gives 1, 3, 5.
    return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) 2 else -2)
}

fun untilRange(start: Int, endExclusive: Int): IntRange {
    // endExclusive - 1 would wrap to Int.MAX_VALUE at Int.MIN_VALUE, so that case returns an empty
    // range. untilRange(0, 3) is 0..2.
    return if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(start, endExclusive - 1)
}

fun descendingRange(start: Int, endInclusive: Int): IntProgression {
    // Empty when start < endInclusive; descendingRange(5, 2) is 5, 4, 3, 2.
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

fun packFloats(val1: Float, val2: Float): Long {
    val v1 = java.lang.Float.floatToRawIntBits(val1).toLong()
    val v2 = java.lang.Float.floatToRawIntBits(val2).toLong()
    // val1 goes in the high 32 bits and val2 in the low. The mask stops a negative val2 from
    // sign-extending over val1. Raw bits keep NaN payloads unchanged.
    return (v1 shl 32) or (v2 and 0xFFFFFFFF)
}

fun extractBits(bits: Int, offset: Int): Int {
    // Yields a 5-bit field in 0..31. Bits 0b101101 at offset 0 give 13.
    return (bits shr offset) and 0x1F
}

fun clampFloat(value: Float, minValue: Float, maxValue: Float): Float {
    // Written as !(min > max) so NaN bounds pass the check. A NaN value fails both comparisons and
    // is returned unchanged.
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

fun <T : Comparable<T>> coerceInRange(value: T, range: ClosedFloatingPointRange<T>): T {
    require(!range.isEmpty()) { "Cannot coerce value to an empty range: $range." }
    return when {
        // The range's own ordering is used, so floating-point comparison rules of the range apply;
        // start is returned only when value is strictly below it.
        range.lessThanOrEquals(value, range.start) && !range.lessThanOrEquals(range.start, value) -> range.start
        range.lessThanOrEquals(range.endInclusive, value) && !range.lessThanOrEquals(value, range.endInclusive) -> range.endInclusive
        else -> value
    }
}

fun coerceInIntegerBounds(value: Int, minimum: Int?, maximum: Int?): Comparable<*> {
    // With one bound null, only the other bound is applied; with both null the value is returned
    // as is.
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

/** Maps a Kotlin type to its JVM type, reporting generic types through [writeGenericType]. */
fun mapType(
    kotlinType: KotlinType,
    mode: TypeMappingMode,
    writeGenericType: (KotlinType, Any, TypeMappingMode) -> Unit
): Any {
    val typeMappingConfiguration = TypeOptions.INSTANCE
    val isForAnnotationParameter = mode.isForAnnotationParameter
    // A suspend function type is rewritten as an ordinary function type with one extra trailing
    // parameter, a continuation of the original return type, returning nullable Any. Its
    // nullability is kept and the result is mapped again.
    if (kotlinType.isSuspendFunctionType) {
        val builtIns = kotlinType.builtIns
        val annotations = kotlinType.annotations
        val receiverType = kotlinType.getReceiverTypeFromFunctionType()
        val contextReceiverTypes = kotlinType.getContextReceiverTypesFromFunctionType()
        val parameterTypes = kotlinType.getValueParameterTypesFromFunctionType().map { it.type }
        val returnType = kotlinType.arguments.last().type
        val continuationType = KotlinTypeFactory.simpleType(
            TypeAttributes.Empty,
            FAKE_CONTINUATION_CLASS_DESCRIPTOR.typeConstructor,
            listOf(returnType.asTypeProjection()),
            false
        )
        val runtimeFunctionType = createFunctionType(
            builtIns,
            annotations,
            receiverType,
            contextReceiverTypes,
            parameterTypes + continuationType,
            kotlinType.builtIns.nullableAnyType,
            false
        ).makeNullableAsSpecified(kotlinType.isMarkedNullable)
        return mapType(runtimeFunctionType, mode, writeGenericType)
    }

    var builtInType: Any? = null
    with(SimpleClassicTypeSystemContext) {
        val simpleType = kotlinType.asSimpleType()
            ?: kotlinType.asFlexibleType()?.lowerBound()
            ?: kotlinType.asSimpleType()!!
        val typeConstructor = simpleType.typeConstructor() as TypeConstructor
        if (typeConstructor.isClassTypeConstructor()) {
            val primitiveType = KotlinBuiltIns.getPrimitiveType(typeConstructor.declarationDescriptor as ClassDescriptor)
            if (primitiveType != null) {
                val jvmPrimitiveType = when (primitiveType) {
                    PrimitiveType.BOOLEAN -> JvmType.BOOLEAN
                    PrimitiveType.CHAR -> JvmType.CHAR
                    PrimitiveType.BYTE -> JvmType.BYTE
                    PrimitiveType.SHORT -> JvmType.SHORT
                    PrimitiveType.INT -> JvmType.INT
                    PrimitiveType.FLOAT -> JvmType.FLOAT
                    PrimitiveType.LONG -> JvmType.LONG
                    PrimitiveType.DOUBLE -> JvmType.DOUBLE
                }
                // A primitive maps to its boxed JVM type when it is marked nullable or carries the
                // enhanced-nullability annotation, so Int? becomes a boxed integer.
                val isNullable = kotlinType.isMarkedNullable() ||
                    kotlinType.hasAnnotation(JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)
                builtInType = boxTypeIfNeeded(jvmPrimitiveType, isNullable)
            } else {
                val primitiveArrayType =
                    KotlinBuiltIns.getPrimitiveArrayType(typeConstructor.declarationDescriptor as ClassDescriptor)
                if (primitiveArrayType != null) {
                    builtInType = TypeOptions.createFromString("[" + JvmPrimitiveType.get(primitiveArrayType).desc)
                } else {
                    val classifier = typeConstructor.declarationDescriptor
                    if (classifier != null && KotlinBuiltIns.isUnderKotlinPackage(classifier)) {
                        val classId = JavaToKotlinClassMap.mapKotlinToJava(
                            (typeConstructor.declarationDescriptor as ClassDescriptor).fqNameUnsafe
                        )
                        if (classId != null) {
                            // Mutable/read-only collection pairs keep their Kotlin mapping unless asked otherwise
                            val isMutabilityMapped = !mode.kotlinCollectionsToJavaCollections &&
                                JavaToKotlinClassMap.mutabilityMappings.any { it.javaClass == classId }
                            if (!isMutabilityMapped) {
                                builtInType = TypeOptions.createObjectType(JvmClassName.byClassId(classId).internalName)
                            }
                        }
                    }
                }
            }
        }
    }
    if (builtInType != null) {
        // Even a non-null primitive is boxed here if the mode asks for primitive boxing.
        val jvmType = boxTypeIfNeeded(builtInType, mode.needPrimitiveBoxing)
        writeGenericType(kotlinType, jvmType, mode)
        return jvmType
    }

    val constructor = kotlinType.constructor
    if (constructor is IntersectionTypeConstructor) {
        val alternativeType = constructor.alternativeType
        if (alternativeType == null) {
            val types = constructor.intersectedTypes
            throw AssertionError(
                "There should be no intersection type in existing descriptors, but found: " + types.joinToString()
            )
        }
        // Intersection types are only mapped through their alternative type, with all arguments
        // replaced by star projections.
        return mapType(alternativeType.replaceArgumentsWithStarProjections(), mode, writeGenericType)
    }

    val descriptor = constructor.declarationDescriptor
        ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")

    if (ErrorUtils.isError(descriptor)) {
        val jvmType = TypeOptions.createObjectType("error/NonExistentClass")
        descriptor as ClassDescriptor
        return jvmType
    }

    val isClass = descriptor is ClassDescriptor
    if (isClass && KotlinBuiltIns.isArray(kotlinType)) {
        if (kotlinType.arguments.size != 1) {
            throw UnsupportedOperationException("arrays must have one type argument")
        }
        val memberProjection = kotlinType.arguments[0]
        val memberType = memberProjection.type
        val arrayElementType: Any
        // Array<in T> says nothing usable about its elements, so it maps to an Object array.
        if (memberProjection.projectionKind == Variance.IN_VARIANCE) {
            arrayElementType = TypeOptions.createObjectType("java/lang/Object")
        } else {
            val projectionKind = memberProjection.projectionKind
            // Annotation parameters keep the outer mode for elements; otherwise the element mode
            // depends on the projection's variance, falling back to the outer mode.
            val elementMode = if (!isForAnnotationParameter) {
                when (projectionKind) {
                    Variance.INVARIANT -> mode.genericInvariantArgumentMode ?: mode
                    Variance.IN_VARIANCE -> mode.genericContravariantArgumentMode ?: mode
                    else -> mode.genericArgumentMode ?: mode
                }
            } else {
                mode
            }
            arrayElementType = mapType(memberType, elementMode, writeGenericType)
        }
        return TypeOptions.createFromString("[" + TypeOptions.toString(arrayElementType as JvmType))
    }

    if (isClass) {
        // An inline class not needing its wrapper is mapped as its expanded type. The copied mode
        // differs from this one only in its second argument, which is true.
        if (descriptor.isInlineClass() && !mode.needInlineClassWrapping) {
            val expandedType = computeExpandedTypeInner(kotlinType, HashSet())
            if (expandedType != null) {
                val wrappingMode = TypeMappingMode(
                    mode.needPrimitiveBoxing,
                    true,
                    mode.isForAnnotationParameter,
                    mode.skipDeclarationSiteWildcards,
                    mode.skipDeclarationSiteWildcardsIfPossible,
                    mode.genericArgumentMode,
                    mode.kotlinCollectionsToJavaCollections,
                    mode.genericContravariantArgumentMode,
                    mode.genericInvariantArgumentMode
                )
                return mapType(expandedType, wrappingMode, writeGenericType)
            }
        }
        // Inside an annotation parameter a KClass type maps to java/lang/Class.
        val jvmType = if (isForAnnotationParameter &&
            KotlinBuiltIns.isConstructedFromGivenClass(descriptor as ClassDescriptor, FqNames.kClass)
        ) {
            TypeOptions.createObjectType("java/lang/Class")
        } else {
            var classDescriptor = descriptor as ClassDescriptor
            // An enum entry has no JVM class of its own here; its enclosing enum class is used.
            if (classDescriptor.kind == ClassKind.ENUM_ENTRY) {
                classDescriptor = classDescriptor.containingDeclaration as ClassDescriptor
            }
            TypeOptions.createObjectType(getJvmInternalName(classDescriptor.original, typeMappingConfiguration))
        }
        writeGenericType(kotlinType, jvmType, mode)
        return jvmType
    }

    if (descriptor is TypeParameterDescriptor) {
        val upperBound = descriptor.representativeUpperBound
        // A type parameter maps to its representative upper bound, keeping the parameter's
        // nullability, and no generic signature is written for that bound.
        return mapType(if (kotlinType.isMarkedNullable) upperBound.makeNullable() else upperBound, mode, DO_NOTHING_3)
    }

    // Type aliases are expanded only when they are deserialized and the mode allows it; anything
    // else reaching here is rejected.
    if (descriptor !is DeserializedTypeAliasDescriptor || !mode.mapTypeAliases) {
        throw UnsupportedOperationException("Unknown type $kotlinType")
    }
    return mapType(descriptor.expandedType, mode, writeGenericType)
}

fun getJvmInternalName(klass: ClassDescriptor, typeMappingConfiguration: TypeOptions): String {
    val containingDeclaration = klass.containingDeclaration

    // Special names are replaced by a safe identifier so the internal name never contains a
    // special name.
    val name = (klass.name?.takeUnless { it.isSpecial } ?: SpecialNames.SAFE_IDENTIFIER_FOR_NO_NAME).identifier

    return when (containingDeclaration) {
        is PackageFragment -> {
            val fqName = (containingDeclaration as PackageFragmentImpl).fqName
            if (fqName.isRoot()) {
                name
            } else {
                fqName.asString().replace('.', '/') + "/" + name
            }
        }
        is ClassDescriptor -> getJvmInternalName(containingDeclaration, typeMappingConfiguration) + "$" + name
        else -> throw IllegalArgumentException("Unexpected container: $containingDeclaration for $klass")
    }
}

fun resolveThemeColor(context: Context, @AttrRes attr: Int, defaultValue: Int): Int {
    val value: TypedValue? = MaterialAttributes.resolve(context, attr)
    val color: Int? = if (value != null) {
        val resourceId = value.resourceId
        // A non-zero resourceId means the attribute refers to a color resource, which is resolved
        // through the context; otherwise data holds the color itself.
        if (resourceId != 0) context.getColor(resourceId) else value.data
    } else {
        null
    }
    if (color != null) {
        return color
    }
    // Used when the attribute does not resolve in this context's theme.
    return defaultValue
}

fun resolveViewThemeColor(view: View, @AttrRes attr: Int): Int {
    val context = view.context
    // Throws if the attribute is missing from the theme; the view's class name goes into the
    // message.
    val value = MaterialAttributes.resolveTypedValueOrThrow(view.context, attr, view.javaClass.canonicalName)
    val resourceId = value.resourceId
    if (resourceId != 0) {
        return context.getColor(resourceId)
    }
    return value.data
}
