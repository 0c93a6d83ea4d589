/*
 * Registers the screen view models with Koin's viewModel DSL. Each get() resolves one constructor
 * argument, by the parameter type the compiler infers from its position.
 */
package app.di

import achievement.AchievementViewModel
import app.character2.CharacterEditViewModel
import app.melsaro.pick.VelvoVoViewModel
import app.login.ui.GameContentViewModel
import settings.volume.AudioVolumeViewModel
import app.tasks.TaskListViewModel
import app.ui.navigation.WebViewViewModel
import app.widget3.WidgetViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import privacy.PrivacyPolicyViewModel
import belrirel.BelriRelViewModel
import studio.galvelio.melsaro.ui.main.death.DeathViewModel
import studio.galvelio.melsaro.ui.setting.survival.SurvivalModeViewModel
import vip.VipScreenViewModel

val uiModule = module {
    viewModel {
        // The three arguments resolve by type in constructor order. FactoryDefinitions2 lists them
        // as backpack items, reward granting and a character repository holder.
        DeathViewModel(get(), get(), get())
    }
    viewModel {
        CharacterEditViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel { WidgetViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // This get() resolves a SavedStateHandle, as does the last argument of VipScreenViewModel.
    viewModel { WebViewViewModel(get()) }
    // Nine get() calls here, each typed by the constructor parameter in that position, with no
    // qualifier.
    viewModel { VipScreenViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { GameContentViewModel(get(), get(), get(), get(), get()) }

    viewModel { TaskListViewModel(get()) }
    viewModel { BelriRelViewModel(get(), get()) }

    viewModel {
        VelvoVoViewModel(get(), get(), get(), get(), get())
    }

    viewModel { AudioVolumeViewModel(get()) }

    viewModel { PrivacyPolicyViewModel(get(), get()) }

    viewModel { SurvivalModeViewModel(get(), get(), get(), get()) }

    // Resolves a character id flow source and a user flow source, the same pair the fallback
    // branch of FactoryDefinitions2 requests.
    viewModel { AchievementViewModel(get(), get()) }
}
