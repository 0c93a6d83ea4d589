/*
 * Captures all sixteen arguments of ComposeHelpers.CharacterOverview: screen state, character,
 * progress, six callbacks, a content callable, state objects, a modifier and two flag words.
 * Invoking it replays that call with the composer it is given. The argument order in invoke must
 * match the helper's signature, because several parameters share the vc.a_2 type and a swap would
 * still compile.
 */
package app.flow2;

import app.model.GameCharacter;
import app.model.TaskProgress;

import app.ui.components.ComposeHelpers;

import fc.h0_2;

public final class ContentRenderer implements vc.p_2 {
    public final OverviewScreenState overviewState;
    public final GameCharacter character;
    public final TaskProgress progress;
    public final vc.a_2 onSelectTask;
    public final vc.p_2 content;
    public final vc.a_2 onDismiss;
    public final vc.a_2 onConfirm;
    public final vc.a_2 onBack;
    public final vc.a_2 onSettings;
    public final vc.a_2 onShare;
    public final vc.a_2 onReset;
    public final d1.b_2 state;
    public final s1.r_2 modifier;
    /**
     * Forwarded to CharacterOverview as it stands. SizeProvider reads from a value of this same
     * type.
     */
    public final y.y1_2 updateScope;
    public final int changed;
    public final int defaults;

    public ContentRenderer(final OverviewScreenState overviewState, final GameCharacter character, final TaskProgress progress, final vc.a_2 onSelectTask, final vc.p_2 content, final vc.a_2 onDismiss, final vc.a_2 onConfirm, final vc.a_2 onBack, final vc.a_2 onSettings, final vc.a_2 onShare, final vc.a_2 onReset, final d1.b_2 state, final s1.r_2 modifier, final y.y1_2 updateScope, final int changed, final int defaults) {
        this.overviewState = overviewState;
        this.character = character;
        this.progress = progress;
        this.onSelectTask = onSelectTask;
        this.content = content;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onBack = onBack;
        this.onSettings = onSettings;
        this.onShare = onShare;
        this.onReset = onReset;
        this.state = state;
        this.modifier = modifier;
        this.updateScope = updateScope;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        e1.p_2 composer = (e1.p_2) composerArg;
        ((Number)changedArg).intValue();
        // changed has bit 0 forced on (for example, 8 becomes 9) before going through K. defaults
        // goes through K without any OR.
        int changed = e1.v_2.K(this.changed | 1);
        int defaults = e1.v_2.K(this.defaults);
        // The composer is passed on as received, and the call returns only after CharacterOverview
        // returns.
        ComposeHelpers.CharacterOverview(overviewState, character, this.progress, this.onSelectTask, content, onDismiss, onConfirm, onBack, this.onSettings, onShare, onReset, state, modifier, updateScope, (e1.p_2) composer, changed, defaults);
        return h0_2.a;
    }
}
