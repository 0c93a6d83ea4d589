/*
 * Gathers unrelated helpers used across the app: navigation options and a saveable nav controller,
 * copying a byte channel to a file, Compose pieces for frame animations and text selection
 * handles, password-based AES encryption to and from hex strings, drawable-to-bitmap conversion,
 * pager offsets, attribute resource lookup, descriptor queries over special built-in members, a
 * snapshot apply loop, RemoteViews stub inflation and feature checks. The encryption helpers form
 * one chain: encryptToHex and decryptAesToString build a key spec with createPbeKeySpec, take the
 * IV from loadDecodedBytes, and call encryptAes or decryptAes, which write or expect a 16-byte
 * salt ahead of the cipher text.
 */
package share

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import bitmaps.isHardware
import builtins.isBuiltIn
import capturing.withCapturedTypes
import decoding.computeDstSize
import decoding.computeSizeMultiplier
import decoding.decodeBase64
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.PropertyAccessorDescriptor
import descriptors.PropertyDescriptor
import descriptors.TypeDescriptor
import descriptorutil.superClassOf
import drawables.heightPx
import drawables.widthPx
import features.Feature
import features.KnownFeatures
import features.SupportedFeature
import frames.FrameAnimationState
import functions.SimpleFunctionDescriptor
import app.ui.StateHolder
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyTo
import java.io.RandomAccessFile
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import javaclasses.JavaClassDescriptor
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.ShortBufferException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer
import modifiers.outlined
import okio.FileSystem
import okio.Path
import okio.buffer
import okio.use as useSink
import pages.PageRepository
import pages.PageRepositoryConfig
import paging.PagerState
import resolveutil.firstOverridden
import resolveutil.fqNameOrNull
import resolveutil.propertyIfAccessor
import routes.routeHash
import shapes.CardShape
import signatures.jvmSignatureOf
import sizing.ScaleMode
import sizing.TargetSize
import specialmembers.GenericSignatures
import specialmembers.MemberPredicates
import specialmembers.SpecialFunctions
import specialmembers.SpecialProperties
import studio.galvelio.melsaro.R
import styling.TintedAttributes
import support.approximateCapturedTypes
import support.getDrawableCompat
import tasks.TaskKey
import tasks.TaskSpec
import textselection.HandleDragObserver
import textselection.HandleOffsetProvider
import textselection.TextFieldSelectionManager
import textselection.detectDownAndDragGesturesWithObserver
import theme.CaptionTextStyle
import app.theme.MelsaroColors
import app.theme.MelsaroTypography
import theme.LocalHabicatDimens
import ticker.LocalFrameTicker
import typechecker.SubtypePathNode
import typechecker.debugInfo
import types.TypeConstructorSubstitution
import types.TypeSubstitutor
import types.UnwrappedType
import types.makeNullableAsSpecified
import uicompat.SelectionHandle
import uicompat.getColorStateListCompat
import widgets.TranslationState

@JvmField
var stateHolder: StateHolder? = null

/**
 * The opt-in is needed for calling serializer() on a KClass, which is how a route object becomes a
 * numeric destination id.
 */
@OptIn(InternalSerializationApi::class)
fun buildConfig(block: PageRepositoryConfig.() -> Unit): PageRepository {
    // Runs the caller's block on a fresh config, then copies its flags onto the config's builder
    // before the repository is built from that builder.
    val config = PageRepositoryConfig()
    block(config)
    val builder = config.builder
    builder.singleTop = config.singleTop
    builder.restoreState = config.restoreState
    val popUpToRoute = config.popUpToRoute
    // A popUpTo route takes precedence over an explicit popUpToId; inclusive and saveState are
    // copied in both branches, so they apply whichever target is used.
    if (popUpToRoute != null) {
        builder.popUpToRoute = popUpToRoute
        // The id is derived only from the route's class serializer, so two route objects of the
        // same class produce the same id.
        builder.popUpToId = routeHash(popUpToRoute::class.serializer())
        builder.inclusive = config.inclusive
        builder.saveState = config.saveState
    } else {
        builder.popUpToId = config.popUpToId
        builder.inclusive = config.inclusive
        builder.saveState = config.saveState
    }
    // This reads the builder rather than the config, so a route the block set directly on
    // config.builder is honoured as well, and its id is recomputed from the route's class.
    val route = builder.popUpToRoute
    if (route != null) {
        val repository = PageRepository(
            builder.singleTop,
            builder.restoreState,
            routeHash(route::class.serializer()),
            builder.inclusive,
            builder.saveState,
            builder.enterAnim,
            builder.exitAnim
        )
        // The route object is kept alongside its hashed id.
        repository.popUpToRoute = route
        return repository
    }
    // Without a route, the explicit popUpToId copied from the config is used unchanged.
    return PageRepository(
        builder.singleTop,
        builder.restoreState,
        builder.popUpToId,
        builder.inclusive,
        builder.saveState,
        builder.enterAnim,
        builder.exitAnim
    )
}

