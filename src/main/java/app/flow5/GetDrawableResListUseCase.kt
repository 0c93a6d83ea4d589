/*
 * Turns drawable names into an IconGroup, keeping input order. Each name is resolved to a resource
 * id, and names that resolve to null are dropped without error.
 */
package app.flow5

import app.helper.DrawableResolver
import app.model.IconGroup
import app.model.IconItem
import kotlinx.collections.immutable.toImmutableList

class GetDrawableResListUseCase(
	private val getDrawableResByNameUseCase: DrawableResolver
) {
	fun toDrawableResList(ids: List<String>): IconGroup {
		val resList = ids.mapNotNull {
			getDrawableResByNameUseCase.findDrawableId(it)?.let { id ->
				IconItem(
					name = it,
					res = id
				)
			}
		}.toImmutableList()
		return IconGroup(resList)
	}
}
