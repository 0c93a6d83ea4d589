package app.index

/** Steps through linked indexes; -1 stands for no index. */
interface IndexNavigator {
    fun getNextLink(index: Int): Int

    fun getPrevLink(index: Int): Int

    fun getNextNextIndex(index: Int): Int

    fun getPrevPrevIndex(index: Int): Int
}
