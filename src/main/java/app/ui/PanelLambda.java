/*
 * Captures the eight values LifecycleBinding.Panel needs and replays them whenever invoke() is
 * called with a composer.
 */
package app.ui;

public final class PanelLambda implements functions.Lambda2 {
    public final DataSource dataSource;
    public final modifier.Modifier2 route;
    public final ContentState contentState;
    public final ScreenModel screenModel;
    public final functions.Lambda2 leadingSlot;
    public final functions.Lambda2 trailingSlot;
    public final boolean expanded;
    public final style.Appearance theme;

    /**
     * Fields follow the parameters by position, not by name: usePlatformDefaultWidth is stored as
     * expanded and focusRequester as theme.
     */
    public PanelLambda(DataSource dataSource, modifier.Modifier2 route, ContentState contentState, ScreenModel screenModel, functions.Lambda2 slot1, functions.Lambda2 slot2, boolean usePlatformDefaultWidth, style.Appearance focusRequester, int changedFlags) {
        this.dataSource = dataSource;
        this.route = route;
        this.contentState = contentState;
        this.screenModel = screenModel;
        this.leadingSlot = slot1;
        this.trailingSlot = slot2;
        this.expanded = usePlatformDefaultWidth;
        this.theme = focusRequester;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        runtime.UiComposer composer = (runtime.UiComposer) arg0;
        ((Number) arg1).intValue();
        int slot = runtime.ComposeNodes.updateFlags(1);
        LifecycleBinding.Panel(this.dataSource, this.route, this.contentState, this.screenModel, this.leadingSlot, this.trailingSlot, this.expanded, this.theme, composer, slot);
        return core.EmptyResult.INSTANCE;
    }
}
