package app.di2

import app.domain.GetSkinModeFlowUseCase
import app.domain.UpdateSkinModeUseCase
import app.session.EditTaskUseCase
import app.session.TaskCreator
import domain.AgreePrivacyPolicyUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import app.achievement.CharacterIdFlowSource
import app.challenge.ExitTorriViaUseCase
import app.challenge.HasJoinedTorriViaFlowUseCase
import app.challenge.HasJoinedTorriViaUseCase
import app.helper.UserFlowSource
import app.character.usecase.ConsumeBackpackModelUseCase
import app.character.usecase.GetConsumableItemCountFlowUseCase
import app.flow5.RatePromptDependencies
import app.flow5.StartOverUseCase
import usecase.GetCompleteTaskForeverListFlowUseCase

val useCaseModule = module {
    // factoryOf builds a new instance for every injection; no instance is shared between view
    // models.
    factoryOf(::GetSkinModeFlowUseCase)
    factoryOf(::UpdateSkinModeUseCase)
    factoryOf(::AgreePrivacyPolicyUseCase)
    factoryOf(::TaskCreator)
    factoryOf(::EditTaskUseCase)
    factoryOf(::GetCompleteTaskForeverListFlowUseCase)
    factoryOf(::GetConsumableItemCountFlowUseCase)
    factoryOf(::ConsumeBackpackModelUseCase)
    factoryOf(::StartOverUseCase)
    factoryOf(::RatePromptDependencies)
    factoryOf(::HasJoinedTorriViaFlowUseCase)
    factoryOf(::HasJoinedTorriViaUseCase)
    factoryOf(::ExitTorriViaUseCase)
    factoryOf(::CharacterIdFlowSource)
    factoryOf(::UserFlowSource)
}
