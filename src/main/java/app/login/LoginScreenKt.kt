/*
 * Collects stateless top-level helpers that share no fields, so they can be called in any order.
 * They cover index range checks, closing resources around SQLite statements, type-projection
 * capture for Kotlin reflection types, JVM property signature lookup, loading the WebView provider
 * by reflection, MIME lookup from URLs, theme-driven motion interpolators, number and time
 * formatting, and a line-based cache format for network responses. Several functions call one
 * another: executeSql closes through closeWithCause, themeInterpolator relies on hasFunctionSyntax
 * and controlPointAt, withCapturingSubstitution applies captureIfNeeded, and
 * propertySignatureWithMask forwards to propertySignature. writeCachedResponse and
 * readCachedResponse must keep the same line layout, because each reads exactly what the other
 * writes.
 */
package app.login

import android.animation.TimeInterpolator
import android.content.ContentProviderClient
import android.content.Context
import android.content.res.TypedArray
import android.database.SQLException
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.webkit.MimeTypeMap
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.graphics.PathParser
import androidx.sqlite.SQLiteConnection
import app.appearance.AppTheme
import app.buttons.MelsaroButton
import app.buttons.MelsaroButtonDefaults
import app.executor.ExecutorCloser
import app.login.ui.GameContentViewModel
import app.mime.MimeTypeTable
import app.pipeline.Pipeline
import app.resource.ResourceCloser
import app.stage.Stage
import app.stage.StageElement
import app.theme.MelsaroTheme
import app.widgets.LoadingIndicator
import app.widgets.gradientBackground
import app.widgets.interceptClicks
import app.widgets.noRippleClickable
import coil3.network.NetworkHeaders
import coil3.network.NetworkResponse
import com.google.android.material.resources.MaterialAttributes
import kotlin.math.max
import kotlin.math.pow
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.getExtensionOrNull
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedType
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorImpl
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import kotlin.reflect.jvm.internal.impl.types.DelegatedTypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.IndexedParametersSubstitution
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import okio.BufferedSink
import okio.BufferedSource
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutorService
import java.util.regex.Pattern

/**
 * Validates a half-open range against a size; the bounds are checked before the order, so start -1
 * with end -2 raises IndexOutOfBoundsException rather than IllegalArgumentException. An empty
 * range such as start 3, end 3, size 3 passes, while start 2, end 6, size 5 is out of bounds.
 */
fun checkStartEndIndexes(startIndex: Int, endIndex: Int, size: Int) {
    if (startIndex < 0 || endIndex > size) {
        throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
    }
    if (startIndex > endIndex) {
        throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
    }
}

/**
 * Applies the same rules as checkStartEndIndexes but reports the values under from/to names; for
 * example, from 4, to 2, size 5 passes the bounds check and then fails the order check.
 */
fun checkFromToIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

/**
 * Wraps the stage in a StageElement and combines it with this pipeline through the pipeline's own
 * plus.
 */
fun Pipeline.withStage(stage: Stage): Pipeline = plus(StageElement(stage))

/** Closes [closeable]; when [cause] is set, a failure while closing is added to it as suppressed. */
fun closeWithCause(closeable: AutoCloseable?, cause: Throwable?) {
    // A null closeable is a no-op, so callers may pass a resource whose creation never happened.
    if (closeable == null) {
        return
    }
    // With no pending failure, the resource is closed by the first matching branch and any
    // exception from closing propagates to the caller.
    if (cause == null) {
        when (closeable) {
            is AutoCloseable -> closeable.close()
            is ExecutorService -> ExecutorCloser.close(closeable)
            is TypedArray -> closeable.recycle()
            is MediaMetadataRetriever -> closeable.release()
            is MediaDrm -> closeable.release()
            is DrmManagerClient -> closeable.release()
            is ContentProviderClient -> closeable.release()
            else -> throw IllegalArgumentException()
        }
        return
    }
    // With a pending failure, a close error must not replace the original, so it is attached to
    // cause as suppressed, and the caller still rethrows cause.
    try {
        ResourceCloser.close(closeable)
    } catch (closeException: Throwable) {
        cause.addSuppressed(closeException)
    }
}

/**
 * A null parameter or an invariant projection is returned unchanged. When the projection's
 * variance matches the parameter's declared variance, it is rebuilt from its type alone; a
 * mismatch, such as an in String argument against an out T parameter, is wrapped in a CapturedType
 * held by an invariant projection.
 */
