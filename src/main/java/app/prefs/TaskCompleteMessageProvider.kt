/*
 * Builds the snack-bar message shown when a task is completed: a title and subtitle read through a
 * context that LocaleProvider returns for the app's language, the task_complete drawable, and 0L
 * as the last value of MelsaroSnackBarData.
 */
package app.prefs

import android.content.Context
import app.helper.LocaleProvider
import app.model.MelsaroSnackBarData
import app.usecase.GetLanguageTagUseCase
import studio.galvelio.melsaro.R

class TaskCompleteMessageProvider(
    private val context: Context,
    getLanguageTagUseCase : GetLanguageTagUseCase,
    badgeRepository : BadgeDao,
    localizedTextRepository: LocalizedEntityDao
) {

    fun getCompletionMessage(): MelsaroSnackBarData {
        // Each call to getLocalizedContext asks LocaleProvider again, so the title and the
        // subtitle each get their own localized context.
        val title = getLocalizedContext().getString(R.string.complete_one_task_forever)
        val subtitle = getLocalizedContext().getString(R.string.that_is_great)
        val iconRes = R.drawable.task_complete
        return MelsaroSnackBarData(title, subtitle, iconRes, 0L)
    }


    fun getLocalizedContext(): Context {
        return LocaleProvider.getContextForLanguage(this.context)
    }

}
