/*
 * Defers a ComposeHelpers.MainScreen call. It captures the settings, task, share, action, VIP and
 * reset callbacks, the character and progress, a content callable, the HomeViewModel and a state
 * object, then forwards them in a fixed order along with the composer.
 */
package app.flow2;

import app.model.GameCharacter;
import app.model.TaskProgress;

import app.ui.components.ComposeHelpers;

import fc.h0_2;

public final class LayoutLambda implements vc.p_2 {
    public final vc.a_2 onOpenSettings;
    public final GameCharacter character;
    public final TaskProgress progress;
    public final vc.p_2 content;
    public final vc.a_2 onTaskClick;
    public final vc.a_2 onShare;
    public final vc.a_2 onAction;
    public final vc.a_2 onVip;
    /**
     * Forwarded to MainScreen without being read here.
     */
    public final HomeViewModel viewModel;
    public final d1.b_2 state;
    public final vc.a_2 onReset;

    public LayoutLambda(final vc.a_2 onOpenSettings, GameCharacter character, TaskProgress progress, final vc.p_2 content, final vc.a_2 onTaskClick, final vc.a_2 onShare, final vc.a_2 onAction, final vc.a_2 onVip, final HomeViewModel viewModel, final d1.b_2 state, final vc.a_2 onReset, final int changed) {
        this.onOpenSettings = onOpenSettings;
        this.character = character;
        this.progress = progress;
        this.content = content;
        this.onTaskClick = onTaskClick;
        this.onShare = onShare;
        this.onAction = onAction;
        this.onVip = onVip;
        this.viewModel = viewModel;
        this.state = state;
        this.onReset = onReset;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        e1.p_2 composer = (e1.p_2) composerArg;
        ((Number)changedArg).intValue();
        // Uses the fixed constant 100663297 as the flag word for every call, whatever was passed
        // as changed at construction.
        int changed = e1.v_2.K(100663297);
        // Argument order has to follow MainScreen's parameters, and several callbacks share one
        // type, so a reordering would compile but wire the wrong handler.
        ComposeHelpers.MainScreen(this.onOpenSettings, this.character, this.progress, this.content, this.onTaskClick, this.onShare, this.onAction, this.onVip, this.viewModel, this.state, this.onReset, composer, changed);
        return h0_2.a;
    }
}
