/*
 * Calls CheckIcon again with the captured checked state, modifier and enabled flag. The stored
 * flags with bit 0 set become the changed argument, so flags 0 goes to the update as 1.
 */
package app.ui5;

import runtime.ComposeNodes;
import runtime.Composer;

import lang.Unit;

import modifier.Modifier;

import functions.Function2;

public final class SwitchContent implements Function2 {
    public final boolean checked;
    public final Modifier modifier;
    public final boolean enabled;
    public final int flags;

    public SwitchContent(boolean checked, Modifier modifier, boolean enabled, int flags) {
        this.checked = checked;
        this.modifier = modifier;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer) composer;

        int i = ComposeNodes.updateChangedFlags(flags | 1);

        MelsaroComponentsKt.CheckIcon(checked, modifier, enabled, composer1, i);

        return Unit.INSTANCE;
    }
}
