/*
 * Looks up where the character's equipped item sits among the store pages. The variant picks the
 * slot (0 rightHand, 1 head, 2 top, 3 bottom, 4 back, any other leftHand), and
 * AppUtilsKt.difficultyOf maps that item to a Difficulty. A linear scan over state.pages then
 * finds the first StorePageItem with that same difficulty. Only a match leads to onIndexFound
 * being called, with its zero-based index; with no match or an empty page list the callback is
 * skipped, and Unit is returned either way.
 */
package studio.melsaro.ui;

import app.util2.AppUtilsKt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexLookupAction implements Function0 {
    public final int variant;
    public final BackpackScreenState state;
    public final Function1 onIndexFound;

    public IndexLookupAction(BackpackScreenState state, Function1 onIndexFound, int variant) {
        this.variant = variant;
        this.state = state;
        this.onIndexFound = onIndexFound;
    }

    // Finds the page whose category matches the given equipped item and reports its index.
    @Override
    public final Object invoke() {
        BackpackScreenState screenState = this.state;
        switch (this.variant) {
            case 0: {
                Iterator it = screenState.pages.iterator();
                // i counts the pages passed so far; breaking on a match leaves it at that page's
                // position, and running off the end replaces it with -1 as the not-found mark.
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    // Compares with ==, so the page's difficulty must be the very object
                    // difficultyOf returns, and difficultyOf is called again for every page
                    // checked; with duplicates the earliest page wins.
                    if (((StorePageItem) it.next()).difficulty == AppUtilsKt.difficultyOf(screenState.character.rightHand)) {
                        break;
                    }
                    i++;
                }
                // Example: with pages ordered by difficulty A, B, C and a right hand mapping to C,
                // i ends at 2 and onIndexFound receives 2; a hand mapping to none of them leaves i
                // at -1 and nothing is called.
                if (i != -1) {
                    this.onIndexFound.invoke(Integer.valueOf(i));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Iterator it = screenState.pages.iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    // Same scan as variant 0, but keyed on the head slot.
                    if (((StorePageItem) it.next()).difficulty == AppUtilsKt.difficultyOf(screenState.character.head)) {
                        break;
                    }
                    i++;
                }
                if (i != -1) {
                    this.onIndexFound.invoke(Integer.valueOf(i));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Iterator it = screenState.pages.iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    if (((StorePageItem) it.next()).difficulty == AppUtilsKt.difficultyOf(screenState.character.top)) {
                        break;
                    }
                    i++;
                }
                if (i != -1) {
                    this.onIndexFound.invoke(Integer.valueOf(i));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Iterator it = screenState.pages.iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    if (((StorePageItem) it.next()).difficulty == AppUtilsKt.difficultyOf(screenState.character.bottom)) {
                        break;
                    }
                    i++;
                }
                if (i != -1) {
                    this.onIndexFound.invoke(Integer.valueOf(i));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Iterator it = screenState.pages.iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    // The back slot's page index is reported under the same first-match and
                    // not-found rules.
                    if (((StorePageItem) it.next()).difficulty == AppUtilsKt.difficultyOf(screenState.character.back)) {
                        break;
                    }
                    i++;
                }
                if (i != -1) {
                    this.onIndexFound.invoke(Integer.valueOf(i));
                }
                return Unit.INSTANCE;
            }
            default: {
                Iterator it = screenState.pages.iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    // The fallback for any variant outside 0 to 4 scans on the left hand item.
                    if (((StorePageItem) it.next()).difficulty == AppUtilsKt.difficultyOf(screenState.character.leftHand)) {
                        break;
                    }
                    i++;
                }
                if (i != -1) {
                    this.onIndexFound.invoke(Integer.valueOf(i));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
