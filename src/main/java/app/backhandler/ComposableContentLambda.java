/*
 * A two-argument composable lambda, called with a Composer and changed flags, that does one of two
 * jobs picked by kind. Kind 0 forwards the stored enabled flag and content to
 * CommonUtils.BackHandlerEffect. Other kinds lay out a Scaffold around the content, wrapped in a
 * ComposableBlock, when the composer says the group must run.
 */
package app.backhandler;

import app.misc.CommonUtils;

import app.ui4.ComposableBlock;

import e0.ModifierExt;

import e1.ComposeNodes;
import e1.Composer;
import e1.ComposerImpl;

import fc.FunctionBase;
import fc.Unit;

import m1.ComposableLambda;
import m1.ComposableLambdas;

import s1.Modifier2;
import s1.ModifierCompanion;

import v.BlankScreen;
import v.HiddenScreen;
import v.Padding;
import v.Scaffold;

import vc.Function1;
import vc.Function2;

public final class ComposableContentLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final FunctionBase content;
    public final int changed;

    public ComposableContentLambda(boolean enabled, FunctionBase content, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    // Kind 0 runs the back handler effect; any other kind shows the animated content.
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // Uses the stored flags rather than the ones just passed in, with the lowest bit
                // forced on before updateChangedFlags adjusts them.
                int changedFlags = ComposeNodes.updateChangedFlags(this.changed | 1);
                CommonUtils.BackHandlerEffect(this.enabled, (Function2) this.content, composer, changedFlags);
                return Unit.a;
            }
            default: {
                Function1 contentLambda = (Function1) this.content;
                Composer composerImpl = (Composer) composerObj;
                int changedInt = (Integer) changedObj;
                // True unless the two low bits equal 2. For example, changed 2 gives false and
                // groupKey 0, while changed 3 gives true and groupKey 1.
                boolean compositionLocalsAvailable = (changedInt & 3) != 2;
                int groupKey = changedInt & 1;
                ComposerImpl impl = (ComposerImpl) composerImpl;
                // When T returns false, nothing is laid out and W is called instead.
                if (impl.T(groupKey, compositionLocalsAvailable)) {
                    BlankScreen bar = Padding.blank(null, 3).plus(Padding.blankPart(13));
                    HiddenScreen drawer = Padding.hidden(null, 3).plus(Padding.hiddenPart(13));
                    Modifier2 modifier = ModifierExt.fillFraction(ModifierCompanion.DEFAULT, 1.0f);
                    // Wraps the stored Function1 and changed flags in a ComposableBlock under a
                    // fixed numeric key, creating the lambda against this composer.
                    ComposableLambda content = ComposableLambdas.create(-1077128426, new ComposableBlock(contentLambda, this.changed, 0), impl);
                    Scaffold.render(this.enabled, modifier, bar, drawer, null, content, impl, 200112);
                } else {
                    impl.W();
                }
                return Unit.a;
            }
        }
    }
}
