/*
 * Turns the achievement list for the latest character id, together with the user's VIP flag, into
 * screen state holding one section of achievements not yet acquired. flatMapLatest drops the list
 * flow for an old id once a new id arrives, and combine re-runs the mapping whenever either input
 * emits. Upstream work runs on Dispatchers.IO, and sharing starts with the first collector,
 * showing an empty section list until then.
 */
package achievement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.achievement.CharacterIdFlowSource
import app.melsaro.util.DateUtils
import app.helper.UserFlowSource
import app.model.AchievementModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toLocalDateTime

class AchievementViewModel(
    getAllAchievementListFlowUseCase: CharacterIdFlowSource,
    getIsVipFlowUseCase: UserFlowSource
) : ViewModel() {
    companion object {
        /**
         * Only not-acquired achievements reach this from state, so there acquireTime is always
         * null, giving an empty date text and the lock image.
         */
        fun AchievementViewModel.toAchievementItem(achievement: AchievementModel): Item {
            val acquireTime = achievement.acquireTime
            return Item(
                title = achievement.title,
                subTitle = achievement.explain,
                dateFormatString = if (acquireTime != null) {
                    acquireTime.toLocalDateTime(TimeZone.currentSystemDefault()).date
                        .format(DateUtils.slashDateFormat)
                } else {
                    ""
                },
                isHidden = achievement.isHidden,
                id = achievement.achievementId,
                image = if (acquireTime != null) achievement.unlockImage else achievement.lockImage
            )
        }
    }

    val state: StateFlow<AchievementScreenState> = combine(
        getAllAchievementListFlowUseCase.getCharacterIdFlowUseCase().flatMapLatest { key ->
            getAllAchievementListFlowUseCase.getAchievementListFlow(key)
        },
        getIsVipFlowUseCase.getUserFlow()
    ) { achievements, isVip ->
        val notAcquired = achievements.filter { it.acquireTime == null }
        // Hidden achievements are only listed for VIP users
        val visible = if (isVip) notAcquired else notAcquired.filterNot { it.isHidden }
        // Example: six not acquired, two of them hidden; a non-VIP user sees four items with
        // hiddenItemCount 2, while a VIP user sees six with 0.
        AchievementScreenState(
            persistentListOf(
                NotAcquiredSection(
                    items = visible.map { toAchievementItem(it) }.toImmutableList(),
                    hiddenItemCount = notAcquired.size - visible.size
                )
            )
        )
    }
        .flowOn(Dispatchers.IO)
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            AchievementScreenState(persistentListOf())
        )
}
