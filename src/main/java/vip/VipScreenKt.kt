/*
 * Declares two composable content values built with m1.c_2 and an extension that navigates to
 * VipScreenRoute.
 */
package vip

import androidx.navigation.NavController
import app.animation.scale.ComposeLambdaSwitch
import studio.melsaro.auth.ui.vip.VipScreenRoute
import app.di4.ModuleDispatcher

val defaultContent = m1.c_2(ComposeLambdaSwitch(29), -1995060429, false)

/**
 * Both flags are false, so VipScreenViewModel picks vipFeaturesShort and shows the pay-method
 * section.
 */
fun NavController.navigateToVip() {
    this.navigate(
        VipScreenRoute(false, false),
        ModuleDispatcher(10)
    )
}

val cancelButtonContent = m1.c_2(VipContentLambda(0), 1593310261, false)
