/*
 * Builds the settings screen's UI from Label rows. It provides a top bar, a lazy list that
 * switches on each row's type, and small composables for a row's title, icon, subtitle, trailing
 * value, arrow and switch. Rows are keyed by label(), so labels must be unique within the list, or
 * LazyColumn throws on the duplicate key. A row type that a composable has no branch for draws
 * nothing there. Texts come from string resources by id, and colors and type styles come from the
 * app's theme composition locals.
 */
package settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import common.itemClickable
import melsaro.ui.components.MelsaroTopBar
import studio.galvelio.melsaro.R
import androidx.compose.material3.Switch as MaterialSwitch

/**
 * Minimum row height, taking Dimens.DEFAULT_SIZE as a number of dp.
 */
object SettingDimens {
    val ItemMinHeight = Dimens.DEFAULT_SIZE.dp
}

/** The settings screen's top bar: back and the title. */
@Composable
fun SettingTopBar(onBackClick: () -> Unit) {
    MelsaroTopBar(onNavigationClick = onBackClick, title = stringResource(R.string.setting))
}

/**
 * The settings list: the VIP card (opens the VIP screen), the share-for-VIP card, the groups of
 * rows, and the app name with the registration line (opens the registration page).
 */
@Composable
fun SettingScreenContent(
    state: SettingScreenState,
    contentPadding: PaddingValues,
    navigateToVipScreen: () -> Unit,
    onItemClick: (Label) -> Unit,
    onSwitchChanged: (Label, Boolean) -> Unit,
    navigateToBeianScreen: () -> Unit,
    onCloseShareGetVipCard: () -> Unit,
) {
    // Side padding is fixed at 16 dp, while the top and bottom add 8 dp and 16 dp to the padding
    // passed in. For example, a 56 dp top inset puts the first item 64 dp down.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            top = contentPadding.calculateTopPadding() + 8.dp,
            bottom = contentPadding.calculateBottomPadding() + 16.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The VIP banner is tappable and opens the VIP screen, the share card gets the close
        // callback, and a section draws its rows with both row callbacks. Any other type leaves
        // its item empty.
        items(state.data, key = { it.label() }) { item ->
            when (item) {
                is UnlockVip -> UnlockVipBanner(item.vipCardUiModel, Modifier.itemClickable(navigateToVipScreen))
                is ShareToGetVip -> ShareGetVipCard(onCloseShareGetVipCard, Modifier)
                is SectionItem -> SettingSection(item, onItemClick, onSwitchChanged)
                is BottomText -> Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.app_name),
                        style = LocalMelsaroTypography.current.caption2,
                        color = LocalMelsaroColors.current.captionGray,
                    )
                    // A fixed registration text is formatted into the beian string resource, and
                    // tapping the line opens the registration page.
                    Text(
                        text = stringResource(R.string.beian_string_format, "\u7696ICP\u59072023020810\u53f7-1A"),
                        style = LocalMelsaroTypography.current.caption2,
                        color = LocalMelsaroColors.current.captionGray,
                        modifier = Modifier.itemClickable(navigateToBeianScreen),
                    )
                }
                else -> {}
            }
        }
    }
}

/** A row's title; a text row adds its tag icon and tag text, a VIP-only row its pro tag. */
@Composable
fun SettingItemTitle(item: Label) {
    // The first matching branch wins. If ArrowItemWithProTag extends ArrowItem, it must stay above
    // that branch to keep its pro label. Types without a branch show no title.
    when (item) {
        is TextItem -> Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(item.title))
            item.iconTag?.let {
                Icon(painterResource(it), null, tint = LocalMelsaroColors.current.gray)
            }
            item.tag?.let { Text(stringResource(it)) }
        }
        is ArrowItemWithProTag -> Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(item.title))
            if (item.showProTag) {
                Text(
                    stringResource(R.string.pro_features),
                    color = LocalMelsaroColors.current.accent,
                    style = LocalMelsaroTypography.current.caption3,
                )
            }
        }
        is ArrowItem -> Text(stringResource(item.title))
        is Switch -> Text(stringResource(item.title))
        is ValueItem -> Text(stringResource(item.title))
    }
}

/** A row's leading icon, labelled by its title. */
@Composable
fun SettingItemIcon(item: Label) {
    // Types without an icon return before anything is drawn, and the row's title string doubles as
    // the icon's content description.
    val (icon, title) = when (item) {
        is TextItem -> item.icon to item.title
        is ArrowItemWithProTag -> item.icon to item.title
        is ArrowItem -> item.icon to item.title
        is Switch -> item.icon to item.title
        else -> return
    }
    Icon(painterResource(icon), stringResource(title))
}

/** An arrow row's subtitle, none when it has none. */
@Composable
fun SettingItemSubTitle(item: ArrowItem) {
    item.subTitle?.let { Text(stringResource(it)) }
}

/**
 * Trailing chevron of arrow rows, tinted captionGray, with a right-arrow description for
 * accessibility.
 */
@Composable
fun SettingArrowIcon() {
    Icon(
        painterResource(R.drawable.icon_setting_right),
        stringResource(R.string.right_arrow),
        tint = LocalMelsaroColors.current.captionGray,
    )
}

/** A row's trailing value: the button text, the subtitle with the arrow, or the value text. */
@Composable
fun SettingItemValue(item: Label) {
    // Text rows show their button text in the accent color, and value rows show their text with 4
    // dp of end padding. Types without a branch, such as Switch, draw nothing here.
    when (item) {
        is TextItem -> Text(
            stringResource(item.buttonText),
            color = LocalMelsaroColors.current.accent,
            style = LocalMelsaroTypography.current.caption3,
        )
        is ArrowItemWithProTag -> Row(verticalAlignment = Alignment.CenterVertically) {
            item.subTitle?.let {
                Text(
                    stringResource(it),
                    color = LocalMelsaroColors.current.captionGray,
                    style = LocalMelsaroTypography.current.caption3,
                )
            }
            // The arrow is drawn even when the row has no subtitle.
            SettingArrowIcon()
        }
        is ValueItem -> Text(item.value, color = LocalMelsaroColors.current.captionGray, modifier = Modifier.padding(end = 4.dp))
    }
}

/**
 * A controlled switch: it shows item.checked and only reports taps. The toggle sticks only if the
 * caller writes the new value back into the row's state so the list rebuilds.
 */
@Composable
fun SettingItemSwitch(item: Switch, onCheckChanged: (Boolean) -> Unit) {
    MaterialSwitch(checked = item.checked, onCheckedChange = onCheckChanged)
}
