/*
 * Callback that, when invoked, starts a coroutine on the scope returned by v0_2.g(viewModel),
 * running a TaskDetailSuspendAction for the stored view model. classId 0 launches variant 2, and
 * any other id launches variant 1. invoke returns Unit once launch has returned.
 */
package app.taskdetail;

import androidx.lifecycle.v0_2;
import coroutines.CoroutineLauncher;
import functions.Callback;
import stdlib.Unit;

public final class ViewModelAction implements Callback {
    public final int classId;
    /**
     * Passed by reference into the launched action; the callback keeps no other state.
     */
    public final TaskDetailViewModel viewModel;

    public ViewModelAction(TaskDetailViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0: {
                TaskDetailViewModel viewModel = this.viewModel;
                CoroutineLauncher.launch(
                        v0_2.g(viewModel),
                        null,
                        null,
                        new TaskDetailSuspendAction(viewModel, null, 2),
                        3);
                break;
            }
            default: {
                TaskDetailViewModel viewModel = this.viewModel;
                CoroutineLauncher.launch(
                        v0_2.g(viewModel),
                        null,
                        null,
                        new TaskDetailSuspendAction(viewModel, null, 1),
                        3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
