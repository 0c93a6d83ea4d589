/*
 * Bundles thirteen collaborators into one constructor object so they can be passed as a single
 * value. Each is a public read-only property with no logic here. They cover drawable lookup, task
 * log and task flows, character and character-id flows, achievements, settings and the
 * hide-game-content store. Several property names describe a use case while the declared type is a
 * holder, store or provider. Go by the type for what a caller can invoke.
 */
package app.flow5

import app.achievement.CharacterIdFlowProvider
import app.flow3.GetCharacterTaskFlowUseCase
import app.flow3.TaskFlowProvider
import app.flow3.TaskLogRepositoryHolder
import app.helper.DrawableResolver
import app.helper.HideGameContentStore
import app.helper.TaskOrderCalculator
import app.prefs.AppPreferences
import app.prefs.TaskLogRepository
import app.session.CountCheckInTaskForDateByTaskIdUseCase
import app.account.TaskLogDependencies
import app.usecase.CharacterRepositoryHolderC
import app.usecase.GetCharacterIdFlowUseCase

class HomeDependencies(
	val getDrawableResByNameUseCase: DrawableResolver,
	val getMostContinuousDaysForCompleteSingleTaskDayUseCase: TaskLogRepositoryHolder,
	val countCheckInTaskForDateByTaskIdUseCase: CountCheckInTaskForDateByTaskIdUseCase,
	val getTaskFlowByIdUseCase: TaskFlowProvider,
	val getCharacterFlowUseCase: CharacterRepositoryHolderC,
	val taskLogRepository: TaskLogRepository,
	val appSettingRepository: AppPreferences,
	val getCompleteForeverTaskCountFlowUseCase: GetCharacterTaskFlowUseCase,
	val getCompleteTaskForDayMonthItemFlowUseCase: TaskLogDependencies,
	val getAcquiredAchievementFlowUseCase: CharacterIdFlowProvider,
	val getLastDaysForTaskUseCase: TaskOrderCalculator,
	val shouldHideGameContentUseCase: HideGameContentStore,
	val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
)