fun captureIfNeeded(projection: TypeProjection, parameter: TypeParameterDescriptor?): TypeProjection {
    if (parameter != null && projection.projectionKind != Variance.INVARIANT) {
        if (parameter.variance == projection.projectionKind) {
            if (projection.isStarProjection) {
                // For star projections the type is read lazily through a LazyWrappedType without
                // locking, so projection.type is only evaluated when first needed.
                val noLocks = LockBasedStorageManager.NO_LOCKS
                return TypeProjectionImpl(Variance.INVARIANT, LazyWrappedType(noLocks) { projection.type })
            }
            return TypeProjectionImpl(projection.type)
        }
        val constructor = CapturedTypeConstructorImpl(projection)
        return TypeProjectionImpl(
            Variance.INVARIANT,
            CapturedType(projection, constructor, false, TypeAttributes.Empty),
        )
    }
    return projection
}

/**
 * Prepares and steps the statement once, and the statement is closed on both paths.
 */
fun SQLiteConnection.executeSql(sql: String) {
    val statement = prepare(sql)
    try {
        statement.step()
    } catch (e: Throwable) {
        // The failure is rethrown only after the finally block closes the statement with e as
        // cause, so a close error ends up suppressed on e instead of hiding it.
        try {
            throw e
        } finally {
            closeWithCause(statement, e)
        }
    }
    closeWithCause(statement, null)
}

@Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class,
)
/**
 * Picks the class loader that holds the WebView implementation, then reflectively calls a static
 * factory method on a glue class inside it and casts the result to an InvocationHandler.
 */
fun webViewProviderFactory(): InvocationHandler {
    val loader: ClassLoader?
    if (Build.VERSION.SDK_INT >= 28) {
        // API 28 and later expose the WebView class loader directly.
        loader = WebView.getWebViewClassLoader()
    } else {
        val factory: Any?
        try {
            // Before API 28 the loader is taken from the object returned by WebView's non-public
            // static getFactory method; each reflection failure here is wrapped in a
            // RuntimeException, while the later reflective calls throw the declared exceptions.
            val getFactory = WebView::class.java.getDeclaredMethod("getFactory")
            getFactory.isAccessible = true
            factory = getFactory.invoke(null)
        } catch (e: NoSuchMethodException) {
            throw RuntimeException(e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        }
        loader = factory!!.javaClass.classLoader
    }
    // Passing false loads the class without running its static initializer at this point.
    return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader)
        .getDeclaredMethod("createWebViewProviderFactory")
        .invoke(null) as InvocationHandler
}

/**
 * Merges the classifier names of every scope; as soon as any scope reports null, the whole result
 * is null, while an empty iterable yields an empty set and duplicate names collapse.
 */
fun classifierNamesOrNull(scopes: Iterable<MemberScope>): HashSet<Name>? {
    val names = HashSet<Name>()
    for (scope in scopes) {
        val scopeNames = scope.getClassifierNames() ?: return null
        names.addAll(scopeNames)
    }
    return names
}

/**
 * Parses one bezier control point and accepts only values in the closed range 0 to 1; for example,
 * 1.2 is rejected, and non-numeric text fails inside parseFloat.
 */
fun controlPointAt(index: Int, parts: Array<String>): Float {
    val value = java.lang.Float.parseFloat(parts[index])
    if (value < 0.0f || value > 1.0f) {
        throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $value")
    }
    return value
}

/**
 * Blank input or a URL without an extension yields null. For example, /a/Photo.JPG?w=1#top is cut
 * to /a/Photo.JPG, then to Photo.JPG, giving jpg.
 */
fun mimeTypeFromUrl(url: String): String? {
    if (url.isBlank()) {
        return null
    }
    val path = url.substringBefore('#').substringBefore('?')
    // Taking the last path segment first means dots in directory names, as in /v1.2/file, are
    // ignored, and the empty default makes a segment without a dot give no extension.
    val extension = path.substringAfterLast('/').substringAfterLast('.', "")
    if (extension.isBlank()) {
        return null
    }
    val lowerExtension = extension.lowercase()
    // The app's own table is consulted first, and the platform MimeTypeMap is only the fallback.
    return MimeTypeTable.byExtension[lowerExtension]
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerExtension)
}