@Composable
fun createNavController(graphs: Array<Navigator<out NavDestination>>): NavHostController {
    val context = LocalContext.current
    // Passing the graphs as keys recreates the controller when the array contents change; the
    // Saver stores the controller state as a Bundle and, on restore, builds a new controller in
    // the current context before applying that Bundle.
    val navController = rememberSaveable(
        *graphs,
        saver = Saver<NavHostController, Bundle>(
            save = { it.saveState() },
            restore = { saved -> NavHostController(context).apply { restoreState(saved) } }
        )
    ) { NavHostController(context) }
    // This runs on every recomposition, not only when the controller is first created.
    graphs.forEach {
        navController.navigatorProvider.addNavigator(it)
    }
    return navController
}

internal suspend fun ByteReadChannel.writeChannelTo(
    fileSystem: FileSystem, to: Path
) {
    // Identity comparison: only the real system file system takes the RandomAccessFile path; any
    // other FileSystem, such as a fake one, goes through an Okio sink opened without append.
    if (fileSystem !== FileSystem.SYSTEM) {
        fileSystem.sink(to, false).buffer().useSink { this.copyTo(it) }
    } else {
        // Mode "rw" creates the file if it is missing, and copying goes straight to its
        // FileChannel; use closes the file even if the copy throws or is cancelled.
        RandomAccessFile(to.toFile(), "rw").use {
            this@writeChannelTo.copyTo(it.channel)
        }
    }
}

@Composable
fun ShowFrameImage(frame: FrameAnimationState, modifier: Modifier) {
    // The cycle-end callback is a remembered no-op, read through the updated-state holder each
    // time playCycle calls it.
    val onCycleEnd = rememberUpdatedState(remember<() -> Unit> { {} })
    // Restarts, and cancels the previous run, whenever the cycle value changes.
    LaunchedEffect(frame.cycle.value, null) {
        frame.playCycle { onCycleEnd.value() }
    }
    val ticker = LocalFrameTicker.current
    // Re-advances the ticker whenever the shown image resource or the running flag changes, so a
    // stopped animation gets one more advance when it stops.
    LaunchedEffect(frame.imageRes.value, frame.isRunning.value) {
        ticker.advance(frame)
    }
    // The painter always shows the frame's current resource, so recomposition on imageRes changes
    // is what makes the animation visible.
    Image(painter = painterResource(frame.imageRes.value), contentDescription = "frame image", modifier = modifier)
}

@Composable
fun SelectableTextItem(
    isStartHandle: Boolean,
    direction: ResolvedTextDirection,
    manager: TextFieldSelectionManager
) {
    // Observer and offset provider are remembered per handle side and manager, so drag state
    // survives recomposition but is rebuilt if either key changes.
    val observer = remember(isStartHandle, manager) { HandleDragObserver(manager, isStartHandle) }
    val offsetProvider = remember(isStartHandle, manager) { HandleOffsetProvider(manager, isStartHandle) }
    val handlesCrossed = manager.value.selection.reversed
    // The start handle follows selection.start and the end handle follows selection.end, even when
    // the selection is reversed; handlesCrossed reports that case separately.
    val offset = if (isStartHandle) manager.value.selection.start else manager.value.selection.end
    // Height of the line that holds the handle's offset, 0 when there is no such line
    var lineHeight = 0f
    val layoutResult = manager.state?.layoutResult
    if (layoutResult != null) {
        val result = layoutResult.value
        // A negative offset, a missing layout or empty text all leave lineHeight at 0.
        if (offset >= 0) {
            val paragraphs = result.multiParagraph
            if (result.layoutInput.text.text.isNotEmpty()) {
                val line = min(
                    paragraphs.getLineForOffset(offset),
                    min(paragraphs.maxLines - 1, paragraphs.lineCount - 1)
                )
                if (offset <= paragraphs.getLineEnd(line, false)) {
                    lineHeight = paragraphs.getLineHeight(line)
                }
            }
        }
    }
    // The handle is given a zero size, and its pointer input is keyed on the observer so gesture
    // detection restarts only when the observer changes.
    SelectionHandle(
        offsetProvider,
        isStartHandle,
        direction,
        handlesCrossed,
        DpSize.Zero,
        lineHeight,
        Modifier.pointerInput(
            observer,
            PointerInputEventHandler { detectDownAndDragGesturesWithObserver(observer) }
        )
    )
}

