package io.ktor.util

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Transforms byte streams in both directions. The read-side overloads return a channel to pull
 * results from, while the write-side overload returns a channel whose written bytes end up encoded
 * in source.
 */
public interface Encoder {
    /**
     * Returns a new [ByteReadChannel] from decoding content from the provided [source]
     * using the provided [coroutineContext].
     */
    public fun decode(source: ByteReadChannel, coroutineContext: CoroutineContext = EmptyCoroutineContext): ByteReadChannel

    /**
     * Returns a new [ByteReadChannel] from encoding content from the provided [source]
     * using the provided [coroutineContext].
     */
    public fun encode(source: ByteReadChannel, coroutineContext: CoroutineContext = EmptyCoroutineContext): ByteReadChannel

    /**
     * Returns a new [ByteWriteChannel] from encoding content into the provided [source]
     * using the provided [coroutineContext].
     */
    public fun encode(source: ByteWriteChannel, coroutineContext: CoroutineContext = EmptyCoroutineContext): ByteWriteChannel
}
