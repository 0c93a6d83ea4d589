/*
 * Keeps nodes in a binary min-heap ordered by compareTo, with the smallest at items[0]. add sifts
 * a new node up, removeAt fills the gap from the last slot, and swap keeps each node's b equal to
 * its slot. The count is read and written only through sizeUpdater.
 */
package app.scheduler

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import wf.u0_2
import wf.v0_2

/**
 * Binary min-heap of nodes that keep track of their own index and owning heap.
 */
open class TaskHeap {

    @JvmField
    var items: Array<u0_2?>? = null

    @Volatile
    private var `_size$volatile`: Int = 0

    /**
     * Capacity starts at 4 and doubles once the count reaches it, so a fifth add copies the array
     * into 8 slots. The new node takes slot count and then sifts up.
     */
    fun add(node: u0_2) {
        node.d(this as v0_2)
        var q = items
        if (q == null) {
            q = arrayOfNulls(4)
            items = q
        } else if (sizeUpdater.get(this) >= q.size) {
            q = q.copyOf(sizeUpdater.get(this) * 2)
            items = q
        }
        val index = sizeUpdater.get(this)
        sizeUpdater.set(this, index + 1)
        q[index] = node
        node.b = index
        siftUp(index)
    }

    fun remove(node: u0_2) {
        synchronized(this) {
            // Check first if that node was already removed
            if (node.a() != null) {
                removeAt(node.b)
            }
        }
    }

    /**
     * Decrementing the count first makes it index the last node. Unless i is that slot, the two
     * swap, and the moved node sifts up if it is smaller than its parent and down otherwise. The
     * node then in the old last slot is returned with b = -1 and its slot nulled. For example,
     * with three nodes, removeAt(0) returns the old root from slot 2.
     */
    fun removeAt(i: Int): u0_2 {
        val q = items!!
        sizeUpdater.set(this, sizeUpdater.get(this) - 1)
        if (i < sizeUpdater.get(this)) {
            swap(i, sizeUpdater.get(this))
            val j = (i - 1) / 2
            if (i > 0 && q[i]!! < q[j]!!) {
                swap(i, j)
                siftUp(j)
            } else {
                var k = i
                while (true) {
                    var j2 = 2 * k + 1
                    if (j2 >= sizeUpdater.get(this)) break
                    if (j2 + 1 < sizeUpdater.get(this) && q[j2 + 1]!! < q[j2]!!) {
                        j2++
                    }
                    if (q[k]!! <= q[j2]!!) break
                    swap(k, j2)
                    k = j2
                }
            }
        }
        val result = q[sizeUpdater.get(this)]!!
        result.d(null)
        result.b = -1
        q[sizeUpdater.get(this)] = null
        return result
    }

    fun siftUp(idx: Int) {
        var i = idx
        while (i > 0) {
            val q = items!!
            val j = (i - 1) / 2
            // The loop stops once the parent at (i-1)/2 is not larger; for example, slot 5
            // compares with slot 2.
            if (q[j]!! <= q[i]!!) break
            swap(i, j)
            i = j
        }
    }

    fun swap(i: Int, j: Int) {
        val q = items!!
        val iItem = q[j]!!
        val jItem = q[i]!!
        q[i] = iItem
        q[j] = jItem
        iItem.b = i
        jItem.b = j
    }

    companion object {
        @JvmField
        val sizeUpdater: AtomicIntegerFieldUpdater<TaskHeap> =
            AtomicIntegerFieldUpdater.newUpdater(TaskHeap::class.java, "_size\$volatile")
    }
}
