package app.widget3

import app.model.EmptyGameCharacter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.CharacterFlowUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import widgetpin.WidgetPinner
import kotlinx.coroutines.flow.stateIn
import app.widget4.IsSupportPinAppWidgetUseCase
import app.widget4.RequestSingleTaskAppWidgetUseCase
import app.widget4.RequestTaskListBigWidgetUseCase
import app.widget4.RequestTaskListSmallWidgetUseCase
import app.helper.IsVipFlowUseCase
import app.helper.ShouldHideGameContentUseCase

/**
 * Exposes screen state as StateFlows with fallback initial values, so the UI has a value before
 * any upstream emits.
 */
class WidgetViewModel(
    characterFlowUseCase: CharacterFlowUseCase,
    val requestTaskListBigWidgetUseCase: RequestTaskListBigWidgetUseCase,
    val requestTaskListSmallWidgetUseCase: RequestTaskListSmallWidgetUseCase,
    val requestSingleTaskAppWidgetUseCase: RequestSingleTaskAppWidgetUseCase,
    isSupportPinAppWidgetUseCase: IsSupportPinAppWidgetUseCase,
    private val isVipFlowUseCase: IsVipFlowUseCase,
    shouldHideGameContentUseCase: ShouldHideGameContentUseCase,
) : ViewModel() {

    /**
     * Reads false until the upstream emits. WhileSubscribed() with no timeout stops the upstream
     * as soon as the last collector leaves.
     */
    val hideGameContent = shouldHideGameContentUseCase.shouldHideGameContent
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * Starts as EmptyGameCharacter, so the UI must handle that placeholder before the repository
     * emits.
     */
    val character = characterFlowUseCase.repository.characterFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), EmptyGameCharacter)

    /**
     * Evaluated once when the view model is built and never refreshed.
     */
    val isPinSupported = isSupportPinAppWidgetUseCase()

    /**
     * Takes only the first emission; a null one counts as non-VIP. If the flow completes without
     * emitting, first() throws NoSuchElementException.
     */
    suspend fun isVipUser(): Boolean = isVipFlowUseCase().first() ?: false

    /** The character the level card previews, under the name the sheet reads. */
    val characterFlow get() = character

    /** The VIP flag the sheet reads as isPreview; false until the user store emits. */
    val isVipFlow = isVipFlowUseCase()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /** The single-task widget is free: its pin request goes out without the VIP check. */
    fun onSingleAldaZaClick() {
        viewModelScope.launch { requestSingleTaskAppWidgetUseCase() }
    }

    /** The big list widget, VIP only: anyone else gets onNotVip. */
    suspend fun bigWidgetRequest(onNotVip: WidgetPinner) =
        coroutineScope { pinTaskListBigWidgetAction(this@WidgetViewModel, onNotVip)(this) }

    /** The small list widget, VIP only: anyone else gets onNotVip. */
    suspend fun smallWidgetRequest(onNotVip: WidgetPinner) =
        coroutineScope { pinTaskListSmallWidgetAction(this@WidgetViewModel, onNotVip)(this) }
}
