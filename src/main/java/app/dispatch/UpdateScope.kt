/*
 * Bundles twelve unrelated single-argument behaviours into one function object and picks one by
 * the integer tag. The behaviours are scroll delta handling, two SQLite queries mapped to task
 * rows, lazy list content for store and customization pages, lane size summing, a TLS setup call,
 * a notification call, a guarded state write, saveable state registration and per-frame animation
 * stepping. Four values are stored when the object is built, and invoke casts them back to the
 * types the chosen branch expects. The secondary constructors fix both the tag and the slot order,
 * so a branch works only when it was built with the matching arguments. Most branches return Unit;
 * the query branches return the lists they build, and tags 5 and 8 return whatever their last call
 * returns.
 */
package app.dispatch

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import app.character.findFlagById
import app.character.findPriorityById
import app.character.findStatusById
import app.character.formatDate
import app.character.formatUuid
import app.character.getStatusId
import app.character.parseClearCondition
import app.character.parseDate
import app.character.parseRepeatRule
import app.character.parseTime
import app.character.parseUuid
import app.character.toEpochMillis
import app.character2.CharacterCustomizationScreenState
import app.character2.CustomizationPage
import app.data.entity.TaskEntity
import app.db.query.TaskDaoImpl
import app.db.query.TaskRecordDaoImpl
import app.model.CompleteTaskInfoForDayAndTaskId
import app.model.TaskStatus
import app.model.TaskType
import studio.melsaro.ui.Item
import studio.melsaro.ui.ShopItemContent
import studio.melsaro.ui.StorePageItem
import app.shop.composableLambda
import io.ktor.network.tls.TLSConfigBuilder
import io.ktor.network.tls.TLSKt
import java.util.UUID
import javax.net.ssl.X509TrustManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Single-argument function object; [tag] selects which of the bundled behaviours runs.
 */
