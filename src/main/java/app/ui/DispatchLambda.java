/*
 * Packs up to three captured objects, an int and a case number into one two-argument callback
 * that, when invoked with a composer, calls one of nineteen functions that take a composer. The
 * constructors differ only in parameter types and order, so callers can pass typed values; each
 * stores them into the shared first, second and third slots, and invoke casts those slots back
 * according to caseId. The composer arrives as the first argument, and the changed bits are
 * rebuilt from the captured flags rather than taken from the second argument. Every branch returns
 * Unit.
 */
package app.ui;

import androidx.lifecycle.x_2;
import app.animation.scale.SyncRunner;
import app.flow2.OverviewDataStatistics;
import app.model.Rarity;
import app.ui2.ChestScreenKt;
import app.ui2.OpenChestScreenState;
import app.util3.ClassMapper;
import app.widget.WidgetContent;
import b6.StateFlowHolder;
import app.text.TextStyle;
import e0.ContainerKt;
import e1.ComposeNodes;
import e1.Composer;
import e1.MutableState;
import e1.ValueHolder;
import fc.Unit;
import app.ui.statistics.StatisticsScreenKt;
import melsaro.ui.ComposeHelpers;
import i0.StateHolder;
import i0.StateSection;
import i0.StateSource;
import m1.ComposableLambda;
import app.lambda.ActionHolder;
import p1.MapSaver;
import q0.LazyListItems;
import rf.ColorPickerState;
import app.task.ScreenArgs;
import s1.Modifier2;
import s1.ShapeModifier;
import belrirel.BelriRelScreenKt;
import studio.melsaro.ui.ComposeUiKt;
import u0.LazyListState;
import vc.Callback;
import vc.Function1;
import vc.Function2;
import y0.ContentSlot;
import z.ScrollContainer;
import z.ScrollContainerKt;

public final class DispatchLambda implements Function2 {

    /**
     * Selects the branch in invoke: values 0 to 17 pick a case, and any other value falls to the
     * default branch.
     */
    public final int caseId;
    /**
     * What each slot holds depends on caseId; each branch casts first, second and third to its own
     * types, so a slot whose type does not match throws ClassCastException on invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Usually the changed bits of the enclosing call, ORed with 1 before use; cases 0 and 8 pass
     * it as an ordinary argument, and case 17 passes it as a default-argument mask.
     */
    public final int flags;

    /**
     * Always selects case 8, whatever the trailing int holds; firstArg goes to second and
     * secondArg goes to third.
     */
    public DispatchLambda(StateHolder stateHolder, Object firstArg, int flags, Object secondArg, int dummy) {
        this.caseId = 8;
        this.first = stateHolder;
        this.second = firstArg;
        this.flags = flags;
        this.third = secondArg;
    }

