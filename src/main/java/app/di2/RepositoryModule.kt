/*
 * Registers in Koin the app's local storage and what is built on it: three DataStore files in the
 * app's files directory, the Room database, the DAOs and repositories that read them, an
 * application-wide coroutine scope, sound and vibration services, and the mappers, loaders and
 * sync jobs that combine them. Nothing is built when the module loads. Koin creates a single at
 * its first request and keeps it for the process, while each factory or factoryOf entry is rebuilt
 * on every request. Each get() takes the type of the constructor parameter in its place, so a
 * definition can rely on ones declared later or in the modules loaded with it.
 */
package app.di2

import app.character.AchievementRepository
import app.challenge.AppSettingSource
import app.mapper.ChallengeMapper
import app.mapper.CharacterCustomizationMapper
import app.mapper.LocalizedTextMapper
import app.mapper.OwnedBadgeExtraParser
import app.mapper.ShopItemMapper
import app.network.ClientManagerHolder
import app.prefs.BadgeDao
import app.prefs.LocalizedEntityDao
import app.prefs.OwnedCustomizationRepository
import app.prefs.TorriViaParticipationRepository
import app.prefs.TorriViaRankingRepository
import org.koin.core.module.dsl.singleOf
import app.coroutine.ShopItemQuery
import app.helper.DataResetter
import app.torrivia.TorriViaRankingSync
import sync2.SyncAllDataUseCase
import sync2.SyncAllDataUseCase2
import app.achievement.AchievementLoader
import app.helper.LocalDateProvider
import app.helper.LocaleProvider
import app.helper.ServiceUrlProvider
import app.mapper.ChallengeAssembler
import app.melsaro.util.AchievementTrigger
import app.prefs.CharacterRepository2
import app.prefs.LocalDateRepository
import app.prefs.TaskCompleteMessageProvider
import app.prefs.TorriViaDamageLogRepository
import app.prefs.TorriViaLoader
import app.challenge.TorriViaSource

import app.media.ShareContextHolder
import app.media.ShareImageDirHolder
import app.flow3.TaskLogDependencies
import app.flow5.TaskReminderHolder
import app.navigation.CharacterRecords
import app.usecase.GetCharacterIdFlowUseCase
import app.navigation.TaskRecordObserver
import app.prefs.AppStateHolder
import settingusecase.GetAppSettingFlowUseCase

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import app.character.CharacterRepository
import app.character.UserMessageRepository
import app.melsaro.util.LocalizedStringProvider
import app.melsaro.util.ResourceProvider
import app.melsaro.util.TaskReminder
import app.di.DeviceInfo
import app.prefs.AppPreferences
import app.prefs.BackpackDao
import app.prefs.ChallengeEventBus
import app.prefs.LocalAuthStore
import app.prefs.PrefsMarker
import app.prefs.RewardLogCountRepository
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.reminder.TaskReminderImpl
import app.session.TaskLogConditionChecker
import app.session.UpdateTaskStateUseCase
import feedback.DeviceVibrator
import feedback.HapticVibrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import feedback.SoundPlayer
import feedback.SoundPoolPlayer
import okio.FileSystem
import okio.Path.Companion.toPath
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.helper.DrawableResolver
import app.helper.ModelDrawableResolver
import app.helper.StringResourceResolver
import app.mapper.ImageModelMapper
import app.mapper.ItemToUiMapper
import app.prefs.AppDatabaseHolder
import app.prefs.CharacterCustomizationRepository
import app.session.CountCheckInTaskForDateByTaskIdUseCase
import app.session.TaskCompletionChecker
import studio.melsaro.data.model.Gender
import studio.melsaro.data.repository.local.AppDataBase
import studio.melsaro.data.repository.local.message.CharacterMessage
import studio.melsaro.data.repository.local.message.CharacterMessageOkioSerializer
import studio.melsaro.data.repository.local.message.UserMessage
import studio.melsaro.data.repository.local.message.UserMessageOkioSerializer
import studio.melsaro.di.CharacterSettingQuery
import studio.melsaro.di.Migrations
import studio.melsaro.di.UserProfileMigration

/**
 * Passed to startKoin, so definitions added here load with no other change.
 */
