/*
 * Wraps one of several deferred actions in a no-argument function object, choosing the branch from
 * an integer kind fixed at construction. Each branch casts captured to the type it needs, so a
 * kind paired with an object of another type throws ClassCastException only when invoke runs.
 */
package app.sync.worker

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import studio.melsaro.appWidget.AppWidgetConfigureActivity
import studio.melsaro.appWidget.ui.color.ColorPickerScreenDestination

// Behaviour is picked by kind; captured holds the object each kind works on.
class ConfigureAction(
    private val captured: Any,
    private val value: Int,
    private val kind: Int
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = captured as AppWidgetConfigureActivity
                // The aura choice runs as a coroutine in the activity's lifecycle scope, so invoke
                // returns Unit before it completes.
                activity.lifecycleScope.launch {
                    activity.chooseCurrentAura(value)
                }
                return Unit
            }
            1 -> {
                val nav = captured as NavHostController
                nav.navigate(ColorPickerScreenDestination(value))
                return Unit
            }
            2 -> {
                val captured = captured as () -> Int
                return j0.b_2(value, 0.0f, captured)
            }
            else -> {
                return ((captured as androidx.glance.appwidget.protobuf.k).e as d3.l0_2).b.d(value)
            }
        }
    }

    /**
     * Always selects kind 2, storing the lambda as captured.
     */
    constructor(value: Int, dataSourceToLog: () -> Any?) : this(dataSourceToLog, value, 2)
}
