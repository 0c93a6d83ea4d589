/*
 * Builds the composable content of the widget configuration activity, with the branch chosen by
 * kind. Kind 0 collects the app settings from the preferences' settlementFlow, starting from a new
 * AppSetting. It turns the audio and vibration flags into a TouchFeedbackController, provides that
 * controller through feedbackLocal, and passes the settings state to a ConfigureInnerLambda of
 * kind 0. That inner lambda in turn wraps a ConfigureContentLambda of kind 1. Kind 1 builds the
 * failure callback and the configure action, keeps each across calls, and shows ConfigureScreen
 * for widgetId.
 */
package app.sync.worker;

import app.model.AppSetting;
import app.prefs.AppPreferences;
import e1.d1_2;
import e1.u_2;
import e1.v_2;
import feedback.FeedbackComposeKt;
import feedback.TouchFeedbackController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import studio.melsaro.appWidget.AppWidgetConfigureActivity;

public final class ConfigureContentLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 for the outer, settings-aware content, and any other value
     * for the screen itself.
     */
    public final int kind;
    public final AppWidgetConfigureActivity activity;
    public final int widgetId;

    public ConfigureContentLambda(AppWidgetConfigureActivity appWidgetConfigureActivity, int widgetId, int kind) {
        this.kind = kind;
        this.activity = appWidgetConfigureActivity;
        this.widgetId = widgetId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                e1.p_2 composer = (e1.p_2) obj;
                int intValue = ((Number) obj2).intValue();
                int invalidWidgetId = AppWidgetConfigureActivity.INVALID_WIDGET_ID;
                // Only bits 0 and 1 of the second argument are read. With 2, notSkipped is false
                // and forceBit is 0; with 3, notSkipped is true and forceBit is 1; with 0,
                // notSkipped is true and forceBit is 0.
                boolean notSkipped = (intValue & 3) != 2;
                int forceBit = 1 & intValue;
                u_2 composerImpl = (u_2) composer;
                // Runs the content unless the composer may skip this group
                if (composerImpl.T(forceBit, notSkipped)) {
                    AppWidgetConfigureActivity appWidgetConfigureActivity = this.activity;
                    d1_2 settingState = cd.i0_2.o(((AppPreferences) appWidgetConfigureActivity.configLazy.getValue()).settlementFlow, new AppSetting(), composerImpl);
                    // Both flags come from the same state value, so the controller follows the
                    // latest settings; the new AppSetting passed above supplies the starting
                    // values.
                    TouchFeedbackController feedbackController = FeedbackComposeKt.rememberFeedback(((AppSetting) settingState.getValue()).enableAudioFeedback, ((AppSetting) settingState.getValue()).enableVibrationFeedback, composerImpl);
                    v_2.a(FeedbackComposeKt.feedbackLocal.a(feedbackController), m1.d_2.d(-1827790099, new ConfigureInnerLambda(settingState, appWidgetConfigureActivity, this.widgetId, 0), composerImpl), composerImpl, 56);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                e1.p_2 composer = (e1.p_2) obj;
                int intValue = ((Number) obj2).intValue();
                int invalidWidgetId = AppWidgetConfigureActivity.INVALID_WIDGET_ID;
                boolean notSkipped = (intValue & 3) != 2;
                int forceBit = 1 & intValue;
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.T(forceBit, notSkipped)) {
                    AppWidgetConfigureActivity appWidgetConfigureActivity = this.activity;
                    boolean activityChanged = composerImpl.h(appWidgetConfigureActivity);
                    Object rememberedValue = composerImpl.Q();
                    e1.h_2 empty = e1.o_2.a;
                    // The reference to exitWithFailed is rebuilt only when h returns true for the
                    // activity or Q returned the e1.o_2.a marker. Otherwise the object stored by
                    // o0 on an earlier call is reused, so ConfigureScreen keeps receiving the same
                    // instance.
                    if (activityChanged || rememberedValue == empty) {
                        ActivityFunctionReference exitReference = new ActivityFunctionReference(1, appWidgetConfigureActivity, AppWidgetConfigureActivity.class, "exitWithFailed",
                                "exitWithFailed(I)V", 0, 0);
                        composerImpl.o0(exitReference);
                        rememberedValue = exitReference;
                    }
                    Function1 onFailed = (Function1) rememberedValue;
                    // The non-short-circuit | makes both h and d run on every call, even when the
                    // first one already returned true.
                    boolean inputsChanged = composerImpl.h(appWidgetConfigureActivity) | composerImpl.d(this.widgetId);
                    Object rememberedValue2 = composerImpl.Q();
                    if (inputsChanged || rememberedValue2 == empty) {
                        // Rebuilding when either the activity or widgetId check fires keeps the
                        // action tied to the current widgetId.
                        rememberedValue2 = new ConfigureAction(appWidgetConfigureActivity, this.widgetId, 0);
                        composerImpl.o0(rememberedValue2);
                    }
                    WidgetScreensKt.ConfigureScreen(onFailed, (Function0) rememberedValue2, this.widgetId, composerImpl, 3072);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
