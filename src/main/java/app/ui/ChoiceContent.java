/*
 * Wraps five different composable calls behind one Function2 so that each can be invoked later
 * with a Composer. Each constructor fixes kind and fills the shared Object fields with differently
 * typed values. invoke switches on kind, casts the fields back to the types that constructor
 * stored, and passes them on with the enabled flag, the modifier and a flag value derived from
 * changed. The fields therefore only make sense when read through the matching branch.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import app.tempstate.TorriViaScreensKt;
import app.tempstate.TaskItem;
import app.model.TaskClearCondition;
import app.model.TaskDifficulty;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui4.TaskComposables;
import melsaro.ui.ComposeHelpers;

public final class ChoiceContent
implements Function2 {
    /**
     * Selects the branch in invoke, and so decides how the three Object fields are cast.
     */
    public final int kind;
    public final Object content;
    public final Object state;
    public final s1.r_2 modifier;
    public final boolean enabled;
    public final Object callback;
    public final int changed;

    /**
     * Takes kind from the caller; only 2 and 3 match the field types this constructor stores,
     * since invoke casts content, state and callback according to kind.
     */
    public ChoiceContent(Object content, Function1 state, s1.r_2 modifier, boolean enabled, Function1 callback, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Kind 0: the callback field holds the label String that is passed to b3_2.h.
     */
    public ChoiceContent(Function0 content, f2.f_2 state, String callback, s1.r_2 modifier, boolean enabled, int mask, int changed) {
        this.kind = 0;
        this.content = content;
        this.state = state;
        this.callback = callback;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Kind 1: state holds the List handed to ComposeHelpers.ChoiceList.
     */
    public ChoiceContent(boolean enabled, List state, Function0 content, Function2 callback, s1.r_2 modifier, int changed) {
        this.kind = 1;
        this.enabled = enabled;
        this.state = state;
        this.content = content;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Kind 4, which is reached through the default branch of invoke.
     */
    public ChoiceContent(boolean enabled, TaskItem content, s1.r_2 modifier, v.y1_2 state, v.e0_2 callback, int changed) {
        this.kind = 4;
        this.enabled = enabled;
        this.content = content;
        this.modifier = modifier;
        this.state = state;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                Function0 action = (Function0) this.content;
                f2.f_2 graphic = (f2.f_2) this.state;
                String text = (String) this.callback;
                Composer composer = (Composer) object;
                // Unlike the other branches, this passes e1.v_2.K(1) and hands the stored changed
                // value to b3_2.h as a separate final argument instead of folding it into the
                // flags.
                int flags = e1.v_2.K(1);
                b3_2.h(action, graphic, text, this.modifier, this.enabled, composer, flags, this.changed);
                break;
            }
            case 1: {
                List items = (List) this.state;
                Function0 action = (Function0) this.content;
                Function2 slot = (Function2) this.callback;
                Composer composer = (Composer) object;
                // The other branches all pass changed with its lowest bit set before e1.v_2.K; for
                // example, changed 4 becomes 5.
                int flags = e1.v_2.K(this.changed | 1);
                ComposeHelpers.ChoiceList(this.enabled, items, action, slot, this.modifier, composer, flags);
                break;
            }
            case 2: {
                TaskClearCondition condition = (TaskClearCondition) this.content;
                Function1 onChange = (Function1) this.state;
                Function1 onSelect = (Function1) this.callback;
                Composer composer = (Composer) object;
                int flags = e1.v_2.K(this.changed | 1);
                TaskComposables.ClearConditionSection(condition, onChange, this.modifier, this.enabled, onSelect, composer, flags);
                break;
            }
            case 3: {
                TaskDifficulty difficulty = (TaskDifficulty) this.content;
                Function1 onChange = (Function1) this.state;
                Function1 onSelect = (Function1) this.callback;
                Composer composer = (Composer) object;
                int flags = e1.v_2.K(this.changed | 1);
                TaskComposables.DifficultySection(difficulty, onChange, this.modifier, this.enabled, onSelect, composer, flags);
                break;
            }
            // Handles kind 4 and any kind outside 0 to 3.
            default: {
                TaskItem item = (TaskItem) this.content;
                v.y1_2 layoutState = (v.y1_2) this.state;
                v.e0_2 layoutOptions = (v.e0_2) this.callback;
                Composer composer = (Composer) object;
                int flags = e1.v_2.K(this.changed | 1);
                TorriViaScreensKt.ShareSection(this.enabled, item, this.modifier, layoutState, layoutOptions, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
