package app.navigation

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import vip.ProductUiItem
import app.ranking.ChallengeRankingScreen
import badges.BadgeListScreen
import studio.galvelio.melsaro.ui.main.boss.badge.BadgeListDestination
import studio.galvelio.melsaro.ui.main.boss.rankingBoard.ChallengeRankingScreenDestination
import org.koin.compose.koinInject
import studio.galvelio.melsaro.ui.main.taskEdit.TaskEditScreenRoute
import app.ui4.navigateToTaskEditNavGraph
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavController
import app.ui.navigation.navigateToWebPage
import androidx.navigation.NavOptionsBuilder
import studio.galvelio.melsaro.ui.main.character.CharacterScreenDestination
import studio.melsaro.data.model.Gender
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.completetask.CompleteTaskListScreen
import app.flow4.SkinModeScreen
import app.levelup.LevelUpDialog
import belrirel.BelriRelScreen
import privacy.privacyPolicyScreenContent
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.privacy.PrivacyScreenDestination
import org.koin.compose.viewmodel.koinViewModel
import settings.volume.AudioVolumeDestination
import settings.volume.VolumeSettingsScreen
import studio.galvelio.melsaro.ui.HomeScreenRoute
import studio.galvelio.melsaro.ui.main.completeTask.CompleteTaskListScreenDestination
import studio.galvelio.melsaro.ui.main.death.deathScreen
import studio.galvelio.melsaro.ui.main.levelup.LevelUpScreenRoute
import studio.galvelio.melsaro.ui.main.taskDetail.TaskDetailScreenDestination
import studio.galvelio.melsaro.ui.setting.belriRel.BelriRelDestination
import studio.galvelio.melsaro.ui.setting.skinmode.SkinModeDestination
import studio.galvelio.melsaro.ui.webview.WebViewScreen
import android.content.Intent
import host.ExternalNavigator
import app.login.showLoginScreen
import app.payment.AuthCallback
import app.payment.WechatLoginManager
import settings.SettingScreen
import studio.galvelio.melsaro.ui.login.LoginScreenDestination
import studio.galvelio.melsaro.ui.setting.SettingScreenRoute
import studio.galvelio.melsaro.ui.setting.survival.navigateToSurvivalMode
import studio.melsaro.auth.ui.account.AccountDestination
import studio.galvelio.melsaro.ui.setting.survival.survivalScreen
import studio.galvelio.melsaro.ui.setting.survival.test.SurviveTestScreenDestination
import app.ui6.SurviveScreen
import studio.melsaro.auth.ui.vip.VipScreenRoute
import vip.VipScreen
import app.payment.PaymentManager
import app.remote.model.PayChannel
import app.di.DeviceInfo
import com.alipay.sdk.app.PayTask
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.character2.CharacterCustomizationRoute
import studio.galvelio.melsaro.ui.setting.characterCustomization.CharacterCustomizationDestination

/**
 * The nav host of the main screen, starting at [startDestination] (MainActivity passes
 * MainViewModel.startDestination): AppNavGraphBuilder registers the graph (its content classes show
 * the screens below). The callbacks are those MainScreen (app/util4/ComposeUtils.kt) hands the graph.
 */
@Composable
fun MainNavHost(navController: NavHostController, modifier: Modifier = Modifier, mainViewModel: MainViewModel = koinViewModel(), startDestination: Any = HomeScreenRoute) {
    val context = LocalContext.current
    val themeState = koinViewModel<app.home.MainScreenViewModel>()
    val loginManager: WechatLoginManager = koinInject()
    val createCharacterUseCase: app.usecase.CreateCharacterUseCase = koinInject()
    val onPurchaseClick = rememberPurchase()
    val configuration = LocalConfiguration.current
    val windowSizeClass = d1.b_2(sizeClass(configuration.screenWidthDp, 600, 840), sizeClass(configuration.screenHeightDp, 480, 900))
    val appSettingsState = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(mainViewModel) { mainViewModel.appSetting.collect { appSettingsState.value = it } }
    val graph = remember(navController, mainViewModel, themeState, windowSizeClass.widthSizeClass, windowSizeClass.heightSizeClass) {
        val dismiss: () -> Unit = { navController.popBackStack() }
        val externalNavigator = ExternalNavigator(context)
        AppNavGraphBuilder(
            dismissAction = dismiss,
            navController = navController,
            navigateHomeAction = { loginManager.requestAuth(object : AuthCallback {}) },
            onPurchaseClick = onPurchaseClick,
            navigateToSubscriptionScreen = {},
            hostState = windowSizeClass,
            // Rating opens the app market, feedback the mail app.
            chooseAppStore = { runCatching { externalNavigator.open("market://details?id=" + context.packageName) } },
            sendEmail = { address: String, subject: String, body: String ->
                runCatching {
                    context.startActivity(
                        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address))
                            .putExtra(Intent.EXTRA_SUBJECT, subject)
                            .putExtra(Intent.EXTRA_TEXT, body)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }
                Unit
            },
            // The account is gone at the server: the local data is reset as the account screen's Reset does, then the screen closes.
            deleteAccount = { loginManager.scope.launch(Dispatchers.Main) { createCharacterUseCase.resetData(); dismiss() } },
            mainViewModel = mainViewModel,
            // The unpaid answer; no screen of this version reads it.
            isPremium = false,
            appSettingsState = appSettingsState,
            onLoggedOut = { _: Any? -> },
            themeState = themeState,
            onBackClick = { (context as? Activity)?.finish() },
        )
    }
    CompositionLocalProvider(LocalNavHostController provides navController) {
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = modifier,
            builder = { graph(this) },
        )
    }
}