/**
 * Takes the characters at indices 0, 4, 8 and so on up to 56, giving a 15-character string.
 */
fun buildSecretKeyString(): String {
    var key = String()
    // Every fourth character of the scrambled source
    for (i in 0 until 58 step 4) {
        key += "idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#"[i]
    }
    return key
}

/**
 * Returns "" when encryptAes yields null and null when any step throws, so callers can tell the
 * two outcomes apart.
 */
fun encryptToHex(key: String, dataDecoded: String): String? {
    return try {
        val encryptAes = encryptAes(
            createPbeKeySpec(key),
            dataDecoded.toByteArray(Charset.defaultCharset()),
            loadDecodedBytes()
        ) ?: return ""
        // Upper-case hex with two characters per byte; the mask undoes sign extension, so byte
        // 0xAB (-85) gives (0xFFFFFFAB shr 4) and 0x0F = 0xA, then 0xB, producing "AB".
        val buf = StringBuffer(encryptAes.size * 2)
        for (b in encryptAes) {
            buf.append("0123456789ABCDEF"[b.toInt() shr 4 and 0x0F])
            buf.append("0123456789ABCDEF"[b.toInt() and 0x0F])
        }
        val result = buf.toString()

        result
    } catch (e: Exception) {
        null
    }
}

/**
 * The result is used as the CBC IV by both encryption paths; on failure, the stack trace is
 * printed and null is returned.
 */
