/*
 * Packs seven sync routines behind one suspend lambda type. The constructor captures a repository,
 * a list and a flag, and the integer kind picks which routine invoke calls with those three
 * values. Each call to invoke runs exactly one routine.
 */
package app.db.query

import app.sync.dao.syncBossBadges
import app.sync.dao.syncBossDamageLogs
import app.sync.dao.syncChallengeData
import app.sync.dao.syncChallengeLogs
import app.sync.dao.syncHabitLogs
import app.sync.dao.syncOwnedCustomizations
import app.sync.dao.syncRewardLogs

/** Runs one of the sync steps, selected by [kind], with the captured arguments. */
class MultiStepSyncCoroutine(
    @JvmField val repository: SyncRepository,
    @JvmField val items: List<*>,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int
) : suspend () -> Unit {

    /**
     * Takes flag before items, unlike the primary constructor, and fixes kind to 2, so this
     * instance always runs syncChallengeData.
     */
    constructor(repository: SyncRepository, flag: Boolean, items: List<*>) : this(repository, items, flag, 2)

    override suspend fun invoke() {
        // Kinds 0 to 5 map one-to-one onto the branches below; any other value, such as 6, -1 or
        // 99, falls through to syncRewardLogs.
        when (kind) {
            0 -> syncBossBadges(repository, items, flag)
            1 -> syncBossDamageLogs(repository, items, flag)
            2 -> syncChallengeData(repository, items, flag)
            3 -> syncChallengeLogs(repository, items, flag)
            4 -> syncHabitLogs(repository, items, flag)
            5 -> syncOwnedCustomizations(repository, items, flag)
            else -> syncRewardLogs(repository, items, flag)
        }
    }
}
