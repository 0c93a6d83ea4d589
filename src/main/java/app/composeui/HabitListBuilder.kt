/*
 * Fills the given g0.i_2 scope with habit rows taken from habits.value, first adding a placeholder
 * when that list is empty. The count, plus the key and content-type functions that b1.d0_2 builds
 * over the same list, go to scope.p. HabitRowContent gets the navigator, the callbacks, the labels
 * and the habits holder for each row.
 */
package app.composeui

import app.ui.HabitRowContent
import app.model.HabitListType
import e1.d1_2
import app.koin.modules.ModuleDispatcher
import app.ui.layout.ItemSelectionState
import feedback.CoroutineScopeRef

class HabitListBuilder(
    val viewModel: TaskDayItem,
    val habits: d1_2,
    val navigator: ItemSelectionState,
    val onHabitClick: (Any?) -> Any?,
    val onToggle: (Any?) -> Any?,
    val dispatcher: CoroutineScopeRef,
    val onEdit: (Any?) -> Any?,
    val labels: PageRepository
) : (g0.i_2) -> Unit {

    override fun invoke(scope: g0.i_2) {
        val habits = this.habits
        // No early return follows the placeholder, so scope.p below still runs on the list read
        // again from habits.value.
        if (((habits.value as rf.b_2) as gc.b_2).isEmpty()) {
            // The empty-list placeholder depends on the list type
            when (viewModel.listType) {
                HabitListType.Today -> g0.c_2.c(scope, TaskComposables.emptyTodayContent, 3)
                else -> g0.c_2.c(scope, TaskComposables.emptyListContent, 3)
            }
        }

        val data = habits.value as rf.b_2
        val keyFactory = ModuleDispatcher(3)
        val contentTypeFactory = ModuleDispatcher(4)
        val count = (data as gc.b_2).a()
        val key = b1.d0_2(4, keyFactory, data)
        val contentType = b1.d0_2(5, contentTypeFactory, data)
        val itemContent = HabitRowContent(
            data,
            navigator,
            onHabitClick,
            onToggle,
            dispatcher,
            onEdit,
            labels,
            habits,
            1
        )
        scope.p(count, key, contentType, m1.c_2(itemContent, 802480018, true))
    }

}
