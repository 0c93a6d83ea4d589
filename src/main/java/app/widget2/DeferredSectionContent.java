package app.widget2;

import app.ops.Parser;
import app.aldaza.SingleAldaZaState;
import app.aldaza.TaskListSmallWidgetState;

import functions.Function2;

import lang.Unit;

import runtime.ComposeNodes;
import runtime.Composer;

// Restarts one of the widget section composables; kind selects which one.
public final class DeferredSectionContent implements Function2 {
    public final int kind;
    public final Object data;
    public final Parser content;
    public final float spacing;

    /**
     * The int i is not stored; only kind, spacing, data and content reach the call.
     */
    public DeferredSectionContent(float spacing, Object data, Parser content, int i, int kind) {
        this.kind = kind;
        this.spacing = spacing;
        this.data = data;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only kind 0 treats data as a SingleAldaZaState. Every other kind casts it to
        // TaskListSmallWidgetState, so a mismatched data object throws ClassCastException.
        switch (kind) {
            case 0:
                // The incoming changed value is ignored, and flags are always rebuilt from 1.
                WidgetContent.StyledBackground(spacing, (SingleAldaZaState) data, content, (Composer) composer, ComposeNodes.updateChangedFlags(1));
                break;
            default:
                WidgetContent.LevelBox(spacing, (TaskListSmallWidgetState) data, content, (Composer) composer, ComposeNodes.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
