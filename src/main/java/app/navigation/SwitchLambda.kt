/*
 * Packs many small, unrelated functions into one Function1 whose caseIndex picks the body. Bodies
 * include Int negation, navigation builder setup, an observer broadcast, rebuilding web view state
 * from a map, and Koin module definitions. Some cases build further SwitchLambda or OffsetLambda
 * instances and pass them on, so one index can depend on another: case 2 uses case 10, case 4 uses
 * case 9, and cases 0, 13 and 14 use negation cases.
 */
package app.navigation

import android.os.Bundle
import android.webkit.WebView
import app.animation.OffsetLambda
import app.di.DefinitionLambda
import app.di2.networkModule
import app.di2.repositoryModule
import app.di2.useCaseModule
import app.logging.LogMessageLambda
import app.payment.WeChatClient
import app.payment.WeChatRegistrar
import app.payment.WeChatSdkWrapper
import app.payment.WeChatService
import app.sdk.WxApiDefinitionLambda
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlin.reflect.KClass
import kotlinx.serialization.builtins.InstantComponentSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.binds
import settings.volume.AudioVolumeItemState
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.login.LoginScreenDestination
import studio.galvelio.melsaro.ui.privacy.PrivacyScreenDestination

class SwitchLambda(
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            p1 as v.v_2<*>
            // SwitchLambda(7), a negation, is the function passed on here.
            v.s0_2.k(1, SwitchLambda(7))
        }

        // Negation maps 5 to -5, and Int.MIN_VALUE stays Int.MIN_VALUE because Int negation wraps
        // on overflow.
        1 -> -(p1 as Int)

        2 -> {
            val builder = p1 as h6.d0_2
            // The login destination is registered with case 10, which sets the flag a to true on
            // the builder it gets.
            builder.a(LoginScreenDestination, SwitchLambda(10))
            Unit
        }

        3 -> -(p1 as Int)

        4 -> {
            val builder = p1 as h6.d0_2
            // Registers the privacy destination the same way, through case 9, whose body matches
            // case 10.
            builder.a(PrivacyScreenDestination, SwitchLambda(9))
            Unit
        }

        5 -> -(p1 as Int)

        6 -> -(p1 as Int)

        7 -> -(p1 as Int)

        8 -> -(p1 as Int)

        9 -> {
            val popUpTo = p1 as h6.m0_2
            popUpTo.a = true
            Unit
        }

        10 -> {
            val popUpTo = p1 as h6.m0_2
            popUpTo.a = true
            Unit
        }

        11 -> {
            p1 as v.v_2<*>
            v.s0_2.m(1, OffsetLambda(6))
        }

        12 -> {
            p1 as v.v_2<*>
            v.s0_2.k(1, OffsetLambda(6))
        }

        13 -> {
            p1 as v.v_2<*>
            v.s0_2.m(1, SwitchLambda(3))
        }

        14 -> {
            p1 as v.v_2<*>
            v.s0_2.k(1, SwitchLambda(6))
        }

        15 -> {
            p1 as v.v_2<*>
            v.s0_2.m(1, OffsetLambda(6))
        }

        16 -> {
            p1 as Int
            // The number is only cast, and the result is the same splash drawable for any input.
            R.drawable.splash_0
        }

        17 -> -(p1 as Int)

        18 -> -(p1 as Int)

        19 -> {
            // Notifies every registered observer while holding the lock.
            synchronized(q1.k.c) {
                // A non-list value here fails with ClassCastException while the lock is still
                // held.
                val observers = q1.k.i as List<*>
                for (index in 0 until observers.size) {
                    (observers[index] as (Any?) -> Any?).invoke(p1)
                }
            }
            Unit
        }

        20 -> {
            p1 as q1.j_2
            q1.k.a
            Unit
        }

        21 -> {
            val item = p1 as AudioVolumeItemState
            // Each item maps to its name.
            item.name
        }

        22 -> {
            p1 as WebView
            // It checks that the argument is a WebView and does nothing else.
            Unit
        }

        23 -> {
            p1 as e1.m0_2
            rb.t_2(0)
        }

        24 -> {
            // Any of the four keys may be missing: scrollOffset defaults to Pair(0, 0), and the
            // title and last-loaded URL become null. A value of the wrong type throws
            // ClassCastException.
            val map = p1 as Map<String, Any?>
            val zero = 0
            qb.b_2.c.x0(LogMessageLambda(map, 26))
            val scrollOffset = map["scrollOffset"] as Pair<*, *>? ?: Pair(zero, zero)
            val bundle = map["bundle"] as Bundle?
            val webState = rb.a0_2(rb.l_2.a)
            webState.d.value = map["pagetitle"] as String?
            webState.a.value = map["lastloaded"] as String?
            if (bundle != null) {
                // A bundle is assigned only when present, so a missing key keeps the state's
                // existing value.
                webState.h = bundle
            }
            // The saved scroll offset is only compared, never applied.
            if (scrollOffset.first == zero) {
                scrollOffset.second == zero
            }
            webState
        }

        25 -> {
            p1 as pb.b_2
            Unit
        }

        26 -> {
            p1 as h6.d0_2
            Unit
        }

        27 -> InstantComponentSerializer.a(p1 as ClassSerialDescriptorBuilder)

        28 -> {
            val module = p1 as Module
            // The singleton is bound to the three WeChat interfaces as well, so injecting any of
            // them resolves the same wrapper instance.
            module.single<WeChatSdkWrapper>(
                definition = DefinitionLambda(22) as Definition<WeChatSdkWrapper>,
            ).onOptions(null).binds(
                arrayOf<KClass<*>>(WeChatService::class, WeChatClient::class, WeChatRegistrar::class),
            )
            // IWXAPI gets its own singleton definition, apart from the wrapper.
            module.single<IWXAPI>(
                definition = WxApiDefinitionLambda(22) as Definition<IWXAPI>,
            )
            Unit
        }

        else -> {
            // Any caseIndex not listed above, negative or above 28, ends up here and includes the
            // network, repository and use-case modules.
            val module = p1 as Module
            val modules = arrayOf(networkModule, repositoryModule, useCaseModule)
            module.includes(*modules)
        }
    }
}
