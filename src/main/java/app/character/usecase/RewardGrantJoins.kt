package app.character.usecase

import app.character.CharacterMessageDataSource
import app.coroutines2.LevelUpRewardHandler
import app.model.RewardLog
import app.prefs.CharacterRepository
import studio.melsaro.data.repository.local.message.CharacterMessage

// The consumables' effects in the forms another version names them, joined to this version's members.

/** A health potion: adds [hp] to the health, up to the max health. */
suspend fun CharacterMessageDataSource.updateGold(hp: Long): Long = readHealth(hp.toInt())

/** A resurrection card: the health refilled to the max, as the revival does (CharacterMessageTransform branch 2). */
suspend fun CharacterMessageDataSource.applyReward(): CharacterMessage =
    updateData { it.copy(health = it.maxHealth) }

/** A gemstone: adds [count] gemstones. */
suspend fun CharacterRepository.addPoints(count: Long) = updateGemstones(count)

suspend fun LevelUpRewardHandler.sendRewards(rewardLogs: List<RewardLog>) = claimRewards(rewardLogs)
