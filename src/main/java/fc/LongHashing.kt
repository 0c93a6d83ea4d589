package fc

// Long.hashCode(long) as Java callers name it.
object LongHashing {
    @JvmStatic
    fun hash(value: Long): Int = value.hashCode()
}
