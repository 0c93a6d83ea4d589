/*
 * Carries up to four captured objects and an integer id, and when invoked with a Composer and an
 * Integer change mask it runs the composable branch chosen by that id. Most branches cast the four
 * captured values to the types their screen function expects and pass them on, together with the
 * composer and a ComposeNodes.K flag value. Ids 1, 5, 11, 13 and 14 build their content inline
 * instead. Those branches test the low bits of the mask and open layout nodes through the
 * LayoutSettings setters. They create callback objects only when the composer returns
 * ComposerEmpty.a or a tracked input has changed. Ids 0 to 15 each have their own case; any other
 * id goes to the default branch.
 */
package app.ui;

import app.dispatch.BranchErrors;
import app.dispatch.StateUpdateLambda;
import app.model.GameCharacter;
import app.model.TabType;
import app.model.TaskFrequency;
import melsaro.ui.components.ComposeHelpers;
import d1.ButtonState;
import app.text.TextStyle;
import app.melsaro.pick.ScreenEventHandler;
import e0.Arrangement;
import e0.BoxPolicies;
import e0.BoxState;
import e0.ColumnLayoutPolicy;
import e0.ModifierExt;
import e0.PaddingModifiers;
import e0.PaddingValues;
import e0.RowHelper;
import e0.TaskBorder;
import e0.ThemeResolver;
import e1.ComposeContext;
import e1.ComposeNodes;
import e1.Composer;
import e1.ComposerEmpty;
import e1.ComposerImpl;
import e1.CompositionKey;
import e1.EmptySlot;
import e1.MutableState;
import f0.Checks;
import fc.Unit;
import app.ui.statistics.StatisticsScreenKt;
import app.ui.statistics.StatisticsScreenState;
import studio.melsaro.ui.BackpackOptions;
import studio.melsaro.ui.BackpackScreenKt;
import studio.melsaro.ui.BackpackState;
import studio.melsaro.ui.ComposeUiKt;
import app.sync.worker.CallbackAdapter;
import i3.ObjectHolder;
import app.taskdetail.TaskDetailComposablesKt;
import app.taskdetail.TaskDetailViewModel;
import app.ui4.ArgLambda;
import app.ui4.TaskComposables;
import app.ui4.TaskEditViewModel;
import app.ui.frequency.TaskFrequencyKt;
import app.ui5.MelsaroComponentsKt;
import m1.ComposableFactory;
import m1.ComposableLambda;
import m7.IconPainters;
import app.lambda.TextFieldBorder;
import app.util3.ClassMapper;
import app.navigation.NavHandler;
import app.widget3.WidgetScreensKt;
import app.widget3.WidgetViewModel;
import lambdas.BoxLayouts;
import lambdas.BoxMeasurer;
import rf.ColorPickerState;
import app.task.ActionDispatcher;
import s1.Alignments;
import s1.HorizontalAlignment;
import s1.Modifier2;
import s1.ModifierCompanion;
import s1.ModifierLayout;
import s1.VerticalAlignment;
import s2.LayoutNodes;
import s2.LayoutSettings;
import s2.NodeFactory;
import s2.NodeSetterX;
import s2.NodeSetterY;
import share.SettingsContent;
import share.ShareError;
import share.ShareLoaded;
import share.ShareState;
import share.UiHelpers;
import achievement.AchievementScreenKt;
import achievement.AchievementViewModel;
import shape.SawtoothShape;
import u0.Wrapper;
import app.dialog.ConfirmDialogKt;
import vc.Callback;
import vc.Function1;
import vc.Function2;
import app.account.ui.AccountScreenKt;
import app.account.ui.AccountViewModel;
import app.theme.MelsaroColors;
import app.theme.MelsaroTypography;
import app.theme.ThemeAccess;
import w1.ModifierExtras;
import chart.layout.HashUtil;
import x1.NavArgs;
import x1.PaddingHelper;
import x1.SelectionState;
import app.effects.ComposeRows;
import app.completetask.CompleteTaskUiKt;
import app.completetask.CompleteTaskViewModel;
import studio.galvelio.melsaro.R;

