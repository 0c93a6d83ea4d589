/*
 * A ScrollEndCondition whose getKey returns the key passed at construction.
 */
package app.paging

internal class KeyedValue(private val key: Any, i: Int) : ScrollEndCondition(i) {
    override fun getKey(): Any = key
}
