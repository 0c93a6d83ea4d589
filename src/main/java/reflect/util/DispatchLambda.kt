/*
 * Gathers the bodies of many unrelated one-argument callbacks into one Lambda class, so each
 * callback is an instance that differs only in its id and captured value. invoke switches on id
 * and casts both the argument and the captured value to the types that branch expects. Each branch
 * then returns either a computed result or Unit. Branches share no state beyond the captured
 * object, and pairing an id with a captured value of the wrong type fails at the cast. The drag
 * branch builds a fresh instance of this class to recurse through a node tree.
 */
package reflect.util

import components.ComponentLambda

import android.content.res.Resources
import android.graphics.Rect

import runtime.ComposeScope
import runtime.MutableState

import java.lang.reflect.Method
import java.util.Arrays
import java.util.LinkedHashMap

import kotlin.jvm.internal.Lambda

import callables.FunctionDescriptor

import settings.CoroutineBlock

import layout.AlignmentLine
import layout.InsetsAnimationState
import layout.InsetsRulers
import layout.InsetsTypeRulers
import layout.RectRulers

import node.AlignmentLines
import node.AlignmentLinesOwner
import node.LayoutNode
import node.NodeDrawScope
import node.OwnerScope
import node.RulerScope
import node.TraversalAction
import node.TraversalUtils

import collection.IntObjectLookup
import collection.MutableObjectSet
import collection.ObjectArrayList
import collection.ObjectScatterMap

import platform.DrawCallbackNode
import platform.FrameRequests
import platform.InputSessionRegistry
import platform.InsetsRulerNode
import platform.OverlayHost
import platform.SemanticsUtils

import jvm.BuiltinSignatures

import async.CoroutineLauncher
import async.Job

import drawing.LayerScope
import drawing.TransformOrigins

import vector.MutableVector
import modifier.ModifierEntry
import modifier.ModifierNode
import content.ContentReceiverNode
import transfer.TransferSession
import unit.Density
import unit.PackedValues
import receivers.ValueHolder
import receivers.ValueReceiver
import semantics.SemanticsNode
import semantics.SemanticsReceiver
import textinput.InputSession
import common.PackageMapping
import futures.ResolvableFuture
import descriptors.DeclarationDescriptor
import descriptors.MemberDescriptor
import descriptors.PackageFragments
import names.FqName
import util.ContextUtils
import util.FqNames
import util.Offsets
import util.VersionRequirementTables
import signature.SignatureBuilder
import extras.ExtraKeys
import extras.ExtraValue
import draganddrop.DragTargetNode
import dragging.DragEvent
import params.LayerParams
import painting.DrawBlock
import shadow.ShadowParams
import tokens.ElevationTokens
import work.ContinuationSQLite
import mapping.AnnotationMapper
import resolution.LazyAnnotations
import resolution.ResolveComponents
import typeparams.TypeParameterResolver
import contexts.ResolveContext
import lazydescriptors.LazyTypeParameterDescriptor
import builtins.PackageProvider
import packages.DeserializedPackageFragment
import deserialization.ClassDeserializer
import deserialization.ClassKey
import metadata.TypeTables
import serialized.DeserializedClassDescriptor
import serialized.DeserializedMemberScope
import drawscope.ContentDrawScope
import render.RenderLayer
import channels.ChannelSender

