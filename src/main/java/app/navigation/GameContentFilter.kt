package app.navigation

import app.helper.ShouldHideGameContentUseCase
import app.model.LevelUpEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * The app-wide events as SwitchingCollector kind 4 passes them on: while game content is hidden,
 * level-up events are dropped; every other event goes through.
 */
fun Flow<Any?>.dropLevelUpsWhileGameContentHidden(viewModel: MainViewModel): Flow<Any?> = filter { event ->
    event !is LevelUpEvent || !((viewModel.volumeLazy as Lazy<*>).value as ShouldHideGameContentUseCase).shouldHideGameContent()
}
