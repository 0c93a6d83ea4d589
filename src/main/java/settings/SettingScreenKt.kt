/*
 * Builds the settings screen in Compose. SettingScreen reads the view model's UI state and loading
 * flag, starts event collection and a refresh, and passes the state and view-model callbacks to
 * SettingScaffold, which hands them to SettingScreenContent. Each SettingSection picks a row
 * composable by item type, and every row is drawn through SettingItemLayout. That layout supplies
 * content colour and text style through composition locals, so the slot lambdas inherit them
 * without setting their own. The file also holds the share card, the VIP banner and a check for
 * whether a back stack entry is this screen.
 */
package settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import common.itemClickable
import common.settingCardBackground
import dialog.LoadingDialog
import host.ExternalNavigator
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.setting.SettingScreenRoute
import theme.LocalHabicatColors
import theme.LocalHabicatImages
import theme.LocalHabicatShapes
import theme.LocalHabicatTypography

/** A titled group of setting rows, separated by dividers. */
@Composable
fun SettingSection(
	section: SectionItem,
	onItemClick: (SettingScreenUiModel) -> Unit,
	onSwitchChanged: (SettingScreenUiModel, Boolean) -> Unit,
) {
	// The 8dp spacing separates the optional title from the card that holds the rows.
	Column(
		modifier = Modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.spacedBy(8.dp),
		horizontalAlignment = Alignment.Start,
	) {
		// A null title skips the header entirely, so the card starts at the top of the section.
		section.title?.let { titleRes ->
			Box(
				modifier = Modifier
					.padding(horizontal = 12.dp)
					.heightIn(min = 22.dp)
					.fillMaxWidth(),
				contentAlignment = Alignment.CenterStart,
			) {
				Text(
					text = stringResource(titleRes),
					color = LocalHabicatColors.current.sectionTitle,
					style = LocalHabicatTypography.current.body,
				)
			}
		}
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.settingCardBackground()
				.padding(horizontal = 12.dp, vertical = 4.dp),
		) {
			// Each click lambda is remembered, keyed on the item and the handler, so its identity
			// only changes when one of them does. A Switch row reports taps on the whole row
			// through onItemClick and toggles of the switch through onSwitchChanged. Any other
			// item type takes its place as an empty full-width spacer.
			section.items.forEachIndexed { index, item ->
				when (item) {
					is TextItem -> TextSettingItem(
						item = item,
						onClick = remember(item, onItemClick) { { onItemClick(item) } },
					)
					is ArrowItem -> ArrowSettingItem(
						item = item,
						onClick = remember(item, onItemClick) { { onItemClick(item) } },
					)
					is ArrowItemWithProTag -> ProTagSettingItem(
						item = item,
						onClick = remember(item, onItemClick) { { onItemClick(item) } },
					)
					is Switch -> SwitchSettingItem(
						item = item,
						onCheckChanged = remember(item, onSwitchChanged) { { checked -> onSwitchChanged(item, checked) } },
						modifier = Modifier.itemClickable(remember(item, onItemClick) { { onItemClick(item) } }),
					)
					else -> Spacer(modifier = Modifier.fillMaxWidth())
				}
				// Divider between rows, none after the last one.
				if (index < section.items.lastIndex) {
					// With 3 items, lastIndex is 2, so dividers are drawn after indices 0 and 1
					// only. The 8dp box gives the 1dp line vertical room inside the card.
					Box(
						modifier = Modifier
							.fillMaxWidth()
							.height(8.dp),
					) {
						HorizontalDivider(thickness = 1.dp, color = LocalHabicatColors.current.divider)
					}
				}
			}
		}
	}
}

/** A clickable row that ends with an arrow icon. */
@Composable
fun ArrowSettingItem(item: ArrowItem, onClick: () -> Unit, modifier: Modifier = Modifier) {
	// This is the only clickable row type here that passes a subtitle slot.
	SettingItemLayout(
		modifier = modifier.itemClickable(onClick),
		title = { SettingItemTitle(item) },
		trailing = { SettingArrowIcon() },
		icon = { SettingItemIcon(item) },
		subTitle = { SettingItemSubTitle(item) },
	)
}

