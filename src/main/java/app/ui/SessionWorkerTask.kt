/*
 * Wraps several unrelated suspend jobs in one function object and picks which one runs from the
 * integer `kind`. The jobs are a timed block, a sync update-and-run, two Room DAO lookups, a
 * challenge save and a Glance session run. The three constructor fields are untyped, and each
 * branch casts them to its own types. Callers must pass values that match the kind, or the casts
 * throw ClassCastException. Each branch either returns Unit or returns what its database or
 * session call gives back.
 */
package app.ui

import android.util.Log
import androidx.glance.session.SessionWorker
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import app.animation.scale.SyncProgress
import app.animation.scale.SyncRunner
import app.animation.scale.SyncTarget
import app.db.query.QueryHolderH
import app.db.query.QueryHolderQ
import app.db.query.QueryHolderSet
import app.db.query.SelectListQuery
import app.dispatch.StateMachineLambda
import app.dispatch.SuspendLambdaState
import app.effects.DispatcherType
import app.injection.KoinAuthFactory
import app.misc.ResultStatus
import app.misc.WorkerResult
import app.model.TorriVia
import app.model.RewardType
import app.session2.SessionConfig
import app.session2.SessionOptions
import app.session2.SessionSource
import app.session2.SessionSuspendLambda
import app.store.PreferenceStore
import app.sync.dao.SyncDaoKt
import java.util.UUID

// Several suspend blocks sharing one class; `kind` selects which one runs.
class SessionWorkerTask(
    private val target: Any?,
    private val value: Any?,
    private val extra: Any?,
    private val kind: Int
) : suspend () -> Any? {

    /**
     * Fixes kind to 5, which no numbered branch matches, so this constructor always reaches the
     * else branch; target stays null because that branch never reads it.
     */
    constructor(worker: SessionWorker, config: SessionConfig) : this(null, worker, config, 5)

    override suspend fun invoke(): Any? {
        when (kind) {

            // Runs the timed block; unless the priority prevents user input, the host is finished afterwards.
            0 -> {
                // These casts fail at once if the caller's arguments do not match kind 0.
                val priority = extra as DispatcherType
                val state = value as TimedState
                val host = target as TimedHost
                try {
                    wf.c0_2.M(1500L, StateMachineLambda(state, null, 2))
                } finally {
                    // Placing this check in finally means the host is also finished when the timed
                    // block throws or is cancelled.
                    if (priority != DispatcherType.PreventUserInput) {
                        host.finish()
                    }
                }
                return Unit
            }

            1 -> {
                val syncTarget = target as SyncTarget
                // The value is applied to the target before the runner starts, so the progress and
                // lambda objects built below work on the updated target.
                syncTarget.update(value)
                SyncRunner.run(
                    SyncProgress(syncTarget, 4),
                    SuspendLambdaState(14, extra, syncTarget, null)
                )
                return Unit
            }

            2 -> {
                val dao = target as QueryHolderH
                val database = dao.database
                val id = value as Long?
                val name = extra as String
                // Only whether id is null matters here: it selects query variant 14 or 13, and
                // both receive just the name and the dao.
                return if (id == null) {
                    DBUtil.performSuspending(database, true, false, DaoQuery(14, name, dao))
                } else {
                    DBUtil.performSuspending(database, true, false, DaoQuery(13, name, dao))
                }
            }

            3 -> {
                val dao = target as QueryHolderQ
                val challenge = value as TorriVia
                val uuid = extra as UUID
                // Always returns Unit, whatever the save does.
                SyncDaoKt.saveChallenge(dao, challenge, uuid)
                return Unit
            }

            // Loads reward log entries of the task-clearing types for a character;
            // with a non-null value only the modified ones.
            4 -> {
                val dao = target as QueryHolderSet
                val database = dao.database
                val since = value as Long?
                val characterId = extra as String
                return if (since == null) {
                    val types = listOf(RewardType.ClearTask, RewardType.CheckInAllTaskForDay)
                    // With two reward types, appendPlaceholders writes "?,?", giving "...type in
                    // (?,?) and characterId = ?". The type list and the character id are passed
                    // separately to fill those placeholders.
                    val builder = StringBuilder("SELECT id, createTime, type, date, taskId, lastSyncTime, characterId FROM REWARDLOGENTITY WHERE type in (")
                    val size = types.size
                    StringUtil.appendPlaceholders(builder, size)
                    val sql = builder.append(") and characterId = ").append("?").toString()
                    DBUtil.performSuspending(database, true, false, SelectListQuery(sql, types, dao, size, characterId, 0))
                } else {
                    val types = listOf(RewardType.ClearTask, RewardType.CheckInAllTaskForDay)
                    val builder = StringBuilder("SELECT id, createTime, type, date, taskId, lastSyncTime, characterId FROM REWARDLOGENTITY WHERE  type in (")
                    val size = types.size
                    StringUtil.appendPlaceholders(builder, size)
                    // This variant adds the isModified = 1 filter and passes mode 1 instead of 0.
                    // The `since` value is never bound, so only its nullness chooses between the
                    // two queries.
                    val sql = builder.append(") AND isModified = 1 and characterId = ").append("?")
                        .toString()
                    DBUtil.performSuspending(database, true, false, SelectListQuery(sql, types, dao, size, characterId, 1))
                }
            }

            // Runs the worker's session; the cleanup always runs without cancellation.
            else -> {
                val worker = value as SessionWorker
                val key = worker.k
                val session = (worker.h as SessionSource)
                    .withLock(androidx.lifecycle.r_2(worker, null, 15)) as PreferenceStore?
                if (session == null) {
                    if (worker.g.c == 0) {
                        throw IllegalStateException("No session available for key $key")
                    }
                    Log.w(
                        "GlanceSessionWorker",
                        "SessionWorker attempted restart but Session is not available for $key"
                    )
                    return WorkerResult(ResultStatus.BackOff)
                }
                try {
                    // The session config arrives through `extra`, which the secondary constructor
                    // fills.
                    KoinAuthFactory.runSession(extra as SessionConfig, worker.a_4, session, worker.i, SessionOptions(0))
                } finally {
                    // Runs in finally, so this follow-up lambda is started after a failed session
                    // run as well as after a successful one.
                    wf.c0_2.L(SessionSuspendLambda(0, worker, session, null), wf.q1_2.a)
                }
                // Returns BackOff after a completed run too, the same result as when no session is
                // available.
                return WorkerResult(ResultStatus.BackOff)
            }
        }
    }
}
