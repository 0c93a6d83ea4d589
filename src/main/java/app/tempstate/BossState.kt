package app.tempstate

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList

/** The boss tab's state, as BossStateLoader builds it and the sheet (TorriViaScreens) draws it. */
data class BossState(
    val bossInfo: BossInfo,
    val hasJoined: Boolean,
    val taskSelection: TaskSelection,
    val participationTask: ParticipationTask?,
    val rankingBoard: RankingBoard,
    val challengeId: Long,
    val isLoading: Boolean,
)

/** The month's boss: theme colour, its image (drawn as the reward), name, days left, month, health. */
data class BossInfo(
    val backgroundColor: Color,
    val badgeImage: String,
    val name: String,
    val daysLeft: Int,
    val backgroundImage: String,
    val month: Int,
    val targetDamage: Long,
)

/** The three preset tasks to join with and the one picked (-1: none). */
data class TaskSelection(val selectedIndex: Int, val items: ImmutableList<TaskItem>)

/** The joined task with its check-ins, damage dealt and place among the participants. */
data class ParticipationTask(
    val taskItem: TaskItem,
    val checkInTimes: Int,
    val totalDamage: Long,
    val ranking: Long?,
    val numberOfParticipants: Long?,
)

/** The top of the ranking: RankingEntry rows with a RankingDivider under first place. */
data class RankingBoard(val entries: ImmutableList<Any>)

// The names the sheet's composables take these by.
typealias TorriViaState = BossState
typealias TorriViaDetail = BossInfo
typealias LeaderboardState = RankingBoard
typealias JoinedChallenge = ParticipationTask
typealias ChallengeOptions = TaskSelection
typealias TaskItemState = TaskItem
