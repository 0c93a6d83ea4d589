/*
 * Dispatches a two-argument callback on the integer kind. Each branch casts the two captured
 * objects to the types its target expects, then calls a composable function, a method on a
 * captured object, or a context-menu builder. In the usual branches the first argument is the
 * composer and the second is an Integer of change flags. Several branches only unbox those flags
 * and pass a fixed updateChangedFlags value. Others test the flags with shouldExecute and call
 * skipToGroupEnd when the work can be skipped. Kind 22 instead receives a DispatcherHolder and a
 * Context and assembles text actions, and every path that returns gives Unit.INSTANCE.
 */
package app.composeui2;

import app.account.ui.AccountScreenKt;
import app.account.ui.Action;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import app.util2.AppUtilsKt;

import badges.BadgeListViewModel;
import badges.DismissDialog;

import app.tempstate.TorriViaScreensKt;
import boss.BossLeaderboardState;
import app.tempstate.BossScreenViewModel;

import torrivia.TorriViaScreens;
import app.state2.TorriViaViewModel;

import app.character2.CharacterCustomizationScreenState;
import app.character2.CharacterCustomizationUi;
import app.character2.CharacterEditViewModel;
import app.character2.ScreenBodyLambda;

import app.completetask.CompleteTaskItemUiModel;
import app.completetask.CompleteTaskUiKt;

import app.ui5.MelsaroComponentsKt;

import compose.ComposeNodes;
import compose.Composer;
import compose.ComposerEmpty;
import compose.ComposerImpl;
import compose.CompositionKey;
import compose.ObservableState;

import contextmenu.ContextMenuDataProvider;

import contextmenudata.TextContextMenuData;
import contextmenudata.TextContextMenuState;

import coroutines.CoroutineScope;

import dispatch.DispatcherHolder;

import functions.Callback;
import functions.Function1;
import functions.Function2;

import app.ui.components.SectionHeader;

import app.util.AppHelpers;

import app.home.MainScreenUiState;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;

import lang.Unit;

import layout.DialogColors;
import layout.PaddingModifiers;

import app.ui.BasicText;
import material.DialogButtonDefaults;
import material.DialogButtons;
import material.ThemeLocal;
import material.ThemeValues;

import menu.ContextMenuRenderer;
import menu.DrawableIcon;

import app.character3.TextContextMenuAction;

import app.model.MelsaroSnackBarData;

import modifier.Modifier2;
import modifier.ModifierCompanion;

import app.navigation.NavActionFunction;

import panel.PanelState;

import app.effects.ComposeRows;

import share.SettingsContent;

import app.widget.WidgetUtil;

import belrirel.BelriRelScreenKt;
import belrirel.BelriRelViewModel;

import app.ui6.SurviveScreenKt;
import app.ui6.SurviveScreenViewModel;

import app.text.TextConstants;
import text.TextRanges;
import text.TextTag;

import textactions.TextActions;

import textfield.ClipboardKeys;
import textfield.InputHandler;
import textfield.PlatformInputHandler;
import textfield.TextFieldController;

import textinput.OffsetTranslator;

import textmenu.TextMenuLayout;
import textmenu.TextMenuState;

import app.toast.ToastState;

import app.util3.AppUtils2;
import app.util3.ClassMapper;
import util.ComposeHelpers;

import app.ui.navigation.WebViewViewModel;

