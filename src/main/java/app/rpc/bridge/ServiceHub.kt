/*
 * ServiceHub keeps two untyped slots, primary and secondary, whose contents depend on which
 * constructor built the instance, and every method casts them to the types it needs. The methods
 * cover many separate jobs: type-system queries, mostly forwarded to TypeOps; pager snap offsets;
 * word boundaries over a text buffer; collecting emoji spans; editor command batches; image
 * memory-cache lookup, storage and key building; span-index arrays; item-holder records; per-class
 * IDs and caches; action-mode and insets callbacks. A method only works on an instance whose
 * constructor filled the slots it casts. For example, cachedValue needs an ImageLoaderImpl in
 * primary and an optional LogSink in secondary, and the span-array methods need an IntArray, or
 * null, in primary. The companion object holds two static fields, an attribute-set helper and a
 * recursive dispatch of position callbacks over a UI node tree.
 */
package app.rpc.bridge

import actionmode.ActionModeCallback
import actionmode.ActionModeHandle
import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.j0_2
import appcompat.CompatCallbackHost
import appcompat.CompatDelegate
import appcompat.FadeListener
import bitmaps.BitmapConfigs
import captured.CaptureConstructor
import captured.NewCapturedType
import collection.ContainerDefaults
import collection.KeyIntMap
import collection.KeyValueMap
import collection.KeyedArrayMap
import collection.LinkedKeySet
import collection.LongKeyedArray
import collection.ValueList
import com.alipay.android.phone.mrpc.core.ab_2
import com.alipay.android.phone.mrpc.core.h_2
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.datepicker.n_2
import descriptors.TypeParameterRef
import editing.EditCommand
import editing.EditState
import emoji.EmojiCallback
import emoji.EmojiMatch
import emoji.EmojiSpan
import emoji.SpannableBuilder
import enhancement.FunctionSignatureBuilder
import enhancement.PredefinedSignature
import enhancement.RawTypeRef
import enhancement.SignatureTable
import enhancement.TypeEnhancementInfo
import errors.ErrorKind
import errors.ErrorTypes
import executor.TaskExecutor
import filesystem.PathFactory
import holders.HolderInfo
import app.metadata.MemberVisitor
import imageloader.BitmapImageRef
import imageloader.ImageLoaderImpl
import imageloader.ImageRef
import imageloader.ImageUri
import imageloader.LoadListener
import imageloader.RequestHelpers
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import jobs.CompletableTask
import jobs.TaskHost
import keyers.KeyerImpl
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import kotlin.reflect.KClass
import kotlinx.serialization.json.internal.a_2
import layout.DelegatingModifierNode
import layout.LayoutPhase
import layout.NodeHelpers
import layout.PositionAwareNode
import layout.UiNode
import layoutmath.LayoutMath
import lazylayout.LazyLayoutItem
import lazylayout.PrefetchScope
import lazylayout.SlotKeyFactory
import loading.LoadResult
import logging.LogSink
import loglevels.LogLevel
import mapping.VarianceMapping
import maps.MapCopies
import memorycache.CacheKey
import memorycache.CacheValue
import memorycache.LruEntries
import memorycache.StrongValue
import memorycache.WeakValue
import modifier.ModifierNode
import names.SimpleName
import pager.PageItemInfo
import pager.PageLayoutInfo
import pager.PageState
import pools.ObjectPool
import recycler.HolderRecord
import recycler.ItemHolder
import recycler.SpanAnchor
import request.CacheRule
import request.ImageExtras
import request.LoadOptions
import request.LoadRequest
import request.RequestExtras
import runtimestate.ScopeKey
import runtimestate.ValueHolder
import saveable.SaverScope
import saveable.StateSaver
import signal.ResultChannel
import signatures.SignatureKey
import sizing.PixelDimension
import sizing.PrecisionMode
import sizing.ScaleMode
import sizing.TargetSize
import snapping.SnapConstants
import snapping.SnapInfoProvider
import snapping.SnapPosition
import subcompose.PendingApply
import subcompose.SlotFactory
import subcompose.SlotHandle
import subcompose.SlotIdSet
import subcompose.SlotReusePolicy
import subcompose.SlotState
import textrange.AnnotatedText
import textrange.PackedRange
import textrange.TextRanges
import textsegment.BoundaryFinder
import textsegment.TextBuffer
import typecheck.ArgumentsView
import typecheck.CapturedConstructorImpl
import typecheck.EqualityAxioms
import typecheck.IntersectionBuilder
import typecheck.TypeContext
import typecheck.TypeOps
import typemarker.ArgumentListMark
import typemarker.CapturedTypeMark
import typemarker.ConstructorMark
import typemarker.SimpleTypeMark
import typemarker.TypeArgumentList
import typemarker.TypeMark
import types.ArgumentProjection
import types.AttributeSet
import types.BoundedType
import types.BoundedTypeFactory
import types.ConstructorRef
import types.DynamicTypeRef
import types.NotNullTypeRef
import types.PlainType
import types.ResolvedType
import types.TypeFacts
import viewinsets.InsetsCompat
import viewinsets.InsetsListener
import viewinsets.InsetsSnapshot
import viewinsets.ViewCompatHelpers
import work.WorkProcessor
import work.WorkToken
import worktasks.StopWorkTask
import padding.PaddingSnapshot
import sheet.SheetInsetsHandler

/**
 * No method checks which constructor was used, so calling a method whose casts do not match the
 * stored slots throws ClassCastException. Several interfaces are met by one object, so one
 * instance can be handed out as a type context, a slot reuse policy or a callback, depending on
 * what was stored.
 */
