/*
 * Implements one function object whose behavior is picked by an integer opcode fixed at
 * construction. Each branch casts the two captured values (first, second) and the per-call
 * argument to the types it expects, then routes drag and scroll deltas, sets semantics, places
 * layout items, caches outline drawing, registers callbacks that return disposable handles,
 * launches coroutines, records shutdown state, or runs inserts and a query on a database
 * connection. A branch whose casts do not match the captured values and the argument throws
 * ClassCastException when invoked. Any opcode other than 0–28 runs the final insert branch.
 */
package app.dispatch

import android.view.View
import androidx.lifecycle.v0_2
import app.di4.AnimatableValue
import app.animation.AnimatedValueState
import app.animation.scale.LazyDelegate
import app.animation.scale.SyncTarget
import app.menu2.BackCallbackRegistrar
import app.backhandler.CallbackBackHandler
import app.backhandler.DisposableAction
import app.backhandler.PredictiveBackHandler
import app.canvas.CanvasScope
import app.ui2.BuildRewardListLambda
import app.ui2.OpenChestScreenState
import app.ui2.OpenChestViewModel
import app.collections.ValueSet
import app.coroutines.CoroutineLauncher
import app.coroutines.LaunchScope
import app.data.entity.AppWidgetEntity
import app.data.entity.BackpackEntity
import app.data.entity.TorriViaDamageLogEntity
import app.data.entity.TorriViaEntity
import app.db.query.AppWidgetDaoImpl
import app.db.query.BackpackDaoImpl
import app.db.query.TorriViaDamageLogDaoImpl
import app.db.query.TorriViaDaoImpl
import app.draw.CacheScope
import app.errors.ThrowableUtils
import app.events.ValidationEvent
import app.geometry.OffsetMath
import app.geometry.OffsetValue
import app.graphics.ColorValues
import app.graphics.CursorBrush
import app.graphics.DrawPath
import app.graphics.ModalStateHolder
import app.graphics.OutlineShape
import app.graphics.ShapeRef
import app.lambda.LambdaWrapper
import app.layout.LayoutItem
import app.layout.PlacingScope
import app.model.Rarity
import app.node.ZoomScope
import app.ranges.NumberSpan
import app.rendering.DpOffsetNode
import app.rendering.NodeSet
import app.rendering.NodeSetPair
import app.rendering.PxOffsetNode
import app.rendering.StaticOffsetNode
import app.rendering.ViewRegistry
import app.runtime.EffectScope
import app.runtime.MutableValueState
import app.runtime.ObservableState
import app.runtime.SyncMode
import app.runtime.SyncStatus
import app.semantics.ActionKeys
import app.semantics.SemanticsKeyValue
import app.dispatch2.SemanticsKeys
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.semantics.SemanticsSetters
import app.share.FallbackAction
import app.sqlite.DbConnection
import app.ui.ActionLambda
import app.ui.BottomSheetScale
import app.ui.ColorSource
import app.ui.CoroutineScopeHolder
import app.ui.DataSource
import app.ui.ModalState
import app.ui.ScaleOwner
import app.ui.ShapeSpec
import app.ui.ThemeState
import app.ui.ZoomHolder
import app.unit.IntOffsetValue
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.internal.a_2

/**
 * Shared lambda body: [opcode] selects which body runs, using the two captured values.
 */
