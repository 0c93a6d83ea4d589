package studio.melsaro.appWidget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.AppWidget
import app.model.WidgetType
import app.prefs.TaskDao
import app.usecase.GetCharacterIdFlowUseCase
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import org.koin.compose.koinInject
import studio.galvelio.melsaro.R
import studio.melsaro.data.model.AppWidgetBackground
import widget.style.WidgetColors

/**
 * The single-task widget's configuration: one of the current character's tasks and a background
 * (the default until another is picked); save hands them on, and only once a task is chosen.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Composable
fun SingleTaskConfigure(
    resetResult: () -> Unit,
    setConfigSelected: (AppWidget) -> Unit,
    taskDao: TaskDao = koinInject(),
    getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase = koinInject(),
) {
    val tasksFlow = remember {
        getCharacterIdFlowUseCase().filterNotNull().flatMapLatest { taskDao.observeTasksByCharacter(it) }
    }
    val tasks by tasksFlow.collectAsState(emptyList())
    var taskId by remember { mutableStateOf<UUID?>(null) }
    var background by remember { mutableStateOf(AppWidgetBackground.Default) }
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(AppWidgetBackground.entries) { item ->
                val selected = item == background
                Box(
                    Modifier.size(36.dp)
                        .background(with(WidgetColors) { item.backgroundColor() }.getColor(context), CircleShape)
                        .border(if (selected) 3.dp else 0.dp, Color.Black, CircleShape)
                        .clickable { background = item }
                        .testTag("background_${item.id}")
                )
            }
        }
        LazyColumn(Modifier.weight(1f)) {
            items(tasks, key = { it.id }) { task ->
                Text(
                    text = task.title,
                    modifier = Modifier.fillMaxWidth()
                        .background(if (task.id == taskId) Color.LightGray else Color.Transparent)
                        .clickable { taskId = task.id }
                        .padding(12.dp)
                        .testTag("task_${task.id}"),
                )
            }
        }
        Button(
            onClick = {
                taskId?.let { setConfigSelected(AppWidget(0, WidgetType.SingleTask, it, background)) }
                    ?: resetResult()
            },
            modifier = Modifier.fillMaxWidth().testTag("save"),
        ) { Text(stringResource(R.string.save)) }
    }
}