val repositoryModule = module {
    // The stores of app.di3.LambdaDispatcher kinds 20 and 21, in the files SettingsAction names,
    // both of which stay out of the build.
    single<DataStore<Preferences>>(named("PREFERENCE_DATASTORE")) {
        // The file name is resolved against filesDir to an absolute Okio path. DataStore allows
        // only one active instance per file in a process, so this must stay a single; a second
        // store on the same file fails when it is used.
        androidContext().filesDir.let { dir -> PreferenceDataStoreFactory.createWithPath { dir.resolve("appSetting.preferences_pb").absolutePath.toPath() } }
    }
    single<DataStore<CharacterMessage>>(named("CharacterMessageDataStore")) {
        val dir = androidContext().filesDir
        // Same pattern with a typed store: the serializer object converts the file's bytes to and
        // from CharacterMessage and gives its default value while the file does not exist yet. The
        // user message store below differs only in type, serializer and file name.
        DataStoreFactory.create(OkioStorage(FileSystem.SYSTEM, CharacterMessageOkioSerializer) {
            dir.resolve("characterMessage.preferences_pb").absolutePath.toPath()
        })
    }
    single<DataStore<UserMessage>>(named("UserMessageDataStore")) {
        val dir = androidContext().filesDir
        DataStoreFactory.create(OkioStorage(FileSystem.SYSTEM, UserMessageOkioSerializer) {
            dir.resolve("userMessage.preferences_pb").absolutePath.toPath()
        })
    }
    // The qualifier strings here must equal the ones in the definitions above. On a mismatch Koin
    // finds no definition and throws when this repository is first requested, not at startup.
    single { AppPreferences(get(named("PREFERENCE_DATASTORE"))) }
    single { UserMessageRepository(get(named("UserMessageDataStore"))) }
    single { LocalAuthStore(get()) }
    single { CharacterRepository(get(named("CharacterMessageDataStore"))) }
    // The database of app.di3.LambdaDispatcher kind 14: the character id and gender are read
    // first, since the 8→9 upgrade gives that character its customizations.
    single {
        // Both reads block the thread that first requests the database until they finish. Their
        // results are cast to String? and Gender? before UserProfileMigration receives them.
        // createFromAsset copies the packaged melsaro.db only when no database file exists yet. An
        // existing file is upgraded through the listed migrations instead, and Room picks them by
        // each one's start and end versions rather than by their order in the list.
        val name = runBlocking(block = CharacterSettingQuery(get(), null, 0)) as String?
        val gender = runBlocking(block = CharacterSettingQuery(get(), null, 1)) as Gender?
        Room.databaseBuilder(androidContext(), AppDataBase::class.java, "melsaro")
            .createFromAsset("melsaro.db")
            .addMigrations(
                Migrations.firstMigration,
                Migrations.secondMigration,
                Migrations.thirdMigration,
                Migrations.fourthMigration,
                UserProfileMigration(gender, name)
            ).build()
    }
    // As studio.melsaro.di.ServiceDefinitions builds them, each from the database.
    single { TaskDao(get()) }
    single { TaskLogRepository(get()) }
    single { RewardLogCountRepository(get()) }
    single { BackpackDao(get()) }
    // The application's scope: work that outlives any screen, such as the app-wide events.
    single { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    // A single, so every class that injects the bus shares one instance.
    single { ChallengeEventBus(get()) }
    single<ResourceProvider> { LocalizedStringProvider(androidContext()) }
    single<HapticVibrator> { DeviceVibrator(androidContext()) }
    single<SoundPlayer> { SoundPoolPlayer(androidContext(), get()) }
    // DeviceInfo is an object, not a constructor call, so every PrefsMarker request returns that
    // one object and Koin never builds it.
    single<PrefsMarker> { DeviceInfo }
    // The alarms of task reminders, and what the reminder receiver and the task state change use.
    single<TaskReminder> { TaskReminderImpl(androidContext(), get()) }
    // factoryOf resolves each constructor parameter by type and makes a new instance per request,
    // so none of these four is shared between the classes that use them.
    factoryOf(::TaskLogConditionChecker)
    factoryOf(::UpdateTaskStateUseCase)
    factoryOf(::CountCheckInTaskForDateByTaskIdUseCase)
    factoryOf(::TaskCompletionChecker)
    // The character's repository (app.prefs) and what it is built from.
    single { AppDatabaseHolder(get()) }
    single { DrawableResolver(androidContext()) }
    single { StringResourceResolver(androidContext()) }
    factoryOf(::ItemToUiMapper)
    factoryOf(::ImageModelMapper)
    factoryOf(::ModelDrawableResolver)
    single { CharacterCustomizationRepository(get(), get()) }
    // Written out in full because app.character.CharacterRepository, imported and registered
    // above, has the same simple name. Koin keys definitions by class, so the two coexist, and
    // each get() picks one by its parameter's package.
    single { app.prefs.CharacterRepository(get(), get(), get(), get(), get(), get()) }
    // What MainActivity and MainViewModel look up (studio.melsaro.di and app.di4 define most of
    // them the same way, and stay out of the build).
    single { AppStateHolder(get(), get()) }
    factoryOf(::GetAppSettingFlowUseCase)
    single { ShareContextHolder(androidContext()) }
    factoryOf(::ShareImageDirHolder)
    factoryOf(::GetCharacterIdFlowUseCase)
    factory { TaskLogDependencies(get(), get()) }
    factory { TaskReminderHolder(get(), get(), get()) }
    single { CharacterRecords(get()) }
    factoryOf(::TaskRecordObserver)
    // Further repositories and mappers, as studio.melsaro.di and
    // app.di4 build them.
    singleOf(::OwnedCustomizationRepository)
    // singleOf is the single form of the same constructor reference: built once at its first
    // request and then shared.
    singleOf(::OwnedBadgeExtraParser)
    singleOf(::LocalizedTextMapper)
    singleOf(::BadgeDao)
    singleOf(::LocalizedEntityDao)
    factoryOf(::AppSettingSource)
    factoryOf(::TorriViaParticipationRepository)
    single { ClientManagerHolder(get()) }
    factory { ShopItemMapper(get(), get()) }
    factoryOf(::CharacterCustomizationMapper)
    single { TorriViaRankingRepository(get(), get(), get()) }
    factoryOf(::ChallengeMapper)
    singleOf(::AchievementRepository)
    // What the check-in (app.session.PerformCheckInUseCase) is built from.
    singleOf(::LocalDateRepository)
    factoryOf(::LocalDateProvider)
    factoryOf(::LocaleProvider)
    factoryOf(::TaskCompleteMessageProvider)
    factoryOf(::AchievementLoader)
    // A single: its init collects the character id on the app's scope.
    singleOf(::AchievementTrigger)
    singleOf(::TorriViaDamageLogRepository)
    singleOf(::CharacterRepository2)
    factoryOf(::ChallengeAssembler)
    singleOf(::TorriViaLoader)
    factoryOf(::TorriViaSource)
    factoryOf(::ServiceUrlProvider)
    // The backpack, the ranking and the sync.
    factory { ShopItemQuery(get(), get(), get(), get(), androidContext()) }
    // The thirteen get() calls resolve in the order of the constructor's parameters. Adding a
    // parameter means adding a get() here, or the call no longer compiles.
    factory { DataResetter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { TorriViaRankingSync(get(), get(), get(), get()) }
    factory { SyncAllDataUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { SyncAllDataUseCase2(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Unlike the two sync use cases above, this one and the work manager wrapper below are
    // singles, so every caller gets the same instance.
    single { sync2.SyncAllDataUseCase3(get(), get(), get(), get(), get(), get()) }
    single { app.sync2.SyncWorkManager(androidContext(), get(), get()) }
    // The widget refresh (MainViewModel's widget jobs, the update-all receiver) and its alarm.
    single { app.widget4.WidgetDataRefresher(androidContext()) }
    factory { app.widget4.UpdateAllWidgetIntentFactory(androidContext()) }
    // Registered only under AccountStore, so a request for CachedTokenRepository itself finds no
    // definition.
    single<app.payment.AccountStore> { app.payment.CachedTokenRepository(get()) }
    // The app-version check of MainViewModel's start job.
    factory { app.network.RemoteVersionDataSource(get()) }
    factory { app.prefs.AppVersionRepository(get()) }
    factory { app.flow5.StartupDependencies(get(), get(), get(), get()) }
    factory { app.media.ShareImageSaver(get()) }
}
