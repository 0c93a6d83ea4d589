/*
 * Implements the Room database declared by AppDataBase, giving Room its table names, migration
 * steps, open delegate and converter requirements, and keeping one lazily built DAO per accessor.
 * Room's setup calls createOpenDelegate, createInvalidationTracker and createAutoMigrations. Each
 * DAO is created with this database, so its reads and writes go through this database's
 * connections and notify its invalidation tracker. The table lists in clearAllTables and in the
 * tracker share one order and name the 19 tables of the declared entities. A table added to the
 * schema has to appear in both lists to be cleared and observed.
 */
package studio.melsaro.data.repository.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import dao.AchievementDao
import dao.AchievementDao_Impl
import dao.AcquiredChallengeDao
import dao.AcquiredChallengeDao_Impl
import dao.AppWidgetDao
import dao.AppWidgetDao_Impl
import dao.AuxiliaryDao
import dao.AuxiliaryDao_Impl
import dao.BossChallengeDao
import dao.BossChallengeDao_Impl
import dao.BossChallengeRankingRemoteKeysDao
import dao.BossChallengeRankingRemoteKeysDao_Impl
import dao.BossDamageLogDao
import dao.BossDamageLogDao_Impl
import dao.BossParticipationDao
import dao.BossParticipationDao_Impl
import dao.BossRankingDao
import dao.BossRankingDao_Impl
import dao.CharacterDao
import dao.CharacterDao_Impl
import dao.DailyTaskDao
import dao.DailyTaskDao_Impl
import dao.LocalizedTextDao
import dao.LocalizedTextDao_Impl
import dao.OwnedBadgeDao
import dao.OwnedBadgeDao_Impl
import dao.PresetTaskDao
import dao.PresetTaskDao_Impl
import dao.RewardLogDao
import dao.RewardLogDao_Impl
import dao.ShopItemDao
import dao.ShopItemDao_Impl
import dao.TaskEntityDao
import dao.TaskEntityDao_Impl
import dao.TaskLogDao
import dao.TaskLogDao_Impl
import dao.UserActivityDao
import dao.UserActivityDao_Impl
import database.AppDataBaseAutoMigration
import app.character.AppDatabaseOpenDelegate
import kotlin.reflect.KClass

class AppDataBase_Impl : AppDataBase() {
    /**
     * Every DAO sits behind a Kotlin lazy, so it is built on the first accessor call and the same
     * instance is returned after that. The default lazy mode is synchronized, so two threads
     * asking at once still get one DAO.
     */
    private val _dailyTaskDao: Lazy<DailyTaskDao> = lazy { DailyTaskDao_Impl(this) }

    private val _characterDao: Lazy<CharacterDao> = lazy { CharacterDao_Impl(this) }

    private val _bossRankingDao: Lazy<BossRankingDao> = lazy { BossRankingDao_Impl(this) }

    private val _bossParticipationDao: Lazy<BossParticipationDao> = lazy { BossParticipationDao_Impl(this) }

    private val _achievementDao: Lazy<AchievementDao> = lazy { AchievementDao_Impl(this) }

    private val _taskLogDao: Lazy<TaskLogDao> = lazy { TaskLogDao_Impl(this) }

    private val _shopItemDao: Lazy<ShopItemDao> = lazy { ShopItemDao_Impl(this) }

    private val _presetTaskDao: Lazy<PresetTaskDao> = lazy { PresetTaskDao_Impl(this) }

    private val _localizedTextDao: Lazy<LocalizedTextDao> = lazy { LocalizedTextDao_Impl(this) }

    private val _appWidgetDao: Lazy<AppWidgetDao> = lazy { AppWidgetDao_Impl(this) }

    private val _torriViaDao: Lazy<BossChallengeDao> = lazy { BossChallengeDao_Impl(this) }

    private val _torriViaRankingRemoteKeysDao: Lazy<BossChallengeRankingRemoteKeysDao> =
        lazy { BossChallengeRankingRemoteKeysDao_Impl(this) }

    private val _rewardLogDao: Lazy<RewardLogDao> = lazy { RewardLogDao_Impl(this) }

    private val _userActivityDao: Lazy<UserActivityDao> = lazy { UserActivityDao_Impl(this) }

    private val _acquiredChallengeDao: Lazy<AcquiredChallengeDao> = lazy { AcquiredChallengeDao_Impl(this) }

    private val _taskEntityDao: Lazy<TaskEntityDao> = lazy { TaskEntityDao_Impl(this) }

    private val _bossDamageLogDao: Lazy<BossDamageLogDao> = lazy { BossDamageLogDao_Impl(this) }

    private val _ownedBadgeDao: Lazy<OwnedBadgeDao> = lazy { OwnedBadgeDao_Impl(this) }

    init {
        // Created but never read: this DAO has no accessor on the database.
        lazy<AuxiliaryDao> { AuxiliaryDao_Impl(this) }
    }

    /**
     * Deletes the rows of all 19 listed tables and leaves the schema in place. The false flag
     * tells Room there are no foreign keys to handle while deleting. A table missing from this
     * list keeps its rows after the call.
     */
    public override fun clearAllTables() {
        super.performClear(false, "preset_task_entity", "localized_text_entity", "boss_challenge_ranking_remote_keys", "boss_challenge_ranking_entity", "boss_challenge_participation_entity", "owned_boss_challenge_badge_entity", "boss_challenge_damage_log_entity", "boss_challenge_entity", "AppWidgetEntity", "BackpackEntity", "ShopItemEntity", "achievement_entity", "TaskEntity", "TaskLogEntity", "RewardLogEntity", "user_activity_event", "acquired_challenge_entity", "character_customization", "owned_character_customization")
    }

