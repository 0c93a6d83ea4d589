/*
 * Acts as a zero-argument supplier that looks up one dependency for a MainViewModel from a Koin
 * scope each time it is invoked, with an integer kind choosing the type. Owner and kind are fixed
 * at construction, so one instance always yields the same kind of dependency. Because it is a
 * plain () -> Any? function, it can back a lazy value, and the lookup then runs only on first
 * access. Callers cast the untyped result to the type their kind selects.
 */
package app.navigation

import app.prefs.AppPreferences
import app.melsaro.util.AchievementTrigger
import app.helper.BuildSettingsHolder
import app.helper.LocalDateProvider
import app.helper.ShouldHideGameContentUseCase
import app.helper.SurvivalSettlementUseCase
import app.helper.UpdateUserInfoUseCase
import app.helper.UserFlowSource
import app.context.AppContextHolder
import app.flow5.StartupDependencies
import app.flow5.TaskReminderHolder
import app.media.ShareImageDirHolder
import app.sync.usecase.SyncRepositories
import app.usecase.CharacterRepositoryHolderC
import app.session.ClearTaskDependencies
import app.widget4.SingleAldaZaFactory
import app.widget4.TaskGroupCountChecker
import app.widget4.TaskListBigWidgetFactory
import app.widget4.TaskListSmallWidgetFactory
import app.widget4.UpdateAllWidgetIntentFactory
import app.widget4.WidgetDataRefresher
import app.payment.PaymentManager
import kotlinx.serialization.json.internal.a_2
import org.koin.core.component.KoinScopeComponent

// Resolves one of MainViewModel's injected dependencies from Koin, chosen by kind.
class ServiceProvider(
    val owner: MainViewModel,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // An owner that implements KoinScopeComponent supplies its own scope, and any other owner
        // gets one from the fallback call; the scope is fetched again on every invocation.
        val scope = (if (owner is KoinScopeComponent) owner.scope else a_2.z(owner))
        // Kinds 0 through 20 each map to one type, and every other value, such as 21 or -1,
        // reaches the else branch and resolves UserFlowSource, so no kind makes this when fail.
        return when (kind) {
            // Each lookup passes no qualifier and no parameters, so the default definition for the
            // class is used, and Koin throws rather than returning null if none is registered.
            0 -> scope.get(LocalDateProvider::class, null, null)
            1 -> scope.get(WidgetDataRefresher::class, null, null)
            2 -> scope.get(SingleAldaZaFactory::class, null, null)
            3 -> scope.get(TaskListBigWidgetFactory::class, null, null)
            4 -> scope.get(TaskListSmallWidgetFactory::class, null, null)
            5 -> scope.get(UpdateAllWidgetIntentFactory::class, null, null)
            6 -> scope.get(SyncRepositories::class, null, null)
            7 -> scope.get(TaskGroupCountChecker::class, null, null)
            8 -> scope.get(AchievementTrigger::class, null, null)
            9 -> scope.get(ShouldHideGameContentUseCase::class, null, null)
            10 -> scope.get(AppPreferences::class, null, null)
            11 -> scope.get(ClearTaskDependencies::class, null, null)
            12 -> scope.get(PaymentManager::class, null, null)
            13 -> scope.get(AppContextHolder::class, null, null)
            14 -> scope.get(StartupDependencies::class, null, null)
            15 -> scope.get(BuildSettingsHolder::class, null, null)
            16 -> scope.get(UpdateUserInfoUseCase::class, null, null)
            17 -> scope.get(ShareImageDirHolder::class, null, null)
            18 -> scope.get(TaskReminderHolder::class, null, null)
            19 -> scope.get(SurvivalSettlementUseCase::class, null, null)
            20 -> scope.get(CharacterRepositoryHolderC::class, null, null)
            else -> scope.get(UserFlowSource::class, null, null)
        }
    }
}