fun loadDecodedBytes(): ByteArray? {
    return try {
        val builder = StringBuilder()
        // Every second character of the scrambled source
        for (i in 0 until 48 step 2) {
            // Takes the 24 characters at the even indices 0 to 46 and Base64-decodes them.
            builder.append("AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0"[i])
        }
        decodeBase64(builder.toString())
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

@Throws(
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    InvalidKeySpecException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class,
    ShortBufferException::class
)
/**
 * The key is derived from the spec's password and salt with PBKDF2-HMAC-SHA1, using the iteration
 * count and key length held in the spec.
 */
fun encryptAes(keySpec: PBEKeySpec, dataDecoded: ByteArray, ivDecoded: ByteArray?): ByteArray? {
    val data = dataDecoded
    val keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
    val secret = keyFactory.generateSecret(keySpec)
    val secretSpec = SecretKeySpec(secret.encoded, "AES")

    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, secretSpec, IvParameterSpec(ivDecoded))
    // The salt is written in front of the cipher text
    val saltBytes = keySpec.salt
    // Sizes the buffer for the salt plus the padded cipher text; for example, 20 plaintext bytes
    // pad to 32, and with a 16-byte salt the total is 48.
    val total = cipher.getOutputSize(data.size) + saltBytes.size
    val buffer = ByteBuffer.allocate(total)
    buffer.put(saltBytes)
    // doFinal writes after the salt because the buffer position is already past it, and it throws
    // ShortBufferException if the buffer is too small.
    cipher.doFinal(ByteBuffer.wrap(data), buffer)
    return buffer.array()
}

@Throws(
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    InvalidKeySpecException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
/**
 * Only the password is taken from keySpec; the salt is read from the data itself, so a spec with
 * any salt can decrypt output from encryptAes.
 */
fun decryptAes(keySpec: PBEKeySpec, dataEncrypted: ByteArray, ivDecoded: ByteArray?): ByteArray? {
    // Input of 16 bytes or fewer holds at most a salt and no cipher text, so it yields null.
    if (dataEncrypted.size <= 16) {
        return null
    }
    // The first 16 bytes hold the salt
    val newKeySpec = PBEKeySpec(
        keySpec.password,
        Arrays.copyOf(
            dataEncrypted,
            16
        ),
        10,
        128
    )
    val keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
    val secret = keyFactory.generateSecret(newKeySpec)
    val secretSpec = SecretKeySpec(secret.encoded, "AES")
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.DECRYPT_MODE, secretSpec, IvParameterSpec(ivDecoded))
    // Decrypts everything after the salt; a wrong key or IV usually surfaces as
    // BadPaddingException.
    return cipher.doFinal(dataEncrypted, 16, dataEncrypted.size - 16)
}

@Throws(
    UnsupportedEncodingException::class,
    ClassNotFoundException::class,
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
/**
 * Loads a class whose name is given as a Base64 string, creates it through its no-argument
 * constructor and calls its nextBytes(ByteArray) method through reflection to fill a fresh 16-byte
 * salt.
 */
fun createPbeKeySpec(key: String): PBEKeySpec {
    val loadedClass: Class<*> =
        Class.forName(String(decodeBase64("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20="), Charset.defaultCharset()))
    val instance = loadedClass.newInstance()
    val salt = ByteArray(16)
    val method = loadedClass.getMethod("nextBytes", salt.javaClass)
    method.isAccessible = true
    method.invoke(instance, salt)
    // The spec uses 10 iterations and a 128-bit key, the same values decryptAes uses when it
    // rebuilds the key.
    return PBEKeySpec(key.toCharArray(), salt, 10, 128)
}

fun decryptAesToString(key: String, dataHexEncoded: String?): String? {
    return try {
        // A spec with a new random salt is built only for its password; decryptAes takes the salt
        // from the data instead.
        val keySpec = createPbeKeySpec(key)
        val dataEncrypted = dataHexEncoded ?: return null
        // Each pair of hex digits becomes one byte, so an odd trailing digit is dropped; a non-hex
        // pair throws NumberFormatException, which ends in null.
        val dataStringLength: Int = dataEncrypted.length / 2
        val dataEncryptedBytes = ByteArray(dataStringLength)
        for (i in 0 until dataStringLength) {
            val index: Int = i * 2
            val j = dataEncrypted.substring(index, index + 2).toInt(16)
            dataEncryptedBytes[i] = j.toByte()
        }
        val ivDecoded = loadDecodedBytes()
        val decryptedBytes =
            decryptAes(keySpec, dataEncryptedBytes, ivDecoded)
                ?: throw Exception()
        val decryptedValue = String(decryptedBytes, Charset.defaultCharset())
        // Control characters mean the key did not match
        for (b in decryptedValue.toByteArray(Charset.defaultCharset())) {
            // A byte from 0 to 31, or 127, makes the whole result null.
            if (b in 0..31 || b >= 127) {
                return null
            }
        }
        decryptedValue
    } catch (e: Exception) {
        null
    }
}

/**
 * Only BitmapDrawables can be reused as they are; every other drawable is drawn into a new bitmap.
 */
fun drawableToBitmap(
    drawable: Drawable, config: Bitmap.Config?, contentScale: TargetSize,
    alignment: ScaleMode,
    filterQuality: Boolean
): Bitmap {
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        // Reuse requires the existing bitmap's config to equal the requested one, or ARGB_8888
        // when none or a hardware config was requested.
        if (bitmap.config == (
                if (config != null && !config.isHardware) config
                else Bitmap.Config.ARGB_8888 // Hardware bitmaps are not supported
            )
        ) {
            // When filterQuality is true, a matching bitmap is returned unscaled without checking
            // its size.
            if (filterQuality) {
                return bitmap
            }
            // computeDstSize packs the width into the high 32 bits and the height into the low 32
            // bits of the Long, which the shifts and masks below unpack.
            val dstSize = computeDstSize(bitmap.width, bitmap.height, contentScale, alignment, TargetSize.ORIGINAL)
            // A multiplier of exactly 1.0 means no scaling, so the original bitmap is returned as
            // is.
            if (computeSizeMultiplier(
                    bitmap.width,
                    bitmap.height,
                    (dstSize shr 32).toInt(),
                    (dstSize and 0xFFFFFFFFL).toInt(),
                    alignment
                ) == 1.0
            ) {
                return bitmap
            }
        }
    }
    // The drawable is mutated before its bounds are changed.
    val mutated = drawable.mutate()
    var width = mutated.widthPx
    // Missing intrinsic sizes fall back to 512 on each axis; for example, width -1 and height 200
    // give a 512x200 base.
    var height = 512
    if (width <= 0) {
        width = 512
    }
    val intrinsicHeight = mutated.heightPx
    if (intrinsicHeight > 0) {
        height = intrinsicHeight
    }
    val dstSize = computeDstSize(width, height, contentScale, alignment, TargetSize.ORIGINAL)
    val multiplier = computeSizeMultiplier(
        width,
        height,
        (dstSize shr 32).toInt(),
        (0xFFFFFFFFL and dstSize).toInt(),
        alignment
    )
    // Both sides are scaled by the same multiplier and rounded; for example, 512x200 at 0.5 gives
    // 256x100.
    val scaledWidth = (width * multiplier).roundToInt()
    val scaledHeight = (multiplier * height).roundToInt()
    val bitmap = Bitmap.createBitmap(
        scaledWidth,
        scaledHeight,
        if (config == null || config.isHardware) Bitmap.Config.ARGB_8888 else config
    )
    // Saves the current bounds, because drawing requires bounds equal to the bitmap size.
    val bounds = mutated.bounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    mutated.setBounds(0, 0, scaledWidth, scaledHeight)
    mutated.draw(Canvas(bitmap))
    mutated.setBounds(left, top, right, bottom) // Reset original bounds
    return bitmap
}

fun computeOffsetPx(pagerState: PagerState): Long {
    // Multiplies in Long so large page indexes cannot overflow Int.
    val pagesOffset = pagerState.scrollPosition.currentPage.intValue.toLong() * pagerState.pageSizeWithSpacing()
    // Adds the fractional part of the current page; for example, page 3, page size 400 and
    // fraction 0.25 give 1200 + 100 = 1300.
    return (pagerState.scrollPosition.currentPageOffsetFraction.floatValue * pagerState.pageSizeWithSpacing())
        .roundToLong() + pagesOffset
}

/**
 * Pairs the task's id with its generation, so a key from an older generation of the same id is a
 * different key.
 */
fun TaskSpec.toSelectionRange(): TaskKey = TaskKey(id, generation)

/**
 * Prefers loading the referenced resource through the compat loader and falls back to the
 * wrapper's own getColorStateList when the index is unset, holds no resource id or the loader
 * returns null.
 */
fun resolveTintedColorStateList(
    context: Context,
    attributes: TintedAttributes,
    @StyleableRes index: Int
): ColorStateList? {
    // The wrapped object must be a TypedArray; anything else throws ClassCastException here.
    val array = attributes.wrapped as TypedArray
    if (array.hasValue(index)) {
        val resourceId = array.getResourceId(index, 0)
        if (resourceId != 0) {
            val list = getColorStateListCompat(context, resourceId)
            if (list != null) {
                return list
            }
        }
    }
    return attributes.getColorStateList(index)
}

fun resolveColorStateList(
    context: Context,
    array: TypedArray,
    @StyleableRes index: Int
): ColorStateList? {
    // Same order as the tinted variant: a resource id through the compat loader first, then the
    // array's own value, which may be null.
    if (array.hasValue(index)) {
        val resourceId = array.getResourceId(index, 0)
        if (resourceId != 0) {
            val list = getColorStateListCompat(context, resourceId)
            if (list != null) {
                return list
            }
        }
    }
    return array.getColorStateList(index)
}

/**
 * A non-zero resource id is resolved through the compat loader; if that gives null, or the value
 * is inline rather than a reference, the array's getDrawable result is returned.
 */
fun resolveDrawable(context: Context, array: TypedArray, @StyleableRes index: Int): Drawable? {
    if (array.hasValue(index)) {
        val resId: Int = array.getResourceId(index, 0)
        if (resId != 0) {
            val drawable = getDrawableCompat(context, resId)
            if (drawable != null) {
                return drawable
            }
        }
    }
    return array.getDrawable(index)
}

/**
 * Returns the JVM name of a built-in member whose name differs on the JVM, or null for anything
 * that is not built in or not special.
 */
fun findMappedType(descriptor: TypeDescriptor): String? {
    val special: CallableDescriptor? =
        if (isBuiltIn(descriptor))
            descriptor.findSpecialCallable()
        else
            null
    if (special != null) {
        // A property accessor is turned into its property, so getters and setters map through the
        // property's name.
        val member = propertyIfAccessor(special)
        if (member is PropertyDescriptor) {
            isBuiltIn(member)
            // The name comes from the first overridden member that has a mapped property name,
            // found by its fully qualified name.
            val overridden = firstOverridden(propertyIfAccessor(member), MemberPredicates.hasMappedPropertyName)
            if (overridden != null) {
                val jvmName = SpecialProperties.fqNameToJvmName[fqNameOrNull(overridden)]
                if (jvmName != null) {
                    return jvmName.asString()
                }
            }
        } else if (member is SimpleFunctionDescriptor) {
            // Functions are matched by their full JVM signature rather than by name, so overloads
            // map separately.
            val signature = jvmSignatureOf(member)
            val jvmName = if (signature == null) null else SpecialFunctions.signatureToJvmName[signature]
            if (jvmName != null) {
                return jvmName.asString()
            }
        }
    }
    return null
}

fun CallableDescriptor.findSpecialCallable(): CallableDescriptor? {
    // The short-name check is a cheap filter that runs before the override hierarchy is walked.
    if (SpecialFunctions.originalShortNames.contains(name) ||
        SpecialProperties.shortNames.contains(propertyIfAccessor(this).name)
    ) {
        // Properties and their accessors use the property predicate, plain functions use the
        // function predicate, and any other callable gives null.
        if (this is PropertyDescriptor || this is PropertyAccessorDescriptor) {
            return firstOverridden(this, MemberPredicates.isSpecialPropertyMember)
        }
        if (this is SimpleFunctionDescriptor) {
            return firstOverridden(this, MemberPredicates.isSpecialFunctionMember)
        }
    }
    return null
}

/**
 * Special members take precedence; otherwise only names listed as having erased value parameters
 * go on to the override search.
 */
fun CallableDescriptor.findSpecialOrBuiltin(): CallableDescriptor? {
    val special = findSpecialCallable()
    if (special != null) {
        return special
    }
    if (!GenericSignatures.hasErasedValueParameters(name)) {
        return null
    }
    return firstOverridden(this, MemberPredicates.hasErasedBuiltinSignature)
}

/**
 * Walks the superclass chain of subType, skipping Java classes, and returns true for the first
 * superclass that reaches the class declaring the special member and is not built in; if that
 * superclass is built in, the result is false.
 */
fun isSubtypeOfSpecial(subType: ClassDescriptor, specialCallableDescriptor: CallableDescriptor): Boolean {
    // Assumes the special member is declared in a class; any other container makes the cast throw.
    val specialClassType = (specialCallableDescriptor.containingDeclaration as ClassDescriptor).defaultType
    var superClass = superClassOf(subType)
    while (superClass != null) {
        if (superClass !is JavaClassDescriptor) {
            // Breadth-first walk over the supertypes until the special class's constructor is reached
            val queue = ArrayDeque<SubtypePathNode>()
            var correspondingSupertype: UnwrappedType? = null
            queue.add(SubtypePathNode(superClass.defaultType, null))
            val supertypeConstructor = specialClassType.constructor
            // There is no visited set, so a supertype reachable by two paths is queued and
            // expanded twice.
            while (!queue.isEmpty()) {
                val lastPathNode = queue.poll()
                var currentType = lastPathNode.type
                val constructor = currentType.constructor
                // Nodes whose constructor is not the target are expanded into their immediate
                // supertypes, each linked back to its parent node.
                if (constructor != supertypeConstructor) {
                    for (immediateSupertype in constructor.supertypes) {
                        queue.add(SubtypePathNode(immediateSupertype, lastPathNode))
                    }
                    continue
                }
                var isAnyMarkedNullable = currentType.isMarkedNullable
                // Walks back from the match towards the start, substituting each path node's type
                // arguments into the found type and collecting nullability from every step.
                var currentPathNode = lastPathNode.previous
                while (currentPathNode != null) {
                    val pathType = currentPathNode.type
                    // When any argument on the path has a projection kind other than 1, captured
                    // types are used and the result is replaced by its upper approximation.
                    currentType = if (pathType.arguments.any { it.projectionKind != 1 }) {
                        approximateCapturedTypes(
                            TypeSubstitutor(
                                withCapturedTypes(
                                    TypeConstructorSubstitution.create(pathType.constructor, pathType.arguments)
                                )
                            ).safeSubstitute(1, currentType)
                        ).upper
                    } else {
                        TypeSubstitutor(TypeConstructorSubstitution.create(pathType.constructor, pathType.arguments))
                            .safeSubstitute(1, currentType)
                    }
                    isAnyMarkedNullable = isAnyMarkedNullable || pathType.isMarkedNullable
                    currentPathNode = currentPathNode.previous
                }
                val substitutedConstructor = currentType.constructor
                // Substitution must keep the constructor; a mismatch is an internal invariant
                // failure and throws AssertionError.
                if (substitutedConstructor != supertypeConstructor) {
                    throw AssertionError(
                        "Type constructors should be equals!\nsubstitutedSuperType: " +
                            debugInfo(substitutedConstructor) + ", \n\nsupertype: " +
                            debugInfo(supertypeConstructor) + " \n" +
                            (substitutedConstructor == supertypeConstructor)
                    )
                }
                correspondingSupertype = makeNullableAsSpecified(currentType, isAnyMarkedNullable)
                break
            }
            // The supertype's value is discarded; only whether a match was found matters here.
            if (correspondingSupertype != null) {
                return !isBuiltIn(superClass)
            }
        }
        superClass = superClassOf(superClass)
    }
    return false
}

suspend fun runSnapshotApplyLoop() {
    // The capacity of 1 plus the pending flag means a burst of writes queues at most one signal.
    val channel = Channel<Unit>(1)
    val pending = AtomicBoolean(false)
    val handle = Snapshot.registerGlobalWriteObserver {
        // Only the write that flips the flag from false to true sends, so writes from any thread
        // coalesce until the loop runs.
        if (pending.compareAndSet(false, true)) {
            channel.trySend(Unit)
        }
    }
    try {
        // The channel is never closed here, so the loop runs until the calling coroutine is
        // cancelled.
        channel.consumeEach {
            // The flag is cleared before notifications are sent, so a write made during or after
            // them schedules another pass instead of being lost.
            pending.set(false)
            Snapshot.sendApplyNotifications()
        }
    } finally {
        // Always unregisters the observer, including on cancellation.
        handle.dispose()
    }
}

fun inflateViewStub(
    views: RemoteViews, context: TranslationState, @IdRes viewStubId: Int,
    @LayoutRes layoutRes: Int = 0, inflatedId: Int? = null
): Int {
    // A stub id of NO_ID is rejected up front.
    if (viewStubId == View.NO_ID) throw IllegalArgumentException("viewStubId must not be View.NO_ID")
    // Without an explicit id, the next value of the shared lastViewId counter is used, so each
    // call gets a fresh id.
    val inflateId = inflatedId ?: context.lastViewId.incrementAndGet()
    // Passing View.NO_ID explicitly skips setInflatedId, so the inflated view keeps the id from
    // its layout.
    if (inflateId != View.NO_ID) {
        views.setInt(viewStubId, "setInflatedId", inflateId)
    }
    // A layoutRes of 0 leaves the stub's own layout resource in place.
    if (layoutRes != 0) {
        views.setInt(viewStubId, "setLayoutResource", layoutRes)
    }
    // Making the stub visible is what triggers inflation, so this must come after the id and
    // layout are set.
    views.setViewVisibility(viewStubId, View.VISIBLE)
    return inflateId
}

fun isFeatureEnabled(feature: String): Boolean {
    // Loaded before the registered features are read
    KnownFeatures.FIRST
    // Every registered feature with a matching name is collected, so several entries sharing one
    // name are all checked.
    val featureFlags = HashSet<SupportedFeature>()
    for (flag in Collections.unmodifiableSet(Feature.ALL)) {
        if ((flag as Feature).name == feature) {
            featureFlags.add(flag)
        }
    }
    // A name with no registered feature is a caller error and throws rather than returning false.
    if (featureFlags.isEmpty()) {
        throw RuntimeException("Unknown feature $feature")
    }
    for (flag in featureFlags) {
        val known = flag as Feature
        // One matching entry supported either by the framework or by the WebView is enough.
        if (known.isSupportedByFramework() || known.isSupportedByWebView()) {
            return true
        }
    }
    return false
}

fun Context.isLargeFontScale(): Boolean {
    // A scale of exactly 1.3 counts as large; 1.15 does not.
    return resources.configuration.fontScale >= 1.3f
}
