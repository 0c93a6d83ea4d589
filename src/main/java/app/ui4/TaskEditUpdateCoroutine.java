/*
 * Suspend lambda that pushes the text of an i3.y_2 holder into a TaskEditViewModel's taskState and
 * editorState. Kind 0 derives a nullable subtitle from the text, copies it into the task, and puts
 * the holder in the later holder slot of the form copy. Any other kind copies the raw text into an
 * earlier string slot of the task and puts the holder in the form copy's other holder slot. invoke
 * makes a fresh instance through create, runs invokeSuspend once and returns Unit. Nothing
 * suspends, so both updates finish before invoke returns, the task first and then the form.
 */
package app.ui4;

import app.model.Task;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class TaskEditUpdateCoroutine extends SuspendLambda implements Function2 {
    public final int kind;
    public final TaskEditViewModel viewModel;
    /**
     * Shared by both kinds; the b string of its a field is the text that gets copied into the
     * task.
     */
    public final i3.y_2 holder;

    public TaskEditUpdateCoroutine(TaskEditViewModel viewModel, i3.y_2 holder, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.viewModel = viewModel;
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (kind) {
            case 0: {
                i3.y_2 holder = this.holder;
                return new TaskEditUpdateCoroutine(viewModel, holder, completion, 0);
            }
            default: {
                i3.y_2 holder = this.holder;
                return new TaskEditUpdateCoroutine(viewModel, holder, completion, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object scopeObj, Object continuationObj) {
        int caseKind = kind;
        CoroutineScope scope = (CoroutineScope) scopeObj;
        Continuation continuation = (Continuation) continuationObj;
        switch (caseKind) {
            case 0: {
                TaskEditUpdateCoroutine coroutine = (TaskEditUpdateCoroutine) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                TaskEditUpdateCoroutine coroutine = (TaskEditUpdateCoroutine) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        int caseKind = kind;
        Unit unit = Unit.INSTANCE;
        i3.y_2 holder = this.holder;
        TaskEditViewModel viewModel = this.viewModel;

        switch (caseKind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                zf.p1_2 taskStateFlow = viewModel.taskState;
                // The task is read from taskState's current value, and a modified copy of it is
                // written back a few lines later.
                Task currentTask = (Task) taskStateFlow.getValue();

                d3.g_2 enteredText = holder.a;
                d3.g_2 subTitleValue = holder.a;

                // An empty or blank subtitle is stored as null
                String subTitle = null;
                // Example: text "" or "   " leaves subTitle null, while text "Run" gives "Run".
                if (!(enteredText.b.length() == 0)) {
                    if (!StringsKt.isBlank(subTitleValue.b)) {
                        subTitle = subTitleValue.b;
                    }
                }

                // Task.copy uses the current task as its base, and subTitle is the only computed
                // value passed in this branch.
                Task updated = Task.copy(
                        currentTask,
                        null,
                        null,
                        subTitle,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        null,
                        null,
                        null,
                        262139
                );
                taskStateFlow.l(null, updated);

                zf.p1_2 editorStateFlow = viewModel.editorState;
                EditFormState editorState = (EditFormState) editorStateFlow.getValue();
                // The form copy receives four false values and the holder; kind 1 passes the
                // holder one slot earlier, with a different final int.
                EditFormState copy = EditFormState.copy(
                        editorState,
                        false, false, false, false, null, holder, 31);
                editorStateFlow.l(null, copy);

                return unit;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                zf.p1_2 taskStateFlow = viewModel.taskState;

                // Unlike kind 0, this branch does not check the text for empty or blank, so an
                // empty string is copied into the task as is.
                Task updated = Task.copy(
                        (Task) taskStateFlow.getValue(),
                        null,
                        holder.a.b,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        null,
                        null,
                        null,
                        262141
                );
                // As in kind 0, taskState is written before editorState.
                taskStateFlow.l(null, updated);

                zf.p1_2 editorStateFlow = viewModel.editorState;
                EditFormState editorState = (EditFormState) editorStateFlow.getValue();
                EditFormState copy = EditFormState.copy(
                        editorState,
                        false, false, false, false, holder, null, 95);
                editorStateFlow.l(null, copy);

                return unit;
            }
        }
    }
}
