package entity

// The rows the pull stores, as sync2.SyncAllDataUseCase names them.
typealias BossDamageLogEntity = app.data.entity.TorriViaDamageLogEntity
typealias BossParticipationLogEntity = app.data.entity.TorriViaParticipationEntity
typealias BossBadgeLogEntity = app.data.entity.OwnedBadgeEntity
typealias InventoryEntity = app.data.entity.OwnedCharacterCustomizationEntity
typealias DailyRecordEntity = app.data.entity.RewardLogEntity
