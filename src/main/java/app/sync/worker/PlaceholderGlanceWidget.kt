package app.sync.worker

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.width
import app.widget2.TaskListBox
import app.widget4.TaskListBigWidgetFactory
import app.widget4.taskListBigWidgetStateFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The big task-list widget: the character, its level and the tasks still due today.
 */
object PlaceholderGlanceWidget : GlanceAppWidget(), KoinComponent {
    override val sizeMode: SizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        coroutineScope {
            val state = get<TaskListBigWidgetFactory>().createTaskListBigWidgetStateFlowUseCase.taskListBigWidgetStateFlow().stateIn(this)
            provideContent {
                val current by state.collectAsState()
                // The width is floored at 155dp: 120 becomes 155, while 200 stays 200.
                val width = LocalSize.current.width
                val modifier = GlanceModifier.fillMaxHeight().width(if (width < 155.dp) 155.dp else width)
                // Without VIP the list stays locked: the widget says so, and a tap opens the app.
                if (current.isVip) TaskListBox(state = current, modifier = modifier) else WidgetWithAppLink(modifier)
            }
        }
    }
}
