/*
 * Builds the chest-opening screen and the views it switches between. ChestRoute loads the view
 * model once, collects its UI state and hands it to ChestScreen. ChestScreen keeps one remembered
 * ChestOpenState, pushes the latest gemstone count and VIP flag into it on every recomposition,
 * and turns vertical drags into calls on that state. Its callback plays the open-chest sound and
 * passes the number of opens to the view model. The size of displayedItems picks the body:
 * OpenChestResult for an empty list, ItemDetail for one item, and an ItemPicker grid for more.
 * Every "take it" button and the back link call navigateUp.
 */
package app.ui2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import animation.ChestOpenState
import app.model.BackpackModel
import app.sound.LocalSoundPlayer
import app.theme.MelsaroTheme
import app.theme.LocalMelsaroTypography
import app.theme.OverlayTypography
import app.ui.animation.ChestOpeningAnimation
import app.ui.arrow.SlideArrows
import app.ui.button.PrimaryButton
import app.ui.button.PrimaryButtonDefaults
import app.ui.chest.ChestImage
import app.ui.components.LinkButton
import app.ui.components.noRippleClickable
import app.ui.components.screenBackground
import app.ui.graphics.roundedShape
import app.ui.rarity.RarityLabel
import app.ui.shape.BadgeShape
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R

/**
 * Shows an icon in a 52dp rounded tile with the title beneath it. The enabled flag only affects
 * the title, which drops to half alpha when false; the icon is drawn the same either way.
 */
@Composable
fun BuffCard(modifier: Modifier, title: String, icon: Int, enabled: Boolean) {
    Column(
        modifier = modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.size(52.dp).background(MelsaroTheme.colors.container, roundedShape()),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = title,
                modifier = Modifier.size(36.dp)
            )
        }
        Text(
            text = title,
            color = MelsaroTheme.colors.content.copy(alpha = if (enabled) 1.0f else 0.5f),
            style = MelsaroTheme.typography.body
        )
    }
}

/**
 * Shows the gemstone icon and an animated count. The count is narrowed with toInt, which keeps
 * only the low 32 bits, so the shown number matches count only while it fits in an Int.
 */
@Composable
fun GemstoneCount(
    count: Long,
    modifier: Modifier,
    color: Color = MelsaroTheme.colors.accent,
    style: TextStyle = MelsaroTheme.typography.title
) {
    // The initial value is read only on the first composition, so the first count appears at once
    // without animating. Later changes reach the Animatable only through the effect below.
    val animatedCount = remember { Animatable(count.toInt(), Int.VectorConverter) }
    // Count up or down to the new amount whenever it changes
    LaunchedEffect(count) {
        // A new count restarts the effect and cancels any animation still running. The new
        // animation starts from the value currently shown: if 120 is mid-way to 136 and the count
        // becomes 104, it turns around from wherever it stands.
        animatedCount.animateTo(count.toInt())
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.gemstone),
            contentDescription = stringResource(R.string.gemstone),
            modifier = Modifier.size(36.dp)
        )
        // Renders as "x" followed by the current animated integer, for example "x104".
        Text(
            text = "x" + animatedCount.value,
            color = color,
            style = style
        )
    }
}

/**
 * Draws one grid cell: a 72dp icon tile, the name and a rarity badge. model.name is a string
 * resource id, resolved both for the content description and for the label.
 */
@Composable
fun ItemCard(model: BackpackModel, index: Int, modifier: Modifier = Modifier) {
    val name = model.name
    val alpha = remember { Animatable(1.0f) }
    Column(
        modifier = modifier.alpha(alpha.value),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(model.icon),
            contentDescription = stringResource(name),
            modifier = Modifier.size(72.dp).background(MelsaroTheme.colors.container, roundedShape())
        )
        // Long names are cut off at the cell edge without an ellipsis, because only one line is
        // allowed and overflow clips.
        Text(
            text = stringResource(name),
            color = MelsaroTheme.colors.content,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            style = MelsaroTheme.typography.subtitle
        )
        Box(
            modifier = Modifier
                .background(MelsaroTheme.colors.container, BadgeShape(2, 2))
                .padding(horizontal = 10.dp, vertical = 5.dp),
            contentAlignment = Alignment.Center
        ) {
            RarityLabel(model.rarity)
        }
    }
}

/**
 * Lays the items out in a grid of exactly three columns, with a full-width button overlaid at the
 * bottom of the same Box.
 */
