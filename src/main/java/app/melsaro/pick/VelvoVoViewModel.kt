/*
 * Keeps a fixed list of seven task templates that can be checked or unchecked, and turns the
 * checked ones into saved tasks tied to the stored character id. templates is the only mutable
 * state. onSelectedChanged replaces it with a new persistent list, and templatesFlow exposes it
 * read-only. saveSelectedTemplates reads the current selection, creates one task per checked item
 * through saveTaskUseCase, and then marks character setup as done in preferences.
 */
package app.melsaro.pick

import app.model.TaskType
import app.model.TaskDefaults
import androidx.lifecycle.ViewModel
import app.prefs.PreferencesKeys
import app.usecase.GetCharacterIdFlowUseCase
import app.session.TaskCreator
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlin.time.Clock
import app.model.ByDaySpan
import app.melsaro.util.ResourceProvider
import studio.galvelio.melsaro.R
import app.flow5.PickTaskTemplateDataUseCase
import yk.UpdateHasSetCharacterUseCase
import java.util.UUID

class VelvoVoViewModel(
    pickTaskTemplateDataUseCase: PickTaskTemplateDataUseCase,
    val saveTaskUseCase: TaskCreator,
    val resourceProvider: ResourceProvider,
    val updateHasSetCharacterUseCase: UpdateHasSetCharacterUseCase,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
) : ViewModel() {

    /**
     * Seven items, all unchecked at start; their positions 0 to 6 are the indexes
     * onSelectedChanged expects.
     */
    private val templates = MutableStateFlow(
        persistentListOf(
            PickTaskListItem(
                title = R.string.task_template_name_1,
                subTitle = R.string.task_template_description_1,
                image = R.drawable.running,
                isChecked = false,
                imageName = "running",
                taskType = TaskType.Strength,
            ),
            PickTaskListItem(
                title = R.string.task_template_name_2,
                subTitle = R.string.task_template_description_2,
                image = R.drawable.bookshelf,
                isChecked = false,
                imageName = "bookshelf",
                taskType = TaskType.Intelligence,
            ),
            PickTaskListItem(
                title = R.string.task_template_name_3,
                subTitle = R.string.task_template_description_3,
                image = R.drawable.work,
                isChecked = false,
                imageName = "work",
                taskType = TaskType.Strength,
            ),
            PickTaskListItem(
                title = R.string.task_template_name_4,
                subTitle = R.string.task_template_description_4,
                image = R.drawable.ipad,
                isChecked = false,
                imageName = "ipad",
                taskType = TaskType.Intelligence,
            ),
            PickTaskListItem(
                title = R.string.task_template_name_5,
                subTitle = R.string.task_template_description_5,
                image = R.drawable.moon,
                isChecked = false,
                imageName = "moon",
                taskType = TaskType.Agility,
            ),
            PickTaskListItem(
                title = R.string.task_template_name_6,
                subTitle = R.string.task_template_description_6,
                image = R.drawable.sleep,
                isChecked = false,
                imageName = "sleep",
                taskType = TaskType.Agility,
            ),
            PickTaskListItem(
                title = R.string.task_template_name_7,
                subTitle = R.string.task_template_description_7,
                image = R.drawable.xbox,
                isChecked = false,
                imageName = "xbox",
                taskType = TaskType.Agility,
            ),
        )
    )

    /**
     * Read-only view of templates, so callers can observe selections but only change them through
     * onSelectedChanged.
     */
    val templatesFlow = templates.asStateFlow()

    /**
     * index outside 0 to 6 throws IndexOutOfBoundsException. Example: onSelectedChanged(2, true)
     * replaces the "work" item with a checked copy and publishes a new list, leaving the other six
     * items unchanged.
     */
    fun onSelectedChanged(index: Int, isChecked: Boolean) {
        val templates = templates.value.toMutableList()
        val currentCheckItem = templates[index]
        templates[index] = currentCheckItem.copy(isChecked = isChecked)
        this.templates.value = templates.toPersistentList()
    }

    suspend fun saveSelectedTemplates() {
        // If no character id is stored yet, the function returns before creating any task or
        // setting the preference flag.
        val bossImage = getCharacterIdFlowUseCase.appPreferences.characterIdFlow.first() ?: return
        templates.value.filter {
            it.isChecked
        }.map {
            // Example: with items 0 and 4 checked, two tasks are created, "running" as Strength
            // and "moon" as Agility. Each gets a new random id, resolved title and subtitle
            // strings, sequence 0 and a ByDaySpan condition. Tasks are created one at a time in
            // list order. If none are checked, no task is created, but the flag below is still
            // set.
            TaskDefaults.DEFAULT.copy(
                id = UUID.randomUUID(),
                title = resourceProvider.getString(it.title),
                subTitle = resourceProvider.getString(it.subTitle),
                icon = it.imageName,
                taskType = it.taskType,
                sequence = 0,
                createTime = Clock.System.now(),
                taskClearCondition = ByDaySpan(),
                characterId = bossImage
            )
        }.forEach { task ->
            saveTaskUseCase.createTask(task)
        }
        // The flag is set only after every createTask call returns, so an exception from any of
        // them leaves it unset.
        updateHasSetCharacterUseCase.appPreferences.update("setHasSetupCharacter") {
            it[PreferencesKeys.HAS_SETUP_CHARACTER] = true
        }
    }
}
