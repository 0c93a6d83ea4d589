/*
 * Bundles the repositories, state factory, date provider and character id source that the
 * single-task widget's refresher and loader extensions read their flows from.
 */
package app.widget4

import app.helper.LocalDateProvider
import app.repository.AppWidgetRepository
import app.prefs.TaskLogRepository
import app.usecase.GetCharacterIdFlowUseCase

class SingleAldaZaDependencies(
    val appWidgetRepository: AppWidgetRepository,
    val taskLogRepository: TaskLogRepository,
    val createSingleAldaZaStateUseCase: SingleAldaZaStateFactory,
    val getTodayLocalDateFlowUseCase: LocalDateProvider,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
)
