/*
 * Bundles many unrelated roles into one class: the constructor used sets `mode` and decides what
 * the four untyped slots `primary`, `secondary`, `tertiary` and `holder` contain. Each method
 * casts those slots to the types its role expects. The roles are: an action-mode callback adapter
 * with cached menu wrappers, a locked ViewModel lookup, annotation-argument collectors that
 * `end()` publishes to a parent or a service hub, per-dimension animation math over a `Curve` with
 * reused output vectors, class-data lookup, pointer dispatch, shared-preference helpers, a
 * topological sort and emoji metadata indexing. A method called on an instance built for a
 * different role fails at its first cast.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.e1_2
import androidx.lifecycle.v0_2
import androidx.lifecycle.y0_2
import app.actionmode.ActionModeCallbacks
import app.actionmode.ActionModeEntry
import app.actionmode.ActionModeHandle
import app.animation.FloatSpec
import app.animation.VectorAnimationSpec
import app.animation.VectorLike
import app.annotations.JavaElement
import app.callbacks.BoundLambda
import app.checks.Checks
import app.classdata.ClassData
import app.classdata.ClassDataFinder
import app.classdata.ClassSourceLookup
import app.classdata.DeserializationComponents
import app.collection.ArrayMapLike
import app.collection.ArraySetLike
import app.collection.LongArrayMapLike
import app.collections.CapacityHints
import app.collections.CollectionUtils
import app.collections.SizeHints
import app.config.ConfigHolder
import app.constants.AnnotationValue
import app.constants.BindingEntry
import app.constants.InnerValue
import app.constants.JavaValue
import app.constants.TypedList
import app.constants.WrappedValue
import app.curves.Curve
import app.descriptors.ClassDescriptor
import app.descriptors.ClassRequest
import app.descriptors.DescriptorFactory
import app.descriptors.ModuleDescriptor
import app.descriptors.SourceElement
import app.deserialized.DeserializedClass
import app.deserialized.PackageKey
import app.emoji.EmojiRasterizer
import app.emoji.MetadataNode
import app.extras.ModelExtras
import app.extras.MutableModelExtras
import app.flatbuffer.MetadataList
import app.functions.PairCallback
import app.geometry.Delta
import app.geometry.Position
import app.rpc.bridge.ServiceHub
import app.jvm.JvmClassMapping
import app.layout.DeferredLambda
import lambdas.LayoutItem
import app.loader.AnnotationVisitorFactory
import app.menu.MenuItemWrapper
import app.menu.MenuModel
import app.menu.MenuWrapper
import app.menu.support.MenuItemSource
import app.metadata.ChildVisitor
import app.metadata.MemberSignature
import app.metadata.MemberVisitor
import app.metadata.VisitorFactory
import app.names.ClassId
import app.names.MemberName
import app.paging.PageData
import app.paging.PagingState
import app.params.ParameterLookup
import app.parameters.ValueParameter
import app.pointer.DispatchCallback
import app.pointer.DispatchState
import app.pointer.PointerChange
import app.pointer.PointerEvent
import app.pointer.PointerIdMatcher
import app.pointer.TouchHandlerState
import app.proto.EnumEntryProto
import app.proto.PackageProto
import app.proto.ProtoEntry
import app.protonames.ProtoNames
import app.reflect.ModelClass
import app.resolve.NameResolver
import app.source.NameOrigin
import app.state.StateFactory
import app.storage.LazyValue
import app.storage.OverloadResolver
import app.storage.StorageManager
import app.strings.StringTable
import app.sync.LockHolder
import app.text.TextChecks
import app.util.ListUtils
import app.versions.MetadataVersion
import app.visitors.AnnotationSink
import java.nio.ByteBuffer
import java.util.concurrent.locks.ReentrantLock
import kotlinx.serialization.KSerializer
import v4.SimplePool

/**
 * Implements six callback interfaces. Only the methods that match the role chosen by the
 * constructor can run without a cast failure.
 */
class StateHolder : VisitorFactory, MemberVisitor, ChildVisitor, ActionModeCallbacks, VectorAnimationSpec, ClassDataFinder {
    // Selects which of the merged behaviours this instance carries
    @JvmField
    var mode: Int = 0

