/*
 * Runs one of six suspend tasks chosen by an integer kind, with the constructor's captured and arg
 * values cast to a different type for each task. Kind 3 polls a payment trade's status through the
 * payment manager's HTTP client and reports progress through its payment events. On success it
 * also edits the settings data store and refreshes the saved user settings. The other kinds start
 * an animation, collect a combined flow, pass a source to a banner call or adjust an animatable
 * value, and any other kind goes to checkAppVersion.
 */
package app.pager

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.o0_2
import app.account.CombinedFlow
import app.animation.scale.AnimationRunner
import app.backhandler.Character
import app.backhandler.ObservableSource
import app.composeui.PairSuspendMapper
import app.dispatch.CoroutineTask
import app.di4.AnimatableFactory
import app.di4.AnimatableValue
import app.di4.SpringSpec
import vip.StaticValueProvider
import app.flow5.StartupDependencies
import app.flow6.FlowUtils
import app.melsaro.util.LocalizedStringProvider
import app.melsaro.util.LogLevel
import app.melsaro.util.Logger2
import app.menu2.ComposeNodes
import app.model.ModuleInitializer
import app.model.NewVersion
import app.model.PaymentState
import app.payment.PaymentManager
import app.prefs.SetIntPrefLambda
import app.prefs.SetStringPrefAction
import app.remote.model.TradeStatus
import app.snapshot.SnapshotStateMap
import app.task.MultiTaskRunner
import app.transition.TransitionKey
import app.ui.LoginMethod
import app.usecase.LazyMessageSupplier
import app.widget3.ValueFactory
import kotlinx.coroutines.launch
import studio.galvelio.melsaro.R

/**
 * The code value is forwarded as the int argument of each task, and as the map key in animateSlot;
 * a kind paired with wrongly typed values fails with ClassCastException at the cast.
 */
class BackgroundTaskCoroutine(
    private val kind: Int,
    private val captured: Any?,
    private val code: Int,
    private val arg: Any?
) {
    // Each kind selects one of the suspend tasks below
    suspend fun run(): Any? {
        // Any kind outside 0 to 4, including negative values, falls into the else branch.
        return when (kind) {
            0 -> runTips()
            1 -> runTipsFlow()
            2 -> runBanner()
            3 -> requestTradeStatus(captured as PaymentManager, arg as String)
            4 -> animateSlot()
            else -> checkAppVersion()
        }
    }

    private suspend fun runTips(): Any? {
        val tips = captured as TipsLambda
        val density = (tips.f.value as Composer).i
        // The task suspends until AnimationRunner.run returns, passing code, 100 and the value
        // read from the composer.
        AnimationRunner.run(
            SlotLambda(arg, tips, 0),
            code, 100, density
        )
        return Unit
    }

    private suspend fun runTipsFlow(): Any? {
        val tips = captured as TipsLambda
        val state1 = ComposeNodes.create(LoginMethod(tips, 2))
        val state2 = ComposeNodes.create(LoginMethod(tips, 3))
        val combined = CombinedFlow(state1, state2, PairSuspendMapper(3, null))
        val collector = arg as Function2<*, *, *>
        // This collection keeps the task suspended for as long as FlowUtils.collect runs.
        FlowUtils.collect(combined, o0_2(code, null, collector))
        return Unit
    }

    private suspend fun runBanner(): Any? {
        val context = captured as Context
        val source = (arg as Character).b()
        ObservableSource.f(source, context, code)
        return Unit
    }

    private suspend fun requestTradeStatus(k: PaymentManager, outTradeNumber: String): Any? {
        Logger2.c(
            2,
            "requestTradeStatus outTradeNumber=" + outTradeNumber + " -------- BEGIN",
            "PayManager"
        )
        // Querying is emitted before the first delay, so observers see it for the whole polling
        // period.
        k.paymentEvents.emit(PaymentState.Querying)
        var success = false
        // With this first delay plus one delay after each failed attempt, ten failures add up to
        // about 11 seconds of delays before the fallback.
        kotlinx.coroutines.delay(1000L)
        var i = 0

        // Poll the trade status up to 10 times, one second apart
        while (i < 10) {
            val tradeStatus = k.httpClientManager.getTradeStatus(outTradeNumber)
            Logger2.c(2, "STATUS: $tradeStatus, tryTimes: $i", "PayManager")

            // Only Success and Finished end the loop; any other status keeps polling.
            if (tradeStatus == TradeStatus.Success || tradeStatus == TradeStatus.Finished) {
                success = true
                break
            }

            kotlinx.coroutines.delay(1000L)
            i += 1
        }

        if (success) {
            Logger2.d("PayManager", ValueFactory(10), 1)

            // The data store edit runs before the user info request, so it applies even when
            // getUserInfo returns null.
            k.appSettingRepository.dataStore.edit(SetStringPrefAction(null, null))

            val userDTO = k.httpClientManager.getUserInfo()
            // A null user skips the save but still reaches the Finished emission.
            if (userDTO != null) {
                k.userRepository.saveUserSettings(userDTO)
            }

            k.paymentEvents.emit(PaymentState.Finished)
            // This early return means the END log line is written only on the failure path.
            return Unit
        } else {
            // On failure no Finished state is emitted here; the query is handed to queryPayResult.
            PaymentManager.queryPayResult(k, outTradeNumber)
            Logger2.a(2, "查询支付结果失败,提醒用户再次进行查询的尝试,或者联系在线客服", "PayManager")
        }

        Logger2.c(
            2,
            "requestTradeStatus outTradeNumber=" + outTradeNumber + " -------- END",
            "PayManager"
        )
        return Unit
    }

    private suspend fun animateSlot(): Any? {
        val map = arg as SnapshotStateMap
        val animatable = captured as AnimatableValue
        val target = map.get(code)
        // A code with no entry in the map leaves the animatable untouched.
        if (target == null) return Unit

        // The result of d() compared with TransitionKey.e decides whether target goes to f alone
        // or to b with a spec built from 250, 2 and SpringSpec.a.
        if (animatable.d() == TransitionKey.e) {
            animatable.f(target)
        } else {
            val spec = AnimatableFactory.p(250, 2, SpringSpec.a)
            animatable.b(target, spec)
        }
        return Unit
    }
}
