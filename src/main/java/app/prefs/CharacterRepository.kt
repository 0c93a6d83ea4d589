/*
 * Turns the stored character message into a GameCharacter and applies changes back to that store.
 * On the read side, flows over characterMessageDataSource.data map each emitted message to its
 * gemstone count, to a Health, or to a full character; buildCharacter builds that character by
 * looking up each equipped item name in shopItemEntityRepository and mapping it with
 * shopItemMapper. On the write side, each update method hands an update object or lambda to
 * characterMessageDataSource.updateData. Stat, level, gemstone and gold changes then emit an event
 * on appEventRepository carrying the value read back. Experience gains are serialized by a mutex
 * because they read the current level before writing the new one.
 */
package app.prefs

import app.character.CharacterAppearanceUpdater
import app.character.CharacterMessageDataSource
import app.character.CharacterStatBoost
import app.character.TimedValueUpdate
import app.helper.ModelDrawableResolver
import app.mapper.ItemToUiMapper
import app.model.AddExpResult
import app.model.Back
import app.model.Bottom
import app.model.GameCharacter
import app.model.Head
import app.model.Health
import app.model.Level2
import app.model.LeftHand
import app.model.OnAttributeChanged
import app.model.OnGemstoneChanged
import app.model.OnGoldChanged
import app.model.OnLevelChanged
import app.model.Rarity
import app.model.RightHandCard
import app.model.ShopItem
import app.model.TopCard
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import studio.melsaro.data.model.Gender
import studio.melsaro.data.repository.local.message.CharacterMessage

/**
 * The stored character message is the single source of state; the repository itself holds nothing
 * but a mutex.
 */
