/*
 * Builds the immutable list of items the settings screen shows from the stored settings, the user,
 * a compact flag and the sync state. The list holds a VIP status item, an optional promotion item,
 * then the account, features, personalization and about sections and a bottom text item.
 * compactMode shortens the account and survival sections and leaves out the sync icon. The user's
 * expiredTime, read as epoch milliseconds, drives both the subscription subtitle and its expired
 * flag.
 */
package settings

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import app.model.AppSetting
import app.model.User
import app.model.VipType
import studio.galvelio.melsaro.R
import sync.SyncState
import app.melsaro.util.DateUtils

fun SettingsStateLambda(
        appSetting: AppSetting,
        user: User,
        compactMode: Boolean,
        syncState: SyncState?
    ): SettingScreenState {
        val vipType = user.vipType
        // A null expiry leaves the timestamp null, which later gives an empty subtitle and a false
        // expired flag.
        val timestamp: Instant? = user.expiredTime?.let { Instant.fromEpochMilliseconds(it.toLong()) }
        // Holds the result of user.isExpired(), and the survival items' pro tag flag is its
        // negation.
        val isVip = user.isExpired()
        // Compact mode keeps only the single-argument entry. The full list leads with the survival
        // mode row, whose status text follows enableSurvivalMode.
        val survivalItems =
            if (compactMode) {
                persistentListOf(ArrowItemWithProTag(!isVip))
            } else {
                val functionStatus =
                    if (appSetting.enableSurvivalMode) {
                        R.string.survival_mode_enable
                    } else {
                        R.string.survival_mode_disable
                    }
                persistentListOf(
                    ArrowItemWithProTag(
                        R.string.survival_mode,
                        R.drawable.icon_setting_survival,
                        functionStatus,
                        !isVip,
                    ),
                    ArrowItemWithProTag(!isVip),
                )
            }
        val isOpenSplashAnimation = appSetting.enableSplashAnimation
        val featuresSection =
            mutableListOf<SettingsItem>(
                Switch(
                    R.string.pixel_style_font,
                    R.drawable.icon_setting_pixel_font,
                    appSetting.enablePixelFont,
                ),
                Switch(
                    R.string.audio_feedback,
                    R.drawable.icon_setting_audio,
                    appSetting.enableAudioFeedback,
                ),
                Switch(
                    R.string.vibration_feedback,
                    R.drawable.icon_setting_vibration,
                    appSetting.enableVibrationFeedback,
                ),
                Switch(
                    R.string.enable_splash_animation,
                    R.drawable.icon_splash_animation_switch,
                    isOpenSplashAnimation,
                ),
                ArrowItem(R.string.skin_mode, R.drawable.icon_skin_model, null),
                ArrowItem(R.string.first_day_of_week, R.drawable.icon_calendar, null),
            )
        val items = ArrayList<SettingsItem>()
        // The expiry date in the device's current time zone, formatted with the slash date format,
        // or empty when no expiry is known.
        val featureSubtitle =
            if (timestamp != null) {
                val expireDate = timestamp.toLocalDateTime(TimeZone.currentSystemDefault()).date
                DateUtils.slashDateFormat.format(expireDate)
            } else {
                ""
            }
        // True only for a known expiry strictly before now. It is computed from the timestamp,
        // independently of user.isExpired().
        val isExpired = timestamp != null && timestamp < Clock.System.now()
        val vipIcon =
            when (vipType) {
                null -> SettingTextTag.UnLock
                VipType.None -> SettingTextTag.UnLock
                VipType.Forever -> SettingTextTag.ForeverVip
                VipType.SubscriptionByMonth ->
                    SettingTextTag.Subscribing(
                        featureSubtitle,
                        vipType,
                        isExpired,
                    )
                VipType.SubscriptionBySeason,
                VipType.SubscriptionByYear ->
                    SettingTextTag.Subscribing(
                        featureSubtitle,
                        vipType,
                        isExpired,
                    )
            }
        items.add(VipStatusItem(vipIcon))
        // The promotion appears only when isExpired() returns false and the settings do not hide
        // promotions.
        if (!user.isExpired() && !appSetting.hidePromotion) {
            items.add(PromotionItem)
        }
        // Both modes show check for a valid user and login otherwise. The full mode adds a sync
        // icon on the account row and a character and nickname row.
        val accountItem =
            if (compactMode) {
                val actionText = if (user.isValid()) R.string.check else R.string.login
                persistentListOf(
                    ActionItem(
                        R.string.manager_account,
                        actionText,
                        R.drawable.icon_setting_account,
                        null,
                        24,
                    ),
                    ActionItem(R.string.share_results, R.string.share, R.drawable.icon_setting_share, null, 24),
                )
            } else {
                val actionText = if (user.isValid()) R.string.check else R.string.login
                val syncIcon =
                    when (syncState) {
                        null -> null
                        SyncState.Syncing -> R.drawable.icon_sync_ing
                        SyncState.Success -> R.drawable.icon_sync_done
                        SyncState.Failed -> R.drawable.icon_sync_error
                    }
                persistentListOf(
                    ActionItem(
                        R.string.manager_account,
                        actionText,
                        R.drawable.icon_setting_account,
                        syncIcon,
                        8,
                    ),
                    ActionItem(
                        R.string.character_and_nickname,
                        R.string.modify,
                        R.drawable.icon_setting_user,
                        null,
                        16,
                    ),
                    ActionItem(R.string.share_results, R.string.share, R.drawable.icon_setting_share, null, 24),
                )
            }
        val accountSection = SectionItem(1, null, accountItem)
        val survivalSection = SectionItem(R.string.features, R.string.features, survivalItems)
        val featureSection =
            SectionItem(
                R.string.personalized,
                R.string.personalized,
                featuresSection.toImmutableList(),
            )
        val aboutItems = ArrayList<SettingsItem>()
        aboutItems.add(ArrowItem(R.string.rate_app, R.drawable.icon_setting_rate, R.string.rate_app_subtitle))
        aboutItems.add(ArrowItem(R.string.suggestions_and_feedback, R.drawable.icon_setting_mail, null))
        aboutItems.add(ArrowItem(R.string.customer_service, R.drawable.icon_customer_service, null))
        val aboutSection =
            SectionItem(
                R.string.about_developers,
                R.string.about_developers,
                aboutItems.toPersistentList(),
            )
        // The sections follow the VIP item and the optional promotion added above, so the
        // promotion, when present, always sits second.
        items.addAll(
            listOf<SettingsItem>(
                accountSection,
                survivalSection,
                featureSection,
                aboutSection,
                BottomText(),
            )
        )
        return SettingScreenState(items.toImmutableList())
    }
