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
        // copy takes every field; the ones not set here are read from the current value.
        switch (variant) {
            default: {
                final MutableValueFlow mutableState = this.state.mutableState;
                // Keeps the second and third fields, so only the first takes longValue.
                final SurviveScreenState current = (SurviveScreenState)mutableState.getValue();
                mutableState.updateState(null, current.copy(longValue, current.getCurrentSettleTime(), current.getLogs()));
                break ;
            }
            case 0: {
                final MutableValueFlow mutableState2 = this.state.mutableState;
                // Keeps the first and third fields, so only the second takes longValue.
                final SurviveScreenState current2 = (SurviveScreenState)mutableState2.getValue();
                mutableState2.updateState(null, current2.copy(current2.getLastSettleTime(), longValue, current2.getLogs()));
                break ;
            }
        }
        return Unit.INSTANCE;
    }
}
