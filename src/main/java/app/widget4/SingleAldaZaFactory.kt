package app.widget4

import android.content.Context
import app.helper.LocalDateProvider
import app.repository.AppWidgetRepository
import app.prefs.TaskLogRepository
import app.usecase.GetCharacterIdFlowUseCase

/**
 * Holds the same collaborators as SingleAldaZaDependencies plus a Context; it has no logic.
 */
class SingleAldaZaFactory(
    val context: Context,
    val appWidgetRepository: AppWidgetRepository,
    val taskLogRepository: TaskLogRepository,
    val createSingleAldaZaStateUseCase: SingleAldaZaStateFactory,
    val getTodayLocalDateFlowUseCase: LocalDateProvider,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
)
