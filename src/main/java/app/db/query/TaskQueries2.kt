/*
 * Runs one of many read-only queries about a single task against an SQLite connection, keyed by
 * the taskId property and chosen by the integer selector when the object is invoked. Every query
 * follows the same pattern: prepare a statement, bind the task id as text through formatUuid,
 * step, map the columns into a model value, and close the statement in a finally block. Some
 * lookups answer null or 0 when no row matches, while loadTask throws instead. The result comes
 * back as Any?, so each caller must cast it to the type that belongs to the selector it passed.
 * The secondary constructor fixes the selector to the reward count query.
 */
package app.db.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.character.findFlagById
import app.character.findPriorityById
import app.character.findStatusById
import app.character.formatUuid
import app.character.parseClearCondition
import app.character.parseDate
import app.character.parseRepeatRule
import app.character.parseTime
import app.character.parseUuid
import app.data.entity.TorriViaParticipationEntity
import app.data.entity.TaskEntity
import app.model.RepeatRule
import app.model.RewardType
import app.model.StreakRule
import app.model.TaskClearConditionAndCreateTime
import app.model.TaskFlag
import app.model.TaskIdAndNotificationInfo
import app.model.TaskPriority
import app.model.TaskState
import app.model2.TorriViaArchiveInfo
import java.util.UUID

/**
 * Runs one of several task-related queries on a connection; [selector] picks which one.
 */