/** 0 compact, 1 medium, 2 expanded, as the window size class divides a side in dp. */
private fun sizeClass(dp: Int, medium: Int, expanded: Int) = if (dp < medium) 0 else if (dp < expanded) 1 else 2

/** Character creation for [gender], as app/ui/navigation/NavigationUtils.kt opens it; [onBack] sets the navigation's options. */
fun NavController.navigateToCharacterScreen(gender: Gender, onBack: (NavOptionsBuilder.() -> Unit)? = null) =
    navigate(CharacterScreenDestination(gender, "", true)) { onBack?.invoke(this) }

/**
 * The home screen with its tabs' contents (HomeScreenContent), and its navigations: the
 * app.ui.statistics.NavigationActions kinds and the task editor's graph, as app/ui/NavGraphLambda2
 * hands them to it.
 */
@Composable
fun HomeRoute(navController: NavHostController, viewModel: app.home.MainScreenViewModel = koinViewModel()) {
    val go = remember(navController) { (21..29).associateWith { app.ui.statistics.NavigationActions(it, navController) } }
    Box(Modifier.fillMaxSize().testTag("home")) {
        app.home.HomeComponents.HomeScreen(
            navigateToCharacterEditScreen = go.getValue(25),
            navigateToBadgeListScreen = go.getValue(26),
            navigateToSettingScreen = go.getValue(29),
            navigateToTaskEdit = { id -> navController.navigateToTaskEditNavGraph(id) },
            navigateToTaskDetailScreen = { argument, id -> navController.navigate(TaskDetailScreenDestination(id.toString(), argument.torriViaId)) },
            navigateToCompleteTaskListScreen = go.getValue(21),
            navigateToOpenChestScreen = go.getValue(22),
            navigateToStatisticsScreen = go.getValue(23),
            navigateToAchievementScreen = go.getValue(28),
            navigateToTorriViaRankingBoard = { id, health -> navController.navigate(ChallengeRankingScreenDestination(id, health)) },
            navigateToTorriViaExplain = go.getValue(24),
            viewModel = viewModel,
            bossContent = { app.tempstate.TorriViaRoute(navigateToTorriViaRankingBoard = it) },
            storeContent = { studio.melsaro.ui.StoreTabContent(it, navigateToCharacterEditScreen = go.getValue(25)) },
            overviewContent = { completed, badges, statistics, achievements ->
                app.flow2.OverviewScreen(navigateToTaskDetailScreen = { id -> navController.navigate(TaskDetailScreenDestination(id.toString(), null)) }, navigateToCompleteTaskListScreen = completed, navigateToVipScreen = { navController.navigateToVipScreen() }, navigateToBadgeListScreen = badges, navigateToDataAnalysis = statistics, navigateToAchievementScreen = achievements)
            },
        )
    }
}

/**
 * The privacy screen the graph builds from the compose navigator: its links open the web pages,
 * agreeing goes on to the sign-in in its place, disagreeing closes the app. The screens' exits run
 * after a store's write, so they navigate on the main thread, where the controller is used.
 */
internal val privacyDestinationContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val navController = LocalNavHostController.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    privacyPolicyScreenContent(
        navigateToPrivacyPolicy = { navController.navigateToWebPage(context, R.string.privacy_agreement) },
        navigateToUserService = { navController.navigateToWebPage(context, R.string.terms_of_service) },
        navArgs = { scope.launch(Dispatchers.Main) { navController.navigate(LoginScreenDestination) { popUpTo<PrivacyScreenDestination> { inclusive = true } } } },
        exitApp = { (context as? Activity)?.finish() },
    )(this, entry)
}

/** The sign-in screen (authScreens); signed in without a character, it goes on to [onCharacterMissing]. */
@Composable
internal fun LoginRoute(login: () -> Unit, dismiss: () -> Unit, onSkipClick: () -> Unit, navigateToPrivacy: () -> Unit, navigateToUserService: () -> Unit, compactWidth: Boolean, onCharacterMissing: () -> Unit) {
    showLoginScreen(
        login = login,
        dismiss = dismiss,
        onSkipClick = onSkipClick,
        compactWidth = compactWidth,
        onGithubClick = onCharacterMissing,
        onShowSettingsSignIn = navigateToUserService,
        onShowPrivacyPolicy = navigateToPrivacy,
    )
}