    /**
     * General form: the slots are filled in parameter order, so the caller must choose a caseId
     * that matches the types it placed.
     */
    public DispatchLambda(Object first, Object second, Object third, int flags, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * The second parameter goes to third and the Function1 goes to second, which is where cases
     * such as 2, 3, 11 and 14 read their function.
     */
    public DispatchLambda(Object first, Object third, Function1 function, int flags, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.third = third;
        this.second = function;
        this.flags = flags;
    }

    /**
     * The leading argument goes to second and the Modifier2 goes to first, which is the layout the
     * default branch reads, with a ScrollContainer in second.
     */
    public DispatchLambda(Object second, Modifier2 first, Object third, int flags, int caseId) {
        this.caseId = caseId;
        this.second = second;
        this.first = first;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes caseId 0; flags is forwarded to Content as a plain argument beside the modifier.
     */
    public DispatchLambda(Modifier2 modifier, int flags, Function1 content, ScreenModel model, int unused) {
        this.caseId = 0;
        this.first = modifier;
        this.flags = flags;
        this.second = content;
        this.third = model;
    }

    /**
     * Fixes caseId 17; flags becomes the default-argument mask that LazyContainer receives.
     */
    public DispatchLambda(Modifier2 modifier, ScrollContainer container, Function1 content, int unused, int flags) {
        this.caseId = 17;
        this.first = modifier;
        this.third = container;
        this.second = content;
        this.flags = flags;
    }

    /**
     * Fixes caseId 4, whose branch passes these values to ComposeHelpers.DataStatistics.
     */
    public DispatchLambda(Callback callback, OverviewDataStatistics statistics, Modifier2 modifier, int flags) {
        this.caseId = 4;
        this.second = callback;
        this.third = statistics;
        this.first = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // Each branch casts a to Composer and derives the changed bits; flags | 1 sets bit 0, so a
        // captured flags of 6 reaches updateChangedFlags as 7.
        switch (caseId) {
            case 0:
                Modifier2 modifier = (Modifier2) first;
                Function1 fn = (Function1) second;
                ScreenModel model = (ScreenModel) third;
                Composer composer = (Composer) a;
                // The changed bits come from the constant 7; flags itself goes to Content as its
                // second argument.
                int changed = ComposeNodes.updateChangedFlags(7);
                ContentScaffold.Content(modifier, this.flags, fn, model, composer, changed);
                return Unit.INSTANCE;

            case 1:
                CoroutineScopeHolder holder = (CoroutineScopeHolder) first;
                MutableState state = (MutableState) second;
                ComposableLambda composable = (ComposableLambda) third;
                Composer composer2 = (Composer) a;
                int changed2 = ComposeNodes.updateChangedFlags(flags | 1);
                // The arguments are passed in slot order first, second, third; most branches
                // follow this pattern and differ only in their casts and their target.
                SyncRunner.RunWithState(holder, state, composable, composer2, changed2);
                return Unit.INSTANCE;

            case 2:
                x_2 owner = (x_2) first;
                StateFlowHolder holderState = (StateFlowHolder) third;
                Function1 content = (Function1) second;
                Composer composerState = (Composer) a;
                // The changed bits are computed inline within the call, using the same flags | 1
                // rule as the neighbouring branches.
                WidgetContent.Render(owner, holderState, content, composerState, ComposeNodes.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;

            case 3:
                OpenChestScreenState screenState = (OpenChestScreenState) first;
                Callback callback = (Callback) third;
                Function1 function = (Function1) second;
                Composer composer3 = (Composer) a;
                int changed3 = ComposeNodes.updateChangedFlags(flags | 1);
                ChestScreenKt.ChestContent(screenState, callback, function, composer3, changed3);
                return Unit.INSTANCE;

            case 4:
                Callback callback4 = (Callback) second;
                OverviewDataStatistics statistics = (OverviewDataStatistics) third;
                Modifier2 modifierContainer = (Modifier2) first;
                Composer composer4 = (Composer) a;
                int changed4 = ComposeNodes.updateChangedFlags(flags | 1);
                ComposeHelpers.DataStatistics(callback4, statistics, modifierContainer, composer4, changed4);
                return Unit.INSTANCE;

            case 5:
                Modifier2 modifier5 = (Modifier2) first;
                ShapeModifier shapeModifier5 = (ShapeModifier) second;
                ComposableLambda composable5 = (ComposableLambda) third;
                Composer composer5 = (Composer) a;
                int changed5 = ComposeNodes.updateChangedFlags(flags | 1);
                ContainerKt.Container(modifier5, shapeModifier5, composable5, composer5, changed5);
                return Unit.INSTANCE;

            case 6:
                String title = (String) first;
                Callback onClick = (Callback) second;
                Callback onBack = (Callback) third;
                Composer composer6 = (Composer) a;
                int changed6 = ComposeNodes.updateChangedFlags(flags | 1);
                StatisticsScreenKt.TitleBar(title, onClick, onBack, composer6, changed6);
                return Unit.INSTANCE;

            case 7:
                Modifier2 modifier7 = (Modifier2) first;
                Rarity rarity = (Rarity) second;
                TextStyle style = (TextStyle) third;
                Composer composer7 = (Composer) a;
                int changed7 = ComposeNodes.updateChangedFlags(flags | 1);
                // drawRarityLabel takes the rarity before the modifier, the reverse of the slot
                // order first then second.
                ComposeUiKt.drawRarityLabel(rarity, modifier7, style, composer7, changed7);
                return Unit.INSTANCE;

            case 8:
                StateHolder stateHolder = (StateHolder) first;
                Composer composer8 = (Composer) a;
                // The changed bits come from the constant 1; flags, second and third reach Section
                // as ordinary values, with second and third left uncast.
                int changed8 = ComposeNodes.updateChangedFlags(1);
                StateSection.Section(stateHolder, second, flags, third, composer8, changed8);
                return Unit.INSTANCE;

            case 9:
                StateSource stateSource = (StateSource) first;
                ComposableLambda composableLambda = (ComposableLambda) third;
                Composer composer9 = (Composer) a;
                int changed9 = ComposeNodes.updateChangedFlags(flags | 1);
                // second is forwarded uncast, so any object can be provided here, as in case 12.
                stateSource.Provide(second, composableLambda, composer9, changed9);
                return Unit.INSTANCE;

            case 10:
                ComposableLambda composabl10 = (ComposableLambda) first;
                Composer composer10 = (Composer) a;
                // Unlike the other branches, bit 0 is set after updateChangedFlags rather than
                // before, so the result always has bit 0 set whatever the conversion returns.
                int changed10 = ComposeNodes.updateChangedFlags(flags) | 1;
                composabl10.call(second, third, composer10, changed10);
                return Unit.INSTANCE;

            case 11:
                ActionHolder actionHolder = (ActionHolder) first;
                // third must be an Object[]; a list or any other non-array value fails this cast.
                Object[] inputArgs = (Object[]) third;
                Function1 function11 = (Function1) second;
                Composer composer11 = (Composer) a;
                int changed11 = ComposeNodes.updateChangedFlags(flags | 1);
                actionHolder.Run(inputArgs, function11, composer11, changed11);
                return Unit.INSTANCE;

            case 12:
                MapSaver mapSaver = (MapSaver) first;
                ComposableLambda composable12 = (ComposableLambda) third;
                Composer composer12 = (Composer) a;
                int changed12 = ComposeNodes.updateChangedFlags(flags | 1);
                mapSaver.Provide(second, composable12, composer12, changed12);
                return Unit.INSTANCE;

            case 13:
                LazyListItems items = (LazyListItems) first;
                LazyListState state13 = (LazyListState) second;
                Callback callback13 = (Callback) third;
                Composer composer13 = (Composer) a;
                int changed13 = ComposeNodes.updateChangedFlags(flags | 1);
                ScreenArgs.ItemList(items, state13, callback13, composer13, changed13);
                return Unit.INSTANCE;

            case 14:
                Callback callback14 = (Callback) first;
                Function1 function14 = (Function1) second;
                ColorPickerState colorState = (ColorPickerState) third;
                Composer composer14 = (Composer) a;
                int changed14 = ComposeNodes.updateChangedFlags(flags | 1);
                BelriRelScreenKt.BelriRelContent(callback14, function14, colorState, composer14, changed14);
                return Unit.INSTANCE;

            case 15:
                Modifier2 modifier15 = (Modifier2) first;
                ValueHolder holder15 = (ValueHolder) second;
                ComposableLambda composable15 = (ComposableLambda) third;
                Composer composer15 = (Composer) a;
                int changed15 = ComposeNodes.updateChangedFlags(flags | 1);
                ClassMapper.ValueProvider(modifier15, holder15, composable15, composer15, changed15);
                return Unit.INSTANCE;

            case 16:
                ContentSlot slot = (ContentSlot) first;
                ShapeModifier shape = (ShapeModifier) second;
                ComposableLambda composable16 = (ComposableLambda) third;
                Composer composer16 = (Composer) a;
                int changed16 = ComposeNodes.updateChangedFlags(flags | 1);
                ComposeHelpers.ContentPanel(slot, shape, composable16, composer16, changed16);
                return Unit.INSTANCE;

            case 17:
                Modifier2 modifier17 = (Modifier2) first;
                ScrollContainer container17 = (ScrollContainer) third;
                Function1 function17 = (Function1) second;
                Composer composer17 = (Composer) a;
                // The changed bits come from the constant 1, not from flags.
                int changed17 = ComposeNodes.updateChangedFlags(1);
                // Here flags holds the default-argument mask and is passed unchanged
                ScrollContainerKt.LazyContainer(modifier17, container17, function17, composer17, changed17, flags);
                return Unit.INSTANCE;

            default:
                // Reached for caseId 18 and for any value below 0 or above 17; the ScrollContainer
                // is read from second here, whereas case 17 reads it from third.
                ScrollContainer container18 = (ScrollContainer) second;
                Modifier2 modifier18 = (Modifier2) first;
                ComposableLambda composableLambda18 = (ComposableLambda) third;
                Composer composer18 = (Composer) a;
                int changed18 = ComposeNodes.updateChangedFlags(flags | 1);
                ScrollContainerKt.Container(container18, modifier18, composableLambda18, composer18, changed18);
                return Unit.INSTANCE;
        }
    }
}
