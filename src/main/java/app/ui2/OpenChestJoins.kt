package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.viewModelScope
import app.flow5.GetBackpackModelWhenOpenChestUseCase
import app.helper.UserFlowSource
import app.model.BackpackModel
import app.theme.MelsaroColors
import app.theme.MelsaroTypography
import app.usecase.GetCharacterFlowUseCase
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// OpenChestViewModel's sources under the names it reads them by.

/** The VIP flag, again on each change of the stored user. */
operator fun UserFlowSource.invoke(): Flow<Boolean> = getUserFlow()

val GetCharacterFlowUseCase.source: GetCharacterFlowUseCase get() = this

/** The current character's gemstones (the view model's currentCount), null before it is read. */
val GetCharacterFlowUseCase.id: Flow<Long?> get() = characterRepository.characterFlow.map { it?.gemstone }

/** One chest opened: gemstones spent, a rarity rolled, the item saved to the backpack. */
suspend operator fun GetBackpackModelWhenOpenChestUseCase.invoke(canGetHighRarity: Boolean): BackpackModel =
    openChest(canGetHighRarity)

// The screen's names for the state's fields.
val OpenChestScreenState.gemstones: Long? get() = currentCount
val OpenChestScreenState.displayedItems: ImmutableList<BackpackModel> get() = resultModel

/** A fresh opening: no result shown. */
fun OpenChestViewModel.load() {
    selectedState.value = persistentListOf()
}

/**
 * Opens [times] chests (1, or 9 at once) with the VIP flag as it stands (only a VIP can get the
 * two highest rarities), then asks for a sync of the changed backpack and gemstones.
 */
fun OpenChestViewModel.openChest(times: Int) {
    viewModelScope.launch {
        buildRewardList(times, this@openChest, uiState.value.isVip)(this)
        workManager.launchCheck()
    }
}

/** The sound of a chest opening. */
fun feedback.SoundPlayer.playOpenChest() = play(feedback.FeedbackSound.OpenChest)

// The model's fields under the names the screen reads.
val BackpackModel.icon: Int get() = equipImageRes
val BackpackModel.description: Int get() = explain

// The theme under the names the screen reads.
internal val MelsaroColors.container: Color get() = frameFore
internal val MelsaroColors.content: Color get() = onFrameFore
internal val MelsaroColors.secondaryContent: Color get() = captionGray
internal val MelsaroTypography.title: TextStyle get() = title2
internal val MelsaroTypography.subtitle: TextStyle get() = title3
internal val MelsaroTypography.headline: TextStyle get() = title1
internal val MelsaroTypography.body: TextStyle get() = content
internal val MelsaroTypography.caption: TextStyle get() = caption2
