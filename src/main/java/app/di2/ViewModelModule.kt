/*
 * Registers each screen's view model with Koin, resolving every constructor parameter from the
 * other modules. koinViewModel, as SkinModeScreen uses it, creates one instance per
 * ViewModelStoreOwner. viewModelOf takes a constructor reference, while the lambda form lists one
 * get() per parameter, in order.
 */
package app.di2

import app.ranking.BossRankingViewModel
import badges.BadgeListViewModel
import app.completetask.CompleteTaskViewModel
import app.composeui.TaskListViewModel
import app.flow4.SkinModeViewModel
import app.state2.TorriViaViewModel
import app.levelup.LevelUpViewModel
import app.navigation.MainViewModel
import app.ui6.NotificationViewModel
import app.ui6.OnboardingViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val viewModelModule = module {
    // SkinModeScreen's default koinViewModel() argument resolves here, with both use cases and the
    // ResourceProvider taken from the other modules.
    viewModelOf(::SkinModeViewModel)
    viewModel { app.account.ui.AccountViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { app.ui4.TaskEditViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // MainActivity's view models (it injects them).
    viewModel { MainViewModel(get(), get(), get()) }
    viewModelOf(::NotificationViewModel)
    viewModelOf(::OnboardingViewModel)
    viewModel { CompleteTaskViewModel(get()) }
    viewModel { LevelUpViewModel(get(), get(), get()) }
    viewModel { TorriViaViewModel(get(), get()) }
    // The home screen's task tab (app.composeui, not app.tasks.TaskListViewModel).
    viewModel { TaskListViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { BossRankingViewModel(get(), get()) }
    viewModel { BadgeListViewModel(get(), get(), get()) }
    // Seventeen dependencies, resolved when the settings screen first asks for its view model, so
    // a missing definition fails there rather than at startup.
    viewModel { settings.SettingViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { app.home.MainScreenViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { app.ui6.SurviveScreenViewModel(get()) }
    viewModel { app.tempstate.BossScreenViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { app.taskdetail.TaskDetailViewModel(get(), get(), get(), get()) }
    viewModel { app.ui2.OpenChestViewModel(get(), get(), get(), get(), get()) }
    viewModel { studio.melsaro.ui.BackpackViewModel(get(), get(), get()) }
    viewModel { share.ShareViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { app.character3.CharacterViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Sixteen get() calls, resolved in order when the view model is first requested.
    viewModel { app.flow2.ViewStateHolder(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { app.widget.singletask.SingleAldaZaConfigureViewModel(get(), get(), get(), get(), get()) }
    viewModel { app.velvovo.VelvoVoViewModel(get(), get(), get(), get(), get()) }
    viewModel { app.widget.color.ColorPickerViewModel(get(), get()) }
    viewModel { app.ui.statistics.StatisticsViewModel(get(), get(), get(), get()) }
}