public class TaskQueries2(
  holder: Any?,
  @JvmField public val taskId: UUID,
  @JvmField public val selector: Int
) : (SQLiteConnection) -> Any? {

  /**
   * Builds an instance whose selector is always 5, so invoke returns the Int count of ClearTask
   * reward log entries for taskId.
   */
  public constructor(
    holder: QueryHolderG,
    taskId: UUID,
  ) : this(
    holder = holder,
    taskId = taskId,
    selector = 5,
  ) {
    RewardType.Companion
  }

  /**
   * Returns the createTime of a log row with logType 3 for this task, converted from epoch
   * milliseconds. It returns null when no row matches or when the column is NULL. The query has no
   * ORDER BY, so if several rows match, the value comes from whichever row SQLite yields first.
   * For example, a stored 1500 becomes an Instant 1.5 seconds after the epoch.
   */
  private fun loadCreateTime(conn: SQLiteConnection): kotlin.time.Instant? {
    val `_stmt`: SQLiteStatement = conn.prepare("SELECT createTime FROM TASKLOGENTITY WHERE logType = 3 AND taskId = ?")
    try {
      // Bind indexes are 1-based. The task id must go through formatUuid so its text matches the
      // form stored in the taskId column.
      `_stmt`.bindText(1, formatUuid(taskId))
      // step() returning false means the result set is empty. That case is reported the same way
      // as a NULL column, so callers cannot tell the two apart.
      if (`_stmt`.step()) {
        val `_tmp`: Long? = if (`_stmt`.isNull(0)) null else `_stmt`.getLong(0)
        if (`_tmp` == null) {
          return null
        }
        return kotlin.time.Instant.fromEpochMilliseconds(`_tmp`)
      } else {
        return null
      }
    } finally {
      // Closing in finally releases the prepared statement even when binding, stepping or
      // conversion throws.
      `_stmt`.close()
    }
  }

  /**
   * Reads the full TASKENTITY row for taskId and builds a non-null TaskEntity. It throws when no
   * row exists, unlike findTask inside invoke, which returns null for the same query.
   */
  private fun loadTask(conn: SQLiteConnection): TaskEntity {
    val `_stmt`: SQLiteStatement = conn.prepare("SELECT * FROM TASKENTITY WHERE id = ?")
    try {
      `_stmt`.bindText(1, formatUuid(taskId))
      // All column indexes are resolved by name before the first step. A renamed or missing column
      // makes getColumnIndexOrThrow fail even when the table holds no matching row.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(`_stmt`, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(`_stmt`, "title")
      val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(`_stmt`, "subTitle")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(`_stmt`, "icon")
      val _columnIndexOfTaskDifficulty: Int = getColumnIndexOrThrow(`_stmt`, "taskDifficulty")
      val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(`_stmt`, "taskType")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(`_stmt`, "status")
      val _columnIndexOfNotificationDate: Int = getColumnIndexOrThrow(`_stmt`, "notificationDate")
      val _columnIndexOfSequence: Int = getColumnIndexOrThrow(`_stmt`, "sequence")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(`_stmt`, "createTime")
      val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(`_stmt`, "endTime")
      val _columnIndexOfTaskFrequency: Int = getColumnIndexOrThrow(`_stmt`, "taskFrequency")
      val _columnIndexOfTaskClearCondition: Int = getColumnIndexOrThrow(`_stmt`, "taskClearCondition")
      val _columnIndexOfCheckInCountEveryDay: Int = getColumnIndexOrThrow(`_stmt`, "checkInCountEveryDay")
      val _columnIndexOfLastSyncTime: Int = getColumnIndexOrThrow(`_stmt`, "lastSyncTime")
      val _columnIndexOfIsModified: Int = getColumnIndexOrThrow(`_stmt`, "isModified")
      val _columnIndexOfCharacterId: Int = getColumnIndexOrThrow(`_stmt`, "characterId")
      val _result: TaskEntity
      // Only the first row is read. id is the lookup key, so at most one row is expected.
      if (`_stmt`.step()) {
        val _tmpId: UUID
        _tmpId = parseUuid(`_stmt`.getText(_columnIndexOfId))
        val _tmpTitle: String
        _tmpTitle = `_stmt`.getText(_columnIndexOfTitle)
        val _tmpSubTitle: String?
        if (`_stmt`.isNull(_columnIndexOfSubTitle)) {
          _tmpSubTitle = null
        } else {
          _tmpSubTitle = `_stmt`.getText(_columnIndexOfSubTitle)
        }
        val _tmpIcon: String?
        if (`_stmt`.isNull(_columnIndexOfIcon)) {
          _tmpIcon = null
        } else {
          _tmpIcon = `_stmt`.getText(_columnIndexOfIcon)
        }
        val _tmpTaskDifficulty: TaskPriority
        // Stored integers are narrowed with toInt before the lookup. A stored value outside the
        // Int range would wrap before findPriorityById sees it. The same narrowing applies to
        // taskType and status.
        _tmpTaskDifficulty = findPriorityById(`_stmt`.getLong(_columnIndexOfTaskDifficulty).toInt())
        val _tmpTaskType: TaskFlag
        _tmpTaskType = findFlagById(`_stmt`.getLong(_columnIndexOfTaskType).toInt())
        val _tmpStatus: TaskState
        _tmpStatus = findStatusById(`_stmt`.getLong(_columnIndexOfStatus).toInt())
        val _tmpNotificationDate: String?
        if (`_stmt`.isNull(_columnIndexOfNotificationDate)) {
          _tmpNotificationDate = null
        } else {
          _tmpNotificationDate = `_stmt`.getText(_columnIndexOfNotificationDate)
        }
        val _tmpNotificationDate_1: kotlinx.datetime.LocalTime?
        if (_tmpNotificationDate == null) {
          _tmpNotificationDate_1 = null
        } else {
          // notificationDate is stored as text and parsed into a LocalTime only when the column is
          // non-NULL, so a NULL column simply gives a null time.
          _tmpNotificationDate_1 = parseTime(_tmpNotificationDate)
        }
        val _tmpSequence: Long
        _tmpSequence = `_stmt`.getLong(_columnIndexOfSequence)
        val _tmpCreateTime: kotlin.time.Instant
        val _tmp: Long
        _tmp = `_stmt`.getLong(_columnIndexOfCreateTime)
        // createTime holds epoch milliseconds and is treated as required, so no NULL check is made
        // here. endTime, by contrast, goes through an explicit NULL check first.
        _tmpCreateTime = kotlin.time.Instant.fromEpochMilliseconds(_tmp)
        val _tmpEndTime: kotlin.time.Instant?
        val _tmp_1: Long?
        if (`_stmt`.isNull(_columnIndexOfEndTime)) {
          _tmp_1 = null
        } else {
          _tmp_1 = `_stmt`.getLong(_columnIndexOfEndTime)
        }
        if (_tmp_1 == null) {
          _tmpEndTime = null
        } else {
          _tmpEndTime = kotlin.time.Instant.fromEpochMilliseconds(_tmp_1)
        }
        val _tmpTaskFrequency: RepeatRule
        val _tmp_2: String
        _tmp_2 = `_stmt`.getText(_columnIndexOfTaskFrequency)
        // taskFrequency and taskClearCondition are read as non-null text and handed to their
        // parsers, so any failure from parsing surfaces from this call.
        _tmpTaskFrequency = parseRepeatRule(_tmp_2)
        val _tmpTaskClearCondition: StreakRule
        val _tmp_3: String
        _tmp_3 = `_stmt`.getText(_columnIndexOfTaskClearCondition)
        _tmpTaskClearCondition = parseClearCondition(_tmp_3)
        val _tmpCheckInCountEveryDay: Int
        _tmpCheckInCountEveryDay = `_stmt`.getLong(_columnIndexOfCheckInCountEveryDay).toInt()
        val _tmpLastSyncTime: Long?
        if (`_stmt`.isNull(_columnIndexOfLastSyncTime)) {
          _tmpLastSyncTime = null
        } else {
          _tmpLastSyncTime = `_stmt`.getLong(_columnIndexOfLastSyncTime)
        }
        val _tmpIsModified: Boolean
        val _tmp_4: Int
        _tmp_4 = `_stmt`.getLong(_columnIndexOfIsModified).toInt()
        // Any nonzero stored value counts as true. For example, 1 and 2 both give isModified =
        // true, and only 0 gives false.
        _tmpIsModified = _tmp_4 != 0
        val _tmpCharacterId: String
        _tmpCharacterId = `_stmt`.getText(_columnIndexOfCharacterId)
        // The arguments are passed by position, so their order must match the parameter order of
        // the TaskEntity constructor exactly. Reordering either side silently swaps fields of the
        // same type.
        _result = TaskEntity(_tmpId,_tmpTitle,_tmpSubTitle,_tmpIcon,_tmpTaskDifficulty,_tmpTaskType,_tmpStatus,_tmpNotificationDate_1,_tmpSequence,_tmpCreateTime,_tmpEndTime,_tmpTaskFrequency,_tmpTaskClearCondition,_tmpCheckInCountEveryDay,_tmpLastSyncTime,_tmpIsModified,_tmpCharacterId)
      } else {
        // error() throws IllegalStateException when no task row matches taskId. Selector 11
        // therefore requires that the task already exists.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type 'studio.melsaro.`data`.repository.local.entity.TaskEntity'.")
      }
      return _result
    } finally {
      `_stmt`.close()
    }
  }

  /**
   * Counts distinct check-in dates among log rows with logType 5 and checkInCount of at least 1.
   * For example, three qualifying rows spread over two dates give 2.
   */
  private fun countCheckInDays(conn: SQLiteConnection): Int {
    val `_stmt`: SQLiteStatement = conn.prepare("SELECT COUNT(distinct checkInDate) FROM TASKLOGENTITY WHERE  logType = 5 AND checkInCount >= 1 AND taskId = ?")
    try {
      `_stmt`.bindText(1, formatUuid(taskId))
      val _result: Int
      // An aggregate COUNT always produces one row, so the else branch returning 0 is only a
      // fallback. A task with no logs also yields 0 through the normal path.
      if (`_stmt`.step()) {
        val _tmp: Int
        // COUNT comes back as a Long and is narrowed to Int for the return value.
        _tmp = `_stmt`.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      `_stmt`.close()
    }
  }

  /**
   * Declares local query functions that capture conn and taskId, then picks exactly one of them by
   * selector at the end. Only the chosen function runs, so each invoke prepares a single
   * statement.
   */
  override fun invoke(conn: SQLiteConnection): Any? {
    // Returns the bossImageUrl of a joined participation row (isJoined = 1) for this task. It
    // returns null when no such row exists or when the column is NULL. If several joined rows
    // match, the first one stepped wins.
    fun findBossImageByTaskId(): String? {
      val _sql: String =
          "SELECT bossImageUrl FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY WHERE taskId = ? AND isJoined = 1    "
      val _stmt: SQLiteStatement = conn.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex,formatUuid(taskId))
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Returns the challengeId from the first joined participation row for this task, or null when
    // none is found or the value is NULL.
    fun findBossIdByTaskId(): Long? {
      val _sql: String =
          "SELECT challengeId FROM boss_challenge_participation_entity WHERE taskId = ? AND isJoined = 1"
      val _stmt: SQLiteStatement = conn.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex,formatUuid(taskId))
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Pairs challengeId with the is_archive flag from the first joined participation row for this
    // task, and returns null when no joined row exists. Both columns are read without NULL checks.
    fun findJoinedChallenge(): TorriViaArchiveInfo? {
      val _sql: String =
          "SELECT challengeId, is_archive FROM boss_challenge_participation_entity WHERE taskId = ? AND isJoined = 1"
      val _stmt: SQLiteStatement = conn.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex,formatUuid(taskId))
        val _result: TorriViaArchiveInfo?
        if (_stmt.step()) {
          val _tmpChallengeId: Long
          _tmpChallengeId = _stmt.getLong(0)
          val _tmpIsArchive: Boolean
          val _tmp: Int
          // is_archive is stored as an integer. Any nonzero value maps to true.
          _tmp = _stmt.getLong(1).toInt()
          _tmpIsArchive = _tmp != 0
          _result = TorriViaArchiveInfo(_tmpChallengeId,_tmpIsArchive)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Maps a whole participation row, restricted to isJoined = 1, into a
    // TorriViaParticipationEntity. It returns null when the task has no joined row.
    fun findJoinedParticipation(): TorriViaParticipationEntity? {
      val _sql: String = "SELECT * FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY WHERE isJoined = 1 AND taskId = ?"
      val _stmt: SQLiteStatement = conn.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex,formatUuid(taskId))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChallengeId: Int = getColumnIndexOrThrow(_stmt, "challengeId")
        val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "taskId")
        val _columnIndexOfIsJoined: Int = getColumnIndexOrThrow(_stmt, "isJoined")
        val _columnIndexOfIsComplete: Int = getColumnIndexOrThrow(_stmt, "isComplete")
        val _columnIndexOfTotalDamage: Int = getColumnIndexOrThrow(_stmt, "totalDamage")
        // Note that this column is named is_archive in snake case, unlike the camel-case names
        // around it. A lookup using the name isArchive would throw here.
        val _columnIndexOfIsArchive: Int = getColumnIndexOrThrow(_stmt, "is_archive")
        val _columnIndexOfIsModified: Int = getColumnIndexOrThrow(_stmt, "isModified")
        val _columnIndexOfLastSyncTime: Int = getColumnIndexOrThrow(_stmt, "lastSyncTime")
        val _columnIndexOfRanking: Int = getColumnIndexOrThrow(_stmt, "ranking")
        val _columnIndexOfNumberOfParticipants: Int = getColumnIndexOrThrow(_stmt,
            "numberOfParticipants")
        val _columnIndexOfBossImageUrl: Int = getColumnIndexOrThrow(_stmt, "bossImageUrl")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _result: TorriViaParticipationEntity?
        if (_stmt.step()) {
          val _tmpId: UUID
          // The row id is parsed with parseUuid, while taskId below is parsed with
          // UUID.fromString. UUID.fromString throws IllegalArgumentException on malformed text.
          _tmpId = parseUuid(_stmt.getText(_columnIndexOfId))
          val _tmpChallengeId: Long
          _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId)
          val _tmpTaskId: UUID?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTaskId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTaskId)
          }
          // taskId is nullable in this table, so a NULL column becomes a null UUID instead of a
          // parse attempt.
          if (_tmp == null) {
            _tmpTaskId = null
          } else {
            _tmpTaskId = java.util.UUID.fromString(_tmp)
          }
          val _tmpIsJoined: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsJoined).toInt()
          _tmpIsJoined = _tmp_1 != 0
          val _tmpIsComplete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsComplete).toInt()
          _tmpIsComplete = _tmp_2 != 0
          val _tmpTotalDamage: Long
          _tmpTotalDamage = _stmt.getLong(_columnIndexOfTotalDamage)
          val _tmpIsArchive: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsArchive).toInt()
          _tmpIsArchive = _tmp_3 != 0
          val _tmpIsModified: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsModified).toInt()
          _tmpIsModified = _tmp_4 != 0
          val _tmpLastSyncTime: Long?
          if (_stmt.isNull(_columnIndexOfLastSyncTime)) {
            _tmpLastSyncTime = null
          } else {
            _tmpLastSyncTime = _stmt.getLong(_columnIndexOfLastSyncTime)
          }
          val _tmpRanking: Long?
          if (_stmt.isNull(_columnIndexOfRanking)) {
            _tmpRanking = null
          } else {
            _tmpRanking = _stmt.getLong(_columnIndexOfRanking)
          }
          val _tmpNumberOfParticipants: Long?
          if (_stmt.isNull(_columnIndexOfNumberOfParticipants)) {
            _tmpNumberOfParticipants = null
          } else {
            _tmpNumberOfParticipants = _stmt.getLong(_columnIndexOfNumberOfParticipants)
          }
          val _tmpBossImageUrl: String
          // bossImageUrl, month and year are read without NULL checks. ranking,
          // numberOfParticipants and lastSyncTime, by contrast, are checked and may be null.
          _tmpBossImageUrl = _stmt.getText(_columnIndexOfBossImageUrl)
          val _tmpMonth: Int
          _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          val _tmpYear: Int
          _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          // The arguments are positional and must follow the constructor's parameter order. This
          // is the same mapping that findParticipation uses.
          _result = TorriViaParticipationEntity(_tmpId,_tmpChallengeId,_tmpTaskId,_tmpIsJoined,_tmpIsComplete,_tmpTotalDamage,_tmpIsArchive,_tmpIsModified,_tmpLastSyncTime,_tmpRanking,_tmpNumberOfParticipants,_tmpBossImageUrl,_tmpMonth,_tmpYear)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Uses the same column mapping as findJoinedParticipation but without the isJoined filter, so
    // it can return a row the task has not joined. When several rows exist, the first one stepped
    // is returned.
    fun findParticipation(): TorriViaParticipationEntity? {
      val _sql: String = "SELECT * FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY WHERE taskId = ?"
      val _stmt: SQLiteStatement = conn.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex,formatUuid(taskId))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChallengeId: Int = getColumnIndexOrThrow(_stmt, "challengeId")
        val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "taskId")
        val _columnIndexOfIsJoined: Int = getColumnIndexOrThrow(_stmt, "isJoined")
        val _columnIndexOfIsComplete: Int = getColumnIndexOrThrow(_stmt, "isComplete")
        val _columnIndexOfTotalDamage: Int = getColumnIndexOrThrow(_stmt, "totalDamage")
        val _columnIndexOfIsArchive: Int = getColumnIndexOrThrow(_stmt, "is_archive")
        val _columnIndexOfIsModified: Int = getColumnIndexOrThrow(_stmt, "isModified")
        val _columnIndexOfLastSyncTime: Int = getColumnIndexOrThrow(_stmt, "lastSyncTime")
        val _columnIndexOfRanking: Int = getColumnIndexOrThrow(_stmt, "ranking")
        val _columnIndexOfNumberOfParticipants: Int = getColumnIndexOrThrow(_stmt,
            "numberOfParticipants")
        val _columnIndexOfBossImageUrl: Int = getColumnIndexOrThrow(_stmt, "bossImageUrl")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _result: TorriViaParticipationEntity?
        if (_stmt.step()) {
          val _tmpId: UUID
          _tmpId = parseUuid(_stmt.getText(_columnIndexOfId))
          val _tmpChallengeId: Long
          _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId)
          val _tmpTaskId: UUID?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTaskId)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTaskId)
          }
          if (_tmp == null) {
            _tmpTaskId = null
          } else {
            _tmpTaskId = java.util.UUID.fromString(_tmp)
          }
          val _tmpIsJoined: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsJoined).toInt()
          _tmpIsJoined = _tmp_1 != 0
          val _tmpIsComplete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsComplete).toInt()
          _tmpIsComplete = _tmp_2 != 0
          val _tmpTotalDamage: Long
          _tmpTotalDamage = _stmt.getLong(_columnIndexOfTotalDamage)
          val _tmpIsArchive: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsArchive).toInt()
          _tmpIsArchive = _tmp_3 != 0
          val _tmpIsModified: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsModified).toInt()
          _tmpIsModified = _tmp_4 != 0
          val _tmpLastSyncTime: Long?
          if (_stmt.isNull(_columnIndexOfLastSyncTime)) {
            _tmpLastSyncTime = null
          } else {
            _tmpLastSyncTime = _stmt.getLong(_columnIndexOfLastSyncTime)
          }
          val _tmpRanking: Long?
          if (_stmt.isNull(_columnIndexOfRanking)) {
            _tmpRanking = null
          } else {
            _tmpRanking = _stmt.getLong(_columnIndexOfRanking)
          }
          val _tmpNumberOfParticipants: Long?
          if (_stmt.isNull(_columnIndexOfNumberOfParticipants)) {
            _tmpNumberOfParticipants = null
          } else {
            _tmpNumberOfParticipants = _stmt.getLong(_columnIndexOfNumberOfParticipants)
          }
          val _tmpBossImageUrl: String
          _tmpBossImageUrl = _stmt.getText(_columnIndexOfBossImageUrl)
          val _tmpMonth: Int
          _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          val _tmpYear: Int
          _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          _result = TorriViaParticipationEntity(_tmpId,_tmpChallengeId,_tmpTaskId,_tmpIsJoined,_tmpIsComplete,_tmpTotalDamage,_tmpIsArchive,_tmpIsModified,_tmpLastSyncTime,_tmpRanking,_tmpNumberOfParticipants,_tmpBossImageUrl,_tmpMonth,_tmpYear)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Counts REWARDLOGENTITY rows for this task whose type equals the text ClearTask. This is the
    // result produced by the secondary constructor's selector.
    fun findRewardCount(): Int {
      val _sql: String =
          "SELECT COUNT(*) FROM REWARDLOGENTITY WHERE taskId = ? AND type = ?"
      val _stmt: SQLiteStatement = conn.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex,formatUuid(taskId))
        // The type literal is bound as the second parameter rather than written into the SQL.
        // Changing the stored type name therefore only requires editing this value.
        _argIndex = 2
        val _tmp: String = "ClearTask"
        _stmt.bindText(_argIndex,_tmp)
        val _result: Int
        // COUNT(*) always yields a row, so this normally reads the count directly. For example,
        // two ClearTask entries give 2.
        if (_stmt.step()) {
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(0).toInt()
          _result = _tmp_1
        } else {
          _result = 0
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Performs the same TASKENTITY mapping as loadTask but returns null when no row matches
    // instead of throwing. Selectors 6 and 10 both route here.
    fun findTask(): TaskEntity? {
      val `_stmt`: SQLiteStatement = conn.prepare("SELECT * FROM TASKENTITY WHERE id = ?")
      try {
        `_stmt`.bindText(1, formatUuid(taskId))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(`_stmt`, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(`_stmt`, "title")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(`_stmt`,
            "subTitle")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(`_stmt`, "icon")
        val _columnIndexOfTaskDifficulty: Int = getColumnIndexOrThrow(`_stmt`,
            "taskDifficulty")
        val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(`_stmt`,
            "taskType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(`_stmt`,
            "status")
        val _columnIndexOfNotificationDate: Int =
            getColumnIndexOrThrow(`_stmt`, "notificationDate")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(`_stmt`,
            "sequence")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(`_stmt`,
            "createTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(`_stmt`,
            "endTime")
        val _columnIndexOfTaskFrequency: Int =
            getColumnIndexOrThrow(`_stmt`, "taskFrequency")
        val _columnIndexOfTaskClearCondition: Int =
            getColumnIndexOrThrow(`_stmt`, "taskClearCondition")
        val _columnIndexOfCheckInCountEveryDay: Int =
            getColumnIndexOrThrow(`_stmt`, "checkInCountEveryDay")
        val _columnIndexOfLastSyncTime: Int = getColumnIndexOrThrow(`_stmt`,
            "lastSyncTime")
        val _columnIndexOfIsModified: Int = getColumnIndexOrThrow(`_stmt`,
            "isModified")
        val _columnIndexOfCharacterId: Int =
            getColumnIndexOrThrow(`_stmt`, "characterId")
        val _result: TaskEntity?
        if (`_stmt`.step()) {
          val _tmpId: UUID
          _tmpId = parseUuid(`_stmt`.getText(_columnIndexOfId))
          val _tmpTitle: String
          _tmpTitle = `_stmt`.getText(_columnIndexOfTitle)
          val _tmpSubTitle: String?
          if (`_stmt`.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null
          } else {
            _tmpSubTitle = `_stmt`.getText(_columnIndexOfSubTitle)
          }
          val _tmpIcon: String?
          if (`_stmt`.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = `_stmt`.getText(_columnIndexOfIcon)
          }
          val _tmpTaskDifficulty: TaskPriority
          _tmpTaskDifficulty = findPriorityById(`_stmt`.getLong(_columnIndexOfTaskDifficulty).toInt())
          val _tmpTaskType: TaskFlag
          _tmpTaskType = findFlagById(`_stmt`.getLong(_columnIndexOfTaskType).toInt())
          val _tmpStatus: TaskState
          _tmpStatus = findStatusById(`_stmt`.getLong(_columnIndexOfStatus).toInt())
          val _tmpNotificationDate: String?
          if (`_stmt`.isNull(_columnIndexOfNotificationDate)) {
            _tmpNotificationDate = null
          } else {
            _tmpNotificationDate = `_stmt`.getText(_columnIndexOfNotificationDate)
          }
          val _tmpNotificationDate_1: kotlinx.datetime.LocalTime?
          if (_tmpNotificationDate == null) {
            _tmpNotificationDate_1 = null
          } else {
            _tmpNotificationDate_1 = parseTime(_tmpNotificationDate)
          }
          val _tmpSequence: Long
          _tmpSequence = `_stmt`.getLong(_columnIndexOfSequence)
          val _tmpCreateTime: kotlin.time.Instant
          val _tmp: Long
          _tmp = `_stmt`.getLong(_columnIndexOfCreateTime)
          _tmpCreateTime = kotlin.time.Instant.fromEpochMilliseconds(_tmp)
          val _tmpEndTime: kotlin.time.Instant?
          val _tmp_1: Long?
          if (`_stmt`.isNull(_columnIndexOfEndTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = `_stmt`.getLong(_columnIndexOfEndTime)
          }
          if (_tmp_1 == null) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = kotlin.time.Instant.fromEpochMilliseconds(_tmp_1)
          }
          val _tmpTaskFrequency: RepeatRule
          val _tmp_2: String
          _tmp_2 = `_stmt`.getText(_columnIndexOfTaskFrequency)
          _tmpTaskFrequency = parseRepeatRule(_tmp_2)
          val _tmpTaskClearCondition: StreakRule
          val _tmp_3: String
          _tmp_3 = `_stmt`.getText(_columnIndexOfTaskClearCondition)
          _tmpTaskClearCondition = parseClearCondition(_tmp_3)
          val _tmpCheckInCountEveryDay: Int
          _tmpCheckInCountEveryDay = `_stmt`.getLong(_columnIndexOfCheckInCountEveryDay).toInt()
          val _tmpLastSyncTime: Long?
          if (`_stmt`.isNull(_columnIndexOfLastSyncTime)) {
            _tmpLastSyncTime = null
          } else {
            _tmpLastSyncTime = `_stmt`.getLong(_columnIndexOfLastSyncTime)
          }
          val _tmpIsModified: Boolean
          val _tmp_4: Int
          _tmp_4 = `_stmt`.getLong(_columnIndexOfIsModified).toInt()
          _tmpIsModified = _tmp_4 != 0
          val _tmpCharacterId: String
          _tmpCharacterId = `_stmt`.getText(_columnIndexOfCharacterId)
          _result = TaskEntity(_tmpId,_tmpTitle,_tmpSubTitle,_tmpIcon,_tmpTaskDifficulty,_tmpTaskType,_tmpStatus,_tmpNotificationDate_1,_tmpSequence,_tmpCreateTime,_tmpEndTime,_tmpTaskFrequency,_tmpTaskClearCondition,_tmpCheckInCountEveryDay,_tmpLastSyncTime,_tmpIsModified,_tmpCharacterId)
        } else {
          _result = null
        }
        return _result
      } finally {
        `_stmt`.close()
      }
    }

    // Returns only endTime, converted from epoch milliseconds. It returns null both when the task
    // is missing and when endTime is NULL.
    fun findEndTime(): kotlin.time.Instant? {
      val _sql: String = "SELECT endTime FROM TASKENTITY WHERE id = ?"
      val _stmt: SQLiteStatement = conn.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex,formatUuid(taskId))
        val _result: kotlin.time.Instant?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          if (_tmp == null) {
            _result = null
          } else {
            _result = kotlin.time.Instant.fromEpochMilliseconds(_tmp)
          }
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Reads the stored difficulty integer and resolves it with findPriorityById. A missing task or
    // a NULL value gives null, and the lookup is not called in that case.
    fun findTaskDifficulty(): TaskPriority? {
      val _sql: String = "SELECT taskDifficulty FROM TASKENTITY WHERE id = ?"
      val _stmt: SQLiteStatement = conn.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex,formatUuid(taskId))
        val _result: TaskPriority?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          if (_tmp == null) {
            _result = null
          } else {
            _result = findPriorityById(_tmp)
          }
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Reads taskFrequency text and parses it into a RepeatRule. It returns null when the task is
    // missing or the column is NULL.
    fun findTaskFrequency(): RepeatRule? {
      val _sql: String = "SELECT taskFrequency FROM TASKENTITY WHERE id = ?"
      val _stmt: SQLiteStatement = conn.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex,formatUuid(taskId))
        val _result: RepeatRule?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          if (_tmp == null) {
            _result = null
          } else {
            _result = parseRepeatRule(_tmp)
          }
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Returns the clear condition and createTime together, or null when the task is missing. Both
    // columns are read without NULL checks, so the parser and the millisecond conversion always
    // run for a found row.
    fun findClearConditionAndCreateTime(): TaskClearConditionAndCreateTime? {
      val _sql: String = "SELECT taskClearCondition, createTime FROM TASKENTITY WHERE id = ?"
      val _stmt: SQLiteStatement = conn.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex,formatUuid(taskId))
        val _result: TaskClearConditionAndCreateTime?
        if (_stmt.step()) {
          val _tmpTaskClearCondition: StreakRule
          _tmpTaskClearCondition = parseClearCondition(_stmt.getText(0))
          val _tmpCreateTime: kotlin.time.Instant
          val _tmp: Long
          // Index 1 refers to createTime because of the column order in the SELECT above.
          _tmp = _stmt.getLong(1)
          _tmpCreateTime = kotlin.time.Instant.fromEpochMilliseconds(_tmp)
          _result = TaskClearConditionAndCreateTime(_tmpTaskClearCondition,_tmpCreateTime)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Resolves the stored taskType integer through findFlagById. It returns null when the task is
    // missing or the value is NULL.
    fun findTaskType(): TaskFlag? {
      val _sql: String = "SELECT taskType FROM TASKENTITY WHERE id = ?"
      val _stmt: SQLiteStatement = conn.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex,formatUuid(taskId))
        val _result: TaskFlag?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          if (_tmp == null) {
            _result = null
          } else {
            _result = findFlagById(_tmp)
          }
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Selects five columns whose positions 0 to 4 (id, notificationDate, title, subTitle, status)
    // are used directly by the reads below. Reordering the SELECT would break those reads.
    fun findNotificationInfo(): TaskIdAndNotificationInfo? {
      val _sql: String =
          "SELECT id, notificationDate, title, subTitle, status FROM TASKENTITY WHERE id = ?"
      val _stmt: SQLiteStatement = conn.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex,formatUuid(taskId))
        val _result: TaskIdAndNotificationInfo?
        if (_stmt.step()) {
          val _tmpId: UUID
          _tmpId = parseUuid(_stmt.getText(0))
          val _tmp: String?
          if (_stmt.isNull(1)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(1)
          }
          val _tmpNotificationDate: kotlinx.datetime.LocalTime?
          if (_tmp == null) {
            _tmpNotificationDate = null
          } else {
            // Like the full task mapping, the notification time is parsed only when the stored
            // text is present.
            _tmpNotificationDate = parseTime(_tmp)
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(2)
          val _tmpSubTitle: String?
          if (_stmt.isNull(3)) {
            _tmpSubTitle = null
          } else {
            _tmpSubTitle = _stmt.getText(3)
          }
          val _tmpStatus: TaskState
          // status is read without a NULL check and resolved through findStatusById.
          _tmpStatus = findStatusById(_stmt.getLong(4).toInt())
          _result = TaskIdAndNotificationInfo(_tmpId,_tmpNotificationDate,_tmpTitle,_tmpSubTitle,_tmpStatus)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Lists the parsed checkInDate of every log row with logType 5 and checkInCount of at least 1,
    // in ascending order. It returns an empty list when there are none. Unlike countCheckInDays,
    // duplicates are kept, so two rows on the same date add that date twice.
    fun findCheckInDates(): List<Any?> {
      val _sql: String =
          "SELECT checkInDate FROM TASKLOGENTITY WHERE taskId = ? AND logType = 5 and checkInCount >= 1 ORDER BY checkInDate ASC"
      val _stmt: SQLiteStatement = conn.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindText(_argIndex,formatUuid(taskId))
        val _result: MutableList<Any?> = ArrayList()
        while (_stmt.step()) {
          // Each row's text is passed to parseDate as it is stepped, so one malformed date aborts
          // the whole list.
          _result.add(parseDate(_stmt.getText(0)))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Dispatches by selector and returns whatever the chosen query produced, as Any?. The caller
    // must know which type each number yields, for example 5 and 16 give Int, 6 and 10 give
    // TaskEntity?, and 11 gives TaskEntity or throws.
    when (selector) {
      0 -> return findJoinedParticipation()
      1 -> return findParticipation()
      2 -> return findJoinedChallenge()
      3 -> return findBossImageByTaskId()
      4 -> return findBossIdByTaskId()
      5 -> return findRewardCount()
      6 -> return findTask()
      7 -> return findEndTime()
      8 -> return findTaskDifficulty()
      9 -> return findTaskFrequency()
      10 -> return findTask()
      // This is the only branch that throws when the task row is missing. The other task lookups
      // return null instead.
      11 -> return loadTask(conn)
      12 -> return findClearConditionAndCreateTime()
      13 -> return findTaskType()
      14 -> return findNotificationInfo()
      // Selectors 15 and 16 use the class-level helpers, which take the connection as an argument
      // rather than capturing it.
      15 -> return loadCreateTime(conn)
      16 -> return countCheckInDays(conn)
      else -> return findCheckInDates()
    }
  }
}
