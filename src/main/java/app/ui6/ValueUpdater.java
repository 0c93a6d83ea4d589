package app.ui6;

import app.flow6.MutableValueFlow;

import core.Unit;

import functions.Function1;

public final class ValueUpdater implements Function1 {
    public final int variant;
    public final SurviveScreenViewModel state;

    public ValueUpdater(final SurviveScreenViewModel state, final int variant) {
        super();
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o) {
        final int variant = this.variant;
        // Unboxes a Long; a null argument throws, and any other type fails the cast.
        final long longValue = (long)o;
        // The last argument marks which fields keep their current value.
        switch (variant) {
            default: {
                final MutableValueFlow mutableState = this.state.mutableState;
                // Mask 6 keeps the second and third fields, so only the first takes longValue and
                // the 0L is not used.
                mutableState.updateState(null, SurviveScreenState.copyWithDefaults((SurviveScreenState)mutableState.getValue(), longValue, 0L, null, 6));
                break ;
            }
            case 0: {
                final MutableValueFlow mutableState2 = this.state.mutableState;
                // Mask 5 keeps the first and third fields, so only the second takes longValue.
                mutableState2.updateState(null, SurviveScreenState.copyWithDefaults((SurviveScreenState)mutableState2.getValue(), 0L, longValue, null, 5));
                break ;
            }
        }
        return Unit.INSTANCE;
    }
}
