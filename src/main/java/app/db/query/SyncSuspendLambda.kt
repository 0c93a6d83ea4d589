/*
 * Wraps a batch insert of reward log entities under the given id in a suspend lambda, so the
 * insert runs only when the lambda is invoked.
 */
package app.db.query

import app.sync.dao.insertRecordBatch

internal fun DungeonDatabase_Impl.syncSuspendLambda(
    id: Long,
    list: ArrayList<out RewardLogEntity>,
): suspend () -> Unit = {
    insertRecordBatch(id, list)
}
