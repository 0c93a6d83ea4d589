/*
 * Picks one of three composable bodies behind a single two-argument callback, chosen by an integer
 * kind and fed by eight untyped slots whose meaning depends on that kind. Kind 0 forwards the
 * slots to PageScaffold.Content and kind 1 forwards them to AppUtils.ConfirmDialog. Any other kind
 * builds the home screen. That branch may register a background effect and remembers a set of
 * navigation handles keyed on the navigation controller. It passes them to
 * HomeComponents.HomeScreen and may then show a prompt dialog for a sync notice. The composer
 * always arrives as the first argument, but only the home branch reads the second argument as
 * change flags.
 */
package app.ui;

import androidx.navigation.NavHostController;
import app.melsaro.pick.ScreenEventHandler;
import app.home.HomeComponents;
import app.home.MainScreenViewModel;
import app.navigation.BackgroundJobLambda;
import app.navigation.MainViewModel;
import app.ranking.RankingScreenKt;
import app.sync.worker.CallbackAdapter;
import app.tasks.TaskScreen;
import app.taskdetail.TaskDetailComposablesKt;
import app.ui.statistics.NavigationActions;
import app.ui.statistics.StatisticsScreenKt;
import app.ui2.ChestScreenKt;
import app.ui4.TaskComposables;
import app.completetask.CompleteTaskUiKt;
import app.character2.CharacterCustomizationUi;
import app.state2.TorriViaScreens;
import badges.DismissDialog;
import settings.SettingScreenKt;
import app.util3.AppUtils;
import melsaro.ui.components.ComposeHelpers;
import achievement.AchievementNavigation;

/**
 * Each slot is cast back in invoke() to a type that depends on kind, so a caller must place values
 * in the slots the chosen branch expects; a mismatch only shows up as a ClassCastException when
 * invoke runs.
 */
public final class NavGraphLambda2 implements functions.Lambda2 {
    // Selects which composable body invoke() runs.
    public final int kind;
    /**
     * Holds a Long value for kind 0, a modifier for kind 1 and the main view model for the home
     * branch, where a change in it also decides whether the background effect lambda is rebuilt.
     */
    public final Object first;
    /**
     * Cast to a one-argument function in kind 0 and the home branch, and to a plain callback in
     * kind 1; the home branch hands it to HomeScreen unchanged.
     */
    public final core.Invokable onAction;
    /**
     * Holds a scale state for kind 0 and a string for kind 1. In the home branch it holds the
     * navigation controller, and every remembered navigation handle is rebuilt when the composer
     * reports it changed.
     */
    public final Object navController;
    /**
     * Holds a predicate for kind 0, a string for kind 1 and the home screen view model for the
     * home branch.
     */
    public final Object screenState;
    public final Object formState;
    /**
     * In the home branch this is the observable that decides whether the background effect is
     * registered.
     */
    public final Object valueState;
    /**
     * In the home branch this callback and footerSlot become the two actions of the sync prompt
     * dialog.
     */
    public final Object headerSlot;
    public final Object footerSlot;

    /**
     * Stores the slot values without any type check; the kind given here alone decides how
     * invoke() later casts them.
     */
    public NavGraphLambda2(Object first, core.Invokable onAction, Object navController, Object screenState, Object formState, Object valueState, Object headerSlot, Object footerSlot, int collectedPad, int kind) {
        this.kind = kind;
        this.first = first;
        this.onAction = onAction;
        this.navController = navController;
        this.screenState = screenState;
        this.formState = formState;
        this.valueState = valueState;
        this.headerSlot = headerSlot;
        this.footerSlot = footerSlot;
    }

