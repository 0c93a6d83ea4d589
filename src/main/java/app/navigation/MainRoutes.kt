package app.navigation

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import app.ranking.ChallengeRankingScreen
import badges.BadgeListScreen
import studio.galvelio.melsaro.ui.main.boss.badge.BadgeListDestination
import studio.galvelio.melsaro.ui.main.boss.rankingBoard.ChallengeRankingScreenDestination
import org.koin.compose.koinInject
import studio.galvelio.melsaro.ui.main.taskEdit.TaskEditScreenRoute
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavGraphBuilder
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
import studio.galvelio.melsaro.ui.webview.WebViewScreenRoute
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
 * The nav host of the main screen, starting at the home route, until AppNavGraphBuilder (with
 * the screens of parts 7-9 it registers) is in the build.
 */
@Composable
fun MainNavHost(navController: NavHostController, modifier: Modifier = Modifier) {
    NavHost(
        navController = navController,
        startDestination = HomeScreenRoute,
        modifier = modifier,
        builder = { mainRoutes(navController) },
    )
}

/** The routes of AppNavGraphBuilder whose screens are in the build; each screen's back pops it. */
fun NavGraphBuilder.mainRoutes(navController: NavHostController) {
    val dismiss: () -> Unit = { navController.popBackStack() }
    composable<HomeScreenRoute> { Box(Modifier.fillMaxSize().testTag("home")) { app.home.HomeComponents.HomeScreen(navigateToCharacterEditScreen = { navController.navigate(CharacterCustomizationDestination) }, navigateToTaskEdit = { id -> navController.navigate(TaskEditScreenRoute(id?.toString())) }, navigateToTaskDetailScreen = { argument, id -> navController.navigate(TaskDetailScreenDestination(id.toString(), argument.torriViaId)) }, bossContent = { app.tempstate.TorriViaRoute(navigateToTorriViaRankingBoard = { id, health -> navController.navigate(ChallengeRankingScreenDestination(id, health)) }) }, storeContent = { studio.melsaro.ui.StoreTabContent(it, navigateToCharacterEditScreen = { navController.navigate(CharacterCustomizationDestination) }) }, overviewContent = { app.flow2.OverviewScreen(navigateToTaskDetailScreen = { id -> navController.navigate(TaskDetailScreenDestination(id.toString(), null)) }, navigateToCompleteTaskListScreen = { navController.navigate(CompleteTaskListScreenDestination) }, navigateToVipScreen = { navController.navigateToVipScreen() }, navigateToBadgeListScreen = { navController.navigate(BadgeListDestination) }, navigateToDataAnalysis = { navController.navigate(studio.galvelio.melsaro.ui.main.statistics.StatisticsScreenDestination) }) }) } }
    composable<SkinModeDestination> { SkinModeScreen(dismiss = dismiss) }
    composable<BelriRelDestination> { BelriRelScreen(dismiss = dismiss, viewModel = koinViewModel()) }
    composable<AudioVolumeDestination> { VolumeSettingsScreen(onBackClick = dismiss) }
    composable<WebViewScreenRoute> { WebViewScreen(dismiss = dismiss) }
    // A tapped task opens its detail.
    composable<CompleteTaskListScreenDestination> {
        CompleteTaskListScreen(
            dismiss = dismiss,
            navigate = { item -> navController.navigate(TaskDetailScreenDestination(item.taskId.toString(), item.torriViaId)) },
        )
    }
    // A null transition leaves the nav host's own.
    deathScreen(dismiss, { null }, { null })
    composable<LevelUpScreenRoute> { LevelUpDialog(dismiss = dismiss) }
    composable<BadgeListDestination> { BadgeListScreen(dismiss = dismiss) }
    composable<ChallengeRankingScreenDestination> { ChallengeRankingScreen(dismiss = dismiss) }
    composable<studio.melsaro.auth.ui.account.AccountDestination> { app.account.ui.AccountScreen(dismiss = dismiss, deleteAccount = dismiss) }
    val context = navController.context
    composable<PrivacyScreenDestination>(
        content = privacyPolicyScreenContent(
            navigateToPrivacyPolicy = { navController.navigateToWebPage(context, R.string.privacy_agreement) },
            navigateToUserService = { navController.navigateToWebPage(context, R.string.terms_of_service) },
            navArgs = dismiss,
            exitApp = { (context as? Activity)?.finish() },
        ),
    )
    composable<SettingScreenRoute> { SettingRoute(navController) }
    composable<LoginScreenDestination> {
        val loginManager: WechatLoginManager = koinInject()
        showLoginScreen(
            login = { loginManager.requestAuth(object : AuthCallback {}) },
            dismiss = dismiss,
            onSkipClick = dismiss,
            compactWidth = false,
            // Signed in without a character: set it up in place of the sign-in screen.
            onGithubClick = { navController.navigate(CharacterCustomizationDestination) { popUpTo<LoginScreenDestination> { inclusive = true } } },
            onShowSettingsSignIn = { navController.navigateToWebPage(context, R.string.terms_of_service) },
            onShowPrivacyPolicy = { navController.navigateToWebPage(context, R.string.privacy_agreement) },
        )
    }
    // Onboarding pick (part 7): Next goes on to the home screen in place of the pick, Skip goes back.
    composable<studio.galvelio.melsaro.ui.main.pickTask.PickTaskScreenDestination> {
        app.melsaro.pick.PickScreen(
            module = app.melsaro.pick.PickExit { action ->
                if (action == app.melsaro.pick.LaunchAction.OpenSuGraph) {
                    navController.navigate(HomeScreenRoute) { popUpTo<studio.galvelio.melsaro.ui.main.pickTask.PickTaskScreenDestination> { inclusive = true } }
                } else {
                    dismiss()
                }
            },
        )
    }
    // The survival mode screen; without VIP it opens the VIP screen.
    survivalScreen(
        dismiss, { navController.navigateToVipScreen() }, { navController.navigate(SurviveTestScreenDestination) },
        { null }, { null }, { null }, { null },
    )
    composable<SurviveTestScreenDestination> { SurviveScreen(exit = dismiss) }
    // The boss challenge's rules page, with leaving the challenge.
    composable<studio.galvelio.melsaro.ui.main.boss.explain.TorriViaExplainScreenDestination> { app.state2.TorriViaScreens.ExitChallengeScreen(dismiss = dismiss) }
    composable<CharacterCustomizationDestination> { CharacterCustomizationRoute(dismiss, koinViewModel()) }
    composable<TaskEditScreenRoute> { app.ui4.TaskEditScreen(dialog.DialogHost(), dismiss, viewModel = koinViewModel()) }
    // Share opens the task's share card.
    composable<TaskDetailScreenDestination> { app.taskdetail.TaskDetailScreen({ id -> navController.navigate(studio.galvelio.melsaro.ui.main.share.ShareScreenDestination(1, id.toString())) }, dismiss, viewModel = koinViewModel()) }
    composable<studio.galvelio.melsaro.ui.main.openchest.OpenChestScreenRoute> { app.ui2.ChestRoute(navigateUp = dismiss) }
    // The widget previews; a list widget tapped without VIP opens the VIP screen.
    composable<studio.galvelio.melsaro.ui.setting.appwidget.WidgetPreviewScreenDestination> { app.widget3.WidgetSettingsSheet(widgetPinner = { navController.navigateToVipScreen() }, dismiss = dismiss) }
    composable<VipScreenRoute> { VipRoute(navController) }
    composable<studio.galvelio.melsaro.ui.main.share.ShareScreenDestination> { share.ShareScreen(dismiss = dismiss) }
    composable<studio.galvelio.melsaro.ui.main.character.CharacterScreenDestination> { app.util4.CharacterEditorScreens.CharacterEditor(dismiss, onCompleted = { navController.navigate(HomeScreenRoute) { popUpTo<studio.galvelio.melsaro.ui.main.character.CharacterScreenDestination> { inclusive = true } } }) }
    composable<studio.galvelio.melsaro.ui.main.statistics.StatisticsScreenDestination> { app.ui.statistics.StatisticsScreen(visible = true, dismiss = dismiss) }
    // The achievement list; the hidden achievements' note opens the VIP screen.
    composable<studio.galvelio.melsaro.ui.main.achievement.AchievementScreenDestination> { achievement.AchievementRoute(onBack = dismiss, navigateToVipScreen = { navController.navigateToVipScreen() }) }
}

