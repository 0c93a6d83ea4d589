/*
 * Provides a block that runs a SuspendAction and ignores its Float argument, plus a function that
 * counts the name changes left to a joined participation.
 */
package app.ui2

import app.action.SuspendAction
import app.log.Logger
import app.model.TorriViaParticipation
import kotlinx.coroutines.CoroutineScope

private const val MAX_MODIFY_NAME_TIMES = 5

fun runAction(action: SuspendAction): suspend CoroutineScope.(Float) -> Unit = {
    action.run()
}

// Yields -1 when there is no joined participation.
val countLeftModifyName: suspend (TorriViaParticipation?, Int) -> Int = { participation, modifyNameCount ->
    if (participation != null && participation.isJoined) {
        // For a joined participation, 2 prior changes leave 3; 7 would give -2, which is raised to
        // 0, so the result stays within 0 to 5.
        Logger.d("GetLeftModifyNameUseCase", { "modifyNameCount=$modifyNameCount" }, 1)
        (MAX_MODIFY_NAME_TIMES - modifyNameCount).coerceIn(0, MAX_MODIFY_NAME_TIMES)
    } else {
        Logger.d("GetLeftModifyNameUseCase", { "not joined" }, 1)
        -1
    }
}