/**
 * Onboarding pick: Next goes on to the home screen in place of the screens before it, Skip
 * goes back, or, opened by character creation's confirm, on to the home screen as Next does.
 */
@Composable
internal fun PickTaskRoute(navController: NavHostController, dismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    app.melsaro.pick.PickScreen(
        module = app.melsaro.pick.PickExit { action ->
            scope.launch(Dispatchers.Main) {
                if (action == app.melsaro.pick.LaunchAction.OpenSuGraph || navController.previousBackStackEntry?.destination?.hasRoute<CharacterScreenDestination>() == true) {
                    navController.navigate(HomeScreenRoute) { popUpTo(navController.graph.id) { inclusive = true } }
                } else {
                    dismiss()
                }
            }
        },
    )
}

/** The VIP screen as vip/VipScreenKt.kt's navigateToVip opens it: both flavor flags false. */
internal fun NavHostController.navigateToVipScreen() = navigate(VipScreenRoute(false, false))

/**
 * The VIP screen's purchase: placed through PaymentManager with Alipay or WeChat Pay (the
 * order request's app version and install channel are the build's).
 */
@Composable
private fun rememberPurchase(): (ProductUiItem, PayChannel) -> Unit {
    val context = LocalContext.current
    val paymentManager = koinInject<PaymentManager>()
    val scope = rememberCoroutineScope()
    return remember(context, paymentManager, scope) {
        { product, payMethod ->
            val build = DeviceInfo.sdkInfo
            scope.launch(Dispatchers.IO) {
                when (payMethod) {
                    PayChannel.Alipay -> paymentManager.payWithAlipay(PayTask(context as Activity), product.id.toInt(), build.versionName, build.flavor)
                    PayChannel.Wechat -> paymentManager.payWithWeChat(product.id.toInt(), build.versionName, build.flavor)
                }
            }
        }
    }
}

/** The VIP screen; the links open their web pages. Managing a subscription has no screen in this version. */
@Composable
internal fun VipRoute(dismiss: () -> Unit, onPurchaseClick: (ProductUiItem, PayChannel) -> Unit, onTermsOfServiceClick: () -> Unit, onPrivacyClick: () -> Unit, navigateToSubscriptionScreen: () -> Unit) {
    VipScreen(
        dismiss = dismiss,
        onPurchaseClick = onPurchaseClick,
        onTermsOfServiceClick = { onTermsOfServiceClick() },
        onPrivacyClick = { onPrivacyClick() },
        navigateToSubscriptionScreen = navigateToSubscriptionScreen,
    )
}

/**
 * The policy pages in the web-view screen, as app.ui.navigation.NavigationUtils opens them (each
 * at its own address); the address goes encoded into the route.
 */
internal fun NavController.navigateToWebPage(context: Context, title: Int) =
    navigateToWebPage(context.getString(title), context.getString(if (title == R.string.terms_of_service) R.string.terms_of_service_url else R.string.privacy_agreement_url))

/**
 * The settings screen with its rows' routes; share results opens the character's share card.
 */
@Composable
internal fun SettingRoute(navController: NavHostController, sendEmail: (String, String, String) -> Unit, chooseAppMarkToRate: () -> Unit, onBackClick: () -> Unit, navigateToAudioVolume: () -> Unit) {
    val context = navController.context
    val externalNavigator = ExternalNavigator(context, navigateToAudioVolume)
    SettingScreen(
        navigateToBelriRelScreen = { navController.navigate(BelriRelDestination) },
        navigateToSkinModeScreen = { navController.navigate(SkinModeDestination) },
        navigateToAccountScreen = { navController.navigate(AccountDestination) },
        navigateToLoginScreen = { navController.navigate(LoginScreenDestination) },
        // Without a character, its creation; with one, its customization.
        navigateToCharacterScreen = { characterId, _ -> if (characterId.isEmpty()) navController.navigateToCharacterScreen(Gender.Male) else navController.navigate(CharacterCustomizationDestination) },
        navigateToSurvivalModeScreen = { navController.navigateToSurvivalMode() },
        navigateToShareCharacterScreen = { navController.navigate(studio.galvelio.melsaro.ui.main.share.ShareScreenDestination(0, null)) },
        navigateToVipScreen = { navController.navigateToVipScreen() },
        navigateToBeianScreen = {
            navController.navigateToWebPage(context.getString(R.string.beian_query_title), context.getString(R.string.beian_url))
        },
        navigateToWidgetPreviewScreen = { navController.navigate(studio.galvelio.melsaro.ui.setting.appwidget.WidgetPreviewScreenDestination) },
        externalNavigator = externalNavigator,
        onBackClick = onBackClick,
        chooseAppMarkToRate = chooseAppMarkToRate,
        sendEmail = sendEmail,
    )
}
