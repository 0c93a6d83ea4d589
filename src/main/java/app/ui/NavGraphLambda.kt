/*
 * Packs three callbacks into one class chosen by kind, with four untyped slots and an integer
 * whose meaning changes per kind. Kind 0 builds an animated content transform whose slide
 * direction follows the target state. Kind 1 forwards its stored arguments and the given
 * connection to AutoClosingSupportSQLiteDatabase.y. Any other kind registers the single-task
 * configure, VelvoVo and color picker destinations on a navigation graph builder. Each constructor
 * fixes kind together with the order its arguments fill first through fourth, and invoke casts
 * them back in that same order.
 */
package app.ui

import android.content.ContentValues
import androidx.navigation.NavHostController
import androidx.room.support.AutoClosingRoomOpenHelper
import app.data.dao.TransitionLambda
import app.navigation.NavigationReference
import app.picker.PickerContentLambda
import app.singletask.SingleTaskConfigureContent
import app.velvovo.VelvoVoNavigation
import app.widget.WidgetControllerLambda
import studio.melsaro.appWidget.ui.color.ColorPickerScreenDestination
import studio.melsaro.appWidget.ui.singleTask.SingleAldaZaConfigureScreenDestination
import studio.melsaro.appWidget.ui.velvoVo.VelvoVoScreenDestination

class NavGraphLambda : (Any?) -> Any? {
    @JvmField val kind: Int
    /**
     * Reused per kind: it is the integer in one slide offset for kind 0, the integer argument
     * forwarded to y for kind 1, and the widget id given to the callbacks for other kinds.
     */
    @JvmField val widgetId: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(controller: NavHostController, save: () -> Any?, dismiss: () -> Any?, callback: (Any?) -> Any?, widgetId: Int) : super() {
        this.kind = 2
        this.first = controller
        this.second = save
        this.third = dismiss
        this.fourth = callback
        this.widgetId = widgetId
    }

    constructor(sql: String, widgetId: Int, values: ContentValues, second: String?, args: Array<Any?>?) : super() {
        this.kind = 1
        this.first = sql
        this.widgetId = widgetId
        this.second = values
        this.third = second
        this.fourth = args
    }

    constructor(first: w.a1_2, second: w.a1_2, third: w.a1_2, widgetId: Int, fourth: w.a1_2) : super() {
        this.kind = 0
        this.first = first
        this.second = second
        this.third = third
        this.widgetId = widgetId
        this.fourth = fourth
    }

    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val slideSpec = this.first as w.a1_2
                val enterSpec = this.second as w.a1_2
                val exitSpec = this.third as w.a1_2
                val sizeSpec = this.fourth as w.a1_2
                val transform: v.k0_2
                // The slide direction depends on the target state
                if (((p1 as v.v_2).c() as a1.k3_2).a == 1) {
                    // When the target's a is 1, entry starts from a0.g_2(6) and exit uses the
                    // widgetId offset; the else branch swaps the two offsets. On the exit side the
                    // two branches also chain the s0_2 transition and the slide in opposite order.
                    val enterOffset = a0.g_2(6)
                    v.s0_2.a
                    val slideIn = v.r0_2(1, enterOffset)
                    val enter = v.x0_2(v.p2_2(null, v.m2_2(slideIn, slideSpec), null, null, null, 125))
                        .a(v.s0_2.e(enterSpec, 2))
                    val exit = v.s0_2.f(exitSpec, 2)
                    val exitOffset = a1.i1_2(this.widgetId, 0)
                    val slideOut = v.r0_2(3, exitOffset)
                    transform = v.m_2.c(
                        enter,
                        exit.a(v.y0_2(v.p2_2(null, v.m2_2(slideOut, slideSpec), null, null, null, 125)))
                    )
                } else {
                    val enterOffset = a1.i1_2(this.widgetId, 0)
                    v.s0_2.a
                    val slideIn = v.r0_2(1, enterOffset)
                    val enter = v.x0_2(v.p2_2(null, v.m2_2(slideIn, slideSpec), null, null, null, 125))
                        .a(v.s0_2.e(enterSpec, 2))
                    val exitOffset = a0.g_2(6)
                    val slideOut = v.r0_2(3, exitOffset)
                    transform = v.m_2.c(
                        enter,
                        v.y0_2(v.p2_2(null, v.m2_2(slideOut, slideSpec), null, null, null, 125))
                            .a(v.s0_2.f(exitSpec, 2))
                    )
                }
                // sizeSpec is attached after the branch, so both directions share it.
                transform.d = v.h2_2(a0.d3_2(sizeSpec, 1))
                return transform
            }

            // Casts back first, widgetId, second, third and fourth in the order the kind 1
            // constructor stored them, and adds p1 as the connection argument.
            1 -> return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.y(
                this.first as String,
                this.widgetId,
                this.second as ContentValues,
                this.third as String?,
                this.fourth as Array<Any?>?,
                p1 as x6.a_2
            )

            else -> {
                val controller = this.first as NavHostController
                val save = this.second as () -> Any?
                val dismiss = this.third as () -> Any?
                val callback = this.fourth as (Any?) -> Any?
                val builder = p1 as h6.y_2
                // The signature string must match the JVM descriptor of
                // navigateToVelvoVoScreen, including the AppWidgetBackground parameter.
                val navigateToVelvoVo = NavigationReference(
                    2, controller, VelvoVoNavigation::class.java, "navigateToVelvoVoScreen",
                    "navigateToVelvoVoScreen(Landroidx/navigation/NavController;ILstudio/melsaro/data/model/AppWidgetBackground;)V",
                    1, 1
                )
                // The configure screen receives a callback bound to widgetId, the save action, the
                // VelvoVo navigation reference and a controller action.
                val widgetCallback = WidgetCallbackLambda(this.widgetId, 1, callback)
                val controllerAction = WidgetControllerLambda(controller, this.widgetId, 1)
                val configureTransitionIn = TransitionLambda(23)
                val configureTransitionOut = TransitionLambda(24)
                val configureContent = SingleTaskConfigureContent(widgetCallback, save, navigateToVelvoVo, controllerAction)
                val configureScreen = m1.c_2(configureContent, -1253624767, true)
                // The configure destination passes null in the first transition slot and reuses
                // configureTransitionIn in the third. The two picker destinations below pass null
                // in the second slot instead.
                e9.b_2.k(
                    builder, SingleAldaZaConfigureScreenDestination::class, null,
                    configureTransitionIn, configureTransitionOut, configureTransitionIn, configureScreen
                )
                val velvoVoTransitionIn = TransitionLambda(25)
                val velvoVoTransitionOut = TransitionLambda(26)
                // Both picker screens receive the same dismiss action and differ only in the
                // PickerContentLambda kind, 4 here and 3 for the color picker.
                val velvoVoContent = PickerContentLambda(4, dismiss)
                val velvoVoScreen = m1.c_2(velvoVoContent, 654360601, true)
                e9.b_2.k(
                    builder, VelvoVoScreenDestination::class, velvoVoTransitionIn, null,
                    velvoVoTransitionIn, velvoVoTransitionOut, velvoVoScreen
                )
                val colorPickerTransitionIn = TransitionLambda(27)
                val colorPickerTransitionOut = TransitionLambda(22)
                val colorPickerContent = PickerContentLambda(3, dismiss)
                val colorPickerScreen = m1.c_2(colorPickerContent, -805035119, true)
                e9.b_2.k(
                    builder, ColorPickerScreenDestination::class, colorPickerTransitionIn, null,
                    colorPickerTransitionIn, colorPickerTransitionOut, colorPickerScreen
                )
                return Unit
            }
        }
    }
}
