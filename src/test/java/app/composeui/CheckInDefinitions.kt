package app.composeui

import app.achievement.AchievementLoader
import app.badge.usecase.AddNewBadgeForChallengeUseCase
import app.badge.usecase.BadgeDependencies
import app.badge.usecase.GetBadgeIfMatchConditionUseCase
import app.boss.BossDamageLogger
import app.challenge.TorriViaSource
import app.character.AchievementRepository
import app.coroutines2.LevelUpRewardHandler
import app.helper.LevelUpScreenStateLoader
import app.helper.LocalDateProvider
import app.helper.LocaleProvider
import app.helper.ServiceUrlProvider
import app.mapper.ChallengeAssembler
import app.mapper.ChallengeMapper
import app.mapper.LocalizedTextMapper
import app.mapper.OwnedBadgeExtraParser
import app.melsaro.util.AchievementTrigger
import app.prefs.BadgeDao
import app.prefs.CharacterRepository2
import app.prefs.LocalDateRepository
import app.prefs.LocalizedEntityDao
import app.prefs.TaskCompleteMessageProvider
import app.prefs.TorriViaDamageLogRepository
import app.prefs.TorriViaLoader
import app.prefs.TorriViaParticipationRepository
import app.session.PerformCheckInUseCase
import app.session.TaskCompleter
import app.session.TaskProgressDependencies
import app.torrivia.usecase.GetTorriViaIdByTaskIdUseCase
import app.torrivia.usecase.GetTorriViaTotalDamageUseCase
import app.torrivia.usecase.RecordTorriViaDamageUseCase
import app.torrivia.usecase.UpsertTorriViaLogUseCase
import app.usecase.CharacterRepositoryHolderA
import app.usecase.CharacterRepositoryHolderB
import app.usecase.GetCharacterFlowUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/** The check-in use case and what it is built from, as part 5 asked Koin to define them (KOIN-REQUESTS.md). */
internal val checkInDefinitions = module {
    factoryOf(::PerformCheckInUseCase)
    factoryOf(::LevelUpRewardHandler)
    factoryOf(::CharacterRepositoryHolderA)
    factoryOf(::CharacterRepositoryHolderB)
    factoryOf(::LevelUpScreenStateLoader)
    factoryOf(::TaskCompleteMessageProvider)
    factoryOf(::LocaleProvider)
    factoryOf(::BadgeDao)
    factoryOf(::OwnedBadgeExtraParser)
    factoryOf(::LocalizedTextMapper)
    factoryOf(::LocalizedEntityDao)
    factoryOf(::TaskCompleter)
    singleOf(::AchievementTrigger)
    factoryOf(::AchievementLoader)
    factoryOf(::AchievementRepository)
    factoryOf(::ChallengeMapper)
    factoryOf(::TaskProgressDependencies)
    factoryOf(::LocalDateProvider)
    singleOf(::LocalDateRepository)
    factoryOf(::RecordTorriViaDamageUseCase)
    factoryOf(::GetTorriViaIdByTaskIdUseCase)
    factoryOf(::TorriViaParticipationRepository)
    factoryOf(::UpsertTorriViaLogUseCase)
    factoryOf(::TorriViaDamageLogRepository)
    factoryOf(::GetCharacterFlowUseCase)
    factoryOf(::GetBadgeIfMatchConditionUseCase)
    factoryOf(::TorriViaSource)
    factoryOf(::TorriViaLoader)
    factoryOf(::ChallengeAssembler)
    factoryOf(::CharacterRepository2)
    factoryOf(::GetTorriViaTotalDamageUseCase)
    factoryOf(::BadgeDependencies)
    factoryOf(::AddNewBadgeForChallengeUseCase)
    factoryOf(::ServiceUrlProvider)
    factoryOf(::BossDamageLogger)
}
