package app.lifecycle.handlers

import android.content.Context
import android.view.Choreographer
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import annotations.AnnotationUtils
import annotations.ApplicabilityType
import builtins.BuiltinNames
import builtins.BuiltinsUtils
import channels.ChannelSender2
import components.ContextReceiverProvider
import composable.ComposableLambda
import app.dispatch.ConnectionHolder
import coroutines.CoroutineScope
import descriptors.ClassDescriptor
import descriptors.EmptyTypeAnnotations
import draw.Modifier2Holder
import draw.Modifier3Holder
import app.backhandler.DisposableAction
import geometry.Offset
import header.ClassKind
import app.ui.StateHolder
import impl.DescriptorFactory
import impl.FunctionDescriptor
import input.InputSession
import interop.DispatchState
import interop.TouchHandlerState
import java.util.concurrent.atomic.AtomicBoolean
import reflect.util.FieldWrapper
import reflect.util.ReflectClass
import javastructure.ReflectClassIds
import kotlin.jvm.internal.Lambda
import layout.Coordinates
import lambdas.DeferredAction
import layout.LazyLayoutItem
import layout.LazyLayoutMeasurer
import lazyjava.ClassInfoFieldHolder
import lazyjava.ClassMemberScope
import lazyjava.ClassRequest
import lazyjava.ClassResult
import lazyjava.ClassResultOwner
import lazyjava.LazyJavaClass
import lazyjava.MemberProvider
import lazyjava.NoClassResult
import lazyjava.PackageMemberProvider
import lazyjava.UnknownClassResult
import loading.ClassLoading
import loadstate.LoadStateHolder
import metadata.MetadataVersion
import modifier.Modifier2
import modifier.StateHolder2
import names.ClassId
import names.MemberName
import node.NodeChain
import node.PreferencesKeys2
import paging.ErrorHolder
import app.paging.LoadErrorEvent
import app.paging.LoadResult
import app.paging.LoadStateEntry
import paging.LoadType
import app.paging.PageEventReceiver
import paging.PagerRefresher
import paging.PagingLoadState
import paging.PagingRequest
import paging.ScopeHolder
import platform.ChannelHolder
import platform.ConfigurationCallbacks
import platform.LifecycleBinding
import platform.LifecycleOwnerHolder
import platform.LifecycleRunnable
import platform.Listener
import platform.ListenerHolder
import platform.ListenerRegistry
import platform.MemoryCallbacks
import popup.ItemLayout
import popup.PopupResult
import popup.PositionProvider
import proto.PropertyHolder
import reflect.classfinder.ReflectedClass
import resolution.AnnotationResolver
import app.reflection.ClassIdMapper
import results.PairHolder
import runtime.ComposeScope
import runtime.FrameHolder
import runtime.MutableState
import scopes.LazyPackageContext
import scopes.LazyPackageScope
import scroll.ScrollerConfig
import app.ui.layout.ItemInfo
import app.ui.layout.ItemSelectionState
import app.metadata.DeserializationComponents
import app.core.ScopeRegistry2
import app.menu.LazyScope
import app.menu.StorageImpl
import structure.ArrayValue
import structure.JavaElement
import support.ClassInfoResult
import app.util3.ClassMapper
import types.ClassDescriptorOwner
import unit.IntOffset

/**
 * One-argument function whose behaviour is selected by [caseIndex];
 * [receiver] and [capture] hold the values each case works on.
 */
