package app.dispatch

import lambdas.ByteReaderHelper

// Steps of generated toString bodies.
object ConcatHelper {
    @JvmStatic
    fun closeWithLong(builder: StringBuilder, value: Long, end: Char): String = ByteReaderHelper.close(builder, value, end)

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Boolean, end: Char): String = ByteReaderHelper.close(builder, value, end)
}