fun propertySignature(
    proto: ProtoBuf.Property,
    nameResolver: NameResolver,
    typeTable: TypeTable,
    field: Boolean,
    synthetic: Boolean,
    requireHasFieldFlag: Boolean,
): MemberSignature? {
    // Without the JVM property signature extension there is nothing to build from, so null is
    // returned. A field lookup that finds no field signature also returns null and does not fall
    // through to the synthetic method.
    val signature = proto.getExtensionOrNull(JvmProtoBuf.propertySignature)
    if (signature != null) {
        if (field) {
            val fieldSignature = JvmProtoBufUtil.getJvmFieldSignature(proto, nameResolver, typeTable, requireHasFieldFlag)
            if (fieldSignature != null) {
                return MemberSignature.fromJvmMemberSignature(fieldSignature)
            }
        } else if (synthetic && signature.hasSyntheticMethod()) {
            val syntheticMethod = signature.syntheticMethod
            val name = nameResolver.getString(syntheticMethod.name)
            val desc = nameResolver.getString(syntheticMethod.desc)
            return MemberSignature.fromMethodNameAndDesc(name, desc)
        }
    }
    return null
}

/** Calls [propertySignature] with flags taken from the bits of [defaultsMask]. */
fun propertySignatureWithMask(
    proto: ProtoBuf.Property,
    nameResolver: NameResolver,
    typeTable: TypeTable,
    defaultsMask: Int,
): MemberSignature? =
    propertySignature(proto, nameResolver, typeTable, (defaultsMask and 8) == 0, (defaultsMask and 0x10) == 0, true)

/**
 * Ignores the property and simply evaluates the lazy value.
 */
fun <T : Any> NotNullLazyValue<T>.lazyValue(p: KProperty<*>): T = invoke()

/**
 * Matches only the exact name followed by an opening parenthesis and ending with a closing one;
 * path(M0,0) matches, but path or path(M0,0); do not.
 */
fun hasFunctionSyntax(value: String, name: String): Boolean =
    value.startsWith("$name(") && value.endsWith(")")

/**
 * Reads the layout produced by writeCachedResponse: code, request millis and response millis each
 * on their own line, then a header count and that many name:value lines. readUtf8LineStrict fails
 * if a line ends without a newline.
 */
fun readCachedResponse(source: BufferedSource): NetworkResponse {
    val code = source.readUtf8LineStrict().toInt()
    val requestMillis = source.readUtf8LineStrict().toLong()
    val responseMillis = source.readUtf8LineStrict().toLong()
    val headers = LinkedHashMap<String, MutableList<String>>()
    val headerCount = source.readUtf8LineStrict().toInt()
    for (i in 0 until headerCount) {
        val line = source.readUtf8LineStrict()
        val colon = line.indexOf(':')
        require(colon != -1) { "Unexpected header: $line" }
        // Names are trimmed and lowercased, and repeated names collect their values in one list.
        // The value keeps everything after the first colon, so a:b:c gives name a and value b:c.
        val name = line.substring(0, colon).trim().lowercase()
        val value = line.substring(colon + 1)
        headers.getOrPut(name) { ArrayList() }.add(value)
    }
    return NetworkResponse(code, requestMillis, responseMillis, NetworkHeaders(headers.toMap()), null, null)
}

/**
 * Returns the attribute's data only when it resolves to a decimal integer; an unresolved attribute
 * or any other type gives defaultValue.
 */
fun resolveThemeInt(context: Context, attr: Int, defaultValue: Int): Int {
    val value = MaterialAttributes.resolve(context, attr)
    if (value != null && value.type == TypedValue.TYPE_INT_DEC) {
        return value.data
    }
    return defaultValue
}

/**
 * An unresolved attribute falls back to defaultInterpolator, while a resolved value that is not a
 * string is rejected. A string in neither function form is treated as a resource reference and
 * loaded through value.resourceId.
 */
fun themeInterpolator(context: Context, attr: Int, defaultInterpolator: TimeInterpolator): TimeInterpolator {
    val value = TypedValue()
    if (!context.theme.resolveAttribute(attr, value, true)) {
        return defaultInterpolator
    }
    if (value.type != TypedValue.TYPE_STRING) {
        throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
    }
    val text = value.string.toString()
    if (!hasFunctionSyntax(text, "cubic-bezier") && !hasFunctionSyntax(text, "path")) {
        return AnimationUtils.loadInterpolator(context, value.resourceId)
    }
    if (hasFunctionSyntax(text, "cubic-bezier")) {
        // 13 is the length of cubic-bezier( and the trailing parenthesis is dropped, so
        // cubic-bezier(0.2,0,0,1) splits into the four parts 0.2, 0, 0 and 1.
        val parts = Pattern.compile(",").split(text.substring(13, text.length - 1))
        if (parts.size != 4) {
            throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + parts.size)
        }
        val x1 = controlPointAt(0, parts)
        val y1 = controlPointAt(1, parts)
        val x2 = controlPointAt(2, parts)
        val y2 = controlPointAt(3, parts)
        return PathInterpolator(x1, y1, x2, y2)
    }
    if (!hasFunctionSyntax(text, "path")) {
        throw IllegalArgumentException("Invalid motion easing type: $text")
    }
    // 5 is the length of path( and the closing parenthesis is removed, leaving only the path data
    // for PathParser.
    val pathData = text.substring(5, text.length - 1)
    return PathInterpolator(PathParser.createPathFromPathData(pathData))
}