class DispatchingFunction(
    @JvmField val caseIndex: Int,
    @JvmField val receiver: Any?,
    @JvmField val capture: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Throwable passed in is ignored. Removal happens under the registry's lock so it cannot
     * interleave with other locked access to the listener list.
     */
    private fun removeListener(arg: Any?): Any? {
        val cause = arg as Throwable?
        val holder = receiver as ListenerRegistry
        val listener = capture as Listener
        synchronized(holder.lock) { holder.listeners.remove(listener) }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
    val flags = arg as Int
    val holder = receiver as AnnotationMap?
    val stored = if (holder != null) holder.entries[flags] as JavaTypeQualifiers? else null
    if (stored != null) {
        stored
    } else {
        val defaults = capture as Array<JavaTypeQualifiers>
        val defaultOrdinal = flags
        // Out-of-range keys give NONE instead of throwing. With three defaults, keys 0..2 index
        // the array, while 5 or -1 give NONE.
        if (defaultOrdinal >= 0 && defaultOrdinal <= defaults.size - 1) {
            defaults[defaultOrdinal]
        } else {
            JavaTypeQualifiers.NONE
        }
    }
}
        1 -> {
    val annotated = arg as JavaElement
    val typeHolder = receiver as TypeHolder
    val memberInfo = (capture as TypeEntry).type

    // A marked element, or type-parameter-bound applicability, counts as true without inspecting
    // the type at all.
    if (annotated is ClassInfoFieldHolder &&
        (annotated.isMarked || typeHolder.applicability == ApplicabilityType.TYPE_PARAMETER_BOUNDS)
    ) {
        true
    } else if (memberInfo != null) {
        BuiltinsUtils.packageName
        val classifier = (memberInfo as ClassDescriptorOwner).typeConstructor().declarationDescriptor()
        // Only a primitive classifier is checked further. It counts when the element's target
        // annotation lists "TYPE" among its argument names.
        if (classifier != null && BuiltinsUtils.primitiveTypeOf(classifier) != null) {
            val anno = AnnotationUtils.findAnnotation(annotated, BuiltinNames.target)
            if (anno != null) {
                val values = AnnotationUtils.argumentNames(anno, false)
                values.any {
                    ArrayValue.map
                    it == "TYPE"
                }
            } else {
                false
            }
        } else {
            false
        }
    } else {
        false
    }
}
        2 -> {
    val event = arg as MotionEvent
    val stateHolder = capture as TouchHandlerState
    // Only ACTION_DOWN (masked action 0) records whether the handler consumed the event. Later
    // events of the gesture still reach the handler, but their result does not change the dispatch
    // state.
    if (event.actionMasked == 0) {
        val dr = receiver as StateHolder
        val handler = stateHolder.onTouchEvent
        val dispatchingResult = handler(event) as Boolean
        dr.state = if (dispatchingResult) DispatchState.Dispatching else DispatchState.NotDispatching
    } else {
        val handler = stateHolder.onTouchEvent
        handler(event)
    }
    Unit
}
        3 -> {
    val layoutCoordinates = arg as Coordinates
    val offsetState = receiver as MutableState<Any?>
    // Root position of the local origin. Size is stored separately as an IntOffset.
    offsetState.value = Offset(layoutCoordinates.localToRoot(0L))
    val positionState = capture as MutableState<Any?>
    positionState.value = IntOffset(layoutCoordinates.size())
    Unit
}
        4 -> {
    val self = arg as ItemInfo
    val other = capture as ItemInfo
    val state = receiver as ItemSelectionState
    val selectedIds = state.selectedKeys
    // An unselected item never matches, whatever the mode.
    if (!selectedIds.contains(self.item.key)) false
    else when (state.mode.ordinal) {
        0 -> when (state.orientation().ordinal) {
            // Both positions are packed into one Long. For 0x0000000300000007, the high half is 3
            // (compared for orientation 0) and the low half is 7 (compared for orientation 1).
            0 -> (self.packedPosition() shr 32).toInt() == (other.packedPosition() shr 32).toInt()
            1 -> self.packedPosition().toInt() == other.packedPosition().toInt()
            else -> throw NoWhenBranchMatchedException()
        }
        // In this mode every selected item matches.
        1 -> true
        else -> throw NoWhenBranchMatchedException()
    }
}
        5 -> {
    val sourceState = arg as LoadResult?
    val beforeState = receiver as LoadType
    // A null result falls back to the default source state, and the mediator state stays null.
    val nextState = sourceState?.source ?: PagingLoadState.DEFAULT
    var before: PagingLoadState? = null
    if (sourceState != null) {
        before = sourceState.mediator
    }

    // Each load type copies the source state with its own argument. A new LoadType constant would
    // reach the throwing branch.
    val afterState = when (beforeState.ordinal) {
        0 -> PagingLoadState.copyWith(nextState, 6)
        1 -> PagingLoadState.copyWith(nextState, 5)
        2 -> PagingLoadState.copyWith(nextState, 3)
        else -> throw NoWhenBranchMatchedException()
    }
    LoadStateHolder.update(capture as LoadStateHolder, sourceState, afterState, before)
}
        6 -> {
    val listener = arg as PageEventReceiver
    val loadType = receiver as LoadType
    listener.reset(loadType)
    // Status is set only while the scope is active; otherwise the type is just reset.
    if ((capture as ScopeHolder).active) {
        listener.setStatus(loadType, 2)
    }
    Unit
}
        7 -> {
    val listener = arg as PageEventReceiver
    val loadType = receiver as LoadType
    listener.reset(loadType)
    val err = (capture as ErrorHolder).error
    listener.setError(loadType, LoadErrorEvent(err))
    Unit
}
        8 -> {
    val target = arg as PageEventReceiver
    val loadType = receiver as LoadType
    val boundary = capture as PagingRequest

    val synced = LoadType.REFRESH
    val currentEntries = target.pending
    // At most one pending entry per load type. A repeat request only replaces that entry's request
    // and reports false.
    val existingEntry = currentEntries.firstOrNull { it.loadType == loadType }
    when {
        existingEntry != null -> {
            existingEntry.request = boundary
            false
        }
        // In status 3, non-REFRESH requests are queued but report false.
        target.statuses[loadType.ordinal] == 3 && loadType != synced -> {
            currentEntries.addLast(LoadStateEntry(loadType, boundary))
            false
        }
        target.statuses[loadType.ordinal] == 1 || loadType == synced -> {
            // REFRESH always clears its own error first, so a recorded error never blocks a new
            // refresh.
            if (loadType == synced) {
                target.setError(synced, null)
            }
            // True only when a new entry was queued. A standing error for an append-type load
            // blocks queuing.
            if (target.errors[loadType.ordinal] == null) {
                currentEntries.addLast(LoadStateEntry(loadType, boundary))
                true
            } else false
        }
        else -> false
    }
}
        9 -> {
    val pagingRet = arg as PageEventReceiver
    if (pagingRet.refreshNeeded) {
        // Flag is cleared before enqueuing, so one set flag yields exactly one REFRESH.
        pagingRet.refreshNeeded = false
        val helper = receiver as PagerRefresher
        helper.enqueue(helper.source, LoadType.REFRESH, capture as PagingRequest)
    }
    Unit
}
        10 -> {
    val result = arg as LazyLayoutMeasurer
    val item = receiver as LazyLayoutItem
    val holder = capture as StateHolder2
    result.placeWithLayer(item, 0, 0, holder.layerBlock)
    Unit
}
        11 -> {
    val wrapper = arg as Modifier2
    val target = receiver as NodeChain
    // Argument modifier comes first, with the captured one chained after it.
    target.updateModifier(wrapper.then(capture as Modifier2))
    Unit
}
        12 -> {
    val host = arg as ComposeScope
    val context = receiver as Context
    val applicationContext = context.applicationContext
    val listener = capture as ConfigurationCallbacks
    // Registration is on the application context, not the given one. The returned action receives
    // the original context and listener.
    applicationContext.registerComponentCallbacks(listener)
    DisposableAction(8, context, listener)
}
        13 -> {
    val host = arg as ComposeScope
    val context = receiver as Context
    val applicationContext = context.applicationContext
    val listener = capture as MemoryCallbacks
    applicationContext.registerComponentCallbacks(listener)
    DisposableAction(9, context, listener)
}
        14 -> {
    val row = arg as CoroutineScope
    val store = receiver as ScopeRegistry2
    val subscription = capture as ListenerHolder
    val entry = DeferredAction(subscription, 4)
    ChannelHolder(store, entry)
}
        15 -> {
    val failure = arg as Throwable?
    val holder = receiver as ChannelHolder
    // Everything under the lock: mark disposed, end each live session's pending work, then drop
    // all references. Slots whose get() yields null are skipped.
    synchronized(holder.lock) {
        holder.disposed = true
        val references = holder.references
        val content = references.content
        val size = references.size
        for (i in 0 until size) {
            val session = (content[i] as PreferencesKeys2).get() as InputSession?
            if (session != null) {
                val pending = session.pending
                if (pending != null) {
                    session.dispose(pending)
                    // Clearing pending after dispose keeps a session from being disposed twice for
                    // the same work.
                    session.pending = null
                }
            }
        }
        holder.references.clear()
    }
    // Service teardown runs outside the lock, after all sessions are released.
    val wrapper = (capture as ListenerHolder).service
    wrapper.current.set(null)
    wrapper.dispatcher.stop()
    Unit
}
        16 -> removeListener(arg)
        17 -> {
    val cause = arg as Throwable?
    val loop = receiver as FrameHolder
    (loop.choreographer as Choreographer).removeFrameCallback(capture as Listener)
    Unit
}
        18 -> {
    val owner = arg as LifecycleOwnerHolder
    val content = capture as Function2<Any?, Int, Unit>
    val binding = receiver as LifecycleBinding
    // A disposed binding ignores new owners and content.
    if (!binding.disposed) {
        val lifecycle = owner.lifecycleOwner.lifecycle
        binding.content = content
        // First call only attaches the observer. Later calls push content straight into the
        // composition, and only once the lifecycle is at least CREATED.
        if (binding.lifecycle == null) {
            binding.lifecycle = lifecycle
            lifecycle.addObserver(binding)
        } else if (lifecycle.currentState >= Lifecycle.State.CREATED) {
            binding.composition.setContent(
                ComposableLambda(
                    LifecycleRunnable(binding, content, 1),
                    1330788943,
                    true,
                ),
            )
        }
    }
    Unit
}
        19 -> {
    val parent = arg as ComposeScope
    val storedState = receiver as ItemLayout
    storedState.setPositionProvider(capture as PositionProvider)
    storedState.refresh()
    PopupResult()
}
        20 -> {
    val itemIndex = arg as LazyLayoutMeasurer
    val lazyItem = receiver as LazyLayoutItem
    val cfg = capture as ScrollerConfig
    itemIndex.placeWithLayer(lazyItem, 0, 0, cfg.state.layer())
    Unit
}
        21 -> {
    val flag = receiver as AtomicBoolean
    // compareAndSet lets a single caller send while the flag stays true. trySend does not suspend.
    if (flag.compareAndSet(false, true)) {
        (capture as ChannelSender2).trySend(Unit)
    }
    Unit
}
        22 -> {
    val name = arg as MemberName
    val ctx = capture as ClassMemberScope
    val base = receiver as FunctionDescriptor
    // A matching base function is returned alone. Otherwise inherited members come before own
    // members.
    if (base.getName() == name) {
        listOf(base)
    } else {
        val filtered = ClassMemberScope.ownMembers(ctx, name)
        ClassMemberScope.inheritedMembers(ctx, name) + filtered
    }
}
        23 -> {
    val name = arg as MemberName
    val ctx = capture as ConnectionHolder
    val scope = receiver as ClassMemberScope
    val nestedNames = scope.nestedClassNames
    val ownerDescriptor = scope.ownerDescriptor

    if ((nestedNames.invoke() as Set<*>).contains(name)) {
        val finder = (ctx.content as ContextReceiverProvider).classFinder
        // Throws if the owner has no class id.
        val parentClassId = ClassIdMapper.classIdOf(ownerDescriptor)!!
        val nestedId = parentClassId.createNested(name)
        val packageName = nestedId.packageName()
        // Binary class name uses '$' for nesting. Package a.b with Outer.Inner gives
        // "a.b.Outer$Inner"; the root package gives "Outer$Inner".
        val relative = nestedId.relativeName().asString().replace('.', '$')
        val binaryName = if (!packageName.isRoot()) packageName.asString() + "." + relative else relative
        val found = ClassLoading.tryLoadClass(finder.classLoader, binaryName)
        val reflectClass = if (found != null) ReflectClass(found) else null
        if (reflectClass != null) {
            LazyJavaClass(ctx, ownerDescriptor, reflectClass, null)
        } else null
    } else if ((scope.generatedClassNames.invoke() as Set<*>).contains(name)) {
        val generated = buildList<ClassDescriptor> { }
        // Zero generated classes give null, one is returned, and more than one is an error.
        when (generated.size) {
            0 -> null
            1 -> generated.single()
            else -> error("Multiple classes with same name are generated: $generated")
        }
    } else {
        // Names that are neither nested nor generated are tried as enum entry fields. Unknown
        // names give null.
        val wrapper = (scope.enumEntryFields.invoke() as Map<*, *>)[name] as FieldWrapper?
        if (wrapper != null) {
            val provider = ctx.content as ContextReceiverProvider
            val storage = provider.storageManager
            val memberProvider = MemberProvider(scope, 2)
            val mem = LazyScope(storage as StorageImpl, memberProvider)
            DescriptorFactory.create(
                provider.storageManager, scope.ownerDescriptor, name, mem,
                AnnotationResolver.resolveAnnotations(ctx, wrapper),
                provider.sourceFactory.source(wrapper),
            )
        } else null
    }
}
        24 -> {
    val classRequest = arg as ClassRequest
    val ctx = capture as ConnectionHolder
    val contextProvider = ctx.content as ContextReceiverProvider

    val lazyScope = receiver as ClassResultOwner
    val ctxInner = lazyScope.context
    val owner = lazyScope.packageFragment

    val scopeClassId = ClassId(owner.fqName, classRequest.name)
    var javaClassTarget = classRequest.knownJavaClass

    val knownResult: PairHolder?
    if (javaClassTarget != null) {
        val finder = contextProvider.kotlinClassFinder
        // result unused
        (ctxInner.content as ContextReceiverProvider).resolver.components().configuration
        val fqName = javaClassTarget.fqName().asString()
        val cls = ClassLoading.tryLoadClass(finder.classLoader, fqName)
        knownResult = if (cls != null) {
            val reflected = ClassMapper.create(cls)
            if (reflected != null) PairHolder(reflected, 12) else null
        } else null
    } else {
        val finder = contextProvider.kotlinClassFinder
        // result unused
        (ctxInner.content as ContextReceiverProvider).resolver.components().configuration
        knownResult = finder.findKotlinClass(scopeClassId, MetadataVersion.DEFAULT)
    }

    val knownClass = if (knownResult != null) knownResult.value as ReflectedClass? else null
    val foundId = if (knownClass != null) ReflectClassIds.classIdOf(knownClass.klass) else null

    // Found classes that are nested or local give null here. Only top-level or unfound classes go
    // on.
    if (foundId == null || foundId.relativeFqName.parent().isRoot() && !foundId.local) {
        var lookup: ClassInfoResult = UnknownClassResult
        if (knownClass != null) {
            // Non-CLASS header kinds end as null without trying Java. A CLASS whose data or
            // descriptor is null stays unknown and falls to the Java lookup.
            if (knownClass.header.kind == ClassKind.CLASS) {
                val resolver = (ctxInner.content as ContextReceiverProvider).resolver
                val data = resolver.readClassData(knownClass)
                val descriptor = if (data == null) {
                    null
                } else {
                    resolver.components().classDeserializer
                        .deserializeClass(ReflectClassIds.classIdOf(knownClass.klass), data)
                }
                if (descriptor != null) {
                    lookup = ClassResult(descriptor)
                }
            } else {
                lookup = NoClassResult
            }
        }

        when (lookup) {
            is ClassResult -> lookup.descriptor
            is NoClassResult -> null
            is UnknownClassResult -> {
                // A Java class is looked up by binary name only when the request did not carry
                // one.
                if (javaClassTarget == null) {
                    val finder = contextProvider.classFinder
                    val packageName = scopeClassId.packageName()
                    val relative = scopeClassId.relativeName().asString().replace('.', '$')
                    val binaryName = if (!packageName.isRoot()) packageName.asString() + "." + relative else relative
                    val cls = ClassLoading.tryLoadClass(finder.classLoader, binaryName)
                    javaClassTarget = if (cls != null) ReflectClass(cls) else null
                }
                val target = javaClassTarget
                val fqName = target?.fqName()
                // Accepted only as a direct member of this package fragment; the root fqName is
                // rejected.
                if (target != null && fqName != null && !fqName.isRoot() && fqName.parent() == owner.fqName) {
                    LazyJavaClass(ctx, owner, target, null)
                } else null
            }
            else -> throw NoWhenBranchMatchedException()
        }
    } else {
        null
    }
}
        25 -> {
    val scope = arg as LazyLayoutMeasurer
    val item = receiver as LazyLayoutItem
    val holder = capture as Modifier2Holder
    LazyLayoutMeasurer.placeWithLayerDefault(scope, item, 0, 0, holder.layerBlock, 4)
    Unit
}
        26 -> {
    val scope = arg as LazyLayoutMeasurer
    val item = receiver as LazyLayoutItem
    val holder = capture as Modifier3Holder
    LazyLayoutMeasurer.placeWithLayerDefault(scope, item, 0, 0, holder.layerBlock, 4)
    Unit
}
        else -> {
    val name = arg as MemberName
    val parentScope = receiver as StateHolder
    // Unknown names, and any name without a stored property entry, give null.
    val proto = (parentScope.data as LinkedHashMap<*, *>)[name] as PropertyHolder?
    if (proto != null) {
        val lazyCtx = capture as LazyPackageContext
        val contextHolder = lazyCtx.context
        DescriptorFactory.create(
            (contextHolder.components as DeserializationComponents).storageManager,
            lazyCtx,
            name,
            parentScope.extra as LazyScope,
            LazyPackageScope(
                (contextHolder.components as DeserializationComponents).storageManager,
                PackageMemberProvider(1, lazyCtx, proto),
            ),
            EmptyTypeAnnotations.EMPTY,
        )
    } else null
}
    }
}
