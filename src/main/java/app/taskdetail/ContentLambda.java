/*
 * Composable lambdas that build dialog pieces around a confirm and a cancel callback, selected by
 * classId. Id 0 and the default both render a SectionCard whose two slots are composable lambdas
 * wrapping SettingsContent; they differ only in title and SettingsContent variants. Id 1 renders a
 * clickable close text in the theme accent color, whose action runs a SequentialAction over both
 * callbacks. Every branch first decides from the changed flags whether to run or skip its group.
 */
package app.taskdetail;

import app.ui4.SequentialAction;
import app.ui5.MelsaroComponentsKt;
import composable.ComposableLambda;
import composable.ComposableLambdas;
import dialog.DialogDefaults;
import functions.Callback;
import functions.Function2;
import app.ui.BasicText;
import modifiers.ModifierCompanion;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import share.SettingsContent;
import stdlib.Unit;
import studio.galvelio.melsaro.R;
import app.theme.MelsaroColors;
import app.theme.ThemeAccess;
import app.util3.ClassMapper;

public final class ContentLambda implements Function2 {
    public final int classId;
    public final Callback onConfirm;
    public final Callback onCancel;

    public ContentLambda(Callback onConfirm, Callback onCancel, int classId) {
        this.classId = classId;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int flags = (Integer) changedObject;
                // Low two bits equal to 2 mark the inputs as unchanged: flags 2 gives changed
                // false and forced 0, flags 3 gives changed true and forced 1, and flags 0 gives
                // changed true and forced 0.
                boolean changed = (flags & 3) != 2;
                int forced = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forced, changed)) {
                    // Each slot lambda is created through the composer under its own fixed key;
                    // SettingsContent variant 3 wraps onConfirm and variant 4 wraps onCancel.
                    ComposableLambda composables = ComposableLambdas.composableLambda(131677218, new SettingsContent(this.onConfirm, 3, (byte) 0), composerImpl);
                    ComposableLambda stateLambda = ComposableLambdas.composableLambda(-1732539613, new SettingsContent(onCancel, 4, (byte) 0), composerImpl);
                    MelsaroComponentsKt.SectionCard(TaskDetailComposablesKt.dialogTitle, null, composables, stateLambda, null, composerImpl, 3462, 18);
                } else {
                    // Skipping the group means the card and its two slot lambdas are not rebuilt
                    // on this pass.
                    composerImpl.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int flags = (Integer) changedObject;
                boolean changed = (flags & 3) != 2;
                int forced = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forced, changed)) {
                    String string = ClassMapper.stringResource(composerImpl, R.string.close);
                    // The accent color is read from the theme colors the composer currently
                    // provides through ThemeAccess.colors.
                    long accent = ((MelsaroColors) composerImpl.consume(ThemeAccess.colors)).accent;
                    Callback onConfirm = this.onConfirm;
                    boolean confirmChanged = composerImpl.changed(onConfirm);
                    Callback onCancel = this.onCancel;
                    // The non-short-circuit | makes sure changed(onCancel) is called on every pass
                    // even when onConfirm already changed, so the composer sees the same sequence
                    // of calls each time.
                    boolean flag = confirmChanged | composerImpl.changed(onCancel);
                    // The click action is remembered and rebuilt only when a callback changes.
                    Object lambda = composerImpl.rememberedValue();
                    if (flag || lambda == ComposerEmpty.EMPTY) {
                        lambda = new SequentialAction(onConfirm, onCancel, 3);
                        composerImpl.updateRememberedValue(lambda);
                    }
                    Callback action = (Callback) lambda;
                    // The remembered action is attached with clickable on the default modifier, so
                    // tapping the close text runs SequentialAction variant 3 over both callbacks.
                    BasicText.text(string, MelsaroComponentsKt.clickable(ModifierCompanion.Default, action), accent, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262136);
                } else {
                    composerImpl.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                int flags = (Integer) changedObject;
                boolean changed = (flags & 3) != 2;
                int forced = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forced, changed)) {
                    ComposableLambda composables1 = ComposableLambdas.composableLambda(-1219418970, new SettingsContent(this.onConfirm, 10, (byte) 0), composerImpl);
                    ComposableLambda stateLambda1 = ComposableLambdas.composableLambda(-1613822809, new SettingsContent(onCancel, 11, (byte) 0), composerImpl);
                    // Same as case 0, except that the title comes from DialogDefaults and the
                    // slots use SettingsContent variants 10 and 11 under their own keys.
                    MelsaroComponentsKt.SectionCard(DialogDefaults.title, null, composables1, stateLambda1, null, composerImpl, 3462, 18);
                } else {
                    composerImpl.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
