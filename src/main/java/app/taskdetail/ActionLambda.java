/*
 * Composable lambda that, when invoked with a composer, renders one of three views chosen by
 * classId from the stored target, modifier and key. Case 0 draws a task header for a DayItem, case
 * 1 calls AppLambdas.lambdaScreen for a LambdaState, and any other id calls VipScreenKt2.VipHint
 * for a String. The five-argument constructor lets the caller pick the id, while the String
 * constructor fixes it to 2; the int marked unused is not stored in either.
 */
package app.taskdetail;

import functions.Function2;
import lambdas.AppLambdas;
import modifiers.Modifier2;
import runtime.ComposeNodes;
import runtime.Composer;
import state.LambdaState;
import stdlib.Unit;
import vip.VipScreenKt2;

public final class ActionLambda implements Function2 {
    public final int classId;
    /**
     * Its runtime type must match classId (DayItem for 0, LambdaState for 1, String otherwise), or
     * invoke throws ClassCastException.
     */
    public final Object target;
    public final Modifier2 modifier;
    public final long key;

    public ActionLambda(Object target, Modifier2 modifier, long key, int unused, int classId) {
        this.classId = classId;
        this.target = target;
        this.modifier = modifier;
        this.key = key;
    }

    public ActionLambda(String target, long key, Modifier2 modifier, int unused) {
        this.classId = 2;
        this.target = target;
        this.key = key;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (classId) {
            case 0: {
                DayItem dayItem = (DayItem) this.target;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int flags = ComposeNodes.changedFlags(1);
                TaskDetailComposablesKt.taskHeader(dayItem, this.modifier, this.key, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                LambdaState lambdaState = (LambdaState) this.target;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int flags = ComposeNodes.changedFlags(1);
                AppLambdas.lambdaScreen(lambdaState, this.modifier, this.key, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                String target = (String) this.target;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int flags = ComposeNodes.changedFlags(433);
                VipScreenKt2.VipHint(target, this.key, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
