/*
 * Captures everything MainScreenKt.MainRoute needs and, as a function of a Composer and an
 * Integer, forwards those captured values to that route with the given Composer. The last argument
 * to the route is whatever e1.v_2.K returns for a fixed constant.
 */
package app.composeui;

import app.model.GameCharacter;
import app.model.TaskProgress;
import e1.Composer;
import fc.Unit;
import vc.Function0;
import vc.Function2;

public final class ProcessRunner implements Function2<Composer, Integer, Unit> {
    public final Function0 callback;
    public final GameCharacter gameCharacter;
    public final TaskProgress taskProgress;
    public final vc.l_2 listener;
    public final Function2 handler;
    public final float size;
    public final TaskListViewModel viewModel;

    /**
     * The trailing int parameter is accepted but not stored.
     */
    public ProcessRunner(Function0 callback, GameCharacter gameCharacter, TaskProgress taskProgress, vc.l_2 listener, Function2 handler, float f, TaskListViewModel taskListViewModel, int i) {
        this.callback = callback;
        this.gameCharacter = gameCharacter;
        this.taskProgress = taskProgress;
        this.listener = listener;
        this.handler = handler;
        this.size = f;
        this.viewModel = taskListViewModel;
    }

    @Override // vc.Function2
    public final Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // This throws NullPointerException on a null Integer; the value is otherwise never used.
        num.getClass();
        int changed = e1.v_2.K(1769473);
        MainScreenKt.MainRoute(this.callback, this.gameCharacter, this.taskProgress, this.listener, this.handler, this.size, this.viewModel, composer2, changed);
        return Unit.INSTANCE;
    }
}
