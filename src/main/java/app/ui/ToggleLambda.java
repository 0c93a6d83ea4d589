/*
 * Holds the arguments of a ContentScaffold.dayCell call and replays the call with a given
 * Composer, returning Unit.
 */
package app.ui;

public final class ToggleLambda implements vc.Function2 {
    public final int $boxColor;
    public final boolean $checked;
    public final vc.Callback colors;
    public final String description;
    public final boolean enabled;
    public final boolean flags;
    public final ScreenModel interactionSource;
    public final String label;
    public final boolean position;

    /**
     * The final int is kept as $boxColor, but invoke uses it as the changed-flag word and not as a
     * color.
     */
    public ToggleLambda(String str, boolean z, vc.Callback callback, boolean z2, boolean z3, boolean z4, String str2, ScreenModel screenModel, int i) {
        this.label = str;
        this.$checked = z;
        this.colors = callback;
        this.enabled = z2;
        this.position = z3;
        this.flags = z4;
        this.description = str2;
        this.interactionSource = screenModel;
        this.$boxColor = i;
    }

    @Override // vc.Function2
    public final Object invoke(Object obj, Object obj2) {
        e1.Composer composer = (e1.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is forced on before updateChangedFlags, so a stored 0 becomes 1.
        int iK = e1.ComposeNodes.updateChangedFlags(this.$boxColor | 1);
        ContentScaffold.dayCell(this.label, this.$checked, this.colors, this.enabled, this.position, this.flags, this.description, this.interactionSource, composer, iK);
        return fc.Unit.INSTANCE;
    }
}
