/*
 * Declares the app's Room database: the 19 entity classes that become its tables, schema version
 * 9, the Converters class, and one abstract accessor per DAO. Room supplies the implementing
 * subclass, which builds each DAO on demand. The plain methods at the end only forward to those
 * accessors, so every alias returns the same object as the accessor it calls.
 */
package studio.melsaro.data.repository.local

import achievement.AchievementEntity
import activity.UserActivityEvent
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import dao.AchievementDao
import dao.AcquiredChallengeDao
import dao.AppWidgetDao
import dao.BossChallengeDao
import dao.BossChallengeRankingRemoteKeysDao
import dao.BossDamageLogDao
import dao.BossParticipationDao
import dao.BossRankingDao
import dao.CharacterDao
import dao.DailyTaskDao
import dao.LocalizedTextDao
import dao.OwnedBadgeDao
import dao.PresetTaskDao
import dao.RewardLogDao
import dao.ShopItemDao
import dao.TaskEntityDao
import dao.TaskLogDao
import dao.UserActivityDao
import app.character.Converters
import app.data.entity.AcquiredChallengeEntity
import app.data.entity.AppWidgetEntity
import app.data.entity.BackpackEntity
import app.data.entity.TorriViaDamageLogEntity
import app.data.entity.TorriViaEntity
import app.data.entity.TorriViaParticipationEntity
import app.data.entity.TorriViaRankingEntity
import app.data.entity.TorriViaRankingRemoteKeysEntity
import app.data.entity.CharacterCustomizationEntity
import app.data.entity.LocalizedTextEntity
import app.data.entity.OwnedBadgeEntity
import app.data.entity.OwnedCharacterCustomizationEntity
import app.data.entity.PresetTaskEntity
import app.data.entity.RewardLogEntity
import app.data.entity.ShopItemEntity
import app.data.entity.TaskEntity
import app.data.entity.TaskLogEntity

/**
 * Putting Converters on the database makes its conversions available to every entity and DAO here.
 * On upgrade, Room needs a migration for each step from the installed version up to 9. Only 2 to
 * 3, 3 to 4 and 6 to 7 are generated from this annotation. Any other step must be given to the
 * builder as a manual migration, or opening an older file fails unless destructive fallback is
 * enabled.
 */
@TypeConverters(Converters::class)
@Database(
    entities = [
        PresetTaskEntity::class,
        LocalizedTextEntity::class,
        TorriViaRankingRemoteKeysEntity::class,
        TorriViaRankingEntity::class,
        TorriViaParticipationEntity::class,
        OwnedBadgeEntity::class,
        TorriViaDamageLogEntity::class,
        TorriViaEntity::class,
        AppWidgetEntity::class,
        BackpackEntity::class,
        ShopItemEntity::class,
        AchievementEntity::class,
        TaskEntity::class,
        TaskLogEntity::class,
        RewardLogEntity::class,
        UserActivityEvent::class,
        AcquiredChallengeEntity::class,
        CharacterCustomizationEntity::class,
        OwnedCharacterCustomizationEntity::class
    ],
    version = 9,
    autoMigrations = [
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 6, to = 7),
    ]
)
abstract class AppDataBase : RoomDatabase() {

    /**
     * Room implements each abstract accessor with a DAO bound to this database, so queries made
     * through it use this database's connections and change tracking.
     */
    abstract fun dailyTaskDao(): DailyTaskDao

    abstract fun bossRankingDao(): BossRankingDao

    abstract fun bossParticipationDao(): BossParticipationDao

    abstract fun achievementDao(): AchievementDao

    abstract fun taskLogDao(): TaskLogDao

    abstract fun shopItemDao(): ShopItemDao

    abstract fun presetTaskDao(): PresetTaskDao

    abstract fun localizedTextDao(): LocalizedTextDao

    abstract fun appWidgetDao(): AppWidgetDao

    abstract fun characterDao(): CharacterDao

    /**
     * This method and torriViaRankingRemoteKeysDao are the only routes to BossChallengeDao and
     * BossChallengeRankingRemoteKeysDao, since neither type has an alias below.
     */
    abstract fun torriViaDao(): BossChallengeDao

    abstract fun torriViaRankingRemoteKeysDao(): BossChallengeRankingRemoteKeysDao

    abstract fun ownedBadgeDao(): OwnedBadgeDao

    abstract fun rewardLogDao(): RewardLogDao

    abstract fun userActivityDao(): UserActivityDao

    abstract fun acquiredChallengeDao(): AcquiredChallengeDao

    abstract fun taskEntityDao(): TaskEntityDao

    abstract fun bossDamageLogDao(): BossDamageLogDao

    // The DAOs under the other names their callers use.

    fun backpackDao(): LocalizedTextDao = localizedTextDao()

    /**
     * This method and the next three names all reach the single UserActivityDao held by the
     * database, so code using any of them shares one object.
     */
    fun taskDao(): UserActivityDao = userActivityDao()

    fun taskQueries(): UserActivityDao = userActivityDao()

    fun taskSyncDao(): UserActivityDao = userActivityDao()

    fun completeRecordDao(): UserActivityDao = userActivityDao()

    fun taskLogSyncDao(): TaskLogDao = taskLogDao()

    fun torriViaParticipationDao(): BossParticipationDao = bossParticipationDao()

    /**
     * These three return the one BossDamageLogDao. The three from characterCustomizationDao down
     * return the one CharacterDao.
     */
    fun torriViaDamageLogDao(): BossDamageLogDao = bossDamageLogDao()

    fun torriViaDamageLogEntityDao(): BossDamageLogDao = bossDamageLogDao()

    fun syncDao(): BossDamageLogDao = bossDamageLogDao()

    fun characterCustomizationDao(): CharacterDao = characterDao()

    fun characterCustomizationEntityDao(): CharacterDao = characterDao()

    fun ownedCustomizationEntityDao(): CharacterDao = characterDao()

    fun shopItemEntityDao(): ShopItemDao = shopItemDao()
}
