/*
 * Builds the account screen's state. accountSections returns a suspend function that turns each
 * User and AppSetting pair into four fixed sections: account id, data storage, log out and delete
 * account. CombinedFlow is the combine step that feeds it those pairs. The only derived text is
 * the sync line, which depends on whether the last sync happened and how long ago.
 * AccountSettingsLambda only forwards to accountSections.
 */
package app.account

import app.account.ui.AccountScreenState
import app.account.ui.AccountViewModel
import app.account.ui.Action
import app.account.ui.ContentItem
import app.account.ui.Section
import app.account.ui.SimpleContent
import app.locale.LocaleHelper
import app.model.AppSetting
import app.model.User
import app.melsaro.util.DateUtils
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import studio.galvelio.melsaro.R
import kotlin.coroutines.Continuation
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** The account view model's section builder (the compiled lambda class's name; the continuation is unused). */
fun AccountSettingsLambda(viewModel: AccountViewModel, continuation: Continuation<*>?) = accountSections(viewModel)

/** The user and settings flows combined by [transform], as the account view model builds its state. */
fun <A, B, R> CombinedFlow(first: Flow<A>, second: Flow<B>, transform: suspend (A, B) -> R): Flow<R> =
    combine(first, second, transform)

private val User.name get() = username

/** VIP while the subscription has not run out (User.isExpired, as the settings screen reads it). */
private val User.isPremium get() = isExpired

/** A sync time of this year: month, day and time. */
private val DateUtils.sameYearFormat: DateTimeFormat<LocalDateTime>
    get() = LocalDateTime.Format { monthNumber(); char('-'); day(); char(' '); hour(); char(':'); minute() }

/** A sync time of another year: the year too. */
private val DateUtils.otherYearFormat: DateTimeFormat<LocalDateTime>
    get() = LocalDateTime.Format { year(); char('-'); monthNumber(); char('-'); day(); char(' '); hour(); char(':'); minute() }

/**
 * The returned lambda captures the view model and rebuilds the whole state on every call, with the
 * sections in the order listed at the end.
 */
@OptIn(ExperimentalTime::class)
fun accountSections(viewModel: AccountViewModel): suspend (User, AppSetting) -> AccountScreenState = { user, appSetting ->
    val resourceProvider = viewModel.resourceProvider
    val isPremium = user.isPremium
    val lastSyncTime = appSetting.lastSyncTime
    val syncText: String = if (lastSyncTime == null) {
        // When there has been no sync, premium users are told nothing is synced yet, and other
        // users see that premium can sync to the cloud.
        resourceProvider.getString(
            if (isPremium) R.string.not_sync_data_yet else R.string.premium_memory_can_sync_data_to_cloud
        )
    } else {
        val timeZone = TimeZone.currentSystemDefault()
        val now = Clock.System.now()
        val syncInstant = Instant.fromEpochMilliseconds(lastSyncTime)
        // Gives whole seconds since the sync, truncated, so 59,999 ms becomes 59. A sync time
        // ahead of the clock gives a negative value, which the first range still catches.
        val elapsedSeconds = (now.toEpochMilliseconds() - lastSyncTime) / 1000
        // 60 matches the first range because it is checked first. 61 to 3600 seconds show minutes,
        // and 3601 seconds or more show a date.
        val syncTimeText = when (elapsedSeconds) {
            in Long.MIN_VALUE..60L -> resourceProvider.getString(R.string.just_now)
            in 60L..3600L -> {
                // Minutes are truncated, so 150 s gives 2 and 3600 s gives 60.
                val minutes = (elapsedSeconds / 60).toInt()
                // The plurals come from the context that LocaleHelper returns for the provider's
                // context, not from the provider's own resources.
                LocaleHelper.getContextForLanguage(resourceProvider.context).resources
                    .getQuantityString(R.plurals.minutes_ago, minutes, minutes)
            }
            else -> {
                val nowDateTime = now.toLocalDateTime(timeZone)
                val syncDateTime = syncInstant.toLocalDateTime(timeZone)
                // Years are compared in the system zone, so a sync at 23:00 on 31 December seen on
                // 1 January is printed with its year.
                if (nowDateTime.year == syncDateTime.year) {
                    syncDateTime.format(DateUtils.sameYearFormat)
                } else {
                    syncDateTime.format(DateUtils.otherYearFormat)
                }
            }
        }
        // If the formatted string comes back null, the not-yet-synced text is shown instead.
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
