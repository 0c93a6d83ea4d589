/*
 * Zero-argument supplier that returns the result of calling h on the picker state's
 * selectedIndexState; all six kind branches make the same call, so kind never changes the result.
 */
package app.ui4;

import app.di3.NumberPickerState;

import kotlin.jvm.functions.Function0;

// Returns the picker's selected index
public final class IntGetterAction implements Function0 {
    public final int kind;
    public final NumberPickerState state;

    public IntGetterAction(NumberPickerState state, int kind) { this.kind = kind; this.state = state; }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return state.selectedIndexState.h();
            case 1: return state.selectedIndexState.h();
            case 2: return state.selectedIndexState.h();
            case 3: return state.selectedIndexState.h();
            case 4: return state.selectedIndexState.h();
            default: return state.selectedIndexState.h();
        }
    }
}