    /**
     * Holds the role's main object, for example the `ActionMode.Callback`, the `ViewModelStore`,
     * the `Curve`, or the value list of an annotation collector.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds role-specific data, for example the `Context`, the ViewModel factory, the
     * `DispatchState`, the `SharedPreferences`, or the output vector that `computeValue` reuses.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Holds role-specific data, for example the list of action-mode entries, the pending
     * preferences editor, the parent collector, or the vector that `computeVelocity` reuses.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Holds role-specific data, for example a lock, the menu-wrapper cache, the service hub, the
     * query string built by `appendParam`, or the vector that `computeEndVelocity` reuses.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Stores the slots exactly as given. The caller must pass objects whose types match what the
     * methods of the role selected by `mode` will cast them to.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, holder: Any?, mode: Int) {
        this.mode = mode
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.holder = holder
    }

    /**
     * Scans the entry list in `tertiary` by identity (`===`), so two distinct handle objects get
     * separate entries even if they are equal. When no entry matches, it builds one with the
     * `Context` from `secondary` and appends it. The list only grows, and the scan is linear in
     * its size.
     */
    fun findOrAddEntry(parent: ActionModeHandle): ActionModeEntry {
        val secondList = tertiary as ArrayList<ActionModeEntry?>
        val ownerContext = secondList.size
        for (item in 0 until ownerContext) {
            val entry = secondList[item]
            if (entry != null && entry.actionMode === parent) {
                return entry
            }
        }
        val ownerContext2 = secondary as Context
        val entry = ActionModeEntry(ownerContext2, parent)
        secondList.add(entry)
        return entry
    }

    /**
     * Wraps the id and params in a `ClassRequest` and runs it through the resolver in `holder`.
     * For the storage-manager constructor, `holder` is the value created from
     * `DescriptorFactory(this, 0)`.
     */
    fun resolveClass(id: ClassId, params: List<Any?>): ClassDescriptor {
        val loader = holder as OverloadResolver
        val request = ClassRequest(id, params)
        return loader.invoke(request) as ClassDescriptor
    }

    /**
     * Everything runs while holding the `LockHolder` in `holder`, so concurrent calls on the same
     * instance cannot both create a model for one key. An existing entry is returned only if it is
     * an instance of the requested class. Otherwise a new model is created and replaces it. For
     * example, key "k" holding a model of class X, requested as an unrelated class Y, yields a new
     * Y, and the old X is cleared.
     */
    fun getViewModel(modelClass: ModelClass, key: String): ViewModel {
        val managerSource = holder as LockHolder
        synchronized(managerSource) {
            val store = primary as ViewModelStore
            val vm = store.a.get(key) as ViewModel?
            if (modelClass.isInstance(vm)) {
                val factory = secondary as ViewModelProvider.Factory
                // Only a factory of type `y0_2` whose `d` is non-null triggers the extra `v0_2.a`
                // call before an existing model is returned.
                if (factory is y0_2) {
                    val lifecycle = factory.d
                    if (lifecycle != null) {
                        val registry = factory.e
                        v0_2.a(vm!!, registry!!, lifecycle)
                    }
                }
                return vm as ViewModel
            } else {
                val extras: ModelExtras = MutableModelExtras(tertiary as ModelExtras)
                // Puts the requested key into the extras under `e1_2.b`, so the factory receives
                // the key along with the default extras.
                extras.values.put(e1_2.b, key)
                val factory = secondary as ViewModelProvider.Factory
                var createdVm: ViewModel
                // Tries the `create` overloads from most to least specific. Each
                // `AbstractMethodError`, which means the factory's class has no implementation of
                // that overload, falls through to the next one.
                try {
                    createdVm = factory.create(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        createdVm = factory.create(
                            JvmClassMapping.toBaseClass(modelClass),
                            extras
                        )
                    } catch (e2: AbstractMethodError) {
                        createdVm = factory.create(
                            JvmClassMapping.toBaseClass(modelClass)
                        )
                    }
                }
                val targetStore = primary as ViewModelStore
                // `put` returns the model previously stored under the key. That model is cleared
                // because the store no longer references it.
                val priorVm = targetStore.a.put(key, createdVm) as ViewModel?
                if (priorVm != null) {
                    priorVm.`clear$lifecycle_viewmodel`()
                }
                return createdVm
            }
        }
    }

    /**
     * Returns true if `secondary` equals the key, or if any ancestor reached through `primary`
     * does. For example, with A(k1) whose parent is B(k2), asking for k2 fails at A, recurses to B
     * and returns true. A null parent ends the search with false.
     */
    fun hasEquivalent(key: PackageKey): Boolean {
        if (!(secondary as PackageKey).equals(key)) {
            val parent = primary as StateHolder?
            if (parent == null || !parent.hasEquivalent(key)) {
                return false
            }
        }
        return true
    }