class UpdateScope(
    @JvmField val thirdArg: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val fourthArg: Any?,
    @JvmField val tag: Int
) : (Any?) -> Any? {

    /**
     * Builds the object for the else branch with tag 11: the FloatRef goes into thirdArg while the
     * other three keep their slots. The else branch reads the slots back in exactly this
     * arrangement.
     */
    constructor(
        firstArg: MutableState<*>,
        secondArg: w.e0_2,
        thirdArg: Ref.FloatRef,
        fourthArg: CoroutineScope
    ) : this(thirdArg, firstArg, secondArg, fourthArg, 11)

    /**
     * Builds the object for tag 2: the SQL text goes into thirdArg, the two dates into firstArg
     * and secondArg, and the id list into fourthArg.
     */
    constructor(
        sql: String,
        dao: TaskRecordDaoImpl,
        startDate: kotlinx.datetime.LocalDate,
        endDate: kotlinx.datetime.LocalDate,
        taskIds: ArrayList<UUID>
    ) : this(sql, startDate, endDate, taskIds, 2)

    /**
     * Builds the object for tag 1: the SQL text goes into thirdArg, the character id into
     * firstArg, the time into secondArg and the status array into fourthArg.
     */
    constructor(
        sql: String,
        characterId: String,
        dao: TaskDaoImpl,
        time: of.g_2,
        statuses: Array<TaskStatus>
    ) : this(sql, characterId, time, statuses, 1)

    /**
     * Builds the object for tag 4: the size list goes into thirdArg, the counter into firstArg,
     * the items into secondArg and the measure policy into fourthArg.
     */
    constructor(
        laneSizes: ArrayList<Int>,
        counter: Ref.IntRef,
        items: List<*>,
        index: Int,
        measurePolicy: h0.p_2
    ) : this(laneSizes, counter, items, measurePolicy, 4)

    /**
     * Runs the branch that matches the tag, using target as the per-call input. If a slot holds a
     * value of the wrong type, the matching `as` cast throws ClassCastException.
     */
    override fun invoke(target: Any?): Any? {
        // A tag with no case of its own, including the 11 set by the first secondary constructor,
        // falls to the else branch.
        return when (tag) {
            0 -> {
                val timeState = thirdArg as Ref.FloatRef
                val gestureDetector = firstArg as ScrollController
                val velocityTracker = secondArg as ScrollScope
                val motionEvent = fourthArg as DispatchLambda2
                val scope = target as w.i_2
                // The delta is the scope's current value minus the value last recorded in the
                // float ref. For example, a value of 10 against a recorded 4 gives 6.
                val totalDelta = (scope.e.value as Number).toFloat() - timeState.element
                if (!BoxAnimation.isZero(totalDelta)) {
                    // Whatever dispatchScroll returns is subtracted from the delta. If it returns
                    // the full 6, the remainder is 0; if it returns 4, the remainder is 2.
                    val remainingDelta = totalDelta - gestureDetector.dispatchScroll(velocityTracker, totalDelta)
                    if (!BoxAnimation.isZero(remainingDelta)) {
                        // A nonzero remainder calls a() on the scope and leaves early, so the
                        // recorded value does not advance and the motion callback is skipped.
                        scope.a()
                        return Unit
                    }
                    // The recorded value moves forward only when the whole delta was used, so the
                    // next call measures from the new position.
                    timeState.element = timeState.element + totalDelta
                }
                // The callback receives the recorded value, whether or not it changed on this
                // call, and a true result also calls a() on the scope.
                if (motionEvent.invoke(timeState.element) as Boolean) {
                    scope.a()
                }
                Unit
            }
            1 -> {
                val accountPreferences = thirdArg as String
                val onClose = firstArg as String
                val sqLiteConnection = secondArg as of.g_2
                val unit = fourthArg as Array<TaskStatus>
                val connection = target as SQLiteConnection
                // The SQL must hold two fixed placeholders followed by one placeholder per status;
                // the statement is closed in finally even when binding or reading throws.
                val statement = connection.prepare(accountPreferences)
                try {
                    statement.bindText(1, onClose)
                    statement.bindLong(2, sqLiteConnection.toEpochMillis())
                    // Status ids fill the placeholders from slot 3 on, in array order. Two
                    // statuses fill slots 3 and 4; an empty array binds nothing past slot 2.
                    var slotIndex = 3
                    unit.forEach { task ->
                        statement.bindLong(slotIndex, task.getStatusId().toLong())
                        slotIndex++
                    }
                    // Each column index is looked up by name once, before the row loop. A column
                    // missing from the result makes the lookup throw before any row is read.
                    val columnIndexOrThrow =
                        SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")
                    val columnIndexOrThrow2 =
                        SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title")
                    val columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(
                        statement,
                        "subTitle"
                    )
                    val columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(
                        statement,
                        "icon"
                    )
                    val columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(
                        statement,
                        "taskDifficulty"
                    )
                    val columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(
                        statement,
                        "taskType"
                    )
                    val columnIndexOrThrow7 =
                        SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status")
                    val columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(
                        statement,
                        "notificationDate"
                    )
                    val columnIndexOrThrow9 =
                        SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sequence")
                    val columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(
                        statement,
                        "createTime"
                    )
                    val columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(
                        statement,
                        "endTime"
                    )
                    val columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(
                        statement,
                        "taskFrequency"
                    )
                    val columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(
                        statement,
                        "taskClearCondition"
                    )
                    val columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(
                        statement,
                        "checkInCountEveryDay"
                    )
                    val columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(
                        statement,
                        "lastSyncTime"
                    )
                    val columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(
                        statement,
                        "isModified"
                    )
                    val columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(
                        statement,
                        "characterId"
                    )
                    val arrayList = ArrayList<TaskEntity>()
                    while (statement.step()) {
                        arrayList.add(
                            TaskEntity(
                            id = statement.getText(columnIndexOrThrow).parseUuid(),
                            title = statement.getText(columnIndexOrThrow2),
                            subTitle = if (statement.isNull(columnIndexOrThrow3)) {
                                null
                            } else {
                                statement.getText(columnIndexOrThrow3)
                            },
                            icon = if (statement.isNull(columnIndexOrThrow4)) {
                                null
                            } else {
                                statement.getText(columnIndexOrThrow4)
                            },
                            taskDifficulty = statement.getLong(columnIndexOrThrow5).toInt()
                                .findPriorityById(),
                            taskType = statement.getLong(columnIndexOrThrow6).toInt().findFlagById(),
                            status = statement.getLong(columnIndexOrThrow7).toInt().findStatusById(),
                            notificationDate = if (statement.isNull(columnIndexOrThrow8)) {
                                null
                            } else {
                                statement.getText(columnIndexOrThrow8)
                            }?.parseTime(),
                            sequence = statement.getLong(columnIndexOrThrow9),
                            createTime = of.f_2.a(statement.getLong(columnIndexOrThrow10)),
                            endTime = if (statement.isNull(columnIndexOrThrow11)) {
                                null
                            } else {
                                statement.getLong(columnIndexOrThrow11)
                            }?.let { of.f_2.a(it) },
                            taskFrequency = statement.getText(columnIndexOrThrow12).parseRepeatRule(),
                            taskClearCondition = statement.getText(columnIndexOrThrow13)
                                .parseClearCondition(),
                            checkInCountEveryDay = statement.getLong(columnIndexOrThrow14).toInt(),
                            lastSyncTime = if (statement.isNull(columnIndexOrThrow15)) {
                                null
                            } else {
                                statement.getLong(columnIndexOrThrow15)
                            },
                            isModified = statement.getLong(columnIndexOrThrow16).toInt() != 0,
                            characterId = statement.getText(columnIndexOrThrow17)
                        ))
                    }
                    // The list is the value of the try expression, so it is returned after finally
                    // has closed the statement.
                    arrayList
                } finally {
                    statement.close()
                }
            }
            2 -> {
                val taskFrequency = thirdArg as String
                val localDate = firstArg as kotlinx.datetime.LocalDate
                val localDate2 = secondArg as kotlinx.datetime.LocalDate
                val taskIds = fourthArg as ArrayList<UUID>
                val connection = target as SQLiteConnection
                val statement = connection.prepare(taskFrequency)
                try {
                    // Both dates are bound as formatted text in slots 1 and 2, so the query
                    // compares them as strings.
                    statement.bindText(1, localDate.formatDate())
                    statement.bindText(2, localDate2.formatDate())
                    // Task ids follow from slot 3 in list order. Three ids fill slots 3, 4 and 5,
                    // and the SQL needs that same number of placeholders.
                    var slotIndex = 3
                    taskIds.forEach { taskId ->
                        statement.bindText(slotIndex, taskId.formatUuid())
                        slotIndex++
                    }
                    val result = ArrayList<CompleteTaskInfoForDayAndTaskId>()
                    while (statement.step()) {
                        result.add(
                            CompleteTaskInfoForDayAndTaskId(
                                date = statement.getText(0).parseDate(),
                                checkInCountEveryDay = statement.getLong(1).toInt(),
                                taskId = statement.getText(2).parseUuid()
                            )
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            3 -> {
                val fetchState = thirdArg as StorePageItem
                val actionController = firstArg as Item
                val bootstrapQueue = secondArg as (Any?) -> Any?
                val runtimeErrorHandler = fourthArg as (Any?) -> Any?
                val scope = target as g0.i_2
                // An empty item list adds one extra call with composableLambda, and p is still
                // called afterwards with a count of 0.
                if (fetchState.items.isEmpty()) {
                    g0.c_2.c(scope, composableLambda, 3)
                }
                val items = fetchState.items
                // Each item's id serves as its key, and the content type lambda always returns
                // null. ShopItemContent receives the list, the controller and both callbacks, with
                // a trailing 0; branch 9 passes 1 in that position.
                scope.p(
                    items.size,
                    {
                        items.get(it).id
                    },
                    { null },
                    m1.c_2(
                        ShopItemContent(
                            items,
                            actionController,
                            bootstrapQueue,
                            runtimeErrorHandler,
                            0
                        ),
                        802480018,
                        true
                    )
                )
                Unit
            }
            4 -> {
                val viewportSize = thirdArg as MutableList<Int>?
                val renderContext = firstArg as Ref.IntRef
                val preferenceKeys = secondArg as List<*>
                val dispatchLambda2 = fourthArg as h0.p_2
                val measureResult = target as i0.j1_2
                val lanes = measureResult.e
                // A null lane holder gives a lane count of 0, so the loop is skipped and 0 is
                // added to the list.
                val laneCount = lanes?.a() ?: 0
                var totalSlotSize = 0
                var laneIndex = 0
                // Each lane size is packed into a long: low 32 bits for vertical, high 32 bits otherwise.
                while (laneIndex < laneCount) {
                    // Orientation picks which half of each packed long is summed. With
                    // 0x0000000500000007, the vertical case adds 7 and any other orientation adds
                    // 5.
                    totalSlotSize += if (dispatchLambda2.q == Orientation.Vertical) {
                        (measureResult.e?.b(laneIndex) ?: 0L).toInt() and -1
                    } else {
                        (measureResult.e?.b(laneIndex) ?: 0L).shr(32).toInt()
                    }
                    laneIndex++
                }
                // The total is appended only when a list was given; a null list drops it.
                viewportSize?.add(totalSlotSize)
                // The counter rises by one per call until it equals the size of the item list,
                // then stays there. With 3 items, a counter at 2 becomes 3 and then holds.
                if (renderContext.element != preferenceKeys.size) {
                    renderContext.element++
                }
                Unit
            }
            5 -> {
                // Passes the four stored values and the builder to TLSKt.a in this order and
                // returns its result unchanged.
                TLSKt.a(
                    thirdArg as X509TrustManager,
                    firstArg as String,
                    secondArg as List<*>,
                    fourthArg as String?,
                    target as TLSConfigBuilder
                )
            }
            6 -> {
                val successState = thirdArg as Ref.BooleanRef
                val postNotificationCallback = firstArg as k6.g_2
                val loadParams = secondArg as h6.v_2
                val accountList = fourthArg as Bundle
                val key = target as h6.j_2
                // The flag is set before the call, so it already reads true even if the call below
                // throws.
                successState.element = true
                // The stored loader parameters, the bundle and the target key are passed on,
                // together with a new empty list.
                postNotificationCallback.a(loadParams, accountList, key, emptyList<Any?>())
                Unit
            }
            7 -> {
                val localOnly = thirdArg as TaskType
                val primaryAccountKey = firstArg as TaskType
                val snapshot: State<q2.e0_2?> = secondArg as MutableState<q2.e0_2?>
                val viewToClose = fourthArg as MutableState<Any?>
                val layoutItem = target as q2.e0_2
                // The write happens only when both stored task types are equal and the state holds
                // an item. Otherwise the closing state keeps its current value.
                if (localOnly == primaryAccountKey) {
                    snapshot.value?.let { item ->
                        viewToClose.value = item.n(layoutItem, true)
                    }
                }
                Unit
            }
            8 -> {
                val stateHolder = thirdArg as n0.q0_2
                val key = firstArg as i3.z_2
                val recordId = secondArg as i3.y_2
                val unregisterCallback = fourthArg as i3.k
                val composeScope = target as e1.m0_2
                // The registration steps run only when b() on the holder returns true; the
                // n0.z_2() result is returned either way.
                if (stateHolder.b()) {
                    val key2 = stateHolder.d
                    val callback = stateHolder.v
                    val function1 = stateHolder.w
                    // The ref starts out empty because the saveable state it must carry is created
                    // only after the function object has been built and registered.
                    val ref = Ref.ObjectRef<Any?>()
                    val function0 = ScreenArgs(
                        key2,
                        callback,
                        ref,
                        19
                    )
                    val snapshotSaverLocator = key.a
                    snapshotSaverLocator.e(
                        recordId,
                        unregisterCallback,
                        function0,
                        function1
                    )
                    // The new state is stored in three places: in the key's holder, in the ref
                    // that the registered function object can see, and in the state holder.
                    val saveableState = i3.d0_2(key, snapshotSaverLocator)
                    key.b.set(saveableState)
                    ref.element = saveableState
                    stateHolder.e = saveableState
                }
                n0.z_2()
            }
            9 -> {
                val key = thirdArg as CustomizationPage
                val onClose = firstArg as CharacterCustomizationScreenState
                val unit = secondArg as (Any?) -> Any?
                val unit2 = fourthArg as (Any?) -> Any?
                val scope = target as h0.j_2
                // Unlike branch 3, this branch passes no key lambda and makes no extra call for an
                // empty list, so an empty page goes straight to p with a count of 0.
                val items = key.items
                scope.p(
                    items.size,
                    null,
                    { null },
                    m1.c_2(
                        ShopItemContent(
                            items,
                            onClose,
                            unit,
                            unit2,
                            1
                        ),
                        -1117249557,
                        true
                    )
                )
                Unit
            }
            10 -> {
                val frameSignal = thirdArg as w.c_2
                val innerState = firstArg as w.k
                val animationController = secondArg as ((Any?) -> Any?)?
                val animationValue = fourthArg as Ref.BooleanRef
                val scope = target as w.i_2
                // The q call runs first, so the value read next is the scope's value as it stands
                // after that call.
                w.d_2.q(scope, frameSignal.c)
                val value = scope.e.value
                val value2 = frameSignal.c(value)
                // A mapped value that differs from the scope's current value is written into both
                // states before the callback runs and before a() is called on the scope.
                if (value2 != scope.e.value) {
                    frameSignal.c.b.value = value2
                    innerState.b.value = value2
                    animationController?.invoke(frameSignal)
                    scope.a()
                    // The flag is raised only on this changing path; the unchanged path still runs
                    // the optional callback but leaves the flag alone.
                    animationValue.element = true
                } else {
                    animationController?.invoke(frameSignal)
                }
                Unit
            }
            else -> {
                val changeSignal = firstArg as MutableState<State<*>?>
                val pendingChange = secondArg as w.e0_2
                val speedTracker = thirdArg as Ref.FloatRef
                val scope = fourthArg as CoroutineScope
                val frameTime = target as Long
                // The time source is the optional state's value when one is held, and the frame
                // time otherwise.
                val nanos = changeSignal.value?.let { (it.value as Number).toLong() } ?: frameTime
                // Long.MIN_VALUE in the start field means no start has been recorded yet. That
                // case, or a speed scale that no longer matches the context, restarts the timeline
                // at this frame.
                if (pendingChange.c == Long.MIN_VALUE ||
                    speedTracker.element != w.d_2.n(scope.coroutineContext)
                ) {
                    pendingChange.c = frameTime
                    val elements = pendingChange.a.a
                    var i = 0
                    val size = pendingChange.a.c
                    // On a restart, every element is marked so that its offset is taken again on
                    // the next stepped frame.
                    while (i < size) {
                        (elements[i] as w.c0_2).e = true
                        i++
                    }
                    speedTracker.element = w.d_2.n(scope.coroutineContext)
                }
                // A scale of zero skips timing: each element is set to its target's c value and
                // marked again.
                if (speedTracker.element == 0.0f) {
                    val elements = pendingChange.a.a
                    var i = 0
                    val size = pendingChange.a.c
                    while (i < size) {
                        val element = elements[i] as w.c0_2
                        element.b.value = element.c.c
                        element.e = true
                        i++
                    }
                } else {
                    // Elapsed time is the distance from the recorded start divided by the scale. A
                    // start of 1000, a time of 3000 and a scale of 2.0 give 1000.
                    val duration = ((nanos - pendingChange.c) / speedTracker.element).toLong()
                    val elements = pendingChange.a.a
                    var i = 0
                    val size = pendingChange.a.c
                    var animationsFinished = true
                    while (i < size) {
                        val element = elements[i] as w.c0_2
                        // An element flagged d is left untouched but still counts in the finished
                        // check below.
                        if (!element.d) {
                            element.g.b.value = false
                            if (element.e) {
                                element.e = false
                                // A marked element records the current elapsed time as its own
                                // offset, so it begins at 0. With the 1000 above, the next frame
                                // at time 5000 gives it 2000 minus 1000, which is 1000.
                                element.f = duration
                            }
                            element.b.value = element.c.g(duration - element.f)
                            element.d = q2.d0_2.b(element.c, duration - element.f)
                        }
                        // The finished result is true only when every element's d flag is true.
                        animationsFinished = animationsFinished && element.d
                        i++
                    }
                    // The pending state is true while at least one element is not finished; with
                    // no elements it becomes false.
                    pendingChange.d.value = !animationsFinished
                }
                Unit
            }
        }
    }
}
