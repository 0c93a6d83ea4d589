/*
 * Captures the arguments of one StoreScreen.ItemCard call so the card can be composed again later;
 * invoking it with a Composer and an int forwards every stored field to ItemCard in constructor
 * order.
 */
package studio.melsaro.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.Difficulty;
import app.model.Rarity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import s1.r_2;

public final class ExportAction implements Function2 {
    public final Difficulty difficulty;
    public final String label;
    public final int amount;
    public final Rarity rarity;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final r_2 modifier;
    public final boolean selected;
    public final Integer extraValue;

    public ExportAction(Difficulty difficulty, String str, int amount, Rarity rarity, Function0 callback, Function0 callback2, r_2 modifier, boolean selected, Integer num, int unusedFlags) {
        this.difficulty = difficulty;
        this.label = str;
        this.amount = amount;
        this.rarity = rarity;
        this.primaryAction = callback;
        this.secondaryAction = callback2;
        this.modifier = modifier;
        this.selected = selected;
        this.extraValue = num;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The changed mask is always built from 1, not from the incoming int, so every call passes
        // the same flags to ItemCard.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        StoreScreen.ItemCard(this.difficulty, this.label, this.amount, this.rarity, this.primaryAction, this.secondaryAction, this.modifier, this.selected, this.extraValue, composer, changed);
        return Unit.INSTANCE;
    }
}
