/*
 * Merges flows into single sync status flows with combine, so nothing is emitted until every input
 * has emitted once, and any later input emission recomputes the result. One flow says whether any
 * data set is unsynced and passes a message for each unsynced one to b_2.a. The other picks the
 * first non-default state.
 */
package app.sync.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import p7.a_2
import p7.c_2

import yb.b_2

// Logs which data sets are not synced yet and emits whether any of them is.
fun hasUnsyncedData(vararg unsyncedFlags: Flow<Boolean>): Flow<Boolean> =
    combine(*unsyncedFlags) { flags: Array<Boolean> ->
        val characterUnsynced = flags[0]
        // Positions are fixed: callers must pass at least nine flows in this order, because fewer
        // makes the indexing throw.
        val backpackUnsynced = flags[1]
        val challengeUnsynced = flags[2]
        val preferenceUnsynced = flags[3]
        val taskLogUnsynced = flags[4]
        val taskUnsynced = flags[5]
        val rewardUnsynced = flags[6]
        val bossDamageUnsynced = flags[7]
        val bossParticipationUnsynced = flags[8]
        val builder = StringBuilder()
        if (characterUnsynced) {
            builder.append("\u89d2\u8272\u6570\u636e\u672a\u540c\u6b65\n")
        }
        if (backpackUnsynced) {
            builder.append("\u80cc\u5305\u6570\u636e\u672a\u540c\u6b65\n")
        }
        if (challengeUnsynced) {
            builder.append("\u6311\u6218\u6570\u636e\u672a\u540c\u6b65\n")
        }
        if (preferenceUnsynced) {
            builder.append("\u504f\u597d\u8bbe\u7f6e\u6570\u636e\u672a\u540c\u6b65\n")
        }
        if (taskLogUnsynced) {
            builder.append("\u4efb\u52a1\u6253\u5361\u65e5\u5fd7\u6570\u636e\u672a\u540c\u6b65\n")
        }
        if (taskUnsynced) {
            builder.append("\u4efb\u52a1\u6570\u636e\u672a\u540c\u6b65\n")
        }
        if (rewardUnsynced) {
            builder.append("\u5956\u52b1\u6570\u636e\u672a\u540c\u6b65\n")
        }
        if (bossDamageUnsynced) {
            builder.append("BOSS\u4f24\u5bb3\u8868\u4e3a\u540c\u6b65\n")
        }
        if (bossParticipationUnsynced) {
            builder.append("BOSS\u4f24\u5bb3\u8868\u4e3a\u540c\u6b65\n")
        }
        // This runs on every emission, even when no flag is set and the text is empty.
        b_2.a(2, builder.toString(), "ScheduleSyncAllDataUseCase")
        // Flows past the ninth still count here but never get a message, and nine false flags
        // yield false.
        flags.any { it }
    }

// Emits the first state that differs from the default one, or the default if all match.
fun firstNonDefault(vararg states: Flow<c_2>): Flow<c_2> =
    combine(*states) { values: Array<c_2> ->
        values.firstOrNull { it != a_2.a } ?: a_2.a
    }
