package lambdas

// Steps of generated hashCode/toString bodies.
object ByteReaderHelper {
    // One step of the 31-multiplier hash: adds the float's hash, then multiplies.
    @JvmStatic
    fun mixFloatHash(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, end: Char): String = close(builder, value, end)

    @JvmStatic
    fun combineFloatHash(value: Float, hash: Int, multiplier: Int): Int = mixFloatHash(value, hash, multiplier)

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Float, end: Char): String = close(builder, value, end)

    @JvmStatic
    fun closeWithInt(builder: StringBuilder, value: Int, end: Char): String = appendAndBuild(builder, value, end)

    @JvmStatic
    fun closeWithFloat(builder: StringBuilder, value: Float, end: Char): String = appendAndBuild(builder, value, end)

    @JvmStatic
    fun hashWithFloat(value: Float, hash: Int, multiplier: Int): Int = mixFloatHash(value, hash, multiplier)

    @JvmStatic
    fun extractByteWithTag(builder: StringBuilder, value: Int, end: Char): String = appendAndBuild(builder, value, end)

    // Appends the last value and the closing character, and returns the whole text.
    internal fun close(builder: StringBuilder, value: Any, end: Char): String = builder.append(value).append(end).toString()
}