@Composable
fun ItemPicker(takeIt: () -> Unit, models: ImmutableList<BackpackModel>, modifier: Modifier) {
    Box(modifier = modifier) {
        // The 100dp bottom padding lets the last row scroll clear of the button, which takes 52dp
        // of height plus 20dp of bottom padding, so 72dp in all.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.align(Alignment.TopCenter),
            contentPadding = PaddingValues(start = 24.dp, end = 24.dp, bottom = 100.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            itemsIndexed(models) { index, model ->
                ItemCard(model = model, index = index)
            }
        }
        // The button comes after the grid inside the Box, so it is drawn on top of the grid and
        // stays fixed while the grid scrolls.
        PrimaryButton(
            onClick = takeIt,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 24.dp)
                .padding(bottom = 20.dp)
                .fillMaxWidth()
                .height(52.dp),
            colors = PrimaryButtonDefaults.colors(),
            enabled = true
        ) {
            Text(text = stringResource(R.string.take_it))
        }
    }
}

/**
 * Shows a single item with its icon, name, rarity and description, then its three attribute buffs,
 * and keeps a "take it" button pinned to the bottom.
 */
@Composable
fun ItemDetail(takeIt: () -> Unit, model: BackpackModel, modifier: Modifier) {
    val agility = model.agilityBuff
    val strength = model.strengthBuff
    val intelligence = model.intelligenceBuff
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val name = stringResource(model.name)
                Image(
                    painter = painterResource(model.icon),
                    contentDescription = name,
                    modifier = Modifier.size(72.dp).background(MelsaroTheme.colors.container, roundedShape())
                )
                // Both texts use textShadow, so light text stays readable over the screen
                // background.
                Text(
                    text = name,
                    color = MelsaroTheme.colors.content,
                    textAlign = TextAlign.Center,
                    style = MelsaroTheme.typography.headline.copy(shadow = textShadow())
                )
                Box(
                    modifier = Modifier
                        .background(MelsaroTheme.colors.container, BadgeShape(2, 2))
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    RarityLabel(model.rarity)
                }
                Text(
                    text = stringResource(model.description),
                    color = MelsaroTheme.colors.content,
                    textAlign = TextAlign.Center,
                    style = MelsaroTheme.typography.body.copy(shadow = textShadow())
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp),
                    thickness = 1.dp,
                    color = MelsaroTheme.colors.container
                )
                // The placeholder appears only when none of the three buffs is positive. If any
                // one is positive, all three cards are shown. For example, with strength 3 and the
                // other two at 0, all three cards appear and only the strength title is at full
                // alpha.
                if (agility <= 0 && intelligence <= 0 && strength <= 0) {
                    Box(
                        modifier = Modifier
                            .widthIn(min = 200.dp)
                            .height(72.dp)
                            .background(MelsaroTheme.colors.container, roundedShape()),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.has_no_attribute_gain),
                            color = MelsaroTheme.colors.content,
                            style = MelsaroTheme.typography.body
                        )
                    }
                } else {
                    // The row has a fixed width of 335dp, and equal weights split it into three
                    // columns of about 111.7dp each, whatever the screen width.
                    Row(modifier = Modifier.width(335.dp)) {
                        BuffCard(
                            modifier = Modifier.weight(1.0f),
                            title = stringResource(R.string.strength_buff, strength),
                            icon = R.drawable.strength_light,
                            enabled = strength > 0
                        )
                        BuffCard(
                            modifier = Modifier.weight(1.0f),
                            title = stringResource(R.string.intelligence_buff, intelligence),
                            icon = R.drawable.intelligence_light,
                            enabled = intelligence > 0
                        )
                        BuffCard(
                            modifier = Modifier.weight(1.0f),
                            title = stringResource(R.string.agility_buff, agility),
                            icon = R.drawable.agility_light,
                            enabled = agility > 0
                        )
                    }
                }
            }
        }
        PrimaryButton(
            onClick = takeIt,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 24.dp)
                .padding(bottom = 20.dp)
                .fillMaxWidth()
                .height(52.dp),
            colors = PrimaryButtonDefaults.colors(),
            enabled = true
        ) {
            Text(text = stringResource(R.string.take_it))
        }
    }
}

/**
 * Shows the chest or its opening animation, plus the hints and options for the current gemstone
 * balance, and a back link at the bottom.
 */
