/*
 * Turns the array of latest combined values into one BossState and emits it, or emits null when no
 * challenge is present. It casts each slot by position and resolves localized texts with the
 * current language tag. It builds the participation task, the days remaining, the preset task list
 * and the ranking board, then wraps them with the boss info. Icons and image URLs are looked up
 * through the view model's use cases.
 */
package app.tempstate

import androidx.compose.ui.graphics.Color
import app.model.TorriVia
import app.model.TorriViaParticipationAndTask
import app.model.TorriViaRanking
import app.model.TaskType
import app.model.Task
import app.ranking.RankingDivider
import app.ranking.RankingEntry
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil
import kotlinx.datetime.plus

class BossStateLoader(private val viewModel: BossScreenViewModel) {
    suspend operator fun invoke(collector: FlowCollector<BossState?>, values: Array<Any?>) {
        // The casts throw ClassCastException if the view model's flow order and these indices
        // disagree.
        val tempState = values[0] as TempState
        val challengeData = values[1] as TorriVia?
        val participation = values[2] as TorriViaParticipationAndTask?
        val top5CheckInData = values[3] as List<TorriViaRanking>
        val todayDate = values[4] as LocalDate
        val languageTag = values[5] as String

        // Without a challenge there is nothing to show, so the screen state becomes null.
        if (challengeData == null) {
            collector.emit(null)
            return
        }

        // Null when there is no participation or no task, or when buildTaskItem finds no drawable
        // for the task icon.
        val participationTask = participation?.let { p ->
            p.task?.let { task ->
                val taskItem = buildTaskItem(task, challengeData)
                if (taskItem != null) {
                    val bcp = p.torriViaParticipation
                    ParticipationTask(
                        taskItem = taskItem,
                        checkInTimes = viewModel.countCheckInTimesUseCase.countCheckInTask(bcp.challengeId),
                        totalDamage = bcp.totalDamage,
                        ranking = bcp.ranking,
                        numberOfParticipants = bcp.numberOfParticipants
                    )
                } else null
            }
        }

        // Days left from today until the first day of the next month
        val firstDayOfMonth = LocalDate(challengeData.year, challengeData.month, 1)
        // If today is the 20th of the challenge's 31-day month, the next month's first day is 12
        // days away, so remainingDays is 12. After that month has ended, the value is zero or
        // negative.
        val remainingDays = todayDate.daysUntil(firstDayOfMonth.plus(1, DateTimeUnit.MONTH))

        // Presets keep the order Str, Int, Agi, but any preset whose icon has no drawable is
        // dropped. The list then has zero to three items, and TaskSelection's index refers to this
        // filtered list.
        val tasks = listOf(
            challengeData.presetStrTask,
            challengeData.presetIntTask,
            challengeData.presetAgiTask
        ).mapNotNull { task ->
            val resId = viewModel.getDrawableResByNameUseCase.findDrawableId(task.iconName)
            if (resId != null) {
                TaskItem(
                    title = task.title.getText(languageTag),
                    subTitle = task.subTitle.getText(languageTag),
                    image = resId,
                    taskType = task.taskType,
                    presetId = task.id
                )
            } else null
        }.toImmutableList()

        val challengeId = challengeData.id

        // A divider is placed between the first place and the entries ranked below it
        val rankingItems = ArrayList<Any>()
        var previous: TorriViaRanking? = null
        for (ranking in top5CheckInData) {
            // With ranks 1, 1, 2, 3, a single divider is added between the second rank-1 entry and
            // the rank-2 entry. With ranks 1, 3, a divider is also added. If no entry has rank 1,
            // no divider is added.
            if (ranking.rank > 1L && previous != null && previous.rank == 1L) {
                rankingItems.add(RankingDivider(previous.id, ranking.id))
            }
            // Each entry receives the boss HP alongside its ranking.
            rankingItems.add(RankingEntry(challengeData.bossHp, ranking))
            previous = ranking
        }
        val rankingBoard = RankingBoard(rankingItems.toImmutableList().toImmutableList())

        val bossImageUrl = viewModel.imageRequestUrlUseCase.getImageRequestUrl(challengeData.bossImagePath)
        val bossName = challengeData.bossName.getText(languageTag)
        val backgroundImageUrl = viewModel.imageRequestUrlUseCase.getImageRequestUrl(challengeData.backgroundImagePath)
        // Android's parseColor throws IllegalArgumentException if the theme color string cannot be
        // parsed.
        val color = Color(android.graphics.Color.parseColor(challengeData.themeColor))
        val bossInfo = BossInfo(
            color,
            bossImageUrl,
            bossName,
            remainingDays,
            backgroundImageUrl,
            challengeData.month,
            challengeData.bossHp
        )

        val bcp = participation?.torriViaParticipation
        // A missing participation counts as not joined.
        val hasJoined = bcp?.isJoined ?: false

        val state = BossState(
            bossInfo,
            hasJoined,
            TaskSelection(tempState.selectedIndex, tasks),
            participationTask,
            rankingBoard,
            challengeId,
            tempState.showLoading
        )
        collector.emit(state)
    }

    /**
     * Returns null when the task has no icon name or the icon has no drawable. The task type picks
     * a preset id: ONE takes the Str preset, TWO takes the Int preset, and any other type takes
     * the Agi preset. The title and subtitle are used as they are, without the language lookup
     * that the preset tasks get.
     */
    private fun buildTaskItem(task: Task, torriVia: TorriVia): TaskItem? {
        val iconResName = task.icon ?: return null
        val resId = viewModel.getDrawableResByNameUseCase.findDrawableId(iconResName) ?: return null

        val presetId = when (task.taskType) {
            TaskType.ONE -> torriVia.presetStrTask.id
            TaskType.TWO -> torriVia.presetIntTask.id
            else -> torriVia.presetAgiTask.id
        }

        return TaskItem(
            title = task.title,
            subTitle = task.subTitle,
            image = resId,
            taskType = task.taskType,
            presetId = presetId
        )
    }
}
