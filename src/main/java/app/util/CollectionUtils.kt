package app.util

/**
 * List builders under the name their callers import; each hands on to the standard library.
 */
object CollectionUtils {
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = kotlin.collections.listOf(*elements)

    @JvmStatic
    fun <T> listOfValues(vararg elements: T): List<T> = kotlin.collections.listOf(*elements)

    @JvmStatic
    fun <T> singletonList(element: T): List<T> = kotlin.collections.listOf(element)

    // The elements of both are kept in order: first the collection's, then the iterable's.
    @JvmStatic
    fun <T> plus(collection: Collection<T>, elements: Iterable<T>): List<T> = collection + elements

    @JvmStatic
    fun <T> newMutableList(elements: Array<out T>): MutableList<T> = kotlin.collections.mutableListOf(*elements)
}