/** A clickable row whose trailing slot shows the item's value, e.g. a pro tag. */
@Composable
fun ProTagSettingItem(item: ArrowItemWithProTag, onClick: () -> Unit, modifier: Modifier = Modifier) {
	// Passing null for subTitle means nothing is emitted below the title.
	SettingItemLayout(
		modifier = modifier.itemClickable(onClick),
		title = { SettingItemTitle(item) },
		trailing = { SettingItemValue(item) },
		icon = { SettingItemIcon(item) },
		subTitle = null,
	)
}

/** Leading icon, title with optional subtitle and a trailing slot, shared by all row types. */
@Composable
fun SettingItemLayout(
	modifier: Modifier,
	title: @Composable () -> Unit,
	trailing: @Composable RowScope.() -> Unit,
	icon: (@Composable RowScope.() -> Unit)? = null,
	subTitle: (@Composable ColumnScope.() -> Unit)? = null,
) {
	// The caller's modifier comes first, so its click handling covers the full row, including the
	// padding added here.
	Row(
		modifier = modifier
			.fillMaxWidth()
			.heightIn(min = SettingDimens.ItemMinHeight)
			.padding(vertical = 4.dp),
		horizontalArrangement = Arrangement.spacedBy(8.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// The icon slot is optional, and a null icon leaves no gap apart from the Row's spacing.
		CompositionLocalProvider(LocalContentColor provides LocalHabicatColors.current.content) {
			icon?.invoke(this@Row)
		}
		// weight(1f) gives the text column all leftover width, which pushes the trailing slot to
		// the end of the row.
		Column(
			modifier = Modifier.weight(1f),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			CompositionLocalProvider(
				LocalContentColor provides LocalHabicatColors.current.content,
				LocalTextStyle provides LocalHabicatTypography.current.itemTitle,
			) {
				title()
			}
			// The subtitle is drawn with the subContent colour and caption style, set apart from
			// the title. When subTitle is null, the provider wraps nothing.
			CompositionLocalProvider(
				LocalContentColor provides LocalHabicatColors.current.subContent,
				LocalTextStyle provides LocalHabicatTypography.current.caption,
			) {
				subTitle?.invoke(this@Column)
			}
		}
		// Trailing content sits outside both providers, so it inherits whatever content colour and
		// text style surround the Row.
		trailing()
	}
}

/** A non-clickable row that shows a title and a value. */
@Composable
fun ValueSettingItem(item: ValueItem, modifier: Modifier) {
	// There is no click modifier, icon or subtitle, so this row only displays a value.
	SettingItemLayout(
		modifier = modifier,
		title = { SettingItemTitle(item) },
		trailing = { SettingItemValue(item) },
	)
}

/**
 * Wraps the settings content in a Scaffold with the top bar and forwards every callback unchanged.
 * The Scaffold's contentPadding is passed on so the content can keep clear of the top bar.
 */
@Composable
fun SettingScaffold(
	modifier: Modifier,
	onBackClick: () -> Unit,
	onCloseShareGetVipCard: () -> Unit,
	navigateToBeianScreen: () -> Unit,
	navigateToVipScreen: () -> Unit,
	onSwitchChanged: (SettingScreenUiModel, Boolean) -> Unit,
	onItemClick: (SettingScreenUiModel) -> Unit,
	state: SettingScreenState,
) {
	Scaffold(
		modifier = modifier.fillMaxSize(),
		topBar = { SettingTopBar(onBackClick = onBackClick) },
		containerColor = LocalHabicatColors.current.background,
	) { contentPadding ->
		SettingScreenContent(
			state = state,
			contentPadding = contentPadding,
			navigateToVipScreen = navigateToVipScreen,
			onItemClick = onItemClick,
			onSwitchChanged = onSwitchChanged,
			navigateToBeianScreen = navigateToBeianScreen,
			onCloseShareGetVipCard = onCloseShareGetVipCard,
		)
	}
}

/**
 * Connects navigation lambdas and the view model to the UI. The view model defaults to one
 * resolved by Koin.
 */
@Composable
fun SettingScreen(
	navigateToBelriRelScreen: () -> Unit,
	navigateToSkinModeScreen: () -> Unit,
	navigateToAccountScreen: () -> Unit,
	navigateToLoginScreen: () -> Unit,
	navigateToCharacterScreen: (String, Boolean) -> Unit,
	navigateToSurvivalModeScreen: () -> Unit,
	navigateToShareCharacterScreen: () -> Unit,
	navigateToVipScreen: () -> Unit,
	navigateToBeianScreen: () -> Unit,
	navigateToWidgetPreviewScreen: () -> Unit,
	externalNavigator: ExternalNavigator,
	onBackClick: () -> Unit,
	chooseAppMarkToRate: () -> Unit,
	sendEmail: (String, String, String) -> Unit,
	modifier: Modifier = Modifier,
	viewModel: SettingViewModel = koinViewModel(),
) {
	// Collection pauses while the lifecycle is below STARTED and resumes after that, so state is
	// read only while the screen is visible.
	val uiState by viewModel.uiState.collectAsStateWithLifecycle()
	val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
	// The holder survives recomposition and is shared with collectSettingEvents, which decides
	// what it holds.
	val pendingRequest = remember { mutableStateOf<Any?>(null) }

	// LaunchedEffect(Unit) starts once when the screen enters composition and is cancelled when it
	// leaves. The lambdas passed here are the ones from that first composition and stay in use for
	// the effect's whole lifetime.
	LaunchedEffect(Unit) {
		collectSettingEvents(
			viewModel,
			navigateToCharacterScreen,
			navigateToAccountScreen,
			navigateToSkinModeScreen,
			navigateToBelriRelScreen,
			navigateToLoginScreen,
			navigateToSurvivalModeScreen,
			navigateToShareCharacterScreen,
			chooseAppMarkToRate,
			sendEmail,
			navigateToWidgetPreviewScreen,
			externalNavigator,
			pendingRequest,
		)
	}
	// This refresh runs in its own coroutine, independent of the event collection above, once each
	// time the screen enters composition.
	LaunchedEffect(Unit) {
		viewModel.refresh()
	}

	// The empty dismiss handler ignores outside taps and back presses, so the dialog stays until
	// isLoading turns false.
	if (isLoading) {
		LoadingDialog(onDismissRequest = {})
	}

	// The view-model method references send row clicks, switch changes and closing the share card
	// straight to the view model.
	SettingScaffold(
		modifier = modifier,
		onBackClick = onBackClick,
		onCloseShareGetVipCard = viewModel::onCloseShareGetVipCard,
		navigateToBeianScreen = navigateToBeianScreen,
		navigateToVipScreen = navigateToVipScreen,
		onSwitchChanged = viewModel::onSwitchChanged,
		onItemClick = viewModel::onItemClick,
		state = uiState,
	)
}

/** A row with a switch as its trailing control. */
@Composable
fun SwitchSettingItem(item: Switch, onCheckChanged: (Boolean) -> Unit, modifier: Modifier = Modifier) {
	// This row adds no click handling itself; SettingSection supplies it through the modifier.
	SettingItemLayout(
		modifier = modifier,
		title = { SettingItemTitle(item) },
		trailing = { SettingItemSwitch(item, onCheckChanged) },
		icon = { SettingItemIcon(item) },
	)
}

/** A clickable row that shows a title, a value and a leading icon. */
@Composable
fun TextSettingItem(item: TextItem, onClick: () -> Unit, modifier: Modifier = Modifier) {
	// A new wrapper is created only when onClick changes, so the clickable modifier receives the
	// same lambda across recompositions.
	val click = remember(onClick) { { onClick() } }
	SettingItemLayout(
		modifier = modifier.itemClickable(click),
		title = { SettingItemTitle(item) },
		trailing = { SettingItemValue(item) },
		icon = { SettingItemIcon(item) },
	)
}

/** Card inviting the user to share the app for free VIP, with a close button. */
@Composable
fun ShareGetVipCard(onCloseClick: () -> Unit, modifier: Modifier) {
	// The same shape is used for both clip and border, so the outline follows the card's clipped
	// corners.
	val shape = LocalHabicatShapes.current.card
	Box(
		modifier = modifier
			.fillMaxWidth()
			.clip(shape)
			.height(44.dp)
			.border(1.dp, LocalHabicatColors.current.outline.copy(alpha = 0.2f), shape),
		contentAlignment = Alignment.TopStart,
	) {
		// Box draws its children in order, so this cropped image fills the card behind the row.
		Image(
			painter = painterResource(LocalHabicatImages.current.shareCardBackground),
			contentDescription = null,
			modifier = Modifier.fillMaxSize(),
			contentScale = ContentScale.Crop,
		)
		Row(
			modifier = Modifier
				.fillMaxSize()
				.padding(horizontal = 12.dp),
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.CenterVertically,
		) {
			Icon(
				painter = painterResource(R.drawable.icon_gift),
				contentDescription = null,
				tint = LocalHabicatColors.current.shareCardContent,
			)
			// The app name is formatted into the string, and weight(1f) pushes the close icon to
			// the row's end.
			Text(
				text = stringResource(R.string.share_get_free_vip, stringResource(R.string.app_name)),
				modifier = Modifier.weight(1f),
				color = LocalHabicatColors.current.shareCardContent,
				style = LocalHabicatTypography.current.body,
			)
			Icon(
				painter = painterResource(R.drawable.icon_close),
				contentDescription = null,
				modifier = Modifier
					.itemClickable(onCloseClick)
					.size(20.dp),
				tint = LocalHabicatColors.current.shareCardContent,
			)
		}
	}
}

/** Banner promoting VIP, with a title, a description and an optional note. */
@Composable
fun UnlockVipBanner(text: VipBannerText, modifier: Modifier) {
	// Clipping comes before paint, so the background, drawn at its intrinsic size with
	// ContentScale.None, is cut to the banner shape.
	Box(
		modifier = modifier
			.clip(LocalHabicatShapes.current.banner)
			.paint(painterResource(R.drawable.unlock_vip_bg), contentScale = ContentScale.None)
			.fillMaxWidth()
			.heightIn(min = 80.dp),
		contentAlignment = Alignment.Center,
	) {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 16.dp, vertical = 8.dp),
		) {
			Text(
				text = text.title(),
				color = LocalHabicatColors.current.bannerText,
				style = LocalHabicatTypography.current.title,
			)
			Text(
				text = text.description(),
				modifier = Modifier.padding(top = 4.dp),
				color = LocalHabicatColors.current.bannerText,
				style = LocalHabicatTypography.current.caption,
			)
			// When note() returns null, the banner shows only the title and the description.
			text.note()?.let {
				Text(
					text = it,
					color = LocalHabicatColors.current.bannerText,
					style = LocalHabicatTypography.current.caption,
				)
			}
		}
	}
}

/** Whether this back stack entry is the setting screen and its route arguments can be decoded. */
fun NavBackStackEntry.isSettingScreenRoute(): Boolean {
	// Everything after the first "/" is dropped, so a route such as "a.B/{id}" compares as "a.B"
	// against the class's qualified name.
	val route = destination.route?.substringBefore("/")
	if (SettingScreenRoute::class.qualifiedName == route) {
		// Decoding the arguments with toRoute is the real test. Any exception it throws is turned
		// into false instead of reaching the caller.
		return try {
			toRoute<SettingScreenRoute>()
			true
		} catch (e: Exception) {
			false
		}
	}
	return false
}

/** Texts shown by [UnlockVipBanner]. */
abstract class VipBannerText {
	/**
	 * Each text is a composable call, so implementations can read string resources during
	 * composition.
	 */
	@Composable
	abstract fun description(): String

	/**
	 * A null note tells UnlockVipBanner to leave out its third line.
	 */
	@Composable
	abstract fun note(): String?

	@Composable
	abstract fun title(): String
}