@Composable
fun OpenChestResult(navigateUp: () -> Unit, modifier: Modifier, state: ChestOpenState) {
    val openNineTimes = state.openNineTimes
    // Keyed on the state object, so reset runs each time this view enters composition and again if
    // a different ChestOpenState is passed. ChestScreen shows this view only while no items are
    // displayed, so the state is reset whenever the screen returns to the empty-result view.
    LaunchedEffect(state) {
        state.reset()
    }
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier.size(240.dp)) {
                // While isOpening is true, a 300 ms opening animation takes the place of the
                // static chest, and its end is reported back through onOpeningAnimationEnd.
                if (state.isOpening.value) {
                    ChestOpeningAnimation(
                        modifier = Modifier.fillMaxSize(),
                        durationMillis = 300L,
                        onFinished = { state.onOpeningAnimationEnd() }
                    )
                } else {
                    ChestImage(state = state, modifier = Modifier.fillMaxSize())
                }
            }
            // 16 gemstones is the same limit ChestScreen uses to enable the slide gesture. Every
            // hint in this branch follows state.alpha, so they fade together.
            if (state.gemstones >= 16L) {
                Column(
                    modifier = Modifier.alpha(state.alpha.value),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The no-op callback is remembered so the same lambda instance is passed on
                    // every recomposition.
                    SlideArrows(4, 270, Modifier.size(32.dp), null, remember { { _: Int -> } })
                    Text(
                        text = stringResource(R.string.slide_up_to_open),
                        color = MelsaroTheme.colors.secondaryContent,
                        style = MelsaroTheme.typography.body
                    )
                }
                // Inside this branch gemstones is at least 16, so the text shows 144 when the
                // nine-times option is on and 16 otherwise. 144 is nine opens at 16 each.
                Text(
                    text = stringResource(
                        R.string.consume_gemstone,
                        if (openNineTimes.value) 144 else if (state.gemstones >= 16L) 16 else 0
                    ),
                    modifier = Modifier.alpha(state.alpha.value),
                    color = MelsaroTheme.colors.secondaryContent,
                    style = MelsaroTheme.typography.body
                )
                // The nine-times toggle is offered only at 144 gemstones or more. A tap anywhere
                // on the row flips openNineTimes, and the icon shows the checked or unchecked
                // state to match.
                if (state.gemstones >= 144L) {
                    Row(
                        modifier = Modifier
                            .alpha(state.alpha.value)
                            .noRippleClickable { openNineTimes.value = !openNineTimes.value },
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(
                                if (openNineTimes.value) R.drawable.icon_checked else R.drawable.icon_unchecked
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            colorFilter = ColorFilter.tint(MelsaroTheme.colors.content)
                        )
                        Text(
                            text = stringResource(R.string.open_chest_nine_times_in_one_open),
                            color = MelsaroTheme.colors.content,
                            style = MelsaroTheme.typography.caption
                        )
                    }
                }
                // The VIP note is shown only to non-VIP users and is dimmed further to 0.6 alpha
                // of the secondary content colour.
                if (!state.isVip) {
                    Text(
                        text = stringResource(R.string.only_vip_can_open_uncommon_accessory),
                        modifier = Modifier.padding(horizontal = 32.dp).alpha(state.alpha.value),
                        color = MelsaroTheme.colors.secondaryContent.copy(alpha = 0.6f),
                        textAlign = TextAlign.Center,
                        style = MelsaroTheme.typography.caption
                    )
                }
            } else {
                // The not-enough-gemstones message stays hidden while isLoading is true.
                if (!state.isLoading.value) {
                    Text(
                        text = stringResource(R.string.have_no_enough_gemstone),
                        modifier = Modifier.alpha(state.alpha.value),
                        color = MelsaroTheme.colors.secondaryContent,
                        style = MelsaroTheme.typography.body
                    )
                }
            }
        }
        // The back label uses the same 16-gemstone limit, so its wording matches whichever branch
        // is shown above it.
        val backText = stringResource(
            if (state.gemstones >= 16L) R.string.thinking_twice else R.string.go_back_to_work
        )
        LinkButton(
            navigateUp,
            backText,
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(start = 60.dp, end = 60.dp, bottom = 20.dp),
            true
        )
    }
}

/**
 * Connects the UI state to a single ChestOpenState, decides whether dragging is active, and
 * cross-fades between the result views.
 */
