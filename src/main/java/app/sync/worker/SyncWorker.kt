package app.sync.worker

import android.content.Context

import kotlinx.coroutines.awaitCancellation

import o5.c_2
import o5.g0_2
import o5.r1_2
import o5.t1_2

import org.koin.core.component.KoinComponent

import wf.c0_2

object SyncWorker : g0_2(), KoinComponent {
    override fun b(): t1_2 = r1_2.a

    override suspend fun d(context: Context, id: c_2) {
        // awaitCancellation suspends until this coroutine is cancelled, so d never returns
        // normally.
        c0_2.m {
            awaitCancellation()
        }
    }
}
