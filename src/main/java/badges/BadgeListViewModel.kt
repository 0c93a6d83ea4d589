/*
 * Turns the owned-badge flow into screen state. Each emitted badge list becomes Item rows, with
 * title and creation date formatted for the current language tag and each icon passed through
 * imageRequestUrlUseCase. The result is shared as a StateFlow in viewModelScope that starts with
 * an empty list and starts collecting on its first observer.
 */
package badges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.badge.usecase.BadgeDependencies
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import usecase.GetPresetTaskByIdUseCase
import app.helper.ServiceUrlProvider

/**
 * [ViewModel] for the badge list screen.
 */
internal class BadgeListViewModel(
    getOwnedBadgeListFlowUseCase: BadgeDependencies,
    getLanguageTagUseCase: GetPresetTaskByIdUseCase,
    getImageRequestUrlUseCase: ServiceUrlProvider
) : ViewModel() {

    /**
     * Invoked with no arguments once per emitted list, so every badge in that list uses the same
     * tag.
     */
    private val languageTagUseCase = getLanguageTagUseCase
    private val imageRequestUrlUseCase = getImageRequestUrlUseCase

    /** observes the ui model to present to the user */
    val state: StateFlow<BadgeListScreenState> =
        getOwnedBadgeListFlowUseCase()
            .map { list ->
                val languageTag = languageTagUseCase()
                // Rows keep the source order, so a list of three badges yields a state with three
                // Items in that order.
                BadgeListScreenState(
                    list.map { badge ->
                        Item(
                            title = badge.title(languageTag),
                            icon = imageRequestUrlUseCase(badge.icon),
                            createDateFormat = badge.createDate.format(languageTag)
                        )
                    }.toPersistentList()
                )
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, BadgeListScreenState(persistentListOf()))
}
