/*
 * Builds the Compose content for the main activity in one of two modes. Mode 0 turns the view
 * model's settings into state, remembers an appearance built from its option and variant, and
 * provides that appearance through LocalAppearance around a ScreenContent lambda. The other mode
 * remembers activity-bound callbacks and derives a window size class from the current window
 * metrics. It then hands the callbacks, the view model, the size class and the animator flag to
 * xc.a_2.e. Both modes call W() instead of their body when T declines to run it.
 */
package app.ui.startup

import android.os.Build
import appearance.LocalAppearance
import appearance.rememberAppearance
import callbacks.ActivityBiCallback
import melsaro.ui.components.i0_2
import e1.o_2
import e1.p_2
import e1.u_2
import e1.v_2
import m1.d_2
import references.ActivityFunctionReference
import studio.galvelio.melsaro.MainActivity
import t2.l1_2
import t2.m0_2
import z1.d0_2

/**
 * Composable content of [MainActivity]: [index] 0 provides the appearance around the screen content,
 * any other value draws the main screen.
 */
class MainScreenContent(
    val activity: MainActivity,
    val startAnimatorFlag: Boolean,
    val index: Int
) : (p_2, Int) -> Unit {

    override fun invoke(composer: p_2, changed: Int) {
        when (index) {
            0 -> {
                // The low two bits of changed are tested against 2, and bit 0 is passed along with
                // that result to T, which decides whether the body runs.
                val mayExecute = (changed and 3) != 2
                val composerImpl = composer as u_2
                if (composerImpl.T(changed and 1, mayExecute)) {
                    // The state's value supplies the appearance option and variant used just
                    // below.
                    val state = i0_2.p(activity.viewModel.settings, composerImpl)
                    val appearance = rememberAppearance(
                        state.value.appearanceOption,
                        state.value.appearanceVariant,
                        composerImpl
                    )
                    // ScreenContent receives the same state object, so the screen and the provided
                    // appearance come from one settings read.
                    v_2.a(
                        LocalAppearance.a(appearance),
                        d_2.d(1539742276, ScreenContent(state, activity, startAnimatorFlag, 0), composerImpl),
                        composerImpl,
                        56
                    )
                } else {
                    composerImpl.W()
                }
            }

            else -> {
                val mayExecute = (changed and 3) != 2
                val executeFlags = changed and 1
                val composerImpl = composer as u_2
                if (composerImpl.T(executeFlags, mayExecute)) {
                    val viewModel = activity.viewModel

                    // Each callback is remembered and recreated when the activity instance changes
                    val rateChanged = composerImpl.h(activity)
                    var rememberedRate = composerImpl.Q()
                    // A slot holding o_2.a has never been written. In that case, or when h reports
                    // a different activity, a new reference is built and stored with o0.
                    val empty = o_2.a
                    if (rateChanged || rememberedRate === empty) {
                        val reference = ActivityFunctionReference(
                            0, activity, MainActivity::class.java, "chooseAppMarkToRate", "chooseAppMarkToRate()V",
                            0, 5
                        )
                        composerImpl.o0(reference)
                        rememberedRate = reference
                    }
                    // Slots are read back in the order they were written, so the remember blocks
                    // below must keep their order. Moving one would hand a block another block's
                    // stored callback, and its cast would fail.
                    val chooseAppMarkToRate = rememberedRate as () -> Unit

                    val emailChanged = composerImpl.h(activity)
                    var rememberedEmail = composerImpl.Q()
                    if (emailChanged || rememberedEmail === empty) {
                        // Arity 3 matches the three String parameters of sendEmail named in the
                        // signature.
                        val reference = EmailComposer(
                            3, 0, MainActivity::class.java, activity, "sendEmail",
                            "sendEmail(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"
                        )
                        composerImpl.o0(reference)
                        rememberedEmail = reference
                    }
                    val sendEmail = rememberedEmail as (String, String, String) -> Unit

                    composerImpl.j(m0_2.a)
                    // This density is used below to turn the window bounds into a size.
                    val density = composerImpl.j(l1_2.h)

                    // Window size class from the current window metrics
                    val decorator = j7.b_2.b
                    val sdkInt = Build.VERSION.SDK_INT
                    // Chooses a window-metrics calculator by API level, with separate ones for 34
                    // and above, 30 to 33, and below 30.
                    val calculator = if (sdkInt >= 34) k7.f_2.c else if (sdkInt >= 30) k7.d_2.c else k7.c_2.h
                    // The calculator's bounds for this activity are converted with the density
                    // into windowSize, from which width and height are read.
                    val windowSize = density.p(d0_2.z(calculator.d(activity, decorator.b).a()).d())
                    val widthClasses = d1.c_2.b
                    val heightClasses = d1.a_2.b
                    val width = p3.h_2.b(windowSize)
                    val zeroDp = 0f
                    // p3.f_2.a compares two sizes and returns a negative value when the first is
                    // smaller, so a width below zero is rejected.
                    if (p3.f_2.a(width, zeroDp) < 0) {
                        throw IllegalArgumentException("Width must not be negative")
                    }
                    if (widthClasses.isEmpty()) {
                        throw IllegalArgumentException("Must support at least one size class")
                    }
                    // Walks widthOrder and skips classes not in widthClasses. It stops at the
                    // first supported class whose threshold from z9.a_2.g is at or below the
                    // width. If no class qualifies, the last supported class visited is used, or 0
                    // when none was visited. For example, with thresholds 840, 600 and 0 and a
                    // width of 700, the first class fails and is remembered, and the second passes
                    // and is chosen.
                    val widthOrder = d1.c_2.c
                    val widthCount = widthOrder.size
                    var widthIndex = 0
                    var lastWidthClass = 0
                    var widthClass: Int
                    while (true) {
                        if (widthIndex >= widthCount) {
                            widthClass = lastWidthClass
                            break
                        }
                        widthClass = widthOrder[widthIndex].a
                        if (widthClasses.contains(d1.c_2(widthClass))) {
                            if (p3.f_2.a(width, z9.a_2.g(widthClass)) >= 0) {
                                break
                            }
                            lastWidthClass = widthClass
                        }
                        widthIndex++
                    }
                    val height = p3.h_2.a(windowSize)
                    if (p3.f_2.a(height, zeroDp) < 0) {
                        throw IllegalArgumentException("Width must not be negative")
                    }
                    if (heightClasses.isEmpty()) {
                        throw IllegalArgumentException("Must support at least one size class")
                    }
                    // Heights follow the same rule, but each supported candidate overwrites
                    // heightClass as it is visited. If none reaches its threshold from xc.a_2.l,
                    // the last supported one stays chosen. If none is supported, the starting
                    // value 2 remains.
                    val heightOrder = d1.a_2.c
                    val heightCount = heightOrder.size
                    var heightClass = 2
                    for (heightIndex in 0 until heightCount) {
                        val candidate = heightOrder[heightIndex].a
                        if (heightClasses.contains(d1.a_2(candidate))) {
                            if (p3.f_2.a(height, xc.a_2.l(candidate)) >= 0) {
                                heightClass = candidate
                                break
                            }
                            heightClass = candidate
                        }
                    }
                    val windowSizeClass = d1.b_2(widthClass, heightClass)

                    val twoArgChanged = composerImpl.h(activity)
                    var rememberedTwoArg = composerImpl.Q()
                    if (twoArgChanged || rememberedTwoArg === empty) {
                        // The number given to ActivityBiCallback and to each ActivityCallback
                        // selects which activity action the callback runs. Changing one of these
                        // numbers swaps behaviour between the callbacks.
                        rememberedTwoArg = ActivityBiCallback(activity, 26)
                        composerImpl.o0(rememberedTwoArg)
                    }
                    val twoArgCallback = rememberedTwoArg as (Any?, Any?) -> Unit

                    val firstChanged = composerImpl.h(activity)
                    var rememberedFirst = composerImpl.Q()
                    if (firstChanged || rememberedFirst === empty) {
                        rememberedFirst = ActivityCallback(activity, 1)
                        composerImpl.o0(rememberedFirst)
                    }
                    val firstCallback = rememberedFirst as () -> Unit

                    val secondChanged = composerImpl.h(activity)
                    var rememberedSecond = composerImpl.Q()
                    if (secondChanged || rememberedSecond === empty) {
                        rememberedSecond = ActivityCallback(activity, 2)
                        composerImpl.o0(rememberedSecond)
                    }
                    val secondCallback = rememberedSecond as () -> Unit

                    val thirdChanged = composerImpl.h(activity)
                    var rememberedThird = composerImpl.Q()
                    if (thirdChanged || rememberedThird === empty) {
                        rememberedThird = ActivityCallback(activity, 3)
                        composerImpl.o0(rememberedThird)
                    }
                    val thirdCallback = rememberedThird as () -> Unit

                    val fourthChanged = composerImpl.h(activity)
                    var rememberedFourth = composerImpl.Q()
                    if (fourthChanged || rememberedFourth === empty) {
                        rememberedFourth = ActivityCallback(activity, 0)
                        composerImpl.o0(rememberedFourth)
                    }
                    val fourthCallback = rememberedFourth as () -> Unit

                    // The final 0 is the changed-bits value passed to xc.a_2.e, and the ninth
                    // argument is passed as null.
                    xc.a_2.e(
                        twoArgCallback,
                        firstCallback,
                        viewModel,
                        secondCallback,
                        thirdCallback,
                        fourthCallback,
                        chooseAppMarkToRate,
                        sendEmail,
                        null,
                        startAnimatorFlag,
                        windowSizeClass,
                        composerImpl,
                        0
                    )
                    // Returning here keeps W() below on the path where T declined to run the body.
                    return
                }
                composerImpl.W()
            }
        }
    }
}
