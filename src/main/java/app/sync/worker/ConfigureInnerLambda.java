/*
 * Two nested composable steps of the configuration screen share one settings state, activity and
 * widgetId. Kind 0 calls a1.g4_2.b with a value chosen by SettingsScreenKt.resolveVisibility and
 * wraps a kind 1 copy of itself. Kind 1 applies ThemeAccess.AppTheme with the setting's skinMode
 * and the same visibility result, then wraps a ConfigureContentLambda of kind 1 that shows the
 * screen. Each step reads state.getValue() during its own call, so a settings change reaches both.
 */
package app.sync.worker;

import app.model.AppSetting;
import app.settings.SettingsScreenKt;
import app.theme.ThemeAccess;
import e1.d1_2;
import e1.u_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import studio.melsaro.appWidget.AppWidgetConfigureActivity;

public final class ConfigureInnerLambda implements Function2 {
    public final int kind;
    public final d1_2 state;
    public final AppWidgetConfigureActivity activity;
    public final int widgetId;

    public ConfigureInnerLambda(d1_2 state, AppWidgetConfigureActivity appWidgetConfigureActivity, int widgetId, int kind) {
        this.kind = kind;
        this.state = state;
        this.activity = appWidgetConfigureActivity;
        this.widgetId = widgetId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        e1.p_2 composer = (e1.p_2) obj;
        switch (this.kind) {
            case 0: {
                int intValue = ((Number) obj2).intValue();
                int invalidWidgetId = AppWidgetConfigureActivity.INVALID_WIDGET_ID;
                boolean notSkipped = (intValue & 3) != 2;
                int forceBit = intValue & 1;
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.T(forceBit, notSkipped)) {
                    // A true result from resolveVisibility selects a1.h0_2.b() and false selects
                    // a1.h0_2.e(); the two nulls are passed for the middle arguments.
                    a1.g4_2.b(SettingsScreenKt.resolveVisibility((AppSetting) this.state.getValue(), composerImpl) ? a1.h0_2.b() : a1.h0_2.e(), null, null,
                            m1.d_2.d(-711042879, new ConfigureInnerLambda(this.state, this.activity, this.widgetId, 1), composerImpl), composerImpl, 3072);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                int intValue = ((Number) obj2).intValue();
                int invalidWidgetId = AppWidgetConfigureActivity.INVALID_WIDGET_ID;
                boolean notSkipped = (intValue & 3) != 2;
                int forceBit = intValue & 1;
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.T(forceBit, notSkipped)) {
                    // state.getValue() is read twice here, once for skinMode and once inside
                    // resolveVisibility, and the same result also feeds the second AppTheme
                    // argument.
                    ThemeAccess.AppTheme(((AppSetting) this.state.getValue()).skinMode, SettingsScreenKt.resolveVisibility((AppSetting) this.state.getValue(), composerImpl), false,
                            m1.d_2.d(650098942, new ConfigureContentLambda(this.activity, this.widgetId, 1), composerImpl), composerImpl, 3072);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
