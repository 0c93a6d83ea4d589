/*
 * Packs many unrelated one-argument callbacks into one class. The constructor stores a captured
 * value and a branch number, and each invoke casts both the captured value and the incoming
 * argument to the types that branch expects. The branches cover type-system work (finishing
 * supertypes, refining intersections, erasing upper bounds, walking type arguments), reflective
 * annotation scanning, drawing with an optional clip, paging load-state updates, and small
 * coroutine or channel signals. No state is shared between branches. If the task and the argument
 * types are mismatched, the first cast fails with a ClassCastException. Any task number outside 0
 * to 28 returns the captured value cast to TypeNode.
 */
package app.dispatch2

import android.view.View
import animation.FloatSupplier
import app.events.EventListener
import app.events.EventValue
import app.metadata.MemberSignature
import app.metadata.ThreeMaps
import app.paging.CloseableResource
import app.paging.ErrorHolder
import app.paging.LoadErrorEvent
import app.paging.LoadKind
import app.paging.LoadStateEntry
import app.paging.PageEventReceiver
import app.paging.RefreshFlag
import app.paging.StashedInts
import bridges.ChannelHolder
import builtins.CharacterSerializer
import builtins.ClassNameHolder
import channels.OutgoingSequence
import collect.ResultCollector
import components.ResolverComponents
import descriptors.CallableDeclaration
import descriptors.ModuleNode
import descriptors.ParameterDeclaration
import drawcontext.DrawingContext
import drawing.DrawingScope
import erasure.UpperBoundEraser
import geometry.OffsetValue
import holders.SharedHolder
import intranges.IntPredicate
import app.ui.layout.ItemInfo
import javatypes.RawBoundedType
import javatypes.TypeAttributes
import kotlin.jvm.internal.Lambda
import layers.DispatchDataProcessor
import lazypackage.LazyPackageContext
import lazypackage.LazyPackageFragment
import lazypackage.ParameterRef
import lazypackage.ValueParameter
import loaders.AnnotationVisitorFactory
import names.Identifier
import names.QualifiedName
import names.SpecialIdentifiers
import nodes.DrawingHelpers
import nodes.PositionSource
import projections.ProjectionFactory
import app.lifecycle.handlers.TypeArgumentContext
import app.lifecycle.handlers.TypeHolder
import reflectclass.AnnotationSource
import reflect.classfinder.ReflectedClass
import reflectdesc.ReflectDescriptors
import reflecthelpers.SharedHelpers
import requests.ContinuationHolder
import resolve.DeclarationOwner
import runtime.MutableStateCell
import app.flow6.ChannelSink
import transforms.ContextTransform
import typechecker.TypeRefiner
import typechecker.TypeSystemOps
import typeparams.ParameterCollector
import typesystem.MapSubstitution
import typesystem.ParameterWithAttributes
import typesystem.Projections
import typesystem.Substitutor
import typesystem.SupertypeHolder
import typesystem.TypeChecks
import typesystem.TypeConstructorSource
import typesystem.TypeIntersection
import typesystem.TypeNode
import typesystem.UnwrappedNode
import viewsupport.ViewNames
import waiters.CancellableWaiter