    /**
     * Fixes kind to 2, which reaches the default branch of invoke(); any kind other than 0 or 1
     * would select the same branch.
     */
    public NavGraphLambda2(MainViewModel viewModel, NavHostController navController, functions.Lambda1 onAction, MainScreenViewModel screenViewModel, layout.ScreenScope scope, runtime.ObservableState showTip, functions.Callback setShowTip, functions.Callback onSignIn) {
        this.kind = 2;
        this.first = viewModel;
        this.navController = navController;
        this.onAction = onAction;
        this.screenState = screenViewModel;
        this.formState = scope;
        this.valueState = showTip;
        this.headerSlot = setShowTip;
        this.footerSlot = onSignIn;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.kind) {
            case 0: {
                Long value = (Long) this.first;
                functions.Lambda1 onValueChange = (functions.Lambda1) this.onAction;
                app.animation.scale.ScaleState scaleState = (app.animation.scale.ScaleState) this.navController;
                predicates.IntPredicate predicate = (predicates.IntPredicate) this.screenState;
                ContentState contentState = (ContentState) this.formState;
                PageOptions pageOptions = (PageOptions) this.valueState;
                ScreenModel screenModel = (ScreenModel) this.headerSlot;
                style.Appearance appearance = (style.Appearance) this.footerSlot;
                // The slots are passed in stored order with the composer; arg1 is not read in this
                // branch, and the flags come from updateFlags(1) instead.
                PageScaffold.Content(value, onValueChange, scaleState, predicate, contentState, pageOptions, screenModel, appearance, (runtime.UiComposer) arg0, runtime.ComposeNodes.updateFlags(1));
                break;
            }
            case 1: {
                modifier.Modifier2 modifier = (modifier.Modifier2) this.first;
                functions.Callback onConfirm = (functions.Callback) this.onAction;
                String cancel = (String) this.navController;
                String confirmText = (String) this.screenState;
                functions.Callback dismissText = (functions.Callback) this.formState;
                functions.Callback cancelText = (functions.Callback) this.valueState;
                String confirmDismissText = (String) this.headerSlot;
                String modifiers = (String) this.footerSlot;
                // As with kind 0, arg1 is ignored and the flags passed on are computed locally
                // from a fixed constant.
                AppUtils.ConfirmDialog(modifier, onConfirm, cancel, confirmText, dismissText, cancelText, confirmDismissText, modifiers, (runtime.UiComposer) arg0, runtime.ComposeNodes.updateFlags(196657));
                break;
            }
            default: {
                MainViewModel input = (MainViewModel) this.first;
                NavHostController output = (NavHostController) this.navController;
                functions.Lambda1 onAction = (functions.Lambda1) this.onAction;
                MainScreenViewModel screenViewModel = (MainScreenViewModel) this.screenState;
                layout.ScreenScope scope = (layout.ScreenScope) this.formState;
                runtime.ObservableState showTip = (runtime.ObservableState) this.valueState;
                functions.Callback setShowTip = (functions.Callback) this.headerSlot;
                functions.Callback onSignIn = (functions.Callback) this.footerSlot;
                runtime.UiComposer composer = (runtime.UiComposer) arg0;
                // The cast to the implementation type is needed to reach shouldCompose, the group
                // calls and the remember calls; a composer of another class would fail here.
                runtime.UiComposerImpl composer2 = (runtime.UiComposerImpl) composer;
                // The second argument carries the change flags that shouldCompose reads from its
                // low bits.
                int intValue = ((Number) arg1).intValue();
                // Skips the body when the caller reports nothing changed.
                if (composer2.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                    // The two branches open groups with different keys so the composer can tell
                    // which one ran before; both are closed by the single endGroup after the if.
                    boolean booleanValue = ((Boolean) showTip.getValue()).booleanValue();
                    runtime.Empty empty = runtime.ComposerDefaults.EMPTY;
                    if (booleanValue) {
                        composer2.startGroup(1560988875);
                        boolean changed = composer2.changed(input);
                        Object effect = composer2.rememberedValue();
                        // The effect lambda is rebuilt only when the view model differs from the
                        // last composition or the slot still holds the EMPTY sentinel; otherwise
                        // the stored instance is reused.
                        if (changed || effect == empty) {
                            effect = new BackgroundJobLambda(input, null, 1);
                            composer2.updateRememberedValue(effect);
                        }
                        // The constant EmptyResult.INSTANCE is passed as the effect key, together
                        // with the remembered lambda as its body.
                        runtime.ComposeNodes.runEffect(composer2, core.EmptyResult.INSTANCE, (functions.Lambda2) effect);
                    } else {
                        composer2.startGroup(1545042227);
                    }
                    composer2.endGroup(false);
                    // Each navigation reference is remembered and rebuilt only when the controller changes.
                    boolean changed2 = composer2.changed(output);
                    Object remembered = composer2.rememberedValue();
                    if (changed2 || remembered == empty) {
                        // rememberedValue() takes no key, so each call reads the next stored slot
                        // in order. These blocks must therefore keep the same order and count on
                        // every composition, or a handle would be read back from another handle's
                        // slot.
                        NavigationActions characterAction = new NavigationActions(0, output, CharacterCustomizationUi.class, "navigateToCharacterCustomization", "navigateToCharacterCustomization(Landroidx/navigation/NavController;)V", 1, 25);
                        composer2.updateRememberedValue(characterAction);
                        remembered = characterAction;
                    }
                    ui.components.FunctionHandle toCharacter = (ui.components.FunctionHandle) remembered;
                    boolean changed3 = composer2.changed(output);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changed3 || rememberedValue == empty) {
                        // The first constructor argument matches the number of parameters after
                        // the controller in the signature. Here it is 2 for the two longs, so this
                        // handle is later cast to Lambda2. The handles taking no extra parameter
                        // use 0 and become plain callbacks.
                        ScreenEventHandler rankingHandler = new ScreenEventHandler(2, output, RankingScreenKt.class, "navigateToChallengeRankingScreen", "navigateToChallengeRankingScreen(Landroidx/navigation/NavController;JJ)V", 1, 6);
                        composer2.updateRememberedValue(rankingHandler);
                        rememberedValue = rankingHandler;
                    }
                    ui.components.FunctionHandle toRanking = (ui.components.FunctionHandle) rememberedValue;
                    boolean changed4 = composer2.changed(output);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed4 || rememberedValue2 == empty) {
                        NavigationActions navigationActions = new NavigationActions(0, output, DismissDialog.class, "navigateToBadgeListDestination", "navigateToBadgeListDestination(Landroidx/navigation/NavController;)V", 1, 26);
                        composer2.updateRememberedValue(navigationActions);
                        rememberedValue2 = navigationActions;
                    }
                    ui.components.FunctionHandle toBadges = (ui.components.FunctionHandle) rememberedValue2;
                    boolean changed5 = composer2.changed(output);
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (changed5 || rememberedValue3 == empty) {
                        NavigationActions navigationActions2 = new NavigationActions(0, output, TaskScreen.class, "navigateToSyncScreen", "navigateToSyncScreen(Landroidx/navigation/NavController;)V", 1, 27);
                        composer2.updateRememberedValue(navigationActions2);
                        rememberedValue3 = navigationActions2;
                    }
                    ui.components.FunctionHandle toSync = (ui.components.FunctionHandle) rememberedValue3;
                    boolean changed6 = composer2.changed(output);
                    Object rememberedValue4 = composer2.rememberedValue();
                    if (changed6 || rememberedValue4 == empty) {
                        NavigationActions navigationActions3 = new NavigationActions(0, output, AchievementNavigation.class, "navigateToAchievementScreen", "navigateToAchievementScreen(Landroidx/navigation/NavController;)V", 1, 28);
                        composer2.updateRememberedValue(navigationActions3);
                        rememberedValue4 = navigationActions3;
                    }
                    ui.components.FunctionHandle toAchievements = (ui.components.FunctionHandle) rememberedValue4;
                    boolean changed7 = composer2.changed(output);
                    Object rememberedValue5 = composer2.rememberedValue();
                    if (changed7 || rememberedValue5 == empty) {
                        NavigationActions navigationActions4 = new NavigationActions(0, output, SettingScreenKt.class, "navigateToSettingScreen", "navigateToSettingScreen(Landroidx/navigation/NavController;)V", 1, 29);
                        composer2.updateRememberedValue(navigationActions4);
                        rememberedValue5 = navigationActions4;
                    }
                    ui.components.FunctionHandle toSettings = (ui.components.FunctionHandle) rememberedValue5;
                    boolean changed8 = composer2.changed(output);
                    Object rememberedValue6 = composer2.rememberedValue();
                    if (changed8 || rememberedValue6 == empty) {
                        // With one extra UUID parameter this adapter takes 1 as its first argument
                        // and is later cast to Lambda1 for task editing.
                        CallbackAdapter taskEditAdapter = new CallbackAdapter(1, output, TaskComposables.class, "navigateToTaskEditNavGraph", "navigateToTaskEditNavGraph(Landroidx/navigation/NavController;Ljava/util/UUID;)V", 1, 19);
                        composer2.updateRememberedValue(taskEditAdapter);
                        rememberedValue6 = taskEditAdapter;
                    }
                    ui.components.FunctionHandle toTaskEdit = (ui.components.FunctionHandle) rememberedValue6;
                    boolean changed9 = composer2.changed(output);
                    Object rememberedValue7 = composer2.rememberedValue();
                    if (changed9 || rememberedValue7 == empty) {
                        // A UUID and a Long follow the controller, so this is again built with 2
                        // and narrowed to Lambda2.
                        ScreenEventHandler taskDetailHandler = new ScreenEventHandler(2, output, TaskDetailComposablesKt.class, "navigateToTaskDetailScreen", "navigateToTaskDetailScreen(Landroidx/navigation/NavController;Ljava/util/UUID;Ljava/lang/Long;)V", 1, 7);
                        composer2.updateRememberedValue(taskDetailHandler);
                        rememberedValue7 = taskDetailHandler;
                    }
                    ui.components.FunctionHandle toTaskDetail = (ui.components.FunctionHandle) rememberedValue7;
                    boolean changed10 = composer2.changed(output);
                    Object rememberedValue8 = composer2.rememberedValue();
                    if (changed10 || rememberedValue8 == empty) {
                        NavigationActions navigationActions5 = new NavigationActions(0, output, CompleteTaskUiKt.class, "navigateToCompleteTaskListScreen", "navigateToCompleteTaskListScreen(Landroidx/navigation/NavController;)V", 1, 21);
                        composer2.updateRememberedValue(navigationActions5);
                        rememberedValue8 = navigationActions5;
                    }
                    ui.components.FunctionHandle toCompleteTasks = (ui.components.FunctionHandle) rememberedValue8;
                    boolean changed11 = composer2.changed(output);
                    Object rememberedValue9 = composer2.rememberedValue();
                    if (changed11 || rememberedValue9 == empty) {
                        NavigationActions navigationActions6 = new NavigationActions(0, output, ChestScreenKt.class, "navigateToOpenChestDestination", "navigateToOpenChestDestination(Landroidx/navigation/NavController;)V", 1, 22);
                        composer2.updateRememberedValue(navigationActions6);
                        rememberedValue9 = navigationActions6;
                    }
                    ui.components.FunctionHandle toChest = (ui.components.FunctionHandle) rememberedValue9;
                    boolean changed12 = composer2.changed(output);
                    Object rememberedValue10 = composer2.rememberedValue();
                    if (changed12 || rememberedValue10 == empty) {
                        NavigationActions navigationActions7 = new NavigationActions(0, output, StatisticsScreenKt.class, "navigateToStatisticsScreen", "navigateToStatisticsScreen(Landroidx/navigation/NavController;)V", 1, 23);
                        composer2.updateRememberedValue(navigationActions7);
                        rememberedValue10 = navigationActions7;
                    }
                    ui.components.FunctionHandle toStatistics = (ui.components.FunctionHandle) rememberedValue10;
                    boolean changed13 = composer2.changed(output);
                    Object rememberedValue11 = composer2.rememberedValue();
                    if (changed13 || rememberedValue11 == empty) {
                        NavigationActions navigationActions8 = new NavigationActions(0, output, TorriViaScreens.class, "navigateToTorriViaExplain", "navigateToTorriViaExplain(Landroidx/navigation/NavController;)V", 1, 24);
                        composer2.updateRememberedValue(navigationActions8);
                        rememberedValue11 = navigationActions8;
                    }
                    ui.components.FunctionHandle toBossExplain = (ui.components.FunctionHandle) rememberedValue11;
                    // Each handle is narrowed to the function shape its HomeScreen parameter
                    // expects; a handle built for another parameter count would fail these casts.
                    functions.Callback onCharacter = (functions.Callback) toCharacter;
                    functions.Callback onBadges = (functions.Callback) toBadges;
                    functions.Callback onSync = (functions.Callback) toSync;
                    functions.Callback onSettings = (functions.Callback) toSettings;
                    functions.Lambda1 onTaskEdit = (functions.Lambda1) toTaskEdit;
                    functions.Lambda2 onTaskDetail = (functions.Lambda2) toTaskDetail;
                    functions.Callback onCompleteTasks = (functions.Callback) toCompleteTasks;
                    functions.Callback onChest = (functions.Callback) toChest;
                    functions.Callback onStatistics = (functions.Callback) toStatistics;
                    functions.Callback onAchievements = (functions.Callback) toAchievements;
                    functions.Lambda2 onRanking = (functions.Lambda2) toRanking;
                    boolean changed14 = composer2.changed(output);
                    Object rememberedValue12 = composer2.rememberedValue();
                    if (changed14 || rememberedValue12 == empty) {
                        // This callback is remembered on the same controller key as the handles,
                        // but it is built from the controller and the number 3 alone; it becomes
                        // HomeScreen's thirteenth argument.
                        rememberedValue12 = new app.navigation.NavigateLambda(output, 3);
                        composer2.updateRememberedValue(rememberedValue12);
                    }
                    // Most of these arguments share the Callback type, so swapping two of them
                    // would still compile. The order must match HomeScreen's parameters by
                    // position: onAction is ninth, between the chest and statistics handles, and
                    // toBossExplain is fourteenth.
                    HomeComponents.HomeScreen(onCharacter, onBadges, onSync, onSettings, onTaskEdit, onTaskDetail, onCompleteTasks, onChest, onAction, onStatistics, onAchievements, onRanking, (functions.Callback) rememberedValue12, (functions.Callback) toBossExplain, screenViewModel, scope, composer2, 0);
                    // The sync notice comes from the view model's userSettingsSync through a
                    // remembered state created with null. When the value is null, only an empty
                    // group is emitted.
                    app.navigation.SyncNotice syncNotice = (app.navigation.SyncNotice) ComposeHelpers.rememberDestroyableState(input.userSettingsSync, null, composer2).getValue();
                    if (syncNotice == null) {
                        composer2.startGroup(1563106949);
                    } else {
                        composer2.startGroup(1563106950);
                        // The prompt dialog is composed only while the notice is not dismissed. It
                        // gets the notice's title and message, setShowTip and onSignIn.
                        if (!syncNotice.dismissed) {
                            composer2.startGroup(-2087409525);
                            dialogs.AnnotationUtils.PromptDialog(syncNotice.title, syncNotice.message, setShowTip, onSignIn, composer2, 0);
                        } else {
                            composer2.startGroup(-2105547718);
                        }
                        // Groups are closed in reverse order of opening: this one ends the inner
                        // dismissed check, and the next ends the null check.
                        composer2.endGroup(false);
                    }
                    composer2.endGroup(false);
                } else {
                    // When shouldCompose returns false, none of the state reads, remember calls or
                    // dialogs above run, and the whole body is skipped as one group.
                    composer2.skipGroup();
                }
                return core.EmptyResult.INSTANCE;
            }
        }
        // Kinds 0 and 1 break out of the switch and end here with the same EmptyResult.INSTANCE
        // the home branch returns.
        return core.EmptyResult.INSTANCE;
    }
}
