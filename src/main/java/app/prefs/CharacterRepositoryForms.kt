/*
 * Adapters that let CharacterRepository write its calls against this build's classes. Each updater
 * object runs through the store's single lambda-based updateData, and stat events go out through
 * the bus's emitEvent. A shop item is looked up by image name through a suspending Room query. The
 * model builders take stat bonuses as any Number and store them as Float.
 */
package app.prefs

import androidx.room.util.performSuspending
import app.character.CharacterAppearanceUpdater
import app.character.CharacterMessageDataSource
import app.character.CharacterStatBoost
import app.character.TimedValueUpdate
import app.data.entity.ShopItemEntity
import app.model.BodyPart
import app.model.CharacterPart
import app.model.EyePart
import app.model.GameCharacter
import app.model.HairPart
import app.model.ImageResource
import app.model.Rarity
import app.model.StatEvent
import app.model.GenderLookup
import app.ui.DatabaseAction
import studio.melsaro.data.model.Gender

// The character store's updaters, run through its one updateData.
internal suspend fun CharacterMessageDataSource.updateData(update: CharacterStatBoost) = updateData { update(it) }

/**
 * As with the stat boost, the update object gets the data that updateData passes in, and what it
 * returns is what the store keeps.
 */
internal suspend fun CharacterMessageDataSource.updateData(update: TimedValueUpdate) = updateData { update(it) }

/**
 * Appearance changes take the same path, so they go through the one updateData call like the two
 * forms above.
 */
internal suspend fun CharacterMessageDataSource.updateData(update: CharacterAppearanceUpdater) = updateData { update(it) }

// Stat, level and gemstone events are StatEvents, which the bus sends on its message events.
internal fun ChallengeEventBus.emitKey(event: StatEvent) = emitEvent(event)

/**
 * Whatever GenderLookup.fromId returns passes straight through, null included, so callers must
 * handle a null Gender.
 */
internal fun Gender.Companion.fromId(id: Int): Gender? = GenderLookup.fromId(id)

/** The shop item whose name (imageName) is given, or null when the shop table has none (app/ui/DatabaseAction's kind 23). */
internal suspend fun ShopItemEntityRepository.getShopItem(name: String): ShopItemEntity? =
    performSuspending(database, true, false, DatabaseAction(23, name, null)) as ShopItemEntity?

// Models under the argument names CharacterRepository passes.
internal fun Level2(value: Int, experience: Long) = app.model.Level2(value, experience)

/**
 * Current and maximum health are both Long, and the pair goes to the model unchanged.
 */
internal fun Health(current: Long, max: Long) = app.model.Health(current, max)

/**
 * A gain that takes the character from level 3 to level 5 gives AddExpResult(3, 5).
 */
internal fun AddExpResult(oldLevel: Int, newLevel: Int) = app.model.AddExpResult(oldLevel, newLevel)

/**
 * The three bonuses are converted with toFloat, so an Int 3 becomes 3.0f and a Double 2.5 becomes
 * 2.5f. A large Long can lose precision in that conversion.
 */
internal fun Head(head: String?, modelRes: ImageResource?, rarity: Rarity?, headWearStrength: Number, headWearIntelligence: Number, headWearAgility: Number) =
    app.model.Head(head, modelRes, rarity, headWearStrength.toFloat(), headWearIntelligence.toFloat(), headWearAgility.toFloat())

/**
 * Same conversion as Head, and modelRes and rarity may both be null.
 */
internal fun LeftHand(leftHand: String?, modelRes: ImageResource?, rarity: Rarity?, leftHandStrength: Number, leftHandIntelligence: Number, leftHandAgility: Number) =
    app.model.LeftHand(leftHand, modelRes, rarity, leftHandStrength.toFloat(), leftHandIntelligence.toFloat(), leftHandAgility.toFloat())

/**
 * Same conversion as Head, and modelRes and rarity may both be null.
 */
internal fun RightHandCard(rightHand: String?, modelRes: ImageResource?, rarity: Rarity?, rightHandStrength: Number, rightHandIntelligence: Number, rightHandAgility: Number) =
    app.model.RightHandCard(rightHand, modelRes, rarity, rightHandStrength.toFloat(), rightHandIntelligence.toFloat(), rightHandAgility.toFloat())

/**
 * Unlike the head, hand and back pieces, the top must have a non-null modelRes.
 */
internal fun TopCard(top: String?, modelRes: ImageResource, rarity: Rarity?, topStrength: Number, topIntelligence: Number, topAgility: Number) =
    app.model.TopCard(top, modelRes, rarity, topStrength.toFloat(), topIntelligence.toFloat(), topAgility.toFloat())

/**
 * The bottom also needs a non-null modelRes, and only rarity may be null.
 */
internal fun Bottom(bottom: String?, modelRes: ImageResource, rarity: Rarity?, bottomStrength: Number, bottomIntelligence: Number, bottomAgility: Number) =
    app.model.Bottom(bottom, modelRes, rarity, bottomStrength.toFloat(), bottomIntelligence.toFloat(), bottomAgility.toFloat())

/**
 * The back piece follows the nullable pattern of the head, with the same conversion to Float.
 */
internal fun Back(back: String?, modelRes: ImageResource?, rarity: Rarity?, backStrength: Number, backIntelligence: Number, backAgility: Number) =
    app.model.Back(back, modelRes, rarity, backStrength.toFloat(), backIntelligence.toFloat(), backAgility.toFloat())

// The customization repository falls back to the gender's default part, so each part has its type.
internal fun GameCharacter(
    id: String, name: String, level: app.model.Level2, gold: Long, gender: Gender, health: app.model.Health,
    strength: Float, agility: Float, intelligence: Float,
    headWearEquipment: app.model.Head, leftWeaponEquipment: app.model.LeftHand, rightWeaponEquipment: app.model.RightHandCard,
    upperWearEquipment: app.model.TopCard, lowerWearEquipment: app.model.Bottom, backJewelryEquipment: app.model.Back,
    hair: CharacterPart, eyes: CharacterPart, body: CharacterPart,
) = GameCharacter(
    id, name, level, gold, gender, health, strength, agility, intelligence,
    headWearEquipment, leftWeaponEquipment, rightWeaponEquipment, upperWearEquipment, lowerWearEquipment, backJewelryEquipment,
    hair as HairPart, eyes as EyePart, body as BodyPart,
)
