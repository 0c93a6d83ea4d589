/*
 * Carries a float into a view model's currentOffset field as a two-argument suspend lambda:
 * variant 0 writes to a BackpackViewModel and any other variant writes to a TaskListViewModel.
 * invoke builds a fresh instance through create, which copies the incoming number into value, and
 * then runs invokeSuspend on it at once. invokeSuspend stores that value and returns Unit without
 * suspending.
 */
package studio.melsaro.ui;

import androidx.lifecycle.ViewModel;

import app.composeui.TaskListViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AnimatedValueCoroutine extends SuspendLambda implements Function2 {
    /**
     * Selects the target type, so the view model passed in must match it: create casts viewModel
     * to the type chosen here and throws ClassCastException otherwise.
     */
    public final int variant;
    public final ViewModel viewModel;
    public float value;

    public AnimatedValueCoroutine(ViewModel viewModel, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                AnimatedValueCoroutine coroutine = new AnimatedValueCoroutine((BackpackViewModel) this.viewModel, continuation, 0);
                coroutine.value = ((Number) obj).floatValue();
                return coroutine;
            default:
                AnimatedValueCoroutine taskCoroutine = new AnimatedValueCoroutine((TaskListViewModel) this.viewModel, continuation, 1);
                taskCoroutine.value = ((Number) obj).floatValue();
                return taskCoroutine;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        float floatValue = ((Number) obj).floatValue();
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // A new instance is needed because value lives on the instance that create
                // returns, not on this one; for example, invoke(0.5f, k) yields a copy with value
                // 0.5 whose invokeSuspend writes 0.5.
                AnimatedValueCoroutine coroutine = (AnimatedValueCoroutine) create(Float.valueOf(floatValue), continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            default:
                AnimatedValueCoroutine taskCoroutine = (AnimatedValueCoroutine) create(Float.valueOf(floatValue), continuation);
                Unit taskUnit = Unit.INSTANCE;
                taskCoroutine.invokeSuspend(taskUnit);
                return taskUnit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        ViewModel target = this.viewModel;
        // value is read from this instance, so on a lambda not built by create it keeps the Java
        // default of 0.
        float newValue = this.value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (i) {
            case 0:
                n9.d_2.x(obj);
                ((BackpackViewModel) target).currentOffset = newValue;
                return unit;
            default:
                n9.d_2.x(obj);
                ((TaskListViewModel) target).currentOffset = newValue;
                return unit;
        }
    }
}
