/*
 * Composable lambda that captures the arguments for a task statistics view and, when invoked with
 * a composer, forwards all of them unchanged to TaskDetailComposablesKt.taskStatistics. The last
 * constructor int is not stored.
 */
package app.taskdetail;

import functions.Function2;
import modifiers.Modifier2;
import runtime.ComposeNodes;
import runtime.Composer;
import stdlib.Unit;

public final class ScreenLambda implements Function2 {
    public final int primaryValue;
    public final int secondaryValue;
    public final long color;
    public final String primaryText;
    public final int tertiaryValue;
    public final String secondaryText;
    public final Modifier2 modifier;

    public ScreenLambda(int primaryValue, int secondaryValue, long color, String primaryText, int tertiaryValue, String secondaryText, Modifier2 modifier, int unused) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.color = color;
        this.primaryText = primaryText;
        this.tertiaryValue = tertiaryValue;
        this.secondaryText = secondaryText;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        int flags = ComposeNodes.changedFlags(1572865);
        TaskDetailComposablesKt.taskStatistics(
                this.primaryValue,
                this.secondaryValue,
                this.color,
                this.primaryText,
                this.tertiaryValue,
                this.secondaryText,
                this.modifier,
                composer,
                flags
        );
        return Unit.INSTANCE;
    }
}
