package app.di2

import app.domain.GetSkinModeFlowUseCase
import app.domain.UpdateSkinModeUseCase
import app.session.EditTaskUseCase
import app.session.TaskCreator
import domain.AgreePrivacyPolicyUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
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
}