/** Single-argument lambda whose behaviour is selected by [task]. */
class DispatchLambda(
    @JvmField val arg: Any?,
    @JvmField val task: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The result depends on the branch: Unit for side-effect branches, a Boolean for predicate
     * branches, or a computed object. A caller must know which kind the wrapped task number
     * returns.
     */
    override fun invoke(p: Any?): Any? {
        val arg = arg
        when (task) {
            0 -> {
                // Task 0 hands the semantics receiver and the value held by the captured binding
                // to the helper, then returns Unit.
                SemanticsHelpers.applyBinding(p as androidx.compose.ui.semantics.SemanticsPropertyReceiver, (arg as ParameterBinding).value)
                return Unit
            }

            1 -> {
                val list = p as MutableList<Any?>
                // The supplier is read on every call, so the list receives the value current at
                // that moment; the branch then returns true.
                list.add((arg as FloatSupplier).invoke())
                return true
            }

            2 -> {
                val node = p as Map.Entry<*, *>
                val result = arg as Collection<Any?>
                // True when the View name of the entry's value is in the captured collection. The
                // entry's key is never read, and the value must be a View or the cast fails.
                return result.contains(ViewNames.nameOf(node.value as View))
            }

            3 -> {
                val holder = p as SupertypeHolder
                val source = arg as TypeConstructorSource
                // the supertypes pass through the loop checker unchanged
                source.loopChecker()
                // If the holder reports no supertypes, the source's default supertype is used
                // instead, or an empty list when the source has none.
                var supertypes: Collection<TypeNode> = holder.allSupertypes
                if (supertypes.isEmpty()) {
                    val defaultSupertype = source.defaultSupertype()
                    supertypes = if (defaultSupertype != null) listOf(defaultSupertype) else emptyList()
                }
                // An existing List is reused without copying; any other collection is copied, so
                // finishSupertypes always receives a List.
                val list = supertypes as? List<TypeNode> ?: supertypes.toList()
                // The finished list is written back into the holder. The branch returns Unit, so
                // this assignment is its only visible effect.
                holder.finalSupertypes = source.finishSupertypes(list)
                return Unit
            }

            4 -> {
                val refiner = p as TypeRefiner
                val intersection = arg as TypeIntersection
                // every member counts as changed, so a non-empty intersection is always rebuilt
                var changed = false
                // Each member is refined with the same refiner and kept in iteration order. The
                // LinkedHashSet below preserves that order and merges members that refine to equal
                // types.
                val refinedMembers = ArrayList<TypeNode>()
                for (member in intersection.members as Iterable<TypeNode>) {
                    refinedMembers.add(member.refine(refiner))
                    changed = true
                }
                val refined = if (changed) {
                    // The alternative, if set, is also refined and carried onto the rebuilt
                    // intersection. An intersection with no members skips this block and is
                    // converted as it is.
                    val alternative = intersection.alternative?.refine(refiner)
                    val rebuilt = TypeIntersection(LinkedHashSet(refinedMembers))
                    rebuilt.alternative = alternative
                    rebuilt
                } else null
                // For example, members A and B yield a new intersection of refined A and refined
                // B, while an empty member set yields the original intersection's type.
                return (refined ?: intersection).toType()
            }

            5 -> {
                val type = p as TypeNode
                val render = arg as (TypeNode) -> Any
                // Applies the captured renderer to the type and returns the result's toString, so
                // any renderer output becomes a String.
                return render.invoke(type).toString()
            }

            6 -> {
                val pair = p as ParameterWithAttributes
                val eraser = arg as UpperBoundEraser
                val typeParameter = pair.parameter
                val attributes = pair.attributes
                // The visited set holds type parameters already under erasure. If this parameter's
                // original is already in it, the default erasure is returned to stop recursion.
                val visited = attributes.visited
                return if (visited != null && visited.contains(typeParameter.original())) {
                    eraser.defaultErasure(attributes)
                } else {
                    val defaultType = typeParameter.defaultType()
                    // Gathers the type parameters reachable from this parameter's default type,
                    // passing the visited set along, so that each one can be mapped to a
                    // projection.
                    val collected = LinkedHashSet<ParameterDeclaration>()
                    ParameterCollector.collect(defaultType, defaultType, collected, visited)
                    val substitution = collected.associate { parameter ->
                        val projection = if (visited != null && visited.contains(parameter)) {
                            Projections.star(parameter, attributes)
                        } else {
                            val current = attributes.visited
                            // The nested erasure runs with attributes whose visited set also
                            // contains the current type parameter. A cycle back to it then takes
                            // the visited path instead of recursing again.
                            ProjectionFactory.create(
                                parameter,
                                attributes,
                                eraser,
                                eraser.erase(
                                    parameter,
                                    TypeAttributes.copyWith(
                                        attributes,
                                        0,
                                        false,
                                        if (current != null) current + typeParameter else SharedHelpers.singletonOf(typeParameter),
                                        null,
                                        47
                                    )
                                )
                            )
                        }
                        // The substitution map is keyed by each parameter's constructor, which is
                        // what the substitutor matches when it rewrites the bounds.
                        parameter.parameterConstructor() to projection
                    }
                    // Collected parameters are replaced inside the upper bounds before those
                    // bounds are erased.
                    val substitutor = Substitutor(MapSubstitution(substitution, 1))
                    val upperBounds = typeParameter.getUpperBounds()
                    val erasedBounds = eraser.eraseBounds(substitutor, upperBounds, attributes)
                    // An empty result falls back to the default erasure, and more than one bound
                    // throws IllegalArgumentException. A single bound such as [Comparable<*>] is
                    // returned as the erased type.
                    if (!erasedBounds.isEmpty()) {
                        if (erasedBounds.size != 1) {
                            throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
                        }
                        erasedBounds.first()
                    } else {
                        eraser.defaultErasure(attributes)
                    }
                }
            }

            7 -> {
                val other = p as DrawingScope
                val callFromDb: DispatchDataProcessor = arg as DispatchDataProcessor
                val outline = callFromDb.outline
                // Clipping happens only when clipping is enabled, the outline is flagged valid and
                // an outline exists. In every other case the content is drawn without a clip.
                if (callFromDb.clipEnabled && callFromDb.outlineValid && outline != null) {
                    val drawContext = other.drawContext()
                    val size = drawContext.size()
                    // The canvas state is saved before clipping and restored in finally, so the
                    // clip does not carry over to later drawing even if drawInto throws.
                    drawContext.canvas().save()
                    try {
                        ((drawContext.transform as ContextTransform).context as DrawingContext).canvas().clipPath(outline)
                        callFromDb.drawInto(other)
                    } finally {
                        // Restores through the helper, using the size that was read before drawing
                        // began.
                        DrawingHelpers.restore(drawContext, size)
                    }
                } else {
                    callFromDb.drawInto(other)
                }
                return Unit
            }

            8 -> {
                val holder = p as TypeHolder
                val annotations = holder.annotations
                val type = holder.type
                val qualifierContext = arg as TypeArgumentContext
                // With skipRaw set, a type whose bounded form is a RawBoundedType gives null, the
                // same result as a null type or a type without a constructor.
                if (qualifierContext.skipRaw) {
                    val bounded = if (type != null) TypeSystemOps.asBounded(type) else null
                    if (bounded is RawBoundedType) {
                        return null
                    }
                }
                if (type != null) {
                    // The simple form is used when present; otherwise the lower bound of the
                    // bounded form is used. The !! calls throw if neither path produces a simple
                    // type.
                    var simple = TypeSystemOps.asSimple(type)
                    if (simple == null) {
                        val bounded = TypeSystemOps.asBounded(type)
                        simple = if (bounded != null) {
                            TypeSystemOps.lowerBoundOf(bounded) ?: TypeSystemOps.asSimple(type)!!
                        } else {
                            TypeSystemOps.asSimple(type)!!
                        }
                    }
                    val constructor = TypeSystemOps.constructorOfSimple(simple)
                    if (constructor != null) {
                        val parameters = constructor.getParameters()
                        // Reading arguments requires a TypeNode, so any other type representation
                        // is rejected with IllegalArgumentException.
                        if (type !is TypeNode) {
                            throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
                        }
                        val arguments = type.arguments()
                        // Parameters are paired with arguments by position, and zip stops at the
                        // shorter list. A star argument keeps the outer annotations with no type.
                        // Any other argument gets its own type, with the outer annotations merged
                        // with that type's annotations.
                        return parameters.zip(arguments) { parameter, argument ->
                            if (TypeSystemOps.isStar(argument)) {
                                TypeHolder(null, annotations, parameter)
                            } else {
                                val argumentType = TypeSystemOps.argumentType(argument)
                                TypeHolder(
                                    argumentType,
                                    (qualifierContext.resolution.components as ResolverComponents).annotationMerger.merge(
                                        annotations,
                                        argumentType.getAnnotations()
                                    ),
                                    parameter
                                )
                            }
                        }
                    }
                }
                // Reached for a null type or a type with no constructor.
                return null
            }

            9 -> {
                val descriptor = arg as ParameterRef
                val callable = p as CallableDeclaration
                val list = callable.valueParameters()
                // Picks the value parameter at the captured index and returns its type. An index
                // past the end of the list throws.
                val targetObj = list[descriptor.index] as ValueParameter
                return targetObj.getType()
            }

            10 -> {
                val reflected = p as ReflectedClass
                val factory = arg as AnnotationVisitorFactory
                // Field annotations are stored into this map through holder.second. This branch
                // never touches secondTable or thirdTable; they are returned as created.
                val memberAnnotations = HashMap<MemberSignature, ArrayList<Any?>>()
                val secondTable = HashMap<MemberSignature, Any?>()
                val thirdTable = HashMap<MemberSignature, Any?>()
                // The holder carries both the factory and the map, so the method visitors and the
                // field loop below work against the same table.
                val holder = SharedHolder()
                holder.first = factory
                holder.second = memberAnnotations
                val klass = reflected.klass
                for (method in klass.declaredMethods) {
                    val memberName = Identifier.of(method.name)
                    // The signature is an opening parenthesis, then each parameter type's
                    // descriptor, a closing parenthesis and the return type's descriptor. For
                    // example, parameters X and Y with return Z give (XY)Z.
                    val builder = StringBuilder("(")
                    for (parameterType in method.parameterTypes) {
                        builder.append(ReflectDescriptors.descriptorOf(parameterType))
                    }
                    val signature = builder.append(")").append(ReflectDescriptors.descriptorOf(method.returnType)).toString()
                    val visitor = holder.visitMethod(memberName, signature)
                    for (declaredAnnotation in method.declaredAnnotations) {
                        SharedHelpers.visitAnnotation(visitor, declaredAnnotation)
                    }
                    val paramAnnotations = method.parameterAnnotations
                    // Each parameter annotation is reported with its parameter index. When a
                    // visitor is returned for it, that visitor then receives the annotation's
                    // arguments.
                    for (j in paramAnnotations.indices) {
                        for (paramAnnotation in paramAnnotations[j]) {
                            val metaType = paramAnnotation.annotationClass.java
                            val argumentVisitor = visitor.visitParameterAnnotation(
                                j,
                                ReflectDescriptors.classRefOf(metaType),
                                AnnotationSource(paramAnnotation)
                            )
                            if (argumentVisitor != null) {
                                SharedHelpers.visitArguments(argumentVisitor, paramAnnotation, metaType)
                            }
                        }
                    }
                    // Each member's visitor is closed only after both its own annotations and its
                    // parameter annotations have been reported.
                    visitor.visitEnd()
                }
                for (constructor in klass.declaredConstructors) {
                    val constructorName = SpecialIdentifiers.constructorName
                    val builder = StringBuilder("(")
                    for (parameterType in constructor.parameterTypes) {
                        builder.append(ReflectDescriptors.descriptorOf(parameterType))
                    }
                    // Constructor signatures always end in V and are visited under the special
                    // constructor name.
                    val word = builder.append(")V").toString()
                    val visitor = holder.visitMethod(constructorName, word)
                    for (declaredAnnotation in constructor.declaredAnnotations) {
                        SharedHelpers.visitAnnotation(visitor, declaredAnnotation)
                    }
                    val pAnno = constructor.parameterAnnotations
                    // Constructors can report fewer annotation arrays than parameters, so indices
                    // are shifted by the difference. For 3 parameters and 2 arrays, the offset is
                    // 1 and array 0 maps to parameter 1.
                    if (pAnno.isNotEmpty()) {
                        val offset = constructor.parameterTypes.size - pAnno.size
                        for (b in pAnno.indices) {
                            for (paramAnnotation in pAnno[b]) {
                                val metaType = paramAnnotation.annotationClass.java
                                val argumentVisitor = visitor.visitParameterAnnotation(
                                    b + offset,
                                    ReflectDescriptors.classRefOf(metaType),
                                    AnnotationSource(paramAnnotation)
                                )
                                if (argumentVisitor != null) {
                                    SharedHelpers.visitArguments(argumentVisitor, paramAnnotation, metaType)
                                }
                            }
                        }
                    }
                    visitor.visitEnd()
                }
                for (field in klass.declaredFields) {
                    val ref = Identifier.of(field.name)
                    val fieldDescrInfo = ReflectDescriptors.descriptorOf(field.type)
                    // A field's key is its name, then '#', then its type descriptor.
                    val signature2 = MemberSignature(ref.asText() + "#" + fieldDescrInfo)
                    val entryList = ArrayList<Any?>()
                    for (annotation3 in field.declaredAnnotations) {
                        val metaType = annotation3.annotationClass.java
                        val classId2 = ReflectDescriptors.classRefOf(metaType)
                        val source = AnnotationSource(annotation3)
                        // The factory may append entries to entryList. Only a non-empty list is
                        // stored under the field's key, so fields without results leave no entry
                        // in the map.
                        val argumentVisitor = (holder.first as AnnotationVisitorFactory).visitFieldAnnotation(classId2, source, entryList)
                        if (argumentVisitor != null) {
                            SharedHelpers.visitArguments(argumentVisitor, annotation3, metaType)
                        }
                    }
                    if (entryList.isNotEmpty()) {
                        (holder.second as HashMap<MemberSignature, ArrayList<Any?>>).put(signature2, entryList)
                    }
                }
                return ThreeMaps(memberAnnotations, secondTable, thirdTable)
            }

            11 -> {
                val event = p as EventValue
                val listener = arg as EventListener
                // The listener handles the event first, and then its optional onEvent callback
                // receives the same event.
                listener.handle(event)
                val handler = listener.onEvent
                if (handler != null) {
                    handler.invoke(event)
                }
                return Unit
            }

            12 -> {
                val holder = arg as SharedHolder
                // Returns the counter's value from before the increment, so calls on a counter
                // starting at zero yield 0, 1, 2 in turn. holder.second must be an AtomicInteger.
                return (holder.second as java.util.concurrent.atomic.AtomicInteger).getAndIncrement()
            }

            13 -> {
                val cause = p as Throwable?
                val holder = arg as ContinuationHolder
                // Cancels any pending continuation with the given cause, which may be null, then
                // clears the reference, so a repeated call cancels nothing.
                val continuation = holder.continuation
                if (continuation != null) {
                    continuation.cancel(cause)
                }
                holder.continuation = null
                return Unit
            }

            14 -> {
                val module = p as ModuleNode
                val kind = arg as CharacterSerializer
                // Looks up a built-in type in the module using the serializer's class key.
                return module.builtIns().lookupType(kind.classKey())
            }

            15 -> {
                val coordinates = p as PositionSource
                val state = arg as MutableStateCell<OffsetValue>
                // Stores the position reported for the argument 0L into the cell as a new
                // OffsetValue, replacing the previous value.
                val position = coordinates.positionOf(0L)
                state.setValue(OffsetValue(position))
                return Unit
            }

            16 -> {
                val entry = p as ItemInfo
                val ref = arg as ItemInfo
                // True for every item whose key differs from the captured item's key, with keys
                // compared using !=, that is, equals.
                return entry.key() != ref.key()
            }

            17 -> {
                val sequence = arg as ResultCollector
                // Adds the argument to the collector exactly as given; the value is passed through
                // uncast.
                sequence.add(p)
                return Unit
            }

            18 -> {
                val entry = arg as OutgoingSequence
                // Offers null to the sequence without suspending; the result of trySend is not
                // checked.
                entry.trySend(null)
                return Unit
            }

            19 -> {
                val entry = p as LoadStateEntry
                // Matches entries whose kind equals the captured kind.
                return entry.kind == (arg as LoadKind)
            }

            20 -> {
                val channel = arg as ChannelHolder
                val chanSink = channel.sink as ChannelSink
                // Completes the held sink with a null cause.
                chanSink.complete(null)
                return Unit
            }

            21 -> {
                (arg as CloseableResource).close(null)
                return Unit
            }

            22 -> {
                val events = p as PageEventReceiver
                // Refresh state is reset on both paths. When the flag is set, all three kinds get
                // status 2 and the queue is emptied; otherwise only prepend and append get status
                // 1.
                events.resetState(LoadKind.REFRESH)
                val refresh = (arg as RefreshFlag).enabled
                if (refresh) {
                    events.setStatus(LoadKind.REFRESH, 2)
                    events.setStatus(LoadKind.PREPEND, 2)
                    events.setStatus(LoadKind.APPEND, 2)
                    events.queue.clear()
                } else {
                    events.setStatus(LoadKind.PREPEND, 1)
                    events.setStatus(LoadKind.APPEND, 1)
                }

                // Both paths clear the prepend and append errors.
                events.setError(LoadKind.PREPEND, null)
                events.setError(LoadKind.APPEND, null)

                // The result tells whether another request is available after these updates.
                return events.nextRequest() != null
            }

            23 -> {
                val bus = p as PageEventReceiver
                bus.resetState(LoadKind.REFRESH)
                val outer = arg as ErrorHolder
                // After resetting refresh state, the held error is recorded as the refresh error.
                // The branch reports whether another request is pending.
                bus.setError(LoadKind.REFRESH, LoadErrorEvent(outer.error))
                return bus.nextRequest() != null
            }

            24 -> {
                val entryArray = p as StashedInts
                val entries = entryArray.values
                val pred = arg as IntPredicate
                // Returns true at the first stashed int the predicate contains. An empty array
                // gives false.
                for (entry in entries) {
                    if (pred.contains(entry)) {
                        return true
                    }
                }
                return false
            }

            25 -> {
                val cont = arg as CancellableWaiter<Unit>
                // Resumes the waiter successfully with Unit.
                cont.resumeWith(Result.success(Unit))
                return Unit
            }

            26 -> {
                val p2 = p as UnwrappedNode
                // Error types never match. Any other type matches only when its declaration is a
                // ParameterDeclaration whose owner differs from the captured owner.
                return if (!TypeChecks.isError(p2)) {
                    val source = arg as DeclarationOwner
                    val declaration = p2.nodeConstructor().declaration()
                    declaration is ParameterDeclaration && declaration.owner() != source
                } else {
                    false
                }
            }

            27 -> {
                val type = p as QualifiedName
                val holder = arg as LazyPackageContext
                // Creates a new fragment on each call for the given name, and every fragment
                // shares the context's storage.
                return LazyPackageFragment(holder, type, holder.storage)
            }

            28 -> {
                val kind = arg as ClassNameHolder
                val mod = p as ModuleNode
                // Resolves the type named by the holder from the module's built-ins.
                return mod.builtIns().typeOf(kind)
            }

            else -> {
                // Any other task number ignores the argument and returns the captured value cast
                // to TypeNode.
                return arg as TypeNode
            }
        }
    }
}
