package immutable.vector

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** The empty persistent vector, under the name the widget states take it by. */
object ItemVector {
    val EMPTY: PersistentList<Nothing> = persistentListOf()
}
