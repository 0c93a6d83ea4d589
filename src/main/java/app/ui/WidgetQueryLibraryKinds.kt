/*
 * Runs one of several bodies chosen by kind, each taking argument as its input and casting p1 to
 * the type that body needs. Kinds 1 to 3 and 9 hand argument and the cast value to static helpers
 * and return their result. Kind 7 switches trace sections and then reserves a run of indices on a
 * WorkCounter. Kind 10 builds a LazyItemKey from argument, and every other kind runs a WorkSpec
 * query on an SQLiteConnection and maps each row to a WorkSpec. Both argument and kind are fixed
 * at construction, so an instance keeps running the same body, and a p1 of the wrong type fails at
 * its cast.
 */
package app.ui

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.support.AutoClosingRoomOpenHelper
import app.annotation.AnnotationUtils
import app.converters.bytesToContentUriTriggers
import app.converters.bytesToNetworkRequest
import app.converters.toBackoffPolicy
import app.converters.toNetworkType
import app.converters.toOutOfQuotaPolicy
import app.converters.toWorkInfoState
import app.counter.WorkCounter
import app.database.SqliteDatabase
import app.dispatch3.LazyItemKey
import app.dispatch3.LazyItemScope
import app.misc.BackoffPolicy
import app.misc.Constraints
import app.misc.NetworkType
import app.misc.OutOfQuotaPolicy
import app.misc.ResultStatus
import app.misc.WorkInfoState
import app.network.NetworkRequest2
import app.pager.WidgetUpdateListener
import app.snapshot.Trace2
import app.snapshot.TraceSection
import app.time.TimeUtils
import app.worker.WorkSpec
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketDeflateExtension

/**
 * WidgetQueryTask's kinds 1-3, 7, 9, 10 and else, moved here from WidgetQueryTask.kt so that its widget statement kinds
 * build: library bodies (Room's auto-closing database lambdas p, u, v, three of the served class's private Int lambdas
 * that can't be told apart; Compose's nested prefetch under snapshot read observation; Ktor's deflate extension; a lazy
 * item key; WorkManager 2.11's WorkSpec query, whose WorkSpec takes 25 arguments, the served 2.10.3 one 24) over names
 * found nowhere (WorkCounter, Trace2, LazyItemScope, TimeUtils, app.converters, app.misc, app.worker.WorkSpec, ...).
 */
