/*
 * Renders the single-task widget with Glance. Each provideGlance maps the Glance id to its
 * app-widget id and gets a refresher for it from Koin. It turns the refresher's emissions for
 * today into a state flow, which the content collects and draws as a square StyledBackground.
 */
package app.sync.worker

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.size
import app.melsaro.util.DateUtils
import app.widget2.StyledBackground
import app.widget4.SingleAldaZaDependencies
import app.widget4.singleAldaZaRefresher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The single-task widget: the task this widget was configured with, on its chosen background.
 */
class MelsaroGlanceWidget : GlanceAppWidget(), KoinComponent {
    /**
     * Exact mode makes LocalSize the widget's real size, and the square is fitted to it.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        val refresher = get<SingleAldaZaDependencies>().singleAldaZaRefresher(appWidgetId)
        coroutineScope {
            // The suspending stateIn waits for the refresher's first emission, so content starts
            // with a real state.
            val state = flow { refresher(this, DateUtils.today()) }.stateIn(this)
            provideContent {
                val current by state.collectAsState()
                val size = LocalSize.current
                // The side is the shorter dimension: 200x110dp gives 110dp.
                val side = if (size.width > size.height) size.height else size.width
                // The scale is the side over a 155dp base, so 110dp gives about 0.71.
                StyledBackground(scale = side / 155.dp, state = current, modifier = GlanceModifier.size(side))
            }
        }
    }
}

/** The single-task widget under the names its continuations and the widget preview give it. */
typealias MainGlanceWidget = MelsaroGlanceWidget
