package app.home

import app.character.usecase.ShopItemProvider
import app.helper.HideGameContentStore
import app.model.Back
import app.model.BackpackModel
import app.model.Bottom
import app.model.Difficulty
import app.model.GameCharacter
import app.model.Head
import app.model.LeftHand
import app.model.Rarity
import app.model.RightHandCard
import app.model.TopCard
import app.session.TaskProgressDependencies
import app.usecase.CharacterRepositoryHolderC
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

// The names MainScreenViewModel reads its sources and models by, over this version's classes.

val HideGameContentStore.hideGameContent get() = hideGameContentFlow

val CharacterRepositoryHolderC.repository get() = characterRepository

/** The backpack rows; TipsLambda kind 25 turns them into the character's backpack models. */
val ShopItemProvider.repository get() = this
val ShopItemProvider.dataSource get() = this
val ShopItemProvider.itemsFlow get() = backpackRepository.backpackFlow

/** Today's date; TipsLambda kind 8 turns it into that day's task progress. */
val TaskProgressDependencies.repository get() = this
val TaskProgressDependencies.dataSource get() = this
val TaskProgressDependencies.flow get() = getTodayLocalDateFlowUseCase.localDateRepository.dateFlow

val GameCharacter.characterName: String get() = name

/** The equipped item's image name in each slot (null when the slot is empty). */
val Head.name: String? get() = image
val LeftHand.name: String? get() = image
val RightHandCard.name: String? get() = image
val TopCard.name: String? get() = image
val Bottom.name: String? get() = image
val Back.name: String? get() = image

val BackpackModel.image: Int get() = equipImageRes
val BackpackModel.description: Int get() = explain
val BackpackModel.countBuff: Int get() = consumableCount

/** A store item from a backpack model's values. */
fun Item(
    id: Long,
    name: Int,
    equipImage: String,
    image: Int,
    rarity: Rarity,
    description: Int,
    strengthBuff: Int,
    agilityBuff: Int,
    intelligenceBuff: Int,
    consumableCount: Int,
    type: Difficulty,
    isEquipped: Boolean,
) = studio.melsaro.ui.Item(
    id, name, equipImage, image, rarity, description, strengthBuff, agilityBuff, intelligenceBuff,
    consumableCount, type, isEquipped,
)

/** One store page: its title, its items and their type. */
fun StorePageItem(tabTitle: Int, items: ImmutableList<studio.melsaro.ui.Item>, type: Difficulty) =
    studio.melsaro.ui.StorePageItem(tabTitle, items, type)

/** A copy of this list with [elements] appended (the tab lists). */
fun <T> PersistentList<T>.withAll(elements: Collection<T>): PersistentList<T> = addAll(elements)

/** A one-off message of the home screen; nothing sends one in this version. */
class Message

/** Null until every source of the home screen has emitted. */
val initialMainScreenUiState: MainScreenUiState? = null
