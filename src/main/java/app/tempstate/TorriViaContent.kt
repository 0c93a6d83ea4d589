package app.tempstate

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui5.cardBackground
import studio.galvelio.melsaro.R

/**
 * The boss tab's list: the month's boss, the joined task's standing (once joined), the task
 * picker with the join button, the challenge's target and reward, and the top of the ranking.
 * Draws nothing without a state (while the sheet fades it out).
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun TorriViaContent(
    state: TorriViaState?,
    listState: LazyListState,
    onJoinClick: () -> Unit,
    onTaskItemClick: (Int) -> Unit,
    onRankingClick: () -> Unit,
) {
    if (state == null) return
    // Only a joined challenge shows its task as joined.
    val joined = if (state.hasJoined) state.participationTask else null
    SharedTransitionLayout {
        LazyColumn(Modifier.fillMaxSize(), state = listState, contentPadding = PaddingValues(bottom = 24.dp)) {
            item { ChallengeDurationCard(state.bossInfo) }
            if (joined != null) {
                item { JoinedStanding(joined) }
            }
            item {
                JoinButton(joined, onJoinClick, onTaskItemClick, state.taskSelection, sharedTransitionScope = this@SharedTransitionLayout)
            }
            item { TorriViaInfo(badgeVisible = joined != null, damage = joined?.totalDamage, badge = state.bossInfo) }
            item { TorriViaLeaderboard(state.rankingBoard, onRankingClick) }
        }
    }
}

/** The joined task's place among the participants, damage dealt and check-ins. */
@Composable
private fun JoinedStanding(joined: JoinedChallenge) {
    Row(
        Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .fillMaxWidth()
            .cardBackground()
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        TorriViaRanking(joined.ranking, joined.numberOfParticipants, Modifier.weight(1f))
        ChallengeInfoRow(stringResource(R.string.boss_challenge_total_damage), c2.p_2.b(joined.totalDamage), Modifier.weight(1f))
        ChallengeInfoRow(
            stringResource(R.string.task_has_been_clock_for_days),
            stringResource(R.string.count_format, joined.checkInTimes),
            Modifier.weight(1f),
        )
    }
}
