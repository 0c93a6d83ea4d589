/*
 * Turns a shop item entity into its UI model. Type, rarity and stat buffs are copied straight
 * across, and the name and explanation string resource ids are resolved from "<imageName>_name"
 * and "<imageName>_explain".
 */
package app.mapper

import app.data.entity.ShopItemEntity
import app.helper.StringResourceResolver
import app.model.ShopItem

class ItemToUiMapper(
    private val getStringResByNameUseCase: StringResourceResolver,
) {

    fun toItemUi(entity: ShopItemEntity): ShopItem {
        // The resource ids are keyed by image name, not item id, so items sharing an image also
        // share texts.
        val nameResId = getStringResByNameUseCase.getStringResourceId("${entity.imageName}_name")
        val explainResId = getStringResByNameUseCase.getStringResourceId("${entity.imageName}_explain")
        return ShopItem(
            id = entity.id,
            explain = explainResId,
            imageName = entity.imageName,
            name = nameResId,
            rarity = entity.rarity,
            type = entity.type,
            strengthBuff = entity.strengthBuff,
            agilityBuff = entity.agilityBuff,
            intelligenceBuff = entity.intelligenceBuff,
        )
    }

    /** toItemUi under the name the repositories and view models call. */
    fun map(entity: ShopItemEntity): ShopItem = toItemUi(entity)
}
