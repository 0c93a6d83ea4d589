package settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.model.AppSetting
import app.model.User
import kotlinx.collections.immutable.ImmutableList
import studio.galvelio.melsaro.R
import sync.SyncState

/** An entry of the settings list, under the name the list builder uses. */
typealias SettingsItem = Label

/** The VIP card's texts, under the name UnlockVip holds them. */
typealias SettingScreenKt = VipBannerText

/** A titled group of rows; [key] tells groups without a title apart. */
data class SectionItem(val key: Int, val title: Int?, val items: ImmutableList<Label>) : Label() {
    override fun label(): Any = key
}

/** A value row that can't be clicked: its title and the value text. */
data class ValueItem(val title: Int, val value: String) : Label() {
    override fun label(): Any = title
}

/** The VIP card at the top of the list, in the state [tag] tells. */
fun VipStatusItem(tag: VipBannerText): Label = UnlockVip(tag)

/** The card that invites sharing the app for free VIP, shown until closed. */
val PromotionItem: Label get() = ShareToGetVip.INSTANCE

/**
 * A row with a button text ([TextItem]), as the compiled call passes it: the last argument is the
 * default-argument mask, bit 8 for the text tag, bit 16 for the icon tag; [tagValue] fills the one
 * the mask leaves out.
 */
fun ActionItem(title: Int, buttonText: Int, icon: Int, tagValue: Int?, mask: Int): TextItem = TextItem(
    title,
    buttonText,
    icon,
    if (mask and 8 == 0) tagValue else null,
    if (mask and 16 == 0) tagValue else null,
)

/** A VIP card state: its title, description and an optional footer line. */
abstract class VipPlanItem : VipBannerText() {
    @Composable
    abstract fun footer(): String?

    @Composable
    override fun note(): String? = footer()
}

/** The VIP card's states: not VIP, VIP for ever, or a subscription (with its end date). */
object SettingTextTag {
    object UnLock : VipPlanItem() {
        @Composable
        override fun title(): String = stringResource(R.string.unlock_vip)

        @Composable
        override fun description(): String = stringResource(R.string.unlock_vip_subtitle)

        @Composable
        override fun footer(): String? = stringResource(R.string.unlock_vip_click_to_know_more)
    }

    object ForeverVip : VipPlanItem() {
        @Composable
        override fun title(): String = stringResource(R.string.forever_vip)

        @Composable
        override fun description(): String = stringResource(R.string.forever_vip_desc)

        @Composable
        override fun footer(): String? = null
    }

    fun Subscribing(expireTime: String, vipType: app.model.VipType, hasExpired: Boolean) =
        settings.Subscribing(expireTime, vipType, hasExpired)
}

internal fun User.isExpired(): Boolean = isExpired

internal fun User.isValid(): Boolean = isValid

/**
 * The rows of the settings list; [shouldHideGameContent] is the compact mode (game content hidden),
 * and a signed-out user is the placeholder user (id -1).
 */
fun buildSettingItems(
    appSetting: AppSetting,
    user: User?,
    shouldHideGameContent: Boolean,
    syncState: SyncState?,
): ImmutableList<Label> = SettingsStateLambda(appSetting, user ?: User(-1), shouldHideGameContent, syncState).data

/** A row of the settings list, under the name the screen's callbacks take. */
typealias SettingScreenUiModel = Label