    /**
     * Runs under the `ReentrantLock` in `holder`, so the callback sees both `PagingState` objects
     * without interference from another caller. A null `gcCause` keeps the previous value in
     * `tertiary` rather than clearing it.
     */
    fun updateAndInvoke(gcCause: PageData?, callback: PairCallback) {
        val lock = holder as ReentrantLock
        try {
            lock.lock()
            if (gcCause != null) {
                tertiary = gcCause
            }
            callback.invoke(primary as PagingState, secondary as PagingState)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Dispatches only while the state is `Dispatching`, and needs the layout item in `primary`
     * only in that case. The state is reset to `NotDispatching` afterwards in every case,
     * including from `Unknown`.
     */
    fun applyPendingDispatch(pointerChanges: PointerEvent) {
        val eventManager = secondary as DispatchState
        if (eventManager == DispatchState.Dispatching) {
            val layoutCoordinates = primary as LayoutItem?
                ?: throw IllegalStateException("layoutCoordinates not set")
            PointerIdMatcher.dispatch(
                pointerChanges,
                layoutCoordinates.getPosition(0L),
                DispatchCallback(holder as TouchHandlerState, 1),
                true
            )
        }
        secondary = DispatchState.NotDispatching
    }

    /**
     * Keys the shared list by the member signature's name plus "@" plus the index. For example,
     * name "f(I)V" with index 2 gives "f(I)V@2". Repeated calls for the same index reuse one list
     * in the hub's `memberAnnotations` map, so every collector for that parameter appends to it.
     */
    fun getOrCreateCollector(
        index: Int,
        classId: ClassId,
        source: NameOrigin
    ): AnnotationSink {
        val memberId = primary as MemberSignature
        val outerBridge = MemberSignature(memberId.name + "@" + index)
        val serviceHub = holder as ServiceHub
        val results = serviceHub.memberAnnotations as HashMap<MemberSignature, MutableList<Any?>?>
        var list = results[outerBridge]
        if (list == null) {
            list = ArrayList()
            results[outerBridge] = list
        }
        return (serviceHub.instance as AnnotationVisitorFactory).createCollector(
            classId,
            source,
            list
        )
    }

    /**
     * Shares the menu cache in `holder` with `createActionMode`, so each framework `Menu` gets
     * exactly one `MenuWrapper`, and the wrapper made at creation is reused here.
     */
    override fun prepareActionMode(
        parent: ActionModeHandle,
        context: Menu
    ): Boolean {
        val listener = primary as ActionMode.Callback
        val baseClass = findOrAddEntry(parent)
        val member = holder as ArrayMapLike
        val result = member.get(context) as Menu?
        val entry = result ?: run {
            val menuWrapper = MenuWrapper(secondary as Context, context as MenuModel)
            member.put(context, menuWrapper)
            menuWrapper
        }
        return listener.onPrepareActionMode(baseClass, entry)
    }

    /**
     * Publishes the collected values according to the role. Mode 3 stores its list under the
     * signature only when the list is non-empty, so an empty member leaves no entry. Mode 4
     * finishes the nested sink and appends its value to the parent collector's list. Any other
     * mode uses the named-argument rules below.
     */
    override fun end() {
        when (mode) {
            3 -> {
                val baseClass = secondary as ArrayList<*>
                if (!baseClass.isEmpty()) {
                    val serviceHub = tertiary as ServiceHub
                    val results = serviceHub.memberAnnotations as HashMap<Any?, Any?>
                    results.put(primary as MemberSignature, baseClass)
                }
                return
            }
            4 -> {
                val baseClass = secondary as AnnotationSink
                baseClass.end()
                // The parent in `tertiary` is the collector that created this one in
                // `visitCallee`. Its `primary` is that collector's value list.
                val portList = (tertiary as StateHolder).primary as ArrayList<Any?>
                portList.add(
                    JavaValue(
                        CollectionUtils.single(holder as ArrayList<*>) as JavaElement
                    )
                )
                return
            }
            else -> {
                val visitor = holder as AnnotationSink
                val name = tertiary as MemberName?
                val valuesParam = primary as ArrayList<*>
                // An argument without a name records nothing.
                if (name != null) {
                    val paramDescriptor = ParameterLookup.findParameter(name, visitor.classDescriptor as ClassDescriptor)
                    // When the annotation class declares a parameter with this name, the compacted
                    // values are stored as a `TypedList` carrying that parameter's type.
                    if (paramDescriptor != null) {
                        val paramMap = visitor.arguments as HashMap<Any?, Any?>
                        val values = ListUtils.compact(valuesParam)
                        val type = (paramDescriptor as ValueParameter).type
                        paramMap.put(name, TypedList(values, type))
                    } else if ((visitor.factory as AnnotationVisitorFactory).hasAnnotation(visitor.classId as ClassId) && name.asString() == "value") {
                        val values = ArrayList<JavaValue>()
                        for (i in valuesParam) {
                            if (i is JavaValue) {
                                values.add(i)
                            }
                        }
                        val results = visitor.results as MutableList<Any?>
                        for (value in values) {
                            results.add(value.value as JavaElement)
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Always reports false.
     */
    override fun isSealed(): Boolean {
        return false
    }

    /**
     * Looks the proto up in the map built by the package-proto constructor. An unknown id returns
     * null before the source lookup runs.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val classProto = (holder as LinkedHashMap<*, *>).get(classId) as ProtoEntry? ?: return null
        val nameResolver = primary as NameResolver
        val version = secondary as MetadataVersion
        // The source comes from the lookup for this class id.
        val source = (tertiary as ClassSourceLookup).invoke(classId) as SourceElement
        return ClassData(nameResolver, classProto, version, source)
    }

    /**
     * The returned collector appends into the list in `secondary`, which `end()` later publishes
     * under the signature in `primary`.
     */
    override fun createVisitor(classId: ClassId, loaderContext: NameOrigin): MemberVisitor {
        val state = tertiary as ServiceHub
        return (state.instance as AnnotationVisitorFactory).createCollector(
            classId,
            loaderContext,
            secondary as ArrayList<Any?>
        )
    }

    /**
     * This method and the other `visit*` calls that read `primary` forward to the sink stored
     * there. In mode 4 that sink is the nested collector.
     */
    override fun visitProperty(name: MemberName, sizeInput: AnnotationValue) {
        (primary as AnnotationSink).visitProperty(name, sizeInput)
    }

    /**
     * Unlike menus, each click builds a new `MenuItemWrapper`, so item wrappers are not cached.
     */
    override fun onActionItemClicked(parent: ActionModeHandle, inputClass: MenuItem): Boolean {
        val producers = primary as ActionMode.Callback
        val addedEdges = findOrAddEntry(parent)
        return producers.onActionItemClicked(
            addedEdges,
            MenuItemWrapper(
                secondary as Context,
                inputClass as MenuItemSource
            )
        )
    }

    /**
     * Allocates `holder` once, as a copy of `inputVelocity`, then overwrites it on every call. The
     * returned vector changes on the next call, and the dimension count is fixed by the first
     * call. Each dimension d uses the curve `get(d)`.
     */
    override fun computeEndVelocity(
        range: VectorLike,
        velocity: VectorLike,
        inputVelocity: VectorLike
    ): VectorLike {
        if (holder == null) {
            holder = inputVelocity.copy()
        }
        for (d in 0 until (holder as VectorLike?)!!.size) {
            (holder as VectorLike?)!!.set(
                (primary as Curve).get(d).endVelocity(
                    range[d],
                    velocity[d],
                    inputVelocity[d]
                ), d
            )
        }
        return (holder as VectorLike?)!!
    }

    /**
     * Shares the menu cache with `prepareActionMode` (see there).
     */
    override fun createActionMode(parent: ActionModeHandle, context: Menu): Boolean {
        val listener = primary as ActionMode.Callback
        val baseClass = findOrAddEntry(parent)
        val member = holder as ArrayMapLike
        val result = member.get(context) as Menu?
        val entry = result ?: run {
            val menuWrapper = MenuWrapper(secondary as Context, context as MenuModel)
            member.put(context, menuWrapper)
            menuWrapper
        }
        return listener.onCreateActionMode(baseClass, entry)
    }

    /**
     * Appends the binding to the value list in `primary`, which `end()` later publishes.
     */
    override fun visitBinding(classId: ClassId, name: MemberName) {
        val propertyArgument =
            BindingEntry(classId, name)
        val list = primary as ArrayList<Any?>
        list.add(propertyArgument)
    }

    /**
     * Reuses `secondary` as the output vector. It is created on the first call as a copy of the
     * `velocity` argument and overwritten on later calls.
     */
    override fun computeValue(
        range: Long,
        velocity: VectorLike,
        value: VectorLike,
        endVelocity: VectorLike
    ): VectorLike {
        if (secondary == null) {
            secondary = velocity.copy()
        }
        for (d in 0 until (secondary as VectorLike?)!!.size) {
            (secondary as VectorLike?)!!.set(
                (primary as Curve).get(d).valueAt(
                    range,
                    velocity[d],
                    value[d],
                    endVelocity[d]
                ), d
            )
        }
        return (secondary as VectorLike?)!!
    }

    override fun visitFunction(functionLabel: MemberName): ChildVisitor {
        return (primary as AnnotationSink).visitFunction(functionLabel)
    }

    /**
     * Creates a nested collector with its own parameter list and no source element. The returned
     * mode-4 holder appends that collector's value to this instance's list when it ends.
     */
    override fun visitCallee(classId: ClassId): MemberVisitor {
        val params = ArrayList<Any?>()
        val sink = (secondary as AnnotationVisitorFactory).createSink(classId, SourceElement.NO_SOURCE, params)
        return StateHolder(sink, this, params)
    }

    /**
     * Reuses `tertiary` as the output vector. It is created on the first call as a copy of
     * `endVelocity` and overwritten on later calls.
     */
    override fun computeVelocity(
        range: Long,
        velocity: VectorLike,
        inputVelocity: VectorLike,
        endVelocity: VectorLike
    ): VectorLike {
        if (tertiary == null) {
            tertiary = endVelocity.copy()
        }
        for (d in 0 until (tertiary as VectorLike?)!!.size) {
            (tertiary as VectorLike?)!!.set(
                (primary as Curve).get(d).velocityAt(
                    range,
                    velocity[d],
                    inputVelocity[d],
                    endVelocity[d]
                ), d
            )
        }
        return (tertiary as VectorLike?)!!
    }

    /**
     * Builds the argument from the factory, the name in `tertiary` and the given value, then
     * appends it to the value list.
     */
    override fun visitArgument(beginOffset: Any?) {
        val sink = primary as ArrayList<Any?>
        val portList = secondary as AnnotationVisitorFactory
        val group = tertiary as MemberName?
        sink.add(AnnotationVisitorFactory.createArgument(portList, group, beginOffset))
    }

    /**
     * Returns the longest per-dimension duration. For example, durations 120 and 300 give 300. An
     * empty vector gives 0, and because the maximum starts at 0, negative durations also yield 0.
     */
    override fun maxDuration(range: VectorLike, velocity: VectorLike, value: VectorLike): Long {
        var lowLevel = 0L
        for (d in 0 until range.size) {
            lowLevel =
                maxOf(
                    lowLevel,
                    (primary as Curve).get(d).duration(range[d], velocity[d], value[d])
                )
        }
        return lowLevel
    }

    override fun visitCall(name: MemberName, classId: ClassId, workload: MemberName) {
        val value = primary as AnnotationSink
        value.visitCall(name, classId, workload)
    }

    override fun visitSubtype(classId: ClassId, name: MemberName): MemberVisitor {
        val visitor = primary as AnnotationSink
        val delegate = visitor.visitSubtype(classId, name)
        return delegate
    }

    /**
     * Wraps the literal twice, first in `InnerValue` and then in `WrappedValue`, before adding it
     * to the list.
     */
    override fun visitLiteral(beginOffset: AnnotationValue) {
        val sink = primary as ArrayList<Any?>
        val visitor = InnerValue(beginOffset)
        sink.add(WrappedValue(visitor))
    }

    /**
     * Goes through `findOrAddEntry`, so destroying a mode that was never seen creates an entry for
     * it, and the entry stays in the list afterwards.
     */
    override fun onDestroyAction(context: ActionModeHandle) {
        val listener = primary as ActionMode.Callback
        listener.onDestroyActionMode(findOrAddEntry(context))
    }

    override fun visitValue(name: MemberName, value: Any?) {
        val annotationSink = primary as AnnotationSink
        annotationSink.visitValue(name, value)
    }

    /**
     * Returns the stored string only when `TextChecks` reports it as non-empty. Missing
     * preferences, a missing key and an empty value all give "".
     */
    fun getStringPref(key: String): String {
        val value = secondary as SharedPreferences?
        if (value != null) {
            val string = value.getString(key, "")
            if (!TextChecks.isEmpty(string)) {
                return string!!
            }
        }
        return ""
    }

    /**
     * Starts with "?" when the string in `holder` is empty and uses "&" after that. For example,
     * "" plus ("a","1") gives "?a=1", and then ("b","2") gives "?a=1&b=2". Names and values are
     * appended without encoding.
     */
    fun appendParam(name: String, value: String) {
        val appendText = if ((holder as String).length == 0) "?" else "&"
        val value2 = name
        val value3 = value
        holder = (holder as String) + appendText + value2 + "=" + value3
    }

    /**
     * `commit` writes the pending edits synchronously, and its result is ignored. The editor stays
     * in `tertiary`, so later removals reuse it. The preferences are reloaded from the context
     * only if some were loaded before.
     */
    fun commitPreferences() {
        System.currentTimeMillis()
        (tertiary as SharedPreferences.Editor?)?.commit()
        if ((secondary as SharedPreferences?) != null) {
            val context = holder as Context?
            if (context != null) {
                secondary = context.getSharedPreferences(primary as String?, 0)
            }
        }
    }

    /**
     * Skips empty keys and the key "t". The editor is created lazily, and removals are only staged
     * until `commitPreferences` runs.
     */
    fun removePreference(beginOffset: String?) {
        if (!TextChecks.isEmpty(beginOffset) && beginOffset != "t") {
            if ((tertiary as SharedPreferences.Editor?) == null) {
                val preferences = secondary as SharedPreferences?
                if (preferences != null) {
                    tertiary = preferences.edit()
                }
            }
            (tertiary as SharedPreferences.Editor?)?.remove(beginOffset)
        }
    }

    /**
     * Post-order depth-first search over the dependency lists in `secondary`. Each node is added
     * only after all of its dependencies. `visited` holds just the current path, so reaching a
     * node already on that path means a cycle. For example, a→[b] and b→[c] sorts to c, b, a.
     */
    fun topologicalSort(
        candidate: Any?,
        sorted: ArrayList<Any?>,
        visited: HashSet<Any?>
    ) {
        if (sorted.contains(candidate)) {
            return
        }
        if (visited.contains(candidate)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visited.add(candidate)
        val edges = (secondary as ArrayMapLike).get(candidate) as ArrayList<*>?
        if (edges != null) {
            val size = edges.size
            for (i in 0 until size) {
                topologicalSort(edges[i], sorted, visited)
            }
        }
        visited.remove(candidate)
        sorted.add(candidate)
    }

    /**
     * If any change is already consumed, only the pending dispatch is flushed. Otherwise the event
     * is dispatched through the bound callback. If the state is still `Dispatching` afterwards,
     * the changes are consumed when `watchPass` is set, and the private event flag is set to the
     * inverse of the handler's flag.
     */
    fun dispatchChanges(pointerEvent: PointerEvent, watchPass: Boolean) {
        val context2 = holder as TouchHandlerState
        val changes = pointerEvent.changes as List<*>
        val size = changes.size
        // A consumed change ends the pending dispatch instead
        for (i in 0 until size) {
            if ((changes[i] as PointerChange).isConsumed()) {
                applyPendingDispatch(pointerEvent)
                return
            }
        }

        val layoutCoordinates = primary as LayoutItem?
            ?: throw IllegalStateException("layoutCoordinates not set")
        PointerIdMatcher.dispatch(
            pointerEvent,
            layoutCoordinates.getPosition(0L),
            BoundLambda(2, this, context2),
            false
        )

        if ((secondary as DispatchState) == DispatchState.Dispatching) {
            if (watchPass) {
                val size1 = changes.size
                for (i in 0 until size1) {
                    (changes[i] as PointerChange).consume()
                }
            }
            val pointerEventPrivate = pointerEvent.privateEvent
            if (pointerEventPrivate != null) {
                pointerEventPrivate.flag = !context2.flag
            }
        }
    }

    /**
     * Mode 17 preference helper. A null context leaves `secondary` null, so `getStringPref`
     * returns "" and both the commit and the removal do nothing.
     */
    constructor(context: Context?, name: String?) {
        this.mode = 17
        this.secondary = null
        this.tertiary = null
        this.primary = name
        this.holder = context
        if (context != null) {
            secondary = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        }
    }

    /**
     * Mode 10. Passes `this` to both factories before returning. `holder` becomes the value
     * `resolveClass` invokes.
     */
    constructor(storageManager: StorageManager, module: ModuleDescriptor) {
        mode = 10
        this.primary = storageManager
        this.secondary = module
        this.tertiary = storageManager.create(DescriptorFactory(this, 1))
        holder = storageManager.create(DescriptorFactory(this, 0))
    }

    /**
     * `mode` is the given id. Id 8 builds a pool, a map, a list and a set. Every other id builds
     * two array sets, a sparse array and a long-keyed map.
     */
    constructor(id: Int) {
        this.mode = id
        if (id == 8) {
            this.primary = SimplePool(10)
            this.secondary = ArrayMapLike(0)
            this.tertiary = ArrayList<Any?>()
            this.holder = HashSet<Any?>()
        } else {
            this.primary = ArraySetLike(0)
            this.secondary = SparseArray<Any?>()
            this.tertiary = LongArrayMapLike(null)
            this.holder = ArraySetLike(0)
        }
    }

    /**
     * Mode 18. `primary` must be set before the loop, because each key is resolved through it. The
     * map keeps proto order, uses a capacity of at least 16, and keeps the later proto when two
     * share a class id.
     */
    constructor(proto: PackageProto, nameResolver: NameResolver, version: MetadataVersion, lookup: ClassSourceLookup) {
        mode = 18
        primary = nameResolver
        secondary = version
        tertiary = lookup
        val classList = proto.classList
        val capacity = CapacityHints.mapCapacity(SizeHints.collectionSizeOrDefault(classList, 10))
        val map = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
        for (item in classList) {
            val classProto = item as ProtoEntry
            map.put(ProtoNames.classIdOf(primary as NameResolver, classProto.fqName), item)
        }
        holder = map
    }

    /**
     * Mode 6. Each instance gets its own lock, so `getViewModel` serializes only calls made on the
     * same holder.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultExtras: ModelExtras) {
        mode = 6
        primary = store
        secondary = factory
        tertiary = defaultExtras
        holder = LockHolder()
    }

    /**
     * Mode 9. `tertiary` and `holder` start as empty strings, and `secondary` is the descriptor's
     * serial name.
     */
    constructor(serializer: KSerializer<*>) {
        mode = 9
        tertiary = ""
        holder = ""
        primary = serializer
        secondary = serializer.descriptor.serialName
    }

    /**
     * Mode 11. `primary` stays null, so a dispatch that reaches the layout item throws until
     * `primary` is set.
     */
    constructor(filter: TouchHandlerState) {
        mode = 11
        holder = filter
        secondary = DispatchState.Unknown
    }

    constructor(typeface: Typeface, metadataList: MetadataList) {
        this.mode = 7
        this.holder = typeface
        primary = metadataList
        tertiary = MetadataNode(1024)
        // Length of the flatbuffer vector holding the emoji entries
        val listOffset = metadataList.offset(6)
        val count: Int
        // A field offset of 0 means the FlatBuffers field is absent, and the count becomes 0.
        if (listOffset != 0) {
            val position = listOffset + metadataList.bbPos
            // The stored int is an offset relative to its own position. The first int at the
            // resulting vector start is the element count.
            val vectorStart = (metadataList.bb as ByteBuffer).getInt(position) + position
            count = (metadataList.bb as ByteBuffer).getInt(vectorStart)
        } else {
            count = 0
        }
        // Reserves two chars per entry, so a supplementary code point fits as a surrogate pair at
        // index*2.
        secondary = CharArray(count * 2)
        val listOffset2 = metadataList.offset(6)
        val length: Int
        if (listOffset2 != 0) {
            val position = listOffset2 + metadataList.bbPos
            val vectorStart = (metadataList.bb as ByteBuffer).getInt(position) + position
            length = (metadataList.bb as ByteBuffer).getInt(vectorStart)
        } else {
            length = 0
        }
        for (index in 0 until length) {
            val rasterizer = EmojiRasterizer(this, index)
            val item = rasterizer.getMetadataItem()
            val idOffset = item.offset(4)
            // `Character.toChars` writes one or two UTF-16 units and throws for an invalid code
            // point. An absent id field writes code point 0.
            Character.toChars(
                if (idOffset != 0) (item.bb as ByteBuffer).getInt(idOffset + item.bbPos) else 0,
                secondary as CharArray,
                index * 2
            )
            val item2 = rasterizer.getMetadataItem()
            val codepointsOffset = item2.offset(16)
            val codepointsLength: Int
            if (codepointsOffset != 0) {
                val position = codepointsOffset + item2.bbPos
                val vectorStart = (item2.bb as ByteBuffer).getInt(position) + position
                codepointsLength = (item2.bb as ByteBuffer).getInt(vectorStart)
            } else {
                codepointsLength = 0
            }
            // Every entry must list at least one codepoint.
            Checks.checkArgument("invalid metadata codepoint length", codepointsLength > 0)
            val node = tertiary as MetadataNode
            val item3 = rasterizer.getMetadataItem()
            val codepointsOffset2 = item3.offset(16)
            val codepointsLength2: Int
            if (codepointsOffset2 != 0) {
                val position = codepointsOffset2 + item3.bbPos
                val vectorStart = (item3.bb as ByteBuffer).getInt(position) + position
                codepointsLength2 = (item3.bb as ByteBuffer).getInt(vectorStart)
            } else {
                codepointsLength2 = 0
            }
            // Indexes the entry over positions 0 to length-1 of its codepoint list.
            node.put(rasterizer, 0, codepointsLength2 - 1)
        }
    }

    /**
     * Mode 13. Builds two fresh paging states and the lock used by `updateAndInvoke`. `tertiary`
     * stays null until a non-null `PageData` arrives.
     */
    constructor(config: ConfigHolder) {
        mode = 13
        primary = PagingState()
        secondary = PagingState()
        holder = ReentrantLock()
    }

    /**
     * Mode 3. The hub is stored in both `holder` and `tertiary`. `end()` reads `tertiary`, and
     * `getOrCreateCollector` reads `holder`.
     */
    constructor(serviceHub: ServiceHub, signature: MemberSignature) {
        mode = 3
        holder = serviceHub
        mode = 3
        tertiary = serviceHub
        primary = signature
        secondary = ArrayList<Any?>()
    }

    /**
     * Mode 12 action-mode adapter. The entry list and the menu cache start empty.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        mode = 12
        secondary = context
        primary = callback
        tertiary = ArrayList<Any?>()
        holder = ArrayMapLike(0)
    }

    /**
     * Mode 5 collector. `primary` gathers the argument, literal, binding and nested values that
     * `end()` publishes for `name`.
     */
    constructor(factory: AnnotationVisitorFactory, name: MemberName?, sink: AnnotationSink) {
        mode = 5
        secondary = factory
        tertiary = name
        holder = sink
        primary = ArrayList<Any?>()
    }

    /**
     * Mode 4. The sink sits in both `primary` and `secondary`: the `visit*` calls use `primary`,
     * and `end()` uses `secondary`.
     */
    constructor(sink: AnnotationSink, parent: StateHolder, values: ArrayList<Any?>) {
        mode = 4
        secondary = sink
        tertiary = parent
        holder = values
        primary = sink
    }

    /**
     * Mode 19. Enum entries are keyed by their resolved names in proto order, with a capacity of
     * at least 16. `secondary` and `tertiary` are built from the class's storage manager with
     * callbacks bound to this instance.
     */
    constructor(descriptor: DeserializedClass) {
        this.mode = 19
        this.holder = descriptor
        val entries = descriptor.classProto.enumEntryList
        val capacity = CapacityHints.mapCapacity(SizeHints.collectionSizeOrDefault(entries, 10))
        val map = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
        for (item in entries) {
            val entry = item as EnumEntryProto
            map.put(ProtoNames.nameOf(descriptor.context.nameResolver as StringTable, entry.name), item)
        }
        primary = map
        val owner = holder as DeserializedClass
        this.secondary = (owner.context.components as DeserializationComponents).storageManager.createLookup(BoundLambda(27, this, owner))
        val storageManager = ((holder as DeserializedClass).context.components as DeserializationComponents).storageManager
        val computation = DeferredLambda(this, 19)
        tertiary = LazyValue(storageManager, computation)
    }

    /**
     * Mode 15. `secondary` and `holder` both start from `velocity`, but as separate state objects.
     */
    constructor(offset: Long, velocity: Long, delta: Long) {
        mode = 15
        primary = StateFactory.stateOf(Position(offset))
        secondary = StateFactory.stateOf(Delta(velocity))
        tertiary = StateFactory.stateOf(Delta(delta))
        holder = StateFactory.stateOf(Delta(velocity))
    }

    /**
     * Mode 16. Only the curve is set. The animation output vectors stay null until their first
     * call.
     */
    constructor(curve: Curve) {
        mode = 16
        primary = curve
    }

    constructor(spec: FloatSpec) : this(Curve(spec, 12))
}