class ServiceHub : InsetsListener, SnapInfoProvider, BoundaryFinder, EmojiCallback, SlotReusePolicy,
    ActionModeCallback, TypeContext, CompletableTask, StateSaver, PendingApply {
    /**
     * The first slot. It is set by the constructors and replaced later by handleEmoji (lazy
     * builder), applyCommands (latest EditState), ensureSize and the offset methods (a grown
     * IntArray).
     */
    @JvmField
    var primary: Any? = null

    /**
     * The second slot. clearSpans sets it to null, and the offset methods read it as an optional
     * list of SpanAnchor objects.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Builds two remote service proxies from one factory, and both lookups receive the same
     * parameter object carrying userId.
     */
    constructor(context: Context, userId: String) {
        val parameter = ab_2()
        parameter.a(userId)
        val factory = h_2(context)
        primary = factory.a(BugTrackMessageService::class.java, parameter) as BugTrackMessageService
        secondary = factory.a(DataReportService::class.java, parameter) as DataReportService
    }

    /**
     * Stores any pair of values as given. save and restore, the action-mode callbacks, the insets
     * listener, snapOffset and apply each expect particular types in these slots.
     */
    constructor(`object`: Any?, object2: Any?) {
        primary = `object`
        secondary = object2
    }

    /**
     * Pairs an optional constructor-substitution map with equality axioms. areEqualConstructors
     * reads both, and a null map only turns off the substitution check.
     */
    constructor(map: HashMap<*, *>?, equalityAxioms: EqualityAxioms) {
        primary = map
        secondary = equalityAxioms
    }

    /**
     * Sets up valueFor: primary computes a value for a class, and secondary caches the result per
     * class.
     */
    constructor(compute: (Class<*>) -> Any?) {
        primary = compute
        secondary = ConcurrentHashMap<Class<*>, Any?>()
    }

    /**
     * Sets up stopWork, which needs the processor in primary and the executor in secondary.
     */
    constructor(processor: WorkProcessor, workTaskExecutor: TaskExecutor) {
        primary = processor
        secondary = workTaskExecutor
    }

    /**
     * Sets up function(): the class name becomes the prefix of every signature key written into
     * the table.
     */
    constructor(table: SignatureTable, className: String) {
        secondary = table
        primary = className
    }

    /**
     * The argument picks a slot layout. With 4, idFor gets an ID map and a counter starting at 0.
     * With 7, removeScope gets two key-value maps. With 29, addPostInfo, popInfo and removeHolder
     * get the holder-record map and the keyed array. Any value not listed gets two object pools.
     */
    constructor(i: Int) {
        when (i) {
            4 -> {
                primary = ConcurrentHashMap<Any?, Any?>()
                secondary = AtomicInteger(0)
            }
            7 -> {
                primary = KeyValueMap()
                secondary = KeyValueMap()
            }
            17 -> {
                primary = Collections.EMPTY_LIST
                // Both slots end up holding the same empty list instance.
                secondary = primary
            }
            27 -> {
                // Only primary is set here (a NodeVector with room for 16 nodes), so secondary
                // stays null.
                primary = NodeVector(arrayOfNulls<UiNode>(16))
            }
            29 -> {
                primary = KeyedArrayMap(0)
                secondary = LongKeyedArray(null)
            }
            else -> {
                primary = ObjectPool(0)
                secondary = ObjectPool(0)
            }
        }
    }

    /**
     * Leaves both slots null. handleEmoji and ensureSize create their primary value on first use,
     * so they work from this state.
     */
    constructor()

    /**
     * Shrinks a snap distance by one average page size and keeps its sign. With visible page sizes
     * 300 and 300 and distance -500, the average is 300, the magnitude becomes 200, and the result
     * is -200. A distance of 250 gives 0.
     */
    override fun approachOffset(circle: Float, distance: Float): Float {
        val targetAlpha = abs(distance)
        val guideLine = (primary as PageState).layoutInfo()
        // With no visible items the average stays 0, so the full distance is returned with its
        // sign.
        val empty = (guideLine.visibleItems as List<*>).isEmpty()
        var offset = 0
        if (!empty) {
            val standardThickness = guideLine.visibleItems as List<*>
            val count = standardThickness.size
            for (item in standardThickness) {
                offset += (item as PageItemInfo).size
            }
            // Integer division truncates the average: sizes 300 and 301 sum to 601 and give 300.
            offset /= count
        }
        // Distances shorter than one average page are clamped to 0 rather than going negative.
        val actualAlpha = (targetAlpha - offset).coerceAtLeast(0f)
        return sign(distance) * actualAlpha
    }

    /**
     * Forwards to TypeOps and reads neither slot, as do the other one-line type overrides below
     * that call only TypeOps.
     */
    override fun parameterCount(typeArgumentMarker: ConstructorMark): Int = TypeOps.parameterCount(typeArgumentMarker)

    override fun lowerType(type: CapturedTypeMark): ResolvedType = TypeOps.lowerType(type)

    override fun supertypes(type: ConstructorMark): Collection<*> = TypeOps.supertypes(type)

    /**
     * Treats primary as a two-argument saving function. It pairs with restore, which uses the
     * one-argument function in secondary, so both slots must be lambdas on an instance used as a
     * StateSaver.
     */
    override fun save(item: SaverScope, it: Any?): Any? =
        (primary as (SaverScope, Any?) -> Any?).invoke(item, it)

    override fun upperBound(type: BoundedType): PlainType = TypeOps.upperBound(type)

    override fun isDenotable(typeArgumentMarker: ConstructorMark): Boolean = TypeOps.isDenotable(typeArgumentMarker)

    override fun argumentList(typeParameterMarker: SimpleTypeMark): ArgumentListMark =
        TypeOps.argumentList(typeParameterMarker)

    /**
     * Collects emoji spans into one SpannableBuilder kept in primary, which result() later hands
     * back. Both paths return true.
     */
    override fun handleEmoji(source: CharSequence, start: Int, end: Int, span: EmojiMatch): Boolean {
        // A match with the flag bit of value 4 set gets no span, but the method still returns
        // true.
        if ((span.flags and 4) > 0) {
            return true
        }
        if ((primary as SpannableBuilder?) == null) {
            // The builder is made on the first span only. A Spannable source is wrapped directly,
            // and any other CharSequence is first copied into a SpannableString. If no match gets
            // a span, result() stays null when primary started null.
            primary = SpannableBuilder(if (source is Spannable) source else SpannableString(source))
        }
        // Each span covers start inclusive to end exclusive, and exclusive-exclusive flags keep it
        // from growing when text is inserted at its edges.
        val drawable = EmojiSpan(span)
        (primary as SpannableBuilder).setSpan(drawable, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    override fun withNullability(c: SimpleTypeMark, p: Boolean): PlainType {
        return TypeOps.withNullability(c, p)
    }

    override fun captureStatus(type: CapturedTypeMark): Int {
        return TypeOps.captureStatus(type)
    }

    /**
     * Needs the holder-record map from constructor 29 in primary. A missing record is taken from
     * HolderRecord's pool and stored. Bit 8 is then set next to postInfo, and popInfo(holder, 8)
     * later returns and clears that pair.
     */
    fun addPostInfo(holder: ItemHolder, info: HolderInfo) {
        val map = primary as KeyedArrayMap
        var record = map.get(holder) as HolderRecord?
        if (record == null) {
            record = HolderRecord.obtain()
            map.put(holder, record)
        }
        record.postInfo = info
        record.flags = record.flags or 8
    }

    override fun projectionOf(type: CaptureConstructor): ArgumentProjection {
        return TypeOps.projectionOf(type)
    }

    /**
     * Applies a batch of edit commands to the buffer in secondary and returns a new EditState,
     * which also replaces primary. Before the first call, primary must already hold an EditState,
     * because its selection direction is read at the end.
     */
    fun applyCommands(commands: List<EditCommand>): EditState {
        // Tracks the command being applied, so the error report can point at the one that threw.
        var failedCommand: EditCommand? = null
        try {
            // Commands run strictly in list order. Commands before a failing one stay applied to
            // the buffer, because nothing is undone when the exception is caught.
            for (i in 0 until commands.size) {
                val command = commands[i]
                failedCommand = command
                command.applyTo(secondary as n_2)
            }
        } catch (e: Exception) {
            // The message records the buffer length, composition and selection, then lists every
            // command on its own line. The failing one is prefixed with " > " and the rest with
            // three spaces, and the original exception is kept as the cause.
            val builder = StringBuilder()
            val length = ((secondary as n_2).f as TextBuffer).length()
            val composition = (secondary as n_2).c().toString()
            val buffer = secondary as n_2
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                    ", selection=" + PackedRange.describe(TextRanges.pack(buffer.b, buffer.c)) + "):"
            )
            builder.append('\n')
            commands.joinTo(builder, "\n") { command ->
                (if (failedCommand === command) " > " else "   ") + command
            }
            throw RuntimeException(builder.toString(), e)
        }
        // Builds the new state from the buffer after all commands succeeded: the text from the
        // buffer contents, the selection packed from the buffer's b and c, and the composition
        // from c().
        val buffer = secondary as n_2
        val text = AnnotatedText((buffer.f as TextBuffer).toString())
        val current = secondary as n_2
        val raw = TextRanges.pack(current.b, current.c)
        val selection = PackedRange(raw)
        var chosen: PackedRange? = null
        // If the previous state's selection was reversed, the new selection is flipped so the
        // direction carries over. For a raw range from 2 to 5, a forward previous selection gives
        // (2, 5) and a reversed one gives (5, 2).
        if (!PackedRange.isReversed((primary as EditState).selection)) {
            chosen = selection
        }
        val packed = if (chosen != null) chosen.packed else TextRanges.pack(PackedRange.endOf(raw), PackedRange.startOf(raw))
        val composition = (secondary as n_2).c()
        val result = EditState(text, packed, composition)
        // Storing the result makes it the reference for the next batch's direction check.
        primary = result
        return result
    }

    override fun capturedConstructor(type: CapturedTypeMark): CapturedConstructorImpl {
        return TypeOps.capturedConstructor(type)
    }

    /**
     * Resets every stored span index to -1 but keeps the array and its size, and drops the whole
     * anchor list in secondary.
     */
    fun clearSpans() {
        val data = primary as IntArray?
        if (data != null) {
            Arrays.fill(data, -1)
        }
        secondary = null
    }

    override fun isClassType(i: SimpleTypeMark): Boolean {
        return TypeOps.isClassConstructor(TypeOps.constructorOf(i))
    }

    /**
     * Takes a simple type, whose argument count comes from TypeOps, or a TypeArgumentList, whose
     * size is used directly. Anything else makes error() throw IllegalStateException naming the
     * value and its class.
     */
    override fun argumentsSize(type: ArgumentListMark): Int {
        if (type is SimpleTypeMark) return TypeOps.argumentsCount(type)
        if (type !is TypeArgumentList) error("unknown type argument list type: $type, ${type::class}")
        return type.size
    }

    /**
     * True only when the type has a simple view and that simple view can also be viewed as
     * captured.
     */
    override fun isCapturedType(type: SimpleTypeMark): Boolean {
        val lowerBound = TypeOps.asSimple(type)?.let { TypeOps.asCaptured(this, it) }
        return lowerBound != null
    }

    /**
     * Makes sure the span array in primary has an index for position, and -1 marks every slot that
     * has no value yet.
     */
    fun ensureSize(position: Int) {
        val data = primary as IntArray?
        if (data == null) {
            // On first use the array gets max(position, 10) + 1 entries: position 3 gives 11
            // entries, and position 40 gives 41.
            val created = IntArray(max(position, 10) + 1)
            primary = created
            Arrays.fill(created, -1)
            return
        }
        // A position equal to the current size also grows the array, because valid indices stop at
        // size - 1.
        if (position >= data.size) {
            var length = data.size
            // The length doubles until it exceeds position. With 11 entries and position 30, it
            // goes to 22 and then 44.
            while (length <= position) {
                length *= 2
            }
            val grown = IntArray(length)
            primary = grown
            System.arraycopy(data, 0, grown, 0, data.size)
            val current = primary as IntArray
            // Only the new tail is filled with -1. Copied entries keep their values.
            Arrays.fill(current, data.size, current.size, -1)
        }
    }

    override fun possibleTypes(x: SimpleTypeMark): Collection<*> {
        return TypeOps.possibleTypes(this, x)
    }

    /**
     * Records a predefined signature for one method of the class named in primary. block must fill
     * the builder's parameters and return type, because both are read right after it runs.
     */
    fun function(name: String, block: (FunctionSignatureBuilder) -> Unit) {
        val signatures = (secondary as SignatureTable).signatures
        val builder = FunctionSignatureBuilder(this, name)
        block(builder)
        val className = primary as String
        val parameters = builder.parameters as ArrayList<Pair<*, *>>
        val parameterTypes = parameters.map { it.first as String }
        val returnType = builder.returnType.first as String
        // Builds a JVM-style descriptor. Type strings longer than one character are wrapped as
        // L...;, and one-character strings are used unchanged. For name "get", parameters "I" and
        // "java/lang/String" and return "V", the result is get(ILjava/lang/String;)V. A longer
        // return type goes through a_2.r instead.
        val descriptor = StringBuilder().append(name).append('(')
            .append(parameterTypes.joinToString("") { if (it.length > 1) "L$it;" else it })
            .append(')').append(if (returnType.length > 1) a_2.r(';', "L", returnType) else returnType)
            .toString()
        // The key joins the class name and the descriptor with a dot, for example
        // "java/util/List.get(I)Ljava/lang/Object;" if the return string ends up in that form.
        val key = "$className.$descriptor"
        val returnInfo = builder.returnType.second as TypeEnhancementInfo
        val parameterInfos = parameters.map { it.second as TypeEnhancementInfo }
        // Parameter infos stay in declaration order, so the stored list lines up with the
        // descriptor's parameter order.
        signatures[key] = PredefinedSignature(returnInfo, parameterInfos)
    }

    /**
     * Uses the same two accepted shapes as argumentsSize, and indexing a TypeArgumentList out of
     * range throws from the list itself.
     */
    override fun argumentAt(i: ArgumentListMark, d: Int): ArgumentProjection {
        if (i is SimpleTypeMark) return TypeOps.argument(i, d)
        if (i !is TypeArgumentList) error("unknown type argument list type: $i, ${i::class}")
        return i[d] as ArgumentProjection
    }

    /**
     * Computes and caches one value per class with the function in primary. The compute function
     * must not return null, because ConcurrentHashMap rejects null values.
     */
    fun valueFor(key: Class<*>): Any? {
        val cache = secondary as ConcurrentHashMap<Class<*>, Any?>
        val existing = cache[key]
        // The check-then-compute is not locked, so two threads can both compute for one class.
        if (existing == null) {
            val created = (primary as (Class<*>) -> Any?).invoke(key)
            // putIfAbsent lets only the first result in. A thread that lost the race returns the
            // value already stored, so every caller sees the same instance for a class.
            val previous = cache.putIfAbsent(key, created)
            if (previous == null) {
                return created
            }
            return previous
        }
        return existing
    }

    /**
     * Posts true to the done state of the TaskHost in secondary.
     */
    override fun signalDone() {
        (secondary as TaskHost).doneState.post(true)
    }

    /**
     * Returns a memory-cached image for the key only when the request allows cache reads, the
     * loader has a memory cache, an entry is found and that entry passes the checks against this
     * request. Otherwise it returns null. The image loader must be in primary, and the optional
     * logger in secondary.
     */
    fun cachedValue(request: LoadRequest, key: CacheKey, size: TargetSize, scale: ScaleMode): CacheValue? {
        val policy = request.memoryCachePolicy
        val precision = request.precision
        val data = request.data
        if (policy.readEnabled) {
            val memoryCache = (primary as ImageLoaderImpl).memoryCache()
            val value: CacheValue? = if (memoryCache != null) {
                // The lookup runs under the cache's lock, so reading the strong and weak tables
                // and removing an entry happen as one step.
                synchronized(memoryCache.lock) {
                    // The strong LRU table is checked first, and the weak table only on a miss.
                    val strong = (memoryCache.strong.cache as LruEntries).map[key] as StrongValue?
                    var found: CacheValue? = if (strong != null) CacheValue(strong.image, strong.extras) else null
                    if (found == null) {
                        val weak = memoryCache.weak
                        // Each weak entry holds a list of candidates, and the first one whose
                        // referent is still alive wins. prune runs after each scan of a present
                        // list, whether or not something was found.
                        val entries = (weak.entries as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                        if (entries != null) {
                            val count = entries.size
                            for (i in 0 until count) {
                                val entry = entries[i] as WeakValue
                                val image = entry.image.get() as ImageRef?
                                found = if (image != null) CacheValue(image, entry.extras) else null
                                if (found != null) break
                            }
                            weak.prune()
                        } else {
                            found = null
                        }
                    }
                    // A hit whose image is not shareable is removed from the cache, so that image
                    // is handed to only one request.
                    if (found != null && !found.image.isShareable()) {
                        memoryCache.remove(key)
                    }
                    found
                }
            } else {
                null
            }
            // The checks below can still reject a found entry. A rejected entry is not removed
            // here; null is returned instead.
            if (value != null) {
                val image = value.image
                val logger = secondary as LogSink?
                val bitmapImage = if (image is BitmapImageRef) image else null
                // Each check returns false at the first mismatch, and each mismatch writes a Debug
                // line only when a logger exists and its minimum level allows Debug.
                val valid = run check@{
                    if (bitmapImage != null) {
                        // A bitmap with no config is treated as ARGB_8888 for this test, so only a
                        // hardware config can be rejected, and only when the request does not
                        // allow hardware bitmaps.
                        val config = bitmapImage.bitmap.config
                        if (BitmapConfigs.isHardware(config ?: Bitmap.Config.ARGB_8888) &&
                            !(RequestHelpers.extraOf(request, ImageExtras.allowHardware) as Boolean)
                        ) {
                            if (logger != null) {
                                val level = LogLevel.Debug
                                if ((logger.minLevel as LogLevel) <= level) {
                                    LogSink.log(
                                        "MemoryCacheService", level,
                                        "$data: Cached bitmap is hardware-backed, which is incompatible with the request.",
                                        null
                                    )
                                }
                            }
                            return@check false
                        }
                    }
                    // A key carrying a size extra, which newCacheKey adds when transformations are
                    // present, must match the target size's string form exactly. No scaling
                    // tolerance applies to it.
                    val cachedSize = key.extras["coil#size"] as String?
                    if (cachedSize != null) {
                        if (cachedSize != size.toString()) {
                            if (logger != null) {
                                val level = LogLevel.Debug
                                if ((logger.minLevel as LogLevel) <= level) {
                                    LogSink.log(
                                        "MemoryCacheService", level,
                                        "$data: Memory cached image's size ($cachedSize) does not exactly match the target size ($size).",
                                        null
                                    )
                                }
                            }
                            false
                        } else {
                            true
                        }
                    } else {
                        // The sampled flag is the one storeCacheValue writes. A missing or
                        // non-Boolean value counts as not sampled.
                        val sampledFlag = value.extras["coil#is_sampled"]
                        val sampled = if (sampledFlag is Boolean) sampledFlag else null
                        // Because && binds tighter than ||, the size comparison runs for sampled
                        // images, or when the target size is not original and precision is not
                        // INEXACT. Every other case is accepted at once.
                        if ((sampled ?: false) || size != TargetSize.original && precision != PrecisionMode.INEXACT) {
                            val width = image.width()
                            val height = image.height()
                            // Each limit is the requested pixel size, capped by the request's
                            // maximum bitmap size for bitmap images. A non-pixel dimension counts
                            // as Int.MAX_VALUE, that is, unbounded.
                            val maxSize = if (image is BitmapImageRef) {
                                RequestHelpers.extraOf(request, RequestExtras.maxBitmapSize) as TargetSize
                            } else {
                                TargetSize.original
                            }
                            val requestedWidth = size.width
                            val widthLimit = if (requestedWidth is PixelDimension) requestedWidth.px else Int.MAX_VALUE
                            val maxWidth = maxSize.width
                            val dstWidth = min(widthLimit, if (maxWidth is PixelDimension) maxWidth.px else Int.MAX_VALUE)
                            val requestedHeight = size.height
                            val heightLimit = if (requestedHeight is PixelDimension) requestedHeight.px else Int.MAX_VALUE
                            val maxHeight = maxSize.height
                            val dstHeight = min(heightLimit, if (maxHeight is PixelDimension) maxHeight.px else Int.MAX_VALUE)
                            // The two ratios compare the limits with the cached image's actual
                            // size, and multiplier ends up holding the ratio that was chosen.
                            var multiplier = dstWidth.toDouble() / width
                            val heightRatio = dstHeight.toDouble() / height
                            // If either limit is unbounded, ScaleMode.FIT is used instead of the
                            // requested scale. Ordinal 0 keeps the larger ratio and ordinal 1 the
                            // smaller, and any other ordinal throws.
                            val ordinal =
                                (if (dstWidth != Int.MAX_VALUE && dstHeight != Int.MAX_VALUE) scale else ScaleMode.FIT).ordinal
                            val diff: Int
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    throw j0_2(0)
                                }
                                // Example: a cached 200x100 image against a 100x100 limit gives a
                                // width ratio of 0.5 and a height ratio of 1.0. Ordinal 1 keeps
                                // 0.5 with a difference of 100, and ordinal 0 keeps 1.0 with a
                                // difference of 0.
                                if (multiplier < heightRatio) {
                                    diff = abs(dstWidth - width)
                                } else {
                                    diff = abs(dstHeight - height)
                                    multiplier = heightRatio
                                }
                            } else if (multiplier > heightRatio) {
                                diff = abs(dstWidth - width)
                            } else {
                                diff = abs(dstHeight - height)
                                multiplier = heightRatio
                            }
                            // A difference of one pixel or less is always accepted.
                            if (diff > 1) {
                                // Precision ordinal 0 needs the chosen ratio to be exactly 1.0.
                                // Ordinal 1 accepts any ratio up to 1.0, meaning the cached image
                                // is at least as large as needed, and other ordinals throw. In the
                                // 200x100 example, ratio 0.5 passes under ordinal 1 and fails
                                // under ordinal 0.
                                val precisionOrdinal = precision.ordinal
                                if (precisionOrdinal != 0) {
                                    if (precisionOrdinal != 1) {
                                        throw j0_2(0)
                                    }
                                    if (!(multiplier <= 1.0)) {
                                        if (logger != null) {
                                            val level = LogLevel.Debug
                                            if ((logger.minLevel as LogLevel) <= level) {
                                                LogSink.log(
                                                    "MemoryCacheService", level,
                                                    "$data: Memory cached image's size ($width, $height) is smaller than the target size ($dstWidth, $dstHeight).",
                                                    null
                                                )
                                            }
                                        }
                                        false
                                    } else {
                                        true
                                    }
                                } else if (multiplier != 1.0) {
                                    if (logger != null) {
                                        val level = LogLevel.Debug
                                        if ((logger.minLevel as LogLevel) <= level) {
                                            LogSink.log(
                                                "MemoryCacheService", level,
                                                "$data: Memory cached image's size ($width, $height) does not exactly match the target size ($dstWidth, $dstHeight).",
                                                null
                                            )
                                        }
                                    }
                                    false
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                    }
                }
                if (valid) {
                    return value
                }
            }
        }
        return null
    }

    /**
     * Two slot arguments are compatible when the key factory in primary gives equal keys for both,
     * compared with equals.
     */
    override fun areCompatible(argument: Any?, keyPart: Any?): Boolean {
        val converter = primary as SlotKeyFactory
        return converter.keyFor(argument) == converter.keyFor(keyPart)
    }

    /**
     * Gives each class a stable sequential ID, counted from the counter in secondary. With
     * constructor 4 the first class seen gets 0, the next 1, and asking again for the first class
     * still returns 0.
     */
    fun idFor(kClass: KClass<*>): Int {
        val ids = primary as ConcurrentHashMap<String, Int>
        // Local and anonymous classes have no qualified name, so the non-null assertion throws for
        // them.
        val name = kClass.qualifiedName!!
        val compute = { _: String -> (secondary as AtomicInteger).getAndIncrement() }
        // The lock-free read handles names already assigned, and the lock is taken only on a miss.
        val existing = ids[name]
        if (existing == null) {
            // The second lookup inside the lock keeps two threads that both missed from taking two
            // counter values for one name.
            synchronized(ids) {
                var number = ids[name]
                if (number == null) {
                    val created = compute(name)
                    ids.putIfAbsent(name, created)
                    number = created
                }
                return number
            }
        }
        return existing
    }

    /**
     * Calls asFlexible and discards its result.
     */
    override fun visitFlexible(type: TypeMark) {
        TypeOps.asFlexible(type)
    }

    /**
     * Reads the ValueHolder in secondary and casts its current value to SlotState.
     */
    fun slotState(): SlotState {
        return (secondary as ValueHolder).value as SlotState
    }

    /**
     * Returns a flexible type's lower bound, or else the type's simple view. A type with neither
     * makes the non-null assertion throw.
     */
    override fun lowerBoundOrSelf(type: TypeMark): PlainType {
        return TypeOps.asFlexible(type)?.let { TypeOps.lowerBound(it) } ?: TypeOps.asSimple(type)!!
    }

    /**
     * Builds the memory-cache key for data, or returns null when the policy is DISABLED or no
     * keyer produces a string. The result feeds cachedValue and storeCacheValue.
     */
    fun newCacheKey(request: LoadRequest, data: Any, options: LoadOptions, listener: LoadListener): CacheKey? {
        val policy = request.memoryCachePolicy
        val extras = request.memoryCacheKeyExtras
        if (policy != CacheRule.DISABLED) {
            val components = (primary as ImageLoaderImpl).components
            val logger = secondary as LogSink?
            val keyers = components.keyers
            val count = keyers.size
            var matched = false
            var key: String? = null
            // Keyers are tried in registration order, and only those whose registered class
            // matches the data. The first non-null key ends the loop.
            for (i in 0 until count) {
                val pair = keyers[i] as Pair<*, *>
                val keyer = pair.first as KeyerImpl
                if ((pair.second as KClass<*>).isInstance(data)) {
                    key = when (keyer.variant) {
                        0 -> {
                            val uri = data as ImageUri
                            // Only "android.resource" URIs get a key here. The masked uiMode bits
                            // are appended, so the same resource under different UI modes is
                            // cached under different keys.
                            if (uri.scheme == "android.resource") {
                                val configuration = options.context.resources.configuration
                                "$uri:${configuration.uiMode and 0x30}"
                            } else {
                                null
                            }
                        }
                        1 -> {
                            val uri = data as ImageUri
                            val scheme = uri.scheme
                            // Only URIs with no scheme or the "file" scheme, and with a path, are
                            // considered here.
                            if (scheme != null && scheme != "file" || uri.path == null) {
                                null
                            } else if (uri.scheme == "file" &&
                                RequestHelpers.pathSegments(uri).firstOrNull() == "android_asset" ||
                                !(RequestHelpers.optionOf(options, RequestExtras.addLastModified) as Boolean)
                            ) {
                                null
                            } else {
                                // The key appends the file's last-modified time to the URI text,
                                // so a changed file gets a new key. A missing time is written as
                                // "null" by the string template.
                                val path = RequestHelpers.filePath(uri)
                                if (path != null) {
                                    val fileSystem = options.fileSystem
                                    val lastModified = fileSystem.metadataOf(PathFactory.of(path, false)).lastModified as Long?
                                    "$uri-$lastModified"
                                } else {
                                    null
                                }
                            }
                        }
                        else -> (data as ImageUri).value
                    }
                    // A matching keyer that produced null does not stop the loop, and later keyers
                    // can still produce a key.
                    if (key != null) {
                        break
                    }
                    // Marks that some keyer matched, so the missing-keyer warning is skipped even
                    // when every match returned null.
                    matched = true
                }
            }
            // The warning fires only when no registered keyer matched the data's type at all, and
            // only when a logger allows Warn.
            if (key == null && !matched && logger != null) {
                val level = LogLevel.Warn
                if ((logger.minLevel as LogLevel) <= level) {
                    LogSink.log(
                        "MemoryCacheService", level,
                        "No keyer is registered for data with type '" + data::class.simpleName + "'. Register Keyer<" +
                            data::class.simpleName +
                            "> in the component registry to cache the output image in the memory cache.",
                        null
                    )
                }
            }
            if (key == null) {
                return null
            }
            // With transformations present, the target size is added to a copy of the extras, so
            // the output is cached per size. cachedValue checks this size extra for an exact
            // match.
            if (!(RequestHelpers.extraOf(request, RequestExtras.transformations) as List<*>).isEmpty()) {
                val map = extras.toMutableMap()
                map["coil#size"] = options.size.toString()
                return CacheKey(key, map)
            }
            return CacheKey(key, extras)
        }
        return null
    }

    /**
     * Caps how many slots of each kind the receiver keeps: at most 7 slots per key from the key
     * factory in primary. Extra ones are removed from the receiver, in linked order from the head.
     */
    override fun retainSlots(receiver: SlotIdSet) {
        val map = secondary as KeyIntMap
        // The counts in secondary are cleared first, so each call counts from zero.
        map.clear()
        val set = receiver.ids as LinkedKeySet
        val elements = set.elements
        val links = set.links
        var index = set.head
        // Int.MAX_VALUE marks the end of the linked chain.
        while (index != Int.MAX_VALUE) {
            // the next element's index is stored in bits 31..61 of the link word
            val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            // The next index is read before the current slot can be removed, so removing it does
            // not break the walk.
            val slotId = elements[index]
            val type = (primary as SlotKeyFactory).keyFor(slotId)
            val found = map.findIndex(type)
            var count = if (found >= 0) map.values[found] else 0
            // With nine slots of one key, the first seven raise the count to 7 and the last two
            // are removed.
            if (count == 7) {
                receiver.remove(slotId)
            } else {
                count++
                map.set(count, type)
            }
            index = next
        }
    }

    /**
     * Opens a gap of count unset entries at position in the span array and moves later anchors
     * along. Nothing happens when there is no array or position is past its end.
     */
    fun offsetForAddition(position: Int, count: Int) {
        val data = primary as IntArray?
        if (data != null && position < data.size) {
            // Growing only to cover position + count keeps the array length, so the copy length
            // leaves the shift inside the array and the last count entries fall off the end.
            val end = position + count
            ensureSize(end)
            val grown = primary as IntArray
            // For [a, b, c, d, e] with position 1 and count 2, the result is [a, -1, -1, b, c].
            System.arraycopy(grown, position, grown, end, grown.size - position - count)
            Arrays.fill(primary as IntArray, position, end, -1)
            val anchors = secondary as ArrayList<*>?
            if (anchors != null) {
                // Anchors at or after position move by count, and anchors before it stay put.
                for (i in anchors.size - 1 downTo 0) {
                    val anchor = (secondary as ArrayList<*>)[i] as SpanAnchor
                    val anchorPosition = anchor.position
                    if (anchorPosition >= position) {
                        anchor.position = anchorPosition + count
                    }
                }
            }
        }
    }

    /**
     * Returns the distance to the chosen snap target among visible, non-sticky pages, or 0 when
     * there is none on the chosen side. The page state must be in primary and the SnapPosition in
     * secondary.
     */
    override fun snapOffset(f: Float): Float {
        val state = primary as PageState
        val startYDyToDraggableAnchors = state.layoutInfo().visibleItems as List<*>
        val density = secondary as SnapPosition
        val size = startYDyToDraggableAnchors.size
        var flingDirection = 0
        var val1 = Float.NEGATIVE_INFINITY
        var val2 = Float.POSITIVE_INFINITY
        // For each page, offset is its position minus where SnapPosition places a page of its size
        // within the viewport and paddings. val1 keeps the largest offset at or below 0, and val2
        // the smallest at or above 0.
        for (i in 0 until size) {
            val startOffset = startYDyToDraggableAnchors[i] as PageItemInfo
            val lazyItem = startOffset as? LazyLayoutItem
            if (lazyItem == null || !lazyItem.isSticky()) {
                val viewport = LayoutMath.viewportSize(state.layoutInfo())
                val before = -state.layoutInfo().beforePadding
                val after = state.layoutInfo().afterPadding
                val itemSize = startOffset.size
                val itemOffset = startOffset.offset
                val spacing = state.layoutInfo().spacing
                val offset = itemOffset.toFloat() - density.position(viewport, itemSize, before, after)
                if (offset <= 0f && offset > val1) val1 = offset
                if (offset >= 0f && offset < val2) val2 = offset
            }
        }
        val pixelDensity = (state.layoutInfoState.value as PageLayoutInfo).density
        // The minimum velocity is converted from dp to pixels with the layout's density. A
        // positive velocity at or above it counts as direction 1, and a negative one as direction
        // 2.
        if (!(abs(f) < pixelDensity.dpToPx(SnapConstants.minVelocity))) {
            flingDirection = if (f > 0f) 1 else 2
        }
        // Without a fling the nearer side wins, and ties go to val2. With offsets -120, 80 and
        // 300, a slow release gives 80, a positive fling 80, and a negative fling -120.
        if (flingDirection == 0) {
            if (abs(val2) <= abs(val1)) {
                val1 = val2
            }
        } else if (flingDirection != 1) {
            if (flingDirection != 2) {
                val1 = 0f
            }
        } else {
            val1 = val2
        }
        // An infinite result means no page lay on the chosen side, and it becomes 0 rather than an
        // infinite offset.
        return if (val1 == Float.POSITIVE_INFINITY || val1 == Float.NEGATIVE_INFINITY) 0f else val1
    }

    /**
     * Removes count entries at position from the span array and moves later entries down. Nothing
     * happens when there is no array or position is past its end.
     */
    fun offsetForRemoval(position: Int, count: Int) {
        val data = primary as IntArray?
        if (data != null && position < data.size) {
            val end = position + count
            ensureSize(end)
            val grown = primary as IntArray
            // Entries after the removed range move left, and the freed tail is refilled with -1
            // below, so the array length stays the same.
            System.arraycopy(grown, end, grown, position, grown.size - position - count)
            val current = primary as IntArray
            Arrays.fill(current, current.size - count, current.size, -1)
            val anchors = secondary as ArrayList<*>?
            if (anchors != null) {
                // Walking the anchors from the end keeps removeAt from shifting anchors not yet
                // visited.
                for (i in anchors.size - 1 downTo 0) {
                    val anchor = (secondary as ArrayList<*>)[i] as SpanAnchor
                    val anchorPosition = anchor.position
                    if (anchorPosition >= position) {
                        // With position 2 and count 3, an anchor at 1 stays, one at 3 is removed,
                        // and one at 7 moves to 4.
                        if (anchorPosition < end) {
                            (secondary as ArrayList<*>).removeAt(i)
                        } else {
                            anchor.position = anchorPosition - count
                        }
                    }
                }
            }
        }
    }

    override fun isClassConstructor(type: ConstructorMark): Boolean {
        return TypeOps.isClassConstructor(type)
    }

    /**
     * Returns and clears the pre info (flag 4) or post info (flag 8) for a holder. It returns null
     * when the holder has no record or the requested bit is not set, and any other flag that is
     * set on the record throws after its bit is cleared.
     */
    fun popInfo(holder: ItemHolder, flag: Int): HolderInfo? {
        val map = primary as KeyedArrayMap
        val index = map.indexOfKey(holder)
        if (index >= 0) {
            val record = map.valueAt(index) as HolderRecord?
            if (record != null) {
                val flags = record.flags
                // The bit is cleared before the info is read, so a second pop of the same flag
                // returns null.
                if ((flags and flag) != 0) {
                    record.flags = flags and flag.inv()
                    val remaining = record.flags
                    val info: HolderInfo?
                    if (flag == 4) {
                        info = record.preInfo
                    } else {
                        if (flag != 8) {
                            throw IllegalArgumentException("Must provide flag PRE or POST")
                        }
                        info = record.postInfo
                    }
                    // Once neither bit 4 nor bit 8 remains, the record is removed and its fields
                    // reset before it goes back to the pool. Other bits do not keep it alive. For
                    // flags 12, popping 4 keeps the record, and then popping 8 recycles it.
                    if ((remaining and 0xc) == 0) {
                        map.removeAt(index)
                        record.flags = 0
                        record.preInfo = null
                        record.postInfo = null
                        HolderRecord.pool.release(record)
                    }
                    return info
                }
            }
        }
        return null
    }

    /**
     * Insets are requested on the sub-decor before the wrapped callback runs.
     */
    override fun onPrepare(mode: ActionModeHandle, menu: Menu): Boolean {
        val group = (secondary as CompatDelegate).subDecor
        InsetsCompat.requestApplyInsets(group)
        return (primary as ActionModeCallback).onPrepare(mode, menu)
    }

    /**
     * Clears bit 1 of the holder's record and leaves its other bits. A holder with no record is
     * ignored.
     */
    fun clearDisappearing(holder: ItemHolder) {
        val record = (primary as KeyedArrayMap).get(holder) as HolderRecord? ?: return
        record.flags = record.flags and 1.inv()
    }

    override fun asDynamic(c: TypeMark): DynamicTypeRef {
        return TypeOps.asDynamic(c)
    }

    /**
     * Removes a holder from both structures. In the keyed array in secondary only the last
     * identical entry is marked deleted, with hasGarbage set for later compaction. The map record
     * is then removed and recycled.
     */
    fun removeHolder(holder: ItemHolder) {
        val changed = secondary as LongKeyedArray
        var i = changed.size() - 1
        while (i >= 0) {
            if (holder !== changed.valueAt(i)) {
                i--
                continue
            }
            val values = changed.values
            val current = values[i]
            val deleted = ContainerDefaults.deleted
            if (current !== deleted) {
                values[i] = deleted
                changed.hasGarbage = true
            }
            break
        }
        val record = (primary as KeyedArrayMap).remove(holder) as HolderRecord?
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            HolderRecord.pool.release(record)
        }
    }

    /**
     * Steps forward with following() until the boundary lands on a non-whitespace character, for
     * the text in primary and the buffer in secondary. For "ab  cd", if following(0) returns 2 (a
     * space), the loop tries again and stops at 4.
     */
    override fun nextStartBoundary(i: Int): Int {
        val text = primary as CharSequence
        var somePos = i
        do {
            somePos = (secondary as TextBuffer).following(somePos)
            // The text's length counts as no boundary, since no character exists there to test.
            if (somePos == -1 || somePos == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[somePos]))
        return somePos
    }

    /**
     * Writes the image into the strong cache only when there is a key, writing is allowed, the
     * image is shareable and a memory cache exists. It returns true only when the value was
     * written.
     */
    fun storeCacheValue(key: CacheKey?, request: LoadRequest, result: LoadResult): Boolean {
        if (key != null && request.memoryCachePolicy.writeEnabled && result.image.isShareable()) {
            val memoryCache = (primary as ImageLoaderImpl).memoryCache()
            if (memoryCache != null) {
                val extras = LinkedHashMap<String, Any?>()
                // The sampled flag written here is what cachedValue reads to decide whether a size
                // check is needed.
                extras["coil#is_sampled"] = result.isSampled
                val diskCacheKey = result.diskCacheKey
                if (diskCacheKey != null) {
                    extras["coil#disk_cache_key"] = diskCacheKey
                }
                val image = result.image
                // A frozen copy of the extras is stored, so later changes to the local map do not
                // reach the cache.
                val frozen = MapCopies.frozen(extras)
                synchronized(memoryCache.lock) {
                    val byteSize = image.sizeBytes()
                    // A negative size throws inside the lock, before anything is written.
                    if (byteSize < 0L) {
                        throw IllegalStateException("Image size must be non-negative: $byteSize")
                    }
                    memoryCache.strong.set(key, image, frozen, byteSize)
                }
                return true
            }
        }
        return false
    }

    override fun asCaptured(i: SimpleTypeMark): CapturedTypeMark {
        return TypeOps.asCaptured(this, i)
    }

    /**
     * Queues a StopWorkTask on the executor's serialExecutor instead of stopping on the calling
     * thread, with the processor from primary, the given reason and false for the flag.
     */
    fun stopWork(workSpecId: WorkToken, reason: Int) {
        val executor = secondary as TaskExecutor
        val task = StopWorkTask(primary as WorkProcessor, workSpecId, false, reason)
        executor.serialExecutor.execute(task)
    }

    /**
     * Steps backward with preceding() until the character just before the boundary is not
     * whitespace. Position 0 counts as no boundary, since no character precedes it.
     */
    override fun previousEndBoundary(i: Int): Int {
        var somePos = i
        do {
            somePos = (secondary as TextBuffer).preceding(somePos)
            if (somePos == -1 || somePos == 0) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[somePos - 1]))
        return somePos
    }

    /**
     * Removes the key's entry from the map in secondary. It returns normally only when the key was
     * absent or its value was an empty ValueList. Any other value throws after it has already been
     * removed from the map.
     */
    fun removeScope(key: ScopeKey) {
        val value = (secondary as KeyValueMap).remove(key)
        if (value != null) {
            if (value !is ValueList) {
                throw ClassCastException()
            }
            val content = value.content
            if (value.size > 0) {
                if (content[0] == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap"
                    )
                }
                throw ClassCastException()
            }
        }
    }

    override fun checkStubType(type: SimpleTypeMark) {
        TypeOps.checkStubType(type)
    }

    /**
     * Joins the name and descriptor into one key, so "get" with "(I)V" gives "get(I)V", and wraps
     * it in a visitor bound to this hub.
     */
    fun methodSignature(name: SimpleName, descriptor: String): MemberVisitor {
        val text = name.asString()
        val signature = SignatureKey(text + descriptor)
        return MemberVisitor(this, signature)
    }

    /**
     * Offers Unit to the result channel in primary.
     */
    override fun finish() {
        (primary as ResultChannel).offer(Unit)
    }

    override fun checkCapturedType(type: SimpleTypeMark) {
        TypeOps.checkCapturedType(type)
    }

    /**
     * Creates the handle from the factory in primary, with secondary passed as its argument.
     */
    override fun apply(): SlotHandle {
        return (primary as SlotFactory).create(secondary)
    }

    override fun isNewCaptured(type: CapturedTypeMark): Boolean {
        return type is NewCapturedType
    }

    /**
     * Null until handleEmoji has added at least one span to a builder it created.
     */
    override fun result(): Any? {
        return primary as SpannableBuilder?
    }

    override fun createFlexible(i: SimpleTypeMark, j: SimpleTypeMark): ResolvedType {
        return TypeOps.createFlexible(this, i, j)
    }

    override fun run(scope: PrefetchScope): Boolean {
        return true
    }

    override fun cancel() {
    }

    override fun asFlexible(type: TypeMark): BoundedType? {
        return TypeOps.asFlexible(type)
    }

    override fun parameterAt(typeParameterMarker: ConstructorMark, hashCode: Int): TypeParameterRef {
        return TypeOps.parameterAt(typeParameterMarker, hashCode)
    }

    override fun isNothingType(type: SimpleTypeMark): Boolean {
        return TypeOps.isNothingConstructor(TypeOps.constructorOf(type))
    }

    override fun onItemClicked(mode: ActionModeHandle, item: MenuItem): Boolean {
        return (primary as ActionModeCallback).onItemClicked(mode, item)
    }

    override fun isMarkedNullable(type: SimpleTypeMark): Boolean {
        return TypeOps.isMarkedNullable(type)
    }

    override fun argumentsView(type: SimpleTypeMark): ArgumentsView {
        return TypeOps.argumentsView(this, type)
    }

    override fun onCreate(mode: ActionModeHandle, menu: Menu): Boolean {
        return (primary as ActionModeCallback).onCreate(mode, menu)
    }

    override fun lowerBound(type: BoundedType): PlainType {
        return TypeOps.lowerBound(type)
    }

    /**
     * Reads the parameter's variance code and converts it with VarianceMapping.
     */
    override fun variance(receiver: TypeParameterRef): Int {
        val code = receiver.varianceCode()
        return VarianceMapping.toTypeVariance(code)
    }

    /**
     * Intersects a list of types. An empty list throws, and a single type is returned as it is.
     */
    override fun intersectTypes(upperBounds: ArrayList<ResolvedType>): ResolvedType {
        val size = upperBounds.size
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        if (size != 1) {
            var hasErrorType = false
            var hasFlexibleType = false
            // Every element is mapped before the error check, so error types are noticed anywhere
            // in the list. An element that is neither plain nor bounded throws.
            val lowerBounds = upperBounds.map {
                hasErrorType = hasErrorType || TypeFacts.isError(it)
                when (it) {
                    is PlainType -> it
                    is BoundedType -> {
                        hasFlexibleType = true
                        it.lower
                    }
                    else -> throw j0_2(0)
                }
            }
            // A list with any error type yields one error type whose text is the whole list.
            if (hasErrorType) {
                return ErrorTypes.create(ErrorKind.INTERSECTION_OF_ERROR_TYPES, upperBounds.toString())
            }
            val intersector = IntersectionBuilder
            // With only plain types the result is their plain intersection.
            if (!hasFlexibleType) {
                return intersector.intersect(lowerBounds)
            }
            // With any flexible member the result is flexible: lower bounds intersected for the
            // lower side, and upper bounds, or the plain types themselves, for the upper side. For
            // A and (B..B?), that gives (A & B .. A & B?).
            val upperTypes = upperBounds.map { TypeFacts.upperIfFlexible(it) }
            return BoundedTypeFactory.create(intersector.intersect(lowerBounds), intersector.intersect(upperTypes))
        }
        return upperBounds.single()
    }

    override fun typeOfProjection(projection: ArgumentProjection): ResolvedType {
        return TypeOps.typeOfProjection(projection)
    }

    override fun asNotNull(type: SimpleTypeMark): NotNullTypeRef? {
        return TypeOps.asNotNull(type)
    }

    override fun isComplete(): Boolean {
        return true
    }

    /**
     * An integer-literal constructor alone is not enough; stub types used for inference are
     * excluded.
     */
    override fun isIntegerLiteralType(c: SimpleTypeMark): Boolean {
        return TypeOps.isIntegerLiteral(typeConstructor(c)) && !TypeOps.isStubForInference(c)
    }

    /**
     * Like previousEndBoundary, but it tests the character at the boundary instead of the one
     * before it.
     */
    override fun previousStartBoundary(index: Int): Int {
        var somePos = index
        do {
            somePos = (secondary as TextBuffer).preceding(somePos)
            if (somePos == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[somePos]))
        return somePos
    }

    override fun noteConstructor(type: SimpleTypeMark, t: ConstructorMark) {
    }

    /**
     * Like nextStartBoundary, but it tests the character before the boundary and does not treat
     * the text length as the end.
     */
    override fun nextEndBoundary(index: Int): Int {
        var somePos = index
        do {
            somePos = (secondary as TextBuffer).following(somePos)
            if (somePos == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[somePos - 1]))
        return somePos
    }

    override fun identicalArguments(i: SimpleTypeMark, j: SimpleTypeMark): Boolean {
        return TypeOps.identicalArguments(i, j)
    }

    /**
     * Applies window insets to a bottom sheet view. The padding it sets starts from the initial
     * padding snapshot in secondary, not from the current padding, so repeated calls do not add
     * up. Inset type masks 519 and 32 are read from the snapshot, and the same insets object is
     * returned.
     */
    override fun onApplyInsets(v: View, t: InsetsSnapshot): InsetsSnapshot {
        val handler = primary as SheetInsetsHandler
        val initialPadding = secondary as PaddingSnapshot
        val start = initialPadding.start
        val end = initialPadding.end
        val bottom = initialPadding.bottom
        val impl = t.impl
        val systemBars = impl.insetsOf(519)
        val gestures = impl.insetsOf(32)
        val pair = handler.behavior as BottomSheetBehavior<*>
        val insetTop = systemBars.top
        val insetRight = systemBars.right
        val insetLeft = systemBars.left
        // The top inset is always written into the behavior's w, whichever flags are set.
        pair.w = insetTop
        val isRtl = v.layoutDirection == 1
        var i = v.paddingBottom
        val i1 = v.paddingLeft
        val i5 = v.paddingRight
        // When o is set, bottom padding becomes the system window bottom inset plus the initial
        // bottom padding, and that inset is also stored in v. Otherwise the current bottom padding
        // is kept.
        val applyBottom = pair.o
        if (applyBottom) {
            pair.v = t.systemWindowBottom()
            i = pair.v + bottom
        }
        // In right-to-left layout the initial end padding is used on the left. With RTL, start 16,
        // end 8 and a left inset of 24, left padding becomes 32 when p is set. When p is not set,
        // the current left padding stays.
        val i0 = if (pair.p) (if (isRtl) end else start) + insetLeft else i1
        val i6 = if (pair.q) (if (!isRtl) end else start) + insetRight else i5
        val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        var changed = false
        // Each margin changes only under its own flag and only when it differs from the inset.
        if (pair.s && marginLayoutParams.leftMargin != insetLeft) {
            marginLayoutParams.leftMargin = insetLeft
            changed = true
        }
        if (pair.t && marginLayoutParams.rightMargin != insetRight) {
            marginLayoutParams.rightMargin = insetRight
            changed = true
        }
        if (pair.u) {
            val topMargin = marginLayoutParams.topMargin
            val top = systemBars.top
            if (topMargin != top) {
                marginLayoutParams.topMargin = top
                changed = true
            }
        }
        // The layout params are set back only after a real change, which avoids asking for a new
        // layout when nothing moved.
        if (changed) {
            v.layoutParams = marginLayoutParams
        }
        v.setPadding(i0, v.paddingTop, i6, i)
        val updateGestureInset = handler.updateGestureInset
        // The gesture inset's bottom is copied into m only when the handler asks for it.
        if (updateGestureInset) pair.m = gestures.bottom
        // I() runs only when the bottom padding or the gesture inset was updated.
        if (!applyBottom && !updateGestureInset) return t
        pair.I()
        return t
    }

    override fun isStarProjection(projection: ArgumentProjection): Boolean {
        return TypeOps.isStarProjection(projection)
    }

    override fun withoutNullability(i: TypeMark): TypeMark {
        return TypeOps.withoutNullability(this, i)
    }

    override fun upperBoundOrSelf(type: TypeMark): PlainType {
        return TypeOps.asFlexible(type)?.let { TypeOps.upperBound(it) } ?: TypeOps.asSimple(type)!!
    }

    override fun originalOf(type: NotNullTypeRef): PlainType? {
        return TypeOps.originalOf(type)
    }

    override fun isIntegerLiteral(context: ConstructorMark): Boolean {
        return TypeOps.isIntegerLiteral(context)
    }

    override fun originalOrSelf(type: SimpleTypeMark): SimpleTypeMark {
        return TypeOps.asNotNull(type)?.let {
            TypeOps.originalOf(it)
        } ?: type
    }

    /**
     * True when the lower and upper bounds differ in nullability. (String..String?) gives true,
     * and a simple type compared with itself gives false.
     */
    override fun isFlexibleNullability(type: ResolvedType): Boolean {
        return TypeOps.isMarkedNullable(lowerBoundOrSelf(type)) != TypeOps.isMarkedNullable(upperBoundOrSelf(type))
    }

    override fun isLocalConstructor(i: ConstructorMark): Boolean {
        return TypeOps.isLocalConstructor(i)
    }

    override fun isInterfaceConstructor(i: ConstructorMark): Boolean {
        return TypeOps.isInterfaceConstructor(i)
    }

    override fun isUnitConstructor(i: ConstructorMark): Boolean {
        return TypeOps.isUnitConstructor(i)
    }

    override fun isNothingConstructor(c: ConstructorMark): Boolean {
        return TypeOps.isNothingConstructor(c)
    }

    /**
     * Wraps action-mode teardown: the wrapped callback finishes first, then the delegate's popup,
     * fade and insets state are updated.
     */
    override fun onDestroy(mode: ActionModeHandle) {
        (primary as ActionModeCallback).onDestroy(mode)
        val delegate = secondary as CompatDelegate
        // A pending popup show is removed from the decor view, so it cannot appear after the mode
        // has ended.
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        // Any running fade is cancelled before the view fades to alpha 0, and the listener is
        // built with this hub and 2.
        if (delegate.actionModeView != null) {
            delegate.fadeAnim?.cancel()
            val animator = ViewCompatHelpers.animate(delegate.actionModeView)
            animator.alpha(0f)
            delegate.fadeAnim = animator
            animator.setListener(FadeListener(this, 2))
        }
        (delegate.appCompatCallback as CompatCallbackHost).onSupportActionModeFinished(delegate.actionMode)
        delegate.actionMode = null
        InsetsCompat.requestApplyInsets(delegate.subDecor)
        delegate.refreshBackCallback()
    }

    /**
     * Both arguments must be ConstructorRef, or require throws IllegalArgumentException.
     */
    override fun areEqualConstructors(c1: ConstructorMark, c2: ConstructorMark): Boolean {
        require(c1 is ConstructorRef)
        require(c2 is ConstructorRef)
        // Constructors are equal when TypeOps finds them the same or the axioms in secondary call
        // them equal. Otherwise the optional map in primary is checked in both directions.
        if (!TypeOps.sameConstructors(c1, c2)) {
            val substitutions = primary as Map<*, *>?
            if (!(secondary as EqualityAxioms).areEqual(c1, c2)) {
                if (substitutions != null) {
                    // With a map from T to String, comparing T with String in either order returns
                    // true. Without a map, the answer is false.
                    val image1 = substitutions[c1] as ConstructorRef?
                    val image2 = substitutions[c2] as ConstructorRef?
                    if (image1 != null && image1 == c2 || image2 != null && image2 == c1) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }

    override fun asSimple(type: TypeMark): PlainType? {
        return TypeOps.asSimple(type)
    }

    override fun dependsOn(receiver: TypeParameterRef, parameter: ConstructorMark?): Boolean {
        return TypeOps.dependsOn(receiver, parameter)
    }

    /**
     * An index outside the argument range returns null instead of throwing, including negative
     * indexes.
     */
    override fun argumentOrNull(typeParameterMarker: SimpleTypeMark, i: Int): ArgumentProjection? {
        return if (i < 0 || i >= TypeOps.argumentsCount(typeParameterMarker)) null else TypeOps.argument(typeParameterMarker, i)
    }

    override fun makeNullableType(c: TypeMark): ResolvedType {
        return TypeOps.makeNullableType(c)
    }

    override fun argumentsCount(it: TypeMark): Int {
        return TypeOps.argumentsCount(it)
    }

    override fun projectionKind(projection: ArgumentProjection): Int {
        return TypeOps.projectionKind(projection)
    }

    override fun isOldCaptured(type: CapturedTypeMark): Boolean {
        return TypeOps.isOldCaptured(type)
    }

    override fun isNotNullType(type: TypeMark): Boolean {
        return TypeOps.asSimple(type)?.let { TypeOps.asNotNull(it) } != null
    }

    override fun originalType(it: SimpleTypeMark): PlainType {
        return TypeOps.originalType(it)
    }

    /**
     * Turns a saved value back using the one-argument function in secondary, the counterpart of
     * save.
     */
    override fun restore(it: Any?): Any? {
        return (secondary as (Any?) -> Any?).invoke(it)
    }

    /**
     * Uses the simple view when there is one, and otherwise the lower bound, so flexible types
     * give the constructor of their lower side.
     */
    override fun typeConstructor(type: TypeMark): ConstructorRef {
        val lowerBoundIfFlexible = TypeOps.asSimple(type) ?: lowerBoundOrSelf(type)
        return TypeOps.constructorOf(lowerBoundIfFlexible)
    }

    override fun simpleConstructor(type: SimpleTypeMark): ConstructorRef {
        return TypeOps.constructorOf(type)
    }

    override fun isRawType(obj: TypeMark): Boolean {
        return obj is RawTypeRef
    }

    override fun argumentOf(type: TypeMark, i: Int): ArgumentProjection {
        return TypeOps.argument(type, i)
    }

    override fun isSingleClassifier(type: SimpleTypeMark): Boolean {
        return TypeOps.isSingleClassifier(type)
    }

    /**
     * Holds two static fields that no code here assigns, plus helpers that use no instance state.
     */
    companion object {
        @JvmField
        var instance: ServiceHub? = null

        @JvmField
        var reportResult: DataReportResult? = null

        /**
         * An empty list returns AttributeSet.empty instead of a new set.
         */
        @JvmStatic
        fun attributesOf(list: List<*>): AttributeSet {
            if (list.isEmpty()) {
                return AttributeSet.empty
            }
            return AttributeSet(list)
        }

        // Notifies every position-aware modifier node of an idle, placed node, then recurses into the children.
        @JvmStatic
        fun dispatchPositioned(node: UiNode) {
            // A node whose count is not positive is skipped along with its whole subtree, since
            // the child loop sits inside this check.
            if (node.positionAwareCount > 0) {
                val phase = node.layoutDelegate.phase
                if (phase == LayoutPhase.Idle && !node.isDeactivated() && !node.isRemoved() &&
                    !node.isLayoutPending && node.isPlaced()
                ) {
                    var current: ModifierNode? = node.nodes.head
                    // The head's aggregate kinds let the whole chain walk be skipped when no node
                    // in the chain has the 0x100 kind bit.
                    if ((current!!.aggregateKinds and 0x100) != 0) {
                        while (current != null) {
                            if ((current.kinds and 0x100) != 0) {
                                var candidate: ModifierNode? = current
                                var stack: NodeVector? = null
                                while (candidate != null) {
                                    if (candidate is PositionAwareNode) {
                                        // The coordinator is requested with 256, the same value as
                                        // the 0x100 kind bit.
                                        candidate.onPositioned(NodeHelpers.requireCoordinator(candidate, 256))
                                    } else if ((candidate.kinds and 0x100) != 0 && candidate is DelegatingModifierNode) {
                                        var delegate = candidate.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kinds and 0x100) != 0) {
                                                // A delegating node with exactly one matching
                                                // delegate continues straight into it. With several,
                                                // all of them, plus the pending candidate, go onto a
                                                // stack created on first need and are popped one at
                                                // a time.
                                                if (++count == 1) {
                                                    candidate = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (candidate != null) {
                                                        stack.add(candidate)
                                                        candidate = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    candidate = NodeHelpers.pop(stack)
                                }
                            }
                            // The walk stops once no node from the current one onward carries the
                            // bit.
                            if ((current.aggregateKinds and 0x100) == 0) {
                                break
                            }
                            current = current.child
                        }
                    }
                }
                // The pending flag is cleared even when the node was not idle and placed, because
                // this line sits outside the state check. Recursion depth follows tree depth.
                node.needsPositionDispatch = false
                val children = node.childrenVector()
                val content = children.content
                val count = children.size
                for (i in 0 until count) {
                    dispatchPositioned(content[i] as UiNode)
                }
            }
        }
    }
}
