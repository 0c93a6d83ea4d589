package app.account

import app.account.ui.AccountScreenState
import app.account.ui.AccountViewModel
import app.account.ui.Action
import app.account.ui.ContentItem
import app.account.ui.Section
import app.account.ui.SimpleContent
import app.locale.LocaleHelper
import app.model.AppSetting
import app.model.CompleteTaskForDayMonthItem
import app.model.User
import app.model.YearAndMonth
import app.melsaro.util.DateUtils
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime
import studio.galvelio.melsaro.R
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

// Sections for the current month and the two months before it.
@OptIn(ExperimentalCoroutinesApi::class)
fun monthSectionsLatest(
    useEmptyData: Boolean,
    useCase: CompleteTaskCalendarUseCase,
): suspend FlowCollector<List<CompleteTaskForDayMonthItem>>.(LocalDate) -> Unit = { today ->
    val monthFirstDays = (2 downTo 0).map {
        // Anchors to day 1 before subtracting months, so the day never needs clamping. Any day in
        // month M gives the first days of M-2, M-1 and M, oldest first. Early months wrap into the
        // previous year.
        LocalDate(today.year, today.monthNumber, 1).minus(it, DateTimeUnit.MONTH)
    }
    val monthRanges = monthFirstDays.map { DateUtils.monthRangeOf(it) }
    val yearAndMonths = monthFirstDays.map { YearAndMonth(it.year, it.monthNumber) }
    val sectionsFlow: Flow<List<CompleteTaskForDayMonthItem>> = if (!useEmptyData) {
        // One query spans all three months, from the oldest first day to the current month's last
        // day.
        val startDate = monthRanges.minOf { it.start }
        val endDate = monthRanges.maxOf { it.endInclusive }
        // transformLatest restarts the query whenever the user id changes and cancels the previous
        // one.
        useCase.userRepository.localDataSource.userIdFlow
            .transformLatest(completeTaskInfoLatest(useCase, startDate, endDate))
            .map { infos ->
                yearAndMonths.map { useCase.monthCalendarBuilder.buildMonthSection(infos, it.year, it.month) }
            }
    } else {
        // Emits once: three sections in which every day counts 0.
        flow {
            emit(yearAndMonths.map { useCase.monthCalendarBuilder.buildMonthSection(emptyList(), it.year, it.month) })
        }
    }
    emitAll(sectionsFlow)
}

/**
 * Sections come in fixed order: account id, data storage, log out, delete account.
 */
@OptIn(ExperimentalTime::class)
fun accountSections(viewModel: AccountViewModel): suspend (User, AppSetting) -> AccountScreenState = { user, appSetting ->
    val resourceProvider = viewModel.resourceProvider
    val isPremium = user.isPremium
    val lastSyncTime = appSetting.lastSyncTime
    val syncText: String = if (lastSyncTime == null) {
        // Never synced: premium users see a not-synced-yet text, and others see a cloud sync
        // prompt.
        resourceProvider.getString(
            if (isPremium) R.string.not_sync_data_yet else R.string.premium_memory_can_sync_data_to_cloud
        )
    } else {
        val timeZone = TimeZone.currentSystemDefault()
        val now = Clock.System.now()
        val syncInstant = Instant.fromEpochMilliseconds(lastSyncTime)
        // Whole seconds since the last sync. A sync time in the future gives a negative value and
        // falls into the first branch.
        val elapsedSeconds = (now.toEpochMilliseconds() - lastSyncTime) / 1000
        // The ranges overlap at 60, and when takes the first match, so exactly 60 s reads as just
        // now. Up to 3600 s shows minutes, for example 150 s gives 2.
        val syncTimeText = when (elapsedSeconds) {
            in Long.MIN_VALUE..60L -> resourceProvider.getString(R.string.just_now)
            in 60L..3600L -> {
                val minutes = (elapsedSeconds / 60).toInt()
                LocaleHelper.getContextForLanguage(resourceProvider.context).resources
                    .getQuantityString(R.plurals.minutes_ago, minutes, minutes)
            }
            else -> {
                val nowDateTime = now.toLocalDateTime(timeZone)
                val syncDateTime = syncInstant.toLocalDateTime(timeZone)
                // The year is shown only when the sync fell in another calendar year in the local
                // time zone.
                if (nowDateTime.year == syncDateTime.year) {
                    syncDateTime.format(DateUtils.sameYearFormat)
                } else {
                    syncDateTime.format(DateUtils.otherYearFormat)
                }
            }
        }
        // Falls back to the never-synced text when the formatted string is null.
        resourceProvider.getFormattedString(R.string.last_sync_time_format, syncTimeText)
            ?: resourceProvider.getString(
                if (isPremium) R.string.not_sync_data_yet else R.string.premium_memory_can_sync_data_to_cloud
            )
    }
    val accountId = "${user.name}(${user.id})"
    val accountIdSection = Section(persistentListOf(SimpleContent(accountId, false)), R.string.account_id_title)
    val dataStorageSection = Section(
        persistentListOf<ContentItem>(
            SimpleContent(syncText, !user.isPremium),
            Action(R.string.reset_data_only, R.string.reset),
        ),
        R.string.data_storage,
    )
    val logOutSection = Section(persistentListOf(Action(R.string.log_out, R.string.exit)), R.string.log_out_section_title)
    val deleteAccountItems = persistentListOf(Action(R.string.delete_account, R.string.delete_and_reset_data))
    AccountScreenState(
        persistentListOf(
            accountIdSection,
            dataStorageSection,
            logOutSection,
            Section(deleteAccountItems, R.string.delete_account),
        )
    )
}
