/*
 * A composable Function2 that forwards its stored enabled flag, callback and level to
 * AppUtilsKt.BackHandlerEffect when invoked with a Composer.
 */
package app.backhandler;

import app.util2.AppUtilsKt;

import e1.ComposeNodes;
import e1.Composer;

import fc.Unit;

import vc.Callback;
import vc.Function2;

public final class ContentLambdaWrapper implements Function2 {
    public final boolean enabled;
    public final Callback content;
    public final int flags;
    public final int level;

    public ContentLambdaWrapper(boolean enabled, Callback content, int flags, int level) {
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
        this.level = level;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Uses the stored flags rather than the incoming changed value, forcing their lowest bit
        // on before updateChangedFlags.
        int changedFlags = ComposeNodes.updateChangedFlags(flags | 1);
        AppUtilsKt.BackHandlerEffect(enabled, content, composer, changedFlags, level);
        return Unit.a;
    }
}
