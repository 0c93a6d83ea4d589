/*
 * Packs many unrelated one-argument callbacks into one function class. Each instance keeps three
 * untyped captured values and an integer caseIndex set by its constructor, and invoke casts the
 * captures and its argument to the types the selected branch expects. Branches cover scroll and
 * fling frames, clipped drawing, SQLite statements on shop items and task logs, navigation graph
 * setup, text field painting and key commands, menus, permission results and saveable state
 * registration. Branch 20 hands off to handleKeyCommand, which switches again on the captured key
 * action's ordinal. Branches share only the captured fields, so a constructor whose value order
 * does not match its branch fails only when invoke casts.
 */
package app.dispatch

import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.adjust.SelectionAdjustment
import app.alignment.HorizontalAlign
import app.di4.AnimationScope
import app.common.Helpers
import app.compose.ComposableBlock
import app.character.Converters
import app.data.entity.ShopItemEntity
import app.draw.DrawContext
import app.drawscope.DrawingScope
import app.drawscope.FillStyle
import app.effects.DisposeHandle
import app.effects.EventObserver
import app.effects.ObservedState
import app.foundation.ItemKeyLambda
import app.foundation.ScrollLayoutNode
import app.foundation.ValueHolder
import app.geometry.PackedSize
import app.graphics.DropShadow
import app.graphics.PackedColor
import app.history.EditNode
import app.input.CommitText
import app.input.FieldValue
import app.input.InputSession
import app.input.OffsetMapper
import app.io.PacketBuilder
import app.layout.Insets
import app.lazy.LazyScope
import app.material.AnimateStateBlock
import app.material.AnimatedState
import app.material.DismissAction
import app.material.DismissTarget
import app.material.MenuIconContent
import app.material.OutlineDefaults
import app.material.StateCompletionHandler
import app.measure.DrawRestore
import app.measure.MeasureScopeImpl
import app.measure.Placeable
import app.measure.PlacementScope
import app.menu.MenuComponent
import app.menu.MenuData
import app.menu.MenuItem
import app.menu.MenuSeparator
import app.menu.MenuSession
import app.menu.SystemMenuItem
import app.model.Rarity
import studio.melsaro.ui.SuspendBlockRunner
import app.model.TaskLogType
import app.navigation.BackStackEntry
import app.navigation.GraphBuilder
import app.navigator.EntryNavigator
import app.node.NodeDrawScope
import app.platform.PlatformMenu
import app.pointer.MouseSelectionHandler
import app.pointer.PointerChange
import app.popup.MenuEntries
import app.popup.MenuScope
import app.routes.NavDestinations
import app.runtime.MutableValue
import app.saveable.Registry
import app.saveable.StateHolder
import app.selection.PreparedSelection
import app.selection.SelectionManager
import app.semantics.LabeledAction
import app.semantics.SemanticsKeys
import app.semantics.SemanticsReceiver
import app.snapshots.LabelLambda
import app.snapshots.StateList
import app.sqlite.SupportDatabase
import app.text.AnnotatedText
import app.text.AnnotationRange
import app.text.ParagraphBlock
import app.text.StyleSpan
import app.text.TextRangeValue
import app.textfield.DeleteStep
import app.textfield.KeyAction
import app.lambda.KeyInputHandler
import app.textfield.TextFieldState
import app.textstyle.Decoration
import app.textstyle.UnspecifiedForeground
import app.time.Date
import app.ui.feedback.LimitWarning
import app.ui.input.InputLimit
import app.ui.items.CharacterHolder
import app.ui.items.ConfirmActionBlock
import studio.melsaro.ui.ConfirmDelete
import studio.melsaro.ui.Item
import app.ui.items.ItemPickerState
import app.ui.list.ItemCollection
import app.ui.menu.MenuClickAction
import app.ui.nav.ControllerLambda
import app.ui.nav.NavLambda
import app.ui.nav.RouteLambda
import app.ui.navigation.addHomeScreen
import app.ui.navigation.addServiceScreen
import app.ui.navigation.navigateToPrivacy
import app.ui.navigation.navigateToUserService
import app.ui.picktask.PickTaskContent
import app.ui.picktask.navigateToPickTaskScreen
import app.ui.privacy.PrivacyContent
import app.ui.rows.ItemContentLambda
import app.ui.start.StartNavigation
import app.ui.types.ItemTypeLambda
import io.ktor.client.plugins.cache.lookupHeader
import io.ktor.http.content.OutgoingContent
import io.ktor.network.tls.TLSClientHandshake
import io.ktor.network.tls.extensions.HashAndSign
import java.security.Signature
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.compose.applyConfiguration
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.KoinConfiguration
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.main.pickTask.PickTaskScreenDestination
import studio.galvelio.melsaro.ui.privacy.PrivacyScreenDestination

// One function object for many call sites; caseIndex selects the body that runs.
class SwitchLambda : (Any?) -> Any? {
    /**
     * Chooses the branch of invoke. Values 0 through 27 each have their own branch, and any other
     * value, such as 28 or -1, lands in the final mouse selection branch.
     */
    val caseIndex: Int
    /**
     * The meaning and type of each capture depend on caseIndex. Each branch casts captured1,
     * captured2 and captured3 at invoke time, and nothing is checked when they are stored.
     */
    val captured1: Any?
    val captured2: Any?
    val captured3: Any?

    constructor(text: AnnotatedText, onPrivacy: () -> Any?, onUserService: () -> Any?) {
        // Fixes the branch to 25, the link-click handler that compares the annotation tag at a
        // text offset with the privacy and user service tags.
        caseIndex = 25
        captured1 = text
        captured2 = onPrivacy
        captured3 = onUserService
    }

    /**
     * Captures come first and caseIndex last. The caller must pass them in the exact order in
     * which the chosen branch casts captured1, captured2 and captured3.
     */
    constructor(captured1: Any?, captured2: Any?, captured3: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
    }

    // The second argument is not kept.
    constructor(captured1: Any?, ignored: Any?, captured2: Any?, captured3: Any?, caseIndex: Int) {
        // Positions shift here: a call with arguments (a, b, c, d, 5) stores a, c and d and
        // selects branch 5.
        this.caseIndex = caseIndex
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
    }

    // The first argument is not kept.
    constructor(owner: Any?, captured1: Any?, id: UUID, logType: TaskLogType, caseIndex: Int) {
        // Only the second argument becomes captured1. The UUID goes to captured2 and the log type
        // to captured3, which is the layout branches 10 and 11 read back as a UUID and a
        // TaskLogType.
        this.caseIndex = caseIndex
        this.captured1 = captured1
        this.captured2 = id
        this.captured3 = logType
    }

