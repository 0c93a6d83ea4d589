/*
 * Fills a navigation graph builder with the app's screens when an AppNavGraphBuilder is invoked
 * with it. The constructor only captures callbacks, the nav controller, the view model, and theme
 * and settings state; nothing happens until invoke. Invoke hands each route class its content
 * wrapper and up to four transitions, in the order enter, exit, pop-enter, pop-exit. Most routes
 * go through e9.b_2.k, and some go through module extensions such as authScreens, deathScreen or
 * survivalScreen. Two entries are appended straight to the builder's list j. The navigator
 * provider read from the builder is shared with a nested builder for task editing, whose result
 * joins that same list.
 */
package app.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavigatorProvider
import androidx.navigation.compose.ComposeNavigator
import audiovolume.AudioVolumeDestination
import audiovolume.navigateToAudioVolume
import legalnav.addDismissibleDestination
import legalnav.addPickTaskDestination
import legalnav.navigateToPrivacy
import legalnav.navigateToUserService
import loginnav.authScreens
import navcontent.NavScreenContent
import picktasknav.navigateToPickTaskScreen
import screencontent.DismissScreenContent
import settingcontent.SettingScreenContent
import sharescreen.ShareScreenContent
import sharescreen.navigateToShareTaskScreen
import studio.galvelio.melsaro.ui.HomeScreenRoute
import studio.galvelio.melsaro.ui.main.achievement.AchievementScreenDestination
import studio.galvelio.melsaro.ui.main.boss.badge.BadgeListDestination
import studio.galvelio.melsaro.ui.main.boss.explain.TorriViaExplainScreenDestination
import studio.galvelio.melsaro.ui.main.boss.rankingBoard.ChallengeRankingScreenDestination
import studio.galvelio.melsaro.ui.main.completeTask.CompleteTaskListScreenDestination
import studio.galvelio.melsaro.ui.main.death.deathScreen
import studio.galvelio.melsaro.ui.main.levelup.LevelUpScreenRoute
import studio.galvelio.melsaro.ui.main.openchest.OpenChestScreenRoute
import studio.galvelio.melsaro.ui.main.share.ShareScreenDestination
import studio.galvelio.melsaro.ui.main.statistics.StatisticsScreenDestination
import studio.galvelio.melsaro.ui.main.taskDetail.TaskDetailScreenDestination
import studio.galvelio.melsaro.ui.main.taskEdit.TaskEditGraphRoute
import studio.galvelio.melsaro.ui.main.taskEdit.TaskEditScreenRoute
import studio.galvelio.melsaro.ui.setting.SettingScreenRoute
import studio.galvelio.melsaro.ui.setting.appwidget.WidgetPreviewScreenDestination
import studio.galvelio.melsaro.ui.setting.characterCustomization.CharacterCustomizationDestination
import studio.galvelio.melsaro.ui.setting.skinmode.SkinModeDestination
import studio.galvelio.melsaro.ui.setting.belriRel.BelriRelDestination
import studio.galvelio.melsaro.ui.setting.survival.survivalScreen
import studio.galvelio.melsaro.ui.setting.survival.test.SurviveTestScreenDestination
import studio.melsaro.auth.ui.account.AccountDestination
import studio.melsaro.auth.ui.vip.VipScreenRoute
import survivaltestnav.navigateToSurvivalTestScreen
import taskdetailnav.navigateToTaskDetailScreen
import taskeditnav.TaskEditTransitions
import theme.ThemeState
import viewmodellambdas.ViewModelAction

/**
 * As a function type, an instance can be passed wherever a (h6.y_2) -> Unit lambda is expected.
 * The captured values reach the screens only through the content objects that invoke creates, so a
 * new callback needs both a constructor parameter and a place in some content constructor.
 */