/** The VIP screen as vip/VipScreenKt.kt's navigateToVip opens it: both flavor flags false. */
internal fun NavHostController.navigateToVipScreen() = navigate(VipScreenRoute(false, false))

/**
 * The VIP screen (part 9): a purchase is placed through PaymentManager with Alipay or WeChat Pay (the
 * order request's app version and install channel are the build's); the links open their web pages.
 * Managing a subscription has no screen in this version.
 */
@Composable
private fun VipRoute(navController: NavHostController) {
    val context = LocalContext.current
    val paymentManager = koinInject<PaymentManager>()
    val scope = rememberCoroutineScope()
    VipScreen(
        dismiss = { navController.popBackStack() },
        onPurchaseClick = { product, payMethod ->
            val build = DeviceInfo.sdkInfo
            scope.launch(Dispatchers.IO) {
                when (payMethod) {
                    PayChannel.Alipay -> paymentManager.payWithAlipay(PayTask(context as Activity), product.id.toInt(), build.versionName, build.flavor)
                    PayChannel.Wechat -> paymentManager.payWithWeChat(product.id.toInt(), build.versionName, build.flavor)
                }
            }
        },
        onTermsOfServiceClick = { navController.navigateToWebPage(context, R.string.terms_of_service) },
        onPrivacyClick = { navController.navigateToWebPage(context, R.string.privacy_agreement) },
        navigateToSubscriptionScreen = {},
    )
}

