/*
 * Turns a stored challenge row into a TorriVia by resolving its three preset task ids and its name
 * id through suspend lookups supplied by the caller. The result is null if any of these lookups
 * returns null.
 */
package app.mapper

import app.data.entity.TorriViaEntity
import app.model.TorriVia
import app.model.LocalizedText
import app.model.PresetTask

import javax.inject.Inject

class ChallengeAssembler @Inject constructor() {
	// 수치 데이터와 텍스트 데이터를 논리적으로 조립
	suspend fun buildChallengeEntity(
		entity: TorriViaEntity,
		presetTaskLookup: suspend (id: Long) -> PresetTask?,
		localizer: suspend (id: Long) -> LocalizedText?,
	): TorriVia? {
		// The lookups run in the order strength, agility, intelligence and stop at the first miss,
		// so the later ones are then skipped.
		val preset = presetTaskLookup(entity.presetStrId) ?: return null
		val presetAgi = presetTaskLookup(entity.presetAgiId) ?: return null
		val presetInt = presetTaskLookup(entity.presetIntId) ?: return null
		// Arguments are positional; presetInt comes before presetAgi to match TorriVia's
		// parameter order.
		return localizer(entity.nameId)?.let { name ->
			TorriVia(
				entity.id,
				entity.year,
				entity.month,
				entity.bossHealth,
				entity.backgroundColor,
				preset,
				presetInt,
				presetAgi,
				entity.exp,
				entity.gem,
				entity.bossImageUrl,
				entity.badgeImageUrl,
				entity.backgroundImageUrl,
				name
			)
		}
	}
}