/**
 * Builds a message such as Error code: 19, message: constraint failed, or just Error code: 19 when
 * message is null, and always throws.
 */
fun throwSqlError(code: Int, message: String?): Nothing {
    val builder = StringBuilder()
    builder.append("Error code: $code")
    if (message != null) {
        builder.append(", message: $message")
    }
    throw SQLException(builder.toString())
}

@OptIn(ExperimentalTime::class)
fun localDateTimeOf(epochMillis: Long): LocalDateTime {
    val timeZone = TimeZone.currentSystemDefault()
    return Instant.fromEpochMilliseconds(epochMillis).toLocalDateTime(timeZone)
}

/**
 * NaN and infinities are returned as fixed strings because they cannot be shifted and rounded.
 */
fun formatOneDecimal(value: Float): String {
    if (value.isNaN()) {
        return "NaN"
    }
    if (value.isInfinite()) {
        return if (value < 0f) "-Infinity" else "Infinity"
    }
    // digits is always 1, so the factor is 10.
    val digits = max(1, 0)
    val factor = 10f.pow(digits)
    val shifted = value * factor
    val truncated = shifted.toInt()
    // Rounds half away from zero. For 2.46, shifted is 24.6, truncated is 24 and the difference
    // 0.6 rounds up to 25, giving 2.5; for -2.46, toInt truncates toward zero to -24, and the
    // difference -0.6 gives -25, or -2.5.
    val rounded = (if (shifted - truncated >= 0.5f) truncated + 1 else if (shifted - truncated <= -0.5f) truncated - 1 else truncated) / factor
    if (digits > 0) {
        return rounded.toString()
    }
    return rounded.toInt().toString()
}

/**
 * Returns a substitution whose projections pass through captureIfNeeded, so non-matching use-site
 * variance becomes captured types.
 */
fun withCapturingSubstitution(substitution: TypeSubstitution): TypeSubstitution {
    if (substitution is IndexedParametersSubstitution) {
        val parameters = substitution.parameters
        // zip pairs each argument with its parameter by position and stops at the shorter list.
        val capturedArguments = substitution.arguments.zip(parameters)
            .map { captureIfNeeded(it.first, it.second) }
            .toTypedArray()
        return IndexedParametersSubstitution(parameters, capturedArguments, true)
    }
    // Other substitutions keep their own behavior except that contravariant captured types are
    // approximated and each projection they return is captured against the key's type parameter.
    return object : DelegatedTypeSubstitution(substitution) {
        override fun approximateContravariantCapturedTypes(): Boolean = true

        /**
         * When the key's classifier is not a type parameter, the safe cast yields null and
         * captureIfNeeded returns the projection unchanged.
         */
        override fun get(key: KotlinType): TypeProjection? =
            super.get(key)?.let { captureIfNeeded(it, key.constructor.declarationDescriptor as? TypeParameterDescriptor) }
    }
}

/**
 * Writes the layout readCachedResponse expects, with every number as decimal text on its own line;
 * the sink is neither flushed nor closed here.
 */
fun writeCachedResponse(response: NetworkResponse, sink: BufferedSink) {
    sink.writeDecimalLong(response.code.toLong())
    sink.writeByte('\n'.code)
    sink.writeDecimalLong(response.requestMillis)
    sink.writeByte('\n'.code)
    sink.writeDecimalLong(response.responseMillis)
    sink.writeByte('\n'.code)
    val entries = response.headers.asMap().entries
    // The count is the total of all values, not of distinct names; for headers a=[1,2] and b=[3],
    // it writes 3 and then a:1, a:2 and b:3, each on its own line.
    var headerCount = 0
    for (entry in entries) {
        headerCount += entry.value.size
    }
    sink.writeDecimalLong(headerCount.toLong())
    sink.writeByte('\n'.code)
    for (entry in entries) {
        for (value in entry.value) {
            sink.writeUtf8(entry.key)
            sink.writeUtf8(":")
            sink.writeUtf8(value)
            sink.writeByte('\n'.code)
        }
    }
}