class AppNavGraphBuilder(
    val dismissAction: () -> Unit,
    val navController: NavHostController,
    val navigateHomeAction: () -> Unit,
    val onPurchaseClick: Function2<*, *, *>,
    val navigateToSubscriptionScreen: () -> Unit,
    val hostState: d1.b_2,
    val chooseAppStore: () -> Unit,
    val sendEmail: Function3<*, *, *, *>,
    val deleteAccount: () -> Unit,
    val mainViewModel: MainViewModel,
    val isPremium: Boolean,
    appSettingsState: e1.d1_2,
    val onLoggedOut: Function1<*, *>,
    val themeState: ThemeState,
    val onBackClick: () -> Unit,
) : (h6.y_2) -> Unit {

    /**
     * The constructor takes an e1.d1_2 but stores it as e1.y2_2, which compiles only because d1_2
     * is assignable to y2_2; HomeScreenContent receives this widened property, not the raw
     * parameter.
     */
    val appSettingsState: e1.y2_2 = appSettingsState

    /**
     * Each call builds fresh transition and content objects and appends to navGraphBuilder.j
     * again, so invoking twice on one builder would add the inline destination and the task edit
     * graph a second time.
     */
    override fun invoke(navGraphBuilder: h6.y_2) {
        // Home mixes three transition classes (DestinationTransitions for enter, RouteTransitions
        // for exit and pop-enter, ScreenTransitions for pop-exit); account is the only other route
        // that mixes classes.
        val homeEnter = DestinationTransitions(15)
        val homeExit = RouteTransitions(9)
        val homePopEnter = RouteTransitions(19)
        val homePopExit = ScreenTransitions(0)
        // Home gets the widest set of captured values: view model, premium flag, settings state,
        // controller, logout callback, theme, host state, and the back and home actions.
        val homeContent = HomeScreenContent(
            mainViewModel,
            isPremium,
            appSettingsState,
            navController,
            onLoggedOut,
            themeState,
            hostState,
            onBackClick,
            navigateHomeAction,
        )
        // Every content object in this method goes through the same m1.c_2 call with true and its
        // own fixed integer; no two routes here share an integer, and the values are kept as they
        // stand.
        val homeComposable = m1.c_2(homeContent, 934277835, true)
        e9.b_2.k(navGraphBuilder, HomeScreenRoute::class, homeEnter, homeExit, homePopEnter, homePopExit, homeComposable)

        val characterTransition = ScreenTransitions(18)
        val characterPopExit = ScreenTransitions(29)
        val characterComposable = m1.c_2(DismissScreenContent(6, dismissAction), 1123861611, true)
        // Character customization reuses one transitions object for enter and pop-enter and passes
        // null for exit. Badge, ranking, explain, level-up, open chest and survive test follow the
        // same shape.
        e9.b_2.k(
            navGraphBuilder,
            CharacterCustomizationDestination::class,
            characterTransition,
            null,
            characterTransition,
            characterPopExit,
            characterComposable,
        )

        val badgeTransition = DestinationTransitions(10)
        val badgePopExit = DestinationTransitions(17)
        val badgeComposable = m1.c_2(DismissScreenContent(11, dismissAction), 1140757362, true)
        e9.b_2.k(navGraphBuilder, BadgeListDestination::class, badgeTransition, null, badgeTransition, badgePopExit, badgeComposable)

        val rankingTransition = DestinationTransitions(18)
        val rankingPopExit = DestinationTransitions(21)
        val rankingComposable = m1.c_2(DismissScreenContent(14, dismissAction), -1778044258, true)
        e9.b_2.k(
            navGraphBuilder,
            ChallengeRankingScreenDestination::class,
            rankingTransition,
            null,
            rankingTransition,
            rankingPopExit,
            rankingComposable,
        )

        val explainTransition = RouteTransitions(0)
        val explainPopExit = RouteTransitions(1)
        val explainComposable = m1.c_2(DismissScreenContent(12, dismissAction), 1714708876, true)
        e9.b_2.k(
            navGraphBuilder,
            TorriViaExplainScreenDestination::class,
            explainTransition,
            null,
            explainTransition,
            explainPopExit,
            explainComposable,
        )

        // dismissAction fills two separate callback slots. The privacy and user-service links are
        // references bound to this navController, so they navigate on it whenever the auth screens
        // call them.
        navGraphBuilder.authScreens(
            navigateHomeAction,
            dismissAction,
            dismissAction,
            navController::navigateToPrivacy,
            navController::navigateToUserService,
            true,
            null,
            RouteTransitions(2),
            RouteTransitions(3),
            RouteTransitions(4),
            RouteTransitions(5),
        )

        // Destination added directly through the compose navigator's destination builder
        val inlineTransition = RouteTransitions(6)
        val inlinePopExit = RouteTransitions(7)
        // Kept in a local because the nested task edit builder further down is created from the
        // same provider.
        val navigatorProvider: NavigatorProvider = navGraphBuilder.provider
        // The lookup is by the navigator's class. It throws ClassCastException if the
        // provider hands back another navigator type.
        val composeNavigator = navigatorProvider.getNavigator(ComposeNavigator::class.java)
        // This builder is made from the compose navigator alone; unlike the e9.b_2.k calls, no
        // route class is passed.
        val destinationBuilder = i6.j_2(composeNavigator)
        // Fields i and k receive the same object, j is left null and l gets the pop-exit object,
        // the same layout as the calls that pass one transition twice around a null.
        destinationBuilder.i = inlineTransition
        destinationBuilder.j = null
        destinationBuilder.k = inlineTransition
        destinationBuilder.l = inlinePopExit
        // The list is held in a local so that the nested task edit graph can be appended to it
        // later as well.
        val destinations = navGraphBuilder.j
        destinations.add(destinationBuilder.a())

        // Only three transitions are passed here, the middle one null.
        navGraphBuilder.addDismissibleDestination(dismissAction, RouteTransitions(8), null, RouteTransitions(10))

        // The same controller is wrapped with 0 here, with 1 for achievement and with 2 for
        // survival.
        val widgetAction = NavControllerAction(navController, 0)
        val widgetEnter = RouteTransitions(11)
        val widgetExit = RouteTransitions(12)
        val widgetPopEnter = RouteTransitions(13)
        val widgetPopExit = RouteTransitions(14)
        // NavScreenContent is built with several argument shapes in this method: (action, dismiss,
        // int), (int, dismiss, callback) and (int, navController, hostState). Any change must
        // still match one of its constructors.
        val widgetComposable = m1.c_2(NavScreenContent(widgetAction, dismissAction, 4), 1531373354, true)
        e9.b_2.k(
            navGraphBuilder,
            WidgetPreviewScreenDestination::class,
            widgetEnter,
            widgetExit,
            widgetPopEnter,
            widgetPopExit,
            widgetComposable,
        )

        // Both links are bound to navController once and handed to the VIP content together with
        // the purchase and subscription callbacks.
        val privacyNavigation = navController::navigateToPrivacy
        val userServiceNavigation = navController::navigateToUserService
        val vipEnter = RouteTransitions(15)
        val vipExit = RouteTransitions(16)
        val vipPopEnter = RouteTransitions(17)
        val vipPopExit = RouteTransitions(18)
        // SettingScreenContent is built here with five arguments for the VIP route, and later with
        // six, led by 0, for the settings route.
        val vipContent = SettingScreenContent(
            dismissAction,
            onPurchaseClick,
            userServiceNavigation,
            privacyNavigation,
            navigateToSubscriptionScreen,
        )
        val vipComposable = m1.c_2(vipContent, 1521474505, true)
        e9.b_2.k(navGraphBuilder, VipScreenRoute::class, vipEnter, vipExit, vipPopEnter, vipPopExit, vipComposable)

        val statisticsEnter = RouteTransitions(20)
        val statisticsPopExit = RouteTransitions(21)
        // Statistics passes null for both exit and pop-enter, unlike the routes that reuse their
        // enter object for pop-enter.
        val statisticsComposable = m1.c_2(DismissScreenContent(2, dismissAction), -1359917827, true)
        e9.b_2.k(
            navGraphBuilder,
            StatisticsScreenDestination::class,
            statisticsEnter,
            null,
            null,
            statisticsPopExit,
            statisticsComposable,
        )

        // The death screen takes only dismissAction and two transitions.
        navGraphBuilder.deathScreen(dismissAction, RouteTransitions(22), RouteTransitions(23))

        val levelUpTransition = RouteTransitions(24)
        val levelUpPopExit = RouteTransitions(25)
        val levelUpComposable = m1.c_2(DismissScreenContent(0, dismissAction), -509180935, true)
        e9.b_2.k(navGraphBuilder, LevelUpScreenRoute::class, levelUpTransition, null, levelUpTransition, levelUpPopExit, levelUpComposable)

        // The completed-task list carries the navigation to task detail, and task detail in turn
        // carries the navigation to the share task screen, so these screens link onward only
        // through the references they are given.
        val taskDetailNavigation = navController::navigateToTaskDetailScreen
        val completeTaskEnter = RouteTransitions(26)
        val completeTaskExit = RouteTransitions(27)
        val completeTaskPopEnter = RouteTransitions(28)
        val completeTaskPopExit = RouteTransitions(29)
        val completeTaskComposable = m1.c_2(NavScreenContent(8, dismissAction, taskDetailNavigation), -945701832, true)
        e9.b_2.k(
            navGraphBuilder,
            CompleteTaskListScreenDestination::class,
            completeTaskEnter,
            completeTaskExit,
            completeTaskPopEnter,
            completeTaskPopExit,
            completeTaskComposable,
        )

        // The share content gets a ViewModelAction over mainViewModel built with 22, plus
        // hostState and dismissAction.
        val shareAction = ViewModelAction(mainViewModel, 22)
        val shareEnter = ScreenTransitions(1)
        val sharePopExit = ScreenTransitions(2)
        val shareContent = ShareScreenContent(shareAction, dismissAction, hostState, 0)
        val shareComposable = m1.c_2(shareContent, -1048743316, true)
        // Share, like statistics, leaves both exit and pop-enter null.
        e9.b_2.k(navGraphBuilder, ShareScreenDestination::class, shareEnter, null, null, sharePopExit, shareComposable)

        val shareTaskNavigation = navController::navigateToShareTaskScreen
        val taskDetailEnter = ScreenTransitions(3)
        val taskDetailExit = ScreenTransitions(4)
        val taskDetailPopEnter = ScreenTransitions(5)
        val taskDetailPopExit = ScreenTransitions(6)
        val taskDetailComposable = m1.c_2(NavScreenContent(shareTaskNavigation, dismissAction, 1), -1224603389, true)
        e9.b_2.k(
            navGraphBuilder,
            TaskDetailScreenDestination::class,
            taskDetailEnter,
            taskDetailExit,
            taskDetailPopEnter,
            taskDetailPopExit,
            taskDetailComposable,
        )

        // Nested task edit graph that starts at the task edit screen
        val taskEditGraphBuilder = h6.y_2(navigatorProvider, TaskEditScreenRoute::class, TaskEditGraphRoute::class)
        // The nested edit screen uses TaskEditTransitions, a class seen nowhere else in this
        // method.
        val taskEditEnter = TaskEditTransitions(7)
        val taskEditExit = TaskEditTransitions(8)
        val taskEditPopEnter = TaskEditTransitions(9)
        val taskEditPopExit = TaskEditTransitions(10)
        // The edit content receives the whole navController and hostState rather than a dismiss
        // callback.
        val taskEditComposable = m1.c_2(NavScreenContent(3, navController, hostState), 905033176, true)
        // This call goes to taskEditGraphBuilder, not navGraphBuilder, and it comes before c() is
        // called on that builder below.
        e9.b_2.k(
            taskEditGraphBuilder,
            TaskEditScreenRoute::class,
            taskEditEnter,
            taskEditExit,
            taskEditPopEnter,
            taskEditPopExit,
            taskEditComposable,
        )
        // c() runs only after the edit screen has been passed to the nested builder. Its result
        // joins the same list j as the inline destination.
        destinations.add(taskEditGraphBuilder.c())

        val openChestTransition = ScreenTransitions(7)
        val openChestPopExit = ScreenTransitions(8)
        val openChestComposable = m1.c_2(DismissScreenContent(1, dismissAction), -318597969, true)
        e9.b_2.k(
            navGraphBuilder,
            OpenChestScreenRoute::class,
            openChestTransition,
            null,
            openChestTransition,
            openChestPopExit,
            openChestComposable,
        )

        val achievementAction = NavControllerAction(navController, 1)
        val achievementEnter = ScreenTransitions(9)
        val achievementExit = ScreenTransitions(10)
        val achievementPopEnter = ScreenTransitions(11)
        val achievementPopExit = ScreenTransitions(12)
        // Achievement takes the controller action built with 1 as its extra callback, beside
        // dismissAction.
        val achievementComposable = m1.c_2(NavScreenContent(5, dismissAction, achievementAction), 2007646772, true)
        e9.b_2.k(
            navGraphBuilder,
            AchievementScreenDestination::class,
            achievementEnter,
            achievementExit,
            achievementPopEnter,
            achievementPopExit,
            achievementComposable,
        )

        val survivalTestNavigation = navController::navigateToSurvivalTestScreen
        // survivalScreen receives the controller action built with 2 and a bound reference to the
        // survival test screen, plus four ScreenTransitions with no null slot.
        navGraphBuilder.survivalScreen(
            dismissAction,
            NavControllerAction(navController, 2),
            survivalTestNavigation,
            ScreenTransitions(13),
            ScreenTransitions(14),
            ScreenTransitions(15),
            ScreenTransitions(16),
        )

        // The settings content carries the reference that navigates to audio volume, and
        // AudioVolumeDestination is added right after the settings route.
        val audioVolumeNavigation = navController::navigateToAudioVolume
        val settingEnter = ScreenTransitions(17)
        val settingExit = ScreenTransitions(19)
        val settingPopEnter = ScreenTransitions(20)
        val settingPopExit = ScreenTransitions(21)
        // Besides the controller and the audio volume link, settings gets sendEmail, dismissAction
        // and chooseAppStore.
        val settingContent = SettingScreenContent(0, sendEmail, navController, audioVolumeNavigation, dismissAction, chooseAppStore)
        val settingComposable = m1.c_2(settingContent, 1967033643, true)
        e9.b_2.k(
            navGraphBuilder,
            SettingScreenRoute::class,
            settingEnter,
            settingExit,
            settingPopEnter,
            settingPopExit,
            settingComposable,
        )

        val audioVolumeEnter = ScreenTransitions(22)
        val audioVolumeExit = ScreenTransitions(23)
        val audioVolumePopEnter = ScreenTransitions(24)
        val audioVolumePopExit = ScreenTransitions(25)
        val audioVolumeComposable = m1.c_2(DismissScreenContent(5, dismissAction), -865020862, true)
        e9.b_2.k(
            navGraphBuilder,
            AudioVolumeDestination::class,
            audioVolumeEnter,
            audioVolumeExit,
            audioVolumePopEnter,
            audioVolumePopExit,
            audioVolumeComposable,
        )

        val accountEnter = ScreenTransitions(26)
        val accountExit = ScreenTransitions(27)
        val accountPopEnter = ScreenTransitions(28)
        // Account's pop-exit comes from DestinationTransitions, while its other three transitions
        // come from ScreenTransitions.
        val accountPopExit = DestinationTransitions(0)
        // deleteAccount reaches the account content beside dismissAction.
        val accountComposable = m1.c_2(NavScreenContent(6, dismissAction, deleteAccount), -767958540, true)
        e9.b_2.k(
            navGraphBuilder,
            AccountDestination::class,
            accountEnter,
            accountExit,
            accountPopEnter,
            accountPopExit,
            accountComposable,
        )

        val startDayEnter = DestinationTransitions(1)
        val startDayExit = DestinationTransitions(2)
        val startDayPopEnter = DestinationTransitions(3)
        val startDayPopExit = DestinationTransitions(4)
        // BelriRelDestination and skin mode each take four distinct DestinationTransitions objects
        // and a DismissScreenContent.
        val startDayComposable = m1.c_2(DismissScreenContent(9, dismissAction), 344753542, true)
        e9.b_2.k(
            navGraphBuilder,
            BelriRelDestination::class,
            startDayEnter,
            startDayExit,
            startDayPopEnter,
            startDayPopExit,
            startDayComposable,
        )

        val skinModeEnter = DestinationTransitions(5)
        val skinModeExit = DestinationTransitions(6)
        val skinModePopEnter = DestinationTransitions(7)
        val skinModePopExit = DestinationTransitions(8)
        val skinModeComposable = m1.c_2(DismissScreenContent(7, dismissAction), -20812855, true)
        e9.b_2.k(
            navGraphBuilder,
            SkinModeDestination::class,
            skinModeEnter,
            skinModeExit,
            skinModePopEnter,
            skinModePopExit,
            skinModeComposable,
        )

        // The pick-task entry gets a reference that navigates to the pick task screen and four
        // transitions, none of them null.
        navGraphBuilder.addPickTaskDestination(
            dismissAction,
            navController::navigateToPickTaskScreen,
            DestinationTransitions(9),
            DestinationTransitions(11),
            DestinationTransitions(12),
            DestinationTransitions(13),
        )

        // Survive test closes the list with the reused enter and pop-enter shape and a null exit.
        val surviveTestTransition = DestinationTransitions(14)
        val surviveTestPopExit = DestinationTransitions(16)
        val surviveTestComposable = m1.c_2(DismissScreenContent(10, dismissAction), 48341891, true)
        e9.b_2.k(
            navGraphBuilder,
            SurviveTestScreenDestination::class,
            surviveTestTransition,
            null,
            surviveTestTransition,
            surviveTestPopExit,
            surviveTestComposable,
        )
    }
}
