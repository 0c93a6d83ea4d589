package app.db.query

import io.ktor.utils.io.ByteReadChannelOperations_jvmKt
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel

/**
 * TransactionAction's kind 2 (a buffer handed to Ktor's channel copy routine by obfuscated names), moved here
 * from TransactionAction.kt so that its update statements build.
 */
internal class TransactionChannelCopy private constructor(
    val kind: Int,
    val number: Long,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Kind 2. limit is stored in number and passed with copied and channel to the channel copy
     * routine.
     */
    constructor(
        limit: Long,
        copied: kotlin.jvm.internal.g0_2,
        channel: WritableByteChannel,
    ) : this(2, limit, copied, channel)

    override fun invoke(it: Any?): Any? = when (kind) {
        else -> {
        val copied = first as kotlin.jvm.internal.g0_2
        val channel = second as WritableByteChannel
        val buffer = it as ByteBuffer
        ByteReadChannelOperations_jvmKt.a(number, copied, channel, buffer)
        }
    }
}
