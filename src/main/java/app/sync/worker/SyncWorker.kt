package app.sync.worker

import android.content.Context

import kotlinx.coroutines.awaitCancellation

import o5.c_2
import o5.g0_2
import o5.r1_2
import o5.t1_2

import org.koin.core.component.KoinComponent

import wf.c0_2

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.size
import app.widget2.LevelBox
import app.widget4.TaskListSmallWidgetFactory
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.get

object SyncWorker : g0_2(), KoinComponent {
    override fun b(): t1_2 = r1_2.a

    override suspend fun d(context: Context, id: c_2) {
        // The small list follows the current character's tasks due today. The content is a square
        // on the widget's shorter side, scaled from 155dp: a 310dp side gives scale 2.
        coroutineScope {
            val state = get<TaskListSmallWidgetFactory>().createTaskListSmallWidgetStateFlowUseCase().stateIn(this)
            provideContent {
                val current by state.collectAsState()
                val size = LocalSize.current
                val side = if (size.width > size.height) size.height else size.width
                // Without VIP the list stays locked: the widget says so, and a tap opens the app.
                if (current.isVip) LevelBox(scale = side / 155.dp, state = current, modifier = GlanceModifier.size(side))
                else WidgetWithAppLink(GlanceModifier.size(side))
            }
        }
    }
}
