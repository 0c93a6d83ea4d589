/*
 * Reads the cards string array on the IO dispatcher. It then removes every entry equal to one in
 * baseElements and returns the rest without empty or blank strings.
 */
package app.helper

import android.content.Context
import studio.galvelio.melsaro.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StringListFilter(private val context: Context) {
    suspend fun loadFilteredStrings(baseElements: List<String>): List<String> {
        val allItems = withContext(Dispatchers.IO) {
            context.resources.getStringArray(R.array.cards)
        }.toMutableList()
        allItems.removeAll(baseElements)
        return allItems.filter { it.isNotEmpty() && !it.isBlank() }
    }
}