    /**
     * Fixes the branch to 1, the fling frame. The fourth argument is not stored, so branch 1 works
     * only with the two FloatRefs and the consumer.
     */
    constructor(lastValue: Ref.FloatRef, consumer: ScrollConsumer, velocity: Ref.FloatRef, context: FlingContext) {
        caseIndex = 1
        captured1 = lastValue
        captured2 = consumer
        captured3 = velocity
    }

    /**
     * Each branch casts the argument to its own type. Side-effect branches yield Unit, while the
     * others return the value of the call they forward to, such as a query result, a changed-row
     * count or a dispose handle.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Scroll step: the delta is turned into an offset in the node's direction and
            // dispatched through the wrapper's scroll logic. The enclosing job is cancelled when
            // the scroll consumed less than was asked.
            0 -> {
                val node = captured1 as ScrollNode
                val job = captured2 as Job
                val scope = captured3 as ScrollScopeWrapper
                val delta = p1 as Float
                // A node that is not forward flips the sign, so a delta of 10 with forward false
                // becomes -10 before dispatch.
                val direction = if (node.forward) 1.0f else -1.0f
                val scaled = direction * delta
                val logic = node.scrollLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(scaled))
                val scopeLogic = scope.logic
                // Multiplying by direction again puts the consumed amount back in the caller's
                // sign, so the comparison below works on the same scale as delta.
                val consumed = logic.toFloat(logic.reverseIfNeeded(scopeLogic.dispatchScroll(scopeLogic.scrollScope, offset, 1))) * direction
                // With a delta of 10 and 6 consumed, the job is cancelled. Consuming 10 of 10 lets
                // the animation continue.
                if (abs(consumed) < abs(delta)) {
                    job.cancel("Scroll animation cancelled because scroll was not consumed ($consumed < $delta)", null)
                }
                Unit
            }

            // Fling frame: each call scrolls by the distance the animated value moved since the
            // previous frame, then records the new value and velocity in the shared refs.
            1 -> {
                val lastValue = captured1 as Ref.FloatRef
                val consumer = captured2 as ScrollConsumer
                val velocity = captured3 as Ref.FloatRef
                val animation = p1 as AnimationScope
                // lastValue holds the value seen on the previous frame, so a value of 130 after
                // 100 gives an offset of 30.
                val offset2 = (animation.valueState.value as Number).toFloat() - lastValue.element
                val consumed = consumer.scrollBy(offset2)
                // This is updated after scrollBy, so the next frame again scrolls only by the new
                // increment, whether or not this one was fully consumed.
                lastValue.element = (animation.valueState.value as Number).toFloat()
                // Velocity is read from the animation's vector through its converter and left in
                // the shared FloatRef, where it stays after the animation is cancelled.
                velocity.element = (animation.converter.fromVector.invoke(animation.velocityVector) as Number).toFloat()
                // Stop when the scroll was not fully consumed.
                if (abs(offset2 - consumed) > 0.5f) {
                    // The 0.5 tolerance absorbs float rounding: 30 requested and 29.7 consumed
                    // keeps going, while 20 consumed ends the animation.
                    animation.cancelAnimation()
                }
                Unit
            }

            // Starts an animation of the captured state towards the target value in the captured
            // scope.
            2 -> {
                val scope = captured1 as CoroutineScope
                val state = captured2 as AnimatedState
                val onFinished = captured3 as () -> Any?
                val target = p1 as Float
                // invokeOnCompletion runs when the launched job finishes, whether it completed,
                // failed or was cancelled, so the handler built from state and onFinished sees
                // every outcome.
                scope.launch(block = AnimateStateBlock(state, target, null))
                    .invokeOnCompletion(StateCompletionHandler(state, onFinished, 1))
                Unit
            }

            // Draws the node's content clipped to a horizontal band around a slot whose size sits
            // in sizeState. With a width of zero or less, the content is drawn without any clip.
            3 -> {
                val sizeState = captured1 as ValueHolder
                val padding = captured2 as Insets
                val alignment = captured3 as HorizontalAlign
                val scope = p1 as NodeDrawScope
                // PackedSize stores two float bit patterns: the width in the high 32 bits and the
                // height in the low 32 bits.
                val packed = (sizeState.get() as PackedSize).packedValue
                val width = Float.fromBits((packed shr 32).toInt())
                if (width > 0f) {
                    val radius = scope.toPx(OutlineDefaults.cutoutPadding)
                    val bgSize = scope.canvasScope
                    val handleWidth = scope.toPx(padding.startPadding(scope.layoutDirection))
                    val endHandleWidth = scope.toPx(padding.endPadding(scope.layoutDirection))
                    // The slot is aligned within the canvas width minus both paddings, then
                    // shifted by the start padding. On a 300 wide canvas with 16 on each side, an
                    // align result of 84 for a 100 wide slot puts thumbX at 100.
                    val thumbX = alignment.align(
                        width.roundToInt(),
                        (Float.fromBits((bgSize.drawContext.size() shr 32).toInt()) - handleWidth - endHandleWidth).roundToInt(),
                        scope.layoutDirection,
                    ) + handleWidth
                    val divisor = 2f
                    // margin is half the slot width, so center minus margin is thumbX again. The
                    // band therefore runs from thumbX - radius to thumbX + width + radius.
                    val margin = width / divisor
                    val center = thumbX + margin
                    val start = center - margin - radius
                    // The band is clamped to the canvas: thumbX 100, width 100 and radius 4 give a
                    // band from 96 to 204, and a start of -3 becomes 0.
                    val startX = if (start < 0f) 0f else start
                    val end = center + margin + radius
                    val totalWidth = Float.fromBits((bgSize.drawContext.size() shr 32).toInt())
                    val endX = if (end > totalWidth) totalWidth else end
                    val thumbHeight = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
                    // The vertical bounds are centred on zero, so a height of 40 clips from -20 to
                    // 20.
                    val startY = -thumbHeight / divisor
                    val endY = thumbHeight / divisor
                    val drawContext = bgSize.drawContext
                    val previousSize = drawContext.size()
                    // The save comes before the clip, and DrawRestore.restore runs in finally with
                    // the size read just before. It is therefore reached even when drawContent
                    // throws.
                    drawContext.canvas().save()
                    try {
                        ((drawContext.transform as DrawTransform).drawContext as DrawContext).canvas()
                            .clipRect(startX, startY, endX, endY, 0)
                        scope.drawContent()
                    } finally {
                        DrawRestore.restore(drawContext, previousSize)
                    }
                } else {
                    // Without a positive slot width, nothing is clipped.
                    scope.drawContent()
                }
                Unit
            }

            // Forwards the three captures and the database argument to delete and returns whatever
            // it returns.
            4 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.delete(
                captured1 as String,
                captured2 as String,
                captured3 as Array<Any?>,
                p1 as SupportDatabase,
            )

            // Sets an onClick semantics entry under the captured label, whose action is a
            // DismissAction built from the captured scope and target.
            5 -> {
                val label = captured1 as String
                val scope = captured2 as CoroutineScope
                val target = captured3 as DismissTarget
                val receiver = p1 as SemanticsReceiver
                val action = DismissAction(scope, target)
                receiver.set(SemanticsKeys.onClick, LabeledAction(label, action))
                Unit
            }

            // Places the scrolled child during layout, offset along the node's orientation by the
            // scroll amount.
            6 -> {
                val measureScope = captured1 as MeasureScopeImpl
                val node = captured2 as ScrollLayoutNode
                val placeable = captured3 as Placeable
                val placement = p1 as PlacementScope
                // During lookahead the position comes from the target state passed through the
                // offset mapper. In the main pass it is the current offset.
                val transformedUserScroll =
                    if (measureScope.isLookingAhead()) {
                        node.state.offsetMapper().map(node.state.targetState.value)
                    } else {
                        node.state.currentOffset()
                    }
                val orientation = node.orientation
                // Only the axis of the orientation receives the offset, so a vertical node
                // scrolled by 42.6 is placed at (0, 43) after rounding.
                val xScroll = if (orientation == Orientation.Horizontal) transformedUserScroll else 0f
                val yScroll = if (orientation != Orientation.Vertical) 0f else transformedUserScroll
                // isPlacing is true only for the duration of this one place call and is reset
                // right after it.
                placement.isPlacing = true
                placement.place(placeable, xScroll.roundToInt(), yScroll.roundToInt(), 0f)
                placement.isPlacing = false
                Unit
            }

            // Subscribes an EventObserver to the owner's lifecycle and returns a DisposeHandle
            // holding the same owner, observer and holder.
            7 -> {
                val owner = captured1 as LifecycleOwner
                val target = captured2 as ObservedState
                val action = captured3 as (Any?) -> Any?
                val holder = Ref.ObjectRef<Any?>()
                val observer = EventObserver(target, holder, action, 0)
                owner.lifecycle.addObserver(observer)
                DisposeHandle(owner, observer, holder, 0)
            }

            // Forwards the context, level and configuration with the application argument to
            // applyConfiguration and returns its result.
            8 -> applyConfiguration(
                captured1 as Context,
                captured2 as Level,
                captured3 as KoinConfiguration,
                p1 as KoinApplication,
            )

            // Runs the shop item query. Parameter 1 is the rarity id and each element of resources
            // fills the next parameter, so the SQL must contain exactly one more placeholder than
            // the set has elements.
            9 -> {
                val sql = captured1 as String
                val rarity = captured2 as Rarity
                val resources = captured3 as Set<*>
                val connection = p1 as SQLiteConnection
                val st = connection.prepare(sql)
                try {
                    st.bindLong(1, rarity.id.toLong())
                    var idx = 2
                    // Binding follows the set's iteration order, so for {7, 9} parameter 2 gets 7
                    // and parameter 3 gets 9. Each element must be a Number or the cast fails.
                    for (uid in resources) {
                        st.bindLong(idx, (uid as Number).toLong())
                        idx++
                    }
                    // Column positions are looked up once before stepping. A missing column throws
                    // here, before any row is read.
                    val cIdId = getColumnIndexOrThrow(st, "id")
                    val cIdAgilityBuff = getColumnIndexOrThrow(st, "agilityBuff")
                    val cIdImageName = getColumnIndexOrThrow(st, "imageName")
                    val cIdIntelligenceBuff = getColumnIndexOrThrow(st, "intelligenceBuff")
                    val cIdRarity = getColumnIndexOrThrow(st, "rarity")
                    val cIdStrengthBuff = getColumnIndexOrThrow(st, "strengthBuff")
                    val cIdType = getColumnIndexOrThrow(st, "type")
                    val result = ArrayList<ShopItemEntity>()
                    // Every step that yields a row adds one entity, so a query with no rows
                    // returns an empty list.
                    while (st.step()) {
                        val id = st.getLong(cIdId)
                        val agilityBuff = st.getLong(cIdAgilityBuff).toInt()
                        val imageName = st.getText(cIdImageName)
                        val intelligenceBuff = st.getLong(cIdIntelligenceBuff).toInt()
                        val rarityId = st.getLong(cIdRarity).toInt()
                        // Rarity and type are stored as integer ids and mapped back. An id with no
                        // match throws IllegalStateException and aborts the whole query.
                        val itemRarity = Rarity.findRarityById(rarityId)
                            ?: throw IllegalStateException("Expected NON-NULL 'studio.melsaro.`data`.model.Rarity', but it was NULL.")
                        val strengthBuff = st.getLong(cIdStrengthBuff).toInt()
                        val type = Converters.findShopItemTypeById(st.getLong(cIdType).toInt())
                            ?: throw IllegalStateException("Expected NON-NULL 'studio.melsaro.`data`.model.ShopItemType', but it was NULL.")
                        result.add(
                            ShopItemEntity(
                                id = id,
                                agilityBuff = agilityBuff,
                                imageName = imageName,
                                intelligenceBuff = intelligenceBuff,
                                rarity = itemRarity,
                                strengthBuff = strengthBuff,
                                type = type,
                            )
                        )
                    }
                    result
                } finally {
                    // This runs in finally, so the statement is closed whether the loop finishes
                    // or a lookup throws.
                    st.close()
                }
            }

            // Deletes every log entry of the same task and log type except the one with the
            // captured id, and returns the number of rows changed.
            10 -> {
                val id = captured1 as UUID
                val taskId = captured2 as UUID
                val logType = captured3 as TaskLogType
                val connection = p1 as SQLiteConnection
                val st = connection.prepare("DELETE FROM TASKLOGENTITY  WHERE id != ? AND taskId = ? AND logType = ?")
                try {
                    // UUIDs are bound as text through formatUuid, and the log type is bound as an
                    // integer through formatTaskLogType.
                    st.bindText(1, Converters.formatUuid(id))
                    st.bindText(2, Converters.formatUuid(taskId))
                    st.bindLong(3, Converters.formatTaskLogType(logType).toLong())
                    // A single step runs the DELETE, and there are no result rows to read.
                    st.step()
                    // The count is read on the same connection right after the step, before the
                    // finally block closes the statement.
                    getTotalChangedRows(connection)
                } finally {
                    st.close()
                }
            }

            // Sets createTime to the captured date and isModified to 1 on all rows for this task
            // and log type, returning how many rows changed.
            11 -> {
                val currentDate = captured1 as Date
                val taskId = captured2 as UUID
                val logType = captured3 as TaskLogType
                val connection = p1 as SQLiteConnection
                val st = connection.prepare("UPDATE TASKLOGENTITY SET createTime = ?, isModified = 1 WHERE taskId = ? AND logType = ?")
                try {
                    // The date goes through formatDate and is bound as a long, unlike the UUIDs,
                    // which are bound as text.
                    st.bindLong(1, Converters.formatDate(currentDate))
                    st.bindText(2, Converters.formatUuid(taskId))
                    st.bindLong(3, Converters.formatTaskLogType(logType).toLong())
                    st.step()
                    getTotalChangedRows(connection)
                } finally {
                    st.close()
                }
            }

            // Item click in the picker: the clicked item is stored first, then a delete
            // confirmation is launched on the picker's view model scope.
            12 -> {
                val itemPickerState = captured1 as ItemPickerState
                val character = captured2 as CharacterHolder
                val currentItem = captured3 as MutableValue
                val item = p1 as Item
                currentItem.value = item
                // The character is read from the holder at click time. That value, together with
                // the clicked item, is what the confirmation's lambda captures.
                val gameCharacter = character.character
                val confirm = ConfirmDelete(SuspendBlockRunner(13), CapturingLambda(itemPickerState, item, gameCharacter, 10))
                itemPickerState.viewModelScope.launch(block = ConfirmActionBlock(0, itemPickerState, confirm, null))
                Unit
            }

            // Adds the back stack entry to the state list and returns a handle holding the
            // navigator, the entry and the list.
            13 -> {
                val entries = captured1 as StateList
                val entry = captured2 as BackStackEntry
                val navigator = captured3 as EntryNavigator
                entries.add(entry)
                DisposeHandle(navigator, entry, entries, 1)
            }

            // Forwards the outgoing content and the two lookup functions with the header name, and
            // returns the result.
            14 -> lookupHeader(
                captured1 as OutgoingContent,
                captured2 as (Any?) -> Any?,
                captured3 as (Any?) -> Any?,
                p1 as String,
            )

            // Forwards the hash and sign pair, the handshake and the Signature with the packet
            // builder to writeCertificateVerify.
            15 -> TLSClientHandshake.writeCertificateVerify(
                captured1 as HashAndSign,
                captured2 as TLSClientHandshake,
                captured3 as Signature,
                p1 as PacketBuilder,
            )

            // Permission result: the Boolean is stored in permissionState in either case. A denial
            // shows a short toast, and a grant calls the launcher.
            16 -> {
                val context = captured1 as Context
                val launcher = captured2 as () -> Any?
                val permissionState = captured3 as MutableValue
                val p2 = p1 as Boolean
                val isGranted = p2
                permissionState.value = p2
                if (!isGranted) {
                    Toast.makeText(context, R.string.notification_permission_denied, Toast.LENGTH_SHORT).show()
                } else {
                    launcher.invoke()
                }
                Unit
            }

            // Paints a text field: at most one highlight first, then the paragraphs, clipped when
            // the text overflows the layout. Nothing is drawn while no layout result exists.
            17 -> {
                val state = captured1 as TextFieldState
                val value = captured2 as FieldValue
                val offsetMapper = captured3 as OffsetMapper
                val drawScope = p1 as DrawingScope
                val layoutProxy = state.layoutResult()
                if (layoutProxy != null) {
                    val canvas = drawScope.drawContext().canvas()
                    val highlight = (state.highlightRange.value as TextRangeValue).packed
                    val deletionPreview = (state.deletionPreviewRange.value as TextRangeValue).packed
                    val layoutResult = layoutProxy.value
                    val layoutInput = layoutResult.layoutInput
                    val paragraphs = layoutResult.paragraphs
                    val paint = state.highlightPaint
                    val selectionColor = state.selectionColor
                    // A non-empty highlight range wins over a deletion preview, which in turn wins
                    // over the field's own selection. Only one of the three is painted.
                    if (!TextRangeValue.isCollapsed(highlight)) {
                        paint.setColor(selectionColor)
                        // Range ends are mapped from original to transformed offsets, and a range
                        // whose ends map to the same offset draws nothing.
                        val start = offsetMapper.toTransformed(TextRangeValue.rangeMin(highlight))
                        val end = offsetMapper.toTransformed(TextRangeValue.rangeMax(highlight))
                        if (start != end) {
                            canvas.drawPath(layoutResult.pathForRange(start, end), paint)
                        }
                    } else if (!TextRangeValue.isCollapsed(deletionPreview)) {
                        val styleColor = layoutInput.style.color()
                        var colorBox: PackedColor? = PackedColor(styleColor)
                        // 16 marks an unspecified color.
                        if (styleColor == 16L) {
                            colorBox = null
                        }
                        val textColor = if (colorBox != null) colorBox.value else PackedColor.defaultColor
                        // The preview uses the text style's color at a fifth of its alpha, so an
                        // opaque color gets alpha 0.2 and one at 0.5 gets 0.1.
                        paint.setColor(PackedColor.withAlpha(textColor, PackedColor.alpha(textColor) * 0.2f))
                        val start = offsetMapper.toTransformed(TextRangeValue.rangeMin(deletionPreview))
                        val end = offsetMapper.toTransformed(TextRangeValue.rangeMax(deletionPreview))
                        if (start != end) {
                            canvas.drawPath(layoutResult.pathForRange(start, end), paint)
                        }
                    } else if (!TextRangeValue.isCollapsed(value.selection)) {
                        paint.setColor(selectionColor)
                        val selection = value.selection
                        val start = offsetMapper.toTransformed(TextRangeValue.rangeMin(selection))
                        val end = offsetMapper.toTransformed(TextRangeValue.rangeMax(selection))
                        if (start != end) {
                            canvas.drawPath(layoutResult.pathForRange(start, end), paint)
                        }
                    }
                    val size = layoutResult.size
                    var clip = false
                    // Clipping is needed when the layout is narrower or shorter than the
                    // paragraphs, or when lines were cut off, unless overflow is 3.
                    if (((size shr 32).toInt() < paragraphs.width || paragraphs.didExceedMaxLines ||
                            (size and 0xFFFFFFFFL).toInt() < paragraphs.height) &&
                        layoutInput.overflow != 3
                    ) {
                        clip = true
                    }
                    if (clip) {
                        // The rect starts at 0L, and its size is the integer width and height
                        // converted to float bits and packed high and low. A 200 by 50 layout
                        // gives 200f and 50f.
                        val bounds = Helpers.rect(
                            0L,
                            ((size shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                                ((size and 0xFFFFFFFFL).toInt().toFloat().toRawBits().toLong() and 0xFFFFFFFFL),
                        )
                        canvas.save()
                        canvas.clipToRect(bounds)
                    }
                    // Missing decoration, shadow and draw style fall back to none, none and fill,
                    // so neither paint call receives a null for them.
                    val spanStyle = layoutInput.style.spanStyle
                    val decorationValue = spanStyle.decoration
                    val foreground = spanStyle.foreground
                    val decoration = decorationValue ?: Decoration.none
                    val shadowValue = spanStyle.shadow
                    val shadow = shadowValue ?: DropShadow.none
                    val drawStyleValue = spanStyle.drawStyle
                    val drawStyle = drawStyleValue ?: FillStyle.instance
                    var exception: Throwable? = null
                    try {
                        // A foreground with a brush paints with that brush and the foreground's
                        // alpha, or 1.0 for the unspecified instance. Otherwise the paragraphs are
                        // painted with the foreground's color, or the default color when the
                        // foreground is unspecified.
                        val brush = foreground.brush()
                        val unspecified = UnspecifiedForeground.instance
                        if (brush != null) {
                            ParagraphBlock.paintWithBrush(
                                paragraphs,
                                canvas,
                                brush,
                                if (foreground !== unspecified) foreground.alpha() else 1.0f,
                                shadow,
                                decoration,
                                drawStyle,
                            )
                        } else {
                            ParagraphBlock.paintWithColor(
                                paragraphs,
                                canvas,
                                if (foreground !== unspecified) foreground.color() else PackedColor.defaultColor,
                                shadow,
                                decoration,
                                drawStyle,
                            )
                        }
                    } catch (e: Throwable) {
                        // The exception is held rather than rethrown at once, so canvas.restore
                        // runs and the clip's save stays balanced before it is thrown again.
                        exception = e
                    }
                    if (clip) {
                        canvas.restore()
                    }
                    if (exception != null) {
                        throw exception
                    }
                }
                Unit
            }

            // Maps annotations one at a time. An annotation directly after one equal to the
            // initial annotation gets the captured style, or a new StyleSpan when that is null, if
            // it is a StyleSpan with the same start and end as the initial one.
            18 -> {
                val hasMatched = captured1 as Ref.BooleanRef
                val initialAnnotation = captured2 as AnnotationRange
                val style = captured3 as StyleSpan?
                val annotation = p1 as AnnotationRange
                // hasMatched tells whether the previous call's annotation equalled the initial
                // one, so the caller must visit the list in order with one shared BooleanRef.
                val result = if (hasMatched.element) {
                    val item = annotation.item
                    val end = annotation.end
                    val start = annotation.start
                    if (item is StyleSpan && start == initialAnnotation.start && end == initialAnnotation.end) {
                        AnnotationRange(style ?: StyleSpan(), start, end)
                    } else {
                        annotation
                    }
                } else {
                    annotation
                }
                // The flag is set after the result is chosen. With [A, B] where A equals the
                // initial annotation, A is returned unchanged and B may be replaced.
                hasMatched.element = initialAnnotation == annotation
                result
            }

            // Applies a batch of edit commands to the edit node and pushes the resulting value
            // into the current input session when there is one. The value is then handed to the
            // callback.
            19 -> {
                val editNode = captured1 as EditNode
                val callback = captured2 as (Any?) -> Any?
                val holder = captured3 as Ref.ObjectRef<*>
                val items = p1 as List<*>
                // The session is read from the holder on every call. A null session only skips
                // updateState, and the callback still runs.
                val session = holder.element as InputSession?
                val newValue = editNode.applyCommands(items)
                session?.updateState(null, newValue)
                callback.invoke(newValue)
                Unit
            }

            // Key commands go to a separate method with its own switch on the command's ordinal.
            20 -> handleKeyCommand(p1)

            // Link click: only the first string annotation at the tapped offset is checked. An
            // offset with no annotation, or a tag other than the two below, does nothing.
            21 -> {
                val text = captured1 as AnnotatedText
                val onPrivacy = captured2 as () -> Any?
                val onUserService = captured3 as () -> Any?
                val offset = p1 as Int
                val annotation = text.stringAnnotations(offset, offset).firstOrNull() as AnnotationRange?
                if (annotation != null) {
                    val tag = annotation.tag
                    if (tag == "PRIVACY_TAG") {
                        onPrivacy.invoke()
                    } else if (tag == "USER_SERVICE_TAG") {
                        onUserService.invoke()
                    }
                }
                Unit
            }

            // Registers a saveable registry under a key. A key already present in registries
            // throws at once, so a second registration under the same key fails.
            22 -> {
                val holder = captured1 as StateHolder
                val key = captured2
                val registry = captured3 as Registry
                val registries = holder.registries
                if (registries.contains(key)) {
                    val message = "Key $key was used multiple times "
                    throw IllegalArgumentException(message)
                }
                // Any saved state stored under the key is dropped before the registry is
                // installed.
                holder.savedStates.remove(key)
                registries.set(key, registry)
                // The returned handle holds the holder, the key and the registry.
                DisposeHandle(holder, key, registry, 2)
            }

            // Builds the navigation graph, adding the privacy, service, start, home and pick task
            // screens to the builder in that order.
            23 -> {
                val controller = captured1 as NavHostController
                val exitApp = captured2 as () -> Any?
                val onStartDone = captured3 as () -> Any?
                val builder = p1 as GraphBuilder
                // These are bound references, so the screens call the navigation functions on this
                // specific controller.
                val toPrivacy = controller::navigateToPrivacy
                val toUserService = controller::navigateToUserService
                val controllerAction = ControllerLambda(controller, 6)
                val enter = NavLambda(24)
                val exit = NavLambda(25)
                val privacyContent = PrivacyContent(toUserService, toPrivacy, controllerAction, exitApp, 0)
                val content = ComposableBlock(privacyContent, 461347529, true)
                // The same enter lambda object fills two of the transition slots, and the
                // composable content wraps PrivacyContent with the four callbacks.
                NavDestinations.register(builder, PrivacyScreenDestination::class, null, enter, exit, enter, content)
                val navigateUp = controller::navigateUp
                val transition = NavLambda(26)
                builder.addServiceScreen(navigateUp, transition, transition, NavLambda(27))
                val toUserService2 = controller::navigateToUserService
                val toPrivacy2 = controller::navigateToPrivacy
                // The start screen gets onStartDone and exitApp from the captures. Its other
                // entries are controller, route and transition lambdas selected by number.
                StartNavigation.addStartScreen(
                    builder, onStartDone, exitApp, ControllerLambda(controller, 4), toPrivacy2, toUserService2, false,
                    ControllerLambda(controller, 5), NavLambda(28), NavLambda(29), RouteLambda(0), RouteLambda(11),
                )
                builder.addHomeScreen(
                    controller::navigateUp,
                    controller::navigateToPickTaskScreen,
                    RouteLambda(12),
                    RouteLambda(13),
                    RouteLambda(14),
                    RouteLambda(15),
                )
                val runner = SuspendBlockRunner(13)
                val pickEnter = NavLambda(22)
                val pickExit = NavLambda(23)
                val pickContent = PickTaskContent(runner, 0)
                val pickBlock = ComposableBlock(pickContent, 1716426150, true)
                // Registered under the pick task destination class. pickEnter fills two transition
                // slots and one slot is null, as with the privacy screen.
                NavDestinations.register(builder, PickTaskScreenDestination::class, pickEnter, null, pickEnter, pickExit, pickBlock)
                Unit
            }

            // Adds one lazy list item per element of the collection, with the key and content type
            // lambdas built over that same collection.
            24 -> {
                val items = captured1 as ItemCollection
                val primaryAction = captured2 as (Any?, Any?) -> Any?
                val secondaryAction = captured3 as (Any?) -> Any?
                val scope = p1 as LazyScope
                val keySource = RouteLambda(21)
                // The count is taken once, when this branch runs, while the key, type and content
                // lambdas each receive the collection itself.
                val count = (items as AbstractList<*>).size
                val key = ItemKeyLambda(13, keySource, items)
                val contentType = ItemTypeLambda(7, items)
                val content = ItemContentLambda(items, primaryAction, secondaryAction, 1)
                scope.items(count, key, contentType, ComposableBlock(content, 802480018, true))
                Unit
            }

            // Works the same tag dispatch as branch 21, but the callbacks stay untyped until a
            // matching tag is found, so a non-function capture fails only on that click.
            25 -> {
                val text = captured1 as AnnotatedText
                val onPrivacy = captured2
                val onUserService = captured3
                val offset = p1 as Int
                val annotation = text.stringAnnotations(offset, offset).firstOrNull() as AnnotationRange?
                if (annotation != null) {
                    val tag = annotation.tag
                    if (tag == "PRIVACY_TAG") {
                        (onPrivacy as () -> Any?).invoke()
                    } else if (tag == "USER_SERVICE_TAG") {
                        (onUserService as () -> Any?).invoke()
                    }
                }
                Unit
            }

            // Forwards the new value unless the limit reports none remaining. A remaining count of
            // 0 or less triggers the warning and drops the change, while null or 3 passes the
            // value on.
            26 -> {
                val limit = captured1 as InputLimit
                val onValueChange = captured2 as (Any?) -> Any?
                val warning = captured3 as LimitWarning
                val fieldValue = p1 as FieldValue
                // The check uses the remaining count as it stands, not the length of the incoming
                // value.
                val remaining = limit.remaining
                if (remaining != null && remaining.toInt() <= 0) {
                    warning.trigger()
                } else {
                    onValueChange.invoke(fieldValue)
                }
                Unit
            }

            // Builds the popup menu from the menu data, visiting its components by index in list
            // order.
            27 -> {
                val menu = captured1 as MenuData
                val context = captured2 as Context
                val session = captured3 as MenuSession
                val scope = p1 as MenuScope
                val components = menu.items
                val size = (components as Collection<*>).size
                for (index in 0 until size) {
                    // Components of any other type, and null entries, match none of the branches
                    // below and are skipped.
                    val component = (components as List<*>).get(index) as MenuComponent?
                    if (component is MenuItem) {
                        val label = LabelLambda(component, 1)
                        // Items without an icon get no leading content.
                        val icon = if (component.icon == 0) {
                            null
                        } else {
                            ComposableBlock(MenuIconContent(component, 2), -1930700965, true)
                        }
                        // The click action is built from the item and the captured session.
                        MenuScope.item(scope, label, icon, MenuClickAction(29, component, session), 6)
                    } else if (component is SystemMenuItem) {
                        // System items are added only on API 28 or newer. On older versions they
                        // are left out with no message.
                        if (Build.VERSION.SDK_INT >= 28) {
                            PlatformMenu.addSystemItem(scope, context, component)
                        }
                    } else if (component is MenuSeparator) {
                        scope.components.add(MenuEntries.separator)
                    }
                }
                Unit
            }

            else -> {
                // Mouse drag in a text field: the selection follows the pointer only when the
                // field is editable, its text is non-empty and a layout result exists.
                val handler = captured1 as MouseSelectionHandler
                val adjustment = captured2 as SelectionAdjustment
                val consumed = captured3 as Ref.BooleanRef
                val change = p1 as PointerChange
                val position = change.position
                val manager = handler.manager as SelectionManager
                var handled = false
                if (manager.isEditable() && manager.currentValue().annotatedText.text.length != 0) {
                    val state = manager.state
                    if (state != null && state.layoutResult() != null) {
                        handler.updateSelection(manager.currentValue(), position, false, adjustment)
                        handled = true
                    }
                }
                // Only a handled change is consumed and reported through the shared flag.
                // Otherwise both the change and the flag are left untouched.
                if (handled) {
                    change.consume()
                    consumed.element = true
                }
                Unit
            }
        }
    }

    // Applies the captured key command, chosen by its ordinal, to the prepared selection.
    private fun handleKeyCommand(p1: Any?): Any? {
        // Reads the command, handler and consumed flag from the captures. restored carries the
        // value produced by undo or redo to onValueChange.
        val command = captured1 as KeyAction
        val handler = captured2 as KeyInputHandler
        val consumed = captured3 as Ref.BooleanRef
        val prepared = p1 as PreparedSelection
        var restored: FieldValue? = null
        when (command.ordinal) {
            // Left arrow: a collapsed selection moves one step left. Otherwise it collapses to its
            // lower end in left-to-right text and to its upper end in right-to-left text, so 3..7
            // becomes 3 in left-to-right text.
            0 -> {
                // Horizontal moves clear cachedX, while the line and page jumps in branches 10,
                // 11, 13 and 14 leave it as it is.
                prepared.state.cachedX = null
                if (prepared.text.text.length > 0) {
                    if (TextRangeValue.isCollapsed(prepared.selection)) {
                        prepared.moveCursorLeft()
                    } else if (prepared.isLtr()) {
                        val start = TextRangeValue.rangeMin(prepared.selection)
                        prepared.setSelection(start, start)
                    } else {
                        val end = TextRangeValue.rangeMax(prepared.selection)
                        prepared.setSelection(end, end)
                    }
                }
            }

            // Right arrow mirrors branch 0: 3..7 collapses to 7 in left-to-right text and to 3 in
            // right-to-left text.
            1 -> {
                prepared.state.cachedX = null
                if (prepared.text.text.length > 0) {
                    if (TextRangeValue.isCollapsed(prepared.selection)) {
                        prepared.moveCursorRight()
                    } else if (prepared.isLtr()) {
                        val end = TextRangeValue.rangeMax(prepared.selection)
                        prepared.setSelection(end, end)
                    } else {
                        val start = TextRangeValue.rangeMin(prepared.selection)
                        prepared.setSelection(start, start)
                    }
                }
            }

            // Moves to the next word boundary in left-to-right text and to the preceding one in
            // right-to-left text. A null offset leaves the cursor where it is.
            2 -> {
                val state = prepared.state
                state.cachedX = null
                val text = prepared.text
                val text1 = text.text
                val text2 = text.text
                if (text1.length > 0) {
                    if (prepared.isLtr()) {
                        state.cachedX = null
                        if (text2.length > 0) {
                            val offset = prepared.nextWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                prepared.setSelection(intValue, intValue)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text2.length > 0) {
                            val offset = prepared.precedingWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                prepared.setSelection(intValue, intValue)
                            }
                        }
                    }
                }
            }

            // The mirror of branch 2: the preceding word in left-to-right text and the next word
            // in right-to-left text.
            3 -> {
                val state = prepared.state
                state.cachedX = null
                val text = prepared.text
                val text1 = text.text
                val text2 = text.text
                if (text1.length > 0) {
                    if (prepared.isLtr()) {
                        state.cachedX = null
                        if (text2.length > 0) {
                            val offset = prepared.precedingWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                prepared.setSelection(intValue, intValue)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text2.length > 0) {
                            val offset = prepared.nextWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                prepared.setSelection(intValue, intValue)
                            }
                        }
                    }
                }
            }

            // Paragraph and line moves are left entirely to the prepared selection.
            4 -> prepared.moveCursorNextByParagraph()

            5 -> prepared.moveCursorPrevByParagraph()

            6 -> prepared.moveCursorToLineStart()

            7 -> prepared.moveCursorToLineEnd()

            // Goes to the line start in left-to-right text and the line end in right-to-left text;
            // branch 9 is the reverse.
            8 -> {
                prepared.state.cachedX = null
                if (prepared.text.text.length > 0) {
                    if (prepared.isLtr()) {
                        prepared.moveCursorToLineStart()
                    } else {
                        prepared.moveCursorToLineEnd()
                    }
                }
            }

            9 -> {
                prepared.state.cachedX = null
                if (prepared.text.text.length > 0) {
                    if (prepared.isLtr()) {
                        prepared.moveCursorToLineEnd()
                    } else {
                        prepared.moveCursorToLineStart()
                    }
                }
            }

            // Line jumps need a layout result, and the sign passed to lineJumpOffset picks the
            // direction. Without a layout, or with empty text, the cursor does not move.
            10 -> {
                if (prepared.text.text.length > 0) {
                    val layout = prepared.layoutResult
                    if (layout != null) {
                        val offset = prepared.lineJumpOffset(layout, -1)
                        prepared.setSelection(offset, offset)
                    }
                }
            }

            11 -> {
                if (prepared.text.text.length > 0) {
                    val layout = prepared.layoutResult
                    if (layout != null) {
                        val offset = prepared.lineJumpOffset(layout, 1)
                        prepared.setSelection(offset, offset)
                    }
                }
            }

            // These two commands change nothing.
            12, 48 -> {}

            // Page jumps use the layout proxy instead of the layout result, and are likewise
            // skipped on empty text.
            13 -> {
                if (prepared.text.text.length > 0) {
                    val proxy = prepared.layoutProxy
                    if (proxy != null) {
                        val offset = prepared.pageJumpOffset(proxy, -1)
                        prepared.setSelection(offset, offset)
                    }
                }
            }

            14 -> {
                if (prepared.text.text.length > 0) {
                    val proxy = prepared.layoutProxy
                    if (proxy != null) {
                        val offset = prepared.pageJumpOffset(proxy, 1)
                        prepared.setSelection(offset, offset)
                    }
                }
            }

            // Moves the cursor to offset 0. Branch 16 moves it to the text length, so 12
            // characters put the cursor at 12.
            15 -> {
                prepared.state.cachedX = null
                if (prepared.text.text.length > 0) {
                    prepared.setSelection(0, 0)
                }
            }

            16 -> {
                prepared.state.cachedX = null
                val text = prepared.text
                if (text.text.length > 0) {
                    val length = text.text.length
                    prepared.setSelection(length, length)
                }
            }

            // Clipboard commands go straight to the handler's selection manager and do not touch
            // the selection in prepared.
            17 -> handler.selectionManager.copy(false)

            18 -> handler.selectionManager.paste()

            19 -> handler.selectionManager.cut()

            // Each delete step asks the prepared selection for edit commands. A null result
            // executes nothing.
            20 -> {
                val list = prepared.deleteIfSelectedOr(DeleteStep(0))
                if (list != null) {
                    handler.execute(list)
                }
            }

            21 -> {
                val list = prepared.deleteIfSelectedOr(DeleteStep(1))
                if (list != null) {
                    handler.execute(list)
                }
            }

            22 -> {
                val list = prepared.deleteIfSelectedOr(DeleteStep(2))
                if (list != null) {
                    handler.execute(list)
                }
            }

            23 -> {
                val list = prepared.deleteIfSelectedOr(DeleteStep(3))
                if (list != null) {
                    handler.execute(list)
                }
            }

            24 -> {
                val list = prepared.deleteIfSelectedOr(DeleteStep(4))
                if (list != null) {
                    handler.execute(list)
                }
            }

            25 -> {
                val list = prepared.deleteIfSelectedOr(DeleteStep(5))
                if (list != null) {
                    handler.execute(list)
                }
            }

            // Select all spans 0 to the length, so 12 characters select 0..12. Empty text is left
            // alone.
            26 -> {
                prepared.state.cachedX = null
                val text = prepared.text
                if (text.text.length > 0) {
                    prepared.setSelection(0, text.text.length)
                }
            }

            // Branches 27 to 42 repeat a cursor move from the earlier branches and then call
            // selectMovement after it.
            27 -> {
                prepared.moveCursorLeft()
                prepared.selectMovement()
            }

            28 -> {
                prepared.moveCursorRight()
                prepared.selectMovement()
            }

            29 -> {
                if (prepared.text.text.length > 0) {
                    val layout = prepared.layoutResult
                    if (layout != null) {
                        val offset = prepared.lineJumpOffset(layout, -1)
                        prepared.setSelection(offset, offset)
                    }
                }
                // selectMovement runs even when the text is empty or no layout exists and the
                // cursor did not move.
                prepared.selectMovement()
            }

            30 -> {
                if (prepared.text.text.length > 0) {
                    val layout = prepared.layoutResult
                    if (layout != null) {
                        val offset = prepared.lineJumpOffset(layout, 1)
                        prepared.setSelection(offset, offset)
                    }
                }
                prepared.selectMovement()
            }

            31 -> {
                if (prepared.text.text.length > 0) {
                    val proxy = prepared.layoutProxy
                    if (proxy != null) {
                        val offset = prepared.pageJumpOffset(proxy, -1)
                        prepared.setSelection(offset, offset)
                    }
                }
                prepared.selectMovement()
            }

            32 -> {
                if (prepared.text.text.length > 0) {
                    val proxy = prepared.layoutProxy
                    if (proxy != null) {
                        val offset = prepared.pageJumpOffset(proxy, 1)
                        prepared.setSelection(offset, offset)
                    }
                }
                prepared.selectMovement()
            }

            33 -> {
                prepared.state.cachedX = null
                if (prepared.text.text.length > 0) {
                    prepared.setSelection(0, 0)
                }
                prepared.selectMovement()
            }

            34 -> {
                prepared.state.cachedX = null
                val text = prepared.text
                if (text.text.length > 0) {
                    val length = text.text.length
                    prepared.setSelection(length, length)
                }
                prepared.selectMovement()
            }

            // Uses the preceding word in left-to-right text, like branch 3, before selectMovement;
            // branch 36 follows branch 2 instead.
            35 -> {
                val state = prepared.state
                state.cachedX = null
                val text = prepared.text
                val text1 = text.text
                val text2 = text.text
                if (text1.length > 0) {
                    if (prepared.isLtr()) {
                        state.cachedX = null
                        if (text2.length > 0) {
                            val offset = prepared.precedingWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                prepared.setSelection(intValue, intValue)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text2.length > 0) {
                            val offset = prepared.nextWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                prepared.setSelection(intValue, intValue)
                            }
                        }
                    }
                }
                prepared.selectMovement()
            }

            36 -> {
                val state = prepared.state
                state.cachedX = null
                val text = prepared.text
                val text1 = text.text
                val text2 = text.text
                if (text1.length > 0) {
                    if (prepared.isLtr()) {
                        state.cachedX = null
                        if (text2.length > 0) {
                            val offset = prepared.nextWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                prepared.setSelection(intValue, intValue)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text2.length > 0) {
                            val offset = prepared.precedingWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                prepared.setSelection(intValue, intValue)
                            }
                        }
                    }
                }
                prepared.selectMovement()
            }

            37 -> {
                prepared.moveCursorNextByParagraph()
                prepared.selectMovement()
            }

            38 -> {
                prepared.moveCursorPrevByParagraph()
                prepared.selectMovement()
            }

            39 -> {
                prepared.moveCursorToLineStart()
                prepared.selectMovement()
            }

            40 -> {
                prepared.moveCursorToLineEnd()
                prepared.selectMovement()
            }

            41 -> {
                prepared.state.cachedX = null
                if (prepared.text.text.length > 0) {
                    if (prepared.isLtr()) {
                        prepared.moveCursorToLineStart()
                    } else {
                        prepared.moveCursorToLineEnd()
                    }
                }
                prepared.selectMovement()
            }

            42 -> {
                prepared.state.cachedX = null
                if (prepared.text.text.length > 0) {
                    if (prepared.isLtr()) {
                        prepared.moveCursorToLineEnd()
                    } else {
                        prepared.moveCursorToLineStart()
                    }
                }
                prepared.selectMovement()
            }

            // Collapses to the offset in the low 32 bits of the packed selection, so a low half of
            // 9 gives setSelection(9, 9). Empty text is left alone.
            43 -> {
                prepared.state.cachedX = null
                if (prepared.text.text.length > 0) {
                    val selection = prepared.selection
                    val end = (selection and 0xFFFFFFFFL).toInt()
                    prepared.setSelection(end, end)
                }
            }

            // Enter: a multi-line field commits a newline. A single-line field runs the keyboard
            // action instead, and consumed takes the value returned by the IME handler.
            44 -> {
                if (!handler.singleLine) {
                    handler.execute(Helpers.listOfSingle(CommitText("\n", 1)))
                } else {
                    val runner = handler.state.keyboardActionRunner
                    val imeAction = handler.imeAction
                    consumed.element = runner.owner.imeHandler.handle(imeAction)
                }
            }

            // Tab: a multi-line field commits a tab. A single-line field sets consumed to false,
            // so the key is not reported as handled.
            45 -> {
                if (!handler.singleLine) {
                    handler.execute(Helpers.listOfSingle(CommitText("\t", 1)))
                } else {
                    consumed.element = false
                }
            }

            // Undo: the current value is snapshotted first. The top entry then moves to the redo
            // stack, and the entry below it becomes the restored value.
            46 -> {
                val undo = handler.undoManager
                if (undo != null) {
                    undo.snapshot(FieldValue.copyWith(prepared.value, prepared.text, prepared.selection, 4))
                }
                val history = handler.undoManager
                if (history != null) {
                    val top = history.undoStack
                    if (top != null) {
                        // A top entry with no predecessor is not popped. In that case an undo
                        // stack with one entry stays as it is and onValueChange is not called.
                        val previous = top.next as EditNode?
                        if (previous != null) {
                            history.undoStack = previous
                            // storedCharacters drops by the popped value's text length, so popping
                            // a 12 character value lowers it by 12; redo adds the same amount
                            // back.
                            history.storedCharacters -= (top.value as FieldValue).annotatedText.text.length
                            val undone = top.value as FieldValue
                            val redo = history.redoStack
                            history.redoStack = EditNode(redo, undone)
                            restored = previous.value as FieldValue
                        }
                    }
                    if (restored != null) {
                        handler.onValueChange.invoke(restored)
                    }
                }
            }

            // Redo: the top of the redo stack moves back onto the undo stack and becomes the
            // restored value. An empty redo stack changes nothing.
            47 -> {
                val history = handler.undoManager
                if (history != null) {
                    val top = history.redoStack
                    if (top != null) {
                        history.redoStack = top.next as EditNode?
                        val redone = top.value as FieldValue
                        val undoTop = history.undoStack
                        history.undoStack = EditNode(undoTop, redone)
                        val stored = history.storedCharacters
                        history.storedCharacters = redone.annotatedText.text.length + stored
                        restored = top.value as FieldValue
                    }
                    if (restored != null) {
                        handler.onValueChange.invoke(restored)
                    }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // Every branch that does not throw ends here, so this method returns Unit to invoke.
        return Unit
    }
}
