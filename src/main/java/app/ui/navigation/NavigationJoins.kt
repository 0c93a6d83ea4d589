package app.ui.navigation

import android.net.Uri
import androidx.navigation.NavController
import app.navigation.navigateToWebPage
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.webview.WebViewScreenRoute

// The settings' page links (NavigationActions kinds 15-19) as NavigationUtils (out) opens them: the
// web-view screen with the title, the address encoded into the route.

fun NavController.navigateToWebPage(title: String, url: String) = navigate(WebViewScreenRoute(title, Uri.encode(url)))

/** The privacy agreement's page. */
fun NavController.navigateToGameAgreement() = navigateToWebPage(context, R.string.privacy_agreement)

/** The terms of service, at their own address as navigateToTermsOfService opens them. */
fun NavController.navigateToUserAgreement() = navigateToWebPage(context, R.string.terms_of_service)
