/*
 * Builds defaultState once, when the class loads. It makes one StorePageItem per Difficulty in
 * ENTRIES order, each from n9.c_2.u(difficulty), sf.g_2.b and the difficulty itself, collects them
 * through ba.a_2.F and pairs the result with PresetCharacters.defaultCharacter.
 */
package studio.melsaro.ui;

import app.model.Difficulty;
import app.model.GameCharacter;
import app.model.PresetCharacters;

import java.util.ArrayList;

public abstract class PageCatalog {
    public static final BackpackScreenState defaultState;

    static {
        GameCharacter character = PresetCharacters.defaultCharacter;
        mc.b_2 entries = Difficulty.ENTRIES;
        ArrayList arrayList = new ArrayList<>(gc.s_2.b0(entries, 10));
        fc.v_2 iterator = new fc.v_2(entries, 4);
        while (iterator.hasNext()) {
            Difficulty difficulty = (Difficulty) iterator.next();
            arrayList.add(new StorePageItem(n9.c_2.u(difficulty), sf.g_2.b, difficulty));
        }
        rf.b_2 items = ba.a_2.F(arrayList);
        defaultState = new BackpackScreenState(character, items);
    }
}
