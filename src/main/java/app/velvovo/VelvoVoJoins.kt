package app.velvovo

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.aldaza.SimpleTask
import app.prefs.TaskDao
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import melsaro.ui.components.MelsaroTopBar
import studio.galvelio.melsaro.R

/** The state under the name the view model builds it with; empty until the tasks arrive. */
fun VelvoVoScreenState(tasks: List<SimpleTask> = emptyList()) = VelvoVoScreenState(data = tasks.toImmutableList())

/** The character's tasks as the widget's task list offers them (none without a character). */
fun TaskDao.getTasks(characterId: String?): Flow<ImmutableList<SimpleTask>> =
    characterId?.let { id ->
        observeTasksByCharacter(id).map { tasks -> tasks.map { SimpleTask(R.drawable.running, it.title, it.id) }.toImmutableList() }
    } ?: emptyFlow()

@Composable
fun VelvoVoTopBar(dismiss: () -> Unit) = MelsaroTopBar(onNavigationClick = dismiss, title = stringResource(R.string.app_widget_configure_title))