class WidgetQueryLibraryKinds(val argument: Int, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The listener is ignored; only the id is kept, and kind is fixed at 7, the reserve loop.
     */
    constructor(listener: WidgetUpdateListener, id: Int): this(id, 7)

    /**
     * The result type depends on kind: Unit for 7, whose block ends in a while loop; a LazyItemKey
     * for 10; a MutableList of WorkSpec for the query branch; and the helper's own result for 1,
     * 2, 3 and 9. Any kind not listed, such as 4, 5, 6 or 8, also lands in the query branch and so
     * needs an SQLiteConnection.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 1 to 3 differ only in the helper called, and each passes the same argument and the
        // same cast database.
        1 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.p(argument, p1 as SqliteDatabase)
        2 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.u(argument, p1 as SqliteDatabase)
        3 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.v(argument, p1 as SqliteDatabase)
        // The listener constructor always lands here, with its id as argument, so that id is the
        // first index reserved.
        7 -> (p1 as WorkCounter).let { counter ->
            val section: TraceSection? = Trace2.current()
            // With no current section, the safe call leaves observer null without calling
            // observer().
            val observer = section?.observer()
            // makeCurrent runs as an argument before restoreCurrent, and both run before itemCount
            // is read. The section and its observer may be null.
            Trace2.restoreCurrent(section, Trace2.makeCurrent(section), observer)
            // itemCount is read once into count after the section switch, so reserve calls made in
            // the loop cannot change how many indices are reserved.
            val count = counter.itemCount
            // An unset count (-1) falls back to two items.
            val limit = if (count == -1) 2 else count
            // i starts at 0, so the first index reserved is argument itself.
            var i = 0
            while (i < limit) {
                // Reserves consecutive indices starting at argument. With argument 10 and
                // itemCount 3 it reserves 10, 11 and 12. With itemCount -1 it reserves 10 and 11.
                // Zero or any other negative count reserves nothing. argument + i can wrap past
                // Int.MAX_VALUE.
                val idx = argument + i
                // reserve runs once per index in ascending order, and its result is not read, so
                // the loop never stops early.
                counter.reserve(idx)
                i++
            }
        }
        // Kind 9 returns whatever the helper gives for argument and the cast Frame.
        9 -> WebSocketDeflateExtension.Config.d(argument, p1 as Frame)
        // The cast still runs, so a p1 that is not a LazyItemScope throws even though the scope is
        // never read.
        10 -> (p1 as LazyItemScope).let {
            // The packed argument becomes the item key, and the LazyItemScope parameter itself is
            // not used.
            val router = TimeUtils.pack(argument)
            // A fresh key object is built on each call, and two calls with the same argument build
            // keys from the same packed value.
            LazyItemKey(router)
        }
        else -> (p1 as SQLiteConnection).let { conn ->
            val _stmt: SQLiteStatement = conn.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))")
            // Statement parameters are numbered from 1, so the single placeholder is index 1.
            var _argIndex: Int = 1
            // The finally closes the statement whether the mapping finishes or throws, including a
            // throw from a column lookup or a blob decoder.
            try {
                // The query has a single placeholder, inside the LIMIT subquery, and it receives
                // argument as the capacity.
                _stmt.bindLong(_argIndex, argument.toLong())
                // Each column index is looked up by name once, before the first step, and reused
                // for every row; a missing column throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfWorkerClassName: Int = getColumnIndexOrThrow(_stmt, "worker_class_name")
                val _columnIndexOfInputMergerClassName: Int = getColumnIndexOrThrow(_stmt, "input_merger_class_name")
                val _columnIndexOfInput: Int = getColumnIndexOrThrow(_stmt, "input")
                val _columnIndexOfOutput: Int = getColumnIndexOrThrow(_stmt, "output")
                val _columnIndexOfInitialDelay: Int = getColumnIndexOrThrow(_stmt, "initial_delay")
                val _columnIndexOfIntervalDuration: Int = getColumnIndexOrThrow(_stmt, "interval_duration")
                val _columnIndexOfFlexDuration: Int = getColumnIndexOrThrow(_stmt, "flex_duration")
                val _columnIndexOfRunAttemptCount: Int = getColumnIndexOrThrow(_stmt, "run_attempt_count")
                val _columnIndexOfBackoffPolicy: Int = getColumnIndexOrThrow(_stmt, "backoff_policy")
                val _columnIndexOfBackoffDelayDuration: Int = getColumnIndexOrThrow(_stmt, "backoff_delay_duration")
                val _columnIndexOfLastEnqueueTime: Int = getColumnIndexOrThrow(_stmt, "last_enqueue_time")
                val _columnIndexOfMinimumRetentionDuration: Int = getColumnIndexOrThrow(_stmt, "minimum_retention_duration")
                val _columnIndexOfScheduleRequestedAt: Int = getColumnIndexOrThrow(_stmt, "schedule_requested_at")
                val _columnIndexOfRunInForeground: Int = getColumnIndexOrThrow(_stmt, "run_in_foreground")
                val _columnIndexOfOutOfQuotaPolicy: Int = getColumnIndexOrThrow(_stmt, "out_of_quota_policy")
                val _columnIndexOfPeriodCount: Int = getColumnIndexOrThrow(_stmt, "period_count")
                val _columnIndexOfGeneration: Int = getColumnIndexOrThrow(_stmt, "generation")
                val _columnIndexOfNextScheduleTimeOverride: Int = getColumnIndexOrThrow(_stmt, "next_schedule_time_override")
                val _columnIndexOfNextScheduleTimeOverrideGeneration: Int = getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation")
                val _columnIndexOfStopReason: Int = getColumnIndexOrThrow(_stmt, "stop_reason")
                val _columnIndexOfTraceTag: Int = getColumnIndexOrThrow(_stmt, "trace_tag")
                val _columnIndexOfBackoffOnSystemInterruptions: Int = getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions")
                val _columnIndexOfRequiredNetworkType: Int = getColumnIndexOrThrow(_stmt, "required_network_type")
                val _columnIndexOfRequiredNetworkRequest: Int = getColumnIndexOrThrow(_stmt, "required_network_request")
                val _columnIndexOfRequiresCharging: Int = getColumnIndexOrThrow(_stmt, "requires_charging")
                val _columnIndexOfRequiresDeviceIdle: Int = getColumnIndexOrThrow(_stmt, "requires_device_idle")
                val _columnIndexOfRequiresBatteryNotLow: Int = getColumnIndexOrThrow(_stmt, "requires_battery_not_low")
                val _columnIndexOfRequiresStorageNotLow: Int = getColumnIndexOrThrow(_stmt, "requires_storage_not_low")
                val _columnIndexOfTriggerContentUpdateDelay: Int = getColumnIndexOrThrow(_stmt, "trigger_content_update_delay")
                val _columnIndexOfTriggerMaxContentDelay: Int = getColumnIndexOrThrow(_stmt, "trigger_max_content_delay")
                val _columnIndexOfContentUriTriggers: Int = getColumnIndexOrThrow(_stmt, "content_uri_triggers")
                val _result: MutableList<WorkSpec> = mutableListOf<WorkSpec>()
                // Every matching row is mapped, and no rows give an empty list, never null.
                while (_stmt.step()) {
                    val _item: WorkSpec
                    val _tmpId: String
                    // Text columns other than trace_tag are read with getText directly; only
                    // trace_tag and backoff_on_system_interruptions go through isNull first.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpState: WorkInfoState
                    // Integer columns are read as Long and narrowed with toInt, which keeps only
                    // the low 32 bits, before enum converters such as toWorkInfoState map them.
                    _tmpState = _stmt.getLong(_columnIndexOfState).toInt().toWorkInfoState()
                    val _tmpWorkerClassName: String
                    _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName)
                    val _tmpInputMergerClassName: String?
                    _tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName)
                    val _tmpInput: ResultStatus
                    val _tmp: ByteArray
                    _tmp = _stmt.getBlob(_columnIndexOfInput)
                    // input and output come from separate blobs, so each row makes two independent
                    // fromBytes calls.
                    _tmpInput = AnnotationUtils.fromBytes(_tmp)
                    val _tmpOutput: ResultStatus
                    val _tmpOutputBytes: ByteArray
                    _tmpOutputBytes = _stmt.getBlob(_columnIndexOfOutput)
                    _tmpOutput = AnnotationUtils.fromBytes(_tmpOutputBytes)
                    val _tmpInitialDelay: Long
                    // Durations and times stay raw Longs here, and no unit conversion happens in
                    // this mapping.
                    _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                    val _tmpIntervalDuration: Long
                    _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                    val _tmpFlexDuration: Long
                    _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                    val _tmpRunAttemptCount: Int
                    // run_attempt_count, period_count, generation and stop_reason are narrowed to
                    // Int like the enum columns, but they are passed on as plain numbers.
                    _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                    val _tmpBackoffPolicy: BackoffPolicy
                    _tmpBackoffPolicy = _stmt.getLong(_columnIndexOfBackoffPolicy).toInt().toBackoffPolicy()
                    val _tmpBackoffDelayDuration: Long
                    _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
                    val _tmpLastEnqueueTime: Long
                    _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
                    val _tmpMinimumRetentionDuration: Long
                    _tmpMinimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                    val _tmpScheduleRequestedAt: Long
                    _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
                    val _tmpRunInForeground: Boolean
                    val _tmpRunInForegroundValue: Int
                    _tmpRunInForegroundValue = _stmt.getLong(_columnIndexOfRunInForeground).toInt()
                    // The integer flag becomes true for any non-zero value, not just 1.
                    _tmpRunInForeground = _tmpRunInForegroundValue != 0
                    val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                    _tmpOutOfQuotaPolicy = _stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt().toOutOfQuotaPolicy()
                    val _tmpPeriodCount: Int
                    _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
                    val _tmpGeneration: Int
                    _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                    val _tmpNextScheduleTimeOverride: Long
                    // next_schedule_time_override stays a Long, while its generation column just
                    // below is narrowed to Int.
                    _tmpNextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                    val _tmpNextScheduleTimeOverrideGeneration: Int
                    _tmpNextScheduleTimeOverrideGeneration = _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                    val _tmpStopReason: Int
                    _tmpStopReason = _stmt.getLong(_columnIndexOfStopReason).toInt()
                    val _tmpTraceTag: String?
                    val _tmpTraceTagText: String?
                    if (_stmt.isNull(_columnIndexOfTraceTag)) {
                        _tmpTraceTagText = null
                    } else {
                        _tmpTraceTagText = _stmt.getText(_columnIndexOfTraceTag)
                    }
                    _tmpTraceTag = _tmpTraceTagText
                    val _tmpBackoffOnSystemInterruptions: Boolean?
                    val _tmpBackoffOnSystemInterruptionsValue: Int?
                    if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                        _tmpBackoffOnSystemInterruptionsValue = null
                    } else {
                        _tmpBackoffOnSystemInterruptionsValue = _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                    }
                    val _tmpBackoffFlag: Int? = _tmpBackoffOnSystemInterruptionsValue
                    // A null column stays null instead of becoming false, so "unset" stays
                    // distinct from 0.
                    _tmpBackoffOnSystemInterruptions = _tmpBackoffFlag?.let { it != 0 }
                    // _tmpConstraints is declared here but assigned only after all its columns are
                    // read, since Constraints takes them in one call.
                    val _tmpConstraints: Constraints
                    val _tmpRequiredNetworkType: NetworkType
                    _tmpRequiredNetworkType = _stmt.getLong(_columnIndexOfRequiredNetworkType).toInt().toNetworkType()
                    val _tmpRequiredNetworkRequest: NetworkRequest2
                    val _tmpRequiredNetworkRequestBytes: ByteArray
                    _tmpRequiredNetworkRequestBytes = _stmt.getBlob(_columnIndexOfRequiredNetworkRequest)
                    // The network request is decoded from its blob and goes first in the
                    // Constraints call, ahead of the network type, which is the reverse of their
                    // column order.
                    _tmpRequiredNetworkRequest = bytesToNetworkRequest(_tmpRequiredNetworkRequestBytes)
                    val _tmpRequiresCharging: Boolean
                    val _tmpRequiresChargingValue: Int
                    _tmpRequiresChargingValue = _stmt.getLong(_columnIndexOfRequiresCharging).toInt()
                    // The four requires_* flags follow the same rule as run_in_foreground: any
                    // non-zero value reads as true.
                    _tmpRequiresCharging = _tmpRequiresChargingValue != 0
                    val _tmpRequiresDeviceIdle: Boolean
                    val _tmpRequiresDeviceIdleValue: Int
                    _tmpRequiresDeviceIdleValue = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt()
                    _tmpRequiresDeviceIdle = _tmpRequiresDeviceIdleValue != 0
                    val _tmpRequiresBatteryNotLow: Boolean
                    val _tmpRequiresBatteryNotLowValue: Int
                    _tmpRequiresBatteryNotLowValue = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt()
                    _tmpRequiresBatteryNotLow = _tmpRequiresBatteryNotLowValue != 0
                    val _tmpRequiresStorageNotLow: Boolean
                    val _tmpRequiresStorageNotLowValue: Int
                    _tmpRequiresStorageNotLowValue = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt()
                    _tmpRequiresStorageNotLow = _tmpRequiresStorageNotLowValue != 0
                    val _tmpTriggerContentUpdateDelay: Long
                    _tmpTriggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                    val _tmpTriggerMaxContentDelay: Long
                    _tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                    val _tmpContentUriTriggersBytes: ByteArray
                    _tmpContentUriTriggersBytes = _stmt.getBlob(_columnIndexOfContentUriTriggers)
                    // LENGTH(content_uri_triggers)=0 filters only the LIMIT subquery, so a
                    // returned row may still carry triggers, which are decoded here.
                    val _tmpContentUriTriggers = bytesToContentUriTriggers(_tmpContentUriTriggersBytes)
                    // The constraint columns are gathered into one Constraints value, which is
                    // passed to WorkSpec in its own position in the argument list.
                    _tmpConstraints = Constraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers)
                    // WorkSpec arguments are positional, and their order must follow the
                    // constructor rather than the column order.
                    _item = WorkSpec(_tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput, _tmpOutput, _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration, _tmpConstraints, _tmpRunAttemptCount, _tmpBackoffPolicy, _tmpBackoffDelayDuration, _tmpLastEnqueueTime, _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt, _tmpRunInForeground, _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration, _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason, _tmpTraceTag, _tmpBackoffOnSystemInterruptions)
                    // Rows are added in the order the query returns them, which is ascending
                    // last_enqueue_time.
                    _result.add(_item)
                }
                // This list is the value of the try, of the let and so of invoke; the finally
                // closes the statement after the list is computed.
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