    /**
     * Returns the three steps declared on AppDataBase, 2 to 3, 3 to 4 and 6 to 7, in that order.
     * The autoMigrationSpecs map is not read, because none of these steps uses a spec, which
     * matches the empty set from getRequiredAutoMigrationSpecClasses.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val list: MutableList<Migration> = ArrayList<Migration>()
        list.add(AppDataBaseAutoMigration(2, 3, 0))
        list.add(AppDataBaseAutoMigration(3, 4, 1))
        list.add(AppDataBaseAutoMigration(6, 7, 2))
        return list
    }

    /**
     * Both maps stay empty because the schema has no full-text shadow tables and no views. The
     * tracker watches the listed tables, so observable queries re-run after a write to any of
     * them. A table left out of this list would not trigger updates.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = LinkedHashMap<String, String>()
        val viewTables: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "preset_task_entity", "localized_text_entity", "boss_challenge_ranking_remote_keys", "boss_challenge_ranking_entity", "boss_challenge_participation_entity", "owned_boss_challenge_badge_entity", "boss_challenge_damage_log_entity", "boss_challenge_entity", "AppWidgetEntity", "BackpackEntity", "ShopItemEntity", "achievement_entity", "TaskEntity", "TaskLogEntity", "RewardLogEntity", "user_activity_event", "acquired_challenge_entity", "character_customization", "owned_character_customization")
    }

    /** Lets the open delegate attach the invalidation tracker to a newly opened connection. */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    /**
     * Room uses the returned delegate when a connection opens, to create the tables in a new file
     * or to check an existing schema against version 9.
     */
    protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
        return AppDatabaseOpenDelegate(this)
    }

    /**
     * Each accessor below only reads its lazy field. The first call on any thread creates the DAO,
     * and later calls, including those through the aliases on AppDataBase, reuse it.
     */
    public override fun dailyTaskDao(): DailyTaskDao {
        return this._dailyTaskDao.value
    }

    public override fun characterDao(): CharacterDao {
        return this._characterDao.value
    }

    public override fun bossRankingDao(): BossRankingDao {
        return this._bossRankingDao.value
    }

    public override fun bossParticipationDao(): BossParticipationDao {
        return this._bossParticipationDao.value
    }

    public override fun achievementDao(): AchievementDao {
        return this._achievementDao.value
    }

    public override fun taskLogDao(): TaskLogDao {
        return this._taskLogDao.value
    }

    public override fun shopItemDao(): ShopItemDao {
        return this._shopItemDao.value
    }

    public override fun presetTaskDao(): PresetTaskDao {
        return this._presetTaskDao.value
    }

    public override fun localizedTextDao(): LocalizedTextDao {
        return this._localizedTextDao.value
    }

    public override fun appWidgetDao(): AppWidgetDao {
        return this._appWidgetDao.value
    }

    public override fun torriViaDao(): BossChallengeDao {
        return this._torriViaDao.value
    }

    public override fun torriViaRankingRemoteKeysDao(): BossChallengeRankingRemoteKeysDao {
        return this._torriViaRankingRemoteKeysDao.value
    }

    public override fun rewardLogDao(): RewardLogDao {
        return this._rewardLogDao.value
    }

    public override fun userActivityDao(): UserActivityDao {
        return this._userActivityDao.value
    }

    public override fun acquiredChallengeDao(): AcquiredChallengeDao {
        return this._acquiredChallengeDao.value
    }

    public override fun taskEntityDao(): TaskEntityDao {
        return this._taskEntityDao.value
    }

    public override fun bossDamageLogDao(): BossDamageLogDao {
        return this._bossDamageLogDao.value
    }

    public override fun ownedBadgeDao(): OwnedBadgeDao {
        return this._ownedBadgeDao.value
    }

    /**
     * Empty, so Room expects no auto-migration spec from the builder, which fits the three steps
     * above since none of them uses one.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val set: MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet<KClass<out AutoMigrationSpec>>()
        return set
    }

    /**
     * Lists the 18 DAOs that have accessors plus AuxiliaryDao, each with an empty list. An empty
     * list means that DAO uses no converter the builder has to provide, so Room can open the
     * database without any added converter instances.
     */
    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        val empty: List<KClass<*>> = emptyList()
        map.put(CharacterDao::class, empty)
        map.put(AuxiliaryDao::class, empty)
        map.put(DailyTaskDao::class, empty)
        map.put(BossRankingDao::class, empty)
        map.put(BossParticipationDao::class, empty)
        map.put(AchievementDao::class, empty)
        map.put(TaskLogDao::class, empty)
        map.put(ShopItemDao::class, empty)
        map.put(PresetTaskDao::class, empty)
        map.put(LocalizedTextDao::class, empty)
        map.put(AppWidgetDao::class, empty)
        map.put(BossChallengeDao::class, empty)
        map.put(BossChallengeRankingRemoteKeysDao::class, empty)
        map.put(RewardLogDao::class, empty)
        map.put(UserActivityDao::class, empty)
        map.put(AcquiredChallengeDao::class, empty)
        map.put(TaskEntityDao::class, empty)
        map.put(BossDamageLogDao::class, empty)
        map.put(OwnedBadgeDao::class, empty)
        return map
    }
}
