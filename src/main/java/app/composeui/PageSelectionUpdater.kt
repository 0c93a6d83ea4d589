/*
 * Defines two suspend callables run with a scope. One copies the view model's page state with a
 * new selected page. The other starts the view model's task loader.
 */
package app.composeui

import kotlinx.coroutines.CoroutineScope

class PageSelectionUpdater(
    val viewModel: TaskListViewModel,
    val page: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val pageState = viewModel.pageState
        pageState.value = pageState.value.copy(selectedPage = page)
    }
}

class TaskLoadStarter(
    val viewModel: TaskListViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.taskLoader.load()
    }
}
