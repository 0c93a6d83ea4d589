/*
 * Holds every argument of one TaskComposables.TaskEditLayout call: twenty callbacks, the content,
 * the modifier, the error and the retry action, plus two flag words. invoke casts the composer,
 * reads but ignores the Integer it receives, and replays the call with the stored values in the
 * order they were captured.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TaskEditScreenLambda implements Function2 {
    public final Function0 onBack;
    public final Function0 onSave;
    public final Function0 onDelete;
    public final Function0 onDismiss;
    public final Function1 onTitleChange;
    public final Function1 onSubtitleChange;
    public final Function1 onIconChange;
    public final Function1 onDifficultyChange;
    public final Function1 onTypeChange;
    public final Function0 onFrequencyClick;
    public final Function1 onClearConditionChange;
    public final Function1 onCheckInCountChange;
    public final Function1 onReminderTimeChange;
    public final Function1 onSequenceChange;
    public final Function1 onTorriViaChange;
    /**
     * content is a two-argument function passed through untouched, placed between onTorriViaChange
     * and onCharacterChange in the callee's parameter list.
     */
    public final Function2 content;
    public final Function1 onCharacterChange;
    public final s1.r_2 modifier;
    /**
     * ApiException is the type that ResultMapperCoroutine kind 0 builds from form and task fields;
     * here it is only passed along, never thrown.
     */
    public final ApiException error;
    public final Function0 onRetry;
    /**
     * changedFlags and changedFlags2 are the two flag words captured from the original call.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public TaskEditScreenLambda(
            Function0 onBack, Function0 onSave, Function0 onDelete, Function0 onDismiss,
            Function1 onTitleChange, Function1 onSubtitleChange,
            Function1 onIconChange, Function1 onDifficultyChange, Function1 onTypeChange,
            Function0 onFrequencyClick, Function1 onClearConditionChange,
            Function1 onCheckInCountChange, Function1 onReminderTimeChange,
            Function1 onSequenceChange, Function1 onTorriViaChange,
            Function2 content, Function1 onCharacterChange, s1.r_2 modifier,
            ApiException error, Function0 onRetry,
            int changedFlags, int changedFlags2) {
        this.onBack = onBack;
        this.onSave = onSave;
        this.onDelete = onDelete;
        this.onDismiss = onDismiss;
        this.onTitleChange = onTitleChange;
        this.onSubtitleChange = onSubtitleChange;
        this.onIconChange = onIconChange;
        this.onDifficultyChange = onDifficultyChange;
        this.onTypeChange = onTypeChange;
        this.onFrequencyClick = onFrequencyClick;
        this.onClearConditionChange = onClearConditionChange;
        this.onCheckInCountChange = onCheckInCountChange;
        this.onReminderTimeChange = onReminderTimeChange;
        this.onSequenceChange = onSequenceChange;
        this.onTorriViaChange = onTorriViaChange;
        this.content = content;
        this.onCharacterChange = onCharacterChange;
        this.modifier = modifier;
        this.error = error;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer must be an e1.p_2; any other type throws ClassCastException before the
        // layout is called.
        e1.p_2 c = (e1.p_2) composer;
        ((Integer) changed).intValue();
        // Only the first flag word gets its lowest bit set before K; the second goes through K
        // unchanged, and the two results are passed last, in that order.
        int cf = e1.v_2.K(changedFlags | 1);
        int cf2 = e1.v_2.K(changedFlags2);
        TaskComposables.TaskEditLayout(
                onBack, onSave, onDelete, onDismiss,
                onTitleChange, onSubtitleChange,
                onIconChange, onDifficultyChange, onTypeChange,
                onFrequencyClick, onClearConditionChange,
                onCheckInCountChange,
                onReminderTimeChange, onSequenceChange,
                onTorriViaChange,
                content, onCharacterChange,
                modifier, error, onRetry, c, cf, cf2);
        return Unit.INSTANCE;
    }
}
