/*
 * Builds the backpack screen: a collapsing header card with the character and six equipment slots,
 * above a pager of backpack models. BackpackScreen holds the dialog, sheet and selection state and
 * passes callbacks down to BackpackContent, which lays out the pager under the header. Header
 * offset, pager page and scroll position are copied into the view model through snapshotFlow
 * collectors and read back as initial values, so they are restored when the screen is composed
 * again. The view model's deleteRequests and detailRequests flows open the confirm dialog and the
 * detail bottom sheet.
 */
package studio.melsaro.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import character.CharacterMenuDialog
import dialog.ConfirmDialog
import dimens.ScreenHorizontalPadding
import header.CollapsingHeaderState
import header.rememberCollapsingHeaderState
import kotlinx.coroutines.launch
import modifiers.appShadow
import modifiers.noRippleClickable
import org.koin.compose.viewmodel.koinViewModel
import slots.slotIcon
import studio.galvelio.melsaro.R
import theme.LocalAppColors
import theme.LocalAppShadows
import theme.LocalAppShapes
import kotlin.math.roundToInt

/**
 * Fixes the header row's height, and its pixel value is the first argument given to
 * rememberCollapsingHeaderState.
 */
val ThumbnailSize = 144.dp

/**
 * Holds no state of its own; everything it shows and every event it raises goes through its
 * parameters.
 */
@Composable
fun BackpackContent(
    screenState: BackpackScreenState,
    onModelClick: (BackpackModel) -> Unit,
    onModelEquip: (BackpackModel) -> Unit,
    onCharacterClick: () -> Unit,
    selectedModel: BackpackModel?,
    contentPadding: PaddingValues,
    headerState: CollapsingHeaderState,
    pagerState: PagerState,
    scrollState: ScrollState,
) {
    val scope = rememberCoroutineScope()
    // The page number from a slot tap is used directly as the pager page, and the scroll is
    // animated in the composition's coroutine scope.
    val onSlotClick: (Int) -> Unit = { page ->
        scope.launch { pagerState.animateScrollToPage(page) }
    }
    // nestedScroll hands scroll deltas from the scrolling children to headerState, and
    // clipToBounds keeps the header from drawing outside the box while it is moved off the top.
    Box(
        modifier = Modifier
            .clipToBounds()
            .fillMaxSize()
            .nestedScroll(headerState)
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Reserves the space currently taken by the collapsing header
            Spacer(modifier = Modifier.height(headerState.headerHeight.value))
            // Receives only the bottom inset of contentPadding.
            BackpackPager(
                Modifier.padding(top = 4.dp),
                screenState.models,
                selectedModel,
                onModelClick,
                onModelEquip,
                contentPadding.calculateBottomPadding(),
                pagerState,
                scrollState,
            )
        }
        // The header comes after the Column in the Box, so it is drawn on top of the pager.
        // Because the offset lambda reads headerState.offset during placement, an offset change
        // moves the header without recomposing it.
        BackpackHeader(
            screenState = screenState,
            onCharacterClick = onCharacterClick,
            onSlotClick = onSlotClick,
            modifier = Modifier.offset { IntOffset(0, headerState.offset.roundToInt()) },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackpackScreen(
    navigateToCharacterEditScreen: () -> Unit,
    screenState: BackpackScreenState,
    viewModel: BackpackViewModel = koinViewModel(),
    contentPadding: PaddingValues,
) {
    // Used by hideSheet to run the suspending hide animation.
    val scope = rememberCoroutineScope()
    // The header starts at the offset stored in the view model, so a collapsed header stays
    // collapsed when the screen returns.
    val headerState = rememberCollapsingHeaderState(
        with(LocalDensity.current) { ThumbnailSize.toPx() },
        viewModel.headerOffset,
    )
    // Copies each new offset back to the view model. The effect restarts only if a different
    // headerState is created.
    LaunchedEffect(headerState) {
        snapshotFlow { headerState.offset }.collect { viewModel.headerOffset = it }
    }
    // Non-null marks the model passed to the pager as selected. It is cleared after a delete, an
    // equip or a closed sheet.
    val selectedState = remember { mutableStateOf<BackpackModel?>(value = null) }
    val confirmState = remember { mutableStateOf<ConfirmDelete?>(value = null) }
    val detailState = remember { mutableStateOf<BackpackModelDetail?>(value = null) }
    // The dialog shows while confirmState is non-null. Cancel clears only the dialog, while
    // confirm runs the delete action and then also clears the selection.
    confirmState.value?.let { confirmDelete ->
        ConfirmDialog(
            confirmDelete.onDismiss,
            onCancel = { confirmState.value = null },
            title = R.string.confirm_to_delete_backpack_model,
            description = R.string.confirm_to_delete_backpack_model_description,
            confirmText = R.string.delete,
            onConfirm = {
                confirmDelete.onConfirm()
                confirmState.value = null
                selectedState.value = null
            }
        )
    }
    detailState.value?.let { detail ->
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Remembered against scope and sheetState, so recompositions reuse the same lambda while
        // the sheet is open.
        val hideSheet: () -> Unit = remember(scope, sheetState) {
            {
                // State is cleared only if the sheet is really hidden when the hide job finishes.
                // If the hide ends early and the sheet is still visible, the detail and selection
                // stay set.
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        selectedState.value = null
                        detailState.value = null
                    }
                }
            }
        }
        ModalBottomSheet(
            onDismissRequest = { hideSheet() },
            sheetState = sheetState,
            shape = LocalAppShapes.current.sheet,
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0) },
        ) {
            BackpackModelDetailSheet(detail, hideSheet)
        }
    }
    // collect suspends for as long as its flow runs, so deleteRequests is collected in a child
    // coroutine. Without that, the detailRequests collection would not start.
    LaunchedEffect(Unit) {
        launch { viewModel.deleteRequests.collect { confirmState.value = it } }
        viewModel.detailRequests.collect { detailState.value = it }
    }
    // Keyed on Unit, so load runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }
    // The page count lambda reads screenState.models, so the count follows the list as models are
    // loaded. The initial page is restored from the view model.
    val pagerState = rememberPagerState(initialPage = viewModel.currentPage) { screenState.models.size }
    val scrollState = rememberScrollState(viewModel.scrollPosition)
    // Keeps viewModel.scrollPosition in step with the scroll, so rememberScrollState can restore
    // it as its initial value.
    LaunchedEffect(scrollState, viewModel) {
        snapshotFlow { scrollState.value }.collect { viewModel.scrollPosition = it }
    }
    LaunchedEffect(pagerState, viewModel) {
        // Saves the settled current page, which becomes initialPage the next time the pager state
        // is created.
        snapshotFlow { pagerState.currentPage }.collect { viewModel.currentPage = it }
    }
    val showDialog = remember { mutableStateOf(false) }
    if (showDialog.value) {
        // The three lambdas are dismiss, edit and reset. Edit closes the menu before navigating,
        // and reset only calls the view model.
        CharacterMenuDialog(
            screenState.character,
            { showDialog.value = false },
            {
                showDialog.value = false
                navigateToCharacterEditScreen()
            },
            { viewModel.resetCharacter() },
        )
    }
    // A model click both asks the view model for a preview and marks the model selected. Equip
    // applies the model to the current character and clears the selection.
    BackpackContent(
        screenState = screenState,
        onModelClick = { model ->
            viewModel.preview(model)
            selectedState.value = model
        },
        onModelEquip = { model ->
            viewModel.equip(screenState.character, model)
            selectedState.value = null
        },
        onCharacterClick = { showDialog.value = true },
        selectedModel = selectedState.value,
        contentPadding = contentPadding,
        headerState = headerState,
        pagerState = pagerState,
        scrollState = scrollState,
    )
}