class DispatchLambda(
    @JvmField val opcode: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * Fixes opcode 12 and captures scaleState and offsetState; owner is not stored. Branch 12
     * reads first as ObservableState, so the scaleState passed here has to satisfy that cast.
     */
    constructor(owner: ScaleOwner, scaleState: AnimatedValueState, offsetState: MutableValueState) : this(12, scaleState, offsetState)

    /**
     * Fixes opcode 26. Only characterId and rarity are captured, because the query branch binds
     * those two values; dao is not kept.
     */
    constructor(characterId: String, dao: BackpackDaoImpl, rarity: Rarity) : this(26, characterId, rarity)

    /**
     * Side-effect branches return Unit. Branches 5, 10, 13, 16, 17, 21, 26 and 27 return the value
     * the caller needs, such as a DataSource, a disposable handle, an id list or a row id.
     */
    override fun invoke(arg: Any?): Any? {
        when (opcode) {
            0 -> {
                val queue = first as PendingRequestQueue
                val request = second as PendingRequest
                // Removes this instance's captured request from the queue's requests collection.
                queue.requests.remove(request)
                return kotlin.Unit
            }
            1 -> {
                val lambda = first as DeltaLambda
                val node = second as DraggableNode
                val delta = (arg as DragDelta).value
                // When dispatchEnabled is true, the delta is negated; otherwise it is multiplied
                // by 1 and stays the same. For example, (3, -2) becomes (-3, 2) only in the
                // enabled case.
                val scaled = if (node.dispatchEnabled) {
                    OffsetMath.times(delta, -1.0f)
                } else {
                    OffsetMath.times(delta, 1.0f)
                }
                val orientation = node.anchors
                DragDefaults.noOpScope
                // The packed offset holds x as float bits in the high 32 bits and y in the low 32
                // bits. Vertical orientation takes the low half and any other orientation takes
                // the high half. For example, a packed (4.0, -7.5) yields -7.5 vertically and 4.0
                // horizontally.
                val axisDelta = Float.fromBits((if (orientation == DragOrientation.Vertical) scaled and 0xFFFFFFFFL else scaled shr 32).toInt())
                // caseIndex 0 passes the axis delta to a consumer callback and 1 passes it to a
                // ShapeSpec. Any other value sends a delta event to the SyncTarget's channel.
                when (lambda.caseIndex) {
                    0 -> (lambda.captured as DeltaConsumer).onDelta.invoke(axisDelta)
                    1 -> (lambda.captured as ShapeSpec).applyDelta(axisDelta)
                    else -> {
                        val target = lambda.captured as SyncTarget
                        CommonOps.trySendEvent(target.eventChannel, target.deltaEvent(axisDelta))
                    }
                }
                return kotlin.Unit
            }
            2 -> {
                val dispatcher = first as ScrollDispatcher
                val spec = second as FlingSpec
                val drag = arg as DragDelta
                // A reversed drag flips the sign. The orientation chooses which withComponent
                // selector receives the drag value, with the other component set to 0.
                val sign = if (!drag.reversed) 1.0f else -1.0f
                val delta = drag.value
                dispatcher.dispatch(1, OffsetMath.times(if (spec.orientation == DragOrientation.Horizontal) OffsetMath.withComponent(0.0f, 1, delta) else OffsetMath.withComponent(0.0f, 2, delta), sign))
                return kotlin.Unit
            }
            3 -> {
                val animator = first as ZeroAnimator
                val onVelocity = second as Function1<Float, kotlin.Unit>
                // The velocity is read and then zeroed before the callback runs. The callback gets
                // the stored value once, and any later read, including one made from inside the
                // callback, sees 0.
                val velocity = animator.velocity
                animator.velocity = 0.0f
                onVelocity.invoke(velocity)
                return kotlin.Unit
            }
            4 -> {
                val title = first as String
                val subtitle = second as String
                // Joins the two strings with a comma and a space; for example, "Gold" and "x3"
                // give the description "Gold, x3".
                SemanticsSetters.setDescription(arg as SemanticsPropertyReceiver, "$title, $subtitle")
                return kotlin.Unit
            }
            5 -> {
                val themeState = first as ThemeState
                val locale = second as Locale
                val list = arg as List<*>
                // The list must have at least five entries: two nullable Longs at indices 0 and 1,
                // then three Ints. A shorter list, or a null or non-Int value at indices 2–4,
                // throws before any DataSource is built.
                val selected = list[0] as Long?
                val displayed = list[1] as Long?
                NumberSpan.EMPTY
                val startValue = list[2]
                val start = startValue as Int
                val endValue = list[3]
                val end = endValue as Int
                // Builds the span from start to end, with 1 as the third argument.
                val span = NumberSpan(start, end, 1)
                val modeValue = list[4]
                val mode = modeValue as Int
                return DataSource(selected, displayed, span, mode, themeState, locale)
            }
            6 -> {
                val path = first as DrawPath
                val holder = second as ZoomHolder
                val scope = arg as ZoomScope
                // Content is drawn first so that the path is painted on top of it.
                scope.drawContent()
                // The animated color must already be set; a null value throws here.
                val animatedColor = holder.animatedColor!!
                val color = (animatedColor.currentValue() as ColorValues).packedValue
                CommonOps.drawPathWithColor(scope, path, CursorBrush(color), 0.0f, null, 60)
                return kotlin.Unit
            }
            7 -> {
                val label = first as String
                val onAction = second as Function0<kotlin.Unit>
                val scope = arg as SemanticsPropertyReceiver
                SemanticsSetters.delegatedProperties
                // Sets the float key to 1.0 and the description to label. It then attaches an
                // action whose ActionLambda (case 0) wraps onAction, with a null label.
                val key = SemanticsKeys.floatKey
                SemanticsSetters.delegatedProperties[11]
                scope.set(key, 1.0f)
                SemanticsSetters.setDescription(scope, label)
                val action = ActionLambda(0, onAction)
                scope.set(ActionKeys.actionKey, SemanticsKeyValue(null, action))
                return kotlin.Unit
            }
            8 -> {
                val modalState = first as ModalState
                val scale = second as AnimatableValue
                val layer = arg as ModalStateHolder
                // Height is the low 32 bits of the layer size, read as a float.
                val offset = modalState.sheetState.draggableState.offset()
                val height = Float.fromBits((layer.size and 0xFFFFFFFFL).toInt())
                // The guard skips NaN values and a zero height, because the pivot below divides by
                // height. For example, offset 200 and height 800 give a pivot of (0.5, 1.25).
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val floatValue = (scale.currentValue() as Number).toFloat()
                    layer.applyScaleX(BottomSheetScale.scaleX(layer, floatValue))
                    layer.applyScaleY(BottomSheetScale.scaleY(layer, floatValue))
                    layer.applyTransformOrigin(OutlineShape.transformOrigin(0.5f, (offset + height) / height))
                }
                return kotlin.Unit
            }
            9 -> {
                val lazyDelegate = first as LazyDelegate
                val previous = second as NodeSet
                val next = arg as NodeSet
                // Publishes the previous and newly arriving node sets together as one pair on the
                // delegate.
                val pair = NodeSetPair(previous, next)
                lazyDelegate.delegate.value = pair
                return kotlin.Unit
            }
            10 -> return HttpAuthHeader.Parameterized.a(first as HttpAuthHeader.Parameterized, second as HeaderValueEncoding, arg as HeaderValueParam)
            11 -> {
                val scope = first as LaunchScope
                val holder = second as CoroutineScopeHolder
                val event = arg as ValidationEvent
                // Launches a CoroutineTask with case 11 that carries the validation event and the
                // scope holder.
                CoroutineLauncher.launch(scope, null, null, CoroutineTask(11, event, holder, null), 3)
                return kotlin.Unit
            }
            12 -> {
                val scaleState = first as ObservableState
                val offsetState = second as MutableValueState
                val offset = arg as OffsetValue
                // Scales the incoming offset by the current factor. For example, offset (10, 4)
                // with factor 1.5 gives (15, 6).
                val factor = (scaleState.value as Number).toFloat()
                val x = Float.fromBits((offset.packedValue shr 32).toInt()) * factor
                val y = Float.fromBits((offset.packedValue and 0xFFFFFFFFL).toInt()) * factor
                // The state is written only when x or y differs from the stored value, so repeated
                // identical input leaves offsetState untouched.
                if (Float.fromBits(((offsetState.value as OffsetValue).packedValue shr 32).toInt()) != x || Float.fromBits(((offsetState.value as OffsetValue).packedValue and 0xFFFFFFFFL).toInt()) != y) {
                    // y's bits are masked to the low 32 bits before being OR-ed in, so a negative
                    // y's sign extension cannot overwrite the x bits in the high half.
                    val packed = (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL)
                    offsetState.value = OffsetValue(packed)
                }
                return kotlin.Unit
            }
            13 -> {
                val shape = first as ShapeRef
                val colorSource = second as ColorSource
                val cacheScope = arg as CacheScope
                // The outline is built once here from the cache's current size and layout
                // direction, then captured into an opcode 14 instance. Each draw reuses that
                // outline and reads the color fresh through colorSource.
                val outline = shape.createOutline(cacheScope.params.currentSize(), cacheScope.params.layoutDirection, cacheScope)
                val drawLambda = DispatchLambda(14, outline, colorSource)
                return cacheScope.onDraw(LambdaWrapper(drawLambda, 22))
            }
            14 -> {
                val outline = first as OutlineShape
                val colorSource = second as ColorSource
                // Color is read at draw time, so a changing color source does not require
                // rebuilding the outline.
                OutlineShape.drawOutline(arg as CanvasScope, outline, colorSource.color())
                return kotlin.Unit
            }
            15 -> {
                val viewModel = first as OpenChestViewModel
                val screenState = second as MutableValueState
                val index = arg as Int
                // The in-progress flag is captured at the moment of the call and passed to the
                // launched task with the index.
                val inProgress = (screenState.value as OpenChestScreenState).inProgress
                CoroutineLauncher.launch(v0_2.g(viewModel), null, null, BuildRewardListLambda(index, viewModel, inProgress, null), 3)
                return kotlin.Unit
            }
            16 -> {
                val registrar = first as BackCallbackRegistrar
                val handler = second as CallbackBackHandler
                // Registers the callback handler. The returned handle (case 0) keeps the same
                // registrar and handler.
                registrar.addCallback(handler)
                return DisposableAction(0, registrar, handler)
            }
            17 -> {
                val registrar = first as BackCallbackRegistrar
                val handler = second as PredictiveBackHandler
                // Same as branch 16, but for a predictive back handler, with handle case 1.
                registrar.addCallback(handler)
                return DisposableAction(1, registrar, handler)
            }
            18 -> {
                val node = first as DpOffsetNode
                val placeable = second as LayoutItem
                val scope = arg as PlacingScope
                // rtlAware selects placeRelative; otherwise the item is placed directly. Both
                // paths convert node.x and node.y through a_2.b with the scope.
                if (node.rtlAware) {
                    val x = node.x
                    PlacingScope.placeRelative(scope, placeable, a_2.b(scope, x), a_2.b(scope, node.y))
                } else {
                    val x = node.x
                    scope.place(placeable, a_2.b(scope, x), a_2.b(scope, node.y), 0.0f)
                }
                return kotlin.Unit
            }
            19 -> {
                val node = first as PxOffsetNode
                val placeable = second as LayoutItem
                val scope = arg as PlacingScope
                // The offset lambda is evaluated on every placement. It packs x in the high 32
                // bits and y in the low 32 bits, and toInt on each half keeps the sign. For
                // example, (-3, 5) unpacks to -3 and 5.
                val packed = (node.offset.invoke(scope) as IntOffsetValue).packedValue
                if (node.rtlAware) {
                    PlacingScope.placeRelativeOffset(scope, placeable, (packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt())
                } else {
                    PlacingScope.placeWithLayer(scope, placeable, (packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt(), null, 12)
                }
                return kotlin.Unit
            }
            20 -> {
                val node = first as StaticOffsetNode
                val placeable = second as LayoutItem
                val scope = arg as PlacingScope
                // Same placement rule as branch 18, applied to a StaticOffsetNode.
                if (node.rtlAware) {
                    val x = node.x
                    PlacingScope.placeRelative(scope, placeable, a_2.b(scope, x), a_2.b(scope, node.y))
                } else {
                    val x = node.x
                    scope.place(placeable, a_2.b(scope, x), a_2.b(scope, node.y), 0.0f)
                }
                return kotlin.Unit
            }
            21 -> {
                val registry = first as ViewRegistry
                val view = second as View
                // Registers the view. The returned handle (case 2) holds the registry and the
                // view.
                registry.register(view)
                return DisposableAction(2, registry, view)
            }
            22 -> {
                val composition = first as EffectScope
                val modified = second as ValueSet?
                composition.recordRead(arg)
                // The read value is always recorded on the composition. It is added to the
                // modified set only when a set was captured.
                modified?.add(arg)
                return kotlin.Unit
            }
            23 -> {
                val status = first as SyncStatus
                var cause = second as Throwable?
                var completionCause = arg as Throwable?
                synchronized(status.lock) {
                    if (cause != null) {
                        // A completion cause that is a CancellationException is dropped. Any other
                        // completion cause is attached as suppressed to the original cause; with
                        // no original cause, closeCause stays null.
                        if (completionCause != null) {
                            if (completionCause is CancellationException) {
                                completionCause = null
                            }
                            if (completionCause != null) {
                                ThrowableUtils.addSuppressed(cause, completionCause)
                            }
                        }
                    } else {
                        cause = null
                    }
                    status.closeCause = cause
                    // Moves the state flow to ShutDown after closeCause is stored.
                    status.stateFlow.updateState(null, SyncMode.ShutDown)
                }
                return kotlin.Unit
            }
            24 -> {
                val startJob = first as Function0<Any?>
                val fallback = second as FallbackAction
                val enabled = arg as Boolean
                // true starts the job and false runs the fallback; only one of the two runs.
                if (enabled) {
                    startJob.invoke()
                } else {
                    fallback.run()
                }
                return kotlin.Unit
            }
            25 -> {
                val dao = first as AppWidgetDaoImpl
                val entity = second as AppWidgetEntity
                val connection = arg as DbConnection
                // Inserts the captured widget entity on the connection supplied by the caller.
                dao.insertAdapter.insert(connection, entity)
                return kotlin.Unit
            }
            26 -> {
                val characterId = first as String
                val rarity = second as Rarity
                val connection = arg as DbConnection
                // Selects ids for the given characterId and rarity code, excluding rows with type
                // 0. Parameter indices start at 1.
                val statement = connection.prepare("SELECT id FROM BACKPACKENTITY WHERE characterId = ? AND rarity = ? AND type != 0")
                val list: ArrayList<Long>
                try {
                    statement.bindText(1, characterId)
                    statement.bindLong(2, rarity.code.toLong())
                    list = ArrayList()
                    // Each step advances one row, and column 0 holds the id. No matching rows
                    // yield an empty list.
                    while (statement.step()) {
                        list.add(statement.getLong(0))
                    }
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    statement.close()
                }
                return list
            }
            27 -> {
                val dao = first as BackpackDaoImpl
                val entity = second as BackpackEntity
                val connection = arg as DbConnection
                // Returns the row id produced by the backpack insert.
                return dao.insertAdapter.insertAndReturnId(connection, entity)
            }
            28 -> {
                val dao = first as TorriViaDamageLogDaoImpl
                val entity = second as TorriViaDamageLogEntity
                val connection = arg as DbConnection
                // Inserts the damage-log entity on the supplied connection.
                dao.insertAdapter.insert(connection, entity)
                return kotlin.Unit
            }
            else -> {
                // Reached for opcode 29 and for any other opcode outside 0–28, and inserts a
                // TorriVia entity.
                val dao = first as TorriViaDaoImpl
                val entity = second as TorriViaEntity
                val connection = arg as DbConnection
                dao.insertAdapter.insert(connection, entity)
                return kotlin.Unit
            }
        }
    }
}
