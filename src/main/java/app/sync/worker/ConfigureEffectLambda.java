/*
 * Dispatches one Glance composable by kind: 0 draws WidgetBackground, 1 draws WidgetWithAppLink,
 * and any other value draws AppLaunchEntry. Each gets the stored modifier and v_2.K(1) as its last
 * argument.
 */
package app.sync.worker;

import app.widget2.WidgetContent;
import e1.v_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigureEffectLambda implements Function2 {
    public final int kind;
    public final androidx.glance.GlanceModifier modifier;

    public ConfigureEffectLambda(androidx.glance.GlanceModifier modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to a Compose Composer for every kind, and the second argument
        // is never read.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.kind) {
            case 0:
                WidgetScreensKt.WidgetBackground(this.modifier, composer, v_2.K(1));
                break;
            case 1:
                WidgetScreensKt.WidgetWithAppLink(this.modifier, composer, v_2.K(1));
                break;
            default:
                WidgetContent.AppLaunchEntry(this.modifier, composer, v_2.K(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