/**
 * The first padding pair is applied before the shadow and background, so it insets the card from
 * the screen. The last padding is applied after them and spaces the content inside the card.
 */
@Composable
fun BackpackHeader(
    screenState: BackpackScreenState,
    onCharacterClick: () -> Unit,
    onSlotClick: (Int) -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .height(ThumbnailSize)
            .padding(top = 16.dp, bottom = 12.dp)
            .padding(horizontal = ScreenHorizontalPadding)
            .appShadow(LocalAppShapes.current.card, LocalAppShadows.current.card)
            .background(LocalAppColors.current.cardBackground, LocalAppShapes.current.card)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val character = screenState.character
        // Square image that fills the row height; tapping it raises onCharacterClick, which opens
        // the character menu.
        CharacterImage(
            character,
            Modifier
                .padding(2.dp)
                .noRippleClickable(onCharacterClick)
                .fillMaxHeight()
                .aspectRatio(1f)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The slots sit in two rows of three. Each slot passes its slot icon together with
                // the equipped item's icon. Head, hand, neck and back read it with a safe call, so
                // those slots may be empty.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    EquipmentSlot(
                        slotIcon(character.headSlot),
                        character.headSlot.equipped?.iconRes,
                        Modifier.noRippleClickable { onSlotClick(1) }
                    )
                    // Body and face read equipped without a safe call, unlike the other four
                    // slots.
                    EquipmentSlot(
                        slotIcon(character.bodySlot),
                        character.bodySlot.equipped.iconRes,
                        Modifier.noRippleClickable { onSlotClick(2) }
                    )
                    EquipmentSlot(
                        slotIcon(character.faceSlot),
                        character.faceSlot.equipped.iconRes,
                        Modifier.noRippleClickable { onSlotClick(3) }
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    EquipmentSlot(
                        slotIcon(character.handSlot),
                        character.handSlot.equipped?.iconRes,
                        Modifier.noRippleClickable { onSlotClick(4) }
                    )
                    EquipmentSlot(
                        slotIcon(character.neckSlot),
                        character.neckSlot.equipped?.iconRes,
                        Modifier.noRippleClickable { onSlotClick(5) }
                    )
                    // The page numbers run head 1, body 2, face 3, hand 4, neck 5, back 0. For
                    // example, tapping the back slot scrolls the pager to page 0.
                    EquipmentSlot(
                        slotIcon(character.backSlot),
                        character.backSlot.equipped?.iconRes,
                        Modifier.noRippleClickable { onSlotClick(0) }
                    )
                }
            }
        }
    }
}
