/*
 * Combines six flows into one nullable screen state: a local temp state holding a selected index
 * and a loading flag, the current challenge, participation and task, the top ranking, today's date
 * and the language tag. Every new combination is passed to BossStateLoader, which emits either
 * null or a full BossState. The result is shared eagerly in viewModelScope and starts as null.
 * Other code changes the screen by writing tempStateFlow or languageTagState, which are combined
 * inputs here.
 */
package app.tempstate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torrivia.TorriViaDependencies
import app.torrivia.TorriViaRankingSync
import app.torrivia.usecase.CountCheckInTaskForTorriViaUseCase
import app.event.EventQueue
import app.flow2.MultiSiteSuspendLambda
import app.helper.DrawableResolver
import app.helper.LocaleProvider
import app.helper.LocalDateProvider
import app.helper.RefreshTorriViaUseCase
import app.helper.ServiceUrlProvider
import app.challenge.TorriViaHolder
import app.challenge.TorriViaJoiner
import app.challenge.GetTorriViaParticipationAndTaskFlowUseCase
import app.challenge.ParticipationTaskFlowLambda
import app.ui.ScreenSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

class BossScreenViewModel(
    getCurrentTorriViaFlowUseCase: TorriViaHolder,
    val getDrawableResByNameUseCase: DrawableResolver,
    val joinTorriViaUseCase: TorriViaJoiner,
    getTorriViaParticipationAndTaskFlowUseCase: GetTorriViaParticipationAndTaskFlowUseCase,
    val updateOngoingTorriViaUseCase: RefreshTorriViaUseCase,
    getTopNRankingDataFlowUseCase: TorriViaDependencies,
    val updateTopNRankingDataUseCase: TorriViaRankingSync,
    getLanguageTagUseCase: LocaleProvider,
    countCheckInTimesForChallengeIdUseCase: CountCheckInTaskForTorriViaUseCase,
    getImageRequestUrlUseCase: ServiceUrlProvider,
    getTodayLocalDateFlowUseCase: LocalDateProvider,
) : ViewModel() {

    val languageTagUseCase = getLanguageTagUseCase
    /**
     * The tag is read once at construction, so the state only sees a new tag when something
     * assigns languageTagState.value.
     */
    val languageTagState = MutableStateFlow(languageTagUseCase.getLanguageTag())
    val countCheckInTimesUseCase = countCheckInTimesForChallengeIdUseCase
    val imageRequestUrlUseCase = getImageRequestUrlUseCase

    /**
     * Starts with index -1 and loading off; the index is later passed unchanged into
     * TaskSelection.
     */
    val tempStateFlow = MutableStateFlow(TempState(-1, false))
    val eventQueue = EventQueue()
    val bossState = MutableStateFlow(ScreenSize(0, 0))
    val bossStateFlow = bossState.asStateFlow()

    /**
     * The array order is a contract: BossStateLoader casts values by position, so reordering these
     * flows breaks those casts. combineTransform emits nothing until every flow has emitted once,
     * so the state stays null until then. mapLatest cancels an unfinished mapping when its source
     * emits again.
     */
    val screenState: StateFlow<BossState?> = combineTransform<Any?, BossState?>(
        *arrayOf<Flow<Any?>>(
            tempStateFlow,
            getCurrentTorriViaFlowUseCase.repository.dataSource.flow.mapLatest(
                MultiSiteSuspendLambda(getCurrentTorriViaFlowUseCase, 28)
            ),
            getTorriViaParticipationAndTaskFlowUseCase.repository.dataSource.flow.mapLatest(
                ParticipationTaskFlowLambda(getTorriViaParticipationAndTaskFlowUseCase, 0)
            ),
            getTopNRankingDataFlowUseCase.repository.dataSource.flow.mapLatest(
                MultiSiteSuspendLambda(getTopNRankingDataFlowUseCase, 5)
            ),
            getTodayLocalDateFlowUseCase.dataSource.flow,
            languageTagState
        )
    ) { values -> BossStateLoader(this@BossScreenViewModel)(this, values) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