// Shared body of several one-argument lambdas: [id] selects the body, [captured] is its captured value.
class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val id: Int
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * Ids 0 to 28 each have their own branch. Every other id falls through to the
     * class-deserialization branch at the end, so an unknown id is not rejected.
     */
    override fun invoke(p: Any?): Any? {
        when (this.id) {
            // Method filter for the captured class. Synthetic methods give false. For an enum, the
            // implicit values() with no parameters and valueOf(String) also give false. Every
            // other method gives true.
            0 -> {
                val method = p as Method
                val klass = (this.captured as ReflectClass).klass

                return if (method.isSynthetic) {
                    false
                } else if (klass.isEnum) {
                    val methodName = method.name

                    val flag = when(methodName) {
                        "values" -> {
                            val parameterTypes = method.parameterTypes
                            parameterTypes.size == 0
                        }
                        "valueOf" -> {
                            // Arrays.equals compares the parameter types element by element. So
                            // valueOf(String) sets flag and is excluded, while a valueOf(Int)
                            // overload leaves flag false and is kept.
                            Arrays.equals(
                                method.parameterTypes,
                                arrayOf(String::class.java)
                            )
                        }
                        else -> false
                    }

                    if (flag) {
                        false
                    } else true
                } else true
            }
            // Copies the alignment lines of a child into the captured AlignmentLines. A child
            // whose placeOrder is Int.MAX_VALUE contributes nothing.
            1 -> {
                val thatNode = p as AlignmentLinesOwner
                val f0 = this.captured as AlignmentLines

                if (thatNode.placeOrder() != Int.MAX_VALUE) {
                    // Dirty lines are recomputed through layoutChildren before they are read, so
                    // the loop below sees refreshed values.
                    if (thatNode.alignmentLines().dirty) {
                        thatNode.layoutChildren()
                    }

                    // Each of the child's line values is registered with the child's inner
                    // coordinator as its starting coordinates.
                    for ((paramAlignmentLine, line) in thatNode.alignmentLines().lineValues) {
                        AlignmentLines.addAlignmentLine(
                            f0,
                            paramAlignmentLine as AlignmentLine,
                            (line as Number).toInt(),
                            thatNode.innerCoordinator()
                        )
                    }

                    // The walk starts at the parent of the child's inner coordinator. Every parent
                    // link up to the owner's inner coordinator must be non-null; a chain that
                    // never reaches it throws at a non-null assertion.
                    var childLayoutCoordinates = thatNode.innerCoordinator().parent!!

                    // Walk up from the child to this owner's inner coordinator.
                    while (childLayoutCoordinates != (f0.owner as AlignmentLinesOwner).innerCoordinator()) {
                        // Lines recorded on each intermediate coordinator are re-added with their
                        // positions there, so lines introduced between the child and the owner are
                        // also collected.
                        for (alignmentLine in f0.linesOf(childLayoutCoordinates).keys) {
                            AlignmentLines.addAlignmentLine(
                                f0,
                                alignmentLine as AlignmentLine,
                                f0.positionOf(childLayoutCoordinates, alignmentLine),
                                childLayoutCoordinates
                            )
                        }

                        childLayoutCoordinates = childLayoutCoordinates.parent!!
                    }
                }

                return Unit
            }
            // Appends each visited entry to the captured vector and always returns true.
            2 -> {
                val entry = p as ModifierEntry
                val set = this.captured as MutableVector<ModifierEntry>
                set.add(entry)

                return true
            }
            // Pushes the received Density into the captured layout node.
            3 -> {
                val paramDensity = p as Density
                val f0 = this.captured as LayoutNode
                f0.setDensity(paramDensity)

                return Unit
            }
            // Work is launched only while the node is attached. A detached node ignores the
            // session and still returns Unit.
            4 -> {
                val contentReceiveSession = p as TransferSession
                val connection: ModifierNode = this.captured as ContentReceiverNode

                if (connection.isAttached) {
                    CoroutineLauncher.launch(
                        connection.coroutineScope(),
                        null,
                        null,
                        CoroutineBlock(13, connection, contentReceiveSession, null),
                        3
                    )
                }

                return Unit
            }
            // Element formatter for a collection's text form. An element that is the collection
            // itself prints as "(this)" instead of recursing into its own toString. Identity (===)
            // is used, so an equal but distinct collection prints normally, and a null element
            // prints as null through Kotlin's Any?.toString.
            5 -> {
                val nullable = p
                val list = this.captured as ObjectArrayList<*>

                return if (nullable === list) {
                    "(this)"
                } else nullable.toString()
            }
            // Same self-reference guard as the list branch, applied to a MutableObjectSet.
            6 -> {
                val nullable = p
                val set = this.captured as MutableObjectSet<*>

                return if (nullable === set) {
                    "(this)"
                } else nullable.toString()
            }
            // Same self-reference guard, applied to each value that an ObjectScatterMap's
            // formatter passes in.
            7 -> {
                val nullable = p
                val map = this.captured as ObjectScatterMap<*, *>

                return if (nullable === map) {
                    "(this)"
                } else nullable.toString()
            }
            // Hands the holder's current value to the receiver and returns the receiver's result
            // unchanged.
            8 -> {
                val item = p as ValueReceiver
                val f0 = this.captured as ValueHolder

                return item.receive(f0.value)
            }
            // Provides window-inset rulers for the node. While the listener reports no active
            // inset types, nothing happens and rulersProvided is left untouched.
            9 -> {
                val graphicsLayerScope = p as RulerScope
                val viewProperties = (this.captured as InsetsRulerNode).view

                if (viewProperties.insetsListener.activeTypes.count() > 0) {
                    graphicsLayerScope.rulersProvided = true
                    val rulerNode = graphicsLayerScope.node
                    val coordinates = rulerNode.coordinates()

                    // Offset not cached yet.
                    if (PackedValues.areEqual(graphicsLayerScope.cachedOffset, 9223372034707292159L)) {
                        // The window position of the local origin is rounded and stored, together
                        // with the size, only on this pass. Later passes skip this step while
                        // cachedOffset differs from the marker value.
                        graphicsLayerScope.cachedOffset = Offsets.round(coordinates.localToWindow(0L))
                        graphicsLayerScope.cachedSize = coordinates.size()
                    }

                    // Layout is marked dirty on every pass that has active inset types, not only
                    // on the first.
                    rulerNode
                        .layoutNode()
                        .layoutDelegate.markDirty()

                    val size = coordinates.size()

                    val windowInsetsListener = viewProperties
                        .insetsListener.animationStates

                    // The packed size holds one dimension in its upper 32 bits and the other in
                    // its lower 32. For example, size = (300 shl 32) or 200 gives i = 300 and j =
                    // 200, and both go to every provideRulers call below.
                    val i = (size shr 32).toInt()

                    val j = (size and 0xFFFFFFFFL).toInt()

                    for (animationType in InsetsRulers.insetTypes) {
                        // Every type in insetTypes must have an entry in animationStates, or the
                        // non-null assertion throws.
                        val windowInsetsAnimation = windowInsetsListener.get(
                            animationType
                        )!! as InsetsAnimationState

                        val typeRulers = animationType as InsetsTypeRulers

                        // Current insets are always provided. Source and target rulers are added
                        // only while the state reports animating, and max rulers always follow.
                        InsetsRulers.provideRulers(
                            graphicsLayerScope,
                            typeRulers.rulers,
                            windowInsetsAnimation.insets,
                            i,
                            j
                        )

                        if (windowInsetsAnimation.animating.value as Boolean) {
                            InsetsRulers.provideRulers(
                                graphicsLayerScope,
                                windowInsetsAnimation.sourceRulers,
                                windowInsetsAnimation.sourceInsets,
                                i,
                                j
                            )

                            InsetsRulers.provideRulers(
                                graphicsLayerScope,
                                windowInsetsAnimation.targetRulers,
                                windowInsetsAnimation.targetInsets,
                                i,
                                j
                            )
                        }

                        InsetsRulers.provideRulers(
                            graphicsLayerScope,
                            typeRulers.maxRulers,
                            windowInsetsAnimation.maxInsets,
                            i,
                            j
                        )
                    }

                    val vector = viewProperties
                        .insetsListener.cutoutRects

                    if (vector.isNotEmpty()) {
                        val elements = viewProperties
                            .insetsListener.cutoutRulers

                        // cutoutRects and cutoutRulers are paired by index, so cutoutRulers must
                        // hold at least as many entries as there are rects. Each rect is read from
                        // its state, and its four edges are provided to the matching RectRulers.
                        val content = vector.content
                        val count = vector.size

                        var i2 = 0
                        while (i2 < count) {
                            val rect = content[i2] as MutableState<*>
                            val windowInset =
                                elements.get(i2) as RectRulers

                            val rec = rect.value as Rect

                            graphicsLayerScope.provide(
                                windowInset.left(),
                                rec.left
                            )

                            graphicsLayerScope.provide(
                                windowInset.top(),
                                rec.top
                            )

                            graphicsLayerScope.provide(
                                windowInset.right(),
                                rec.right
                            )

                            graphicsLayerScope.provide(
                                windowInset.bottom(),
                                rec.bottom
                            )

                            i2++
                        }
                    }
                }

                return Unit
            }
            // Maps a semantics node to whatever the captured lookup stores under the node's id.
            10 -> {
                val semanticsNode = p as SemanticsNode
                val lookup = this.captured as IntObjectLookup<*>
                return lookup.get(semanticsNode.id)
            }
            // Delegates measuring the node to SemanticsUtils, using the captured Resources.
            11 -> {
                val semanticsNode = p as SemanticsNode
                val resources = this.captured as Resources
                return SemanticsUtils.measureNode(semanticsNode, resources)
            }
            // The scope argument is not read. Each call returns a new ComponentLambda over the
            // captured overlay, with id 9.
            12 -> {
                val scope = p as ComposeScope
                val overlay = this.captured as OverlayHost
                return ComponentLambda(overlay, 9)
            }
            13 -> {
                // compareAndSet lets only the call that flips scheduled from false to true send a
                // signal. While the flag stays true, further calls send nothing, and the result of
                // trySend is ignored.
                if (FrameRequests.scheduled.compareAndSet(false, true)) {
                    val window = this.captured as ChannelSender
                    window.trySend(Unit)
                }

                return Unit
            }
            14 -> {
                // Draws through the node's onDraw callback, passing the current canvas and render
                // layer. When onDraw is null, nothing is drawn here.
                val scope = p as ContentDrawScope
                val drawNode = this.captured as DrawCallbackNode

                val canvas = scope.drawContext().canvas()

                val onDraw = drawNode.onDraw

                if (onDraw != null) {
                    onDraw.invoke(canvas, scope.drawContext().layer as RenderLayer)
                }

                return Unit
            }
            15 -> {
                // Tears down an input session. Any pending request is released and cleared first.
                // The session is then removed from the registry by equality, and only the first
                // match is removed.
                val paramObservableState = p as InputSession
                val pendingRequest = paramObservableState.request

                if (pendingRequest != null) {
                    paramObservableState.release(pendingRequest)
                    paramObservableState.request = null
                }

                val v1 = this.captured as InputSessionRegistry

                val signalItemList = v1.sessions
                val content = signalItemList.content

                var iz = -1

                for (i in 0 until signalItemList.size) {
                    if ((content[i] as OwnerScope) == paramObservableState) {
                        iz = i
                        break
                    }
                }

                if (iz >= 0) {
                    signalItemList.removeAt(iz)
                }

                // onEmpty runs whenever the list is empty afterwards, including when this session
                // was not in the list.
                if (signalItemList.size == 0) {
                    v1.onEmpty.invoke()
                }

                return Unit
            }
            16 -> {
                // Cancels the captured future with false, whatever the throwable is; the throwable
                // itself is not read.
                val param1 = p as Throwable
                val aVar = this.captured as ResolvableFuture<*>
                aVar.cancel(false)
                return Unit
            }
            17 -> {
                // The argument is not read. The signature comes from the captured function
                // descriptor, so every call on one instance returns the same answer.
                val descriptor = p as MemberDescriptor

                return BuiltinSignatures.signatureMap.containsKey(
                    SignatureBuilder.computeSignature(this.captured as FunctionDescriptor)
                )
            }
            18 -> {
                // Finds the mapping for fqName. Entries keyed by fqName itself or by its parent
                // package are the candidates. A root name has no parent, so only an exact key can
                // match it.
                val fqName = p as FqName
                val collection =
                    (captured as PackageMapping).mappings as Map<*, *>

                val map = LinkedHashMap<Any?, Any?>()

                collection.forEach { (key, value) ->
                    key as FqName

                    // Keep entries for this name or its parent package.
                    if (
                        fqName == key ||
                        (if (fqName.isRoot()) null else fqName.parent()) == key
                    ) {
                        map[key] = value
                    }
                }

                // With no candidate the result is null. Otherwise the candidate with the shortest
                // FqNames.tail string against fqName wins, and on a tie minByOrNull keeps the
                // earliest candidate in map order.
                val m = map.ifEmpty {
                    null
                } ?: return null

                return m
                    .entries
                    .minByOrNull { (key, _) ->
                        FqNames
                            .tail(key as FqName, fqName)
                            .asString()
                            .length
                    }
                    ?.value
            }
            19 -> {
                // Stores the captured value in the receiver under ExtraKeys.valueKey.
                val jVar = p as SemanticsReceiver
                val f = captured as ExtraValue

                jVar.set(ExtraKeys.valueKey, f)

                return Unit
            }
            20 -> {
                // One drag-traversal step. A detached node has its subtree skipped, and its
                // lastChild and lastTarget are left as they are.
                val oVar = p as DragTargetNode
                if (!oVar.node.isAttached) {
                    return TraversalAction.SkipSubtreeAndContinueTraversal
                }

                val thatNode = oVar.lastChild

                if (thatNode != null) {
                    val thisNode = this.captured as DragEvent

                    // A fresh instance with the same event and id recurses into lastChild. Its
                    // descendants are traversed only when that child itself returns
                    // ContinueTraversal, which is when it is attached.
                    val lambda = DispatchLambda(thisNode, 20)

                    if (
                        lambda
                            .invoke(thatNode) ==
                        TraversalAction.ContinueTraversal
                    ) {
                        TraversalUtils.traverseDescendants(thatNode, lambda)
                    }
                }

                // Both references are cleared for every attached node, whether or not it had a
                // lastChild, and traversal then continues.
                oVar.lastChild = null
                oVar.lastTarget = null

                return TraversalAction.ContinueTraversal
            }
            21 -> {
                // A NaN field is skipped and its layer property is not set. Pivot and scale are
                // handled as pairs: if either half is set, the other defaults to 0.5f for pivot or
                // 1.0f for scale. For example, pivotX = 0.2f with pivotY NaN gives an origin of
                // (0.2, 0.5).
                val scope = p as LayerScope
                val layerBlock = this.captured as LayerParams

                if (!layerBlock.pivotX.isNaN() || !layerBlock.pivotY.isNaN()) {
                    scope.setTransformOrigin(
                        TransformOrigins.pack(
                            if (layerBlock.pivotX.isNaN())
                                0.5f
                            else
                                layerBlock.pivotX,
                            if (layerBlock.pivotY.isNaN())
                                0.5f
                            else
                                layerBlock.pivotY )
                    )
                }
                if (!layerBlock.translationX.isNaN()) {
                    scope.setTranslationX(
                        layerBlock.translationX
                    )
                }
                if (!layerBlock.translationY.isNaN()) {
                    scope.setTranslationY(
                        layerBlock.translationY
                    )
                }
                if (!layerBlock.rotationX.isNaN()) {
                    scope.setRotationX(
                        layerBlock.rotationX
                    )
                }
                if (!layerBlock.rotationY.isNaN()) {
                    scope.setRotationY(
                        layerBlock.rotationY
                    )
                }
                if (!layerBlock.rotationZ.isNaN()) {
                    scope.setRotationZ(
                        layerBlock.rotationZ
                    )
                }
                if (!layerBlock.shadowElevation.isNaN()) {
                    scope.setShadowElevation(
                        layerBlock.shadowElevation
                    )
                }
                if (!layerBlock.scaleX.isNaN() || !layerBlock.scaleY.isNaN()) {
                    scope.setScaleX(
                        if (layerBlock.scaleX.isNaN()) {
                            1.0f
                        } else layerBlock.scaleX
                    )

                    scope.setScaleY(
                        if (layerBlock.scaleY.isNaN()) {
                            1.0f
                        } else layerBlock.scaleY
                    )
                }
                if (!layerBlock.alpha.isNaN()) {
                    scope.setAlpha(
                        layerBlock.alpha
                    )
                }

                return Unit
            }
            22 -> {
                // The captured block draws before drawContent, so the node's content is drawn over
                // whatever the block drew.
                val layer = p as NodeDrawScope
                val world =
                    this.captured as DrawBlock

                world.invoke(layer)
                layer.drawContent()

                return Unit
            }
            23 -> {
                val layer = p as LayerScope
                val landscape =
                    this.captured as ShadowParams

                // Elevation is the token level scaled by the density value. For example, a level
                // of 3 at a density value of 2.0 gives 6.0.
                val elevation = ElevationTokens.level

                layer.setShadowElevation(layer.density.value() * elevation)
                layer.setShape(landscape.shape)
                layer.setClip(landscape.clip)
                layer.setAmbientShadowColor(landscape.ambientColor)
                layer.setSpotShadowColor(landscape.spotColor)

                return Unit
            }
            24 -> {
                // The throwable is not read. Under the lock, state is set to 5 and pending is
                // cleared, so code that takes the same lock sees both changes together.
                val th = p as Throwable
                val writeSQLite = this.captured as ContinuationSQLite

                synchronized(writeSQLite.lock) {
                    writeSQLite.state = 5
                    writeSQLite.pending = null
                }

                return Unit
            }
            25 -> {
                // Cancels the captured job without a cause, whatever the throwable is.
                val param1 = p as Throwable
                val child = this.captured as Job

                child.cancel(null)

                return Unit
            }
            26 -> {
                // Resolves the annotation in the lazy annotations' context, passing along their
                // skipDeprecated setting.
                val annotation = p as AnnotationImpl

                val o1 =
                    this.captured as LazyAnnotations

                return AnnotationMapper.mapOrResolve(o1.context, annotation, o1.skipDeprecated)
            }
            27 -> {
                val name = p as TypeParameterImpl
                val config = this.captured as TypeParameterResolver

                // Only names present in typeParameters get a descriptor; any other name returns
                // null. The stored index is shifted by indexOffset, so index 1 with an offset of 2
                // becomes 3.
                val index =
                    (config.typeParameters as LinkedHashMap<*, *>)[name] as Int?

                return if (index != null) {
                    val parentContext = config.context as ResolveContext
                    val owner = config.owner as DeclarationDescriptor

                    // The new ResolveContext keeps the parent's components and lazy value but
                    // takes config as its resolver. childContext then adds the owner's
                    // annotations.
                    val context = ContextUtils.childContext(
                        ResolveContext(
                            parentContext.components as ResolveComponents,
                            config,
                            parentContext.lazyValue as Lazy<*>
                        ),
                        owner.annotations
                    )

                    LazyTypeParameterDescriptor(
                        context,
                        name,
                        config.indexOffset + index,
                        owner
                    )
                } else null
            }
            28 -> {
                // Returns null when no package is found. A found package is initialized with the
                // provider's components before it is returned.
                val fqName = p as FqName

                val provider = this.captured as PackageProvider

                return provider
                    .findPackage(fqName)
                    ?.also {
                        it.initialize(provider.components)
                    }
            }
            else -> {
                // Deserializes a class for any id not matched above. Fictitious class factories
                // are asked first, in order, and the first non-null descriptor wins, even for an
                // id on the blacklist.
                val key = p as ClassKey
                val deserializer = this.captured as ClassDeserializer
                val classId = key.classId
                val components = deserializer.components

                for (factory in components.fictitiousClassFactories) {
                    val descriptor = factory.createClass(classId)
                    if (descriptor != null) {
                        return descriptor
                    }
                }

                // Each of these cases yields null: a blacklisted id, missing class data, a missing
                // package fragment, or an outer class that does not list this name.
                if (!ClassDeserializer.blackList.contains(classId)) {
                    val classData = key.classData
                        ?: components.classDataFinder.findClassData(classId)
                        ?: return null

                    val nameResolver = classData.nameResolver
                    val classProto = classData.classProto
                    val metadataVersion = classData.metadataVersion
                    val sourceElement = classData.sourceElement

                    val outerClassId = classId.outerClassId()
                    val context =
                        if (outerClassId == null) {
                            // Top-level class: find the package fragment that declares it.
                            val fragment = PackageFragments
                                .packageFragments(
                                    components.packageFragmentProvider,
                                    classId.packageFqName()
                                )
                                .firstOrNull {
                                    // A fragment that is not a DeserializedPackageFragment is
                                    // accepted without checking names. A deserialized fragment
                                    // must list the short class name.
                                    it !is DeserializedPackageFragment ||
                                        classId.shortClassName() in
                                        (it.memberScope() as DeserializedMemberScope).classNames()
                                } ?: return null

                            components.createContext(
                                fragment,
                                nameResolver,
                                TypeTables(classProto.typeTable),
                                VersionRequirementTables.create(classProto.versionRequirementTable),
                                metadataVersion,
                                null
                            )
                        } else {
                            // A nested class is resolved by deserializing its outer class first
                            // and then reusing that outer class's context.
                            val outerClass = deserializer.deserializeClass(outerClassId, null)
                                as? DeserializedClassDescriptor ?: return null

                            if (classId.shortClassName() !in outerClass.memberScope().classNames()) {
                                return null
                            }

                            outerClass.context
                        }

                    return DeserializedClassDescriptor(
                        context,
                        classProto,
                        nameResolver,
                        metadataVersion,
                        sourceElement
                    )
                }

                return null
            }
        }
    }
}
