/*
 * Maps a list index to a lazy-list item id from the hash of that item's id.
 */
package app.widget2

import app.aldaza.AldaZaListItem

internal class ItemKeyLambda(
    val kind: Int,
    val items: List<AldaZaListItem>,
) : (Int) -> Long {
    override fun invoke(index: Int): Long {
        return items[index].id.hashCode()
            .toLong()
    }
}
