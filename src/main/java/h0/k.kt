/*
 * Serves a lazy layout's items from the held objects: count, content type and item content come
 * from b, index lookup comes from c, and equality and hash depend on b alone.
 */
package h0

import androidx.compose.runtime.Composable

import i0.LazyLayoutItemProvider
import i0.o_2

class k(
    val a: y_2,
    val b: j_2,
    val c: b3.a_2,
) : LazyLayoutItemProvider {

    override val itemCount: Int
        get() = b.k().b

    /**
     * When c.g returns null, the key from b.l is used.
     */
    override fun getKey(index: Int): Any = c.g(index) ?: b.l(index)

    override fun getContentType(index: Int): Any? = b.j(index)

    @Composable
    override fun Item(index: Int, key: Any) {
        o_2.b(key, index, a.q) { b.m(a, index) }
    }

    override fun getIndex(key: Any): Int = c.f(key)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is k) return false
        return b == other.b
    }

    override fun hashCode(): Int = b.hashCode()
}
