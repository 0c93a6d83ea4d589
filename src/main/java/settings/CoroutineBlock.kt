package settings

import app.account.ui.AccountAction
import app.account.ui.AccountViewModel
import app.account.ui.runAction
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine bodies launched by index (the compiled lambda class's name; the continuation is unused).
 * 25: the account screen's action.
 */
fun CoroutineBlock(index: Int, receiver: Any, argument: Any?, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    when (index) {
        25 -> { -> (receiver as AccountViewModel).runAction(argument as AccountAction) }
        else -> throw IllegalArgumentException("no coroutine body $index")
    }
