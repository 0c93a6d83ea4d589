/*
 * Holds the arguments of a ContentScaffold.monthContent call and replays that call when invoked
 * with a Composer, returning Unit.
 */
package app.ui;

import java.util.Locale;

public final class DatePickerLambda implements vc.Function2 {
    public final app.animation.scale.MonthPage $state;
    public final long $timeInMillis;
    public final ContentState contentState;
    public final Locale locale;
    public final ScreenModel screen;
    public final Long selectedDate;
    public final vc.Function1 synchronizer;
    public final ThemeState themeState;

    /**
     * Values are kept as given, including the nullable selectedDate, which is handed on without a
     * check.
     */
    public DatePickerLambda(app.animation.scale.MonthPage $state, vc.Function1 synchronizer, long timeInMillis, Long selectedDate, ContentState contentState, ThemeState themeState, ScreenModel screen, Locale locale, int i) {
        this.$state = $state;
        this.synchronizer = synchronizer;
        this.$timeInMillis = timeInMillis;
        this.selectedDate = selectedDate;
        this.contentState = contentState;
        this.themeState = themeState;
        this.screen = screen;
        this.locale = locale;
    }

    @Override // vc.Function2
    public final Object invoke(Object obj, Object obj2) {
        e1.Composer composer = (e1.Composer) obj;
        ((Integer) obj2).getClass();
        // The flag word comes from a fixed constant and not from any captured value, so it is the
        // same on every call.
        int iK = e1.ComposeNodes.updateChangedFlags(221185);
        ContentScaffold.monthContent(this.$state, this.synchronizer, this.$timeInMillis, this.selectedDate, this.contentState, this.themeState, this.screen, this.locale, composer, iK);
        return fc.Unit.INSTANCE;
    }
}
