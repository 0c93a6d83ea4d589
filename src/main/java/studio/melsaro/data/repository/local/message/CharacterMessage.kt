package studio.melsaro.data.repository.local.message

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Wear item ids. Each literal must match the id of the item it names wherever that id is looked
 * up.
 */
const val DEFAULT_LOWER_WEAR = "novice_trouser"

const val DEFAULT_UPPER_WEAR = "novice_clothes"

/**
 * 角色本地状态
 * name 角色自定义昵称
 * gender 角色性別
 * level 角色等级
 * health 角色生命值
 * experience 角色经验值
 * gemstone 宝石数量
 * strength 力量
 * agility 敏捷
 * intelligence 智力
 * equippedModel 装备的模型
 * equippedHeadwear 装备的头饰
 * equippedLeftweapon 装备的左手武器
 * equippedRightweapon 装备的右手武器
 * equippedBackjewelry 装备的背饰
 * isModified 是否修改过角色
 * isNameValid 是否通过昵称检测
 * modifyNickNameTimes 修改昵称次数
 * lastSyncTime 上次同步时间
 */
@Serializable
data class CharacterMessage(
    @ProtoNumber(1) val name: String = "",
    @ProtoNumber(2) val gender: Int = 1,

    @ProtoNumber(3) val level: Int = 1,
    @ProtoNumber(4) val health: Long = 30L,
    @ProtoNumber(5) val maxHealth: Long = 30L,
    @ProtoNumber(6) val experience: Long = 0L,
    @ProtoNumber(7) val gemstone: Long = 24L,

    @ProtoNumber(8) val strength: Float = 0.0f,
    @ProtoNumber(9) val agility: Float = 0.0f,
    @ProtoNumber(10) val intelligence: Float = 0.0f,

    @ProtoNumber(11) val equippedModel: String = "novice_1", // 玩家模型ID
    @ProtoNumber(12) val equippedHeadwear: String? = null, // 头饰
    @ProtoNumber(13) val equippedUpperwear: String = "novice_clothes", // 玩家服装ID
    @ProtoNumber(14) val equippedLowerwear: String = "novice_trouser", // 玩家服装ID
    @ProtoNumber(15) val equippedLeftweapon: String? = null, // 武器
    @ProtoNumber(16) val equippedRightweapon: String? = null, // 武器
    @ProtoNumber(17) val equippedBackjewelry: String? = null, // 背饰
    @ProtoNumber(18) val lastSyncTime: Long? = null,

    @ProtoNumber(19) val isModified: Boolean = false,
    @ProtoNumber(20) val isNameValid: Boolean = false,
    @ProtoNumber(21) val modifyNickNameTimes: Int = 0,
    @ProtoNumber(22) val characterId: String = "",

    @ProtoNumber(23) val eyeId:Long? = null,
    @ProtoNumber(24) val hairId: Long? = null,
    @ProtoNumber(25) val bodyId: Long? = null
)
