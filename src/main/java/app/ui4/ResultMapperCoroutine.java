/*
 * Four-argument suspend lambda that combines three upstream values into one screen state for a
 * view model. Kind 0 reads an EditFormState, a Task and a flag, and builds an ApiException that
 * carries the task edit screen's fields. Any other kind reads a VipType, a TempState and a flag,
 * and builds a VipScreenState. invoke copies its arguments into a fresh instance's first, second
 * and flag fields and returns invokeSuspend's result directly, so the mapped object is the call's
 * return value. viewModel is cast to TaskEditViewModel or VipScreenViewModel depending on kind, so
 * the kind and the view model type must agree.
 */
package app.ui4;

import androidx.lifecycle.ViewModel;

import app.model.IconItem;
import app.model.Task;
import app.model.TaskClearCondition;
import app.model.TaskDifficulty;
import app.model.TaskFrequency;
import app.model.TaskType;
import app.model.VipType;

import app.remote.model.PayMethod;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

import vip.TempState;
import vip.VipFeatures;
import vip.VipScreenState;
import vip.VipScreenViewModel;

public final class ResultMapperCoroutine extends SuspendLambda implements Function4 {

    /**
     * first, second and flag are filled by invoke on the new instance, never by the constructor,
     * and only invokeSuspend reads them back.
     */
    public Object first;
    public Object second;
    public boolean flag;
    public final ViewModel viewModel;
    public final int kind;

    public ResultMapperCoroutine(ViewModel viewModel, Continuation continuation, int kind) {
        super(4, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object firstObj, Object secondObj, Object flagObj, Object continuationObj) {
        switch (kind) {
            case 0: {
                EditFormState editorState = (EditFormState) firstObj;
                Task taskState = (Task) secondObj;
                boolean isOverflows = ((Boolean) flagObj).booleanValue();
                Continuation continuation = (Continuation) continuationObj;

                // Each call gets its own instance, so the arguments of one call are never stored
                // on the receiver that invoke runs on.
                ResultMapperCoroutine coroutine = new ResultMapperCoroutine(viewModel, continuation, 0);
                coroutine.first = editorState;
                coroutine.second = taskState;
                coroutine.flag = isOverflows;
                return coroutine.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                VipType selected = (VipType) firstObj;
                TempState tempState = (TempState) secondObj;
                boolean useShortenList = ((Boolean) flagObj).booleanValue();
                Continuation continuation = (Continuation) continuationObj;

                ResultMapperCoroutine coroutine = new ResultMapperCoroutine(viewModel, continuation, 1);
                coroutine.first = selected;
                coroutine.second = tempState;
                coroutine.flag = useShortenList;
                return coroutine.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int caseKind = kind;
        switch (caseKind) {
            case 0: {
                EditFormState overflows = (EditFormState) first;
                Task menuExpanded = (Task) second;
                boolean taskState = flag;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Throws the failure carried by result, if there is one, before any state is read.
                ResultKt.throwOnFailure(result);
                TaskEditViewModel owner = (TaskEditViewModel) viewModel;
                boolean editorState = owner.isEditMode;
                // The form's isLocked is inverted before it reaches the result, so a locked form
                // yields false in that slot.
                boolean isLocked = !overflows.isLocked;
                i3.y_2 placeholder = overflows.title;
                i3.y_2 placeholder2 = overflows.subTitle;

                // icon stays null when the task has no icon name or when drawableResUseCase
                // returns null for that name; otherwise it pairs the name with the resolved
                // resource id.
                IconItem icon = null;
                String iconName = menuExpanded.icon;
                if (iconName != null) {
                    Number resId = owner.drawableResUseCase.getDrawableRes(iconName);
                    if (resId != null) {
                        int resIdValue = resId.intValue();
                        icon = new IconItem(iconName, resIdValue);
                    }
                }

                TaskType type = menuExpanded.taskType;
                TaskDifficulty difficulty = menuExpanded.taskDifficulty;
                TaskFrequency frequency = menuExpanded.frequency;
                TaskClearCondition clearCondition = menuExpanded.taskClearCondition;
                boolean showDifficulty = overflows.showDifficulty;
                boolean showClearCondition = overflows.showClearCondition;
                // Task fields come from the Task argument and the show flags come from the form
                // state; showSequence is taken from showDailyCount.
                int checkInCount = menuExpanded.checkInCountEveryDay;
                boolean showSequence = overflows.showDailyCount;
                kotlinx.datetime.LocalTime reminderTime = menuExpanded.notificationTime;
                boolean showReminderTime = overflows.showReminderTime;

                // The last two constructor arguments are the view model's isEditMode and the flag
                // that was passed to invoke.
                ApiException result2 = new ApiException(
                        placeholder,
                        placeholder2,
                        icon,
                        type,
                        difficulty,
                        isLocked,
                        frequency,
                        clearCondition,
                        checkInCount,
                        reminderTime,
                        showDifficulty,
                        showClearCondition,
                        showSequence,
                        showReminderTime,
                        editorState,
                        taskState
                );
                return result2;
            }
            default: {
                VipType defaultSelected = (VipType) first;
                TempState state = (TempState) second;
                boolean taskState = flag;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                boolean menuExpanded = state.isLoading;
                rf.b_2 products = state.products;
                String placeholder = state.selectedId;

                sf.a_2 vipFeatures;
                // A true flag selects the shortened feature list, and false selects the full one.
                if (taskState) {
                    vipFeatures = VipFeatures.vipFeaturesShort;
                } else {
                    vipFeatures = VipFeatures.vipFeatures;
                }

                Long isEdit = state.countDownTime;
                String isOverflows = state.countDownDescription;
                PayMethod editorState = state.payMethod;
                boolean taskState2 = state.isCheckingPaymentResult;
                // overflowEnabled is the negation of the route's isGoogleFlavor result on the VIP
                // view model.
                boolean overflowEnabled = !((VipScreenViewModel) viewModel).route.isGoogleFlavor();

                // Argument order: selected type, features, products, selectedId, isLoading,
                // isCheckingPaymentResult, countdown time, countdown description, pay method,
                // overflowEnabled.
                VipScreenState result2 = new VipScreenState(
                        defaultSelected,
                        vipFeatures,
                        products,
                        placeholder,
                        menuExpanded,
                        taskState2,
                        isEdit,
                        isOverflows,
                        editorState,
                        overflowEnabled
                );
                return result2;
            }
        }
    }
}