@Composable
fun ChestScreen(
    state: OpenChestScreenState,
    navigateUp: () -> Unit,
    openChest: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val isVip = state.isVip
    val gemstones = state.gemstones
    val density = LocalDensity.current
    // The ChestOpenState callback is created only once. Reading openChest through this updated
    // state means it still calls the newest lambda passed in.
    val currentOpenChest by rememberUpdatedState(openChest)
    val soundPlayer = LocalSoundPlayer.current
    // remember has no keys, so the density, sound player and first gemstone and VIP values are
    // captured only once. The two assignments below keep the later-changing values current.
    val chestState = remember {
        ChestOpenState(gemstones ?: 0L, isVip, density) { times: Int ->
            soundPlayer.playOpenChest()
            currentOpenChest(times)
        }
    }
    // A null balance counts as 0 here. Until it loads, dragging stays off and the result view
    // takes its not-enough-gemstones branch.
    chestState.gemstones = gemstones ?: 0L
    chestState.isVip = isVip

    // Sliding up opens the chest, only while it can be opened and no result is shown
    val dragModifier = if (chestState.gemstones >= 16L && !chestState.isOpening.value && state.displayedItems.isEmpty()) {
        // Vertical drag deltas go to chestState.onDrag, and the release velocity goes to
        // onDragStopped, which decide whether the slide counts as opening.
        Modifier.draggable(
            state = rememberDraggableState { delta -> chestState.onDrag(delta) },
            orientation = Orientation.Vertical,
            onDragStopped = { velocity -> chestState.onDragStopped(velocity) }
        )
    } else {
        Modifier
    }

    // The drag modifier sits on the whole column, so a slide anywhere on the screen counts, not
    // only on the chest.
    Column(
        modifier = modifier
            .clipToBounds()
            .then(dragModifier)
            .fillMaxSize()
            .screenBackground()
    ) {
        Box(modifier = Modifier.fillMaxWidth().statusBarsPadding()) {
            // The count is hidden until gemstones is known. Its default text style is read from
            // MelsaroTheme.typography inside this provider.
            if (gemstones != null) {
                CompositionLocalProvider(LocalMelsaroTypography provides OverlayTypography) {
                    GemstoneCount(count = gemstones, modifier = Modifier)
                }
            }
        }
        // The same 600 ms float tween drives both the fade-in and the fade-out, so the two views
        // cross-fade over equal times.
        val animationSpec = tween<Float>(600)
        // A transition runs when the list no longer equals the previous one. For example, going
        // from an empty list to one item cross-fades from OpenChestResult to ItemDetail.
        AnimatedContent(
            targetState = state.displayedItems,
            modifier = Modifier.fillMaxWidth().weight(1.0f),
            transitionSpec = { fadeIn(animationSpec) togetherWith fadeOut(animationSpec) },
            label = "open chest result animation"
        ) { results ->
            when (results.size) {
                0 -> OpenChestResult(navigateUp = navigateUp, modifier = Modifier, state = chestState)
                1 -> ItemDetail(takeIt = navigateUp, model = results.first(), modifier = Modifier)
                else -> ItemPicker(takeIt = navigateUp, models = results, modifier = Modifier)
            }
        }
    }
}

/**
 * Gets the view model from Koin by default. load runs once each time this route enters
 * composition, because the effect key is the constant Unit.
 */
@Composable
fun ChestRoute(navigateUp: () -> Unit, viewModel: OpenChestViewModel = koinViewModel()) {
    LaunchedEffect(Unit) {
        viewModel.load()
    }
    // Each new uiState value recomposes ChestScreen with the latest gemstones, VIP flag and
    // displayed items.
    val uiState by viewModel.uiState.collectAsState()
    ChestScreen(
        state = uiState,
        navigateUp = navigateUp,
        openChest = { times -> viewModel.openChest(times) }
    )
}

/**
 * Builds the drop shadow used under item text. The 2dp downward offset is converted to pixels, so
 * on a screen with density 3 it becomes 6px. The 4f blur radius is already in pixels and does not
 * scale with density.
 */
@Composable
fun textShadow(): Shadow {
    val offsetY = with(LocalDensity.current) { 2.dp.toPx() }
    return Shadow(
        color = Color.Black.copy(alpha = 0.25f),
        offset = Offset(0.0f, offsetY),
        blurRadius = 4.0f
    )
}
