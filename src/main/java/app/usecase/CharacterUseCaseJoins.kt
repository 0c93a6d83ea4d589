package app.usecase

import androidx.datastore.preferences.core.MutablePreferences
import app.data.entity.TaskEntity
import app.model.TaskIdAndNotificationInfo
import app.prefs.AppPreferences
import app.reminder.TaskReminderImpl
import studio.melsaro.data.model.Gender
import studio.melsaro.data.repository.local.message.CharacterMessage

// The character use cases' calls in the forms another version names them, joined to this version's members.

// As app.character.CharacterNameUpdate (角色易名) does: a new name counts as a rename, and a look
// passed as null keeps the stored one.
fun CharacterMessage.copy(name: String, gender: Gender, eyes: Long?, body: Long?, hair: Long?): CharacterMessage =
    copy(
        name = name, gender = gender.id, eyeId = eyes ?: eyeId, bodyId = body ?: bodyId, hairId = hair ?: hairId,
        modifyNickNameTimes = if (this.name != name) modifyNickNameTimes + 1 else modifyNickNameTimes,
    )

fun CharacterMessage.copy(isValidName: Boolean): CharacterMessage = copy(isNameValid = isValidName)

fun CharacterMessage.copy(id: String): CharacterMessage = copy(characterId = id)

var MutablePreferences.characterId: String?
    get() = this[AppPreferences.characterId]
    set(value) {
        if (value == null) remove(AppPreferences.characterId) else this[AppPreferences.characterId] = value
    }

fun TaskReminderImpl.cancelReminder(task: TaskEntity) =
    cancelReminder(TaskIdAndNotificationInfo(task.id, task.notificationDate, task.title, task.subTitle, task.status))

suspend fun app.helper.PresetNameUniquenessChecker.isValid(name: String): Boolean = ensurePresetNameUnique(name)