/**
 * The policy pages in the web-view screen, as app.ui.navigation.NavigationUtils opens them (both
 * at the privacy agreement's address); the address goes encoded into the route.
 */
private fun NavHostController.navigateToWebPage(context: Context, title: Int) {
    navigate(WebViewScreenRoute(context.getString(title), Uri.encode(context.getString(R.string.privacy_agreement_url))))
}

/**
 * The settings screen (part 9) with its rows' routes; share results opens the character's share card. Rating opens the app market, feedback the mail app.
 */
@Composable
private fun SettingRoute(navController: NavHostController) {
    val context = navController.context
    val externalNavigator = ExternalNavigator(context)
    SettingScreen(
        navigateToBelriRelScreen = { navController.navigate(BelriRelDestination) },
        navigateToSkinModeScreen = { navController.navigate(SkinModeDestination) },
        navigateToAccountScreen = { navController.navigate(AccountDestination) },
        navigateToLoginScreen = { navController.navigate(LoginScreenDestination) },
        navigateToCharacterScreen = { _, _ -> navController.navigate(CharacterCustomizationDestination) },
        navigateToSurvivalModeScreen = { navController.navigateToSurvivalMode() },
        navigateToShareCharacterScreen = { navController.navigate(studio.galvelio.melsaro.ui.main.share.ShareScreenDestination(0, null)) },
        navigateToVipScreen = { navController.navigateToVipScreen() },
        navigateToBeianScreen = {
            navController.navigate(WebViewScreenRoute(context.getString(R.string.beian_query_title), Uri.encode(context.getString(R.string.beian_url))))
        },
        navigateToWidgetPreviewScreen = { navController.navigate(studio.galvelio.melsaro.ui.setting.appwidget.WidgetPreviewScreenDestination) },
        externalNavigator = externalNavigator,
        onBackClick = { navController.popBackStack() },
        chooseAppMarkToRate = { runCatching { externalNavigator.open("market://details?id=" + context.packageName) } },
        sendEmail = { address, subject, body ->
            runCatching {
                context.startActivity(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address))
                        .putExtra(Intent.EXTRA_SUBJECT, subject)
                        .putExtra(Intent.EXTRA_TEXT, body)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
        },
    )
}
