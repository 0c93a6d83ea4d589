/*
 * Composable lambda holding a text and a modifier. When invoked, it renders a section title for
 * classId 0 and calls VipScreenKt2.GoldColor for any other id. The first constructor argument is
 * ignored.
 */
package app.taskdetail;

import functions.Function2;
import modifiers.Modifier2;
import runtime.ComposeNodes;
import runtime.Composer;
import stdlib.Unit;
import vip.VipScreenKt2;

public final class TextLambda implements Function2 {
    public final int classId;
    public final String text;
    public final Modifier2 modifier;

    public TextLambda(int unused, int classId, String text, Modifier2 modifier) {
        this.classId = classId;
        this.text = text;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int flags = ComposeNodes.changedFlags(1);
                TaskDetailComposablesKt.sectionTitle(this.text, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int flags = ComposeNodes.changedFlags(49);
                VipScreenKt2.GoldColor(this.text, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
