/*
 * Defers one of two statistics composables behind a Function2 taking a Composer and an Integer,
 * which is unboxed and then ignored. The captured duration, statistic model and modifier are
 * forwarded unchanged.
 */
package app.ui.statistics;

import base.Unit;

import functions.Function2;

import runtime.ComposeNodes;
import runtime.Composer;

import app.ui6.Modifier2;

public final class DurationCallback implements Function2 {
    // Selects which composable this callback renders.
    public final int variant;
    public final long durationMillis;
    public final TaskStatisticUiModel state;
    public final Modifier2 modifier;

    /**
     * Builds variant 0, which renders CompletionSummary. The argument order, with duration first,
     * is what tells it apart from the variant 1 constructor.
     */
    public DurationCallback(long durationMillis, TaskStatisticUiModel state, Modifier2 modifier, int ignored) {
        this.variant = 0;
        this.durationMillis = durationMillis;
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 1:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // HabitStatisticsItem gets 49 as its updateChangedFlags input, while
                // CompletionSummary gets 1.
                int flags = ComposeNodes.updateChangedFlags(49);
                StatisticsScreenKt.HabitStatisticsItem(flags, this.durationMillis, composer, this.state, this.modifier);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = ComposeNodes.updateChangedFlags(1);
                StatisticsScreenKt.CompletionSummary(flags2, this.durationMillis, composer2, this.state, this.modifier);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds variant 1 for HabitStatisticsItem; the trailing int is not stored.
     */
    public DurationCallback(TaskStatisticUiModel state, Modifier2 modifier, long durationMillis, int ignored) {
        this.variant = 1;
        this.state = state;
        this.modifier = modifier;
        this.durationMillis = durationMillis;
    }
}
