package app.dispatch

// Steps of generated toString bodies.
object ConcatHelper {
    @JvmStatic
    fun closeWithLong(builder: StringBuilder, value: Long, end: Char): String {
        builder.append(value)
        builder.append(end)
        return builder.toString()
    }

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Boolean, end: Char): String {
        builder.append(value)
        builder.append(end)
        return builder.toString()
    }
}
