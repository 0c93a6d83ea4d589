/*
 * Renders the store tab from a BackpackScreenState as a character avatar over a tab row and a
 * pager with one page per store page. Each page lists its items or shows an empty placeholder. A
 * tap on a row goes straight to BackpackViewModel. A long press only stores the item in local
 * state, which opens a confirmation dialog that deletes through the view model. Rarity labels and
 * the empty placeholder are helpers that the rows and pages call.
 */
package studio.melsaro.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.composeui2.showConfirmDialog
import app.model.Difficulty
import app.model.Rarity
import app.store.BackpackScreenState
import app.theme.ThemeAccess
import character.CharacterAvatar
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R

/**
 * The store tab of the home screen: the character (a tap opens the character editor) over one
 * page per item type of the backpack. A tap on an item wears it; a long press asks whether to
 * delete it, as the store's item rows and the backpack's delete confirmation do.
 */
@Composable
fun StoreTabContent(
    state: BackpackScreenState,
    navigateToCharacterEditScreen: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BackpackViewModel = koinViewModel(),
) {
    val character = state.characterProfile
    val pages = state.storePageItems
    val scope = rememberCoroutineScope()
    // The page count is read through the lambda, so the pager follows pages.size when the state
    // changes.
    val pagerState = rememberPagerState { pages.size }
    // Holds the item waiting for delete confirmation; the dialog below shows while this is
    // non-null and goes away once it is set back to null.
    var deleting by remember { mutableStateOf<Item?>(null) }
    deleting?.let { item ->
        showConfirmDialog(
            { viewModel.delete(character, item) }, { deleting = null },
            titleRes = R.string.confirm_to_delete_backpack_model, messageRes = R.string.confirm_to_delete_backpack_model_description,
            confirmTextRes = R.string.delete, dismissButton = { deleting = null },
        )
    }
    Column(modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        CharacterAvatar(
            character,
            Modifier.padding(top = 12.dp).size(120.dp).clickable(onClick = navigateToCharacterEditScreen),
        )
        // With no pages the avatar still shows, but the tab row and pager are skipped, so
        // pages[index] below is never reached on an empty list.
        if (pages.isEmpty()) return@Column
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = Color.Transparent,
            contentColor = ThemeAccess.colors.onViewBackground,
            edgePadding = 12.dp,
        ) {
            // The selected tab follows pagerState.currentPage, so swiping moves the highlight as
            // well; tapping a tab animates the pager in the composition's scope.
            pages.forEachIndexed { index, page ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(stringResource(page.title)) },
                )
            }
        }
        // weight(1f) gives the pager the height left under the avatar and tabs; each page is keyed
        // by its index.
        HorizontalPager(pagerState, Modifier.weight(1f), key = { it }) { index ->
            val items = pages[index].data
            if (items.isEmpty()) {
                StoreEmptyState(Modifier.fillMaxWidth())
            } else {
                LazyColumn(
                    Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Keying rows by item id keeps each row's state with its own item when the
                    // list changes order or loses items.
                    items(items, key = { it.id }) { item ->
                        StoreItemRow(item, { viewModel.equip(character, item) }, { deleting = item })
                    }
                }
            }
        }
    }
}

/**
 * One backpack item: image, name, the count of a consumable and the rarity; a worn item is
 * bordered.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StoreItemRow(item: Item, onClick: () -> Unit, onLongClick: () -> Unit) {
    val colors = ThemeAccess.colors
    val title = stringResource(item.title)
    // Unworn items get the empty Modifier, so then(worn) adds nothing for them.
    val worn = if (item.isEquipped) Modifier.border(1.dp, colors.accent, ThemeAccess.shapes.current.large) else Modifier
    // The border comes after the click handling and before the padding, so it outlines the whole
    // row including its horizontal padding.
    Row(
        Modifier.fillMaxWidth()
            .heightIn(min = 52.dp)
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .then(worn)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(item.imageRes), contentDescription = title, modifier = Modifier.size(36.dp))
        Text(
            title,
            modifier = Modifier.weight(1f),
            style = ThemeAccess.typography.title3,
            color = colors.onViewBackground,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Only consumables show a count; for example, a consumable with count 3 shows "x 3", while
        // wearable items show none.
        if (item.type == Difficulty.Consumables) {
            Text("x ${item.count}", style = ThemeAccess.typography.caption1, color = colors.captionGray)
        }
        // rarityLabel returns a string resource id, which stringResource turns into the shown
        // text.
        Text(stringResource(rarityLabel(item.rarity)), style = ThemeAccess.typography.label, color = colors.captionGray)
    }
}

/** The rarity's name, one per rarity in order, as the backpack's rarity label has them. */
fun rarityLabel(rarity: Rarity): Int = when (rarity) {
    // The when has no else branch, so any Rarity entry added later must be mapped here before this
    // compiles.
    Rarity.Ordinary -> R.string.rarity_0
    Rarity.Uncommon -> R.string.rarity_1
    Rarity.Rare -> R.string.rarity_2
    Rarity.Myth -> R.string.rarity_3
    Rarity.Immortal -> R.string.rarity_4
}

/** An empty page: the empty backpack and its two lines. */
@Composable
fun StoreEmptyState(modifier: Modifier) {
    val colors = ThemeAccess.colors
    Box(modifier, contentAlignment = Alignment.TopCenter) {
        // The column sits at the top center of the full-width box, 12 dp down.
        Column(
            Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image has no content description, so accessibility services skip it and read
            // only the two texts.
            Image(painterResource(R.drawable.backpack_empty), contentDescription = null)
            Text(stringResource(R.string.store_list_empty_title), color = colors.captionGray, style = ThemeAccess.typography.title3)
            Text(
                stringResource(R.string.store_list_empty_subtitle),
                color = colors.captionGray,
                textAlign = TextAlign.Center,
                style = ThemeAccess.typography.caption1,
            )
        }
    }
}