// Each kind renders a different piece of UI from the two captured values.
public final class ComposableDispatchLambda implements Function2 {
    /**
     * Chooses the branch in invoke. Values 0 to 23 have their own case, and every other value,
     * including 24, falls to the default, which renders a complete-task item.
     */
    public final int kind;
    /**
     * First captured value. Its runtime type depends on kind: an Integer resource id for kind 0, a
     * Callback for kind 1, a PanelState for kind 2, and so on. A mismatched type fails with
     * ClassCastException at the cast in invoke.
     */
    public final Object $onAlarmTimeSet;
    /**
     * Second captured value, cast per kind in the same way; for kind 0 it is a String label that
     * may be null.
     */
    public final Object $label;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Set only by kind 22, to the selection remapped through the offset translator; it is read
        // there only after marker has been checked non-null.
        TextConstants value = null;
        // Non-null means something exists. In kind 0 it becomes Unit once resource text has been
        // drawn, and in kind 22 it points at the mapped selection.
        Object marker = null;
        // Never reassigned, so in kind 10 the expression "cond ? true : fallback" reduces to cond,
        // the same plain test the other kinds use.
        boolean fallback = false;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Number number = (Integer) this.$onAlarmTimeSet;
                String str = (String) this.$label;
                int intValue = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) obj;
                // Bit 0 of the flags, and whether the low two bits differ from 2, decide whether
                // to compose. For flags 6, (6 & 3) == 2, so the second argument is false; flags 1
                // gives bit 1 and true.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // A null resource id opens and immediately closes an empty replace group under
                    // its own key, leaving marker null so the plain label is tried next.
                    if (number == null) {
                        composerImpl.startReplaceGroup(1008372224);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(1008372225);
                        // The resource id is resolved to a string through
                        // ClassMapper.stringResource and drawn with BasicText, with every style
                        // argument left at null, zero or false.
                        BasicText.text(ClassMapper.stringResource(composerImpl, number.intValue()), null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
                        composerImpl.end(false);
                        // Records that the resource path drew text, which makes the label fallback
                        // below take the empty branch.
                        marker = unit;
                    }
                    // Runs only when no resource text was drawn. A null label still opens an inner
                    // group, so the two end calls below always close exactly the outer group and
                    // one inner group.
                    if (marker == null) {
                        composerImpl.startReplaceGroup(1008453910);
                        if (str == null) {
                            composerImpl.startReplaceGroup(1008453909);
                        } else {
                            composerImpl.startReplaceGroup(1008453910);
                            BasicText.text(str, null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
                        }
                        composerImpl.end(false);
                        composerImpl.end(false);
                        break;
                    } else {
                        // When the resource text was shown, the label branch is replaced by an
                        // empty group under a separate key.
                        composerImpl.startReplaceGroup(863811881);
                        composerImpl.end(false);
                        break;
                    }
                } else {
                    // The flags said nothing needs composing, so the group's earlier content is
                    // kept as is.
                    composerImpl.skipToGroupEnd();
                    break;
                }
            }
            case 1: {
                Callback callback = (Callback) this.$onAlarmTimeSet;
                String str2 = (String) this.$label;
                int intValue = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) obj;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Without a callback no button is built and the label is not shown at all;
                    // only an empty group under key 974120559 remains.
                    if (callback == null) {
                        composerImpl.startReplaceGroup(974120559);
                    } else {
                        composerImpl.startReplaceGroup(974120560);
                        DialogColors dialogColors = DialogButtonDefaults.dialogColors;
                        // The button colours come from the accent colour of the ThemeValues read
                        // via ThemeLocal.key. The button's content is a remembered lambda that
                        // draws str2.
                        DialogButtons.textButton(callback, null, false, null, DialogButtonDefaults.buttonColors(((ThemeValues) composerImpl.consume(ThemeLocal.key)).accentColor, composerImpl), null, ComposableLambdas.rememberComposableLambda(1598544825, new ButtonTextContent(str2, 1), composerImpl), composerImpl, 805306368, 494);
                    }
                    composerImpl.end(false);
                    break;
                } else {
                    composerImpl.skipToGroupEnd();
                    break;
                }
            }
            case 2: {
                PanelState state = (PanelState) this.$onAlarmTimeSet;
                Modifier2 modifier2 = (Modifier2) this.$label;
                ((Integer) obj2).intValue();
                // The incoming flags are only unboxed, which throws if obj2 is not an Integer, and
                // a fixed updateChangedFlags(1) is passed instead. The same pattern repeats in
                // most later kinds with other constants.
                ComposeHelpers.PanelContent(state, modifier2, (Composer) obj, ComposeNodes.updateChangedFlags(1));
                break;
            }
            case 3: {
                Modifier2 modifier22 = (Modifier2) this.$onAlarmTimeSet;
                MelsaroSnackBarData data = (MelsaroSnackBarData) this.$label;
                ((Integer) obj2).intValue();
                AppUtils2.ItemRow(modifier22, data, (Composer) obj, ComposeNodes.updateChangedFlags(1));
                break;
            }
            case 4: {
                Callback callback2 = (Callback) this.$onAlarmTimeSet;
                CharacterEditViewModel characterEditViewModel = (CharacterEditViewModel) this.$label;
                ((Integer) obj2).intValue();
                // The constant here is 384 | 1, which is 385, before it goes through
                // updateChangedFlags.
                CharacterCustomizationUi.CharacterCustomizationRoute(callback2, characterEditViewModel, (Composer) obj, ComposeNodes.updateChangedFlags(384 | 1));
                break;
            }
            case 5: {
                Callback callback3 = (Callback) this.$onAlarmTimeSet;
                CharacterCustomizationScreenState characterCustomizationScreenState = (CharacterCustomizationScreenState) this.$label;
                int intValue = (Integer) obj2;
                ComposerImpl composerImpl2 = (ComposerImpl) obj;
                if (composerImpl2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Both slot lambdas are remembered under fixed keys: the title wraps callback3
                    // and the body wraps the screen state. SectionCard places them with
                    // CharacterCustomizationUi.headerContent.
                    ComposableLambda titleContent = ComposableLambdas.rememberComposableLambda(-1393839610, new SettingsContent(callback3, 20, (byte) 0), composerImpl2);
                    ComposableLambda body = ComposableLambdas.rememberComposableLambda(1158903845, new ScreenBodyLambda(characterCustomizationScreenState, 0), composerImpl2);
                    MelsaroComponentsKt.SectionCard(CharacterCustomizationUi.headerContent, null, titleContent, body, null, composerImpl2, 3462, 18);
                    break;
                } else {
                    composerImpl2.skipToGroupEnd();
                    break;
                }
            }
            case 6: {
                ToastState toastState = (ToastState) this.$onAlarmTimeSet;
                Modifier2 modifier23 = (Modifier2) this.$label;
                ((Integer) obj2).intValue();
                AppHelpers.MelsaroToast(toastState, modifier23, (Composer) obj, ComposeNodes.updateChangedFlags(9));
                break;
            }
            case 7: {
                ContextMenuDataProvider state2 = (ContextMenuDataProvider) this.$onAlarmTimeSet;
                TextContextMenuState menuState = (TextContextMenuState) this.$label;
                int intValue = (Integer) obj2;
                ComposerImpl composerImpl3 = (ComposerImpl) obj;
                if (composerImpl3.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The derived state is rebuilt only when state2 changed or nothing has been
                    // remembered yet, which the ComposerEmpty sentinel signals; otherwise the
                    // stored instance is reused.
                    boolean changed = composerImpl3.changed(state2);
                    Object remembered = composerImpl3.rememberedValue();
                    if (changed || remembered == ComposerEmpty.INSTANCE) {
                        // The derived state wraps a NavActionFunction reference to state2's
                        // data(), and the new instance is stored back into the slot.
                        remembered = ComposeNodes.derivedStateOf(new NavActionFunction(0, state2, ContextMenuDataProvider.class, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 10));
                        composerImpl3.updateRememberedValue(remembered);
                    }
                    // The current value of the remembered state is read each time this branch
                    // composes and handed to ContextMenu together with menuState.
                    ContextMenuRenderer.ContextMenu(menuState, (TextContextMenuData) ((ObservableState) remembered).getValue(), composerImpl3, 0);
                    break;
                } else {
                    composerImpl3.skipToGroupEnd();
                    break;
                }
            }
            case 8: {
                TextContextMenuState menuState2 = (TextContextMenuState) this.$onAlarmTimeSet;
                TextContextMenuData menuData = (TextContextMenuData) this.$label;
                ((Integer) obj2).intValue();
                ContextMenuRenderer.ContextMenu(menuState2, menuData, (Composer) obj, ComposeNodes.updateChangedFlags(1));
                break;
            }
            case 9: {
                DrawableIcon this_NavigateIcon = (DrawableIcon) this.$onAlarmTimeSet;
                Drawable drawable = (Drawable) this.$label;
                ((Integer) obj2).intValue();
                this_NavigateIcon.DrawIcon(drawable, (Composer) obj, ComposeNodes.updateChangedFlags(49));
                break;
            }
            case 10: {
                MainScreenUiState state3 = (MainScreenUiState) this.$onAlarmTimeSet;
                Function1 onTabSelected = (Function1) this.$label;
                int intValue = (Integer) obj2;
                ComposerImpl composerImpl4 = (ComposerImpl) obj;
                if (composerImpl4.shouldExecute(intValue & 1, (intValue & 3) != 2 ? true : fallback)) {
                    // The tab bar receives the selected tab and the tab list from the same
                    // MainScreenUiState, plus onTabSelected for selection changes.
                    MelsaroComponentsKt.BottomTabBar(state3.selectedTab, onTabSelected, state3.tabs, PaddingModifiers.withInsetsPadding(ModifierCompanion.INSTANCE), composerImpl4, 0);
                    break;
                } else {
                    composerImpl4.skipToGroupEnd();
                    break;
                }
            }
            case 11: {
                SectionHeader sectionHeader = (SectionHeader) this.$onAlarmTimeSet;
                Modifier2 this_composeView = (Modifier2) this.$label;
                ((Integer) obj2).intValue();
                sectionHeader.render(this_composeView, (Composer) obj, ComposeNodes.updateChangedFlags(49));
                break;
            }
            case 12: {
                Callback callback4 = (Callback) this.$onAlarmTimeSet;
                BelriRelViewModel state5 = (BelriRelViewModel) this.$label;
                ((Integer) obj2).intValue();
                BelriRelScreenKt.BelriRelScreen(callback4, state5, (Composer) obj, ComposeNodes.updateChangedFlags(384 | 1));
                break;
            }
            case 13: {
                BossLeaderboardState state6 = (BossLeaderboardState) this.$onAlarmTimeSet;
                Callback callback5 = (Callback) this.$label;
                ((Integer) obj2).intValue();
                TorriViaScreensKt.TorriViaLeaderboard(state6, callback5, (Composer) obj, ComposeNodes.updateChangedFlags(384 | 1));
                break;
            }
            case 14: {
                Function2 function2 = (Function2) this.$onAlarmTimeSet;
                BossScreenViewModel state7 = (BossScreenViewModel) this.$label;
                ((Integer) obj2).intValue();
                TorriViaScreensKt.TorriViaRoute(function2, state7, (Composer) obj, ComposeNodes.updateChangedFlags(49));
                break;
            }
            case 15: {
                Callback callback6 = (Callback) this.$onAlarmTimeSet;
                SurviveScreenViewModel surviveScreenViewModel = (SurviveScreenViewModel) this.$label;
                ((Integer) obj2).intValue();
                SurviveScreenKt.SurviveScreen(callback6, surviveScreenViewModel, (Composer) obj, ComposeNodes.updateChangedFlags(49));
                break;
            }
            case 16: {
                Callback callback7 = (Callback) this.$onAlarmTimeSet;
                BadgeListViewModel badgeListViewModel = (BadgeListViewModel) this.$label;
                ((Integer) obj2).intValue();
                DismissDialog.showDismissDialog(callback7, badgeListViewModel, (Composer) obj, ComposeNodes.updateChangedFlags(49));
                break;
            }
            case 17: {
                Callback onActionClick = (Callback) this.$onAlarmTimeSet;
                Action label2 = (Action) this.$label;
                ((Integer) obj2).intValue();
                AccountScreenKt.menuItem(onActionClick, label2, (Composer) obj, ComposeNodes.updateChangedFlags(384 | 1));
                break;
            }
            case 18: {
                Callback callback8 = (Callback) this.$onAlarmTimeSet;
                TorriViaViewModel torriViaViewModel = (TorriViaViewModel) this.$label;
                ((Integer) obj2).intValue();
                TorriViaScreens.ExitChallengeScreen(callback8, torriViaViewModel, (Composer) obj, ComposeNodes.updateChangedFlags(49));
                break;
            }
            case 19: {
                Callback callback9 = (Callback) this.$onAlarmTimeSet;
                WebViewViewModel webViewViewModel = (WebViewViewModel) this.$label;
                ((Integer) obj2).intValue();
                AppUtilsKt.ViewModelScreen(callback9, webViewViewModel, (Composer) obj, ComposeNodes.updateChangedFlags(1));
                break;
            }
            case 20: {
                Modifier2 text = (Modifier2) this.$onAlarmTimeSet;
                Function1 normalTextStyle = (Function1) this.$label;
                ((Integer) obj2).intValue();
                ComposeRows.LabeledRow(text, normalTextStyle, (Composer) obj, ComposeNodes.updateChangedFlags(1));
                break;
            }
            case 21: {
                Modifier2 surfaceModifier = (Modifier2) this.$onAlarmTimeSet;
                ComposableLambda content = (ComposableLambda) this.$label;
                ((Integer) obj2).intValue();
                WidgetUtil.ContentSurface(surfaceModifier, content, (Composer) obj, ComposeNodes.updateChangedFlags(49));
                break;
            }
            case 22: {
                TextFieldController state8 = (TextFieldController) this.$onAlarmTimeSet;
                CoroutineScope coroutineScope = (CoroutineScope) this.$label;
                // Here the two arguments are not a composer and flags. They are the
                // DispatcherHolder passed to the attach, invoke and append calls below, and the
                // Context used to build the actions.
                DispatcherHolder manager = (DispatcherHolder) obj;
                Context context = (Context) obj2;
                boolean isEnabled = state8.isEnabled();
                TextTag currentText = state8.currentText();
                // clipText is the controller's current text, or null when it has none; a null
                // value blocks both append paths below.
                String clipText = currentText != null ? currentText.text : null;
                // A null selection leaves value and marker null, so no text actions are appended
                // and only the menu action runs.
                TextConstants textConstants = state8.selection;
                if (textConstants != null) {
                    long packed = textConstants.packedValue;
                    OffsetTranslator offsetTranslator = state8.offsetTranslator;
                    // The packed selection holds one offset in its upper 32 bits and one in its
                    // lower 32 bits, and each is mapped through offsetTranslator and packed again.
                    // For packed 0x0000000300000007, the shift gives 3 and the 4294967295L
                    // (0xFFFFFFFF) mask gives 7.
                    value = new TextConstants(TextRanges.pack(offsetTranslator.map((int) (packed >> 32)), offsetTranslator.map((int) (packed & 4294967295L))));
                    marker = value;
                }
                InputHandler inputHandler = state8.inputHandler;
                TextContextMenuAction textContextMenuAction = new TextContextMenuAction(state8, coroutineScope, context);
                CompositionKey clipboardKey = ClipboardKeys.key;
                // SDK_INT 28 is API level 28 (Android 9); older devices always take the else path.
                int i4 = Build.VERSION.SDK_INT;
                // The attach path needs API 28 or higher, non-null text, a mapped selection and an
                // input handler that is a PlatformInputHandler.
                if (i4 >= 28 && clipText != null && marker != null && inputHandler != null && (inputHandler instanceof PlatformInputHandler)) {
                    ((PlatformInputHandler) inputHandler).attach(manager, clipText, value.packedValue, textContextMenuAction);
                    // After the menu action is attached to the platform handler, the text actions
                    // are added using the enabled state, the text and the mapped selection.
                    TextActions.appendActions(manager, context, isEnabled, clipText, value.packedValue);
                    break;
                } else {
                    // On every other path the menu action runs directly against manager first.
                    // Text actions follow only when both text and a mapped selection exist.
                    textContextMenuAction.invoke(manager);
                    if (clipText == null || marker == null) {
                        break;
                    } else {
                        TextActions.appendActions(manager, context, isEnabled, clipText, value.packedValue);
                        break;
                    }
                }
            }
            case 23: {
                TextMenuLayout layout = (TextMenuLayout) this.$onAlarmTimeSet;
                TextMenuState action = (TextMenuState) this.$label;
                ((Integer) obj2).intValue();
                layout.Layout(action, (Composer) obj, ComposeNodes.updateChangedFlags(1));
                break;
            }
            default: {
                CompleteTaskItemUiModel completeTaskItemUiModel = (CompleteTaskItemUiModel) this.$onAlarmTimeSet;
                Modifier2 modifier24 = (Modifier2) this.$label;
                ((Integer) obj2).intValue();
                // Reached for kind 24 and for any other kind without its own case.
                CompleteTaskUiKt.CompleteTaskItem(completeTaskItemUiModel, modifier24, (Composer) obj, ComposeNodes.updateChangedFlags(1));
                break;
            }
        }
        return unit;
    }

    /**
     * Stores kind and the two objects that invoke later casts according to kind.
     */
    public ComposableDispatchLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.$onAlarmTimeSet = obj;
        this.$label = obj2;
    }

    /**
     * Variant that takes kind as its fourth argument. The third int is accepted but not stored, so
     * it has no effect on dispatch.
     */
    public ComposableDispatchLambda(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.$onAlarmTimeSet = obj;
        this.$label = obj2;
    }
}