/**
 * Each instance is tied to one branch by its id when it is built. What captured1 to captured4 mean
 * depends on that branch, so a constructor call must pass objects in the order and of the types
 * that branch casts to. Otherwise the cast in invoke throws a ClassCastException.
 */
public final class ComposeLambda implements Function2 {
    /**
     * Chooses the switch branch in invoke: each value from 0 through 15 has its own case, and any
     * other value goes to default.
     */
    public final int id;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;

    /**
     * Assigns by position, a1 to captured1 through a4 to captured4, and every branch of invoke
     * depends on that order.
     */
    public ComposeLambda(Object a1, Object a2, Object a3, Object a4, int id) {
        this.id = id;
        captured1 = a1;
        captured2 = a2;
        captured3 = a3;
        captured4 = a4;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        int id = this.id;
        // The first argument is cast to Composer before the switch, so a first argument of any
        // other type fails here whatever the id.
        Composer $composer = (Composer) a1;
        switch (id) {
            case 0: {
                ((Integer) a2).getClass();
                // Passes the captured values on with flag value K(3073). 3073 is 0xC01, the same
                // number case 2 writes in hex and case 7 also uses.
                CharacterRepository.b((ObservableSource) captured1, (ConfigHolder) captured2,
                        (Typography) captured3, (ComposableLambda) captured4, $composer,
                        ComposeNodes.K(3073));
                break;
            }
            case 9: {
                TabType t = (TabType) captured1;
                Function1 n = (Function1) captured2;
                ColorPickerState colPickerState = (ColorPickerState) captured3;
                Modifier2 m = (Modifier2) captured4;
                ((Integer) a2).getClass();
                MelsaroComponentsKt.f(t, n, colPickerState, m, $composer, ComposeNodes.K(1));
                break;
            }

            case 7: {
                String title = (String) captured1;
                String text = (String) captured2;
                Callback onClick = (Callback) captured3;
                Modifier2 modifier = (Modifier2) captured4;
                ((Integer) a2).getClass();
                // The argument order differs from the capture order: the flag value and the
                // composer come first, and onClick (captured3) comes after modifier (captured4).
                TaskComposables.a(ComposeNodes.K(3073),
                        $composer, title, text, modifier, onClick);
                break;
            }

            case 13: {
                // Here captured3 holds the Wrapper and captured4 the content lambda. The dedicated
                // constructor at the bottom stores them in exactly these slots.
                Modifier2 $this$ExposedDropdownPopup$receiver = (Modifier2) captured1;
                MutableState anchor = (MutableState) captured2;
                ComposableLambda content = (ComposableLambda) captured4;
                Wrapper wrapper = (Wrapper) captured3;
                int changed = (Integer) a2;
                // mustCompose is false only when the low two bits of the mask equal 2. For
                // example, mask 6 (binary 110) gives false, while 7 or 0 give true. It is passed
                // to composer.T with bit 0, and T's result decides between building the box and
                // calling W.
                boolean mustCompose = (changed & 3) != 2;
                ComposerImpl composer = (ComposerImpl) $composer;
                if (composer.T(changed & 1, mustCompose)) {
                    // A new StateUpdateLambda over anchor is created only when Q returns
                    // ComposerEmpty.a, and is then passed to o0. In every other case the object Q
                    // returned is used as it is.
                    Object anchorValue = composer.Q();
                    EmptySlot empty = ComposerEmpty.a;
                    if (anchorValue == empty) {
                        anchorValue = new StateUpdateLambda(anchor, 15);
                        composer.o0(anchorValue);
                    }
                    // The anchor callback is attached to the receiver modifier through
                    // BoxLayouts.o, and the result becomes the modifier that is materialised for
                    // the box.
                    Modifier2 positioned = BoxLayouts.o($this$ExposedDropdownPopup$receiver, (Function1) anchorValue);
                    BoxMeasurer measurePolicy = BoxPolicies.d(Alignments.a, true);
                    long key = composer.T;
                    // Folds the 64-bit key into an int by XOR-ing its upper and lower halves. For
                    // example, key 0x0000000100000002 becomes 1 ^ 2 = 3. Cases 14 and 11 fold
                    // their keys the same way.
                    int compoundKeyHash = (int) (key ^ key >>> 32);
                    ComposeContext localMap = composer.l();
                    Modifier2 materialized = ModifierLayout.c(composer, positioned);
                    LayoutNodes.h0.getClass();
                    NodeFactory constructor = LayoutSettings.b;
                    // inserts a new layout node or reuses the existing one
                    composer.h0();
                    // Exactly one of k(constructor) or r0 runs, chosen by composer.S, and the
                    // setter calls below run on either path.
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.r0();
                    }
                    // The setters run in this order: measure policy, local map, key hash, the D
                    // call, then the materialised modifier. Every node opened in cases 14 and 11
                    // follows the same order.
                    ComposeNodes.H(composer, measurePolicy, LayoutSettings.f);
                    ComposeNodes.H(composer, localMap, LayoutSettings.e);
                    ComposeNodes.x(composer, compoundKeyHash, LayoutSettings.g);
                    ComposeNodes.D(composer, LayoutSettings.h);
                    ComposeNodes.H(composer, materialized, LayoutSettings.d);
                    // content is invoked with a zero mask, after every setter for the box has been
                    // applied.
                    content.invoke(composer, Integer.valueOf(0));
                    // The dismiss callback follows the same rule as the anchor callback: a
                    // StateAction is built only on ComposerEmpty.a. Both callbacks capture the
                    // same anchor MutableState.
                    Object onDismiss = composer.Q();
                    if (onDismiss == empty) {
                        onDismiss = new StateAction(anchor, 25);
                        composer.o0(onDismiss);
                    }
                    // wrapper.b receives the dismiss callback with flag value 6, after the content
                    // has run.
                    wrapper.b((Callback) onDismiss, composer, 6);
                    // This single p(true) pairs with the one h0 call above.
                    composer.p(true);
                } else {
                    // When T returns false, no node is emitted and W is called instead.
                    composer.W();
                }
                return Unit.a;
            }

            case 15: {
                Callback onBack = (Callback) captured1;
                Callback onNavigate = (Callback) captured2;
                Modifier2 modifier = (Modifier2) captured3;
                AccountViewModel viewModel = (AccountViewModel) captured4;
                ((Integer) a2).getClass();
                AccountScreenKt.a(onBack, onNavigate, modifier, viewModel, $composer, ComposeNodes.K(1));
                break;
            }

            case 12: {
                Modifier2 modifier = (Modifier2) captured1;
                Callback onBack = (Callback) captured2;
                NavHandler navHandler = (NavHandler) captured3;
                AchievementViewModel viewModel = (AchievementViewModel) captured4;
                ((Integer) a2).getClass();
                AchievementScreenKt.c(modifier, onBack, navHandler, viewModel, $composer, ComposeNodes.K(1));
                break;
            }
            case 14: {
                // The layout is a column that holds an input field and then a row of two
                // TextAction buttons. The captured values fill, in order: the selection holder for
                // the field modifier, the availability state, the type-picker callback, and the
                // request function.
                SelectionState adapterHolder = (SelectionState) captured1;
                MutableState availabilityState = (MutableState) captured2;
                Callback navigateToTypePicker = (Callback) captured3;
                Function1 requestAvailability = (Function1) captured4;
                int $dirty = (Integer) a2;
                boolean mustCompose = ($dirty & 3) != 2;
                ComposerImpl composer = (ComposerImpl) $composer;
                if (composer.T($dirty & 1, mustCompose)) {
                    ModifierCompanion companion = ModifierCompanion.b;
                    Modifier2 modifier = PaddingModifiers.C(companion, 16);
                    // The same 8 is passed to Arrangement.g for both the column and the inner row.
                    float space = 8;
                    ColumnLayoutPolicy columnPolicy = ThemeResolver.a(Arrangement.g(space), Alignments.m, composer, 6);
                    long key = composer.T;
                    int compoundKeyHash = (int) (key ^ key >>> 32);
                    ComposeContext currentCompositeLocalMap = composer.l();
                    Modifier2 modifier3 = ModifierLayout.c(composer, modifier);
                    LayoutNodes.h0.getClass();
                    NodeFactory constructor = LayoutSettings.b;
                    composer.h0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.r0();
                    }
                    NodeSetterX setMeasurePolicy = LayoutSettings.f;
                    ComposeNodes.H(composer, columnPolicy, setMeasurePolicy);
                    NodeSetterX setLocalMap = LayoutSettings.e;
                    ComposeNodes.H(composer, currentCompositeLocalMap, setLocalMap);
                    Integer keyHashValue = compoundKeyHash;
                    NodeSetterX setKeyHash = LayoutSettings.g;
                    ComposeNodes.x(composer, keyHashValue, setKeyHash);
                    NodeSetterY setCompositeKeyHash = LayoutSettings.h;
                    ComposeNodes.D(composer, setCompositeKeyHash);
                    NodeSetterX setModifier = LayoutSettings.d;
                    ComposeNodes.H(composer, modifier3, setModifier);
                    // The field reads the current ObjectHolder from availabilityState on every
                    // pass. Its change callback is a StateUpdateLambda over that same state, and
                    // it is built only when Q returns ComposerEmpty.a.
                    ObjectHolder value = (ObjectHolder) availabilityState.getValue();
                    Modifier2 modifier4 = PaddingHelper.j(companion, adapterHolder);
                    Object onValueChange = composer.Q();
                    EmptySlot empty = ComposerEmpty.a;
                    if (onValueChange == empty) {
                        onValueChange = new StateUpdateLambda(availabilityState, 16);
                        composer.o0(onValueChange);
                    }
                    InputField.a(value, (Function1) onValueChange, modifier4, false, null, ConfirmDialogKt.a, null, null, null, 0, 0,
                            null, null, composer, 12582960);
                    // The row's key hash goes through a single HashUtil.j call, which takes the
                    // folded key along with both the key-hash and composite-key setters. The
                    // column used separate x and D calls instead.
                    Modifier2 modifier5 = ModifierExt.d(companion, 1.0F);
                    BoxState rowLayout = RowHelper.a(Arrangement.g(space), Alignments.j, composer, 6);
                    long rowKey = composer.T;
                    int currentCompositeKeyHash2 = (int) (rowKey ^ rowKey >>> 32);
                    ComposeContext currentCompositeLocalMap2 = composer.l();
                    Modifier2 materialized2 = ModifierLayout.c(composer, modifier5);
                    composer.h0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.r0();
                    }
                    ComposeNodes.H(composer, rowLayout, setMeasurePolicy);
                    ComposeNodes.H(composer, currentCompositeLocalMap2, setLocalMap);
                    HashUtil.j(currentCompositeKeyHash2, composer, setKeyHash, composer, setCompositeKeyHash);
                    ComposeNodes.H(composer, materialized2, setModifier);
                    // The weight must be greater than zero. Checks.a receives the message only
                    // when it is not, and the 1.0F that is also passed to TaskBorder is positive.
                    if (!(1.0F > 0.0)) {
                        Checks.a("invalid weight; must be greater than zero");
                    }
                    PaddingModifiers.g(composer, new TaskBorder(true, 1.0F));
                    TextAction.g(navigateToTypePicker, null, false, null, null, null, ConfirmDialogKt.b, composer, 805306368, 510);
                    // onConfirm is rebuilt when composer.f reports a change in
                    // requestAvailability, or when the slot holds ComposerEmpty.a. This way a new
                    // request function replaces the one held by the old ActionDispatcher, which
                    // also captures availabilityState.
                    boolean callbackChanged = composer.f(requestAvailability);
                    Object onConfirm = composer.Q();
                    if (callbackChanged || onConfirm == empty) {
                        onConfirm = new ActionDispatcher(6, requestAvailability, availabilityState);
                        composer.o0(onConfirm);
                    }
                    TextAction.g((Callback) onConfirm, null, false, null, null, null, ConfirmDialogKt.c, composer, 805306368, 510);
                    // The two p(true) calls pair with the two h0 calls: the row is closed first,
                    // then the column, the reverse of the order they were opened.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.W();
                }
                return Unit.a;
            }

            case 8: {
                TaskFrequency f = (TaskFrequency) captured1;
                Function1 n = (Function1) captured2;
                Callback onDismissRequest = (Callback) captured3;
                Modifier2 modifier = (Modifier2) captured4;
                ((Integer) a2).getClass();
                TaskFrequencyKt.d(f, n, onDismissRequest, modifier, $composer, ComposeNodes.K(1));
                break;
            }

            case 11: {
                // onBack goes into MelsaroComponentsKt.u on the outer column, edit into the same
                // call on the character view, and onContentDescriptionChange into
                // MelsaroComponentsKt.t on the label row.
                Callback onBack = (Callback) captured1;
                GameCharacter character = (GameCharacter) captured2;
                Callback edit = (Callback) captured3;
                Callback onContentDescriptionChange = (Callback) captured4;
                int $changed = (Integer) a2;
                boolean mustCompose = ($changed & 3) != 2;
                ComposerImpl composer = (ComposerImpl) $composer;
                if (composer.T($changed & 1, mustCompose)) {
                    ModifierCompanion companion = ModifierCompanion.b;
                    Modifier2 modifier = ModifierExt.w(MelsaroComponentsKt.u(companion, onBack));
                    CompositionKey colorsKey = ThemeAccess.b;
                    // The background colour is field i of the MelsaroColors read through
                    // ThemeAccess.b, and it is drawn with a SawtoothShape(4, 1).
                    Modifier2 background = ComposeRows.e(modifier, ((MelsaroColors) composer.j(colorsKey)).i, new SawtoothShape(4, 1));
                    float padding16 = 16;
                    // 16 fills three of the four padding arguments and also the column
                    // arrangement; the fourth padding argument is 24.
                    Modifier2 padded = PaddingModifiers.F(background, padding16, padding16, padding16, 24);
                    HorizontalAlignment columnAlignment = Alignments.n;
                    ColumnLayoutPolicy column = ThemeResolver.a(Arrangement.g(padding16), columnAlignment, composer, 54);
                    long key = composer.T;
                    int currentCompositeKeyHash = (int) (key ^ key >>> 32);
                    ComposeContext currentCompositeLocalMap = composer.l();
                    Modifier2 materialized = ModifierLayout.c(composer, padded);
                    LayoutNodes.h0.getClass();
                    NodeFactory constructor = LayoutSettings.b;
                    composer.h0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.r0();
                    }
                    NodeSetterX setMeasurePolicy = LayoutSettings.f;
                    ComposeNodes.H(composer, column, setMeasurePolicy);
                    NodeSetterX setLocalMap = LayoutSettings.e;
                    ComposeNodes.H(composer, currentCompositeLocalMap, setLocalMap);
                    Integer keyHashValue = currentCompositeKeyHash;
                    NodeSetterX setKeyHash = LayoutSettings.g;
                    ComposeNodes.x(composer, keyHashValue, setKeyHash);
                    NodeSetterY setCompositeKeyHash = LayoutSettings.h;
                    ComposeNodes.D(composer, setCompositeKeyHash);
                    NodeSetterX setModifier = LayoutSettings.d;
                    ComposeNodes.H(composer, materialized, setModifier);
                    // The character view is emitted before the row, which makes it the column's
                    // first child. Its modifier starts from the edit callback and then applies
                    // ModifierExt.o with 128.
                    ComposeUiKt.c(0, character, composer, ModifierExt.o(MelsaroComponentsKt.u(companion, edit), 128));
                    VerticalAlignment alignment = Alignments.k;
                    Modifier2 modifier2 = MelsaroComponentsKt.t(companion, onContentDescriptionChange);
                    BoxState row2 = RowHelper.a(Arrangement.a, alignment, composer, 48);
                    long rowKey = composer.T;
                    int hashKey2 = (int) (rowKey ^ rowKey >>> 32);
                    ComposeContext currentCompositeLocalMap2 = composer.l();
                    Modifier2 materialized2 = ModifierLayout.c(composer, modifier2);
                    composer.h0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.r0();
                    }
                    ComposeNodes.H(composer, row2, setMeasurePolicy);
                    ComposeNodes.H(composer, currentCompositeLocalMap2, setLocalMap);
                    HashUtil.j(hashKey2, composer, setKeyHash, composer, setCompositeKeyHash);
                    ComposeNodes.H(composer, materialized2, setModifier);
                    // The label and the icon both take colour c.a from MelsaroColors. The label
                    // style is field g of the MelsaroTypography read through ThemeAccess.a.
                    String label = ClassMapper.C(composer, R.string.character_appearance_edit);
                    TextStyle style = ((MelsaroTypography) composer.j(ThemeAccess.a)).g;
                    BasicText.b(label, null, ((MelsaroColors) composer.j(colorsKey)).c.a, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                            null, style, composer, 0, 0, 131066);
                    IconImage.a(IconPainters.w(R.drawable.icon_left_arrow, 0, composer), null, ModifierExtras.h(companion, 180.0F),
                            ((MelsaroColors) composer.j(colorsKey)).c.a, composer, 440, 0);
                    // As in case 14, the row is closed first and then the column.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.W();
                }
                return Unit.a;
            }
            case 2: {
                StatisticsScreenState clickHandler1 = (StatisticsScreenState) captured1;
                Callback onHapticAction = (Callback) captured2;
                Callback onSelection = (Callback) captured3;
                Modifier2 screenEvent = (Modifier2) captured4;
                ((Integer) a2).getClass();
                // The flag value 0xC01 is the same number as the K(3073) used in cases 0 and 7.
                StatisticsScreenKt.f(clickHandler1, onHapticAction, onSelection, screenEvent, $composer, ComposeNodes.K(0xC01));
                break;
            }

            case 3: {
                Callback clickHandler = (Callback) captured1;
                BackpackState dispatcher = (BackpackState) captured2;
                BackpackOptions eventType = (BackpackOptions) captured3;
                PaddingValues target = (PaddingValues) captured4;
                ((Integer) a2).getClass();
                BackpackScreenKt.b(clickHandler, dispatcher, eventType, target, $composer, ComposeNodes.K(0x6181));
                break;
            }

            // Handles every id outside 0 to 15. It is written before cases 5, 1, 4, 6 and 10, but
            // case order in a switch does not affect matching, so those ids still reach their own
            // cases.
            default: {
                Callback bottomSheetActions = (Callback) captured1;
                ScreenEventHandler bottomSheetAction = (ScreenEventHandler) captured2;
                Modifier2 actionsDescription = (Modifier2) captured3;
                CompleteTaskViewModel c = (CompleteTaskViewModel) captured4;
                Composer actionDescription = $composer;
                ((Integer) a2).getClass();
                CompleteTaskUiKt.b(bottomSheetActions, bottomSheetAction, actionsDescription, c, actionDescription, ComposeNodes.K(1));
                break;
            }

            case 5: {
                NavArgs args = (NavArgs) captured1;
                ObjectHolder value = (ObjectHolder) captured2;
                Function1 onValueChange = (Function1) captured3;
                Callback onClear = (Callback) captured4;
                int $changed = (Integer) a2;
                boolean mustCompose = ($changed & 3) != 2;
                ComposerImpl composer = (ComposerImpl) $composer;
                if (composer.T($changed & 1, mustCompose)) {
                    // The ArgLambda is rebuilt when composer.h reports that args changed, or when
                    // the slot holds ComposerEmpty.a, so the keyboard handler follows the current
                    // NavArgs.
                    boolean argsChanged = composer.h(args);
                    Object onKeyboardAction = composer.Q();
                    if (argsChanged || onKeyboardAction == ComposerEmpty.a) {
                        onKeyboardAction = new ArgLambda(args, 1);
                        composer.o0(onKeyboardAction);
                    }
                    Function1 keyboardHandler = (Function1) onKeyboardAction;
                    // The handler is wrapped in a TextFieldBorder (with 62) and passed as the
                    // border argument of MelsaroComponentsKt.k. onClear is wrapped in a
                    // SettingsContent built through ComposableFactory.d with key -1622369779.
                    TextFieldBorder border = new TextFieldBorder(keyboardHandler, null, 62);
                    MelsaroComponentsKt.k(value, onValueChange, PaddingModifiers.G(ModifierCompanion.b, 0.0F, 8, 0.0F, 0.0F, 13), null, null,
                            TaskComposables.i, null,
                            ComposableFactory.d(-1622369779, new SettingsContent(onClear, 5, (byte) 0), composer), null, null, border,
                            false, composer, 12779904, 2904);
                } else {
                    composer.W();
                }
                return Unit.a;
            }
            case 1: {
                ShareState shareState = (ShareState) captured1;
                MelsaroColors colors = (MelsaroColors) captured2;
                MelsaroTypography params = (MelsaroTypography) captured3;
                ButtonState share = (ButtonState) captured4;
                int $changed = (Integer) a2;
                boolean mustCompose = ($changed & 3) != 2;
                ComposerImpl composer = (ComposerImpl) $composer;
                if (composer.T($changed & 1, mustCompose)) {
                    // shareState must be either ShareLoaded or ShareError. Any other state reaches
                    // the throw of BranchErrors.n's result before d0 is called.
                    boolean loaded = shareState instanceof ShareLoaded;
                    ModifierCompanion companion = ModifierCompanion.b;
                    if (loaded) {
                        // Each branch is bracketed by its own d0 key and a p(false): -783433347
                        // for loaded and -783086085 for error.
                        composer.d0(-783433347);
                        // colors and params come from captured2 and captured3. The ButtonState in
                        // captured4 is used only by the error branch.
                        UiHelpers.b(colors, (ShareLoaded) shareState, params, PaddingModifiers.E(companion, 12, 0.0F, 2), composer, 3072, 0);
                        composer.p(false);
                    } else {
                        if (!(shareState instanceof ShareError)) {
                            throw BranchErrors.n(composer, 528915925, false);
                        }
                        composer.d0(-783086085);
                        ComposeHelpers.i((ShareError) shareState, PaddingModifiers.E(companion, 12, 0.0F, 2), colors, params, share,
                                composer, 48, 0);
                        composer.p(false);
                    }
                } else {
                    composer.W();
                }
                return Unit.a;
            }
            case 4: {
                CallbackAdapter adapter = (CallbackAdapter) captured1;
                Callback onBack = (Callback) captured2;
                Modifier2 modifier = (Modifier2) captured3;
                TaskDetailViewModel viewModel = (TaskDetailViewModel) captured4;
                ((Integer) a2).getClass();
                TaskDetailComposablesKt.g(adapter, onBack, modifier, viewModel, $composer, ComposeNodes.K(1));
                break;
            }
            case 6: {
                ButtonState buttonState = (ButtonState) captured1;
                Callback onBack = (Callback) captured2;
                Modifier2 modifier = (Modifier2) captured3;
                TaskEditViewModel viewModel = (TaskEditViewModel) captured4;
                ((Integer) a2).getClass();
                TaskComposables.g(buttonState, onBack, modifier, viewModel, $composer, ComposeNodes.K(1));
                break;
            }
            case 10: {
                Modifier2 modifier = (Modifier2) captured1;
                NavHandler navHandler = (NavHandler) captured2;
                Callback onBack = (Callback) captured3;
                WidgetViewModel viewModel = (WidgetViewModel) captured4;
                ((Integer) a2).getClass();
                WidgetScreensKt.g(modifier, navHandler, onBack, viewModel, $composer, ComposeNodes.K(1));
                break;
            }
        }
        // Branches that only pass values on break to here. The inline branches return the same
        // Unit.a directly.
        return Unit.a;
    }

    /**
     * Fills the fields exactly as the first constructor does; flags is not stored, so only id
     * selects the branch.
     */
    public ComposeLambda(Object a1, Object a2, Object a3, Object a4, int flags, int id) {
        this.id = id;
        captured1 = a1;
        captured2 = a2;
        captured3 = a3;
        captured4 = a4;
    }

    /**
     * Fixes id at 13 and puts content into captured4 and wrapper into captured3, the slots case 13
     * casts them from.
     */
    public ComposeLambda(Modifier2 modifier, MutableState anchor, ComposableLambda content, Wrapper wrapper) {
        id = 13;
        captured1 = modifier;
        captured2 = anchor;
        captured4 = content;
        captured3 = wrapper;
    }
}
