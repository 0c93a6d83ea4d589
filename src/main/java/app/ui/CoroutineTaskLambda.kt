/*
 * One suspend lambda class whose integer kind picks one of five bodies, and each body casts the
 * captured object to the type it needs. Kinds 0 and 1 hand a waiting handle to other code and
 * suspend until it is completed. Kind 2 loads and logs bearer tokens, and kind 3 wipes local
 * preferences and tables and requests a remote reset. Kind 4 runs a step on its owner, may launch
 * an interruption handler, then sets a flag. The captured object must match the kind, or the cast
 * throws ClassCastException.
 */
package app.ui

import account.UserDataResetter
import androidx.room.util.performSuspending
import dao.ClearTableBlock
import data.ResetUserDataCall
import io.ktor.client.plugins.auth.providers.BearerTokens
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLog
import app.network.HttpClientManager
import network.TokenLogMessage
import query.DeleteAllBlock
import storage.PreferencesReset

class CoroutineTaskLambda(
    private val captured: Any,
    private val kind: Int,
) : suspend () -> Any? {

    /**
     * Any kind outside 0..3, negative values included, runs invokeKind4.
     */
    override suspend fun invoke(): Any? = when (kind) {
        0 -> invokeKind0()
        1 -> invokeKind1()
        2 -> invokeKind2()
        3 -> invokeKind3()
        else -> invokeKind4()
    }

    private suspend fun invokeKind0(): Any? {
        val receiver = captured as a1.j9_2
        // Suspends until the stored continuation is resumed elsewhere
        suspendCancellableCoroutine<Unit> { waiter ->
            receiver.b.c.setValue(true)
            // The continuation is kept in the receiver's field c so other code can resume it;
            // setValue(true) runs before the store, inside the suspending block.
            receiver.c = waiter
        }
        return Unit
    }

    private suspend fun invokeKind1(): Any? {
        val owner = captured as xb.b_2
        // The deferred travels inside the message sent below, so whoever handles that message can
        // complete it while this coroutine waits on await.
        val state = CompletableDeferred<z1.f_2>()
        owner.b.trySend(xb.a_2(state))
        // Any Exception other than cancellation raised while awaiting is returned as null instead of being thrown.
        return try {
            state.await()
        } catch (exception: CancellationException) {
            // Cancellation is rethrown first so the general Exception branch cannot turn a
            // cancelled wait into a null result.
            throw exception
        } catch (exception: Exception) {
            null
        }
    }

    private suspend fun invokeKind2(): Any? {
        val tokens: BearerTokens = HttpClientManager.loadTokens(captured as HttpClientManager)
        AppLog.d("HttpClientManager", TokenLogMessage(tokens, 3), 1)
        return tokens
    }

    // Clears the stored preferences and local tables and asks the server to reset the user's data
    private suspend fun invokeKind3(): Any? {
        val receiver = captured as UserDataResetter
        // Each step runs in turn, so a throw at any point leaves every later preference, table or
        // remote step undone.
        receiver.preferencesRepository.localPreferences.dataStore.updateData(PreferencesReset(2, null, 0))
        // Room's performSuspending is called with isReadOnly false and inTransaction true, so each
        // table is cleared in its own write transaction; a later failure does not roll back tables
        // already cleared.
        performSuspending(receiver.habitRepository.database.habitDao().db, false, true, ClearTableBlock(12))
        performSuspending(receiver.habitLogRepository.database.habitLogDao().db, false, true, ClearTableBlock(15))
        performSuspending(receiver.reminderRepository.database.reminderDao().db, false, true, ClearTableBlock(1))
        performSuspending(receiver.categoryRepository.database.categoryDao().db, false, true, DeleteAllBlock(14))
        performSuspending(receiver.noteRepository.database.noteDao().db, false, true, DeleteAllBlock(25))
        // The remote reset runs after five local clears and before the rest, so if it throws, the
        // reward, cat, item, achievement, statistics and sync queue tables keep their rows.
        receiver.remoteRepository.execute("resetDataForUser", ResetUserDataCall(2, null))
        performSuspending(receiver.rewardRepository.database.rewardDao().db, false, true, ClearTableBlock(0))
        performSuspending(receiver.catRepository.database.catDao().db, false, true, DeleteAllBlock(21))
        performSuspending(receiver.itemRepository.database.itemDao().db, false, true, DeleteAllBlock(17))
        performSuspending(
            receiver.achievementRepository.database.achievementDao().db, false, true, DeleteAllBlock(29),
        )
        performSuspending(
            receiver.statisticsRepository.database.statisticsDao().db, false, true, DeleteAllBlock(22),
        )
        val database = receiver.database.syncQueueDao().db
        performSuspending(database, false, true, DeleteAllBlock(24))
        return Unit
    }

    private suspend fun invokeKind4(): Any? {
        val owner = captured as y0.o0_2
        owner.s()

        // A null pair skips the handler branch, but the method still reaches the flag set at the
        // end.
        val pair = y0.o0_2.a(owner)
        if (pair != null) {
            val action = pair.first as String
            val visibility = (pair.second as d3.n0_2).a
            val callbacks = owner.i
            if (callbacks != null) {
                val handler = callbacks as y0.p_2
                // An empty action string, or a true result from d3.n0_2.c for the visibility,
                // means no interruption handler is built or launched.
                val completedDuringInterruption = action.isEmpty() || d3.n0_2.c(visibility)
                if (!completedDuringInterruption) {
                    val interruptionHandler = y0.m_2(visibility, action, null, handler)
                    wf.c0_2.L(y0.n_2(handler, interruptionHandler, null), handler.a)
                }
            }
        }

        // Set on every normal return, after the optional launch, and only after owner.s() and the
        // pair lookup have run.
        owner.A = true
        return Unit
    }
}
