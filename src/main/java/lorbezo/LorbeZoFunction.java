/*
 * Packs any of seven composable calls into a single Function2 class so each can be handed around
 * as a deferred callback taking a Composer and an Integer. A constructor stores a switch code, up
 * to three untyped arguments and two ints. Later, invoke casts the arguments back and forwards
 * them, with the Composer, to the target that the code selects. The general constructor accepts
 * any code, while the other three fix codes 5, 6 and 1. Every branch returns Unit except case 0,
 * which returns the Koin call's result.
 */
package lorbezo;

import character.Character;
import character.CharacterEditorKt;

import app.ui4.TaskComposables;

import core.Unit;

import foundation.CacheHolder;

import frames.AnimatedFrameKt;

import functions.Callback;
import functions.Function1;
import functions.Function2;
import functions.Function3;

import lambdas.ComposableLambda;

import app.model.TaskType;

import modifier.Modifier2;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.logger.Level;
import org.koin.dsl.KoinConfiguration;

import runtime.ComposeNodes;
import runtime.Composer;

import settings.SettingsComponentsKt;

import studio.galvelio.melsaro.ui.main.death.DeathScreenKt;

public final class LorbeZoFunction implements Function2 {
    /**
     * Picks the branch in invoke; any value other than 0 to 5 reaches the DeathContent default,
     * which is how code 6 is handled.
     */
    public final int switchCode;
    /**
     * Int values forwarded to the target; which one has its low bit set and goes through
     * updateChangedFlags differs by branch.
     */
    public final int changed;
    public final int changedOther;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * The caller must pass arguments whose types match the casts of the chosen code's branch, or
     * invoke throws ClassCastException.
     */
    public LorbeZoFunction(Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.switchCode = i3;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.changed = i;
        this.changedOther = i2;
    }

    /**
     * Fixes code 5, storing the modifier, cache holder and content that the AnimatedFrame branch
     * reads back.
     */
    public LorbeZoFunction(int i, int i2, Modifier2 modifier2, CacheHolder cacheHolder, Function1 content, int i3) {
        this.switchCode = 5;
        this.changed = i;
        this.changedOther = i2;
        this.firstArg = modifier2;
        this.secondArg = cacheHolder;
        this.thirdArg = content;
    }

    // Calls the composable selected by switchCode with the captured arguments.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts obj to Composer and unboxes obj2, so a null second argument throws
        // before any target is called.
        switch (this.switchCode) {
            case 0:
                KoinConfiguration startKoin = (KoinConfiguration) this.firstArg;
                Level level = (Level) this.secondArg;
                Function2 content = (Function2) this.thirdArg;
                Composer composer = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // The Koin branch passes both stored ints unchanged plus the caller's int, and
                // returns the callee's result rather than Unit.
                return KoinApplicationKt.a(startKoin, level, content, this.changed, this.changedOther, composer, intValue2);
            case 1:
                Character character = (Character) this.secondArg;
                ComposableLambda editorContent = (ComposableLambda) this.thirdArg;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here changedOther gets its low bit set, for example 6 becomes 7, while changed
                // is passed as it was stored.
                CharacterEditorKt.editCharacter(this.firstArg, this.changed, character, editorContent, composer2, ComposeNodes.updateChangedFlags(this.changedOther | 1));
                return Unit.INSTANCE;
            case 2:
                String str = (String) this.firstArg;
                Modifier2 labelModifier = (Modifier2) this.secondArg;
                Function3 content2 = (Function3) this.thirdArg;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // The label branch sets the low bit on changed, for example 0 becomes 1, and
                // passes changedOther through as the last argument.
                TaskComposables.LabeledSection(str, labelModifier, content2, composer3, ComposeNodes.updateChangedFlags(this.changed | 1), this.changedOther);
                return Unit.INSTANCE;
            case 3:
                TaskType taskType = (TaskType) this.firstArg;
                Function1 onTypeSelected = (Function1) this.secondArg;
                Modifier2 modifier = (Modifier2) this.thirdArg;
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                // Same flag handling as the label branch: changed with its low bit set,
                // changedOther unchanged.
                TaskComposables.TaskTypeSelector(taskType, onTypeSelected, modifier, composer4, ComposeNodes.updateChangedFlags(this.changed | 1), this.changedOther);
                return Unit.INSTANCE;
            case 4:
                String str2 = (String) this.firstArg;
                Callback onClick = (Callback) this.secondArg;
                Modifier2 modifier2 = (Modifier2) this.thirdArg;
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                // The setting item follows the same pattern, so a stored changed of 4 reaches
                // updateChangedFlags as 5.
                int i4 = this.changed | 1;
                SettingsComponentsKt.SettingItem(str2, onClick, modifier2, composer5, ComposeNodes.updateChangedFlags(i4), this.changedOther);
                return Unit.INSTANCE;
            case 5:
                Modifier2 frameModifier = (Modifier2) this.firstArg;
                CacheHolder paint = (CacheHolder) this.secondArg;
                Function1 content3 = (Function1) this.thirdArg;
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                // Both stored ints go first, and updateChangedFlags receives the constant 25015
                // rather than any stored value.
                AnimatedFrameKt.AnimatedFrame(this.changed, this.changedOther, frameModifier, paint, content3, composer6, ComposeNodes.updateChangedFlags(25015));
                return Unit.INSTANCE;
            default:
                Callback onPrimaryAction = (Callback) this.firstArg;
                Callback onBackToHome = (Callback) this.secondArg;
                Modifier2 deathModifier = (Modifier2) this.thirdArg;
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                // The death screen branch sets the low bit on changedOther and passes changed as
                // the first argument.
                int i7 = this.changedOther | 1;
                DeathScreenKt.DeathContent(this.changed, onPrimaryAction, onBackToHome, deathModifier, composer7, ComposeNodes.updateChangedFlags(i7));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes code 6, which invoke handles through its default branch.
     */
    public LorbeZoFunction(int i, Callback callback, Callback callback2, Modifier2 modifier2, int i2) {
        this.switchCode = 6;
        this.changed = i;
        this.firstArg = callback;
        this.secondArg = callback2;
        this.thirdArg = modifier2;
        this.changedOther = i2;
    }

    /**
     * Fixes code 1 for the character editor; the first argument stays untyped and is forwarded as
     * given.
     */
    public LorbeZoFunction(Object obj, int i, Character character, ComposableLambda composableLambda, int i2) {
        this.switchCode = 1;
        this.firstArg = obj;
        this.changed = i;
        this.secondArg = character;
        this.thirdArg = composableLambda;
        this.changedOther = i2;
    }
}