class CharacterRepository(
    val characterMessageDataSource: CharacterMessageDataSource,
    private val shopItemMapper: ItemToUiMapper,
    private val shopItemEntityRepository: ShopItemEntityRepository,
    private val createEquipmentResourceFromNameUseCase: ModelDrawableResolver,
    private val appEventRepository: ChallengeEventBus,
    private val characterCustomizationRepository: CharacterCustomizationRepository,

    ) {
    /**
     * Emits the gemstone count again each time the stored message changes.
     */
    val primaryItemLoader = characterMessageDataSource.data
        .map { characterMessage ->
            characterMessage.gemstone
        }
    /**
     * Pairs health with maxHealth so that observers get both values from the same message.
     */
    val secondaryItemLoader =
        characterMessageDataSource.data.map {
            Health(
                current = it.health,
                max = it.maxHealth
            )
        }

    // Current character built from the stored message, with equipped items looked up by name
    private val syncScope = characterMessageDataSource.data.map { characterMessage ->
        buildCharacter(characterMessage) { itemName ->
            shopItemEntityRepository.getShopItem(itemName)?.let { shopItemMapper.map(it) }
        }
    }

    // Lets one experience gain finish its read and write before the next one reads
    private val experienceMutex = Mutex()

    /** The current character, again on each change of the stored message. */
    val characterFlow get() = syncScope

    /** The character store, under the name the settlement and consumables use. */
    val characterDao get() = characterMessageDataSource

    /**
     * Builds a character from one message without reading the store, so callers can choose how
     * item names are resolved through findItem. Headwear, both weapons and back jewelry may be
     * unset: a null name skips the lookup, giving a null rarity and 0f for each buff. A name that
     * findItem cannot resolve gives the same result.
     */
    suspend fun buildCharacter(
        characterMessage: CharacterMessage,
        findItem: suspend (String) -> ShopItem?
    ): GameCharacter {
        val currentEquippedHeadwear =
            characterMessage.equippedHeadwear?.let { findItem(it) }
        // Upperwear and lowerwear names are never null here, so they are always looked up; a
        // failed lookup falls back to Rarity.Ordinary and 0f buffs, not a null rarity.
        val currentEquippedUpperwear = findItem(characterMessage.equippedUpperwear)
        val currentEquippedLowerwear = findItem(characterMessage.equippedLowerwear)
        val currentEquippedLeftweapon = characterMessage.equippedLeftweapon?.let { findItem(it) }
        val currentEquippedRightweapon = characterMessage.equippedRightweapon?.let { findItem(it) }
        val currentEquippedBackjewelry = characterMessage.equippedBackjewelry?.let { findItem(it) }
        // An id that Gender.fromId does not recognise falls back to Male, and hair, eyes and body
        // are then chosen for that gender.
        val gender = Gender.fromId(characterMessage.gender) ?: Gender.Male
        val currentHairCustomization =
            characterCustomizationRepository.getHairCustomization(characterMessage.hairId, gender)
        val currentEyeCustomization =
            characterCustomizationRepository.getEyeCustomization(characterMessage.eyeId, gender)
        val currentBodyCustomization =
            characterCustomizationRepository.getBodyCustomization(characterMessage.bodyId, gender)

        // The character's gold field is filled from the message's gemstone count, the same value
        // that primaryItemLoader emits.
        return GameCharacter(
            id = characterMessage.characterId,
            name = characterMessage.name,
            level = Level2(
                value = characterMessage.level, experience = characterMessage.experience,
            ),
            gold = characterMessage.gemstone,
            gender = gender,
            health = Health(
                current = characterMessage.health,
                max = characterMessage.maxHealth
            ),
            strength = characterMessage.strength,
            agility = characterMessage.agility,
            intelligence = characterMessage.intelligence,
            headWearEquipment = Head(
                head = characterMessage.equippedHeadwear,
                modelRes = createEquipmentResourceFromNameUseCase.resolveModelDrawables(characterMessage.equippedHeadwear),
                rarity = currentEquippedHeadwear?.rarity,
                headWearStrength = currentEquippedHeadwear?.strengthBuff ?: 0f,
                headWearIntelligence = currentEquippedHeadwear?.intelligenceBuff
                    ?: 0f,
                headWearAgility = currentEquippedHeadwear?.agilityBuff ?: 0f
            ),
            leftWeaponEquipment = LeftHand(
                leftHand = characterMessage.equippedLeftweapon,
                modelRes = createEquipmentResourceFromNameUseCase.resolveModelDrawables(characterMessage.equippedLeftweapon),
                rarity = currentEquippedLeftweapon?.rarity,
                leftHandStrength = currentEquippedLeftweapon?.strengthBuff ?: 0f,
                leftHandIntelligence = currentEquippedLeftweapon?.intelligenceBuff
                    ?: 0f,
                leftHandAgility = currentEquippedLeftweapon?.agilityBuff ?: 0f
            ),
            rightWeaponEquipment = RightHandCard(
                rightHand = characterMessage.equippedRightweapon,
                modelRes = createEquipmentResourceFromNameUseCase.resolveModelDrawables(characterMessage.equippedRightweapon),
                rarity = currentEquippedRightweapon?.rarity,
                rightHandStrength = currentEquippedRightweapon?.strengthBuff
                    ?: 0f,
                rightHandIntelligence = currentEquippedRightweapon?.intelligenceBuff
                    ?: 0f,
                rightHandAgility = currentEquippedRightweapon?.agilityBuff ?: 0f
            ),
            upperWearEquipment = TopCard(
                top = characterMessage.equippedUpperwear,
                modelRes = createEquipmentResourceFromNameUseCase.resolveModelDrawables(characterMessage.equippedUpperwear),
                rarity = currentEquippedUpperwear?.rarity ?: Rarity.Ordinary,
                topStrength = currentEquippedUpperwear?.strengthBuff ?: 0f,
                topIntelligence = currentEquippedUpperwear?.intelligenceBuff ?: 0f,
                topAgility = currentEquippedUpperwear?.agilityBuff ?: 0f
            ),
            lowerWearEquipment = Bottom(
                bottom = characterMessage.equippedLowerwear,
                modelRes = createEquipmentResourceFromNameUseCase.resolveModelDrawables(characterMessage.equippedLowerwear),
                rarity = currentEquippedLowerwear?.rarity ?: Rarity.Ordinary,
                bottomStrength = currentEquippedLowerwear?.strengthBuff ?: 0f,
                bottomIntelligence = currentEquippedLowerwear?.intelligenceBuff ?: 0f,
                bottomAgility = currentEquippedLowerwear?.agilityBuff ?: 0f
            ),
            backJewelryEquipment = Back(
                back = characterMessage.equippedBackjewelry,
                modelRes = createEquipmentResourceFromNameUseCase.resolveModelDrawables(characterMessage.equippedBackjewelry),
                rarity = currentEquippedBackjewelry?.rarity,
                backStrength = currentEquippedBackjewelry?.strengthBuff ?: 0f,
                backIntelligence = currentEquippedBackjewelry?.intelligenceBuff
                    ?: 0f,
                backAgility = currentEquippedBackjewelry?.agilityBuff ?: 0f
            ),
            hair = currentHairCustomization,
            eyes = currentEyeCustomization,
            body = currentBodyCustomization,
        )

    }

    /**
     * The three values are passed as bonuses in a CharacterStatBoost, so how they combine with the
     * stored stats depends on that update, not on this method.
     */
    suspend fun updateStats(strength: Float, agility: Float, intelligence: Float) {
        val characterMessage =
            characterMessageDataSource.updateData(
                CharacterStatBoost(
                    strengthBonus = strength,
                    agilityBonus = agility,
                    intelligenceBonus = intelligence
                )
            )
        // The event takes its stats from the message that updateData returns rather than from the
        // arguments, so listeners receive the stored values after the boost.
        val event = OnAttributeChanged(
            characterMessage.strength,
            characterMessage.agility,
            characterMessage.intelligence
        )
        appEventRepository.emitKey(event)
    }


    /**
     * Returns null, writing nothing and emitting no event, when the store yields no message.
     * Example: a level 3 character with 40 experience gaining 70 builds Level2(3, 110), and
     * levelUp() decides the resulting level and leftover experience. The result reports both the
     * old and the new level.
     */
    suspend fun gainExperience(exp: Int): AddExpResult? = experienceMutex.withLock {
        // The current level comes from the built-character flow, so this also resolves every
        // equipped item before the write.
        val currentCharacter = syncScope.firstOrNull() ?: return null

        val level = currentCharacter.level

        val _healthUiModel = Level2(level.value, level.experience + exp)
        val newLevel = _healthUiModel.levelUp()

        // Level and experience are written together as step and amount, so a concurrent gain
        // cannot observe one without the other while the mutex is held.
        characterMessageDataSource.updateData(
            TimedValueUpdate(
                step = newLevel.value,
                amount = newLevel.experience,
            )
        )
        // OnLevelChanged is emitted on every gain, even when the level value stays the same.
        appEventRepository.emitKey(
            OnLevelChanged(newLevel.value)
        )

        return AddExpResult(
            oldLevel = level.value,
            newLevel = newLevel.value,
        )
    }

    /**
     * A zero amount returns null at once, with no store call and no event. Any other amount goes
     * to readGemstone, and whatever it returns is both emitted in OnGemstoneChanged and returned.
     */
    suspend fun updateGemstones(gem: Long): Long? {
        if (gem != 0L) {
            val readGemstone = characterMessageDataSource.readGemstone(gem)
            appEventRepository.emitKey(
                OnGemstoneChanged(readGemstone)
            )
            return readGemstone
        }
        return null
    }


    /**
     * With a null timestamp the stored message is returned whether or not isModified is set. With
     * a non-null timestamp it is returned only when isModified is true, so a caller passing, say,
     * 1000 gets null for an unmodified message.
     */
    suspend fun getModifiedMessage(timestamp: Long?): CharacterMessage? {
        val characterMessage = characterMessageDataSource.data.firstOrNull() ?: return null
        if (timestamp != null && !characterMessage.isModified) {
            return null
        }
        return characterMessage
    }

    /** Replaces the stored character by what block makes of it; the push stamps its sync time so. */
    suspend fun updateMessage(block: CharacterMessage.() -> CharacterMessage) {
        characterMessageDataSource.updateData { it.block() }
    }


    /**
     * Each equipment setter passes a different branch value to CharacterAppearanceUpdater, and a
     * null name is passed through unchanged. Each returns true once updateData returns; an
     * exception from updateData propagates instead. No event is emitted, but buildCharacter picks
     * up the new item on the next emission of characterFlow.
     */
    suspend fun updateHeadwear(name: String?): Boolean {
        characterMessageDataSource.updateData(
            CharacterAppearanceUpdater(
                itemName = name,
                branch = 1
            )
        )
        return true
    }


    suspend fun updateUpperwear(name: String?): Boolean {
        characterMessageDataSource.updateData(
            CharacterAppearanceUpdater(
                itemName = name,
                branch = 2,
            )
        )
        return true
    }


    suspend fun updateLowerwear(name: String?): Boolean {
        characterMessageDataSource.updateData(
            CharacterAppearanceUpdater(
                itemName = name,
                branch = 3
            )
        )
        return true
    }


    suspend fun updateLeftWeapon(name: String?): Boolean {
        characterMessageDataSource.updateData(
            CharacterAppearanceUpdater(
                itemName = name,
                branch = 4
            )
        )
        return true
    }


    suspend fun updateRightWeapon(name: String?): Boolean {
        characterMessageDataSource.updateData(
            CharacterAppearanceUpdater(
                itemName = name,
                branch = 5
            )
        )


        return true
    }


    /**
     * Back jewelry uses branch 6, the last of the six values used by these setters.
     */
    suspend fun updateBackJewelry(name: String?): Boolean {
        characterMessageDataSource.updateData(
            CharacterAppearanceUpdater(
                itemName = name,
                branch = 6
            )
        )
        return true
    }

    /**
     * The amount goes to readMaxHealth, and the value it returns is what OnGoldChanged carries.
     */
    suspend fun updateGold(expGained: Long) {
        val readMaxHealth = characterMessageDataSource.readMaxHealth(expGained)
        appEventRepository.emitKey(OnGoldChanged(readMaxHealth))
    }
}
