/*
 * Converts ranking data in two steps. A companion function copies a network DTO field by field
 * into a database entity tagged with a challenge id. buildCharacterCustomization then turns that
 * entity into a display model: it resolves the six equipment names to drawables, picks which
 * nickname to show, and asks the repository for hair, eye and body parts by id and gender before
 * assembling the ranking.
 */
package app.mapper

import app.data.entity.TorriViaRankingEntity
import app.helper.ModelDrawableResolver
import app.model.Back
import app.model.CharacterPart
import app.model.BodyPart
import app.model.Bottom
import app.model.TorriViaRanking
import app.model.EyePart
import app.model.Head
import app.model.HairPart
import app.model.LeftHand
import app.model.RightHandCard
import app.model.TopCard
import app.prefs.CharacterCustomizationRepository
import app.remote.model.TorriViaRankingDto

import studio.melsaro.data.model.Gender

import javax.inject.Inject

/**
 * Holds the drawable resolver for equipment names and the repository that supplies hair, eye and
 * body parts; the companion mapper uses neither.
 */
class CharacterCustomizationMapper @Inject constructor(
	private val createEquipmentResourceFromNameUseCase: ModelDrawableResolver,
	private val characterCustomizationRepository: CharacterCustomizationRepository

) {
	companion object {
		/**
		 * Needs no injected dependencies, so it lives in the companion and can be called without
		 * an instance. The challengeId comes from the caller, not from the DTO.
		 */
		fun mapTorriViaRanking(
			challengeId: Long,
			torriViaRankingDTO: TorriViaRankingDto,
		): TorriViaRankingEntity = TorriViaRankingEntity(
			id = torriViaRankingDTO.id,
			userId = torriViaRankingDTO.userId,
			userNickName = torriViaRankingDTO.nickName,
			challengeId = challengeId,
			ranking = torriViaRankingDTO.ranking,
			totalDamage = torriViaRankingDTO.totalDamage,
			gender = torriViaRankingDTO.gender,
			equippedModel = torriViaRankingDTO.equippedModel,
			equippedHeadwear = torriViaRankingDTO.equippedHeadwear,
			equippedUpperwear = torriViaRankingDTO.equippedUpperwear,
			equippedLowerwear = torriViaRankingDTO.equippedLowerwear,
			equippedLeftweapon = torriViaRankingDTO.equippedLeftweapon,
			equippedRightweapon = torriViaRankingDTO.equippedRightweapon,
			equippedBackjewelry = torriViaRankingDTO.equippedBackjewelry,
			isNickNameValid = torriViaRankingDTO.isNickNameValid,
			nickName = torriViaRankingDTO.userNickName,
			eyeId = torriViaRankingDTO.eyeId,
			hairId = torriViaRankingDTO.hairId,
			bodyId = torriViaRankingDTO.bodyId
		)
	}

	suspend fun buildCharacterCustomization(entity: TorriViaRankingEntity): TorriViaRanking {
		// An unknown gender id falls back to Male, and that resolved gender also drives the hair,
		// eye and body lookups below.
		val gender = Gender.fromId(entity.gender) ?: Gender.Male
		// For ranking entries, each equipment card carries only a resolved resource; image and
		// rarity stay null.
		val head = Head(
			image = null,
			resource = createEquipmentResourceFromNameUseCase.resolveModelDrawables(entity.equippedHeadwear),
			rarity = null,
		)

		val top = TopCard(
			image = null,
			resource = createEquipmentResourceFromNameUseCase.resolveModelDrawables(entity.equippedUpperwear),
			rarity = null,
		)

		val bottom = Bottom(
			image = null,
			resource = createEquipmentResourceFromNameUseCase.resolveModelDrawables(entity.equippedLowerwear),
			rarity = null,
		)

		val left = LeftHand(
			image = null,
			resource = createEquipmentResourceFromNameUseCase.resolveModelDrawables(entity.equippedLeftweapon),
			rarity = null,
		)

		val right = RightHandCard(
			image = null,
			resource = createEquipmentResourceFromNameUseCase.resolveModelDrawables(entity.equippedRightweapon),
			rarity = null,
		)

		val back = Back(
			image = null,
			resource = createEquipmentResourceFromNameUseCase.resolveModelDrawables(entity.equippedBackjewelry),
			rarity = null,
		)

		// When isNickNameValid is false, the entity's other nickname field is shown instead.
		val userNickName =
			if (entity.isNickNameValid) entity.userNickName
			else entity.nickName

		// These lookups fall back to the gender's default part, so none is missing.
		val hair: CharacterPart =
			characterCustomizationRepository.getHairCustomization(
				entity.hairId, gender
			)

		val eye: CharacterPart =
			characterCustomizationRepository.getEyeCustomization(
				entity.eyeId, gender
			)
		val body: CharacterPart =
			characterCustomizationRepository.getBodyCustomization(
				entity.bodyId, gender
			)

		// The casts to HairPart, EyePart and BodyPart throw ClassCastException if the repository
		// returns some other CharacterPart subtype.
		val r = TorriViaRanking(
			id = entity.id,
			userId = entity.userId,
			nickName = userNickName,
			ranking = entity.ranking,
			totalDamage = entity.totalDamage,
			gender = gender,
			equippedHeadwear = head,
			equippedUpperwear = top,
			equippedLowerwear = bottom,
			equippedLeftweapon = left,
			equippedRightweapon = right,
			equippedBackjewelry = back,
			hair = hair as HairPart,
			eye = eye as EyePart,
			body = body as BodyPart
		)
		return r
	}
}
