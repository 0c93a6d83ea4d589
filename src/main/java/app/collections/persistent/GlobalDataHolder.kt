package app.collections.persistent

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** The shared empty persistent list. */
object GlobalDataHolder {
    val EMPTY: PersistentList<Nothing> = persistentListOf()
}
