/*
 * Defers one call to replaceAllUserData: the repository, a flag, nine lists and a UserDataSnapshot
 * are captured at construction. Invoking the suspend lambda forwards all twelve values in a single
 * call and does nothing else.
 */
package app.db.query

import app.sync.dao.replaceAllUserData
import app.sync.model.UserDataSnapshot

/** Runs [replaceAllUserData] with the captured arguments. */
class ShopSyncCoroutine(
    @JvmField val repository: SyncRepository,
    @JvmField val flag: Boolean,
    @JvmField val firstList: ArrayList<*>,
    @JvmField val secondList: ArrayList<*>,
    @JvmField val thirdList: List<*>,
    @JvmField val fourthList: List<*>,
    @JvmField val fifthList: ArrayList<*>,
    @JvmField val sixthList: ArrayList<*>,
    @JvmField val seventhList: ArrayList<*>,
    @JvmField val eighthList: ArrayList<*>,
    @JvmField val ninthList: ArrayList<*>,
    @JvmField val snapshot: UserDataSnapshot
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Values are passed in the same order as the constructor parameters, so a list's position
        // in the constructor decides which parameter of replaceAllUserData receives it.
        replaceAllUserData(
            repository,
            flag,
            firstList,
            secondList,
            thirdList,
            fourthList,
            fifthList,
            sixthList,
            seventhList,
            eighthList,
            ninthList,
            snapshot
        )
    }
}
