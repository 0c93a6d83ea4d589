/*
 * Builds two fixed backpack items, an agility buff and novice clothes, once when the class is
 * first initialized. Each item records the current time from the shared time provider at that
 * moment.
 */
package app.model;

import studio.galvelio.melsaro.R;

import time.InstantCompanion;
import time.TimeProvider;

public abstract class ItemCatalog {
    public static final BackpackModel agilityBuff;
    public static final BackpackModel noviceClothes;

    static {
        Difficulty difficulty = Difficulty.Consumables;
        Rarity rarity = Rarity.Myth;
        TimeProvider timeProvider = InstantCompanion.provider;
        agilityBuff = new BackpackModel(8L, R.string.agility_buff_name, difficulty, rarity, "agility_buff", R.drawable.agility_buff, null, R.string.agility_buff_explain, 0, 0, 0, timeProvider.now(), 1);
        // now() is called again here, so the two items can carry slightly different timestamps.
        noviceClothes = new BackpackModel(11L, R.string.novice_clothes_name, Difficulty.Top, Rarity.Uncommon, "novice_clothes", R.drawable.novice_clothes, Integer.valueOf(R.drawable.novice_clothes_model), R.string.novice_clothes_explain, 1, 0, 1, timeProvider.now(), 1);
    }
}
