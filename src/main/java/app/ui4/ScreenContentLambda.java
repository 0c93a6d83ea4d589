/*
 * Three constructors fix kind at 0, 1 or 2 and store their arguments in shared fields whose
 * meaning depends on kind; invoke casts the fields back to match. Kind 0 builds a StyledTextField
 * inline. It stores helper objects through the Q/o0 pair and rebuilds the effect and label lambdas
 * when their inputs change. Kind 1 delegates to TaskComposables.ItemCardWrapper, and kind 2 to
 * StatisticsScreen, each with fixed change flags.
 */
package app.ui4;

import app.ui.statistics.StatisticsScreenKt;
import app.ui.statistics.StatisticsViewModel;
import app.ui5.MelsaroComponentsKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import t2.l1_2;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable body runs.
    public final int kind;
    /**
     * Holds an i3.y_2 for kinds 0 and 1 and the StatisticsViewModel for kind 2. The constructor
     * and invoke must agree on this, or the casts throw ClassCastException.
     */
    public final Object state;
    public final Function content;
    public final boolean selected;
    /**
     * Holds a Function1 for kinds 0 and 1, but the s1.r_2 modifier for kind 2.
     */
    public final Object callback;

    public ScreenContentLambda(i3.y_2 state, Function1 content, boolean selected, Function1 callback, int marker) {
        this.kind = 1;
        this.state = state;
        this.content = content;
        this.selected = selected;
        this.callback = callback;
    }

    /**
     * Note the crossed storage: the modifier goes into callback and the view model into state.
     */
    public ScreenContentLambda(boolean selected, Function0 content, s1.r_2 modifier, StatisticsViewModel viewModel, int marker) {
        this.kind = 2;
        this.selected = selected;
        this.content = content;
        this.callback = modifier;
        this.state = viewModel;
    }

    public ScreenContentLambda(boolean selected, Function1 content, i3.y_2 state, Function1 handler) {
        this.kind = 0;
        this.selected = selected;
        this.content = content;
        this.state = state;
        this.callback = handler;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        e1.p_2 composer = (e1.p_2) composerParam;
        switch (this.kind) {
            case 0: {
                Function1 content = (Function1) this.content;
                i3.y_2 state = (i3.y_2) this.state;
                Function1 handler = (Function1) this.callback;
                int changed = (Integer) changedParam;
                boolean shouldRun = (changed & 3) != 2;
                int slot = changed & 1;
                e1.u_2 composerImpl = (e1.u_2) composer;
                if (composerImpl.T(slot, shouldRun)) {
                    // When Q returns e1.o_2.a, a new x1.u_2 is created and passed to o0. Otherwise
                    // the object Q returned is cast and used as progressState.
                    Object cached = composerImpl.Q();
                    e1.h_2 emptySlot = e1.o_2.a;
                    if (cached == emptySlot) {
                        cached = new x1.u_2();
                        composerImpl.o0(cached);
                    }
                    x1.u_2 progressState = (x1.u_2) cached;
                    x1.l_2 taskTheme = (x1.l_2) composerImpl.j(l1_2.i);
                    boolean selectedBoxed = this.selected;
                    Boolean selectedValue = selectedBoxed;
                    // The CoroutineLambda capturing selected and progressState is rebuilt only
                    // when g reports a change in selected or Q returned e1.o_2.a.
                    boolean selectedChanged = composerImpl.g(selectedBoxed);
                    Object cachedEffect = composerImpl.Q();
                    if (selectedChanged || cachedEffect == emptySlot) {
                        cachedEffect = new CoroutineLambda(selectedBoxed, progressState, null);
                        composerImpl.o0(cachedEffect);
                    }
                    // Effect is restarted whenever the selected flag changes.
                    e1.v_2.f(composerImpl, selectedValue, (Function2) cachedEffect);
                    // Copies the first three fields of n0.p0_2.e into a new n0.p0_2 with a fixed
                    // trailing argument, rather than using the default instance as is.
                    n0.p0_2 shapeDefault = n0.p0_2.e;
                    int cornerRadius = shapeDefault.a;
                    Boolean tint = shapeDefault.b;
                    int borderWidth = shapeDefault.c;
                    n0.p0_2 textShape = new n0.p0_2(cornerRadius, tint, borderWidth, 6);
                    // The ItemClickLambda (variant 2) built from taskTheme is recreated only when
                    // h reports taskTheme changed or nothing usable was returned by Q.
                    boolean taskChanged = composerImpl.h(taskTheme);
                    Object cachedLabel = composerImpl.Q();
                    if (taskChanged || cachedLabel == emptySlot) {
                        cachedLabel = new ItemClickLambda(taskTheme, 2);
                        composerImpl.o0(cachedLabel);
                    }
                    Function1 labelLambda = (Function1) cachedLabel;
                    n0.o0_2 config = new n0.o0_2(null, labelLambda, 59);
                    // The modifier chain starts from s1.o_2.b passed through e0.c_2.G with 8.
                    // x1.d_2.j then attaches progressState, and x1.d_2.s attaches content, in that
                    // order.
                    MelsaroComponentsKt.StyledTextField(state, handler,
                            x1.d_2.s(x1.d_2.j(e0.c_2.G(s1.o_2.b, 0.0F, 8, 0.0F, 0.0F, 13), progressState), content),
                            null, null, TaskComposables.taskNameLambda, null, null, null, textShape, config, false, composerImpl, 196608, 2520);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                i3.y_2 state = (i3.y_2) this.state;
                Function1 content = (Function1) this.content;
                Function1 handler = (Function1) this.callback;
                // getClass() throws NullPointerException on a null argument; otherwise the
                // incoming flags are discarded and e1.v_2.K(385) supplies the flags instead.
                changedParam.getClass();
                int changed = e1.v_2.K(385);
                TaskComposables.ItemCardWrapper(state, content, this.selected, handler, composer, changed);
                break;
            }
            default: {
                Function0 content = (Function0) this.content;
                s1.r_2 modifier = (s1.r_2) this.callback;
                StatisticsViewModel viewModel = (StatisticsViewModel) this.state;
                changedParam.getClass();
                // As in kind 1, the incoming flags are replaced, here by e1.v_2.K(1).
                int changed = e1.v_2.K(1);
                StatisticsScreenKt.StatisticsScreen(this.selected, content, modifier, viewModel, composer, changed);
                break;
            }
        }
        // Kinds 1 and 2 break out of the switch to reach this return; kind 0 returns on its own.
        return Unit.INSTANCE;
    }
}
